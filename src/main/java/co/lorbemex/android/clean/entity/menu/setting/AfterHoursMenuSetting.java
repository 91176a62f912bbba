/*
 * After-hours settings of a menu, holding one optional message with header, text, and enabled and
 * customized flags.
 */
package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

public class AfterHoursMenuSetting {
    @SerializedName("message")
    public Message message;

    @Keep
    public AfterHoursMenuSetting() {
    }

    /**
     * Static nested class, so Gson can create it without an enclosing AfterHoursMenuSetting
     * instance.
     */
    public static class Message {
        @SerializedName("header")
        public String header;

        @SerializedName("text")
        public String text;

        @SerializedName("enabled")
        public boolean isEnabled;

        @SerializedName("customized")
        public boolean isCustomized;

        @Keep
        public Message() {

        }
    }
}
