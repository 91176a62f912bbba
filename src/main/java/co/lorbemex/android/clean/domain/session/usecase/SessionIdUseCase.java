package co.lorbemex.android.clean.domain.session.usecase;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;

import java.util.UUID;

/**
 * A new id for one in-app IVR start, sent with it so the dialed call can be matched to it.
 */
public final class SessionIdUseCase extends AsyncTaskRunner<SessionIdUseCase.Params, SessionIdUseCase.Response> {

    @Override
    public void loadMenuPath(Params params) {
        useCaseCallback.onSuccess(new Response(UUID.randomUUID().toString()));
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final String sessionId;

        public Response(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
