package co.lorbemex.android.clean.domain;

/**
 * One piece of the SDK's logic, run by UseCaseRunner with its params; it reports once through the
 * callback.
 */
public abstract class UseCase<P, R> {

    protected abstract void executeUseCase(P params, Callback<R> callback);

    public interface Callback<R> {

        void onSuccess(R response);

        void onError();
    }
}
