/*
 * Dialog fragment base that lazily wires the theme, API service and call session, and applies a
 * themed title, description, header bar and exit button to the dialog its subclasses build. A
 * DialogBuilder from createBuilder calls setup and setCustomView while building; onStart then
 * looks up the dialog's title, description, header and exit views and applies the stored text,
 * because those views can only be found once the dialog exists. Cancelling the dialog finishes the
 * host activity, while a released back key goes through dismissDialog instead.
 */
package co.lorbemex.android.app.theme;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import co.lorbemex.android.R;
import co.lorbemex.android.api.UjetApiService;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.common.utils.ViewStyler;
import co.lorbemex.android.data.CallSession;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.FancyButtons.FancyButton;
import co.lorbemex.android.libs.logging.Logger2;

/**
 * Base dialog fragment with themed title, description and header,
 * handling the back button through its own key listener.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private CallSession repository;
    private ThemeProvider theme;
    private UjetApiService settings;
    private String description;
    private String title;
    private ViewGroup customViewContainer;
    private View customView;
    private TextView titleView;
    private TextView descriptionView;
    private View exitButton;
    private View headerBar;
    /**
     * Written by DefaultDialogBuilder.build only when the builder's flags are above zero;
     * otherwise it keeps its previous value.
     */
    int flags;

    /**
     * Each getter re-runs initDependencies when its own field is still null, so it also works when
     * called before onAttach; initDependencies fills all three fields together.
     */
    public final ThemeProvider getThemeProvider() {
        if (theme == null) {
            initDependencies(getActivity());
        }

        return theme;
    }

    protected final CallSession getRepository() {
        if (repository == null) {
            initDependencies(getActivity());
        }

        return repository;
    }

    protected final UjetApiService getSettings() {
        if (settings == null) {
            initDependencies(getActivity());
        }

        return settings;
    }

    /**
     * Reassigns all three fields on every call; onAttach and onCreate both call it again, so the
     * latest instances replace earlier ones.
     */
    private void initDependencies(Context context) {
        theme = ThemeProvider.getInstance(context, InternalComponents.getConfiguration());
        settings = InternalComponents.getApiService(context);
        repository = CallSession.getInstance();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Uses getActivity(), which after super.onAttach refers to the host activity, rather than
        // the passed context.
        initDependencies(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        initDependencies(activity);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // Cancelling closes the whole host activity, not just the dialog; the finish is skipped
        // when the fragment is already detached.
        if (getActivity() != null) {
            getActivity().finish();
        }

        Logger2.trace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initDependencies(getActivity());

        Logger2.trace();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The key listener is attached again on each resume; getDialog() is null when the fragment
        // shows no dialog.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(keyListener);
        }

        Logger2.trace();
    }

    /**
     * The back key is routed here, so subclasses can override this to change what back does; the
     * default simply dismisses.
     */
    protected void dismissDialog() {
        dismiss();
    }

    private DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Only the key-up of back is consumed, which keeps the dialog's own back handling from
            // cancelling it and finishing the activity through onCancel; every other key returns
            // false and reaches the dialog's default handling.
            if ((keyEvent.getAction() == KeyEvent.ACTION_UP)
                    && (keyCode == KeyEvent.KEYCODE_BACK)) {
                dismissDialog();
                return true;
            } else {
                return false;
            }
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        updateTitle();
        updateDescription();

        // The exit view is looked up and wired only once; the null check keeps later onStart calls
        // from adding another listener. Header visibility is recomputed once the exit button's
        // state is known.
        if (exitButton == null && getDialog() != null) {
            exitButton = getDialog().findViewById(R.id.exit);
            exitButton.setOnClickListener(new ExitClickListener(this));
            updateHeaderVisibility();
        }

        Logger2.trace();
    }

    private void updateTitle() {
        // The title view is fetched and styled once; later calls only change its text and
        // visibility. A null title hides the view, and a set title is uppercased before HTML
        // parsing.
        if (titleView == null && getDialog() != null) {
            titleView = getDialog().findViewById(R.id.titleTextView);
            if (titleView != null) {
                titleView.setAllCaps(true);
                titleView.setTypeface(getThemeProvider().getTypeface(), Typeface.BOLD);
                titleView.setTextColor(getThemeProvider().getTextPrimaryColor());
            }
        }
        if (title == null && titleView != null) {
            titleView.setVisibility(View.GONE);
        } else if (title != null && titleView != null) {
            titleView.setText(Html.fromHtml(title.toUpperCase()));
            titleView.setVisibility(View.VISIBLE);
        }

        updateHeaderVisibility();
    }

    private void updateDescription() {
        if (descriptionView == null && getDialog() != null) {
            // Load description view
            descriptionView = getDialog().findViewById(R.id.description);
            if (descriptionView != null) {
                descriptionView.setTypeface(getThemeProvider().getTypeface());
                descriptionView.setTextColor(getThemeProvider().getTextSecondaryColor());
            }
        }

        // A null or empty description leaves whatever text the view already shows; it never clears
        // it.
        if (descriptionView != null && !TextUtils.isEmpty(description)) {
            descriptionView.setText(Html.fromHtml(description));
        }
    }

    private void updateHeaderVisibility() {
        if (headerBar == null && getDialog() != null) {
            headerBar = getDialog().findViewById(R.id.header_bar);
        }

        if (headerBar != null) {
            // The header bar is hidden only when both the title and the exit button are missing or
            // GONE; for example a null title with the exit button GONE hides it, while a visible
            // exit button alone keeps it shown.
            if ((titleView == null || titleView.getVisibility() == View.GONE) &&
                    (exitButton == null || exitButton.getVisibility() == View.GONE)) {
                headerBar.setVisibility(View.GONE);
            } else {
                headerBar.setVisibility(View.VISIBLE);
            }
        }
    }

    protected final int getDialogMaxHeight() {
        DisplayMetrics displayMetrics = DimensUtils.getDisplayMetrics(getActivity());
        // Example: a 1920 px screen height and a 96 px top margin give 1824 px, the default height
        // DialogBuilder starts from.
        return displayMetrics.heightPixels - (int) getResources().getDimension(R.dimen.ujet_dialog_top_margin);
    }

    /**
     * Calculate dialog height by dividing the screen height without the top margin
     * by the passed ratio.
     *
     * @param oppositeAspectRatio ratio to divide the available height by
     * @return dialog height
     */
    protected final int calculateDialogHeight(float oppositeAspectRatio) {
        // Subtract top margin from screen height
        DisplayMetrics displayMetrics = DimensUtils.getDisplayMetrics(getActivity());
        // Example: 1800 px of free height and a ratio of 1.5 give 1200 px. The division is done in
        // float, so a ratio of 0 yields Integer.MAX_VALUE after the cast.
        int freeRealEstate = displayMetrics.heightPixels
                - (int) getResources().getDimension(R.dimen.ujet_dialog_top_margin);
        return (int) (freeRealEstate / oppositeAspectRatio);
    }

    protected final void setCustomView(View view) {
        // Requires setup to have stored the container first; any previous custom view is removed
        // so only one stays inside it.
        if (customView != null) {
            customViewContainer.removeView(customView);
        }

        customView = view;
        customViewContainer.addView(customView);
    }

    @Override
    public void onStop() {
        super.onStop();

        Logger2.trace();
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger2.trace();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        Logger2.trace();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Logger2.trace();
    }

    protected final void styleButton(FancyButton btn) {
        ViewStyler.stylePrimaryButton(getThemeProvider(), btn);
    }

    protected final void styleSecondaryButton(FancyButton btn) {
        ViewStyler.styleSecondaryButton(getThemeProvider(), btn);
    }

    /**
     * The builder's constructor reads this fragment's activity and resources, so this must be
     * called while the fragment is attached.
     */
    final protected DialogBuilder createBuilder() {
        return new DefaultDialogBuilder(this, getThemeProvider());
    }

    /**
     * The text is stored so onStart can apply it when the description view does not exist yet.
     */
    protected final void setDescription(String description) {
        this.description = description;
        updateDescription();
    }

    /**
     * Called by the builder during build; when the dialog does not exist yet, the view lookups
     * find nothing and onStart applies the stored title and description later.
     */
    protected final void setup(ViewGroup container, String title, String description) {
        customViewContainer = container;
        this.title = title;
        updateTitle();
        setDescription(description);
    }
}
