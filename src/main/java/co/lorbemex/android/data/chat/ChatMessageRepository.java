package co.lorbemex.android.data.chat;

import android.content.Context;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.clean.entity.enduser.EndUser;
import co.lorbemex.android.data.repository.LocalIdGenerator;
import co.lorbemex.android.data.upload.UploadRepository;
import com.google.gson.annotations.SerializedName;
import co.lorbemex.android.service.media.JoinedUserCache;

/**
 * What the chat service needs to turn a channel message into a chat message: the parser, the local
 * attachments, the joined agents, the local ids, the end user (for text templates) and this end
 * user's channel identity (to tell own text from agent text).
 */
public final class ChatMessageRepository {

    /**
     * Placeholders a text template may hold for the customer's name.
     */
    public static final String[] NAME_PLACEHOLDERS = {"{{name}}", "{{customer_name}}", "{{end_user_name}}"};

    public final Context context;
    public final DataSource2 serializer;
    public final UploadRepository attachmentStore;
    public final JoinedUserCache participantTracker;
    public final LocalIdGenerator localIdGenerator;
    public EndUser endUser;
    public String identity;

    public ChatMessageRepository(Context context, DataSource2 serializer, UploadRepository attachmentStore,
                                 JoinedUserCache participantTracker, LocalIdGenerator localIdGenerator) {
        this.context = context;
        this.serializer = serializer;
        this.attachmentStore = attachmentStore;
        this.participantTracker = participantTracker;
        this.localIdGenerator = localIdGenerator;
    }

    /**
     * The JSON body of a channel message.
     */
    public static final class MessagePayload {

        @SerializedName("type")
        String type;

        @SerializedName("event")
        String event;

        @SerializedName("text")
        String text;

        @SerializedName("local_id")
        int localId;

        @SerializedName("media_id")
        String mediaId;

        @SerializedName("transfer_target")
        Participant transferTarget;

        @SerializedName("agent")
        Participant agent;

        @SerializedName("member_name")
        String memberName;

        @SerializedName("ended_by_agent")
        boolean endedByAgent;

        public static String getType(MessagePayload payload) {
            return String.valueOf(payload.type);
        }

        public static String getEvent(MessagePayload payload) {
            return String.valueOf(payload.event);
        }

        public static String getText(MessagePayload payload) {
            return payload.text;
        }

        public static int getLocalId(MessagePayload payload) {
            return payload.localId;
        }

        public static String getMediaId(MessagePayload payload) {
            return payload.mediaId;
        }

        public static Participant getTransferTarget(MessagePayload payload) {
            return payload.transferTarget;
        }

        public static Participant getAgent(MessagePayload payload) {
            return payload.agent;
        }

        public static String getMemberName(MessagePayload payload) {
            return payload.memberName;
        }

        public static boolean isEndedByAgent(MessagePayload payload) {
            return payload.endedByAgent;
        }
    }

    /**
     * A menu or agent named in a notification message.
     */
    public static final class Participant {

        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }
}
