/*
 * Checks that FleetFiveCNAWorksheetAdapter binds a header item's text into the header row, using a
 * RecyclerView laid out in a bare activity.
 */
package com.jalnolin.android.courier.fleetfivesheet;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.android.courier.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The undeliverable (CNA) worksheet's header row shows its text. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CNAWorksheetHeaderTest {

  @Test
  public void theHeaderRowShowsItsText() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView list = new RecyclerView(activity);
    list.setLayoutManager(new LinearLayoutManager(activity));
    list.setAdapter(new FleetFiveCNAWorksheetAdapter(
        Collections.singletonList(new FleetFiveCNAWorksheetHeader("Return the order", null)), null));
    activity.setContentView(list);
    // RecyclerView creates its rows only during layout. measure(0, 0) leaves both directions
    // unspecified and layout gives a 1080 by 1920 area, so child 0 is the header row.
    list.measure(0, 0);
    list.layout(0, 0, 1080, 1920);

    assertEquals("Return the order",
        ((TextView) list.getChildAt(0).findViewById(R.id.header_text)).getText().toString());
  }
}
