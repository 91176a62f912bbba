package co.lorbemex.android.clean.domain;

/**
 * One piece of the SDK's logic (a use case). UseCaseRunner sets requestValues and useCaseCallback,
 * then runs loadMenuPath in the background; the use case reports once through useCaseCallback.
 */
public abstract class AsyncTaskRunner<Q extends AsyncTaskRunner.RequestValues, P> {

    protected Q requestValues;
    protected Callback<P> useCaseCallback;

    /**
     * The use case's work for the given values.
     */
    public abstract void loadMenuPath(Q requestValues);

    final void run(Q values, Callback<P> callback) {
        requestValues = values;
        useCaseCallback = callback;
        loadMenuPath(values);
    }

    /**
     * Marks the values a use case is run with.
     */
    public interface RequestValues {
    }

    /**
     * Marks the result a use case reports.
     */
    public interface ResponseValue {
    }

    public interface Callback<R> {

        void onSuccess(R response);

        void onError();
    }
}
