/*
 * Every run goes to the background executor, where AsyncTaskRunner.run stores the values and
 * callback on the use case and calls loadMenuPath; onMain wraps the callback so the report is
 * posted to the main executor. executeLatest adds a filter on top of execute and executeSerially
 * adds a queue, while executeImmediately uses neither executor. latestRuns and serialRuns are
 * shared between threads, and each is touched only under its own lock.
 */
package co.lorbemex.android.clean.domain;

import co.lorbemex.android.clean.util.AppExecutors;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Runs use cases on the background executor and hands their results to the main executor.
 */
public final class UseCaseRunner {

    private final AppExecutors executors;
    /**
     * Holds the number of the newest executeLatest run for each use case; because the keys are
     * weak, a use case no longer referenced elsewhere drops out of the map.
     */
    private final Map<AsyncTaskRunner<?, ?>, Integer> latestRuns = new WeakHashMap<>();
    /**
     * Holds the pending serial runs; serialRunning stays true while one of them is in flight, so a
     * new executeSerially only queues its run.
     */
    private final ArrayDeque<Runnable> serialRuns = new ArrayDeque<>();
    private boolean serialRunning;

    public UseCaseRunner(AppExecutors executors) {
        this.executors = executors;
    }

    /**
     * Fire and forget: the result is dropped.
     */
    public <Q extends AsyncTaskRunner.RequestValues, P> void execute(AsyncTaskRunner<Q, P> useCase, Q values) {
        execute(useCase, values, null);
    }

    public <Q extends AsyncTaskRunner.RequestValues, P> void execute(final AsyncTaskRunner<Q, P> useCase,
                                                                     final Q values,
                                                                     final AsyncTaskRunner.Callback<P> callback) {
        // onMain returns a wrapper even for a null callback, so loadMenuPath may always call
        // useCaseCallback without checking for null.
        executors.executor.execute(new Runnable() {
            @Override
            public void run() {
                useCase.run(values, onMain(callback));
            }
        });
    }

    /**
     * Fire and forget, like the two-argument execute.
     */
    public <Q extends AsyncTaskRunner.RequestValues, P> void executeSilently(AsyncTaskRunner<Q, P> useCase, Q values) {
        execute(useCase, values, null);
    }

    public <Q extends AsyncTaskRunner.RequestValues, P> void executeAsync(AsyncTaskRunner<Q, P> useCase, Q values,
                                                                          AsyncTaskRunner.Callback<P> callback) {
        execute(useCase, values, callback);
    }

    /**
     * Like execute, but only the newest run of this use case reports: a result that arrives after
     * a later executeLatest of the same use case is dropped.
     */
    public <Q extends AsyncTaskRunner.RequestValues, P> void executeLatest(AsyncTaskRunner<Q, P> useCase, Q values,
                                                                           final AsyncTaskRunner.Callback<P> callback) {
        final AsyncTaskRunner<Q, P> key = useCase;
        final int run;
        synchronized (latestRuns) {
            Integer previous = latestRuns.get(key);
            // The first executeLatest of a use case is run 1, the next is run 2, and so on.
            run = previous == null ? 1 : previous + 1;
            latestRuns.put(key, run);
        }
        // Example: runs 1 and 2 start and the map holds 2; when run 1 reports, isLatest(key, 1) is
        // false and its answer is dropped, while run 2's answer goes through. A null callback gets
        // no wrapper, yet it still raises the count, so it silences earlier runs too.
        execute(useCase, values, callback == null ? null : new AsyncTaskRunner.Callback<P>() {
            @Override
            public void onSuccess(P response) {
                // The wrapper captures key strongly, so the use case's map entry cannot vanish
                // while one of its runs is pending.
                if (isLatest(key, run)) {
                    callback.onSuccess(response);
                }
            }

            @Override
            public void onError() {
                if (isLatest(key, run)) {
                    callback.onError();
                }
            }
        });
    }

    /**
     * Like execute, but one at a time: a run queued here starts only once the runs queued before it
     * have reported.
     */
    public <Q extends AsyncTaskRunner.RequestValues, P> void executeSerially(final AsyncTaskRunner<Q, P> useCase,
                                                                             final Q values,
                                                                             final AsyncTaskRunner.Callback<P> callback) {
        synchronized (serialRuns) {
            serialRuns.add(new Runnable() {
                @Override
                public void run() {
                    execute(useCase, values, new AsyncTaskRunner.Callback<P>() {
                        @Override
                        public void onSuccess(P response) {
                            if (callback != null) {
                                callback.onSuccess(response);
                            }
                            // onMain wraps this callback too, so the next run is started from the
                            // main executor after the caller's callback has run. A use case that
                            // never reports holds back every run queued after it.
                            runNextSerially();
                        }

                        @Override
                        public void onError() {
                            if (callback != null) {
                                callback.onError();
                            }
                            runNextSerially();
                        }
                    });
                }
            });
            // The run in flight starts this one from its callback; starting it here as well would
            // run two at once.
            if (serialRunning) {
                return;
            }
            serialRunning = true;
        }
        runNextSerially();
    }

    private void runNextSerially() {
        Runnable next;
        synchronized (serialRuns) {
            next = serialRuns.poll();
            // An empty queue clears the flag, so the next executeSerially starts its own run
            // instead of waiting.
            serialRunning = next != null;
        }
        if (next != null) {
            next.run();
        }
    }

    private boolean isLatest(AsyncTaskRunner<?, ?> useCase, int run) {
        synchronized (latestRuns) {
            Integer latest = latestRuns.get(useCase);
            return latest != null && latest == run;
        }
    }

    /**
     * Runs on the calling thread; the callback is called directly (a null one drops the result).
     */
    public <Q extends AsyncTaskRunner.RequestValues, P> void executeImmediately(AsyncTaskRunner<Q, P> useCase, Q values,
                                                                                AsyncTaskRunner.Callback<P> callback) {
        // A null callback is replaced by one that ignores both reports, because use cases such as
        // GetEndUser call useCaseCallback without a null check. The callback runs on whatever
        // thread the use case reports from.
        useCase.run(values, callback != null ? callback : new AsyncTaskRunner.Callback<P>() {
            @Override
            public void onSuccess(P response) {
            }

            @Override
            public void onError() {
            }
        });
    }

    private <P> AsyncTaskRunner.Callback<P> onMain(final AsyncTaskRunner.Callback<P> callback) {
        return new AsyncTaskRunner.Callback<P>() {
            @Override
            public void onSuccess(final P response) {
                // A null callback ends here, which is how the fire-and-forget methods drop their
                // results.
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
