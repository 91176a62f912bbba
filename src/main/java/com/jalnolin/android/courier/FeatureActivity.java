/*
 * Screen for one Feature passed as the serializable "FEATURE" extra. It shows the feature's title
 * and description and a switch. Clicks on the switch go to the injected presenter, and the
 * presenter drives or reads the switch through the FeatureScreen methods. A missing extra shows an
 * error toast and finishes before the presenter is touched.
 */
package com.jalnolin.android.courier;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.model.Feature;

import javax.inject.Inject;

public class FeatureActivity extends BasePostmateActivity implements FeatureScreen {

    @Bind(R.id.customToggle)
    SwitchCompat mCustomToggle;

    @Bind(R.id.header)
    TextView mHeader;

    @Bind(R.id.description)
    TextView mDescription;

    @Inject
    FeatureActivityPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        Feature feature = (Feature)getIntent().getSerializableExtra("FEATURE");
        if (feature == null) {
            Toast.makeText(this, getString(R.string.feature_error), Toast.LENGTH_LONG).show();
            // Returning here skips the action bar setup and presenter.onCreate, so the presenter
            // never sees a null feature.
            finish();
            return;
        }

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(feature.getTitle());
        // The presenter gets the feature before the texts are filled, so it can set the switch
        // during its own setup.
        mPresenter.onCreate(feature);

        mHeader.setText(feature.getTitle());
        mDescription.setText(feature.getDescription());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        // The presenter is paused before the superclass's onPause runs.
        mPresenter.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            case android.R.id.home: {
                finish();
                return true;
            }
            default: {
                return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @OnClick(R.id.customToggle)
    public void onToggleClick() {
        mCustomToggle.toggle();
        mPresenter.onToggleClick();
    }

    @Override
    public void setToggle(boolean isChecked) {
        // Sets the switch to an explicit state, unlike the toggling methods, which flip its
        // current state.
        mCustomToggle.setChecked(isChecked);
    }

    @Override
    public void clickToggle(boolean isChecked) {
        mCustomToggle.toggle();
    }

    @Override
    public boolean isToggleOn() {
        return mCustomToggle.isChecked();
    }
}
