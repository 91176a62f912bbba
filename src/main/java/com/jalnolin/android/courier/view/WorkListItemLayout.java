/*
 * Builds one list row for a Job. The constructor inflates work_list_row into this layout, binds
 * the text and icon views, then shows the job's pickup display name beside a fixed business icon.
 * The Job never changes after construction, so list code can read it back with getJob.
 */
package com.jalnolin.android.courier.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.model.Job;

public class WorkListItemLayout extends LinearLayout {

    @Bind(R.id.place_name) TextView mPlaceName;
    @Bind(R.id.row_icon) ImageView mIcon;
    private final Job mJob;

    public WorkListItemLayout(Context context, Job job) {
        super(context);
        final LayoutInflater inflater = (LayoutInflater) context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.work_list_row, this, true);
        ButterKnife.bind(this, view);
        mJob = job;

        mPlaceName.setText(job.getPickupDisplayName());
        mIcon.setImageResource(R.drawable.icn_business);
    }

    public Job getJob() {
        return mJob;
    }
}
