/*
 * Contract the phone number presenter uses to hand off call creation.
 */
package co.lorbemex.android.app.call.phonenumber.creator;

import androidx.annotation.Nullable;

public interface CallCreator {

    void createCall(@Nullable String phoneNumber, @Nullable String callSource);

    void cancel();
}
