package co.lorbemex.android.app;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import co.lorbemex.android.R;
import co.lorbemex.android.app.request.photo.selected.PhotoSelectedDialogFragment;
import co.lorbemex.android.app.request.photo.source.PhotoSourceDialogFragment;
import co.lorbemex.android.app.request.screenshot.confirm.ScreenshotConfirmDialogFragment;
import co.lorbemex.android.app.request.screenshot.preview.ScreenshotPreviewDialogFragment;
import co.lorbemex.android.app.request.text.TextRequestDialogFragment;
import co.lorbemex.android.app.request.verification.VerificationDialogFragment;
import co.lorbemex.android.app.request.video.preview.VideoPreviewDialogFragment;
import co.lorbemex.android.app.request.video.source.VideoSourceDialogFragment;
import co.lorbemex.android.app.theme.BaseDialogFragment;
import co.lorbemex.android.app.theme.BaseFragment;
import co.lorbemex.android.data.constant.SmartAction;

import java.util.List;

/**
 * Common fragment and dialog navigation logic shared between activities and fragments inside the SDK
 */
public final class FragmentNavigator {

    /**
     * Remove all SDK fragments from the activity and display passed fragment,
     * adding the transaction to the back stack.
     *
     * @param activity Activity currently displayed
     * @param fragment Fragment to display
     * @param tag      Fragment tag
     */
    public static void replaceFragment(AppCompatActivity activity, Fragment fragment, String tag) {
        // A tag already in the manager makes this a no-op, so the SDK fragments below are left in
        // place too.
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragmentManager.findFragmentByTag(tag) != null) {
            // Fragment with that tag already exists, no need to display it twice
            return;
        }

        // Removal runs in its own commitNow transaction because commitNow cannot be combined with
        // addToBackStack. It also means the removal is not recorded on the back stack, so going
        // back does not bring removed fragments back.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // This goes by the package prefix, so request dialogs and other SDK dialogs are removed as
        // well as screen fragments.
        for (Fragment current : fragmentManager.getFragments()) {
            if (isSdkFragment(current)) {
                transaction.remove(current);
            }
        }
        transaction.commitNow();

        // The back stack entry has no name, so it can't be popped by name the way
        // replaceFragmentWithBackStack entries can.
        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, tag)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }

    /**
     * Display one of the request dialogs based on a request type.
     *
     * @param fragment request fragment
     * @param type     request type
     */
    public static void showRequestDialog(Fragment fragment, SmartAction type) {
        // The dialog is added to the fragment's own manager, so it sits beside the fragment rather
        // than as a child. A SmartAction value without a branch below shows nothing.
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (!fragment.isAdded() || fragmentManager == null) {
            // Skip request dialog if current fragment was detached
            return;
        }

        BaseDialogFragment requestDialog = null;
        String tag = null;

        if (type == SmartAction.PHOTO) {
            requestDialog = PhotoSourceDialogFragment.newInstance();
            // Tags are the dialog class simple names; isBlockingFragment matches by type, not by
            // these tags.
            tag = "PhotoSourceDialogFragment";
        } else if (type == SmartAction.SCREENSHOT_PREVIEW) {
            requestDialog = ScreenshotPreviewDialogFragment.newInstance();
            tag = "ScreenshotPreviewDialogFragment";
        } else if (type == SmartAction.SCREENSHOT) {
            requestDialog = ScreenshotConfirmDialogFragment.newInstance();
            tag = "ScreenshotConfirmDialogFragment";
        } else if (type == SmartAction.TEXT) {
            requestDialog = TextRequestDialogFragment.newInstance();
            tag = "TextRequestDialogFragment";
        } else if (type == SmartAction.VIDEO) {
            requestDialog = VideoSourceDialogFragment.newInstance();
            tag = "VideoSourceDialogFragment";
        } else if (type == SmartAction.VERIFY) {
            requestDialog = VerificationDialogFragment.newInstance();
            tag = "VerificationDialogFragment";
        }

        if (requestDialog != null) {
            // Display the fragment without adding it to the back stack
            fragmentManager.beginTransaction()
                    .add(requestDialog, tag)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Replace currently displayed dialog with passed dialog by first dismissing it
     * and adding next dialog immediately afterwards.
     *
     * @param activeDialog  dialog currently displayed
     * @param nextDialog    dialog to display after removing current
     * @param nextDialogTag tag for the upcoming dialog
     */
    public static void replaceDialog(BaseDialogFragment activeDialog,
                                     BaseDialogFragment nextDialog,
                                     String nextDialogTag) {
        // The added check runs before dismissing; once dismissed the fragment is on its way out of
        // the manager.
        FragmentManager fragmentManager = activeDialog.getFragmentManager();
        if (!activeDialog.isAdded() || fragmentManager == null) {
            // Replacing detached dialog is not allowed
            return;
        }

        // Dismiss current dialog and add next immediately
        activeDialog.dismissAllowingStateLoss();
        fragmentManager.beginTransaction()
                .add(nextDialog, nextDialogTag)
                .commitAllowingStateLoss();
    }

    /**
     * Display a dialog on top of the passed fragment.
     *
     * @param fragment current fragment
     * @param dialog   dialog to display
     * @param tag      dialog tag
     */
    public static void showDialog(BaseFragment fragment, BaseDialogFragment dialog, String tag) {
        FragmentManager fragmentManager = fragment.getFragmentManager();
        if (!fragment.isAdded() || fragmentManager == null) {
            // Showing a dialog from a detached fragment is not allowed
            return;
        }

        fragmentManager.beginTransaction()
                .add(dialog, tag)
                .commitAllowingStateLoss();
    }

    /**
     * Replace one SDK fragment with another, adding the transaction
     * to the back stack under the current fragment's tag.
     *
     * @param activeFragment current fragment
     * @param nextFragment   next fragment
     * @param tag            upcoming fragment tag
     */
    public static void replaceFragmentWithBackStack(BaseFragment activeFragment,
                                                    BaseFragment nextFragment,
                                                    String tag) {
        // The back stack entry is named after the current fragment's tag, so a pop by that name
        // returns here. A fragment without a tag gives an unnamed entry.
        FragmentManager fragmentManager = activeFragment.getFragmentManager();
        if (!activeFragment.isAdded() || fragmentManager == null) {
            // Replacing detached fragment is not allowed
            return;
        }

        fragmentManager.beginTransaction()
                .replace(R.id.fragment_container, nextFragment, tag)
                .addToBackStack(activeFragment.getTag())
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .commitAllowingStateLoss();
    }

    /**
     * Checks whether the activity holds any SDK fragments.
     *
     * @param activity Activity whose fragments are checked
     * @return true if there are no SDK fragments in current activity, false otherwise
     */
    public static boolean hasNoBlockingFragments(AppCompatActivity activity) {
        // This checks for any fragment whose class is in the SDK package, not only the request
        // dialogs in isBlockingFragment. An empty manager returns true. Only the activity's own
        // manager is scanned, not child managers.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (isSdkFragment(fragment)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Verify if current fragment has blocking fragments, such as photo
     * request, on top of it.
     *
     * @return true if there are active blocking fragments, false otherwise
     */
    public static boolean hasBlockingFragments(Fragment currentFragment) {
        if (!currentFragment.isAdded() || currentFragment.getFragmentManager() == null) {
            // Consider detached fragments as not having blocking fragments
            return false;
        }

        FragmentManager fragmentManager = currentFragment.getFragmentManager();
        // The dialogs are added with commitAllowingStateLoss, which is asynchronous; flushing
        // first makes a dialog added just before this call count.
        fragmentManager.executePendingTransactions();

        List<Fragment> fragments = fragmentManager.getFragments();
        boolean hasBlockingFragments = false;
        // An empty manager returns false.
        if (fragments.size() != 0) {
            for (Fragment f : fragments) {
                if (isBlockingFragment(f)) {
                    hasBlockingFragments = true;
                    break;
                }
            }
        }

        return hasBlockingFragments;
    }

    /**
     * Checks whether the fragment class belongs to the SDK package.
     *
     * @param fragment fragment to check
     * @return true if fragment is from the SDK, false otherwise
     */
    private static boolean isSdkFragment(Fragment fragment) {
        // Matches on the fully qualified class name, so host app classes in other packages never
        // count, even when they extend BaseFragment.
        return fragment.getClass().getName().startsWith("co.lorbemex.android.");
    }

    /**
     * Checks whether the fragment is one of the request dialogs.
     *
     * @param fragment fragment to check
     * @return true if fragment is a request dialog, false otherwise
     */
    public static boolean isBlockingFragment(Fragment fragment) {
        // A new request dialog type must be added here to count as blocking. This list also covers
        // PhotoSelectedDialogFragment and VideoPreviewDialogFragment, which showRequestDialog
        // never creates. instanceof is false for null and true for subclasses.
        return fragment instanceof VerificationDialogFragment
                || fragment instanceof PhotoSourceDialogFragment
                || fragment instanceof PhotoSelectedDialogFragment
                || fragment instanceof ScreenshotConfirmDialogFragment
                || fragment instanceof ScreenshotPreviewDialogFragment
                || fragment instanceof VideoSourceDialogFragment
                || fragment instanceof VideoPreviewDialogFragment
                || fragment instanceof TextRequestDialogFragment;
    }
}
