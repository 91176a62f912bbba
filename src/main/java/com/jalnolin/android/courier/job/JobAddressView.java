package com.jalnolin.android.courier.job;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.core.util.UIUtil;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.common.JobAddressViewModel;
import com.jalnolin.android.courier.utils.FontUtil;
import com.jalnolin.android.courier.utils.LocationUtil;

import javax.inject.Inject;

/** UI class representing job-relevant address information, including relevant functionailty. */
public class JobAddressView extends LinearLayout {

    @Bind(R.id.address_label)
    TextView mAddressLabel;

    @Bind(R.id.address_title)
    TextView mAddressTitle;

    @Bind(R.id.street_address)
    TextView mStreetAddress;

    @Bind(R.id.show_order_button)
    TextView mShowOrderButton;

    @Bind(R.id.job_notes)
    TextView mJobNotes;

    @Bind(R.id.btn_navigation)
    ImageButton mMapButton;

    @Bind(R.id.icon)
    View mIcon;

    @Inject
    FontUtil mFontUtil;

    @Inject
    LocationUtil mLocationUtil;

    public JobAddressView(Context context) {
        super(context);
        inflateViews();
    }

    public JobAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews();
    }

    /**
     * Both constructors call this. The layout must be inflated into this view before binding so
     * the bound ids exist, and injection must happen before setJobAddress uses mFontUtil.
     */
    private void inflateViews() {
        inflate(getContext(), R.layout.job_address_view_layout, this);
        ButterKnife.bind(this, this);
        PMCApplication.getComponent(getContext()).inject(this);
    }

    /** Sets the appropriate UI members for the provided job address information. */
    public void setJobAddress(boolean isDispatching, JobAddressViewModel viewModel,
            OnClickListener showOrderActionListener, OnClickListener mapActionListener) {
        // set address label and title
        mAddressLabel.setText(viewModel.mAddressLabel);
        mAddressTitle.setText(viewModel.mTitle);

        // set short address
        mStreetAddress.setText(viewModel.mJobAddress.shortAddress());

        // add show order button below address, if applicable
        if (!TextUtils.isEmpty(viewModel.mShowOrderButtonTitle)) {
            mShowOrderButton.setVisibility(View.VISIBLE);
            mShowOrderButton.setText(viewModel.mShowOrderButtonTitle);
            mShowOrderButton.setOnClickListener(showOrderActionListener);
        } else {
            mShowOrderButton.setVisibility(View.GONE);
        }

        // set options for a job address that hasn't been completed yet, such as icon and font
        if (viewModel.mIconType != JobAddressViewModel.IconType.COMPLETED) {
            mMapButton.setImageResource(R.drawable.ic_navigation_filled_24);
            mFontUtil.setTypefaceBold(getContext(), mAddressLabel);
            mFontUtil.setTypefaceBold(getContext(), mAddressTitle);
        }
        // for job addresses that have been completed
        else {
            mMapButton.setImageResource(R.drawable.ic_navigation_filled_24_disabled);
            mFontUtil.setTypefaceRegular(getContext(), mAddressLabel);
            mFontUtil.setTypefaceRegular(getContext(), mAddressTitle);
        }

        // set job notes
        String notes = viewModel.mJobAddress.notes;
        // Null or empty notes hide the notes view.
        if (TextUtils.isEmpty(notes)) {
            mJobNotes.setVisibility(View.GONE);
        } else {
            mJobNotes.setVisibility(View.VISIBLE);
            // Only dropoff notes are wrapped in the delivery-notes format string. Other notes are
            // shown as given.
            if (viewModel.mIsDropoff) {
                notes = String.format(getContext().getString(R.string.job_address_delivery_notes_format), notes);
            }
            mJobNotes.setText(notes);
        }

        // set map button click listener
        mMapButton.setOnClickListener(mapActionListener);

        // if in "dispatching mode", hide navigation etc. buttons
        if (isDispatching) {
            mMapButton.setVisibility(View.GONE);
            mShowOrderButton.setVisibility(View.GONE);
            mJobNotes.setVisibility(View.GONE);
        }

        // set state image icon
        mIcon.setVisibility(View.VISIBLE);
        switch (viewModel.mIconType) {
            // The icon is shown first. NO_ICON hides it, and the other cases swap the background.
            case NO_ICON:
                mIcon.setVisibility(View.GONE);
                break;
            case CURRENT:
                mIcon.setBackgroundResource(R.drawable.ic_current);
                break;
            case COMPLETED:
                mIcon.setBackgroundResource(R.drawable.ic_completed);
                break;
            case FUTURE:
                mIcon.setBackgroundResource(R.drawable.ic_next);
                break;
            default:
                break;
        }

        // The strike-through is set from mCanceled either way, so it is also removed when the view
        // is reused for an address that is not canceled.
        UIUtil.setStrikeThru(mAddressLabel, viewModel.mCanceled);
        UIUtil.setStrikeThru(mAddressTitle, viewModel.mCanceled);
        UIUtil.setStrikeThru(mStreetAddress, viewModel.mCanceled);
        UIUtil.setStrikeThru(mShowOrderButton, viewModel.mCanceled);
        UIUtil.setStrikeThru(mJobNotes, viewModel.mCanceled);
    }

    /** Convenience method to set the visibility of the map button. */
    public void setMapButtonVisibility(boolean val) {
        mMapButton.setVisibility(val ? View.VISIBLE : View.GONE);
    }

    /** Convenience method to hide the address label. */
    public void hideLabel() {
        mAddressLabel.setVisibility(View.GONE);
    }

    /** Convenience method to hide the show order button. */
    public void hideShowOrder() {
        mShowOrderButton.setVisibility(View.GONE);
    }
}
