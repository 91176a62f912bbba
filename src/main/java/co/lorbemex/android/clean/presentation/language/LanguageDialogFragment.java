/*
 * Shows a bottom-anchored dialog where the user picks a language in a picker and confirms it with
 * a next button, acting as the view for a presenter that loads and saves the choice. onCreate
 * builds the LanguagePresenter with any code restored from saved state, and onResume starts it.
 * The presenter then calls showLanguages to fill the picker, and after a save attempt calls close
 * and possibly notifyLanguageSelected. Picker events feed the pick back to the presenter and into
 * selectedLanguage, which survives recreation through the bundle. The code and name lists built in
 * showLanguages run in parallel, so a picker index maps to a code.
 */
package co.lorbemex.android.clean.presentation.language;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.DialogBuilder;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.DimensUtils;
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
public class LanguageDialogFragment extends BaseDialogFragment implements LanguageContract.LanguageView {

    /**
     * Bundle key for selectedLanguage; the value saved under it is a language code string, which
     * onCreate reads back.
     */
    private static final String SELECTED_LANGUAGE_INDEX_KEY = "SELECTED_LANGUAGE_INDEX_KEY";
    /**
     * Code-to-display-name lookup, null until showLanguages first needs it, then reused for every
     * later call on this instance.
     */
    HashMap<String, String> languageNameMap;
    private Picker picker;
    private LanguageContract.LanguagePresenterContract presenter;
    private List<String> languageNames;
    /**
     * Codes in picker order, with the device language first when offered; the picker listeners
     * index into it, so showLanguages must have filled it before the user can pick.
     */
    private List<String> languageCodes;
    /**
     * Code last picked in the picker, or restored from saved state.
     */
    private String selectedLanguage;

    @Keep
    public LanguageDialogFragment() {
    }

    public static LanguageDialogFragment newInstance() {
        return new LanguageDialogFragment();
    }

    /**
     * Builds the map of language code -> language name from the string resources.
     */
    private void buildLanguageMap() {
        // Map already exists
        if (languageNameMap != null) return;

        // Entry i of one array is paired with entry i of the other, so both resource arrays need
        // the same length and order.
        String[] codeArray = getResources().getStringArray(R.array.ujet_language_codes);
        String[] nameArray = getResources().getStringArray(R.array.ujet_language_names);
        languageNameMap = new HashMap<>();
        for (int i = 0; i < codeArray.length; i++) {
            languageNameMap.put(codeArray[i], nameArray[i]);
        }
    }

    @Override
    public final boolean isActive() {
        // The presenter checks this before every view call, so load or save results that arrive
        // after the dialog is detached are dropped.
        return isAdded();
    }

    @Override
    public final void close() {
        // The presenter calls this after a save attempt, whether it succeeded or failed.
        dismiss();
    }

    @Override
    public final void notifyLanguageSelected(String language) {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Only a BaseActivity host shows the message; any other host gets no feedback.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).showMessage(language);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restore the selected language from the saved state
        if (savedInstanceState != null) {
            // Runs before the presenter is built below, because the restored code is passed to it
            // as the language to preselect.
            selectedLanguage = savedInstanceState.getString(SELECTED_LANGUAGE_INDEX_KEY, null);
        }

        presenter = new LanguagePresenter(
                LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()),
                InternalComponents.getUseCaseRunner(),
                InternalComponents.provideGetSupportedLanguages(getActivity()),
                InternalComponents.provideGetSelectedLanguage(getActivity()),
                InternalComponents.provideSaveLanguage(getActivity()),
                this,
                selectedLanguage);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(SELECTED_LANGUAGE_INDEX_KEY, selectedLanguage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so both loads repeat and the picker may be refilled each time the
        // dialog returns to the foreground.
        presenter.start();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DialogBuilder builder = createBuilder();
        builder.customLayoutId = R.layout.ujet_dialog_single_choice;
        builder = builder.setTitleRes(R.string.ujet_language_selection_title);
        builder.width = WindowManager.LayoutParams.WRAP_CONTENT;
        // Takes the smaller of the dialog's maximum height and 366 dp in pixels; at density 2.0,
        // 366 dp is 732 px, so a 600 px maximum gives 600.
        builder.height = (int) Math.min(getDialogMaxHeight(), DimensUtils.dpToPx(getActivity(), 366.0F));
        builder.gravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM;
        Dialog dialog = builder.build();

        // Set up description style
        TextView headerDescription = dialog.findViewById(R.id.description);
        ViewStyler.styleDescription(getThemeProvider(), headerDescription);

        // Set up information text style
        TextView infoText = dialog.findViewById(R.id.information_text);
        ViewStyler.styleDescription(getThemeProvider(), infoText);

        picker = dialog.findViewById(R.id.picker);
        picker.setOnClickItemPickerListener(new Picker.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // Both events look up the code at the picker index in languageCodes and hand it to
                // the presenter, which keeps it until confirmLanguage.
                selectedLanguage = languageCodes.get(index);
                presenter.setSelectedLanguage(languageCodes.get(index));
            }

            @Override
            public void onItemSelected(int index) {
                selectedLanguage = languageCodes.get(index);
                presenter.setSelectedLanguage(languageCodes.get(index));
            }
        });

        // The 'next' button that the user presses
        FancyButton nextButton = dialog.findViewById(R.id.next_button);
        styleButton(nextButton);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter saves the current selection and then closes this dialog.
                presenter.confirmLanguage();
            }
        });

        return dialog;
    }

    @Override
    public final void showLanguages(List<String> localeCodes, final String localeCodeLanguageSelected) {
        // Both lists are rebuilt on each call, so a repeat call from a later load or a resume
        // replaces the picker contents rather than appending to them.
        languageNames = new ArrayList<>();
        languageCodes = new ArrayList<>();
        languageCodes.addAll(localeCodes);
        buildLanguageMap();

        // Move the device's default language, if offered, to the top of the list
        String defaultLocaleCodeLanguage = null;
        for (String languageCode : languageCodes) {
            // Locale.getDefault().getLanguage() gives a bare lowercase code such as "fr", so only
            // an offered code exactly equal to it is moved to the front.
            if (languageCode.equals(Locale.getDefault().getLanguage())) {
                defaultLocaleCodeLanguage = languageCode;
                break;
            }
        }
        if (defaultLocaleCodeLanguage != null) {
            // Taken out before sorting so its name does not decide its place, then put back at
            // index 0 below.
            languageCodes.remove(defaultLocaleCodeLanguage);
        }

        // Sort our list
        Collator localeCollator = Collator.getInstance(LocaleUtils.getLocale(getActivity()));
        // Orders codes by display name under the collator for LocaleUtils.getLocale; codes "en",
        // "es", "fr" named "English", "Español", "Français" with device language "fr" sort to [en,
        // es] and become [fr, en, es] after the reinsert.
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

        // In the example above, "es" gives index 2; a null or unoffered code falls back to 0,
        // which is the device language whenever it was offered.
        int selectedIndex = languageCodes.indexOf(localeCodeLanguageSelected);
        if (selectedIndex == -1) {
            selectedIndex = 0;
        }

        // The picker view
        PickerSettings.Builder settingsBuilder = new PickerSettings.Builder();
        settingsBuilder.items = languageNames;
        settingsBuilder.selectedIndex = selectedIndex;
        settingsBuilder.color = getThemeProvider().getPrimaryColor();
        // Items come from languageNames, so picker positions match the languageCodes indexes used
        // by the listeners.
        picker.setSettings(settingsBuilder.build());
        ViewStyler.applyStyle(getThemeProvider(), picker);
    }

}
