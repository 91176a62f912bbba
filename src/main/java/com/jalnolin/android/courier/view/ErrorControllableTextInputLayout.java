package com.jalnolin.android.courier.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputLayout;

/**
 * TextInputLayout whose error line below the input can be kept from showing, so that an error can
 * be shown in the floating hint instead. The error line is kept off until
 * {@link #setPreventErrorLayout(boolean)} allows it.
 */
public class ErrorControllableTextInputLayout extends TextInputLayout {

    private boolean mPreventErrorLayout = true;

    public ErrorControllableTextInputLayout(Context context) {
        super(context);
    }

    public ErrorControllableTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ErrorControllableTextInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setPreventErrorLayout(boolean preventErrorLayout) {
        mPreventErrorLayout = preventErrorLayout;
    }

    @Override
    public void setError(@Nullable CharSequence error) {
        // While the error line is prevented, the error is not laid out below the input.
        super.setError(mPreventErrorLayout ? null : error);
    }

    public void setOverrideErrorColor(int color) {
        setErrorTextColor(ColorStateList.valueOf(color));
    }

    @Nullable
    public ColorStateList getDefaultTextColor() {
        return getDefaultHintTextColor();
    }

    public void setDefaultTextColor(@Nullable ColorStateList color) {
        setDefaultHintTextColor(color);
    }
}
