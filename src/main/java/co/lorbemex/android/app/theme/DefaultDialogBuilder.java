/*
 * Turns the settings collected in DialogBuilder into a full-screen, transparent Dialog whose
 * inflated base layout holds a rounded, sized content panel. build passes the title, message and
 * custom view container to the fragment's setup, then sizes and positions the panel, shows or
 * hides the exit button from the flags, attaches the custom content, and finally creates and
 * configures the window.
 */
package co.lorbemex.android.app.theme;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import co.lorbemex.android.R;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.common.utils.Preconditions2;

public final class DefaultDialogBuilder extends DialogBuilder {
    DefaultDialogBuilder(BaseDialogFragment fragment, ThemeProvider theme) {
        super(fragment, theme);
    }

    @Override
    public final Dialog build() {
        Resources resources = fragment.getResources();

        ViewGroup customViewContainer = container.findViewById(R.id.custom_view_container);
        // Must run before setCustomView below, because setCustomView adds into the container
        // stored here.
        fragment.setup(customViewContainer, title, message);

        LinearLayout contentViewContainer = container.findViewById(R.id.content_view_container);
        contentViewContainer.setBackground(DimensUtils.createRoundedBackground(
                theme.getPickerBackgroundColor(),
                theme.resolveColor(R.color.ujet_white),
                Color.TRANSPARENT,
                theme.getButtonRadius()));
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentViewContainer.getLayoutParams();
        params.width = width;
        params.height = height;
        params.gravity = gravity;
        // Adding margin for free space if dialog not full height
        if (gravity == Gravity.BOTTOM && params.height != -1) {
            params.bottomMargin = (int) resources.getDimension(R.dimen.ujet_margin);
        } else if (gravity == Gravity.TOP && params.height != -1) {
            params.topMargin = (int) resources.getDimension(R.dimen.ujet_margin);
        }

        // Example: the default flags of 1, or 2 after setFullHeight, show the exit button and set
        // the top margin, overriding any gravity-based one; 0 after setExitButtonVisible(false)
        // hides it and leaves the fragment's flags untouched.
        if (flags > 0) {
            fragment.flags = flags;
            params.topMargin = (int) resources.getDimension(R.dimen.ujet_margin);
            container.findViewById(R.id.exit).setVisibility(View.VISIBLE);
        } else {
            container.findViewById(R.id.exit).setVisibility(View.GONE);
        }

        View view = null;
        // A layout id takes precedence over a supplied view; the layout is inflated with the
        // container as parent for its layout params but not attached, since setCustomView adds it.
        if (customLayoutId != 0) {
            view = LayoutInflater.from(fragment.getActivity())
                    .inflate(customLayoutId, customViewContainer, false);
            fragment.setCustomView(view);
        } else if (customView != null) {
            view = customView;
            fragment.setCustomView(view);
        }

        Dialog dialog = new Dialog(fragment.getActivity());
        Window window;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        // Touches outside never cancel, so only the cancelable setting decides whether a cancel,
        // and with it finishing the activity, can happen.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(container);

        window = Preconditions2.checkNotNull(dialog.getWindow());
        int sysUiVisibility = fragment.getActivity().getWindow().getAttributes().flags;
        // When the activity window's flags have this bit set, the dialog window is sized to the
        // display's exact pixel size; otherwise it matches its parent.
        if ((sysUiVisibility & 0x80000) > 0) {
            DisplayMetrics displayMetrics = DimensUtils.getDisplayMetrics(fragment.getActivity());
            window.setLayout(displayMetrics.widthPixels, displayMetrics.heightPixels);
        } else {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        window.setBackgroundDrawableResource(android.R.drawable.screen_background_dark_transparent);
        if (adjustResize) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        return dialog;
    }
}
