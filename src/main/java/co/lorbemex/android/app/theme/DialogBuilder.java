/*
 * Holds the mutable settings for one themed dialog and leaves building the Dialog to subclasses.
 * The constructor derives the default width and height from the fragment's screen size and
 * inflates the base layout that build later fills, so the fragment must be attached when a builder
 * is created.
 */
package co.lorbemex.android.app.theme;

import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import co.lorbemex.android.R;
import co.lorbemex.android.common.utils.DimensUtils;
import co.lorbemex.android.common.utils.Preconditions2;

public abstract class DialogBuilder {
    ViewGroup container;
    final BaseDialogFragment fragment;
    final ThemeProvider theme;
    public String title;
    public int customLayoutId;
    public View customView;
    public int gravity = Gravity.NO_GRAVITY;
    public boolean cancelable = false;
    // Resizes the dialog window when the soft keyboard shows
    public boolean adjustResize;

    public int width;
    public boolean enabled = true;
    public int height;
    // Bit flags; any non-zero value shows the exit button
    int flags = 1;
    String message;

    DialogBuilder(BaseDialogFragment fragment, ThemeProvider theme) {
        this.fragment = Preconditions2.checkNotNull(fragment);
        this.theme = Preconditions2.checkNotNull(theme);

        this.height = fragment.getDialogMaxHeight();
        // Default width is the screen width minus the outside margin, for example 1080 - 64 = 1016
        // px; the default height is the fragment's maximum dialog height.
        this.width = DimensUtils.getDisplayMetrics(fragment.getActivity()).widthPixels
                - (int) this.fragment.getActivity().getResources().getDimension(R.dimen.ujet_dialog_outside_margin);
        this.container = (ViewGroup) LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.ujet_base_dialog, null);
    }

    public abstract Dialog build();

    public final DialogBuilder setFullHeight() {
        // Sets bit 2 and clears bit 1, so the default 1 becomes 2; the value stays non-zero, so
        // the exit button remains visible.
        flags |= 2;
        flags &= ~1;
        return this;
    }

    public final DialogBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * From 1: true keeps 1 and false gives 0. From 2: true gives 1 and false gives 0.
     */
    public final DialogBuilder setExitButtonVisible(boolean visible) {
        if (visible) {
            flags |= 1;
            flags &= ~2;
        } else {
            flags &= ~1;
            flags &= ~2;
        }

        return this;
    }

    public final DialogBuilder setTitleRes(int titleRes) {
        // The string is resolved immediately, so the fragment must be attached when this is
        // called; the same holds for setMessageRes.
        this.title = fragment.getActivity().getResources().getString(titleRes);
        return this;
    }

    public final DialogBuilder setMessageRes(int messageRes) {
        this.message = fragment.getActivity().getResources().getString(messageRes);
        return this;
    }
}
