/*
 * Takes one RateRepository, built directly over the application and DataSource2, through its whole
 * lifecycle: a chat target, its replacement by a connected call, the single prompt, and clearing.
 */
package co.lorbemex.android.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import co.lorbemex.android.clean.data.DataSource2;
import co.lorbemex.android.data.model.Call2;
import co.lorbemex.android.data.model.Chat;
import co.lorbemex.android.data.repository.RateRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The CSAT state: one target (the last call or chat), prompted once, resumable until cleared.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingStateTest {

    @Test
    public void connectedCallReplacesChatTargetAndIsPromptedOnce() {
        DataSource2 json = new DataSource2();
        RateRepository rating = new RateRepository(RuntimeEnvironment.getApplication(), json);

        // A finished chat becomes the target with its agent, yet it alone does not require a
        // rating.
        rating.saveChat(json.get("{\"id\":5,\"status\":\"finished\",\"agent\":{\"id\":2,\"name\":\"Ana\"}}", Chat.class));
        assertTrue(rating.getTarget() instanceof Chat);
        assertEquals("Ana", rating.getTarget().agent.name);
        assertFalse(rating.isRatingRequired());

        // The connected call replaces the chat, is addressed as "calls/9", and now requires a
        // rating.
        rating.update(json.get("{\"id\":9,\"status\":\"connected\"}", Call2.class));
        assertEquals("calls/9", rating.getTarget().getCommType() + "/" + rating.getTarget().getCommId());
        assertTrue(rating.isRatingRequired());

        // Marking the prompt shown stops the requirement, but the rating stays pending until
        // clear.
        rating.markRatingShown();
        assertFalse(rating.isRatingRequired());
        assertTrue(rating.hasPendingRating());

        rating.clear();
        assertNull(rating.getTarget());
        assertFalse(rating.hasPendingRating());
    }
}
