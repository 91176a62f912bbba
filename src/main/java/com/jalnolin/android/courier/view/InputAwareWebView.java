/*
 * A WebView that reports only the first scroll change to a listener. onScrollChanged fires the
 * callback once and then sets mScrolledOnce, and setting a listener clears that flag so the next
 * scroll fires again.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class InputAwareWebView extends WebView {

    private FirstScrollListener mScrollListener;
    private boolean mScrolledOnce;

    public interface FirstScrollListener {
        void onFirstScroll();
    }

    public InputAwareWebView(Context context) {
        super(context);
    }

    public InputAwareWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputAwareWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFirstScrollListener(FirstScrollListener scrollListener) {
        mScrolledOnce = false;
        mScrollListener = scrollListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, a scroll leaves the flag false, so a listener attached later still
        // sees the next scroll.
        if (!mScrolledOnce && mScrollListener != null) {

            mScrolledOnce = true;
            mScrollListener.onFirstScroll();
        }
    }
}
