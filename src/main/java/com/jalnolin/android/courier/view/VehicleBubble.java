/*
 * Shows a vehicle icon inside a frame that can be tinted, given a new image and raised with bottom
 * padding. Every constructor runs init, which inflates map_vehicle_bubble into this frame, binds
 * mImageVehicle and fetches UiUtil from the application component. The three setters depend on
 * those fields, so they work only once construction has finished.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.utils.UiUtil;

public class VehicleBubble extends FrameLayout {

    @Bind(R.id.image_vehicle) ImageView mImageVehicle;
    private UiUtil mUiUtil;

    public VehicleBubble(Context context) {
        super(context);
        init(context);
    }

    public VehicleBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public VehicleBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        final LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this FrameLayout and the
        // returned view is this frame itself.
        View view = inflater.inflate(R.layout.map_vehicle_bubble, this, true);
        ButterKnife.bind(this, view);
        mUiUtil = PMCApplication.getComponent(context)
                                .getUIUtil();
    }

    public void setVehicleColorResource(@ColorRes int colorId) {
        // The resource id is resolved to a color int and applied as a color filter, which tints
        // the current drawable rather than replacing it.
        mImageVehicle.setColorFilter(getResources().getColor(colorId));
    }

    public void setVehicleImageResource(@DrawableRes int resId) {
        mImageVehicle.setImageResource(resId);
    }

    public void setBottomPadding(int bottomPadDp) {
        // Callers pass dp, UiUtil converts the value to pixels, and only the bottom edge changes
        // while the other three paddings are kept.
        final int pad = mUiUtil.pixelFromDp(bottomPadDp);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), pad);
    }
}
