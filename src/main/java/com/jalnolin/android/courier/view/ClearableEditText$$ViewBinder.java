/*
 * ButterKnife binder that finds ClearableEditText's child views by id, casts them into its fields,
 * and wires the clear button's click and the text field's editor action back to the target's
 * methods. unbind nulls the four fields.
 */
package com.jalnolin.android.courier.view;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class ClearableEditText$$ViewBinder<T extends ClearableEditText> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source; the quoted text names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.clearable_edittext_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.clearable_edittext_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.clear_button, "field 'mClearButton' and method 'onClearClicked'");
    target.mClearButton = finder.castView(view, R.id.clear_button, "field 'mClearButton'");
    // The debouncing listener drops clicks that arrive in quick succession, so onClearClicked runs
    // once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClearClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.clearable_text, "field 'mText' and method 'onEditorAction'");
    target.mText = finder.castView(view, R.id.clearable_text, "field 'mText'");
    ((TextView) view).setOnEditorActionListener(
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(
            TextView p0, int p1, KeyEvent p2) {
          // The target's return value decides whether the editor action counts as handled.
          return target.onEditorAction(p0, p1, p2);
        }
      });
    view = finder.findRequiredView(source, R.id.space_right, "field 'mSpaceRight'");
    target.mSpaceRight = finder.castView(view, R.id.space_right, "field 'mSpaceRight'");
  }

  @Override
  public void unbind(T target) {
    target.mLayout = null;
    target.mClearButton = null;
    target.mText = null;
    target.mSpaceRight = null;
  }
}
