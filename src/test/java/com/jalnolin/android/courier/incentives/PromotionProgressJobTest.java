package com.jalnolin.android.courier.incentives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The fleet backend stand-in's promotion "$3 bonus for 2 deliveries" counts the courier's
 * completed jobs: after one job, its link opens the promotion's screen with its whole title, its tabs' words, the
 * progress 1 of 2 with its bar filled and the job in its earnings list (each word laid out with room).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class PromotionProgressJobTest {

  @After
  public void stop() {
    AppAgainstBackend.backend().stop();
  }

  @Test
  public void promotionShowsTheProgressOfTheCompletedJobs() throws Exception {
    AppAgainstBackend.logIn("hal@example.com", "secret");
    AppAgainstBackend.completeJob();
    IncentiveDetailsActivity details = Robolectric.buildActivity(IncentiveDetailsActivity.class,
        AppAgainstBackend.openLink("courier://incentives?uuid=5f0c2a9e-1d7b-4c1e-9a53-2b8f4e6d7a10",
            IncentiveDetailsActivity.class)).setup().get();
    List<String> texts = new ArrayList<>();
    AppAgainstBackend.await(() -> texts(details.getWindow().getDecorView(), texts).contains("1 of 2"));
    assertTrue(texts.toString(), texts.containsAll(List.of("$3 bonus for 2 deliveries", "Details", "Progress")));
    // the title's first line lies below the toolbar, not under it
    View title = details.findViewById(R.id.header_title);
    assertTrue(((View) title.getParent()).getTop() + title.getTop() >= details.findViewById(R.id.toolbar).getBottom());
    // the Progress tab shows the promotion's earnings list: the delivery that counted
    AppAgainstBackend.click(((TabLayout) details.findViewById(R.id.details_tab_layout)).getTabAt(1).view);
    View list = details.findViewById(R.id.earnings_list);
    AppAgainstBackend.await(() -> list.getVisibility() == View.VISIBLE && texts(laidOut(list), texts).contains("Golden Noodle House"));
    assertTrue(texts.toString(), texts.containsAll(List.of("$8.25", "Delivered to Alex R.")));
    // its bar fills 1 of the condition's limit, 10, in green (without a colour it drew no fill)
    ProgressBar bar = details.findViewById(R.id.incentive_progress_bar).findViewById(R.id.progress_bar);
    assertEquals(1000, ((LayerDrawable) bar.getProgressDrawable()).findDrawableByLayerId(android.R.id.progress).getLevel());
    assertEquals(details.getColor(R.color.fleet_five_green), bar.getProgressTintList().getDefaultColor());
  }

  private static View laidOut(View view) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    return view;
  }

  private static List<String> texts(View view, List<String> texts) {
    texts.clear();
    collect(view, texts);
    return texts;
  }

  private static void collect(View view, List<String> texts) {
    if (view instanceof TextView && view.getWidth() > 0) {
      texts.add(((TextView) view).getText().toString());
    } else if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        collect(((ViewGroup) view).getChildAt(i), texts);
      }
    }
  }
}
