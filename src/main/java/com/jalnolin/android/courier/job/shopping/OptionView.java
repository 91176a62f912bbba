/*
 * Creates a single text row for a shopping option. Its size and color depend on the list style,
 * and the text is struck through when the option is cancelled.
 */
package com.jalnolin.android.courier.job.shopping;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.R;

/*
 * Shopping option view
 */
public class OptionView extends RelativeLayout {

    private TextView mOptionText;

    /**
     * Private, so rows are created only through newInstance. The layout is inflated into this view
     * as its parent.
     */
    private OptionView(Context context) {
        super(context);
        inflate(getContext(), R.layout.item_option_layout, this);
        mOptionText = (TextView) findViewById(R.id.option_text);
    }

    public static View newInstance(Context context, CharSequence text, ShoppingListView.ShoppingListStyle shoppingListStyle, boolean isCanceled) {
        OptionView optionView = new OptionView(context);

        optionView.mOptionText.setText(text);
        UIUtil.setStrikeThru(optionView.mOptionText, isCanceled);

        if (shoppingListStyle == ShoppingListView.ShoppingListStyle.FULL) {
            // getDimension returns pixels, so the size is set in px units to avoid scaling it a
            // second time. Non-FULL styles use a smaller dimension and also get the option color.
            optionView.mOptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.option_complete));
        }
        else {
            optionView.mOptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.option_compressed));
            optionView.mOptionText.setTextColor(optionView.getContext().getResources().getColor(R.color.option_color));
        }
        return optionView;
    }
}
