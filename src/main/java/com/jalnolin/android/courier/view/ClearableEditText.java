/*
 * A composite text field: a FrameLayout that inflates an EditText, a clear button and a spacer,
 * and configures them from XML attributes. init injects dependencies, binds the views, applies
 * position, hints, caps, input type, IME options and max length, then builds two RxBinding
 * observables. onAttachedToWindow subscribes to after-text changes to reset error colours and
 * toggle the clear button, and onDetachedFromWindow unsubscribes. When the text is empty, the hint
 * switches between a normal hint and a focus hint as focus changes.
 */
package com.jalnolin.android.courier.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.utils.FontUtil;

import java.util.Arrays;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;

public class ClearableEditText extends FrameLayout implements View.OnFocusChangeListener {
    /**
     * Each ordinal is used as the background drawable level, so reordering the constants changes
     * which background state is shown.
     */
    public enum Position {
        NONE, TOP, MIDDLE, BOTTOM
    }

    @Bind(R.id.clear_button)
    ImageView mClearButton;
    @Bind(R.id.clearable_text)
    EditText  mText;
    @Bind(R.id.space_right)
    Space     mSpaceRight;

    @Bind(R.id.clearable_edittext_layout)
    ViewGroup mLayout;

    @Inject
    FontUtil mFontUtil;

    /**
     * Created on each attach and released on detach.
     */
    private Subscription                               mSubscription;
    private Observable<TextViewTextChangeEvent>        mTextChangeEventObservable;
    private Observable<String>                         mAfterTextChangeObservable;
    /**
     * Holds one listener; a later setOnEditorActionListener call replaces it.
     */
    private TextView.OnEditorActionListener            mListener;

    private String                                     mHint;
    private String                                     mFocusHint;
    private Typeface                                   mTypeface;
    /**
     * Stays true once set, even if the focus hint is later set to null.
     */
    private boolean                                    mHasFocusHint;

    @Nullable
    private OnFocusChangeListener                      mFocusChangeListener;

    /**
     * Each constructor forwards to init with zero for any default style it does not receive.
     */
    public ClearableEditText(Context context) {
        super(context);
        init(context, null, 0, 0);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0, 0);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, 0);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr, defStyleRes);
    }

    public void init(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // In the layout editor preview nothing is inflated or bound, so the view fields and both
        // observables stay null.
        if(!isInEditMode()) {
            PMCApplication.getComponent(getContext()).inject(this);

            LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is true, so the inflated layout becomes a child of this view.
            View view = mInflater.inflate(R.layout.editable_textview_layout, this, true);

            ButterKnife.bind(this, view);

            mText.setOnFocusChangeListener(this);
            // The inflated EditText's typeface is captured here and reapplied in
            // onAttachedToWindow.
            storeTypeface();


            // Indices refer to entries of R.styleable.ClearableEditText
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ClearableEditText, defStyleAttr, defStyleRes);
            // As read below, index 0 is the hint, 1 max length, 2 input type, 3 IME options, 4 all
            // caps, 5 position and 6 focus hint; a position value outside 0 to 3 throws
            // ArrayIndexOutOfBoundsException.
            try {
                setPositionInternal(Position.values()[a.getInt(5, Position.NONE.ordinal())]);
                mHint = a.getString(0);
                mFocusHint = a.getString(6);

                if (mFocusHint != null) {
                    mHasFocusHint = true;
                }

                setHintInternal();

                if (a.getBoolean(4, false)) {
                    setAllCaps();
                }

                final int inputType = a.getInt(2, InputType.TYPE_CLASS_TEXT);
                setInputType(inputType);
                mText.setImeOptions(a.getInt(3, EditorInfo.IME_NULL));
                // -1 means no limit; any value from 0 up adds a length filter, for example 10 caps
                // input at ten characters.
                int maxLength = a.getInt(1, -1);
                if (maxLength >= 0) {
                    setMaxLength(maxLength);
                }
            } finally {
                // Recycling in finally returns the TypedArray even if reading an attribute throws.
                a.recycle();
            }

            update();

            mTextChangeEventObservable = RxTextView.textChangeEvents(mText).distinctUntilChanged();
            // Each event becomes the field's current text, and consecutive equal strings are
            // dropped.
            mAfterTextChangeObservable = RxTextView.afterTextChangeEvents(mText).map(t -> t.view().getText().toString()).distinctUntilChanged();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(!isInEditMode()) {
            // Any text change clears the error colours and shows the clear button only for
            // non-empty text while this view or its EditText has focus, for example typing "a"
            // shows it and deleting back to "" hides it.
            mSubscription = mAfterTextChangeObservable.doOnNext(text -> {
                clearError();
                showClearButton(text.length() > 0 && hasFocus());
            }).subscribe();
        }

        // Runs even in edit mode; setTypeface itself skips that case.
        setTypeface();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // No subscription exists when the view was never attached outside edit mode.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
    }

    public void showClearButton(boolean showClearButton) {
        // Exactly one of the spacer and the clear button is visible at a time.
        mSpaceRight.setVisibility(showClearButton ? GONE : VISIBLE);
        mClearButton.setVisibility(showClearButton ? VISIBLE : GONE);
    }

    /**
     * The new hint is applied at once according to current focus.
     */
    public void setHint(@Nullable String hint) {
        mHint = hint;
        setHintInternal();
        update();
    }

    public void setFocusHint(@Nullable String hint) {
        mFocusHint = hint;
        mHasFocusHint = true;
        setHintInternal();
        update();
    }

    public String getText() {
        return mText.getText().toString();
    }

    public void setText(String text) {
        mText.setText(text);
    }

    public void setSelection(int index) {
        mText.setSelection(index);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener onActionListener) {
        mListener = onActionListener;
    }

    public Observable<TextViewTextChangeEvent> getTextChangeEventObservable() {
        return mTextChangeEventObservable;
    }

    public Observable<String> getAfterTextChangeObservable() { return mAfterTextChangeObservable; }

    @OnClick(R.id.clear_button)
    public void onClearClicked() {
        // Emptying the text passes through the after-text subscription, which clears the error and
        // hides the clear button.
        setText("");
    }

    @OnEditorAction(R.id.clearable_text)
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Without a listener this returns false, leaving the action unhandled.
        return mListener != null && mListener.onEditorAction(textView, actionId, keyEvent);
    }

    public void clearError() {
        int primaryTextColor = getResources().getColor(R.color.pm_black_primary);
        mText.setTextColor(primaryTextColor);
        mClearButton.clearColorFilter();
    }

    public void setError() {
        int errorTextColor = getResources().getColor(R.color.pm_red_primary);
        mText.setTextColor(errorTextColor);
        // The red tint stays until the next text change or an explicit clearError.
        mClearButton.setColorFilter(errorTextColor);
    }

    public void setAllCaps() {
        // The caps filter is appended to the existing filters, and setAllCaps also changes how the
        // text is displayed.
        mText.setFilters(addFilter(new InputFilter.AllCaps()));
        mText.setAllCaps(true);
    }

    public void setMaxLength(int maxLength) {
        // Each call appends another filter rather than replacing one, so setMaxLength(10) followed
        // by setMaxLength(5) leaves both, and the limit of 5 governs.
        mText.setFilters(addFilter(new InputFilter.LengthFilter(maxLength)));
    }

    public void setPosition(Position pos) {
        setPositionInternal(pos);
        update();
    }

    public void setInputType(int inputType) {
        mText.setInputType(inputType);
    }

    private InputFilter[] addFilter(InputFilter filter) {
        InputFilter[] oldFilters = mText.getFilters();
        // The old filters are copied into an array one slot longer, and the new filter fills the
        // last slot, for example one existing filter gives an array of two.
        InputFilter[] newFilters = Arrays.copyOf(oldFilters, oldFilters.length + 1);
        newFilters[newFilters.length - 1] = filter;
        return newFilters;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The cast holds because this listener is registered only on mText.
        TextView tv = (TextView) v;
        int length = tv.length();
        // With empty text the clear button is left as it is.
        if (length > 0) {
            showClearButton(hasFocus);
        }
        // The hint changes only while the field is empty, since otherwise it is not shown.
        if (length == 0) {
            mText.setHint(hasFocus && mHasFocusHint ? mFocusHint : mHint);
        }
        // The external listener is called after this view's own handling.
        if (mFocusChangeListener != null) {
            mFocusChangeListener.onFocusChange(v, hasFocus);
        }
    }

    private void setPositionInternal(Position pos) {
        // Levels follow the ordinals NONE 0, TOP 1, MIDDLE 2 and BOTTOM 3; the inflated layout
        // needs a background for this call.
        mLayout.getBackground().setLevel(pos.ordinal());
    }

    private void setHintInternal() {
        // Uses the same choice as onFocusChange, with the focus hint only when focused and a focus
        // hint was set.
        mText.setHint(hasFocus() && mHasFocusHint ? mFocusHint : mHint);
    }

    private void storeTypeface() {
        mTypeface = mText.getTypeface();
    }

    private void setTypeface() {
        if(!isInEditMode() && mTypeface != null) {
            mText.setTypeface(mTypeface);
        }
    }

    /**
     * Redraws and re-measures the view after hint or position changes.
     */
    private void update() {
        invalidate();
        requestLayout();
    }

    /**
     * Keeps one listener only; a later call replaces the earlier one.
     */
    public void addFocusChangeListener(@NonNull OnFocusChangeListener onFocusChangeListener) {
        mFocusChangeListener = onFocusChangeListener;
    }
}
