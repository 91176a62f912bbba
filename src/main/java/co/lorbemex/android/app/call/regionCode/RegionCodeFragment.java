/*
 * Shows the country picker as a full-screen fragment. onCreate builds a RegionCodePresenter.
 * onCreateView inflates and themes the layout, installs an empty CountryListAdapter, forwards list
 * clicks and search text to the presenter, and turns on the options menu. The presenter drives the
 * view through showCountries, sendRegionCode and closeScreen. The chosen code goes to the target
 * fragment's onActivityResult under "region_code". The exit item finishes the host activity, while
 * the home item and closeScreen pop the back stack.
 */
package co.lorbemex.android.app.call.regionCode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;

import java.util.ArrayList;
import java.util.List;

public class RegionCodeFragment extends BaseFragment implements RegionCodeContract.RegionCodeView {
    private RegionCodeContract.Presenter presenter;
    private ListView countryListView;

    @SuppressWarnings("WeakerAccess")
    @Keep
    public RegionCodeFragment() {
    }

    /**
     * Request code 9 is saved with the target and returned by getTargetRequestCode in
     * sendRegionCode.
     */
    public static RegionCodeFragment newInstance(final Fragment call) {
        RegionCodeFragment fragment = new RegionCodeFragment();
        fragment.setTargetFragment(call, 9);
        return fragment;
    }

    @Override
    public final void sendRegionCode(String countryCode) {
        Fragment fragment = getTargetFragment();
        // The result is skipped when there is no target fragment or when this fragment is
        // detached.
        if (fragment == null || !isAdded()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("region_code", countryCode);
        // The target's onActivityResult is called directly, with RESULT_OK and the code in the
        // intent extra.
        fragment.onActivityResult(getTargetRequestCode(),
                Activity.RESULT_OK, data);
    }

    @Override
    public final void showCountries(List<Country> countryArrayList) {
        // Depends on the adapter set in onCreateView; the contents are replaced by clearing and
        // then adding the new list.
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
        // With no fragment manager nothing happens, and the screen stays open.
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            fragmentManager.popBackStack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, where the listeners that call it are
        // registered.
        presenter = new RegionCodePresenter(
                getRepository(),
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()),
                this);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu1, final MenuInflater inflater) {
        // The menu is cleared first, so only the exit item is left and none of the entries added
        // earlier by the host remain.
        menu1.clear();
        inflater.inflate(R.menu.ujet_menu_exit, menu1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.ujet_fragment_region_code, container, false);
        // The theme is applied to the root view, and the search field is styled again separately
        // below.
        ViewStyler.applyStyle(getTheme(), view);

        countryListView = view.findViewById(R.id.country_list_view);
        countryListView.setAdapter(
                new CountryListAdapter(getActivity(), getTheme(), new ArrayList<Country>()));
        countryListView.setOnItemClickListener(
                new AdapterView.OnItemClickListener() {
                    @Override
                    public final void onItemClick(AdapterView<?> adapterView, View view,
                            int i, long l) {
                        // Divider rows are null items, so the presenter can receive null here.
                        Country country = (Country) adapterView.getAdapter().getItem(i);
                        presenter.onCountrySelected(country);
                    }
                });

        EditText editText = view.findViewById(R.id.country_search);
        ViewStyler.applyStyle(getTheme(), editText);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit with the whole text, an empty string included, so the
                // presenter filters on the full query.
                presenter.onSearchChanged(s.toString());
            }
        });
        // Without this call onCreateOptionsMenu is never invoked and the exit item does not
        // appear.
        setHasOptionsMenu(true);

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The exit item is reported as handled even when there is no activity to finish.
        if (item.getItemId() == R.id.ujet_menu_item_exit) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
            return true;
        }

        // Home pops this fragment off the back stack; with no fragment manager the event falls
        // through to the superclass.
        if (item.getItemId() == android.R.id.home) {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager == null) {
                return super.onOptionsItemSelected(item);
            }
            fragmentManager.popBackStack();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after super on every resume, so the presenter can refresh the list each time the
        // screen returns.
        presenter.onResume();
    }
}
