package com.jalnolin.android.courier.events;

import static com.jalnolin.android.courier.AppAgainstBackend.click;

import com.jalnolin.android.courier.AppAgainstBackend;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.waypoint.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * J5, J15: a courier in the fleet backend stand-in's event streaming segment opens the gRPC Events stream; the offer
 * made when the courier goes online on the home screen comes over it (no push, no REST events fetch) and shows as the
 * offer card, and the app's EventAcks clear it at the backend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppAgainstBackend.class)
public class EventStreamingTest {
  private final List<ServiceController<?>> services = new ArrayList<>();

  @After
  public void stop() {
    AppAgainstBackend.closeHome(services);
  }

  @Test
  public void offerArrivesOverTheStream() throws Exception {
    HomeActivity home = AppAgainstBackend.openHome("stream@example.com", services).get();
    click(home.findViewById(R.id.idle_action_button));
    AppAgainstBackend.await(() -> home.findViewById(R.id.skip_button) != null && home.findViewById(R.id.skip_button).isShown());
    // the app acked the offer it got, and the backend no longer holds it
    AppAgainstBackend.await(() -> {
      try {
        return !AppAgainstBackend.get("v2/courier/events").contains("MATCH_CREATED");
      } catch (Exception e) {
        throw new IllegalStateException(e);
      }
    });
  }
}
