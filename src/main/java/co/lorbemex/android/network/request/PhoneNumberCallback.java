/*
 * Hands the outcome of a phone-number lookup back to AuthManager.requestToken, together with the
 * request id, signed token and end user captured at construction. On success it formats the
 * number; on error it passes null, so buildAuthJson leaves phone_number out.
 */
package co.lorbemex.android.network.request;

import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.domain.device.usecase.PhoneNumberRepository;
import co.lorbemex.android.clean.entity.device.PhoneNumber;
import co.lorbemex.android.clean.entity.enduser.EndUser;

final class PhoneNumberCallback implements AsyncTaskRunner.Callback {

    final AuthManager authManager;
    final int requestId;

    final String token;
    final EndUser user;

    PhoneNumberCallback(AuthManager authManager, int requestId, String token, EndUser user) {
        this.authManager = authManager;
        this.requestId = requestId;

        this.token = token;
        this.user = user;
    }

    @Override
    public void onSuccess(Object response) {
        // Assumes the response is a PhoneNumberRepository.Result whose phoneNumber is non-null.
        PhoneNumber phoneNumber = ((PhoneNumberRepository.Result) response).phoneNumber;

        String value;
        if (phoneNumber.countryCode != null && phoneNumber.phoneNumber != null
                && phoneNumber.countryCode.length() > 0 && phoneNumber.phoneNumber.length() > 0) {
            // For example, countryCode "1" and phoneNumber "5550100" give "+1 5550100". Without a
            // country code, the bare number is sent.
            value = String.format("+%s %s", phoneNumber.countryCode, phoneNumber.phoneNumber);
        } else if (phoneNumber.phoneNumber != null && phoneNumber.phoneNumber.length() > 0) {
            value = phoneNumber.phoneNumber;
        } else {
            // No phone number from a device
            value = "";
        }

        // An empty string is still sent as phone_number, unlike the null passed from onError.
        authManager.requestToken(requestId, token, user, value);
    }

    @Override
    public void onError() {
        authManager.requestToken(requestId, token, user, null);
    }
}
