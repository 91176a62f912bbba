/*
 * Turns a ListView into a one-row button that the user confirms by swiping right. The constructor
 * wraps a one-item ArrayAdapter in a SwipeActionAdapter, attaches it to the list and installs a
 * listener that forwards right swipes to the registered OnSwipeListener. The mEnabled flag is read
 * by the row renderer, so setEnabled changes the list's enabled state and, after the refresh it
 * triggers, the row's colors and caret icon.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.wdullaer.swipeactionadapter.SwipeActionAdapter;
import com.wdullaer.swipeactionadapter.SwipeDirection;

public class SwipeButton {
    /**
     * Both thresholds are 0.25, so the normal and far right swipes share one threshold.
     */
    private static final float NORMAL_SWIPE_FRACTION = 0.25f;
    private static final float FAR_SWIPE_FRACTION = 0.25f;
    private final Context mContext;
    private final Resources mResources;
    private ListView mListView;
    private SwipeActionAdapter mSwipeActionAdapter;
    /**
     * Null until setOnSwipeListener is called; swipes before that are skipped by the null check in
     * onSwipe.
     */
    private OnSwipeListener mListener;
    private boolean mEnabled = true;

    public SwipeButton(Context context, ListView listView) {
        mContext = context;
        mListView = listView;
        mResources = mContext.getResources();
        initialize();
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mListener = listener;
    }

    public interface OnSwipeListener {
        void onSwipe();
    }

    private void initialize() {
        MyArrayAdapter mStringAdapter = new MyArrayAdapter(mContext);
        mStringAdapter.add(mContext.getString(R.string.confirm_dropoff_bottom_button_text));
        mSwipeActionAdapter = new SwipeActionAdapter(mStringAdapter);
        mSwipeActionAdapter.setListView(mListView);
        mListView.setAdapter(mSwipeActionAdapter);

        // Both right directions use the same background layout, so a normal and a far swipe look
        // alike.
        mSwipeActionAdapter.addBackground(SwipeDirection.DIRECTION_FAR_RIGHT, R.layout.swipe_button_right);
        mSwipeActionAdapter.addBackground(SwipeDirection.DIRECTION_NORMAL_RIGHT, R.layout.swipe_button_right);
        mSwipeActionAdapter.setFadeOut(true);
        mSwipeActionAdapter.setDimBackgrounds(false);
        mSwipeActionAdapter.setFixedBackgrounds(false);
        mSwipeActionAdapter.setNormalSwipeFraction(NORMAL_SWIPE_FRACTION);
        mSwipeActionAdapter.setFarSwipeFraction(FAR_SWIPE_FRACTION);
        mSwipeActionAdapter.setSwipeActionListener(new SwipeActionAdapter.SwipeActionListener() {
            @Override
            public boolean hasActions(int position, SwipeDirection direction) {
                return direction.isRight();
            }

            @Override
            public boolean shouldDismiss(int position, SwipeDirection direction) {
                // Returning false keeps the row in the list after a swipe, so the button stays in
                // place.
                return false;
            }

            @Override
            public void onSwipe(int[] position, SwipeDirection[] direction) {
                // The listener fires once for every right-direction entry in the batch, so a
                // single callback can call onSwipe more than once.
                for (SwipeDirection dir : direction) {
                    if ((dir == SwipeDirection.DIRECTION_NORMAL_RIGHT || dir == SwipeDirection.DIRECTION_FAR_RIGHT) &&
                            mListener != null) {
                        mListener.onSwipe();
                    }
                }
            }
        });
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
        mListView.setEnabled(enabled);
        // The refresh runs getView again so the row picks up the new mEnabled colors and icon.
        mSwipeActionAdapter.notifyDataSetChanged();
    }

    class MyArrayAdapter extends ArrayAdapter<String> {

        MyArrayAdapter(Context context) {
            super(context, R.layout.swipe_button, R.id.textview);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            Holder holder;
            // A new row is inflated by the superclass, which also fills in its text, and its bound
            // holder is cached in the tag; a recycled row reuses that holder.
            if (convertView == null) {
                convertView = super.getView(position, convertView, parent);
                holder = new Holder();
                ButterKnife.bind(holder, convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            // Styling runs on every call, new or recycled; for example, with mEnabled false the
            // row gets the grey background, disabled text color and disabled caret.
            convertView.setBackgroundColor(mResources.getColor(
                    mEnabled ? R.color.pm_green_primary : R.color.new_grey_5));
            holder.mText.setTextColor(mResources.getColor(mEnabled ? R.color.pm_white_primary :
                    R.color.pm_white_disabled));
            holder.mCaret.setImageResource(mEnabled ? R.drawable.ic_arrow_swipe_24 :
                    R.drawable.ic_arrow_swipe_24_disabled);
            return convertView;
        }

        class Holder {
            @Bind(R.id.textview)
            TextView mText;

            @Bind(R.id.caret)
            ImageView mCaret;
        }
    }
}
