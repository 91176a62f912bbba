package co.lorbemex.android.service;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * Hands the stored end user to the chat service's message repository, which words text templates
 * with the end user's name.
 */
final class EndUserCallback implements AsyncTaskRunner.Callback<EndUser> {

    private final UjetChatService service;

    EndUserCallback(UjetChatService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(EndUser endUser) {
        if (service.chatRepository != null) {
            service.chatRepository.endUser = endUser;
        }
    }

    @Override
    public void onError() {
    }
}
