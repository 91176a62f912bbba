/*
 * Shows a full-screen language picker with a title, a description and a next button inside the
 * activity's fragment stack, and serves as the view for LanguagePresenter. The presenter is built
 * in onCreate with any code restored from the bundle and started in onResume. It answers by
 * calling showLanguages to fill the picker, and after a save attempt calls close, which pops the
 * back stack. Picks go both to the presenter and to selectedLanguage, which onSaveInstanceState
 * writes out. Parallel code and name lists tie each picker position to a language code.
 */
package co.lorbemex.android.clean.presentation.language;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.LocaleUtils;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.picker.Picker;
import co.lorbemex.android.libs.picker.PickerSettings;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Language selection screen.
 */
public final class LanguageFragment extends BaseFragment implements LanguageContract.LanguageView {

    /**
     * Key under which the selected language code string is saved and restored.
     */
    private static final String SELECTED_LANGUAGE_INDEX_KEY = "SELECTED_LANGUAGE_INDEX_KEY";
    /**
     * Code-to-name lookup filled once from resources on the first showLanguages call and reused
     * after that.
     */
    HashMap<String, String> languageNameMap;
    private Picker picker;
    private LanguageContract.LanguagePresenterContract presenter;
    private List<String> languageNames;
    /**
     * Ordered codes matching languageNames position for position; the picker listeners read from
     * it, so they depend on showLanguages having run.
     */
    private List<String> languageCodes;
    /**
     * Latest picked or restored code, carried across recreation through the bundle.
     */
    private String selectedLanguage;

    /**
     * Builds the map of language code -> language name from the string resources.
     */
    private void buildLanguageMap() {
        // Map already exists
        if (languageNameMap != null) return;

        // Entry i of the code array is paired with entry i of the name array, so both arrays need
        // equal length and matching order.
        String[] codeArray = getResources().getStringArray(R.array.ujet_language_codes);
        String[] nameArray = getResources().getStringArray(R.array.ujet_language_names);
        languageNameMap = new HashMap<>();
        for (int i = 0; i < codeArray.length; i++) {
            languageNameMap.put(codeArray[i], nameArray[i]);
        }
    }

    @Override
    public boolean isActive() {
        // Lets the presenter skip view calls once the fragment is no longer attached.
        return isAdded();
    }

    @Override
    public void close() {
        // With no FragmentManager, closing does nothing; otherwise the top back-stack entry is
        // popped, which the FragmentManager does asynchronously.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        fm.popBackStack();
    }

    @Override
    public void notifyLanguageSelected(String language) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only a BaseActivity host displays the message; other hosts get no feedback.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(language);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the selected language from the saved state
        if (savedInstanceState != null) {
            // Read before the presenter is constructed, so the restored code reaches it as the
            // preselected language.
            selectedLanguage = savedInstanceState.getString(SELECTED_LANGUAGE_INDEX_KEY, null);
        }

        presenter = new LanguagePresenter(
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()),
                InternalComponents.getUseCaseRunner(),
                InternalComponents.provideGetSupportedLanguages(getActivity()),
                InternalComponents.provideGetSelectedLanguage(getActivity()),
                InternalComponents.provideSaveLanguage(getActivity()),
                this,
                selectedLanguage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts both loads again on each resume, so the picker can be refilled after the screen
        // returns from the background.
        presenter.start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate our layout
        View root = inflater.inflate(R.layout.ujet_fragment_single_choice, container, false);
        ViewStyler.applyStyle(getTheme(), root);

        // The picker view
        picker = root.findViewById(R.id.picker);
        picker.setOnClickItemPickerListener(new Picker.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Either picker event maps the index to a code through languageCodes and stores
                // that code both here and in the presenter.
                selectedLanguage = languageCodes.get(index);
                presenter.setSelectedLanguage(languageCodes.get(index));
            }

            @Override
            public void onItemSelected(int index) {
                selectedLanguage = languageCodes.get(index);
                presenter.setSelectedLanguage(languageCodes.get(index));
            }
        });

        // The title of this page
        TextView title = root.findViewById(R.id.title_view);
        ViewStyler.applyStyle(getTheme(), title);
        ViewStyler.styleTitle(getTheme(), title);
        title.setText(getString(R.string.ujet_language_title));

        // The description of this page
        TextView headerDescription = root.findViewById(R.id.description);
        ViewStyler.applyStyle(getTheme(), headerDescription);
        ViewStyler.styleDescription(getTheme(), headerDescription);
        headerDescription.setText(R.string.ujet_language_description);

        // The 'next' button that the user presses
        FancyButton nextButton = root.findViewById(R.id.next_button);
        ViewStyler.applyStyle(getTheme(), nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter handles saving and then calls close on this fragment, whether the
                // save succeeds or fails.
                presenter.confirmLanguage();
            }
        });

        // Turns off this fragment's contributions to the options menu.
        setHasOptionsMenu(false);

        return root;
    }

    @Override
    public void showLanguages(List<String> localeCodes, final String localeCodeLanguageSelected) {
        // Both lists are fresh on every call, so a repeated call replaces the previous picker
        // contents.
        languageNames = new ArrayList<>();
        languageCodes = new ArrayList<>();
        languageCodes.addAll(localeCodes);
        buildLanguageMap();

        // Move the device's default language, if offered, to the top of the list
        String defaultLocaleCodeLanguage = null;
        for (String languageCode : languageCodes) {
            // Compared with the bare lowercase language of the default locale, such as "de"; only
            // an exact match is moved to the front.
            if (languageCode.equals(Locale.getDefault().getLanguage())) {
                defaultLocaleCodeLanguage = languageCode;
                break;
            }
        }
        if (defaultLocaleCodeLanguage != null) {
            // Taken out before sorting so the sort cannot place it, then put back at index 0
            // below.
            languageCodes.remove(defaultLocaleCodeLanguage);
        }

        // Sort our list
        Collator localeCollator = Collator.getInstance(LocaleUtils.getLocale(getActivity()));
        // Sorts by display name using the collator for LocaleUtils.getLocale; codes "it", "en",
        // "de" named "Italiano", "English", "Deutsch" with device language "it" give [de, en],
        // then [it, de, en] after the reinsert.
        Collections.sort(languageCodes, new Comparator<String>() {
            @Override
            public int compare(String localeCode1, String localeCode2) {
                String name1 = languageNameMap.get(localeCode1);
                String name2 = languageNameMap.get(localeCode2);
                return localeCollator.compare(name1, name2);
            }
        });

        // Add our default locale back to the top spot
        if (defaultLocaleCodeLanguage != null) {
            languageCodes.add(0, defaultLocaleCodeLanguage);
        }

        // Map codes to display names
        for (String languageCode : languageCodes) {
            languageNames.add(languageNameMap.get(languageCode));
        }

        // In the example above, a selected "en" gives index 2; a null or unoffered code falls back
        // to 0, which is the device language whenever it was offered.
        int selectedIndex = languageCodes.indexOf(localeCodeLanguageSelected);
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        // The picker view
        PickerSettings.Builder settingsBuilder = new PickerSettings.Builder();
        settingsBuilder.items = languageNames;
        settingsBuilder.selectedIndex = selectedIndex;
        settingsBuilder.color = getTheme().getPrimaryColor();
        // Items come from languageNames, so picker positions line up with the languageCodes
        // indexes the listeners use.
        picker.setSettings(settingsBuilder.build());
        ViewStyler.applyStyle(getTheme(), picker);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Save the currently selected language
        outState.putString(SELECTED_LANGUAGE_INDEX_KEY, selectedLanguage);
        super.onSaveInstanceState(outState);
    }

}
