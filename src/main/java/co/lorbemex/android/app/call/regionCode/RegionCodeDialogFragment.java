/*
 * Shows the country picker as a dialog. onCreate builds a RegionCodePresenter. onCreateDialog
 * inflates the layout, installs an empty CountryListAdapter and forwards list clicks and search
 * text to the presenter. The presenter then drives the view through showCountries, sendRegionCode
 * and closeScreen, and onResume notifies it. The chosen code goes straight to the target
 * fragment's onActivityResult, under the "region_code" extra, with the request code set in
 * newInstance.
 */
package co.lorbemex.android.app.call.regionCode;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;

import java.util.ArrayList;
import java.util.List;

public class RegionCodeDialogFragment extends BaseDialogFragment implements
        RegionCodeContract.RegionCodeView {
    private RegionCodeContract.Presenter presenter;
    private ListView countryListView;

    @SuppressWarnings("WeakerAccess")
    @Keep
    public RegionCodeDialogFragment() {
    }

    /**
     * Request code 9 is stored with the target, and sendRegionCode passes it back through
     * getTargetRequestCode so the caller can match the result.
     */
    public static RegionCodeDialogFragment newInstance(final Fragment call) {
        RegionCodeDialogFragment fragment = new RegionCodeDialogFragment();
        fragment.setTargetFragment(call, 9);
        return fragment;
    }

    @Override
    public final void sendRegionCode(String countryCode) {
        Fragment fragment = getTargetFragment();
        // The result is dropped when there is no target fragment or when this dialog is no longer
        // added.
        if (fragment == null || !isAdded()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("region_code", countryCode);
        // The target's onActivityResult is called directly and synchronously, with RESULT_OK.
        fragment.onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, data);
    }

    @Override
    public final void showCountries(List<Country> countryArrayList) {
        // Relies on the CountryListAdapter installed in onCreateDialog; the list is fully replaced
        // by a clear followed by an addAll.
        CountryListAdapter adapter = (CountryListAdapter) countryListView.getAdapter();
        adapter.clear();
        adapter.addAll(countryArrayList);
    }

    @Override
    public final boolean isAttached() {
        return isAdded();
    }

    @Override
    public final void closeScreen() {
        // Closing the screen dismisses the dialog, unlike the full-screen fragment, which pops the
        // back stack.
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created in onCreate, before onCreateDialog wires the listeners that
        // call it.
        presenter = new RegionCodePresenter(
                getRepository(),
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()),
                this);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.gravity = Gravity.CENTER;
        builder.customLayoutId = R.layout.ujet_dialog_region_code;
        builder = builder.setTitleRes(R.string.ujet_country_code_selection_title);
        builder.height = ViewGroup.LayoutParams.MATCH_PARENT;
        builder.width = ViewGroup.LayoutParams.MATCH_PARENT;
        Dialog dialog = builder.build();

        // The views are found on the built dialog, so R.layout.ujet_dialog_region_code must
        // contain the list and the search field.
        countryListView = dialog.findViewById(R.id.country_list_view);
        countryListView.setAdapter(
                new CountryListAdapter(getActivity(), getThemeProvider(), new ArrayList<Country>()));
        countryListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view,
                            int i, long l) {
                        // Divider rows hold null items, so a click on one passes null to the
                        // presenter.
                        Country country = (Country) adapterView.getAdapter().getItem(i);
                        presenter.onCountrySelected(country);
                    }
                });

        EditText editText = dialog.findViewById(R.id.country_search);
        ViewStyler.applyStyle(getThemeProvider(), editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit with the whole current text, so the presenter gets the
                // full query each time, including an empty one.
                presenter.onSearchChanged(s.toString());
            }
        });
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is told about every resume, not only the first.
        presenter.onResume();
    }
}
