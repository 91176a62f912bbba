package co.lorbemex.android.clean.entity.message;

/**
 * The texts the channel screen shows after hours when the menu has no customised message: a
 * header and a message.
 */
public class AfterHoursMessages {

    public final Text afterHoursHeader;

    public final Text afterHoursMessage;

    public AfterHoursMessages(Text afterHoursHeader, Text afterHoursMessage) {
        this.afterHoursHeader = afterHoursHeader;
        this.afterHoursMessage = afterHoursMessage;
    }

    public static class Text {

        public final String text;

        public Text(String text) {
            this.text = text;
        }
    }
}
