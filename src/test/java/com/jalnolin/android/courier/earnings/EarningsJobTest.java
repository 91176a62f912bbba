package com.jalnolin.android.courier.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.onboarding.LaunchActivity;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import io.branch.referral.Branch;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A courier with no deliveries opens the earnings link and sees "No deliveries yet"; after two
 * jobs completed at the fleet backend stand-in, the earnings screen lists both with their pay and the
 * total. A link made at the link service with the earnings path opens earnings too; a link of its host that it never
 * made leaves the courier home.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class EarningsJobTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void earningsListTheCompletedJobs() throws Exception {
    AppAgainstBackend.logIn("gus@example.com", "secret");
    EarningsActivity empty = Robolectric.buildActivity(EarningsActivity.class,
        AppAgainstBackend.openLink("courier://earnings", EarningsActivity.class)).setup().get();
    TextView noDeliveries = empty.findViewById(R.id.no_retry_error_text);
    AppAgainstBackend.await(() -> noDeliveries.getVisibility() == View.VISIBLE);
    assertEquals("No deliveries yet", noDeliveries.getText().toString());

    AppAgainstBackend.completeJob();
    AppAgainstBackend.completeJob();
    EarningsActivity earnings = Robolectric.buildActivity(EarningsActivity.class,
        AppAgainstBackend.openLink("courier://earnings", EarningsActivity.class)).setup().get();
    View list = earnings.findViewById(R.id.earnings_list);
    List<String> texts = new ArrayList<>();
    AppAgainstBackend.await(() -> list.getVisibility() == View.VISIBLE && texts(list, texts).contains("Golden Noodle House"));
    assertTrue(texts.toString(), texts.containsAll(List.of("Total", "$19.75", "2 deliveries",
        "Corner Wine & Spirits", "$11.50", "Delivered to Sam K.", "Golden Noodle House", "$8.25", "Delivered to Alex R.")));
  }

  @Test
  public void aBranchLinkWithTheEarningsPathOpensEarnings() throws Exception {
    AppAgainstBackend.logIn("gus@example.com", "secret");
    // a link of the link host the service never made: once its session is answered, the courier is home, no further
    Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW,
        Uri.parse("https://link.courier.example/never-made"))).setup();
    AppAgainstBackend.await(() -> Branch.getInstance().getLatestReferringParams().has("+clicked_branch_link"));
    List<String> started = new ArrayList<>();
    for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
      started.add(next.getComponent().getClassName());
    }
    assertEquals(List.of(HomeActivity.class.getName()), started);

    // one made there with the earnings path opens earnings
    AppAgainstBackend.openLink(AppAgainstBackend.branchLink("{\"$deeplink_path\":\"earnings\"}"), EarningsActivity.class);
  }

  /** The texts shown under a view (the list's rows and the rows of their inner lists), in order, each laid out with room. */
  private static List<String> texts(View view, List<String> texts) {
    texts.clear();
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view instanceof TextView && view.getVisibility() == View.VISIBLE && view.getWidth() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
