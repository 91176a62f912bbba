package co.lorbemex.android.clean.data.enduser;

import android.content.Context;
import android.content.SharedPreferences;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.entity.enduser.EndUser;

/**
 * The end user, kept as JSON in the SDK's preferences.
 */
public final class EndUserRepository {

    private final SharedPreferences prefs;
    private final DataSource2 serializer;

    EndUserRepository(SharedPreferences prefs, DataSource2 serializer) {
        this.prefs = prefs;
        this.serializer = serializer;
    }

    public static EndUserRepository create(Context context, DataSource2 serializer) {
        return new EndUserRepository(
                context.getSharedPreferences("co.lorbemex.android.data.enduser", Context.MODE_PRIVATE), serializer);
    }

    /**
     * The stored user, or a user with no identity when none is stored.
     */
    public EndUser get() {
        EndUser endUser = serializer.get(prefs.getString("end_user", null), EndUser.class);
        return endUser != null ? endUser : new EndUser(null, null, null);
    }

    public void save(EndUser endUser) {
        prefs.edit().putString("end_user", serializer.toPayload(endUser)).apply();
    }
}
