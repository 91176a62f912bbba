/*
 * A row showing the pickup name of a job. The constructor inflates next_work_item into the view
 * itself and binds the place-name field. It then stores the job, which never changes, and writes
 * its pickup display name into the row.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Job;

/**
 * View showing the pickup name of the next job.
 */
public class NextWorkItemLayout extends LinearLayout {

    @NonNull
    private final Job mJob;

    @Bind(R.id.place_name)
    TextView mPlaceName;

    public NextWorkItemLayout(@NonNull Context context, @NonNull Job job) {
        super(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing attachToRoot as true places the inflated children inside this layout; the view
        // returned is this layout itself.
        View view = inflater.inflate(R.layout.next_work_item, this, true);
        // Binding must come before setText below, since mPlaceName is null until it is bound.
        ButterKnife.bind(this, view);

        mJob = job;
        mPlaceName.setText(job.getPickupDisplayName());
    }

    /**
     * Returns the same job passed to the constructor.
     */
    @NonNull
    public Job getJob() {
        return mJob;
    }
}
