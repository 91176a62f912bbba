package co.lorbemex.android.app.chat.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;

/**
 * The chat list's footer that offers to resume the last chat (resume_chat_button) or start a new one (new_chat_button).
 */
public class ResumeChatView extends LinearLayout {

    public ResumeChatView(Context context, ThemeProvider theme) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ujet_view_resume_chat, this, true);
    }
}
