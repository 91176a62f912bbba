/*
 * Opens the in-call screen either for a running call or with a failure, whose code, message and
 * category travel as intent extras, and places InCallFragment in the container under the tag
 * "InCallFragment". onCreate adds the fragment only when no fragment with that tag exists, so a
 * recreated activity keeps the fragment the framework restored. onNewIntent replaces the fragment
 * only when the new intent carries a failure.
 */
package co.lorbemex.android.app.call.incall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import co.lorbemex.android.R;
import co.lorbemex.android.clean.presentation.BaseActivity;

/**
 * Hosts InCallFragment while a call runs, or to show why a call failed.
 */
public class UjetCallActivity extends BaseActivity {

    /**
     * NEW_TASK lets a context that is not an activity start the screen, and REORDER_TO_FRONT
     * brings an instance already in the task to the front instead of starting another.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UjetCallActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Shows the in-call screen with the failure; a category other than 0 carries a message to
     * show as it is.
     */
    public static void startWithFailure(Context context, String failCode, int failCategory, String errorMessage) {
        Intent intent = new Intent(context, UjetCallActivity.class);
        intent.putExtra("error_reason", failCode);
        intent.putExtra("error_message", errorMessage);
        // Only whether the category is nonzero is stored, so category 3 gives true and category 0
        // gives false, and the fragment receives just this boolean.
        intent.putExtra("error_type", failCategory != 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ujet_activity_main);
        setSupportActionBar((androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar));

        if (getSupportFragmentManager().findFragmentByTag("InCallFragment") == null) {
            showInCall(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without a failure leaves the current fragment and the call it shows in place.
        if (intent.hasExtra("error_reason")) {
            showInCall(intent);
        }
    }

    private void showInCall(Intent intent) {
        InCallFragment fragment = intent.hasExtra("error_reason")
                ? InCallFragment.newInstance(intent.getStringExtra("error_reason"),
                        intent.getStringExtra("error_message"), intent.getBooleanExtra("error_type", false))
                : new InCallFragment();
        // commitAllowingStateLoss lets onNewIntent replace the fragment even after the activity
        // saved its state; the replacement can then be lost if the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment, "InCallFragment")
                .commitAllowingStateLoss();
    }
}
