/*
 * Builds a vertical LinearLayout and inflates the footer layout into it when constructed. It has
 * no other behavior.
 */
package co.lorbemex.android.app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;

/**
 * The chat list's spacing footer below the last message.
 */
public class ChatFooterView extends LinearLayout {

    public ChatFooterView(Context context, ThemeProvider theme) {
        super(context);
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated views become children of this view.
        LayoutInflater.from(context).inflate(R.layout.ujet_view_chat_footer, this, true);
    }
}
