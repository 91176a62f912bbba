package com.jalnolin.android.courier.job.shopping;

import com.jalnolin.android.courier.analytics.PMCMParticle;
import com.jalnolin.android.courier.job.JobActivity;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

import javax.inject.Inject;

/**
 * Old-generation receipt screen of the job flow (PMCComponent injects it).
 */
public class ReceiptActivity extends JobActivity {

    @Inject PMCMParticle mMParticle;

    @Override
    protected LoadingViewOverlay getLoadingView() {
        return null;
    }
}
