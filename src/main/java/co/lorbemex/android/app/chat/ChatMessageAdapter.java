/*
 * Feeds a chat list with one row per message held in a ChatMessageStore, picking a layout and
 * theme colors from the message's runtime class. getItemViewType and getView test the classes in
 * the same order (agent, end user, greeting, image, video, everything else), so each of the six
 * type indices always pairs with one layout, and a recycled convertView handed back by the list
 * already has the right structure. The store is assigned straight to the messages field and may be
 * null, in which case the list is empty. Rows for failed outgoing messages show a resend button
 * that reports to resendListener, and refresh asks the list to rebind after the store changes.
 */
package co.lorbemex.android.app.chat;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.lorbemex.android.R;
import co.lorbemex.android.app.chat.adapter.ChatAdapterCallbacks;
import co.lorbemex.android.service.chat.ChatMessageStore;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.common.ui.CircleImageView;
import co.lorbemex.android.common.ui.TriangleView;
import co.lorbemex.android.common.utils.DateFormatter2;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.chat.message.AgentMessage;
import co.lorbemex.android.data.chat.message.ChatEndedMessage;
import co.lorbemex.android.data.chat.message.EndUserMessage;
import co.lorbemex.android.data.chat.message.GreetingMessage;
import co.lorbemex.android.data.chat.message.ImageMessage;
import co.lorbemex.android.data.chat.message.NoticeMessage;
import co.lorbemex.android.data.chat.message.NotificationMessage;
import co.lorbemex.android.data.chat.message.VideoMessage;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.libs.imageloader.RealRequestBuilder;

public final class ChatMessageAdapter extends BaseAdapter implements ChatAdapterCallbacks {

    /**
     * Backing store, set by package code; null means no rows, and every lookup below checks it
     * before indexing.
     */
    ChatMessageStore messages;
    private Context context;
    /**
     * Receives taps on the resend button; while it is null, taps do nothing and the button stays
     * visible.
     */
    ResendListener resendListener;

    private final ThemeProvider theme;

    ChatMessageAdapter(Context context, ThemeProvider theme) {
        this.context = context;
        this.theme = theme;
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return getMessage(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions with no store, or at or past the end, report id 0 instead of throwing.
        if (messages == null || messages.size() <= position) {
            return 0;
        }
        return messages.get(position).id;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns, 0 through 5, because
        // the list sizes its recycling by it.
        return 6;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = getMessage(position);
        // The order of tests mirrors getView. A null message (no store, or a position past the
        // end) fails every instanceof and maps to 5, the notification row, which matches getView's
        // fallback branch.
        return message instanceof AgentMessage ? 0 /* Agent message view type */
                : message instanceof EndUserMessage ? 1 /* EndUser message view type */
                : message instanceof GreetingMessage ? 2 /* Greeting message view type */
                : message instanceof ImageMessage ? 3 /* Photo message view type */
                : message instanceof VideoMessage ? 4 /* Video message view type */
                : 5;
    }

    public ChatMessage getMessage(int position) {
        // Returns null rather than throwing for positions at or past size; negative positions are
        // passed on to the store unchecked.
        return messages != null && messages.size() > position ? messages.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatMessage message = getMessage(position);

        // Each branch inflates only when convertView is null and otherwise reuses the view, which
        // the list supplies from the same view type. Every field is therefore set again below
        // rather than left over from the previous message.
        if (message instanceof AgentMessage) {
            AgentMessage agentMessage = (AgentMessage) message;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ujet_view_chat_message_agent, parent, false);
            }

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.chat_contents_container);
            Drawable drawable = container.getBackground();
            // SRC_IN keeps the background's shape and alpha but replaces its color with the
            // theme's bubble color.
            drawable.setColorFilter(theme.getChatMessageBackgroundColor(), PorterDuff.Mode.SRC_IN);

            TextView messageTv = (TextView) convertView.findViewById(R.id.message);
            ViewStyler.styleMessage(theme, messageTv);
            messageTv.setText(agentMessage.text);

            CircleImageView avatarIv = (CircleImageView) convertView.findViewById(R.id.agent_avatar);
            // INVISIBLE rather than GONE keeps the avatar's space, so the text stays in the same
            // place as in rows that have an avatar.
            if (!TextUtils.isEmpty(agentMessage.avatarUrl)) {
                avatarIv.setVisibility(View.VISIBLE);
                RealRequestBuilder.create(context)
                        .url(agentMessage.avatarUrl)
                        .into(avatarIv);
            } else {
                avatarIv.setVisibility(View.INVISIBLE);
            }

            TextView nameTv = (TextView) convertView.findViewById(R.id.agent_name);
            ViewStyler.styleTimestamp(theme, nameTv);
            // The name is shown only when it is known and the store reports at least three
            // participants. With two participants, for example one agent and the end user, the
            // label is GONE.
            if (agentMessage.agentName != null
                    && (messages != null && 3 <= messages.participantCount())) {
                nameTv.setText(agentMessage.agentName);
                nameTv.setVisibility(View.VISIBLE);
            } else {
                nameTv.setVisibility(View.GONE);
            }

            TextView timestampTv = (TextView) convertView.findViewById(R.id.timestamp);
            timestampTv.setText(DateFormatter2.format(agentMessage.timestamp));
            ViewStyler.styleTimestamp(theme, timestampTv);

            TriangleView bubbleTop = (TriangleView) convertView.findViewById(R.id.triangle_view);
            // The triangle tail gets the same color as the bubble body so the two read as one
            // shape.
            bubbleTop.setColor(theme.getChatMessageBackgroundColor());

            return convertView;

        } else if (message instanceof EndUserMessage) {
            EndUserMessage endUserMessage = (EndUserMessage) message;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ujet_view_chat_message_end_user, parent, false);
            }

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.chat_contents_container);
            Drawable drawable = container.getBackground();
            // End-user bubbles use two theme colors: the top color tints the body, and the bottom
            // color tints the tail set just below.
            drawable.setColorFilter(theme.getChatEndUserTopBubbleColor(), PorterDuff.Mode.SRC_IN);

            TriangleView bubbleBottom = (TriangleView) convertView.findViewById(R.id.triangle_view);
            bubbleBottom.setColor(theme.getChatEndUserBottomBubbleColor());

            TextView view = (TextView) convertView.findViewById(R.id.message);
            view.setText(endUserMessage.text);

            view = (TextView) convertView.findViewById(R.id.timestamp);
            view.setText(DateFormatter2.format(endUserMessage.timestamp));

            ImageButton button = (ImageButton) convertView.findViewById(R.id.btn_send_failed);
            // Called on every bind, so a reused row never keeps the button state of the message it
            // showed before.
            bindResendButton(endUserMessage, button);

            return convertView;
        } else if (message instanceof GreetingMessage) {
            GreetingMessage greetingMessage = (GreetingMessage) message;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ujet_view_chat_message_greeting, parent, false);
            }

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.chat_contents_container);
            Drawable drawable = container.getBackground();
            drawable.setColorFilter(theme.getChatMessageBackgroundColor(), PorterDuff.Mode.SRC_IN);

            TextView messageTv = (TextView) convertView.findViewById(R.id.message);
            ViewStyler.styleMessage(theme, messageTv);
            messageTv.setText(greetingMessage.text);

            TextView timestampTv = (TextView) convertView.findViewById(R.id.timestamp);
            ViewStyler.styleTimestamp(theme, timestampTv);
            timestampTv.setText(DateFormatter2.format(greetingMessage.timestamp));

            TriangleView bubbleTop = (TriangleView) convertView.findViewById(R.id.triangle_view);
            bubbleTop.setColor(theme.getChatMessageBackgroundColor());

            return convertView;
        } else if (message instanceof ImageMessage) {
            ImageMessage photoMessage = (ImageMessage) message;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ujet_view_chat_message_photo, parent, false);
            }

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.chat_contents_container);
            Drawable drawable = container.getBackground();
            drawable.setColorFilter(theme.getChatEndUserTopBubbleColor(), PorterDuff.Mode.SRC_IN);

            TriangleView bubbleBottom = (TriangleView) convertView.findViewById(R.id.triangle_view);
            bubbleBottom.setColor(theme.getChatEndUserBottomBubbleColor());

            ImageView imageView = (ImageView) convertView.findViewById(R.id.photo_image_view);
            // When there is no thumbnail, the image view is hidden but keeps its space; otherwise
            // the loader fills it from the URL.
            String thumbUrl = photoMessage.attachment.thumbnailFilename;
            if (thumbUrl == null) {
                imageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.VISIBLE);
                RealRequestBuilder.create(context)
                        .url(thumbUrl)
                        .into(imageView);
            }

            TextView timestampTv = (TextView) convertView.findViewById(R.id.timestamp);
            timestampTv.setText(DateFormatter2.format(photoMessage.timestamp));

            ImageButton button = (ImageButton) convertView.findViewById(R.id.btn_send_failed);
            bindResendButton(photoMessage, button);

            return convertView;
        } else if (message instanceof VideoMessage) {
            VideoMessage videoMessage = (VideoMessage) message;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.ujet_view_chat_message_video, parent, false);
            }

            LinearLayout container = (LinearLayout) convertView.findViewById(R.id.chat_contents_container);
            Drawable drawable = container.getBackground();
            drawable.setColorFilter(theme.getChatEndUserTopBubbleColor(), PorterDuff.Mode.SRC_IN);

            TriangleView bubbleBottom = (TriangleView) convertView.findViewById(R.id.triangle_view);
            bubbleBottom.setColor(theme.getChatEndUserBottomBubbleColor());

            ImageButton button = (ImageButton) convertView.findViewById(R.id.btn_send_failed);
            bindResendButton(videoMessage, button);

            TextView timestampTv = (TextView) convertView.findViewById(R.id.timestamp);
            timestampTv.setText(DateFormatter2.format(videoMessage.timestamp));

            ImageView previewImageview = (ImageView) convertView.findViewById(R.id.video_image_view);
            // Same handling as photos: no preview hides the view but keeps its space.
            String previewUrl = videoMessage.attachment.thumbnailFilename;
            if (previewUrl == null) {
                previewImageview.setVisibility(View.INVISIBLE);
            } else {
                previewImageview.setVisibility(View.VISIBLE);
                RealRequestBuilder.create(context)
                        .url(previewUrl)
                        .into(previewImageview);
            }

            return convertView;
        } else {
            // Notification, chat-ended and notice messages, plus a null message, all share one
            // layout; a message matching none of these three classes gets an empty string.
            String string = message instanceof NotificationMessage
                    ? ((NotificationMessage) message).text
                    : message instanceof ChatEndedMessage ? ((ChatEndedMessage) message).text
                    : message instanceof NoticeMessage ? ((NoticeMessage) message).text : "";
            return getNotificationView(string, convertView, parent);
        }
    }

    /**
     * Inflates the notification layout only when there is nothing to reuse, then applies the theme
     * style and the text chosen by the caller.
     */
    private View getNotificationView(final String message, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.ujet_view_chat_message_notification, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.message);
        ViewStyler.styleMessage(theme, textView);
        textView.setText(message);

        return convertView;
    }

    private void bindResendButton(final ChatMessage message, final ImageButton button) {
        // Only Failed messages show the button; any other status hides it. A click listener left
        // from an earlier bind does no harm, because a GONE button receives no taps.
        if (message.status == MessageStatus.Failed) {
            button.setVisibility(View.VISIBLE);
            button.setImageResource(R.drawable.ujet_ic_resend);
            // The listener captures this bind's message and button, so a tap resends exactly the
            // message shown when the row was bound.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (resendListener != null) {
                        // Hiding the button before notifying blocks a second tap on the same
                        // message; a later bind shows it again if the status is still Failed.
                        button.setVisibility(View.GONE);
                        resendListener.onResend(message);
                    }
                }
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Implemented by whoever retries sending; receives the message whose resend button was tapped.
     */
    public interface ResendListener {
        void onResend(ChatMessage message);
    }
}
