package co.lorbemex.android.data.chat.message;

import co.lorbemex.android.data.chat.message.base.ChatMessage;
import co.lorbemex.android.data.constant.MessageStatus;
import co.lorbemex.android.data.model.Agent;

import java.util.Date;

/**
 * Text from an agent; the agent's id, name and avatar when the agent is known (userId 0 if not).
 */
public class AgentMessage extends ChatMessage {

    public final String text;
    public final int userId;
    public final String agentName;
    public final String avatarUrl;

    public AgentMessage(int localId, String sid, Date timestamp, String text, Agent agent) {
        super(localId, sid, timestamp, MessageStatus.Sent);
        this.text = text;
        this.userId = agent == null ? 0 : agent.id;
        this.agentName = agent == null ? null : agent.name;
        this.avatarUrl = agent == null ? null : agent.avatarUrl;
    }
}
