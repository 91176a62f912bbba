/*
 * Builds earnings breakdown and total items as protos, binds them through CellDefaultAdapter and
 * CellDetailsAdapter, and reads back the resulting views by id. The adapters are driven by hand
 * (create a holder, then bind a position) without any RecyclerView, under one FrameLayout parent.
 * A click on a line's details link pushes that line's destination Screen into the PublishSubject
 * given to the adapter, and the test records what it emits. Binding one holder to an INFO line and
 * then to a plain line checks that a reused row has its details link hidden again.
 */
package com.jalnolin.android.courier.earnings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.earnings.v3.adapters.CellDefaultAdapter;
import com.jalnolin.android.courier.earnings.v3.adapters.CellDetailsAdapter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import messages.fleet.ui.Ui;
import messages.fleet.v3.Earnings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import rx.subjects.PublishSubject;

/**
 * The earnings rows of a group: breakdown lines (label and amount, with a details link for INFO
 * lines) and the total.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EarningsCellsTest {

    /**
     * Serves only as the parent for inflation and is never attached to a window.
     */
    private final FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());

    private static Ui.LabelValue label(String text) {
        return Ui.LabelValue.newBuilder().setText(text).build();
    }

    /**
     * Builds a CellDefault line whose label1 holds the name and label2 the amount, with the glyph
     * that decides whether a details link is shown.
     */
    private static Earnings.BreakdownList.Item line(String name, String amount, Earnings.Glyph glyph, Earnings.Screen destination) {
        return Earnings.BreakdownList.Item.newBuilder().setCellDefault(Earnings.CellDefault.newBuilder()
                .setLabel1(label(name)).setLabel2(label(amount)).setGlyph(glyph).setDestination(destination)).build();
    }

    /**
     * Assumes the view with that id is a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void breakdownLinesShowLabelAndAmountAndOnlyInfoLinesOpenTheirDetails() {
        Earnings.Screen tipDetails = Earnings.Screen.newBuilder().setKind(Earnings.Screen.Kind.ADJUSTMENT_DETAILS).build();
        List<Earnings.BreakdownList.Item> lines = Arrays.asList(
                line("Base pay", "$4.00", Earnings.Glyph.UNKNOWN_GLYPH, Earnings.Screen.getDefaultInstance()),
                line("Adjustment", "$1.50", Earnings.Glyph.INFO, tipDetails));
        PublishSubject<Earnings.Screen> clicks = PublishSubject.create();
        List<Earnings.Screen> opened = new ArrayList<>();
        // The subscription must come before the click, because a PublishSubject does not replay
        // earlier emissions.
        clicks.subscribe(opened::add);
        CellDefaultAdapter<Earnings.BreakdownList.Item> adapter = new CellDefaultAdapter<>(lines, clicks);

        // Both lines use view type 0, so either holder could display either line.
        RecyclerView.ViewHolder plain = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(plain, 0);
        RecyclerView.ViewHolder info = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(info, 1);

        assertEquals(2, adapter.getItemCount());
        assertEquals("Base pay", text(plain.itemView, R.id.title_text));
        assertEquals("$4.00", text(plain.itemView, R.id.sub_text));
        // A line with UNKNOWN_GLYPH shows no details link.
        assertEquals(View.GONE, plain.itemView.findViewById(R.id.details_affordance).getVisibility());
        assertEquals("$1.50", text(info.itemView, R.id.sub_text));
        View link = info.itemView.findViewById(R.id.details_affordance);
        assertEquals(View.VISIBLE, link.getVisibility());
        // performClick returns true only when a click listener is attached.
        assertTrue(link.performClick());
        // Only the INFO line's destination is emitted, once.
        assertEquals(Arrays.asList(tipDetails), opened);
    }

    @Test
    public void aRowScrolledBackIntoViewForAPlainLineHidesTheInfoLinesDetailsLink() {
        Earnings.Screen tipDetails = Earnings.Screen.newBuilder().setKind(Earnings.Screen.Kind.ADJUSTMENT_DETAILS).build();
        CellDefaultAdapter<Earnings.BreakdownList.Item> adapter = new CellDefaultAdapter<>(Arrays.asList(
                line("Adjustment", "$1.50", Earnings.Glyph.INFO, tipDetails),
                line("Base pay", "$4.00", Earnings.Glyph.UNKNOWN_GLYPH, Earnings.Screen.getDefaultInstance())),
                PublishSubject.create());

        // A single holder is bound to position 0 and then to position 1, the way the list reuses a
        // row during scrolling.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);
        // the list reuses the INFO line's row for the plain line
        adapter.onBindViewHolder(row, 1);

        assertEquals("Base pay", text(row.itemView, R.id.title_text));
        // The second bind must set the visibility back to GONE, or the INFO line's link would stay
        // on the plain line.
        assertEquals(View.GONE, row.itemView.findViewById(R.id.details_affordance).getVisibility());
    }

    @Test
    public void totalRowShowsLabelAmountAndDescription() {
        // label1, title and description map in turn to details_label, details_title and
        // details_description.
        Earnings.TotalGroup.Item total = Earnings.TotalGroup.Item.newBuilder().setCellDetails(Earnings.CellDetails.newBuilder()
                .setLabel1(label("Total")).setTitle(label("$5.50")).setDescription(label("2 deliveries"))).build();
        CellDetailsAdapter adapter = new CellDetailsAdapter(Arrays.asList(total), PublishSubject.create());

        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(row, 0);

        assertEquals("Total", text(row.itemView, R.id.details_label));
        assertEquals("$5.50", text(row.itemView, R.id.details_title));
        assertEquals("2 deliveries", text(row.itemView, R.id.details_description));
    }
}
