package co.lorbemex.android.service.media;

import co.lorbemex.android.data.model.Agent;

import java.util.List;

/**
 * The agents in the chat, oldest join first.
 */
public interface JoinedUserStore {

    List<Agent> getJoinedUsers();
}
