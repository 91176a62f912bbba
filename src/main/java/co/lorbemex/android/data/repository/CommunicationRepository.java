package co.lorbemex.android.data.repository;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small state of one channel (calls or chats), in the "co.lorbemex.android.<channel>" preferences:
 * the waiting time last shown and until when it holds, the request count and its time, and the
 * chat id.
 */
public final class CommunicationRepository {

    final SharedPreferences preferences;

    public CommunicationRepository(Context context, String channel) {
        this.preferences = context.getSharedPreferences("co.lorbemex.android." + channel, Context.MODE_PRIVATE);
    }

    /**
     * The stored waiting time in seconds; 0 when none is stored or it has expired.
     */
    public int getWaitingTime() {
        long expiry = preferences.getLong("waiting_time_expiry", 0L);
        if (expiry != 0L && expiry < System.currentTimeMillis()) {
            return 0;
        }
        return preferences.getInt("waiting_time", 0);
    }

    public void setWaitingTime(int seconds) {
        preferences.edit().putInt("waiting_time", seconds).apply();
    }

    /**
     * Until when (milliseconds since the epoch) the stored waiting time holds.
     */
    public void setWaitingTimeExpiry(long time) {
        preferences.edit().putLong("waiting_time_expiry", time).apply();
    }

    public void setCount(int count) {
        preferences.edit().putInt("count", count).apply();
    }

    public void setTimestamp(long timestamp) {
        preferences.edit().putLong("timestamp", timestamp).apply();
    }

    public void setChatId(int chatId) {
        preferences.edit().putInt("chat_id", chatId).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
