package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.R;

/**
 * This class is responsible for displaying the text of a substitution.
 */
public class SubstitutionView extends RelativeLayout {

    private final TextView mSubText;

    /**
     * Create a fresh substitution view -- with no text string
     */
    private SubstitutionView(Context context) {
        // Private; instances are built through newInstance. Inflating with this view as root puts
        // the layout inside it, which is why substitution_text can be found here.
        super(context);
        // Load the substitution item template
        inflate(getContext(), R.layout.substitution_layout, this);
        // grab string view field
        mSubText = (TextView) findViewById(R.id.substitution_text);
    }

    /**
     * Creates a substitution view showing the given string.
     * All this code is responsible for is managing sizing and formatting the
     * substitution's text view.
     * @param parent context used to create the view
     * @param stringToDisplay string to load to self
     * @param style decides the text size
     * @param addStrikeThru adds strike-through to the text if true.
     * @return new substitution view instance
     */
    public static View newInstance(Context parent, String stringToDisplay,
                                   ShoppingListView.ShoppingListStyle style,
                                   boolean addStrikeThru) {
        SubstitutionView subView = new SubstitutionView(parent);
        subView.mSubText.setText(stringToDisplay);
        // Called with the flag either way, so strike-through is explicitly set or cleared.
        UIUtil.setStrikeThru(subView.mSubText, addStrikeThru);

        // getDimension already returns density-scaled pixels, so the size is set in PX. The
        // default SP unit would scale it again: 14sp at scale 2 is 28px, and read as 28sp it would
        // draw at 56px.
        if (style == ShoppingListView.ShoppingListStyle.FULL)
            subView.mSubText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    parent.getResources().getDimension(R.dimen.option_complete)
            );
        else
            subView.mSubText.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX,
                    parent.getResources().getDimension(R.dimen.option_compressed)
            );
        return subView;
    }
}
