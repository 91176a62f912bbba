/*
 * Inflates the header layout into a vertical LinearLayout and keeps public references to its
 * avatar and message views, so callers can fill the avatar after construction.
 */
package co.lorbemex.android.app.chat.view;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;

/**
 * The chat list's header: the agent's avatar and a greeting message.
 */
public class ChatHeaderView extends LinearLayout {

    public final ImageView avatarView;
    public final TextView messageView;

    public ChatHeaderView(Context context, ThemeProvider theme, String message) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ujet_view_chat_header, this, true);
        avatarView = (ImageView) findViewById(R.id.avatar);
        messageView = (TextView) findViewById(R.id.message);
        // The message is parsed as HTML, so markup such as bold tags renders as styled text
        // instead of appearing literally.
        messageView.setText(Html.fromHtml(message));
    }
}
