package co.lorbemex.android.clean.entity.menu.setting;

import androidx.annotation.Keep;

import co.lorbemex.android.libs.c.c;

/**
 * message may stay null, including in the default instance Menu falls back to.
 */
public class AfterHoursMenuSetting {
    @c(a = "message")
    public Message message;

    @Keep
    public AfterHoursMenuSetting() {
    }

    public static class Message {
        @c(a = "header")
        public String header;

        @c(a = "text")
        public String text;

        @c(a = "enabled")
        public boolean isEnabled;

        @c(a = "customized")
        public boolean isCustomized;

        @Keep
        public Message() {

        }
    }
}
