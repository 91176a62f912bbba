/*
 * A compound view that shows a title next to a check image. init inflates item_checklist into this
 * frame and binds the two child views. It then reads the title, enabled flag, the checked and
 * unchecked image resources and the initial checked state from XML attributes, and applies that
 * state. Each public setter ends with update, which redraws the view and requests a new layout.
 */
package com.jalnolin.android.courier.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnolin.android.courier.R;

/**
 * A view that displays a check with a title.
 */
public class CheckListItem extends FrameLayout {
    private static final String TAG = CheckListItem.class.getSimpleName();

    TextView mTitle;
    ImageView mImage;
    private int mUncheckedSrc;
    private int mCheckedSrc;
    private boolean mIsChecked;

    public CheckListItem(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public CheckListItem(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr, 0, 0);
    }

    public CheckListItem(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr, defStyleAttr, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckListItem(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
        init(context, attr, defStyleAttr, defStyleRes);
    }

    /**
     * Every constructor calls this; the four-argument one needs Lollipop. Image resource ids
     * default to -1, meaning no image for that state.
     */
    public void init(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.item_checklist, this, true);

        mTitle = (TextView) itemView.findViewById(R.id.title);
        mImage = (ImageView) itemView.findViewById(R.id.image);

        TypedArray attributes = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.CheckListItem, defStyleAttr, defStyleRes);
        try {
            // indices into R.styleable.CheckListItem
            mTitle.setText(attributes.getString(R.styleable.CheckListItem_checkListItemTitle));
            setEnabled(attributes.getBoolean(R.styleable.CheckListItem_checkListItemEnabled, true));
            mUncheckedSrc = attributes.getResourceId(R.styleable.CheckListItem_checkListItemUncheckedSrc, -1);
            mCheckedSrc = attributes.getResourceId(R.styleable.CheckListItem_checkListItemCheckedSrc, -1);
            mIsChecked = attributes.getBoolean(R.styleable.CheckListItem_checkListItemChecked, false);
            // Must run after both image ids are read, because setCheckedInternal picks its image
            // from them.
            setCheckedInternal(mIsChecked);
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            attributes.recycle();
        }
        // The item takes no clicks itself; callers change its state through setChecked.
        setClickable(false);
        update();
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        update();
    }

    public void setTitle(int id) {
        mTitle.setText(id);
        update();
    }

    public boolean isChecked() {
        return mIsChecked;
    }

    public void setChecked(boolean isChecked) {
        setCheckedInternal(isChecked);
        update();
    }

    /**
     * Picks the image for the state, or hides it if that state has no image. For example,
     * checked=true with mCheckedSrc=-1 sets the image to GONE. The title is enabled only while
     * unchecked.
     */
    private void setCheckedInternal(boolean isChecked) {
        mImage.setVisibility(View.VISIBLE);
        if (isChecked && mCheckedSrc != -1) {
            mImage.setImageResource(mCheckedSrc);
        } else if (!isChecked && mUncheckedSrc != -1) {
            mImage.setImageResource(mUncheckedSrc);
        } else {
            mImage.setVisibility(View.GONE);
        }
        mTitle.setEnabled(!isChecked);
        mIsChecked = isChecked;
    }

    private void update() {
        this.invalidate();
        this.requestLayout();
    }
}
