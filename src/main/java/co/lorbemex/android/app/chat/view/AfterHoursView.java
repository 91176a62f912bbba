package co.lorbemex.android.app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;

/**
 * The chat list's footer shown after hours: the message (after_hours_message) and a restart button (restart_button).
 */
public class AfterHoursView extends LinearLayout {

    public AfterHoursView(Context context, ThemeProvider theme) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ujet_view_chat_after_hours, this, true);
    }
}
