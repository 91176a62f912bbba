/*
 * Shows a full-screen blocking dialog with a glyph, title, message, optional button and a toolbar.
 * Settings live in fields and are set either by the chained setters or by initialize from an
 * account-status Message. They take effect only when showInternal builds a fresh Dialog, binds its
 * views and calls updateUi. Tapping the toolbar opens a logout confirmation whose confirm action
 * requests logout. dismiss, when a dialog is showing, resets every setting to its default, so a
 * later show(Context) needs the setters again.
 */
package com.jalnolin.android.courier.view;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.logging.AnyExtKt;
import com.jalnolin.android.courier.model.accountstatus.Message;
import com.jalnolin.android.courier.model.accountstatus.UrlButton;
import com.jalnolin.android.courier.utils.ResourceUtil;
import com.jalnolin.android.courier.utils.ToastUtil;
import com.jalnolin.android.courier.utils.UserSubjectUtil;

import javax.inject.Inject;

public class FullScreenBlockerDialog {
    private Dialog mCurrentDialog;

    private MaterialAlertDialog mMaterialAlertDialog;

    ViewGroup mContainer;
    Toolbar mToolbar;
    ImageView mGlyph;
    TextView mTitleView;
    TextView mTextView;
    Button mButton;
    TextView mToolbarClose;

    /**
     * -1 means not set: the layout's own glyph stays, and neither the container nor the status bar
     * is recoloured.
     */
    private int mGlyphId;
    private int mBackgroundColorId;
    private String mTitle;
    private String mMessage;
    private String mMoreInfoButtonText;
    private String mMoreInfoButtonUrl;
    private View.OnClickListener mMoreInfoOnClickListener;

    private boolean mIsDarkMode;
    private boolean mShowToolbarClose;
    private boolean mIsCancelable;

    /**
     * Not assigned by the constructor. It must be injected before the toolbar's logout
     * confirmation is confirmed, or that callback dereferences null.
     */
    @Inject
    UserSubjectUtil mUserSubjectUtil;

    /**
     * These starting values match those restored by reset. The MaterialAlertDialog is built once
     * and reused for every logout confirmation.
     */
    public FullScreenBlockerDialog(PMCApplication application) {
        mGlyphId = -1;
        mBackgroundColorId = -1;
        mShowToolbarClose = true;
        mIsCancelable = true;

        mMaterialAlertDialog = new MaterialAlertDialog(new ResourceUtil(application), application);
    }

    /**
     * Shows whatever the setters last stored, without reading any Message.
     */
    public void show(Context context) {
        showInternal(context);
    }

    /**
     * initialize overwrites title, message, glyph, background and cancelability before the dialog
     * is built, so values set earlier by setters for those fields are replaced.
     */
    public void show(Context context, Message message) {
        initialize(message);
        showInternal(context);
    }

    /**
     * Acts only while a dialog is showing. Otherwise the stored settings are kept, and reset never
     * touches a button that was not bound.
     */
    public void dismiss() {
        if (mCurrentDialog != null && mCurrentDialog.isShowing()) {
            mCurrentDialog.dismiss();
            mCurrentDialog = null;
            reset();
        }
    }

    public boolean isShowing() {
        return mCurrentDialog != null && mCurrentDialog.isShowing();
    }

    public FullScreenBlockerDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public FullScreenBlockerDialog setMessage(String message) {
        this.mMessage = message;
        return this;
    }

    public FullScreenBlockerDialog setMoreInfoButtonText(String text) {
        this.mMoreInfoButtonText = text;
        return this;
    }

    public FullScreenBlockerDialog setMoreInfoButtonUrl(String url) {
        this.mMoreInfoButtonUrl = url;
        return this;
    }

    public FullScreenBlockerDialog setDarkMode(boolean darkMode) {
        this.mIsDarkMode = darkMode;
        return this;
    }

    public FullScreenBlockerDialog setBackgroundColorId(int backgroundColorId) {
        this.mBackgroundColorId = backgroundColorId;
        return this;
    }

    public FullScreenBlockerDialog setGlyphId(int glyphId) {
        this.mGlyphId = glyphId;
        return this;
    }

    public FullScreenBlockerDialog setShowToolbarClose(boolean showToolbarClose) {
        this.mShowToolbarClose = showToolbarClose;
        return this;
    }

    public FullScreenBlockerDialog setMoreInfoOnClickListener(View.OnClickListener onClickListener) {
        this.mMoreInfoOnClickListener = onClickListener;
        return this;
    }

    public FullScreenBlockerDialog setCancelable(boolean cancelable) {
        this.mIsCancelable = cancelable;
        return this;
    }

    /**
     * The theme depends on dark mode and is fixed when the Dialog is built. An earlier dialog is
     * dismissed without reset, so its settings carry over into this one.
     */
    private void showInternal(Context context) {
        int style = mIsDarkMode ? R.style.FullScreenBlockerDialog_Dark : R.style.FullScreenBlockerDialog_Light;
        if (mCurrentDialog != null) {
            mCurrentDialog.dismiss();
        }
        mCurrentDialog = new Dialog(context, style);
        mCurrentDialog.setContentView(R.layout.dialog_full_screen_blocker);
        mCurrentDialog.setCancelable(mIsCancelable);

        setShowToolbarClose(mShowToolbarClose);

        // The lookups must follow setContentView and come before updateUi, which uses every bound
        // view.
        mContainer = (ViewGroup) mCurrentDialog.findViewById(R.id.container);
        mToolbar = (Toolbar) mCurrentDialog.findViewById(R.id.toolbar);
        mToolbarClose = (TextView) mCurrentDialog.findViewById(R.id.toolbar_close);
        mGlyph = (ImageView) mCurrentDialog.findViewById(R.id.glyph);
        mTitleView = (TextView) mCurrentDialog.findViewById(R.id.title);
        mTextView = (TextView) mCurrentDialog.findViewById(R.id.text);
        mButton = (Button) mCurrentDialog.findViewById(R.id.button);

        updateUi(context);

        mCurrentDialog.show();
    }

    private void updateUi(Context context) {
        final Resources resources = context.getResources();

        if (mGlyphId != -1) {
            mGlyph.setImageResource(mGlyphId);
        }

        // Dark mode tints the glyph white with SRC_ATOP, so the shape keeps its alpha but takes
        // the white colour.
        if (mIsDarkMode) {
            mGlyph.setColorFilter(resources.getColor(R.color.pm_white_primary), PorterDuff.Mode.SRC_ATOP);
        }

        if (mBackgroundColorId != -1) {
            mContainer.setBackgroundColor(resources.getColor(mBackgroundColorId));
        }

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor to have any effect.
        // The status bar then matches the container colour.
        mCurrentDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (mBackgroundColorId != -1) {
            mCurrentDialog.getWindow().setStatusBarColor(resources.getColor(mBackgroundColorId));
        }


        mTitleView.setText(mTitle);
        mTextView.setText(mMessage);
        // INVISIBLE rather than GONE keeps the toolbar's space, so the rest of the layout does not
        // shift.
        mToolbar.setVisibility(mShowToolbarClose ? View.VISIBLE : View.INVISIBLE);
        if (mShowToolbarClose) {
            mToolbar.setBackgroundColor(resources.getColor(R.color.transparent));
            // The whole toolbar is the tap target. Confirming the dialog calls requestUserLogout.
            mToolbar.setOnClickListener(view -> {
                if (mMaterialAlertDialog != null) {
                    mMaterialAlertDialog.showLogoutConfirmationDialog(resources, null,
                            integer -> {
                                mUserSubjectUtil.requestUserLogout();
                                return null;
                            });
                }
            });
        }

        // The button is made visible only when a label is set. Otherwise it keeps the visibility
        // given in the layout.
        if (!TextUtils.isEmpty(mMoreInfoButtonText)) {
            mButton.setVisibility(View.VISIBLE);
            mButton.setText(mMoreInfoButtonText);
        }

        // A URL takes precedence over a plain listener. The extra listener runs only after the
        // view intent starts. If no activity can handle the URL, the user sees a generic error
        // toast and the URL is logged remotely.
        if (!TextUtils.isEmpty(mMoreInfoButtonUrl)) {
            mButton.setOnClickListener(view -> {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(mMoreInfoButtonUrl));
                try {
                    context.startActivity(intent);
                    if (mMoreInfoOnClickListener != null) {
                        mMoreInfoOnClickListener.onClick(view);
                    }
                } catch (ActivityNotFoundException e) {
                    Toast toast = ToastUtil.safeMakeText(context, R.string.generic_error, Toast.LENGTH_SHORT);
                    if (toast != null) {
                        toast.show();
                    }
                    AnyExtKt.logRemote(this, "Unable to handle url: " + mMoreInfoButtonUrl);
                    AnyExtKt.logRemoteNonFatal("Potential bad url from server for full screen blocker button", e);
                }
            });
        } else if (mMoreInfoOnClickListener != null) {
            mButton.setOnClickListener(mMoreInfoOnClickListener);
        }
    }


    /**
     * Fills the settings from a server Message and makes the dialog non-cancelable. The button
     * fields change only when the message has a button, so earlier values otherwise remain.
     */
    private void initialize(Message message) {
        mTitle = message.getTitle();
        mMessage = message.getMessage();

        UrlButton urlButton = message.getButton();
        if (urlButton != null) {
            mMoreInfoButtonText = urlButton.getUrlTitle();
            mMoreInfoButtonUrl = urlButton.getUrl();
        }

        mIsCancelable = false;

        // default values
        mGlyphId = R.drawable.ic_operator_pending__passive__112_56_dark;
        mBackgroundColorId = R.color.pm_white_primary;

        // Returns before the switch, because switching on a null enum throws NullPointerException.
        if (message.getType() == null) {
            // default values have already been set
            return;
        }

        // For example, SUSPENDED gives the warning glyph, an orange background and dark mode. The
        // pending types leave mIsDarkMode as it was, because they never assign it.
        switch (message.getType()) {
            case REJECTED:
                mGlyphId = R.drawable.ic_operator_bad__passive__112_96_dark;
                mBackgroundColorId = R.color.new_grey_1;
                mIsDarkMode = true;
                break;
            case SUSPENDED:
                mGlyphId = R.drawable.ic_operator_warning__passive__112_56_dark;
                mBackgroundColorId = R.color.pm_orange_primary;
                mIsDarkMode = true;
                break;
            case BGC_PENDING:
                mGlyphId = R.drawable.ic_operator_pending__passive__112_56_dark;
                mBackgroundColorId = R.color.pm_white_primary;
                break;
            case IMAGE_PENDING:
                mGlyphId = R.drawable.ic_operator_pending__passive__112_56_dark;
                mBackgroundColorId = R.color.pm_white_primary;
                break;
            case VIDEO_PENDING:
                mGlyphId = R.drawable.ic_operator_pending__passive__112_56_dark;
                mBackgroundColorId = R.color.pm_white_primary;
                break;
            case CLOSED:
                mGlyphId = R.drawable.ic_operator_bad__passive__112_96_dark;
                mBackgroundColorId = R.color.new_grey_1;
                mIsDarkMode = true;
                break;
        }
    }

    /**
     * Restores the constructor defaults and clears the button's click listener. It relies on
     * mButton having been bound by an earlier showInternal.
     */
    private void reset() {
        mGlyphId = -1;
        mBackgroundColorId = -1;
        mTitle = null;
        mMessage = null;
        mMoreInfoButtonText = null;
        mMoreInfoButtonUrl = null;
        mMoreInfoOnClickListener = null;
        mButton.setOnClickListener(null);
        mIsDarkMode = false;
        mShowToolbarClose = true;
        mIsCancelable = true;
    }

}
