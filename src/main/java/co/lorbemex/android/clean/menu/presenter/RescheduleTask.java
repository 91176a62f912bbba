/*
 * Turns the callback time in RescheduleArgs from seconds into a Date, stores it as
 * LocalRepository's scheduled date and reports an empty Response. It never reports an error.
 */
package co.lorbemex.android.clean.menu.presenter;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.data.LocalRepository;

import java.util.Date;

/**
 * Keeps a cancelled scheduled call's callback time as the picked date, so the schedule time picker
 * offers it first.
 */
public final class RescheduleTask extends AsyncTaskRunner<RescheduleTask.RescheduleArgs, RescheduleTask.Response> {

    private final LocalRepository repository;

    public RescheduleTask(LocalRepository repository) {
        this.repository = repository;
    }

    @Override
    public void loadMenuPath(RescheduleArgs args) {
        // The 1000L makes the product a long; in int arithmetic, any value above about 2.1 million
        // seconds would overflow. Example: 1700000000 becomes 1700000000000 milliseconds.
        repository.setScheduledDate(new Date(args.callbackTime * 1000L));
        useCaseCallback.onSuccess(new Response());
    }

    public static final class RescheduleArgs implements AsyncTaskRunner.RequestValues {
        final int callbackTime;

        public RescheduleArgs(int callbackTime) {
            this.callbackTime = callbackTime;
        }
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
    }
}
