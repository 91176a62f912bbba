/*
 * Shows the intro layout and passes next-button taps and back presses to the injected presenter,
 * which closes the screen by calling finishActivity.
 */
package com.jalnolin.android.courier.capabilities;

import android.os.Bundle;

import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;

import javax.inject.Inject;

/**
 * Introduces the vehicle selection screen; its next button opens it.
 */
public class VehicleIntroActivity extends BasePostmateActivity implements VehicleIntroScreen {

    @Inject
    VehicleIntroPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vehicle_intro);
        findViewById(R.id.next_button).setOnClickListener(v -> mPresenter.onNextClick());
    }

    @Override
    public void onBackPressed() {
        // The presenter is told of the back press before the inherited back handling runs.
        mPresenter.onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void finishActivity() {
        finish();
    }
}
