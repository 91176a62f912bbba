/*
 * A row that displays one option's text and remembers a position number fixed at construction. The
 * constructor inflates option_row into the row, binds the name view and sets its text.
 * getOptionText reads the text back from that view rather than from a stored copy.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

/**
 * This view encapsulates an option row that displays text.
 */
public class OptionRowLayout extends LinearLayout {
    @Bind(R.id.option_name)
    TextView mOptionName;

    private final int mPosition;

    public OptionRowLayout(Context context, String optionText, int position) {
        super(context);
        // Given a parent, View.inflate attaches the layout to this row, so the returned root is
        // the row itself.
        View rootView = View.inflate(context, R.layout.option_row, this);
        ButterKnife.bind(this, rootView);
        mOptionName.setText(optionText);
        mPosition = position;
    }


    public int getPosition() {
        return mPosition;
    }

    public String getOptionText() {
        return mOptionName.getText().toString();
    }
}
