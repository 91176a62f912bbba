/*
 * Feeds content cards and an in-app message into the Appboy instance, opens the newsroom from the
 * dashboard, and checks what each promotion code does at the backend. A tap on each listed card is
 * judged by a toast or an error dialog. The modal message is judged by a new toast, its shown text
 * and its missing buttons. Last, a completed job must raise the enrolled promotion's progress.
 * Order matters: each later wait compares against a dialog or a toast count captured before the
 * action.
 */
package com.jalnolin.android.courier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.appboy.Appboy;
import com.appboy.models.InAppMessageModal;
import com.appboy.models.cards.Card;
import com.jalnolin.android.courier.account.DashboardActivity;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The newsroom lists the cards Braze's server sent; a card carrying a promotion enrols the courier at the
 * fleet backend stand-in ("Promotion applied") and the promotion then counts the courier's jobs; an unknown one shows
 * the stand-in's error; an in-app message carrying a promotion enrols too.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class NewsroomPromotionTest {
  /**
   * Held as a constant because it is sent in a card and later looked for among the available
   * promotions.
   */
  private static final String WEEKEND_GUARANTEE = "8a6e3d21-4b9c-4f0a-8e72-6c1d5b3a9f44";

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void promotionCardEnrolsAndAnUnknownOneShowsTheError() throws Exception {
    AppAgainstBackend.logIn("nia@example.com", "secret");
    Appboy braze = Appboy.getInstance(AppAgainstBackend.app());
    // Both cards are sent before the newsroom opens, and the feed is then awaited until it shows
    // both, in this order.
    braze.serverSends(new Card("Weekend guarantee", "Join for $50 in 5 deliveries", Map.of("promo_code", WEEKEND_GUARANTEE)));
    braze.serverSends(new Card("Spring bonus", "Join the spring bonus", Map.of("promo_code", "no-such-promotion")));
    DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class,
        AppAgainstBackend.openLink("courier://account", DashboardActivity.class)).setup().get();
    AppAgainstBackend.click(dashboard.findViewById(R.id.newsroom_quick_link));
    NewsroomActivity newsroom = Robolectric.buildActivity(NewsroomActivity.class,
        shadowOf(dashboard).getNextStartedActivity()).setup().get();
    ListView feed = newsroom.findViewById(android.R.id.list);
    // Rows may appear after the activity is built, so the test waits for exactly two children
    // before reading row text.
    AppAgainstBackend.await(() -> feed.getChildCount() == 2);
    assertEquals("Weekend guarantee", ((TextView) feed.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
    assertEquals("Join the spring bonus", ((TextView) feed.getChildAt(1).findViewById(android.R.id.text2)).getText().toString());

    // performItemClick with position 0 and id 0 acts as a tap on the first row and reaches the
    // list's item click listener.
    feed.performItemClick(feed.getChildAt(0), 0, 0);
    AppAgainstBackend.await(() -> "Promotion applied".equals(ShadowToast.getTextOfLatestToast()));
    // The dialog seen before the second tap is kept, so the wait below ends only when a different
    // dialog appears, not on an older one.
    Dialog earlier = ShadowDialog.getLatestDialog();
    feed.performItemClick(feed.getChildAt(1), 1, 1);
    AppAgainstBackend.await(() -> ShadowDialog.getLatestDialog() != earlier);
    Dialog error = ShadowDialog.getLatestDialog();
    assertEquals("The promotion could not be applied", ((TextView) error.findViewById(R.id.alert_title_text)).getText().toString());
    assertEquals("No such promotion", ((TextView) error.findViewById(R.id.alert_body_text)).getText().toString());

    // The count is taken before the message is sent, so the earlier "Promotion applied" toast from
    // the card cannot end the wait.
    int toasts = ShadowToast.shownToastCount();
    InAppMessageModal message = new InAppMessageModal();
    message.setMessage("Quick start: $3 for 2 deliveries");
    message.setExtras(Map.of("promo_code", "5f0c2a9e-1d7b-4c1e-9a53-2b8f4e6d7a10", "custom_ui", "v0"));
    braze.serverSends(message);
    AppAgainstBackend.await(() -> ShadowToast.shownToastCount() > toasts);
    assertEquals("Promotion applied", ShadowToast.getTextOfLatestToast());
    // shown looks up a view by id under the decor view. The button checks below take a null result
    // to mean that no such button is shown.
    assertEquals("Quick start: $3 for 2 deliveries", ((TextView) AppAgainstBackend.shown(
        newsroom.getWindow().getDecorView(), R.id.appboy_dialog_message)).getText().toString());
    // the message has no buttons and shows none
    assertTrue(AppAgainstBackend.shown(newsroom.getWindow().getDecorView(), R.id.appboy_dialog_button_positive) == null
        && AppAgainstBackend.shown(newsroom.getWindow().getDecorView(), R.id.appboy_dialog_button_negative) == null);

    // the guarantee, not open, counts the job done after enrolment
    AppAgainstBackend.completeJob();
    // Whitespace is stripped so the pattern does not depend on JSON layout. The match needs a
    // "progress":1 somewhere after the guarantee's quoted id.
    String available = AppAgainstBackend.get("v2/courier/incentives/available");
    assertTrue(available, available.replaceAll("\\s", "").matches(".*\"" + WEEKEND_GUARANTEE + "\".*?\"progress\":1.*"));
  }
}
