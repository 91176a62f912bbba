/*
 * Renders the chat screen and relays between its views, a ChatPresenter and the running
 * UjetChatService. onCreate builds the presenter from the fragment's arguments. onCreateView wires
 * the message list, header, footer rows, photo button and text field. onResume binds to the
 * service only if it is already running, and onPause unbinds it; once connected, the service gets
 * the presenter attached. The presenter then drives this fragment through the ChatView and View
 * callbacks, many of which just forward to one another, and calls back into the service-backed
 * methods, which return false while no service is connected.
 */
package co.lorbemex.android.app.chat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.appcompat.app.ActionBar;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.activity.UjetActivity;
import co.lorbemex.android.activity.UjetMediaPreviewActivity;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.chat.client.ChatClient;
import co.lorbemex.android.service.chat.ChatMessageStore;
import co.lorbemex.android.app.chat.view.AfterHoursView;
import co.lorbemex.android.app.chat.view.ChatClosedView;
import co.lorbemex.android.app.chat.view.ChatFooterView;
import co.lorbemex.android.app.chat.view.ChatHeaderView;
import co.lorbemex.android.app.chat.view.ResumeChatView;
import co.lorbemex.android.app.csat.UjetCsatActivity;
import co.lorbemex.android.app.error.AlertDialogFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.ui.ProgressBar;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.common.utils.ServiceUtils;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.chat.message.EndUserMessage;
import co.lorbemex.android.data.chat.message.MediaMessage;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.data.constant.SmartAction;
import co.lorbemex.android.data.model.Attachment;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.imageloader.RealRequestBuilder;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.service.ServiceBinder;
import co.lorbemex.android.service.UjetChatService;
import co.lorbemex.android.service.chat.ChatController;
import co.lorbemex.android.service.chat.ChatController.QueueChatCallback;

import java.util.Date;

public class ChatFragment extends BaseFragment implements ChatMessageAdapter.ResendListener, ChatScreen.ChatView, ChatScreen.View, ChatNavigator {
    /**
     * Set from the "error_type" argument; onResume calls handleConflict when true and handleError
     * otherwise.
     */
    private boolean hasError;
    private UjetChatService chatService;
    /**
     * True from the bindService call in onResume until unbindChatService runs, not only once the
     * connection has arrived; unbindChatService checks it so it never unbinds twice.
     */
    private boolean serviceBound = false;
    private String errorMessage;
    ChatScreen.ChatScreenListener presenter;
    private LinearLayout footerContainer;
    /**
     * Height of the input container, read from its layout params in onCreateView before
     * setInputVisible(false) collapses it to 0, so that showing the input again can restore it.
     */
    private int footerHeight;
    /**
     * Created hidden in onCreateView and used as the rating row; once showFooter(false) removes
     * and nulls it, setRatingVisible does nothing.
     */
    private ChatFooterView chatFooterView;
    private ChatClosedView closedView;
    private AfterHoursView afterHoursView;
    private ResumeChatView resumeChatView;

    private ListView messageListView;
    private ChatHeaderView chatHeaderView;
    private EditText messageEditText;
    private ImageButton photoButton;
    private ChatMessageAdapter messageAdapter;
    private ProgressBar progressBar;
    /**
     * Read by onCreateOptionsMenu to enable or disable the first menu item.
     */
    private boolean endChatEnabled;
    /**
     * Receives the callbacks for the bindService call made in onResume.
     */
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            ChatFragment.this.serviceBound = true;
            // Assumes the binder is the service's ServiceBinder and takes the service from it;
            // attaching the presenter lets the service push chat updates to it.
            ChatFragment.this.chatService = (UjetChatService)((ServiceBinder)iBinder).service;

            ChatFragment.this.chatService.attachView(ChatFragment.this.chatPresenterBase);
            Logger2.debug("%s is connected with UjetChatService",
                 new Object[] { ChatFragment.this.getClass().getSimpleName() });
        }

        @Override
        public final void onServiceDisconnected(ComponentName comp) {
            Logger2.debug("%s is disconnected with UjetChatService",
                 new Object[] { ChatFragment.this.getClass().getSimpleName() });

            // Clears the bound flag and detaches the presenter so a later onResume starts from an
            // unbound state, then tells the presenter.
            ChatFragment.this.unbindChatService();
            ChatFragment.this.presenter.onServiceUnbound();
        }
    };
    /**
     * The same ChatPresenter instance as presenter, held under the ChatActions type that the
     * service attaches and detaches.
     */
    private ChatActions chatPresenterBase;

    @Keep
    public ChatFragment() {
    }

    /**
     * Packs the error state that onCreate reads back; UjetChatActivity passes its error text and
     * whether that text came from a conflict.
     */
    static ChatFragment newInstance(final String errorMessage, final boolean hasError) {
        final ChatFragment fragment = new ChatFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("error_message", errorMessage);
        arguments.putBoolean("error_type", hasError);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Needs the activity for the input method service and the text field for its window token, so
     * it returns quietly before the view exists.
     */
    private void hideKeyboard() {
        if (this.getActivity() == null || !this.isAdded() || this.messageEditText == null) {
            return;
        }
        final InputMethodManager inputMethodManager = (InputMethodManager)this.getActivity().getApplicationContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.messageEditText.getWindowToken(), 0);
        }
    }

    /**
     * Does nothing unless serviceBound is set. A failed unbind is only logged, and the service is
     * still detached from the presenter and forgotten, so no reference is kept to a service the
     * fragment stopped listening to.
     */
    private void unbindChatService() {
        if (this.serviceBound) {
            try {
                if (this.getActivity() != null) {
                    this.getActivity().unbindService(this.serviceConnection);
                }
            }
            catch (RuntimeException t) {
                Logger2.info(t, "Failed to unbind UjetChatService");
            }
            if (this.chatService != null) {
                this.chatService.detachView(this.chatPresenterBase);
                this.chatService = null;
            }
            this.serviceBound = false;
        }
    }

    @Override
    public final void setMessageAdapterData(final ChatMessageStore messageList) {
        if (this.messageAdapter != null) {
            final ChatMessageAdapter messageAdapter = this.messageAdapter;
            messageAdapter.messages = messageList;
            messageAdapter.messages.setListener(messageAdapter);
            messageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void showError(final SmartAction smartAction) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        FragmentNavigator.showRequestDialog(this, smartAction);
    }

    @Override
    public final void onResend(final ChatMessage baseChatMessage) {
        this.presenter.onResendClicked(baseChatMessage);
    }

    @Override
    public final void setTitle(final String s) {
        if (this.getActivity() != null && this.isAdded()) {
            final ActionBar supportActionBar = ((BaseActivity)this.getActivity()).getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.setTitle(this.getString(R.string.ujet_chat_title_connected, s));
            }
        }
    }

    @Override
    public final void showFooter(final boolean show) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (show) {
            if (this.chatFooterView == null) {
                this.chatFooterView = new ChatFooterView(this.getActivity(), this.getTheme());
                this.messageListView.addFooterView(this.chatFooterView, null, false);
            }
        }
        else if (this.chatFooterView != null) {
            this.messageListView.removeFooterView(this.chatFooterView);
            this.chatFooterView = null;
        }
    }

    @Override
    public final void showAfterHours(final boolean show, final String text) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (show) {
            if (this.afterHoursView == null) {
                this.afterHoursView = new AfterHoursView(this.getActivity(), this.getTheme());
                if (!TextUtils.isEmpty(text)) {
                    ((TextView)this.afterHoursView.findViewById(R.id.after_hours_message)).setText(text);
                }
                ((FancyButton)this.afterHoursView.findViewById(R.id.restart_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        ChatFragment.this.presenter.onAfterHoursRestartClicked();
                    }
                });
                this.messageListView.addFooterView(this.afterHoursView, null, false);
            }
        }
        else if (this.afterHoursView != null) {
            this.messageListView.removeFooterView(this.afterHoursView);
            this.afterHoursView = null;
        }
    }

    @Override
    public final boolean isViewAdded() {
        return this.isAdded();
    }

    @Override
    public final void scrollToBottom() {
        this.messageListView.post(new Runnable() {
            @Override
            public final void run() {
                ChatFragment.this.messageListView.setSelection(ChatFragment.this.messageListView.getAdapter().getCount() - 1);
            }
        });
    }

    @Override
    public final void showHeader(final String s) {
        if (this.chatHeaderView == null) {
            return;
        }
        if (TextUtils.isEmpty(s)) {
            this.chatHeaderView.setVisibility(4);
        }
        else {
            this.chatHeaderView.setVisibility(0);
            this.chatHeaderView.messageView.setText(Html.fromHtml(s));
        }
    }

    @Override
    public final void showClosed(final boolean show) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (show) {
            if (this.closedView == null) {
                this.closedView = new ChatClosedView(this.getActivity(), this.getTheme());
                ((FancyButton)this.closedView.findViewById(R.id.restart_button)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        ChatFragment.this.presenter.onClosedRestartClicked();
                    }
                });
                this.messageListView.addFooterView(this.closedView, null, false);
            }
        }
        else if (this.closedView != null) {
            this.messageListView.removeFooterView(this.closedView);
            this.closedView = null;
        }
    }

    @Override
    public final boolean resendMessage(final ChatMessage baseChatMessage) {
        if (this.chatService == null) {
            return false;
        }
        if (baseChatMessage instanceof MediaMessage) {
            Logger2.debug("resend media message %s", new Object[] { baseChatMessage });
            final MediaMessage mediaMessage = (MediaMessage)baseChatMessage;
            final Chat chat = this.chatService.chatController.chat;
            if (chat == null) {
                return true;
            }
            final Attachment attachment = mediaMessage.attachment;
            // Media that has not been uploaded yet is uploaded again instead of being resent
            if (attachment.status != Attachment.Status.Uploaded) {
                this.chatService.chatSync.startUpload(chat, attachment.type);
                return true;
            }
        }
        else {
            Logger2.debug("resend message %s", new Object[] { baseChatMessage });
        }
        this.chatService.sendMessage(baseChatMessage);
        return true;
    }

    @Override
    public final void showConnectFailed() {
        this.showToast(this.getString(R.string.ujet_error_chat_connect_fail_android));
    }

    @Override
    public final void showAgentAvatar(final String s) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (this.chatHeaderView != null) {
            RealRequestBuilder.create(this.getActivity()).url(s).placeholder(R.drawable.ujet_agent_sample).into(this.chatHeaderView.avatarView);
        }
    }

    @Override
    public final void showResumeChat(final boolean show) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        if (show) {
            if (this.resumeChatView == null) {
                this.resumeChatView = new ResumeChatView(this.getActivity(), this.getTheme());
                final RelativeLayout resumeChatButton = (FancyButton)this.resumeChatView.findViewById(R.id.resume_chat_button);
                final RelativeLayout newChatButton = (FancyButton)this.resumeChatView.findViewById(R.id.new_chat_button);
                resumeChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        ChatFragment.this.presenter.onResumeChatClicked();
                    }
                });
                newChatButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(final View view) {
                        ChatFragment.this.presenter.onNewChatClicked();
                    }
                });
                this.messageListView.addFooterView(this.resumeChatView, null, false);
            }
        }
        else if (this.resumeChatView != null) {
            this.messageListView.removeFooterView(this.resumeChatView);
            this.resumeChatView = null;
        }
    }

    @Override
    public final void showVideoPreview(final String s) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        final Intent intent = new Intent(this.getActivity(), UjetMediaPreviewActivity.class);
        intent.putExtra("video", s);
        this.startActivity(intent);
    }

    @Override
    public final void setProgressVisible(final boolean show) {
        ProgressBar progressBar;
        int visibility;
        if (show) {
            progressBar = this.progressBar;
            visibility = 0;
        }
        else {
            progressBar = this.progressBar;
            visibility = 4;
        }
        progressBar.setVisibility(visibility);
    }

    @Override
    public final boolean canStartMedia() {
        return this.isAdded() && !FragmentNavigator.hasBlockingFragments(this);
    }

    @Override
    public final void hideKeyboardHelper() {
        final Context context = this.getContext();
        if (context != null) {
            this.hideKeyboard();
        }
    }

    @Override
    public final void showPhotoPreview(final String s) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        final Intent intent = new Intent(this.getActivity(), UjetMediaPreviewActivity.class);
        intent.putExtra("photo", s);
        this.startActivity(intent);
    }

    @Override
    public final void setEndChatEnabled(final boolean endChatEnabled) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        this.endChatEnabled = endChatEnabled;
        this.getActivity().invalidateOptionsMenu();
    }

    @Override
    public final void openChatActivity() {
        final FragmentActivity activity = this.getActivity();
        if (activity == null || !this.isAdded()) {
            return;
        }
        UjetActivity.start(activity);
    }

    @Override
    public final void showToast(final String s) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        Toast.makeText(this.getActivity(), s, 1).show();
    }

    @Override
    public final void setInputEnabled(final boolean enabled) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        this.photoButton.setEnabled(enabled);
    }

    @Override
    public final void openMediaPicker() {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        FragmentNavigator.showRequestDialog(this, SmartAction.PHOTO);
    }

    @Override
    public final void showAlert(final String s) {
        final FragmentManager fragmentManager = this.getFragmentManager();
        if (!this.isAdded() || fragmentManager == null || this.isStateSaved()) {
            return;
        }
        AlertDialogFragment.newInstance(s).show(fragmentManager, "AlertDialogFragment");
    }

    @Override
    public final void setInputVisible(final boolean visible) {
        final ViewGroup.LayoutParams layoutParams = this.footerContainer.getLayoutParams();
        if (visible) {
            layoutParams.height = this.footerHeight;
            this.footerContainer.setLayoutParams(layoutParams);
            this.messageEditText.setVisibility(0);
        }
        else {
            layoutParams.height = 0;
            this.footerContainer.setLayoutParams(layoutParams);
            this.messageEditText.setVisibility(8);
            this.hideKeyboard();
        }
    }

    @Override
    public final void openCsat(final boolean alternate) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        this.getActivity().finish();
        if (alternate) {
            UjetCsatActivity.startAlternate(this.getActivity());
        }
        else {
            UjetCsatActivity.start(this.getActivity());
        }
    }

    @Override
    public final boolean endChatCurrent() {
        if (this.chatService == null) {
            return false;
        }
        final ChatClient chatClient = this.chatService.chatClient;
        if (chatClient != null) {
            chatClient.endChat();
        }
        return true;
    }

    @Override
    public final boolean sendTextMessage(final String s) {
        if (this.chatService == null) {
            return false;
        }
        if (this.chatService.chatClient != null) {
            final EndUserMessage message = EndUserMessage.create(this.chatService.localIdGenerator.counter.incrementAndGet(), new Date(), s);
            this.chatService.addMessages(new ChatMessage[] { message });
            this.chatService.sendMessage(message);
        }
        return true;
    }

    @Override
    public final boolean retryFailedMessage() {
        if (this.chatService == null) {
            return false;
        }
        final ChatController chatController = this.chatService.chatController;
        final Chat chat = chatController.chat;
        if (chat != null && chat.getStatus() != ChatStatus.Queued) {
            final int chatId = chatController.chat.getId();
            chatController.api.patchChat(chatId, ChatStatus.Queued, new QueueChatCallback(chatController, chatId));
        }
        return true;
    }

    @Override
    public final boolean loadMoreMessages() {
        if (this.chatService == null) {
            return false;
        }
        this.chatService.chatController.refresh();
        return true;
    }

    @Override
    public final boolean isAttached() {
        return this.isViewAdded();
    }

    @Override
    public final void showError(final boolean show, final String errorMessage) {
        if (show) {
            this.showAlert(errorMessage);
        }
        else {
            this.showConnectFailed();
        }
    }

    @Override
    public final void hideError() {
    }

    @Override
    public final void setMessages(final ChatMessageStore messages) {
        this.setMessageAdapterData(messages);
    }

    @Override
    public final void showImage(final String filename) {
        this.showPhotoPreview(filename);
    }

    @Override
    public final void showVideo(final String filename) {
        this.showVideoPreview(filename);
    }

    @Override
    public final void setChatActive(final boolean active) {
        if (this.getActivity() == null || !this.isAdded()) {
            return;
        }
        this.setInputVisible(active);
    }

    @Override
    public final void setRatingVisible(final boolean visible) {
        if (this.chatFooterView != null) {
            this.chatFooterView.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    public final void setEndButtonVisible(final boolean visible) {
        this.setEndChatEnabled(visible);
    }

    @Override
    public final void setSubtitle(final String subtitle) {
        this.showHeader(subtitle);
    }

    @Override
    public final void setStatusText(final String statusText) {
        this.showHeader(statusText);
    }

    @Override
    public final void setPromptText(final String promptText) {
        this.showHeader(promptText);
    }

    @Override
    public final void setLoading(final boolean loading) {
        this.setProgressVisible(loading);
    }

    @Override
    public final void notifySmartActionShown() {
        this.hideKeyboardHelper();
    }

    @Override
    public final void setAvatarUrl(final String avatarUrl) {
        this.showAgentAvatar(avatarUrl);
    }

    @Override
    public final void setAgentName(final String agentName) {
        this.setTitle(agentName);
    }

    @Override
    public final void setAgentAvatarVisible(final boolean visible) {
        if (this.chatHeaderView != null) {
            this.chatHeaderView.avatarView.setVisibility(visible ? 0 : 8);
        }
    }

    @Override
    public final void promptRating(final boolean required) {
        this.openCsat(false);
    }

    @Override
    public final void closeScreen() {
        if (this.getActivity() != null && this.isAdded()) {
            this.getActivity().finish();
        }
    }

    @Override
    public final void showRating() {
        this.openCsat(false);
    }

    @Override
    public final boolean isSmartActionShowing() {
        return this.isAdded() && FragmentNavigator.hasBlockingFragments(this);
    }

    @Override
    public final void showSmartAction(final SmartAction smartAction) {
        this.showError(smartAction);
    }

    @Override
    public final void closeChat() {
        this.endChatCurrent();
    }

    @Override
    public final void sendMessage(final String text) {
        this.sendTextMessage(text);
    }

    @Override
    public final void hideOverlay() {
        this.hideKeyboardHelper();
    }

    @Override
    public final void goBack() {
        this.openChatActivity();
    }

    /**
     * Reads the arguments from newInstance; a null message stored there reads back as the empty
     * default. The presenter receives this fragment in two of its parameters and is kept both as
     * the listener and as the ChatActions handed to the service.
     */
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Bundle arguments = this.getArguments();
        if (arguments != null) {
            this.errorMessage = arguments.getString("error_message", "");
            this.hasError = arguments.getBoolean("error_type", false);
        }
        final ChatPresenter presenter = new ChatPresenter(this, LocalRepository.getInstance(this.getActivity(), InternalComponents.getSerializer()), this);
        this.presenter = presenter;
        this.chatPresenterBase = presenter;
    }

    /**
     * Rebuilt whenever setEndChatEnabled invalidates the menu. Clearing first keeps items from
     * being added twice, and the first inflated item is enabled only while ending the chat is
     * allowed.
     */
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater menuInflater) {
        menu.clear();
        menuInflater.inflate(R.menu.ujet_menu_chat, menu);
        menu.getItem(0).setEnabled(this.endChatEnabled);
    }

    /**
     * Order matters here. The adapter is set before the header and footer rows are added, the
     * photo button is found before setInputEnabled uses it, and the container height is read
     * before setInputVisible(false) sets it to 0. Without an activity, the bare layout is returned
     * and none of these fields are set.
     */
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View inflate = layoutInflater.inflate(R.layout.ujet_fragment_chat, viewGroup, false);
        if (this.getActivity() == null) {
            return inflate;
        }
        inflate.setBackgroundColor(this.getTheme().getBackgroundColor());
        this.progressBar = (ProgressBar)inflate.findViewById(R.id.progressBar);
        this.progressBar.getIndeterminateDrawable().setColorFilter(-1, PorterDuff.Mode.SRC_IN);
        this.messageAdapter = new ChatMessageAdapter(this.getActivity(), this.getTheme());
        this.messageAdapter.resendListener = this;
        this.messageListView = (ListView)inflate.findViewById(R.id.message_list_view);
        this.messageListView.setAdapter(this.messageAdapter);
        this.messageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
                // Header views come before the messages in the list
                final int index = position - ChatFragment.this.messageListView.getHeaderViewsCount();
                if (index < 0) {
                    return;
                }
                // With one header row, a tap on position 3 asks for message index 2; a null result
                // is ignored.
                final ChatMessage message = ChatFragment.this.messageAdapter.getMessage(index);
                if (message != null) {
                    ChatFragment.this.presenter.onMessageClicked(message);
                }
            }
        });
        // Starts with empty text and is filled later through showHeader.
        this.chatHeaderView = new ChatHeaderView(this.getActivity(), this.getTheme(), "");
        this.messageListView.addHeaderView(this.chatHeaderView);
        this.photoButton = (ImageButton)inflate.findViewById(R.id.photo_button);
        this.photoButton.setBackgroundColor(this.getTheme().getChatMessageBackgroundColor());
        DrawableCompat.setTint(this.photoButton.getDrawable(), DimensUtils.getColor(this.getTheme().context, this.getTheme().isDarkMode() ? R.color.ujet_channel_icon_color_dark : R.color.ujet_text_secondary_light));
        this.photoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                ChatFragment.this.presenter.onPhotoClicked();
            }
        });
        this.messageEditText = (EditText)inflate.findViewById(R.id.message_edit_text);
        final ThemeProvider theme = this.getTheme();
        this.messageEditText.setTextColor(theme.getTextColor());
        this.messageEditText.setHintTextColor(theme.getTextTertiaryColor());
        this.messageEditText.setBackgroundColor(this.getTheme().getBackgroundColor());
        this.messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void afterTextChanged(final Editable editable) {
                // Empty text, such as after the field is cleared on send, does not count as
                // typing.
                if (!editable.toString().equals("")) {
                    ChatFragment.this.presenter.onTyping();
                }
            }

            @Override
            public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
            }

            @Override
            public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
            }
        });
        this.messageEditText.setSingleLine();
        this.messageEditText.setImeActionLabel("Send", 66);
        this.messageEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
                // Without a key event, the action is left to the system; any key event is
                // consumed. Text is sent only when the field is non-empty and the key code matches
                // the one given with the Send label. The field is then cleared, so any further
                // event finds it empty and sends nothing.
                if (keyEvent == null) {
                    return false;
                }
                if (!TextUtils.isEmpty(ChatFragment.this.messageEditText.getText()) && keyEvent.getKeyCode() == 66) {
                    ChatFragment.this.presenter.onSendMessage(textView.getText().toString());
                    ChatFragment.this.messageEditText.setText("");
                }
                return true;
            }
        });
        this.footerContainer = (LinearLayout)inflate.findViewById(R.id.footer_container);
        this.footerContainer.setBackgroundColor(this.getTheme().getChatMessageBackgroundColor());
        this.footerHeight = this.footerContainer.getLayoutParams().height;
        this.setInputVisible(false);
        this.setHasOptionsMenu(true);
        // These run while the fragment is added, so their attached checks pass and the end-chat
        // item and photo button start disabled.
        this.setEndChatEnabled(false);
        this.setInputEnabled(false);
        // The rating row is always created here but starts hidden until setRatingVisible shows it.
        this.messageListView.addFooterView(this.chatFooterView = new ChatFooterView(this.getActivity(), this.getTheme()), null, false);
        this.chatFooterView.setVisibility(8);
        return inflate;
    }

    public void onDestroyView() {
        // Unhooks the adapter from the store so the store stops notifying an adapter whose list
        // view is gone.
        super.onDestroyView();
        if(messageAdapter != null &&
                messageAdapter.messages != null) {
            messageAdapter.messages.setListener(null);
        }
    }

    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        // The end-chat item goes to the presenter; it can only be chosen while setEndChatEnabled
        // has enabled it.
        if (menuItem.getItemId() == R.id.ujet_menu_item_end_chat) {
            this.presenter.onEndChatClicked();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onPause() {
        // Unbinding on every pause means the service has the presenter attached only between
        // onResume and onPause.
        if (this.getActivity() != null) {
            this.unbindChatService();
            Logger2.debug("Unbind UjetChatService to %s", new Object[] { ChatFragment.class.getSimpleName() });
        }
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        // The error state from the arguments goes to the presenter on every resume, not only the
        // first.
        if (this.hasError) {
            this.presenter.handleConflict(this.errorMessage);
        }
        else {
            this.presenter.handleError(this.errorMessage);
        }
        boolean bound = false;
        // Binds with no flags, so this does not start the service; it only joins one that is
        // already running.
        if (this.getActivity() != null && this.isAdded() && ServiceUtils.isServiceRunning(this.getActivity(), UjetChatService.class)) {
            bound = true;
            this.getActivity().bindService(new Intent(this.getActivity(), UjetChatService.class), this.serviceConnection, 0);
            // Set here rather than in onServiceConnected so that onPause unbinds even if the
            // connection has not arrived yet.
            this.serviceBound = true;
            Logger2.debug("Bind UjetChatService to %s", new Object[] { ChatFragment.class.getSimpleName() });
        }
        // The presenter hears about the bind at once, but chatService stays null until
        // onServiceConnected, so the service-backed methods return false until then.
        if (bound) {
            this.presenter.onServiceBound();
        }
        else {
            this.presenter.onServiceUnbound();
        }
    }
}
