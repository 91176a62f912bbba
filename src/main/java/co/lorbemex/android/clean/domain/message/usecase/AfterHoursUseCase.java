package co.lorbemex.android.clean.domain.message.usecase;

import android.content.Context;

import co.lorbemex.android.R;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.message.AfterHoursMessages;

/**
 * The SDK's default after-hours texts (header and message), for menus whose own message is not
 * customised. The SDK's server has no after-hours texts, so they come from the SDK's strings. The
 * first answer is kept; later runs get it again unless they ask for a refresh (which reads the
 * strings again, in the current language).
 */
public final class AfterHoursUseCase extends AsyncTaskRunner<AfterHoursUseCase.Params, AfterHoursUseCase.Response> {

    private final Context context;
    private volatile AfterHoursMessages messages;

    public AfterHoursUseCase(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadMenuPath(Params params) {
        AfterHoursMessages cached = messages;
        if (cached == null || params.refresh) {
            cached = new AfterHoursMessages(
                    new AfterHoursMessages.Text(context.getString(R.string.ujet_after_hours_header)),
                    new AfterHoursMessages.Text(context.getString(R.string.ujet_after_hours_message)));
            messages = cached;
        }
        useCaseCallback.onSuccess(new Response(cached));
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
        final boolean refresh;

        public Params(boolean refresh) {
            this.refresh = refresh;
        }
    }

    public static final class Response implements AsyncTaskRunner.ResponseValue {
        public final AfterHoursMessages messages;

        public Response(AfterHoursMessages messages) {
            this.messages = messages;
        }
    }
}
