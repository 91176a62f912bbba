/*
 * Login screen view in a presenter setup. The activity binds its views and forwards lifecycle
 * callbacks, clicks, the keyboard Go action and email focus changes to LoginPresenter. It
 * implements LoginScreen, whose methods the presenter calls to read input, show or clear errors,
 * toggle the loading overlay, set the title and version text, and navigate. mLoginPresenter must
 * already be injected when onCreate calls it. Sending an SMS, opening the apply link and opening
 * internal tools are handled here directly, without the presenter.
 */
package com.jalnolin.android.courier.registration;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.telephony.SmsManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalnolin.android.core.util.Util;
import com.jalnolin.android.courier.ActivityScope;
import com.jalnolin.android.courier.ForgotPasswordActivity;
import com.jalnolin.android.courier.R;
import com.jalnolin.android.courier.home.BasePostmateActivity;
import com.jalnolin.android.courier.home.HomeActivity;
import com.jalnolin.android.courier.support.InternalToolsActivity;
import com.jalnolin.android.courier.view.ClearableEditText;
import com.jalnolin.android.courier.view.LoadingViewOverlay;

import javax.inject.Inject;

import rx.Observable;

@ActivityScope
public class LoginActivity extends BasePostmateActivity
        implements View.OnFocusChangeListener, TextView.OnEditorActionListener, LoginScreen {
    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Action of the broadcast that SmsManager fires when the text has been sent.
     */
    private static final String ACTION_SMS_SEND = "ACTION_SMS_SEND";

    @Bind(R.id.title)
    TextView mTitle;

    @Bind(R.id.email)
    ClearableEditText mEmailEditText;

    @Bind(R.id.password)
    ClearableEditText mPasswordEditText;

    @Bind(R.id.login)
    Button mLogin;

    @Bind(R.id.login_loading_view_overlay)
    LoadingViewOverlay mLoadingView;

    @Bind(R.id.login_internal_tools)
    ImageButton mInternalTools;

    @Bind(R.id.version_code_and_name)
    TextView mAppVersionView;

    @Inject
    LoginPresenter mLoginPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the required-view lookups fail.
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // Only the email field reports focus changes; the password field instead listens for the
        // keyboard's Go action.
        mEmailEditText.addFocusChangeListener(this);
        mPasswordEditText.setOnEditorActionListener(this);

        mLoginPresenter.onCreate();
    }

    @Override protected void onStart() {
        super.onStart();
        mLoginPresenter.onStart();
    }

    @Override
    public void sendSms(String phoneNumber, String deviceUUID) {
        Intent sentIntent = new Intent(ACTION_SMS_SEND);
        // Request code 0 with FLAG_UPDATE_CURRENT means every call reuses one PendingIntent and
        // updates it with the latest intent.
        PendingIntent sentPI = PendingIntent.getBroadcast(this, 0, sentIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        SmsManager smsManager = SmsManager.getDefault();
        // deviceUUID is sent as the message body. The delivery callback is null, so only the sent
        // result is broadcast.
        smsManager.sendTextMessage(phoneNumber, null, deviceUUID, sentPI, null);
    }

    @Override protected void onResume() {
        super.onResume();
        mLoginPresenter.onResume();
    }

    @Override public void onDestroy() {
        // The presenter is torn down before the activity's own onDestroy runs.
        mLoginPresenter.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.login) public void onLoginClick() {
        mLoginPresenter.onLoginClick(false);
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Listens for the 'Go' button on the keyboard.
        if (actionId == EditorInfo.IME_ACTION_GO) {
            // The current text of both fields is passed along. Returning true consumes Go, so the
            // keyboard does not act on it too; any other action returns false and gets the default
            // handling.
            mLoginPresenter.onPasswordEditorActionGo(mEmailEditText.getText(), mPasswordEditText.getText());
            return true;
        }
        return false;
    }

    @Override
    public void startHomeActivity() {
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        // Finishing removes login from the back stack, so Back from home does not return here.
        finish();
    }

    @Override
    public void startForgotPasswordActivity() {
        Intent intent = new Intent(this, ForgotPasswordActivity.class);
        // Unlike startHomeActivity, login stays open underneath, so Back returns to it.
        startActivity(intent);
    }

    @OnClick(R.id.forgot_password)
    public void onForgotPasswordButtonClicked(View v) {
        mLoginPresenter.onForgotPasswordClick();
    }

    @OnClick(R.id.login_internal_tools) public void onInternalToolClick() {
        Intent intent = new Intent(this, InternalToolsActivity.class);
        startActivity(intent);
    }

    @Override
    public void setInternalToolsVisibility(boolean isVisible) {
        // GONE also removes the button's space from the layout, which INVISIBLE would keep.
        mInternalTools.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.apply_postmate) public void onApplyClick() {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
            Uri.parse(getString(R.string.login_apply_url)));
        startActivity(browserIntent);
    }

    @Override
    public void setupVersionView() {
        Resources res = getResources();
        String version = res.getString(R.string.version);
        // The version label, a space, then the app's version code and name from Util, shown as one
        // string.
        String formattedVersion = version + " " + Util.getAppVersionCodeAndName(this);
        mAppVersionView.setText(formattedVersion);
    }

    @Override
    public void setTitle(String title) {
        mTitle.setText(title);
    }

    @Override
    public void showLoadingView() {
        mLoadingView.show();
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.hide();
    }

    @Override
    public void hideKeyboard() {
        hideSoftKeyboard();

        // Force the edit texts to remove focus.
        mEmailEditText.clearFocus();
        // Both fields are cleared whichever one held focus.
        mPasswordEditText.clearFocus();
    }

    @Override
    public void setSignInButtonEnabled(boolean enabled) {
        mLogin.setEnabled(enabled);
    }

    @Override
    @NonNull
    public String getEmail() {
        return mEmailEditText.getText();
    }

    @Override
    public void setEmail(@NonNull String email) {
        mEmailEditText.setText(email);
    }

    @Override
    public String getPasswordText() {
        return mPasswordEditText.getText();
    }

    @Override
    public Observable<String> getEmailTextChangeObservable() {
        // Emits the email text after each change, so the presenter can react while the user types.
        return mEmailEditText.getAfterTextChangeObservable();
    }

    @Override
    public Observable<String> getPasswordTextChangeObservable() {
        return mPasswordEditText.getAfterTextChangeObservable();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Let the presenter react to focus changes of the email edit text.
        mLoginPresenter.onEmailEditTextFocusChange(hasFocus);
    }

    @Override
    public void showEmailError() {
        mEmailEditText.setError();
    }

    @Override
    public void showPasswordError() {
        mPasswordEditText.setError();
    }

    @Override
    public void clearErrors() {
        mEmailEditText.clearError();
        // Both errors are cleared together, whichever field showed one.
        mPasswordEditText.clearError();
    }
}
