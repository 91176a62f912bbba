/*
 * Entry screen that shows the company branding, a next button and a language menu, with an
 * EntryPresenter making every loading and navigation decision. onCreate builds the presenter with
 * this fragment as its view, and onResume calls presenter.start(), so the presenter exists before
 * any lifecycle call uses it. The presenter pushes state back through the contract methods below.
 * The options menu reads two fields, nextEnabled and languageName, which the presenter sets and
 * which take effect when invalidateOptionsMenu() rebuilds the menu. A language change recreates
 * the fragment by detaching and attaching it, so onCreateView runs again with the new resources.
 */
package co.lorbemex.android.clean.presentation.entry;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.call.phonenumber.PhoneNumberInputDialogFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.clean.presentation.language.LanguageFragment;
import co.lorbemex.android.clean.presentation.menu.MenuFragment;
import co.lorbemex.android.clean.presentation.webpage.WebPageFragment;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.data.constant.CallCreateType;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

public class EntryFragment extends BaseFragment implements EntryContract.EntryViewContract {

  public static EntryFragment newInstance() {
    return new EntryFragment();
  }

  /**
   * Whether the language menu item is enabled; read only in onCreateOptionsMenu.
   */
  private boolean nextEnabled;
  /**
   * Display name used as the language menu title; null until setLanguage finds a matching code.
   */
  private String languageName;
  /**
   * Assigned in onCreateView, so setCompanyName needs the view to have been created first.
   */
  private TextView companyName;
  private FancyButton nextButton;

  @Keep
  public EntryFragment() {}

  // Presenter
  EntryContract.EntryPresenterContract presenter;

  @Override
  public void showPhoneNumberInput(CallCreateType type) {
    FragmentNavigator.showDialog(
            this, PhoneNumberInputDialogFragment.newInstance(type),
            "PhoneNumberInputDialogFragment");
  }

  @Override
  public void setCompanyName(String companyName) {
    // The field shadows the parameter, so this.companyName refers to the TextView.
    this.companyName.setText(companyName);
  }

  @Override
  public void setMenuEntryEnabled(boolean enabled) {
    // Stored rather than applied directly, because the menu item only exists inside
    // onCreateOptionsMenu; invalidating the menu makes that method run again and pick up the
    // value.
    nextEnabled = enabled;
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }
  }

  @Override
  public boolean isActive() {
    return isAdded();
  }

  @Override
  public void enableNextButton() {
    // Differs from showNextButton only in its label: this shows the call text, while that one
    // shows the next text.
    nextButton.setEnabled(true);
    nextButton.setIndicatorVisible(false);
    nextButton.setText(getString(R.string.ujet_common_call));
  }

  @Override
  public void setLanguage(String lang) {
    // The code and name arrays are read as parallel lists, so the code at index i pairs with the
    // name at index i.
    String[] codes = getResources().getStringArray(R.array.ujet_language_codes);
    String[] names = getResources().getStringArray(R.array.ujet_language_names);
    // The loop does not break, so if a code appears twice the later name wins; if nothing matches,
    // languageName keeps its previous value.
    for (int i = 0; i < codes.length; i++) {
      if (codes[i].equals(lang)) {
        languageName = names[i];
      }
    }

    // Rebuilds the menu so the language item shows the new title.
    if (getActivity() != null) {
      getActivity().invalidateOptionsMenu();
    }

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }
    if (!(activity instanceof BaseActivity)) {
      return;
    }
    BaseActivity baseActivity = (BaseActivity) activity;
    // Recreation goes ahead only when the hosting BaseActivity returns true from showMessage for
    // this language; otherwise only the menu title changes.
    if (!baseActivity.showMessage(lang)) {
      return;
    }

    // Recreates the fragment to apply the language.
    FragmentManager manager = getFragmentManager();
    if (manager == null) {
      // Already closed
      return;
    }
    // Detaching and then attaching within one transaction destroys and rebuilds the view
    // hierarchy, so the layout is inflated again. commitAllowingStateLoss lets the commit go
    // through even after the activity has saved its state.
    manager.beginTransaction().detach(this).attach(this).commitAllowingStateLoss();
  }

  @Override
  public void showNextButton() {
    nextButton.setEnabled(true);
    nextButton.setIndicatorVisible(false);
    nextButton.setText(getString(R.string.ujet_common_next));
  }

  @Override
  public void showLoading() {
    // The disabled state stops repeated clicks while the indicator is shown, until
    // enableNextButton or showNextButton runs.
    nextButton.setEnabled(false);
    nextButton.setIndicatorVisible(true);
  }

  @Override
  public void openWebPage() {
    FragmentNavigator.replaceFragmentWithBackStack(this,
        WebPageFragment.newInstance(), WebPageFragment.getFragmentName());
  }

  @Override
  public void openLanguageSelection() {
    FragmentNavigator.replaceFragmentWithBackStack(
            this, new LanguageFragment(), "LanguageFragment");
  }

  @Override
  public void openMenu() {
    // Opens the menu screen with index 0 and a matching back stack name, so Back returns to this
    // entry screen.
    FragmentNavigator.replaceFragmentWithBackStack(
            this, MenuFragment.newInstance(0), MenuFragment.getFragmentName(0));
  }

  @Override
  public void showServerError() {
    if (getActivity() != null) {
      String message = getActivity().getString(R.string.ujet_error_server);
      Toast.makeText(getActivity(), message, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void closeScreen() {
    if (getActivity() != null) {
      getActivity().finish();
    }
  }

  /**
   * Recreates the fragment the same way setLanguage does, but only for the language update action.
   */
  private final BroadcastReceiver languageReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("co.lorbemex.broadcast.language.update".equals(intent.getAction())) {
        // Recreate
        FragmentManager manager = getFragmentManager();
        manager.beginTransaction().detach(EntryFragment.this)
                .attach(EntryFragment.this).commitAllowingStateLoss();
      }
    }
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The presenter is created once per fragment instance, with this fragment as its view and the
    // remaining collaborators supplied by InternalComponents.
    presenter = new EntryPresenter(
            getRepository(),
            LocalRepository.getInstance(getActivity(), InternalComponents.getSerializer()),
            this,
            InternalComponents.getUseCaseRunner(),
            InternalComponents.provideCompanyRequest(getActivity()),
            InternalComponents.provideMenuDirectPresenter(getActivity()),
            InternalComponents.provideLanguageUseCase(getActivity()),
            InternalComponents.provideSupportUseCase(getActivity()),
            InternalComponents.provideConfigUseCase(getActivity()));
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View root = inflater.inflate(R.layout.ujet_fragment_entry, container, false);

    ((LinearLayout) root.findViewById(R.id.entry_layout))
            .setBackgroundColor(getTheme().getBackgroundColor());

    // Holds the text name that is shown when the theme has no logo image.
    FrameLayout container2 = root.findViewById(R.id.company_name_background);
    companyName = container2.findViewById(R.id.company_name);

    ImageView logoImage = root.findViewById(R.id.company_logo);
    // Exactly one of the logo and the text name is visible. INVISIBLE rather than GONE keeps the
    // hidden one's space in the layout.
    if (getTheme().getCompanyLogo() == null) {
      container2.setVisibility(View.VISIBLE);
      // Background
      container2.setBackgroundColor(getTheme().getPrimaryColor());
      ViewStyler.applyFont(getTheme(), companyName);
      logoImage.setVisibility(View.INVISIBLE);
    } else {
      container2.setVisibility(View.INVISIBLE);
      logoImage.setVisibility(View.VISIBLE);
      logoImage.setImageDrawable(getTheme().getCompanyLogo());
    }

    setActionBarTitle();

    TextView cs = (TextView) root.findViewById(R.id.customer_support);
    ViewStyler.applyFont(getTheme(), cs);
    ViewStyler.applyTextColor(getTheme(), cs);

    TextView runsOnUjet = (TextView) root.findViewById(R.id.runs_on_ujet);
    ViewStyler.applyFont(getTheme(), runsOnUjet);
    runsOnUjet.setTextColor(getTheme().getPrimaryColor());

    nextButton = (FancyButton) root.findViewById(R.id.next_button);
    ViewStyler.applyFont(getTheme(), nextButton);
    // Clicks are only forwarded to the presenter, which chooses between the web page and the menu.
    nextButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        presenter.onNextClicked();
      }
    });

    // Without this call onCreateOptionsMenu would never be called for this fragment.
    setHasOptionsMenu(true);

    return root;
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    // Clearing first keeps items from the activity or earlier fragments from adding up each time
    // the menu is invalidated.
    menu.clear();
    menuInflater.inflate(R.menu.ujet_menu_entry, menu);
    // Index 0 is taken to be the language item in the inflated menu resource.
    MenuItem languageMenu = menu.getItem(0);
    languageMenu.setTitle(languageName);
    languageMenu.setEnabled(nextEnabled);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.ujet_menu_item_entry_language) {
      presenter.onLanguageMenuClicked();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Called on every resume. The presenter performs its full load the first time and only
    // refreshes the view on later calls.
    presenter.start();
    setActionBarTitle();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
