/*
 * Connects a SwipeButton row holder to its views: bind looks up the caret and text views in the
 * given source and stores them in the holder, and unbind sets both fields back to null.
 */
package com.jalnolin.android.courier.view.dropoffdetailsbottomsheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;

public class SwipeButton$MyArrayAdapter$Holder$$ViewBinder<T extends SwipeButton.MyArrayAdapter.Holder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted field name labels the view in the message reported when the lookup or the
        // cast fails.
        view = finder.findRequiredView(source, R.id.caret, "field 'mCaret'");
        target.mCaret = finder.castView(view, R.id.caret, "field 'mCaret'");
        view = finder.findRequiredView(source, R.id.textview, "field 'mText'");
        target.mText = finder.castView(view, R.id.textview, "field 'mText'");
    }

    @Override
    public void unbind(T target) {
        target.mCaret = null;
        target.mText = null;
    }
}
