/*
 * Hosts the chat screen in a themed toolbar activity and hands it the error state from the
 * launching intent. The static start methods open it only while UjetChatService is running.
 * readErrorExtras turns an error code and message into the text and conflict flag that
 * ChatFragment.newInstance takes. onCreate adds the fragment once under the "ChatFragment" tag,
 * and onNewIntent replaces it with a fresh one built from the new intent.
 */
package co.lorbemex.android.app.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import co.lorbemex.android.R;
import co.lorbemex.android.app.theme.ThemeProvider;
import co.lorbemex.android.clean.presentation.BaseActivity;
import co.lorbemex.android.common.utils.ServiceUtils;
import co.lorbemex.android.internal.InternalComponents;
import co.lorbemex.android.libs.logging.Logger2;
import co.lorbemex.android.service.UjetChatService;

public class UjetChatActivity extends BaseActivity {
    private boolean hasChatError;
    private String chatErrorMessage;

    /**
     * Refuses with only a warning when the chat service is not running; otherwise it launches
     * without error extras.
     */
    public static void start(final Context context) {
        if (!ServiceUtils.isServiceRunning(context, UjetChatService.class)) {
            Logger2.warn("Try to start chat activity without chat service");
            return;
        }
        final Intent intent = new Intent(context, UjetChatActivity.class);
        intent.addFlags(268435456);
        intent.addFlags(131072);
        context.startActivity(intent);
    }

    /**
     * Makes the same service check but carries an error code and message for readErrorExtras.
     */
    public static void start(final Context context, final int errorCode, final String s) {
        if (!ServiceUtils.isServiceRunning(context, UjetChatService.class)) {
            Logger2.warn("Try to start chat activity without chat service");
            return;
        }
        final Intent intent = new Intent(context, UjetChatActivity.class);
        intent.putExtra("error_code", errorCode);
        intent.putExtra("error_message", s);
        intent.addFlags(268435456);
        intent.addFlags(131072);
        context.startActivity(intent);
    }

    /**
     * Does nothing without an error code, so earlier values stay. For example, code 409 with a
     * message keeps that message and sets the flag; 409 with an empty message, or another code
     * such as 500, gives the generic connect-failure text and a false flag.
     */
    private void readErrorExtras(final Intent intent) {
        if (intent != null && intent.hasExtra("error_code")) {
            final int intExtra = intent.getIntExtra("error_code", 0);
            String stringExtra;
            if (intent.hasExtra("error_message")) {
                stringExtra = intent.getStringExtra("error_message");
            }
            else {
                stringExtra = null;
            }
            // A conflict with its own message is shown as is, other errors get the generic text
            if (intExtra == 409 && !TextUtils.isEmpty(stringExtra)) {
                this.chatErrorMessage = stringExtra;
                this.hasChatError = true;
            }
            else {
                this.chatErrorMessage = this.getString(R.string.ujet_error_chat_connect_fail_android);
                this.hasChatError = false;
            }
        }
    }

    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.ujet_activity_chat);
        final Toolbar toolbar = (Toolbar)this.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getPrimaryColor());
        this.setSupportActionBar(toolbar);
        if (this.getSupportActionBar() != null) {
            this.getSupportActionBar().setTitle(this.getString(R.string.ujet_chat_title).toUpperCase());
            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // The status bar colour can only be set from API 21 on.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().setStatusBarColor(ThemeProvider.getInstance(this, InternalComponents.getConfiguration()).getPrimaryDarkColor());
        }
        this.readErrorExtras(this.getIntent());
        // When the activity is recreated, the fragment manager restores the tagged fragment, so a
        // new one is added only when none exists.
        if (this.getSupportFragmentManager().findFragmentByTag("ChatFragment") == null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, ChatFragment.newInstance(this.chatErrorMessage, this.hasChatError), "ChatFragment").commit();
        }
    }

    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        Logger2.info("Started the chat activity with new intent");
        // A new intent without an error code leaves the values from earlier intents, and the new
        // fragment then receives them.
        this.readErrorExtras(intent);
        // Any existing fragment is removed and the new one added in the same transaction, so the
        // chat screen restarts with the new error state.
        final Fragment supportFragment = this.getSupportFragmentManager().findFragmentByTag("ChatFragment");
        (supportFragment == null ? this.getSupportFragmentManager().beginTransaction() : this.getSupportFragmentManager().beginTransaction().remove(supportFragment)).add(R.id.fragment_container, ChatFragment.newInstance(this.chatErrorMessage, this.hasChatError), "ChatFragment").commit();
    }

    /**
     * Pops the back stack only when it holds more than one entry; otherwise the activity finishes.
     */
    public boolean onSupportNavigateUp() {
        if (this.getSupportFragmentManager().getBackStackEntryCount() > 1) {
            this.getSupportFragmentManager().popBackStack();
        }
        else {
            this.finish();
        }
        return true;
    }
}
