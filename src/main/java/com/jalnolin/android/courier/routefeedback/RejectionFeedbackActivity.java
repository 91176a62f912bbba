/*
 * Screen that asks for a rejection reason. onCreate binds the views and hands control to the
 * injected presenter, which calls back setupView with the reasons. A null or empty list closes the
 * screen at once. Picking a reason enables submit and stores the reason in the presenter. Submit
 * hides the keyboard and passes the comment text to the presenter, which then finishes the
 * activity.
 */
package com.jalnolin.android.courier.routefeedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.core.json.JsonParcel;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.model.DispatchFeedbackCategory;
import com.jalnolin.android.courier.model.Event;

import java.util.List;

import javax.inject.Inject;

public class RejectionFeedbackActivity extends BasePostmateActivity implements FeedBackRadioListener, RejectionFeedbackScreen {

    @Bind(R.id.feedback_radio_layout)
    FeedBackRadioLayout mFeedbackLayout;

    @Inject
    RejectionFeedbackPresenter mPresenter;

    @Bind(R.id.submit_button)
    Button mSubmitButton;

    @Override
    public void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        setContentView(R.layout.activity_rejection_reasons);
        ButterKnife.bind(this);
        // The presenter must be called after binding, because it calls setupView, which uses
        // mFeedbackLayout.
        mPresenter.onCreate();
    }

    @Override
    public void setupView(List<DispatchFeedbackCategory> rejectionReasons) {
        if(rejectionReasons != null && !rejectionReasons.isEmpty()) {
            // The type is null, since this screen sets up only one group.
            mFeedbackLayout.setUpRadioGroup(rejectionReasons, this, null);
        } else {
            finishActivity();
        }
    }

    @Override
    public void validClick(DispatchFeedbackCategory dispatchFeedbackCategory, String type) {
        mSubmitButton.setEnabled(true);
        mPresenter.setCurrentDispatchFeedbackReason(dispatchFeedbackCategory);
    }

    @Override
    public void finishActivity() {
        RejectionFeedbackActivity.this.finish();
    }

    @OnClick(R.id.submit_button)
    public void onSubmitClick(){
        hideSoftKeyboard();
        mPresenter.onSubmit(mFeedbackLayout.getEditTextString());
    }

    /**
     * Back presses are ignored, so the screen closes only through submit or an empty reason list.
     */
    @Override
    public void onBackPressed() {
    }

    public static Intent getStartActivityIntent(Context context, Event event) {
        final Intent intent = new Intent(context, RejectionFeedbackActivity.class);
        JsonParcel<Event> eventJsonParcel = new JsonParcel<>(event, Event.class);
        // The event travels as a JsonParcel extra under the "event_parcel" key.
        intent.putExtra("event_parcel", eventJsonParcel);
        return intent;
    }
}
