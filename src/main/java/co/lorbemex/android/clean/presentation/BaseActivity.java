/*
 * Base activity that ties each screen to SDK-wide events: it finishes on a local "close SDK"
 * broadcast and applies language changes pushed by the language presenter. The locale read at
 * creation is saved and put back whenever the activity pauses. The broadcast receiver is
 * registered in onCreate and must stay paired with the unregister in onDestroy, or the destroyed
 * activity stays registered with LocalBroadcastManager.
 */
package co.lorbemex.android.clean.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.lorbemex.android.clean.language.LanguagePresenter;
import co.lorbemex.android.common.utils.LocaleUtils;
import co.lorbemex.android.internal.InternalComponents;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    static {
        // Lets AppCompat inflate vector drawables from resources on older platform versions; this
        // runs once when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Read in onCreate before the language listener is set, and restored in onPause.
     */
    private Locale originalLocale;

    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("co.lorbemex.broadcast.close_sdk".equals(intent.getAction())) {
                finish();
            }
        }
    };

    private void subscribeToSdkEvents() {
        // Runs from both onCreate and onResume, so the listener is set again each time the
        // activity returns to the front.
        InternalComponents.provideLanguagePresenter(this).setListener(new LanguagePresenter.LanguageListener() {
            @Override
            public final void onLanguageChanged(String language) {
                if (!isFinishing() && !isDestroyed()) {
                    showMessage(language);
                }
            }
        });
    }

    public boolean showMessage(String language) {
        // Returns false without touching the locale once the activity is finishing or destroyed;
        // otherwise returns what LocaleUtils.setLanguage reports.
        if (isFinishing() || isDestroyed()) {
            return false;
        }
        return LocaleUtils.setLanguage(this, language);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        originalLocale = LocaleUtils.getLocale(this);
        subscribeToSdkEvents();
        // Keeps a dialog-styled window from closing when the user touches outside it.
        setFinishOnTouchOutside(false);
        co.lorbemex.android.libs.b.e.b();
        LocalBroadcastManager.getInstance(this).registerReceiver(closeReceiver,
                new IntentFilter("co.lorbemex.broadcast.close_sdk"));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        co.lorbemex.android.libs.b.e.b();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(closeReceiver);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        LocaleUtils.setLocale(this, originalLocale);
        co.lorbemex.android.libs.b.e.b();
        super.onPause();
    }

    @Override
    protected void onResume() {
        subscribeToSdkEvents();
        super.onResume();
        co.lorbemex.android.libs.b.e.b();
    }

    @Override
    protected void onStart() {
        super.onStart();
        co.lorbemex.android.libs.b.e.b();
    }

    @Override
    protected void onStop() {
        co.lorbemex.android.libs.b.e.a();
        co.lorbemex.android.libs.b.e.b();
        super.onStop();
    }
}
