package co.lorbemex.android.clean.domain;

import co.lorbemex.android.clean.util.AppExecutors;

/**
 * Runs use cases on the background executor and hands their results to the main executor.
 */
public final class UseCaseRunner {

    private final AppExecutors executors;

    public UseCaseRunner(AppExecutors executors) {
        this.executors = executors;
    }

    /**
     * Fire and forget: the result is dropped.
     */
    public <P, R> void execute(UseCase<P, R> useCase, P params) {
        execute(useCase, params, null);
    }

    public <P, R> void execute(final UseCase<P, R> useCase, final P params, final UseCase.Callback<R> callback) {
        executors.executor.execute(new Runnable() {
            @Override
            public void run() {
                useCase.executeUseCase(params, onMain(callback));
            }
        });
    }

    public <P, R> void executeAsync(UseCase<P, R> useCase, P params, UseCase.Callback<R> callback) {
        execute(useCase, params, callback);
    }

    /**
     * Runs on the calling thread; the callback is called directly.
     */
    public <P, R> void executeImmediately(UseCase<P, R> useCase, P params, UseCase.Callback<R> callback) {
        useCase.executeUseCase(params, callback != null ? callback : new UseCase.Callback<R>() {
            @Override
            public void onSuccess(R response) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private <R> UseCase.Callback<R> onMain(final UseCase.Callback<R> callback) {
        return new UseCase.Callback<R>() {
            @Override
            public void onSuccess(final R response) {
                if (callback == null) {
                    return;
                }
                executors.mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onSuccess(response);
                    }
                });
            }

            @Override
            public void onError() {
                if (callback == null) {
                    return;
                }
                executors.mainExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError();
                    }
                });
            }
        };
    }
}
