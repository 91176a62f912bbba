package co.lorbemex.android.clean.domain.call.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.data.CallSession;

/**
 * Keeps the session's call state in step with the flow's events: a new session has no active call
 * and no call requested yet.
 */
public final class CallStateRouter extends AsyncTaskRunner<CallStateRouter.StartSessionEvent, CallStateRouter.Response> {

    private final CallSession session;

    public CallStateRouter(CallSession session) {
        this.session = session;
    }

    @Override
    public void loadMenuPath(StartSessionEvent event) {
        session.activeCallId = null;
        session.callRequested = false;
        useCaseCallback.onSuccess(new Response());
    }

    public static final class StartSessionEvent implements AsyncTaskRunner.RequestValues {
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
    }
}
