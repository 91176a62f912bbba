/*
 * Single-method callback that hands a Job to its implementer.
 */
package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.model.Job;

public interface JobListener {
    void onJobSync(Job job);
}
