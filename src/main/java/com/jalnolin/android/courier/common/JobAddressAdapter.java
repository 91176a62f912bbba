/*
 * ArrayAdapter that shows each JobAddressViewModel in a JobAddressView with the map button hidden.
 * A tap on an address is passed to an optional item-click listener.
 */
package com.jalnolin.android.courier.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.job.JobAddressView;

import java.util.List;

public class JobAddressAdapter extends ArrayAdapter<JobAddressViewModel> {

    private final AdapterView.OnItemClickListener mOnClickListener;

    public JobAddressAdapter(Context context, List<JobAddressViewModel> objects, AdapterView.OnItemClickListener onClickListener) {
        super(context, R.layout.job_address_view_layout, objects);
        this.mOnClickListener = onClickListener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        // A recycled row is reused as is. Otherwise the container layout is inflated with no
        // parent, so the list's layout params are not applied at inflation.
        if (view == null) {
            view = ((LayoutInflater)getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.job_address_container, null);
        }

        final JobAddressView addressView = (JobAddressView) view.findViewById(R.id.job_address_view);

        final JobAddressViewModel viewModel = getItem(position);

        // The listener gets a null AdapterView, the address view as the clicked view, the row
        // position and an id of -1; with a null listener a tap does nothing.
        addressView.setJobAddress(false, viewModel, v -> {
            if (mOnClickListener != null) {
                mOnClickListener.onItemClick(null, addressView, position, -1);
            }
        }, null);
        addressView.setMapButtonVisibility(false);

        return view;
    }
}
