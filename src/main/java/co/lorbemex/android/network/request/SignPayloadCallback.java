package co.lorbemex.android.network.request;

import co.lorbemex.android.UjetTokenCallback;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.network.request.error.ApiException;

/**
 * Receives the host app's signed auth payload for attempt requestId; with the stored end user and
 * phone number it goes on to requestToken.
 */
final class SignPayloadCallback implements UjetTokenCallback {

    final AuthManager authManager;
    final int requestId;

    SignPayloadCallback(AuthManager authManager, int requestId) {
        this.authManager = authManager;
        this.requestId = requestId;
    }

    @Override
    public void onToken(String token) {
        EndUser user = authManager.endUserUseCase.repository.get();
        authManager.useCaseRunner.execute(authManager.phoneNumberRepository,
                new PhoneNumberRepository.Params(),
                new PhoneNumberCallback(authManager, requestId, token, user));
    }

    @Override
    public void onError() {
        authManager.notifyFailure(requestId, new ApiException("Failed to sign the auth payload"));
    }
}
