/*
 * A row showing a label and a status text. Every constructor inflates the row layout into this
 * view, binds the two text views and sets both texts, so setLabel and setStatus work at any point
 * after construction. The package-private constructor supplies the texts. The other two pass null,
 * which leaves both texts empty.
 */
package com.jalnolin.android.courier.account;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class AccountPreferenceItemLayout extends LinearLayout {

    @Bind(R.id.label)
    TextView mLabel;

    @Bind(R.id.status)
    TextView mStatus;

    public AccountPreferenceItemLayout(Context context) {
        super(context);
        initialize(context, null, null);
    }

    public AccountPreferenceItemLayout(Context context, AttributeSet attrs) {
        // attrs go only to the superclass. No label or status is read from XML, so a row declared
        // in a layout stays blank until setLabel and setStatus are called.
        super(context, attrs);
        initialize(context, null, null);
    }

    AccountPreferenceItemLayout(Context context, String label, String status) {
        super(context);
        initialize(context, label, status);
    }

    private void initialize(Context context, String label, String status) {
        LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot set to true, the inflated children go inside this layout, and the
        // returned root is this view itself, which bind then searches.
        View rootView = inflater.inflate(R.layout.account_preference_item, this, true);
        ButterKnife.bind(this, rootView);
        setLabel(label);
        setStatus(status);
    }

    void setLabel(String label) {
        mLabel.setText(label);
    }

    void setStatus(String status) {
        mStatus.setText(status);
    }
}
