package co.lorbemex.android.data;

import android.content.Context;
import android.content.SharedPreferences;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.entity.company.CompanySettings;
import co.lorbemex.android.data.constant.SessionKey;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.model.ChatMenu;
import co.lorbemex.android.data.repository.CommunicationRepository;
import co.lorbemex.android.data.repository.RateRepository;

import java.util.Date;

/**
 * The SDK's stored session: the current call and chat, the company settings (as JSON), the end
 * user's language and small key-value entries, in the "co.lorbemex.android.data.local" preferences.
 */
public final class LocalRepository {

    private static LocalRepository instance;

    final SharedPreferences preferences;
    final DataSource2 serializer;

    private final RateRepository rateRepository;
    private final CommunicationRepository callRepository;
    private final CommunicationRepository chatRepository;

    private LocalRepository(Context context, DataSource2 serializer) {
        this.preferences = context.getSharedPreferences("co.lorbemex.android.data.local", Context.MODE_PRIVATE);
        this.serializer = serializer;
        this.rateRepository = new RateRepository(context, serializer);
        this.callRepository = new CommunicationRepository(context, "call");
        this.chatRepository = new CommunicationRepository(context, "chat");
    }

    public RateRepository getRateRepository() {
        return rateRepository;
    }

    public CommunicationRepository getCallRepository() {
        return callRepository;
    }

    public CommunicationRepository getChatRepository() {
        return chatRepository;
    }

    /**
     * Only the first call builds the repository; later arguments are ignored.
     */
    public static synchronized LocalRepository getInstance(Context context, DataSource2 serializer) {
        if (instance == null) {
            instance = new LocalRepository(context.getApplicationContext(), serializer);
        }
        return instance;
    }

    public Call2 getCall() {
        return serializer.get(preferences.getString("call", null), Call2.class);
    }

    /**
     * A null call removes the stored one.
     */
    public void setCall(Call2 call) {
        put("call", call == null ? null : serializer.toPayload(call));
    }

    public Chat getChat() {
        return serializer.get(preferences.getString("chat", null), Chat.class);
    }

    public void setChat(Chat chat) {
        put("chat", chat == null ? null : serializer.toPayload(chat));
    }

    /**
     * The stored call, else the stored chat; null when there is neither.
     */
    public ChatMenu getOngoingCommunication() {
        Call2 call = getCall();
        if (call != null) {
            return call;
        }
        return getChat();
    }

    public CompanySettings getCompany() {
        return serializer.get(preferences.getString("company", null), CompanySettings.class);
    }

    public void setCompany(CompanySettings company) {
        put("company", company == null ? null : serializer.toPayload(company));
    }

    /**
     * The language the end user is served in, once picked or resolved; null before.
     */
    public String getUserPreferredLanguage() {
        return preferences.getString("user_preferred_language", null);
    }

    public void setUserPreferredLanguage(String language) {
        put("user_preferred_language", language);
    }

    /**
     * The number dialed for the ongoing action-only call; null when there is none.
     */
    public String getActionOnlyCallNumber() {
        return preferences.getString("action_only_call_number", null);
    }

    public void setActionOnlyCallNumber(String number) {
        put("action_only_call_number", number);
    }

    /**
     * The smart action being handled; null when none is.
     */
    public SmartAction getOngoingSmartAction() {
        String type = preferences.getString("ongoing_smart_action", null);
        for (SmartAction action : SmartAction.values()) {
            if (action.type.equals(type)) {
                return action;
            }
        }
        return null;
    }

    /**
     * requested: the agent asked for it (false when the end user started it).
     */
    public void setOngoingSmartAction(SmartAction action, boolean requested) {
        preferences.edit().putString("ongoing_smart_action", action.type)
                .putBoolean("ongoing_smart_action_requested", requested).apply();
    }

    /**
     * Whether the agent asked for the ongoing smart action (false when the end user started it).
     */
    public boolean isOngoingSmartActionRequested() {
        return preferences.getBoolean("ongoing_smart_action_requested", false);
    }

    public void clearOngoingSmartAction() {
        preferences.edit().remove("ongoing_smart_action").remove("ongoing_smart_action_requested").apply();
    }

    /**
     * The time picked for a scheduled call; null when none is stored.
     */
    public Date getScheduledDate() {
        long time = preferences.getLong("scheduled_date", 0L);
        return time == 0L ? null : new Date(time);
    }

    /**
     * A null date removes the stored one.
     */
    public void setScheduledDate(Date date) {
        if (date == null) {
            preferences.edit().remove("scheduled_date").apply();
        } else {
            preferences.edit().putLong("scheduled_date", date.getTime()).apply();
        }
    }

    public String getKVS(SessionKey key) {
        return preferences.getString("kvs_" + key.value, null);
    }

    public void setKVS(SessionKey key, String value) {
        put("kvs_" + key.value, value);
    }

    /**
     * Forgets the call, the chat and the key-value entries of the ended session.
     */
    public void clearSessionData() {
        SharedPreferences.Editor editor = preferences.edit();
        for (String key : preferences.getAll().keySet()) {
            if (key.equals("call") || key.equals("chat") || key.startsWith("kvs_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private void put(String key, String value) {
        if (value == null) {
            preferences.edit().remove(key).apply();
        } else {
            preferences.edit().putString(key, value).apply();
        }
    }
}
