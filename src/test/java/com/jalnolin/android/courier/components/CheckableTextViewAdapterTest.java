/*
 * Checks the rows of CheckableTextViewAdapter after addSeparator splits them into sections. row()
 * builds each view fresh by passing a null convertView. background() reads, through Robolectric's
 * shadow, the drawable resource the checkable text view's background was created from. In a
 * section the first row gets the top background, the last the bottom one and any between the
 * center one, while a section of a single row gets the fully rounded one.
 */
package com.jalnolin.android.courier.components;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import com.jalnolin.android.courier.R;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** How the checkable list splits its rows into sections and rounds each section's corners. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CheckableTextViewAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private View row(CheckableTextViewAdapter<String> adapter, int position) {
        return adapter.getView(position, null, new FrameLayout(context));
    }

    private int background(View row) {
        View checkable = row.findViewById(R.id.checkable_textview);
        return shadowOf(checkable.getBackground()).getCreatedFromResId();
    }

    @Test
    public void aSeparatorStartsANewSectionWithAGapAndRoundedEnds() {
        CheckableTextViewAdapter<String> adapter =
                new CheckableTextViewAdapter<>(context, Arrays.asList("a", "b", "c", "d", "e"));
        // A separator at position 2 splits five rows into sections 0–1 and 2–4. Row 1 thus ends
        // the first section with the bottom background, and row 2 starts the second with the top
        // one.
        adapter.addSeparator(2);

        assertEquals(R.drawable.text_field_top_background, background(row(adapter, 0)));
        assertEquals(R.drawable.text_field_bottom_background, background(row(adapter, 1)));
        assertEquals(R.drawable.text_field_top_background, background(row(adapter, 2)));
        assertEquals(R.drawable.text_field_center_background, background(row(adapter, 3)));
        assertEquals(R.drawable.text_field_bottom_background, background(row(adapter, 4)));

        // Only the row that starts a new section shows its separator view.
        assertEquals(View.GONE, row(adapter, 1).findViewById(R.id.separator).getVisibility());
        assertEquals(View.VISIBLE, row(adapter, 2).findViewById(R.id.separator).getVisibility());
    }

    @Test
    public void aRowAloneInItsSectionIsRoundedAllAround() {
        CheckableTextViewAdapter<String> adapter =
                new CheckableTextViewAdapter<>(context, Arrays.asList("a", "b"));
        // A separator at 1 leaves two sections of one row each, so both rows get
        // checkable_textview_background.
        adapter.addSeparator(1);

        assertEquals(R.drawable.checkable_textview_background, background(row(adapter, 0)));
        assertEquals(R.drawable.checkable_textview_background, background(row(adapter, 1)));
    }
}
