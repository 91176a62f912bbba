/*
 * Hosts a WebView that shows the company's FAQ page and serves as the view side of the web-page
 * contract. Footer buttons and options-menu items are forwarded to a WebPagePresenterImpl built in
 * onCreate, and that presenter calls back through the contract methods to load URLs, navigate and
 * leave the page. The presenter is started on every resume. The back and forward menu items are
 * cached when the options menu is built and are refreshed from the WebView history as pages load.
 * The "faq_type" argument selects FAQ mode, in which leaving pops the back stack instead of
 * opening the menu.
 */
package co.lorbemex.android.clean.presentation.webpage;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import co.lorbemex.android.R;
import co.lorbemex.android.app.FragmentNavigator;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.menu.MenuFragment;
import co.lorbemex.android.common.utils.DelayedExecutor;
import co.lorbemex.android.common.utils.LocaleUtils;
import co.lorbemex.android.common.utils.TextColorUtils;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.LocalRepository;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;

import java.util.Locale;

public class WebPageFragment extends BaseFragment implements WebPageContract.WebPageView {
    private WebPageContract.WebPagePresenter presenter;

    private WebView webView;
    private ViewGroup supportFooter;
    private ViewGroup moreTopicsFooter;
    /**
     * Stay null until onCreateOptionsMenu runs, so every caller of updateNavigationButtons checks
     * both items first.
     */
    private MenuItem goBackItem;
    private MenuItem goForwardItem;
    private Locale locale;

    /**
     * True only for instances made by newFaqInstance; it changes how the presenter leaves the page
     * and lets the home button pop the back stack.
     */
    private boolean faqType = false;

    @Keep
    public WebPageFragment() {
    }

    public static String getFragmentName() {
        return String.format(Locale.ENGLISH, "WebPageFragment", 0);
    }

    public static WebPageFragment newInstance() {
        return new WebPageFragment();
    }

    /**
     * Sets only "faq_type", so "menu_id" is absent and onCreate reads it as 0.
     */
    public static WebPageFragment newFaqInstance() {
        Bundle args = new Bundle();
        args.putBoolean("faq_type", true);
        WebPageFragment fragment = new WebPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        locale = LocaleUtils.getCurrentLocale(getActivity());

        // Without arguments, the defaults are menu id 0 and FAQ mode off; getInt and getBoolean
        // fall back to the same values when a key is missing.
        int menuId = 0;
        if (getArguments() != null) {
            menuId = getArguments().getInt("menu_id");
            faqType = getArguments().getBoolean("faq_type", false);
        }
        // Arguments map by position: the value from getRepository() becomes the presenter's
        // session settings, and the LocalRepository becomes its repository.
        presenter = new WebPagePresenterImpl(this, getRepository(),
                LocalRepository.getInstance(getContext(), InternalComponents.getSerializer()),
                menuId, faqType, InternalComponents.getUseCaseRunner(),
                InternalComponents.provideMenuDirectPresenter(getActivity()),
                InternalComponents.provideFaqUseCase(getActivity()),
                InternalComponents.provideCompanyRequest(getActivity()));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps the items from being added twice when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.ujet_menu_faq, menu);
        goBackItem = menu.findItem(R.id.ujet_menu_item_faq_go_back);
        goForwardItem = menu.findItem(R.id.ujet_menu_item_faq_go_forward);

        // The items start enabled from the menu resource, so this syncs them with the current
        // WebView history right away.
        updateNavigationButtons();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        inflater.inflate(R.layout.ujet_fragment_faq, container, false);
        LocaleUtils.applyLocale(getActivity(), locale);

        View fragmentView =
                inflater.inflate(R.layout.ujet_fragment_faq, container, false);

        webView = fragmentView.findViewById(R.id.web_view);
        // JavaScript is enabled so the FAQ page's scripts can run inside the WebView.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                // The page callbacks can fire before the options menu exists, so the refresh is
                // skipped until both items are cached.
                if (goBackItem != null && goForwardItem != null) {
                    updateNavigationButtons();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (goBackItem != null && goForwardItem != null) {
                    updateNavigationButtons();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // History state may not be updated yet when a page starts, so the buttons are
                // rechecked after 500 ms; the same null guard applies because the menu may still
                // be missing.
                DelayedExecutor.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (goBackItem != null && goForwardItem != null) {
                            updateNavigationButtons();
                        }
                    }
                }, 500L);
            }
        });

        FancyButton contactSupportButton = fragmentView.findViewById(R.id.ujet_contact_support_button);
        ViewStyler.applyTheme(getTheme(), contactSupportButton);
        // Both footer buttons call presenter.onBackPressed, which pops the back stack in FAQ mode
        // and opens the menu otherwise.
        contactSupportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBackPressed();
            }
        });

        FancyButton moreTopicsButton = fragmentView.findViewById(R.id.ujet_more_topics_button);
        ViewStyler.applyBackgroundTheme(getTheme(), moreTopicsButton);
        // Text colors of the button follow the theme's primary color
        ThemeProvider theme = getTheme();
        int primaryColor = theme.getPrimaryColor();
        int pressedColor = ViewStyler.getPressedColor(theme.getPrimaryColor());
        TextView buttonText = moreTopicsButton.getTextView();
        if (buttonText != null) {
            buttonText.setTextColor(TextColorUtils.createColorStateList(primaryColor, pressedColor));
        }
        moreTopicsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBackPressed();
            }
        });

        supportFooter = fragmentView.findViewById(R.id.ujet_contact_support_footer);
        // Both footers stay hidden until showUrl reveals the support footer.
        supportFooter.setVisibility(View.GONE);
        TextView stillNeedHelp = fragmentView.findViewById(R.id.still_need_help);
        ViewStyler.applyTheme(getTheme(), stillNeedHelp);
        ViewStyler.applyTextTheme(getTheme(), stillNeedHelp);

        moreTopicsFooter = fragmentView.findViewById(R.id.ujet_more_topics_footer);
        TextView moreTopics = fragmentView.findViewById(R.id.more_topics_text);
        ViewStyler.applyTheme(getTheme(), moreTopics);
        ViewStyler.applyTextTheme(getTheme(), moreTopics);
        moreTopicsFooter.setVisibility(View.GONE);

        ViewStyler.applyBackgroundTheme(getTheme(), fragmentView);

        // Requests the options menu, which leads to onCreateOptionsMenu and fills goBackItem and
        // goForwardItem.
        setHasOptionsMenu(true);

        return fragmentView;
    }

    @Override
    public final void showUrl(String url) {
        // Loading a URL shows the support footer and hides the more-topics footer.
        webView.loadUrl(url);
        moreTopicsFooter.setVisibility(View.GONE);
        supportFooter.setVisibility(View.VISIBLE);
    }

    @Override
    public final void setActionBarTitle() {
        super.setActionBarTitle();
    }

    @Override
    public final boolean isViewAttached() {
        // The presenter checks this before touching the action bar or popping the back stack from
        // asynchronous callbacks.
        return isAdded();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.ujet_menu_item_faq_copy_link) {
            presenter.onCopyClick();
            return true;
        }

        if (item.getItemId() == R.id.ujet_menu_item_faq_share) {
            presenter.onShareClick();
            return true;
        }

        if (item.getItemId() == R.id.ujet_menu_item_faq_open_with) {
            presenter.onOpenInBrowserClick();
            return true;
        }

        if (item.getItemId() == R.id.ujet_menu_item_faq_refresh) {
            presenter.onRefreshClick();
            return true;
        }

        if (item.getItemId() == R.id.ujet_menu_item_faq_go_back) {
            presenter.onGoBackClick();
            return true;
        }

        if (item.getItemId() == R.id.ujet_menu_item_faq_go_forward) {
            presenter.onGoForwardClick();
            return true;
        }

        // Home is handled here only in FAQ mode; otherwise it falls through to the superclass.
        if (item.getItemId() == android.R.id.home && faqType) {
            popBackStack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, and the presenter skips the work when hasUrl reports a page is
        // already loaded, so returning to the fragment does not reload it.
        presenter.start();
    }

    @Override
    public final boolean hasUrl() {
        // webView is null before onCreateView, and in that case this reports no URL.
        return webView != null && !TextUtils.isEmpty(webView.getUrl());
    }

    @Override
    public final void openMenu() {
        // Without a fragment manager the fragment is not attached, so navigation is silently
        // skipped.
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }

        // Replaces this fragment with menu 0 and adds the change to the back stack, so back
        // returns here.
        FragmentNavigator.replaceFragmentWithBackStack(this,
                MenuFragment.newInstance(0),
                MenuFragment.getFragmentTag(0));
    }

    @Override
    public final void goBack() {
        // The guards make the presenter's back and forward clicks no-ops at either end of the
        // history.
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public final void goForward() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public final void reload() {
        webView.reload();
    }

    /**
     * Disabled items are drawn at alpha 127 out of 255, about half opacity, so the state is
     * visible. Requires both cached items and the WebView to be non-null.
     */
    private void updateNavigationButtons() {
        goBackItem.setEnabled(webView.canGoBack());
        goBackItem.getIcon().setAlpha(goBackItem.isEnabled() ? 255 : 127);

        goForwardItem.setEnabled(webView.canGoForward());
        goForwardItem.getIcon().setAlpha(goForwardItem.isEnabled() ? 255 : 127);
    }

    @Override
    public final void shareUrl() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // Shares the current page URL as plain text, with the page title as the subject, through a
        // system chooser.
        sendIntent.putExtra(Intent.EXTRA_TEXT, webView.getUrl());
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
        startActivity(Intent.createChooser(sendIntent,
                getString(R.string.ujet_faq_menu_share_via)));
    }

    @Override
    public final void copyUrl() {
        Context context = getContext();

        // Returns without feedback when no context or clipboard service is available; the toast
        // appears only after the clip is set.
        if (context == null) {
            return;
        }

        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);

        if (clipboard == null) {
            return;
        }

        ClipData clip = ClipData.newPlainText("URL", webView.getUrl());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context,
                R.string.ujet_faq_url_copied, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void openInBrowser() {
        // Hands the current URL to whatever app handles ACTION_VIEW for it.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(webView.getUrl()));
        startActivity(intent);
    }

    @Override
    public final void popBackStack() {
        FragmentManager fm = getFragmentManager();
        if (fm == null) {
            return;
        }
        // Returns without doing anything when the fragment has no manager, as in openMenu.
        fm.popBackStack();
    }
}
