package co.lorbemex.android.service.chat;

import co.lorbemex.android.app.chat.adapter.ChatAdapterCallbacks;
import co.lorbemex.android.data.chat.message.base.ChatMessage;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The chat's messages in the order the chat service added them (UjetChatService.addMessages
 * merges and replaces entries), the agents seen, and the count of participants the list shows.
 */
public final class ChatMessageStore {

    public final List<ChatMessage> messages = new ArrayList<>();
    public final Set<Integer> userIds = new HashSet<>();
    public final AtomicInteger lastLocalId = new AtomicInteger();
    public ChatAdapterCallbacks adapterCallbacks;
    private int participantCount;

    public void setListener(ChatAdapterCallbacks listener) {
        adapterCallbacks = listener;
    }

    public int size() {
        return messages.size();
    }

    public ChatMessage get(int position) {
        return messages.get(position);
    }

    public int participantCount() {
        return participantCount;
    }

    public void setParticipantCount(int count) {
        participantCount = count;
    }

    /**
     * The latest entry with this local id; null for 0 or an unknown id.
     */
    public ChatMessage findByLocalId(int localId) {
        if (localId == 0) {
            return null;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).localId == localId) {
                return messages.get(i);
            }
        }
        return null;
    }
}
