package co.lorbemex.android.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.model.ChatMenu;

/**
 * What the end user may rate (CSAT): the last call or chat (one of them), whether rating became
 * possible, and whether the prompt was shown. Kept in the "co.lorbemex.android.rate" preferences
 * under "co.lorbemex.android.rate.*" keys.
 */
public final class RateRepository {

    static final String CALL = "co.lorbemex.android.rate.call";
    static final String CHAT = "co.lorbemex.android.rate.chat";
    static final String POSSIBLE = "co.lorbemex.android.rate.possible";
    static final String SHOWN = "co.lorbemex.android.rate.shown";
    static final String RATING = "co.lorbemex.android.rate.rating";
    static final String FEEDBACK = "co.lorbemex.android.rate.feedback";

    public final SharedPreferences preferences;
    public final DataSource2 serializer;

    public RateRepository(Context context, DataSource2 serializer) {
        this.preferences = context.getSharedPreferences("co.lorbemex.android.rate", Context.MODE_PRIVATE);
        this.serializer = serializer;
    }

    /**
     * The stored call, else the stored chat, else null.
     */
    public ChatMenu getTarget() {
        Call2 call = serializer.get(preferences.getString(CALL, null), Call2.class);
        if (call != null) {
            return call;
        }
        return serializer.get(preferences.getString(CHAT, null), Chat.class);
    }

    public boolean hasTarget() {
        return getTarget() != null;
    }

    public void saveCall(Call2 call) {
        preferences.edit().remove(CHAT).putString(CALL, serializer.toPayload(call)).apply();
    }

    public void saveChat(Chat chat) {
        preferences.edit().remove(CALL).putString(CHAT, serializer.toPayload(chat)).apply();
    }

    /**
     * A call that connected becomes the target and can be rated.
     */
    public void update(Call2 call) {
        preferences.edit().remove(CHAT).putString(CALL, serializer.toPayload(call)).putBoolean(POSSIBLE, true).apply();
    }

    /**
     * A rating that became possible for a stored target and was not finished (the prompt may have
     * been shown already).
     */
    public boolean hasPendingRating() {
        return preferences.getBoolean(POSSIBLE, false) && hasTarget();
    }

    /**
     * Rating is possible and the prompt was not shown yet.
     */
    public boolean isRatingRequired() {
        return hasPendingRating() && !preferences.getBoolean(SHOWN, false);
    }

    public void markRatingShown() {
        preferences.edit().putBoolean(SHOWN, true).apply();
    }

    /**
     * Forgets the target and every rating flag.
     */
    public void clear() {
        preferences.edit().remove(CALL).remove(CHAT).remove(POSSIBLE).remove(SHOWN).remove(RATING)
                .remove(FEEDBACK).apply();
    }
}
