/*
 * Acts as both a store and a use case. get and save read and write one JSON string under
 * phone_number, and loadMenuPath reports get()'s value at once, on the runner's thread. Text that
 * is missing, empty or unparsable gives a new PhoneNumber rather than null, so callers need no
 * null check.
 */
package co.lorbemex.android.clean.domain.device.usecase;

import android.content.Context;
import android.content.SharedPreferences;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.domain.AsyncTaskRunner;
import co.lorbemex.android.clean.entity.device.PhoneNumber;

/**
 * The phone number the end user last entered, kept as JSON in the SDK's preferences; an empty
 * PhoneNumber when none was entered.
 */
public final class PhoneNumberRepository extends AsyncTaskRunner<PhoneNumberRepository.Params, PhoneNumberRepository.Result> {

    private final SharedPreferences prefs;
    private final DataSource2 serializer;

    public PhoneNumberRepository(Context context, DataSource2 serializer) {
        this.prefs = context.getSharedPreferences("co.lorbemex.android.data.device", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    public PhoneNumber get() {
        PhoneNumber phoneNumber = serializer.get(prefs.getString("phone_number", null), PhoneNumber.class);
        return phoneNumber != null ? phoneNumber : new PhoneNumber();
    }

    public void save(PhoneNumber phoneNumber) {
        // apply writes to disk in the background; a get right after it already sees the new value
        // in memory.
        prefs.edit().putString("phone_number", serializer.toPayload(phoneNumber)).apply();
    }

    @Override
    public void loadMenuPath(Params params) {
        useCaseCallback.onSuccess(new Result(get()));
    }

    public static final class Params implements AsyncTaskRunner.RequestValues {
    }

    public static final class Result {
        public final PhoneNumber phoneNumber;

        public Result(PhoneNumber phoneNumber) {
            this.phoneNumber = phoneNumber;
        }
    }
}
