package co.lorbemex.android.app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;

/**
 * The chat list's footer shown once the chat has closed, with a restart button (restart_button).
 */
public class ChatClosedView extends LinearLayout {

    public ChatClosedView(Context context, ThemeProvider theme) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ujet_view_chat_closed, this, true);
    }
}
