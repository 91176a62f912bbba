/*
 * Binds four views from the activity's layout to the matching fields of a JobShoppingListActivity,
 * looking each one up by resource id and casting it to the field's type. bind fills the fields and
 * unbind clears them, so the activity's view fields are only usable between those two calls.
 */
package com.jalnolin.android.courier.job.shopping;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.view.LoadingViewOverlay;
import com.jalnolin.android.courier.view.Operator;

public class JobShoppingListActivity$$ViewBinder<T extends JobShoppingListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required, and the quoted field name is passed along so that a
   * missing or wrongly typed view can be reported by the field it was meant for. The result of
   * each lookup is cast to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_list_view, "field 'mShoppingList'");
    target.mShoppingList = finder.castView(view, R.id.shopping_list_view, "field 'mShoppingList'");
    view = finder.findRequiredView(source, R.id.shopping_list_loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.shopping_list_loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.operator, "field 'mOperator'");
    target.mOperator = finder.castView(view, R.id.operator, "field 'mOperator'");
    view = finder.findRequiredView(source, R.id.done_button, "field 'mDoneButton'");
    target.mDoneButton = finder.castView(view, R.id.done_button, "field 'mDoneButton'");
  }

  /**
   * Setting every bound field back to null means the target no longer holds its views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mShoppingList = null;
    target.mLoadingView = null;
    target.mOperator = null;
    target.mDoneButton = null;
  }
}
