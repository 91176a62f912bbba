package com.jalnolin.android.courier.job;

import android.support.annotation.NonNull;

import com.jalnolin.android.courier.model.Job;

/** Callback interface for notifying when a job was updated. */
public interface JobUpdatedAction {

    /** Called whenever a job's state has changed. */
    void onJobStateUpdated(@NonNull Job job);
}
