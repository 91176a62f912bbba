package co.lorbemex.android.service.media;

import co.lorbemex.android.data.model.Agent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Users are keyed by "user-" plus the id. State is kept in a separate map, so a deactivated user
 * stays cached but is left out of the joined list.
 */
public final class JoinedUserCache implements JoinedUserStore {
    public final HashMap<String, Agent> users = new HashMap<>();
    /** User states by key: 0 unknown, 1 active, 2 deactivated */
    private final HashMap<String, Integer> states = new HashMap<>();

    /** Returns true, if user is current active */
    private boolean isActive(int userId) {
        return getState(userId) == 1;
    }

    /** Get current state of user */
    private int getState(int userId) {
        String id = "user-" + userId;
        Integer state = states.get(id);
        if (state == null) {
            return 0;
        }
        return state;
    }

    @Override
    public final List<Agent> getJoinedUsers() {
        final ArrayList<Agent> activeUsers = new ArrayList<>();
        for (Map.Entry<String, Agent> entry : users.entrySet()) {
            Agent user = entry.getValue();
            int state = getState(user.id);
            // A user with no recorded state (0) counts as joined, the same as an active one. Only
            // deactivated (2) users are skipped.
            if (state == 0 ||
                    state == 1) {
                activeUsers.add(user);
            }
        }
        // Sorts oldest join first, so the last element is the most recently joined user.
        // resolveUser relies on this order.
        Collections.sort(activeUsers, new Comparator<Agent>() {
            @Override
            public int compare(Agent agent, Agent joinedAgent) {
                return Long.compare(agent.joinTime, joinedAgent.joinTime);
            }
        });
        return activeUsers;
    }

    public final void putUser(Agent user) {
        String id = "user-" + user.id;
        Agent old = users.get(id);
        Integer state = states.get(id);
        // A user with no recorded state starts out active.
        if (state == null) {
            state = 1;
        }
        // A user who rejoins while deactivated gets a new join time. The stored state is written
        // back unchanged, so putUser never reactivates them.
        if (1 == state && old != null) {
            // This user is already in active state (this is not first time of joining).
            // Keep the joined time.
            user.joinTime = old.joinTime;
        } else {
            user.joinTime = System.currentTimeMillis();
        }
        users.put(id, user);
        states.put(id, state);
    }

    /**
     * The id must be in the "user-<id>" form so it matches the keys used by putUser and getState.
     */
    public final void activate(String id) {
        states.put(id, 1);
    }

    public final void deactivate(String id) {
        states.put(id, 2);
    }

    public final Agent resolveUser(Agent user) {
        // Keep the given user while it is active
        if (user != null && isActive(user.id)) {
            return user;
        }

        // Otherwise choose the latest joined user
        List<Agent> actives = getJoinedUsers();
        if (actives.size() > 0) {
            return actives.get(actives.size() - 1);
        }

        // Last resort
        return user;
    }
}
