// Stand-in for swipeactionadapter's com.wdullaer.swipeactionadapter.SwipeActionAdapter (the registry does not serve swipeactionadapter): wraps a ListView adapter so rows can be swiped sideways over a background.
package com.wdullaer.swipeactionadapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.EnumMap;
import java.util.Map;

public class SwipeActionAdapter extends BaseAdapter {

    public interface SwipeActionListener {
        boolean hasActions(int position, SwipeDirection direction);

        boolean shouldDismiss(int position, SwipeDirection direction);

        void onSwipe(int[] position, SwipeDirection[] direction);
    }

    private final BaseAdapter adapter;
    private final Map<SwipeDirection, Integer> backgrounds = new EnumMap<>(SwipeDirection.class);
    private ListView listView;
    private SwipeActionListener listener;
    private boolean fadeOut;
    private boolean dimBackgrounds;
    private boolean fixedBackgrounds;
    private float normalSwipeFraction = 0.25f;
    private float farSwipeFraction = 0.5f;

    public SwipeActionAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @SuppressLint("ClickableViewAccessibility")
    public SwipeActionAdapter setListView(ListView listView) {
        this.listView = listView;
        listView.setOnTouchListener(new SwipeTouchListener());
        return this;
    }

    public SwipeActionAdapter addBackground(SwipeDirection direction, int layoutId) {
        backgrounds.put(direction, layoutId);
        return this;
    }

    public SwipeActionAdapter setFadeOut(boolean fadeOut) {
        this.fadeOut = fadeOut;
        return this;
    }

    public SwipeActionAdapter setDimBackgrounds(boolean dimBackgrounds) {
        this.dimBackgrounds = dimBackgrounds;
        return this;
    }

    public SwipeActionAdapter setFixedBackgrounds(boolean fixedBackgrounds) {
        this.fixedBackgrounds = fixedBackgrounds;
        return this;
    }

    public SwipeActionAdapter setNormalSwipeFraction(float normalSwipeFraction) {
        this.normalSwipeFraction = normalSwipeFraction;
        return this;
    }

    public SwipeActionAdapter setFarSwipeFraction(float farSwipeFraction) {
        this.farSwipeFraction = farSwipeFraction;
        return this;
    }

    public SwipeActionAdapter setSwipeActionListener(SwipeActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only these four calls reach the wrapped adapter: view types, stable ids and per-row enabled
     * state keep BaseAdapter's defaults in this stub, whereas the library's adapter passes them
     * through to the adapter it wraps.
     */
    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
        super.notifyDataSetChanged();
    }

    /** Each row is a frame: the backgrounds (hidden until swiped) under the wrapped adapter's view. */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : new SwipeRow(parent);
        row.setContent(adapter.getView(position, row.content, row));
        return row;
    }

    private SwipeDirection directionFor(float dx, int width) {
        float fraction = width == 0 ? 0 : Math.abs(dx) / width;
        if (fraction >= farSwipeFraction && backgrounds.containsKey(dx > 0 ? SwipeDirection.DIRECTION_FAR_RIGHT : SwipeDirection.DIRECTION_FAR_LEFT)) {
            return dx > 0 ? SwipeDirection.DIRECTION_FAR_RIGHT : SwipeDirection.DIRECTION_FAR_LEFT;
        }
        if (fraction >= normalSwipeFraction) {
            return dx > 0 ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
        }
        return SwipeDirection.DIRECTION_NEUTRAL;
    }

    private class SwipeRow extends FrameLayout {
        private final Map<SwipeDirection, View> backgroundViews = new EnumMap<>(SwipeDirection.class);
        private View content;

        SwipeRow(ViewGroup parent) {
            super(parent.getContext());
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            for (Map.Entry<SwipeDirection, Integer> entry : backgrounds.entrySet()) {
                View background = inflater.inflate(entry.getValue(), this, false);
                background.setVisibility(INVISIBLE);
                addView(background);
                backgroundViews.put(entry.getKey(), background);
            }
        }

        void setContent(View view) {
            if (view != content) {
                if (content != null) {
                    removeView(content);
                }
                content = view;
                addView(view);
            }
            view.setTranslationX(0);
            view.setAlpha(1);
            showBackground(SwipeDirection.DIRECTION_NEUTRAL);
        }

        void move(float dx) {
            content.setTranslationX(dx);
            if (fadeOut) {
                content.setAlpha(Math.max(0, 1 - Math.abs(dx) / getWidth()));
            }
            SwipeDirection direction = directionFor(dx, getWidth());
            if (direction == SwipeDirection.DIRECTION_NEUTRAL && dx != 0) {
                direction = dx > 0 ? SwipeDirection.DIRECTION_NORMAL_RIGHT : SwipeDirection.DIRECTION_NORMAL_LEFT;
            }
            showBackground(direction);
            View background = backgroundViews.get(direction);
            if (background != null) {
                background.setTranslationX(fixedBackgrounds ? 0 : dx - Math.signum(dx) * getWidth());
                background.setAlpha(dimBackgrounds && directionFor(dx, getWidth()) == SwipeDirection.DIRECTION_NEUTRAL ? 0.5f : 1f);
            }
        }

        void showBackground(SwipeDirection direction) {
            for (Map.Entry<SwipeDirection, View> entry : backgroundViews.entrySet()) {
                entry.getValue().setVisibility(entry.getKey() == direction ? VISIBLE : INVISIBLE);
            }
        }

        void reset() {
            content.animate().translationX(0).alpha(1).withEndAction(() -> showBackground(SwipeDirection.DIRECTION_NEUTRAL));
        }

        void dismiss(float dx) {
            content.animate().translationX(Math.signum(dx) * getWidth()).alpha(0);
        }
    }

    private class SwipeTouchListener implements View.OnTouchListener {
        private SwipeRow row;
        private int position = ListView.INVALID_POSITION;
        private float downX;
        private float dx;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    row = null;
                    dx = 0;
                    downX = event.getX();
                    position = listView.pointToPosition((int) event.getX(), (int) event.getY());
                    if (position != ListView.INVALID_POSITION) {
                        View child = listView.getChildAt(position - listView.getFirstVisiblePosition());
                        if (child instanceof SwipeRow) {
                            row = (SwipeRow) child;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    if (row == null || !listView.isEnabled()) {
                        return false;
                    }
                    dx = event.getX() - downX;
                    row.move(dx);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (row == null) {
                        return false;
                    }
                    SwipeDirection direction = event.getActionMasked() == MotionEvent.ACTION_UP
                            ? directionFor(dx, row.getWidth()) : SwipeDirection.DIRECTION_NEUTRAL;
                    boolean act = direction != SwipeDirection.DIRECTION_NEUTRAL && listener != null
                            && listener.hasActions(position, direction);
                    if (act && listener.shouldDismiss(position, direction)) {
                        row.dismiss(dx);
                    } else {
                        row.reset();
                    }
                    if (act) {
                        listener.onSwipe(new int[]{position}, new SwipeDirection[]{direction});
                    }
                    row = null;
                    return dx != 0;
                default:
                    return false;
            }
        }
    }
}
