/*
 * Lists every experiment Id the manager holds, sorted case-insensitively, with one spinner of
 * Variant values per row. Picking a variant stores it at once as a local override through the
 * shared ExperimentManager. Each spinner carries its experiment Id as its tag, and the variant
 * adapter reads that tag back in its selection callback. The save button only returns RESULT_OK
 * with an empty intent and closes, since overrides are already stored when picked.
 */
package com.jalnolin.android.experiment;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ExperimentSettingsActivity extends ListActivity {

	private ExperimentManager mExperimentManager;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActionBar() != null) {
			getActionBar().setDisplayHomeAsUpEnabled(true);
		}
		setContentView(R.layout.experiment_settings_activity);
		mExperimentManager = ExperimentManager.getInstance(getApplication());
		setListAdapter(new ExperimentsAdapter(mExperimentManager.getExperimentIdList()));
		findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	private class VariantAdapter extends BaseAdapter implements AdapterView.OnItemSelectedListener {

		/**
		 * The list follows the enum's declaration order, so position 0 is DEFAULT and position 3
		 * is B.
		 */
		private List<ExperimentManager.Variant> mVariantList = Arrays.asList(ExperimentManager.Variant.values());

		@Override
		public int getCount() {
			return mVariantList.size();
		}

		@Override
		public ExperimentManager.Variant getItem(int position) {
			return mVariantList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
			((TextView) row.findViewById(android.R.id.text1)).setText(mVariantList.get(position).name());
			return row;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
			// The tag is set in ExperimentsAdapter.getView, which lets one adapter class serve
			// every row without holding its own Id.
			String experimentId = (String) parent.getTag();
			// Picking DEFAULT removes the stored override instead of writing a value.
			mExperimentManager.setOverriddenExperimentSegment(experimentId, getItem(position));
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}

		/**
		 * Finds the index of the variant by a linear scan. Since the list holds every enum value,
		 * the fallback of 0 (DEFAULT) is reached only when the argument is null.
		 */
		private int getOverriddenVariantPosition(ExperimentManager.Variant overriddenVariant) {
			for (int position = 0; position < mVariantList.size(); position++) {
				if (mVariantList.get(position) == overriddenVariant) {
					return position;
				}
			}
			return 0;
		}
	}

	private class ExperimentsAdapter extends BaseAdapter {
		private List<String> mExperimentIds;
		private ExperimentsAdapter(List<String> experimentIds) {
			mExperimentIds = experimentIds;
			// Sorts the given list in place. getExperimentIdList hands over a new list, so the
			// manager's map keys are not reordered.
			Collections.sort(mExperimentIds, String.CASE_INSENSITIVE_ORDER);
		}

		@Override
		public int getCount() {
			return mExperimentIds.size();
		}

		@Override
		public String getItem(int position) {
			return mExperimentIds.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.experiment_setting_row, null);
			TextView experimentNameView = (TextView) row.findViewById(R.id.experiment_name);
			Spinner spinner = (Spinner) row.findViewById(R.id.experiment_spinner_variant);

			String experimentId = getItem(position);
			experimentNameView.setText(experimentId);
			VariantAdapter variantAdapter = new VariantAdapter();
			spinner.setAdapter(variantAdapter);
			spinner.setTag(experimentId);
			String overriddenExperimentSegment = mExperimentManager.getOverriddenExperimentSegment(experimentId);
			// A stored "B" maps through valueOf to Variant.B, giving position 3. A null or empty
			// value selects position 0. A stored name that is not an enum constant makes valueOf
			// throw IllegalArgumentException.
			spinner.setSelection(!TextUtils.isEmpty(overriddenExperimentSegment) ? variantAdapter.getOverriddenVariantPosition(ExperimentManager.Variant.valueOf(overriddenExperimentSegment)) : 0);
			spinner.setOnItemSelectedListener(variantAdapter);
			return row;
		}
	}

}
