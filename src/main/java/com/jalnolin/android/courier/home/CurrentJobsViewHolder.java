/*
 * Card view holder that shows the courier's current jobs and hands clicks and lifecycle events to
 * an injected presenter. The presenter drives the view through the screen methods: it clears the
 * job rows, sets a title, adds job or next-job rows, or shows the waiting panel. Tapping a job row
 * goes back to the presenter, which can call startJobActivity to open job progress for that job's
 * uuid.
 */
package com.jalnolin.android.courier.home;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.ActivityModule;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.progress.JobProgressActivity;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.view.NextWorkItemLayout;
import com.jalnolin.android.courier.view.WorkListItemLayout;

import javax.inject.Inject;

public class CurrentJobsViewHolder extends CardViewHolder
        implements View.OnClickListener, CurrentJobsCardScreen {
    /**
     * Children before this index stay in the body layout when the job rows are cleared.
     */
    private static final int JOBS_VIEW_BEGIN_OFFSET = 3;

    @Bind(R.id.current_jobs_body_layout)
    LinearLayout mBodyLayout;

    @Inject
    CurrentJobsPresenter mCurrentJobsPresenter;
    @Bind(R.id.waiting_for_job_layout)
    LinearLayout mWaitingForJobLayout;
    @Bind(R.id.current_jobs_title)
    TextView mTitle;
    private final Context mContext;

    CurrentJobsViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mContext = itemView.getContext();
    }

    /**
     * Injection happens here, not in the constructor, so this must run before onViewAttached,
     * onViewRecycled or onResume, which all use the presenter. The hosting context must be an
     * AppCompatActivity for the cast to succeed.
     */
    void bindViewHolder() {
        PMCApplication.getComponent(mContext)
                .plus(new ActivityModule(this, (AppCompatActivity) mContext))
                .inject(this);

        mCurrentJobsPresenter.bindViewHolder();
    }

    void onViewAttached() {
        mCurrentJobsPresenter.onViewAttached();
    }

    void onViewRecycled(){
        mCurrentJobsPresenter.onViewRecycled();
    }

    @Override
    public void onResume() {
        mCurrentJobsPresenter.onViewAttached();
    }

    @Override
    public void onRefresh() {
        // no-op
    }

    @Override
    public void removeJobsViews() {
        mWaitingForJobLayout.setVisibility(View.GONE);
        // Removes every child from index three onward: with five children, the two at indexes
        // three and four are removed.
        mBodyLayout.removeViews(JOBS_VIEW_BEGIN_OFFSET, mBodyLayout.getChildCount() - JOBS_VIEW_BEGIN_OFFSET);
    }

    @Override
    public void setJobsTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void addJobView(@NonNull Job job) {
        WorkListItemLayout workListItem = new WorkListItemLayout(mContext, job);
        workListItem.setOnClickListener(this);
        mBodyLayout.addView(workListItem);
    }

    @Override
    public void addNextJobView(@NonNull Job job) {
        mBodyLayout.addView(new NextWorkItemLayout(mContext, job));

    }

    @Override
    public void showWaitingForJob() {
        mWaitingForJobLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void startJobActivity(String uuid) {
        Intent jobProgressIntent = new Intent(mContext, JobProgressActivity.class);
        jobProgressIntent.putExtra("jobuuid", uuid);
        mContext.startActivity(jobProgressIntent);
    }

    @Override
    public void onClick(View v) {
        // Only rows added by addJobView get this listener, so the cast holds; next-job rows are
        // not clickable here.
        WorkListItemLayout item = (WorkListItemLayout) v;
        mCurrentJobsPresenter.onJobClicked(item.getJob());
    }
}
