/*
 * Connecting is a chain of asynchronous steps: token request, SDK client creation, channel lookup,
 * join. Each step starts from the previous one's success callback, and every failure ends in
 * onConnectFailed. The shutDown flag and the nulled listener let shutdown cut this chain at any
 * point, so late callbacks are discarded instead of reviving the client. Once connected, the
 * channel field is the single sign of connection. sendMessage writes the JSON payload, and the
 * channel listener relays incoming events.
 */
package co.lorbemex.android.app.chat.client;

import android.content.Context;

import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.api.request.ChatTokenRequest;
import co.lorbemex.android.api.response.Identity;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.chat.message.EndUserMessage;
import co.lorbemex.android.data.chat.message.MediaMessage;
import co.lorbemex.android.data.chat.message.VideoMessage;
import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.ChatStatus;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.network.request.ApiCall;
import co.lorbemex.android.network.request.ApiCallback;
import co.lorbemex.android.network.request.ApiResponse;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ChatClient.Properties;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Member;
import com.twilio.chat.Message;
import com.twilio.chat.StatusListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The chat client over Twilio Programmable Chat: it asks the SDK's server for the end user's chat
 * token (chats/{id}/tokens), joins the chat's channel with it and reports the channel's members,
 * messages and typing to a ChatClientListener. Messages travel as the JSON payloads that
 * ChatMessageRepository.MessagePayload reads.
 */
public final class TwilioChatClient implements ChatClient {

    private final Context context;
    private final UjetApiService api;
    private final int menuId;
    private final int deviceId;
    private final String channelSid;
    private final String pushToken;
    /**
     * Null after shutdown. Every callback checks it, so events that arrive afterwards are dropped.
     */
    private ChatClientListener listener;
    /**
     * Set only when SDK client creation succeeds before any shutdown. shutdown closes the client
     * and clears this field.
     */
    private com.twilio.chat.ChatClient client;
    /**
     * Set only after a successful join. isConnected, getMemberCount and sendMessage all depend on
     * whether it is null.
     */
    private Channel channel;
    /**
     * Read by connect and reused by endChat to patch the same chat.
     */
    private int chatId;
    /**
     * Set by shutdown and cleared by connect. The asynchronous callbacks check it so that a client
     * or channel arriving after shutdown is not kept.
     */
    private boolean shutDown;

    public TwilioChatClient(Context context, UjetApiService api, int menuId, int deviceId,
                            String channelSid, String pushToken) {
        // Keeps the application context rather than the caller's, so holding this client does not
        // keep an Activity alive.
        this.context = context.getApplicationContext();
        this.api = api;
        this.menuId = menuId;
        this.deviceId = deviceId;
        this.channelSid = channelSid;
        this.pushToken = pushToken;
    }

    @Override
    public void setListener(ChatClientListener listener) {
        this.listener = listener;
    }

    /**
     * The chat whose channel this is: the one the service stored before it made this client.
     */
    @Override
    public void connect() {
        // Clears any earlier shutdown so that the same instance can connect again.
        shutDown = false;
        // Precondition: the repository already holds a chat, because getChat() is dereferenced
        // without a null check.
        chatId = LocalRepository.getInstance(context, InternalComponents.getSerializer()).getChat().getId();
        api.createChatTokens(chatId, new ChatTokenRequest(String.valueOf(deviceId)), new ApiCallback<Identity>() {
            @Override
            public void onResponse(ApiCall call, ApiResponse<Identity> response) {
                // Any status other than 200, or an empty body, counts as failure, and no SDK
                // client is created.
                if (response.code != 200 || response.body == null) {
                    connectFailed(null);
                    return;
                }
                // The identity is handed over before the SDK client exists, so the listener gets
                // onIdentity before onConnected.
                if (listener != null) {
                    listener.onIdentity(response.body);
                }
                com.twilio.chat.ChatClient.create(context, response.body.token,
                        new Properties.Builder().createProperties(), new CallbackListener<com.twilio.chat.ChatClient>() {
                            @Override
                            public void onSuccess(com.twilio.chat.ChatClient chatClient) {
                                // shutdown may have run while creation was still pending. In that
                                // case the new client is closed at once and never stored.
                                if (shutDown) {
                                    chatClient.shutdown();
                                    return;
                                }
                                client = chatClient;
                                chatClient.getChannels().getChannel(channelSid, new CallbackListener<Channel>() {
                                    @Override
                                    public void onSuccess(Channel found) {
                                        // A channel found after shutdown is ignored, so it is
                                        // never joined.
                                        if (shutDown) {
                                            return;
                                        }
                                        join(found);
                                    }

                                    @Override
                                    public void onError(ErrorInfo errorInfo) {
                                        connectFailed(errorInfo);
                                    }
                                });
                            }

                            @Override
                            public void onError(ErrorInfo errorInfo) {
                                connectFailed(errorInfo);
                            }
                        });
            }

            @Override
            public void onFailure(ApiCall call, Throwable t) {
                connectFailed(null);
            }
        });
    }

    private void join(final Channel found) {
        // The listener is attached before join so that no channel event during the join is missed.
        found.addListener(channelListener);
        found.join(new StatusListener() {
            @Override
            public void onSuccess() {
                // This is the only place channel is assigned, so isConnected turns true only after
                // a successful join.
                channel = found;
                Logger2.info("Joined the chat channel %s (menu %d)", channelSid, menuId);
                if (listener != null) {
                    listener.onConnected();
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                connectFailed(errorInfo);
            }
        });
    }

    /**
     * Every connect failure ends here: a failed or rejected token request passes a null ErrorInfo,
     * and the SDK steps pass their own.
     */
    private void connectFailed(ErrorInfo errorInfo) {
        Logger2.warn("Chat channel %s not joined: %s", channelSid, errorInfo == null ? null : errorInfo.getMessage());
        if (listener != null) {
            listener.onConnectFailed();
        }
    }

    @Override
    public boolean isConnected() {
        return channel != null;
    }

    @Override
    public int getMemberCount() {
        // Counts the joined channel's members, and returns 0 while no channel has been joined.
        return channel == null ? 0 : channel.getMembers().getMembersList().size();
    }

    @Override
    public void sendMessage(final ChatMessage message) {
        // Example: an EndUserMessage with localId 7 and text hi becomes a payload with local_id 7,
        // type text and text hi. A VideoMessage whose attachment localId is 3 gets type video and
        // media_id "3" as a string.
        JSONObject payload = new JSONObject();
        try {
            payload.put("local_id", message.localId);
            // Messages of any other type carry only local_id.
            if (message instanceof EndUserMessage) {
                payload.put("type", "text").put("text", ((EndUserMessage) message).text);
            } else if (message instanceof MediaMessage) {
                payload.put("type", message instanceof VideoMessage ? "video" : "photo")
                        .put("media_id", String.valueOf(((MediaMessage) message).attachment.localId));
            }
        } catch (JSONException e) {
            Logger2.warn("Can't write the chat message %d", message.localId);
        }
        // Without a joined channel the message fails at once rather than waiting for a connection.
        if (channel == null) {
            if (listener != null) {
                listener.onMessageFailed(message);
            }
            return;
        }
        // Both outcomes report the caller's original ChatMessage object rather than the SDK's
        // Message.
        channel.getMessages().sendMessage(Message.options().withBody(payload.toString()), new CallbackListener<Message>() {
            @Override
            public void onSuccess(Message sent) {
                if (listener != null) {
                    listener.onMessageSent(message);
                }
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                if (listener != null) {
                    listener.onMessageFailed(message);
                }
            }
        });
    }

    /**
     * The end user ends the chat: the server marks it finished (the service's next refresh shows
     * it) and the end user leaves the channel.
     */
    @Override
    public void endChat() {
        // The server update is sent with a null callback, so its result is not observed here, and
        // the channel is left whether or not it succeeds.
        api.patchChat(chatId, ChatStatus.Finished, null);
        // endChat does not clear channel, so isConnected still returns true after a leave.
        if (channel != null) {
            channel.leave(new StatusListener() {
                @Override
                public void onSuccess() {
                    Logger2.info("Left the chat channel %s", channelSid);
                }
            });
        }
    }

    @Override
    public void shutdown() {
        // The flag is set first so that callbacks already in flight see it. Clearing the listener
        // stops any later report, including one from a send that finishes afterwards.
        shutDown = true;
        listener = null;
        if (channel != null) {
            // Detaches the channel listener before dropping the reference, so channel events stop
            // reaching this object.
            channel.removeListener(channelListener);
            channel = null;
        }
        if (client != null) {
            client.shutdown();
            client = null;
        }
    }

    /**
     * Each handler forwards to whatever listener is current when the event arrives, and does
     * nothing once shutdown has cleared it.
     */
    private final ChannelListener channelListener = new ChannelListener() {
        @Override
        public void onMessageAdded(Message message) {
            if (listener != null) {
                listener.onMessageReceived(message.getSid(), message.getMessageBody(), message.getAuthor(),
                        message.getDateCreatedAsDate());
            }
        }

        @Override
        public void onMemberAdded(Member member) {
            if (listener != null) {
                listener.onMemberJoined(member.getIdentity());
            }
        }

        @Override
        public void onMemberDeleted(Member member) {
            if (listener != null) {
                listener.onMemberLeft(member.getIdentity());
            }
        }

        @Override
        public void onTypingStarted(Channel typingChannel, Member member) {
            if (listener != null) {
                listener.onTypingStarted(member.getIdentity());
            }
        }

        @Override
        public void onTypingEnded(Channel typingChannel, Member member) {
            if (listener != null) {
                listener.onTypingEnded(member.getIdentity());
            }
        }
    };
}
