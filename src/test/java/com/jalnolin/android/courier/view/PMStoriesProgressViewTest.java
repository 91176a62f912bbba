/*
 * Tests PMStoriesProgressView set up with three stories of 1000 ms each and a listener that
 * appends "next", "prev" or "complete" to a shared list in call order. Bars are read as
 * percentages through the view's children, and time moves only when the test advances
 * Robolectric's main looper. The tests check which bars show as full when starting at a story,
 * which listener call ends each story, and that skip and reverse change bars without notifying the
 * listener.
 */
package com.jalnolin.android.courier.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.ProgressBar;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The virtual tour's story bar: which stories show as seen, and when the tour is told to move on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PMStoriesProgressViewTest {

    /**
     * Listener calls in the order they arrived; the tests compare it to an exact list.
     */
    private final List<String> heard = new ArrayList<>();
    private PMStoriesProgressView view;

    @Before
    public void setUp() {
        view = new PMStoriesProgressView(RuntimeEnvironment.getApplication());
        view.setStoriesCount(3);
        view.setStoryDuration(1000L);
        view.setStoriesListener(new PMStoriesProgressView.StoriesListener() {
            @Override public void onNext() { heard.add("next"); }
            @Override public void onPrev() { heard.add("prev"); }
            @Override public void onComplete() { heard.add("complete"); }
        });
    }

    /**
     * Expects child i to be story i's ProgressBar. Its progress is scaled to a percentage with
     * integer division; for example, 500 of a max of 1000 gives 50.
     */
    private int progress(int index) {
        ProgressBar bar = (ProgressBar) view.getChildAt(index);
        return bar.getProgress() * 100 / bar.getMax();
    }

    private void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs whatever falls due, which is what
        // lets a 1000 ms story finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void startingAtAStoryShowsTheEarlierOnesAsSeenAndThenFillsItsBar() {
        // Starting at index 2 of 3 means bars 0 and 1 are expected full at once, and bar 2 empty
        // until its own duration passes.
        view.startStories(2);

        assertEquals(100, progress(0));
        assertEquals(100, progress(1));
        assertEquals(0, progress(2));

        // 1100 ms gives a margin past the 1000 ms story duration.
        idle(1100);
        assertEquals(100, progress(2));
    }

    @Test
    public void aFinishedStoryAsksForTheNextOneAndTheLastOneCompletesTheTour() {
        // Story 1 is not the last of three, so its end is expected to produce "next".
        view.startStories(1);
        idle(1100);
        assertEquals(List.of("next"), heard);

        // Story 2 is the last index for a count of 3, so its end produces "complete" and not a
        // second "next".
        view.startStories(2);
        idle(1100);
        assertEquals(List.of("next", "complete"), heard);
    }

    @Test
    public void skippingAndReversingMoveTheBarsWithoutTellingTheTour() {
        // The no-argument start begins at the first story, the bar skip then fills.
        view.startStories();
        view.skip();
        assertEquals(100, progress(0));

        view.reverse();
        assertEquals(0, progress(0));
        // Three full story durations pass, and the listener is still expected to have heard
        // nothing.
        idle(3000);
        assertEquals(List.of(), heard);
    }
}
