/*
 * Binds the title, list and bottom button of a ThrottleJobSupportItemFragment and routes their
 * events to its handler methods. A list item click calls onOptionClicked with the clicked row view
 * and its position, dropping the parent and the row id. The bottom button and the close view use
 * DebouncingOnClickListener, which ignores a second click arriving before the first has been
 * handled. The close view only triggers a method and has no field, so unbind clears three fields
 * and leaves the listeners on the views.
 */
package com.jalnolin.android.courier.job;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalnolin.android.courier.R;

public class ThrottleJobSupportItemFragment$$ViewBinder<T extends ThrottleJobSupportItemFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView' and method 'onOptionClicked'");
    target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onOptionClicked(p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.bottom_button, "field 'mBottomButton' and method 'onBottomButtonClick'");
    target.mBottomButton = finder.castView(view, R.id.bottom_button, "field 'mBottomButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClick();
      }
    });
    // The close view is looked up only to attach a listener and is not stored on the target.
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.mListView = null;
    target.mBottomButton = null;
  }
}
