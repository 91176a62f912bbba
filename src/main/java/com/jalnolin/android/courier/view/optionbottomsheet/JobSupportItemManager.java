/*
 * Walks a tree of job support items one node at a time. For each node it filters the children
 * against the courier, the job, the stored capabilities and the current location, then asks the
 * callback to show the result. The constructor reads the courier and the under-21 flag, computes
 * the imminence flag once and sets the starting item, but nothing is shown until getInitialItem is
 * called. Each click method picks a child by its position in the filtered list, makes that child
 * current and displays it again, so positions must match the order of the button names last shown.
 * Actionable nodes hand an action and code to the callback; sheet, alert and throttle nodes render
 * their filtered children.
 */
package com.jalnolin.android.courier.view.optionbottomsheet;

import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.jalnolin.android.courier.PMCApplication;
import com.jalnolin.android.courier.model.Courier;
import com.jalnolin.android.courier.model.Job;
import com.jalnolin.android.courier.model.JobAddress;
import com.jalnolin.android.courier.model.capabilities.Capabilities;
import com.jalnolin.android.courier.model.capabilities.CapabilitiesDao;
import com.jalnolin.android.courier.model.capabilities.Vehicle;
import com.jalnolin.android.courier.model.jobsupport.Actionable;
import com.jalnolin.android.courier.model.jobsupport.Alert;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem.Action;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem.Condition;
import com.jalnolin.android.courier.model.jobsupport.JobSupportItem.ItemType;
import com.jalnolin.android.courier.model.jobsupport.Sheet;
import com.jalnolin.android.courier.model.jobsupport.Throttle;
import com.jalnolin.android.courier.model.shopping.JalnolinManifest;
import com.jalnolin.android.courier.utils.AccountDao;
import com.jalnolin.android.courier.utils.LocationUtil;
import com.jalnolin.android.courier.utils.ResourceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class JobSupportItemManager {

    private static final String TAG = JobSupportItemManager.class.getSimpleName();

    /**
     * Initial capacity for the two filtered lists; they grow past it when a node has more valid
     * children.
     */
    private static final int DEFAULT_LIST_SIZE = 5;
    /**
     * An alert shows at most two buttons, so alertClicked rejects positions 2 and above.
     */
    private static final int ALERT_MAX_CUSTOMIZABLE_BUTTONS = 2;

    private final Callback mCallback;
    private final ResourceUtil mResourceUtil;
    private final Courier mCourier;
    private final Job mJob;
    /**
     * Children of mCurrentItem whose conditions all hold, kept in the node's own child order and
     * rebuilt on each updateCurrentItem. Index i here matches index i in mValidButtonNames and the
     * position the UI reports back.
     */
    private final List<JobSupportItem> mValidChildren = new ArrayList<>(DEFAULT_LIST_SIZE);
    /**
     * Button labels in the same order as mValidChildren, with empty labels replaced by the
     * resource fallback text.
     */
    private final List<String> mValidButtonNames = new ArrayList<>(DEFAULT_LIST_SIZE);
    /**
     * Computed once from the location given to the constructor, so later location changes do not
     * affect the imminence conditions.
     */
    private final boolean mIsImminent;
    private final LocationUtil mLocationUtil;
    private final Location mCurrentLocation;

    /**
     * False when no capabilities are stored, so children requiring IS_PM_UNDER_21 are hidden in
     * that case.
     */
    private final boolean isUnder21;

    /**
     * Node currently being shown; it is set by the constructor and replaced only through
     * updateCurrentItem.
     */
    private JobSupportItem mCurrentItem;

    JobSupportItemManager(@NonNull final Context context,
            @NonNull final JobSupportItem startingItem, @NonNull final Callback callback,
            @NonNull final ResourceUtil resourceUtil, @NonNull final Job job,
            @NonNull final AccountDao accountDao,
            @NonNull final CapabilitiesDao capabilitiesDao,
            @Nullable final Location currentLocation) {
        mCallback = callback;
        mResourceUtil = resourceUtil;
        mJob = job;
        // Read from file once; validateConditions uses this courier for the vehicle conditions.
        mCourier = accountDao.readCourierFromFile();
        mLocationUtil =
                PMCApplication.getComponent(context).getLocationUtil();
        mCurrentLocation = currentLocation;
        // Must run after mJob, mLocationUtil and mCurrentLocation are assigned, because isImminent
        // reads all three.
        mIsImminent = isImminent();

        final Capabilities capabilities = capabilitiesDao.readCapabilities();
        isUnder21 = capabilities != null && capabilities.isUnder21();

        // Filters the starting item's children now, so the lists are ready when getInitialItem
        // displays it.
        updateCurrentItem(startingItem);
    }

    /**
     * Displays the starting item set by the constructor; call it once after construction.
     */
    void getInitialItem() {
        handleItem();
    }

    /**
     * The index is a position in the button list last passed to showSheet, so it indexes
     * mValidChildren directly. For example, with children A (conditions failing) and B, position 0
     * selects B.
     */
    void sheetClicked(final int selectedItemIndex) {
        if (!mValidChildren.isEmpty()) {
            Log.v(TAG, "sheetClicked() called with: "
                    + "position = [" + selectedItemIndex + "]");
            updateCurrentItem(mValidChildren.get(selectedItemIndex));
            handleItem();
        } else {
            // Shouldn't ever end up here but just in case.
            Crashlytics.log("mValidChildren is empty");
            handleUnsupportedItem();
        }
    }

    void alertClicked(final int selectedItemIndex) {
        if (!mValidChildren.isEmpty()) {
            // Position 2 or above names a child that no alert button showed, so it is logged and
            // ignored without changing the current item.
            if (selectedItemIndex >= ALERT_MAX_CUSTOMIZABLE_BUTTONS) {
                Crashlytics.logException(new IllegalStateException("Unhandled itemType: "
                        + String.format(Locale.US,
                        "Alert position %d invalid, valid range: [0: %d)",
                        selectedItemIndex, ALERT_MAX_CUSTOMIZABLE_BUTTONS)));
                return;
            }
            updateCurrentItem(mValidChildren.get(selectedItemIndex));
            handleItem();
        } else {
            // Shouldn't ever end up here but just in case.
            Crashlytics.log("mValidChildren is empty");
            handleUnsupportedItem();
        }
    }

    /**
     * The index comes from the list given to showThrottleScreen, which is mValidChildren itself.
     */
    void throttlingClicked(int selectedItemIndex) {
        updateCurrentItem(mValidChildren.get(selectedItemIndex));
        handleItem();
    }

    private void handleItem() {
        final ItemType itemType = mCurrentItem.getItemType();
        Log.v(TAG, "handleItem: itemType: " + itemType);

        // Actionable nodes are dispatched before the empty-children test, so an actionable item
        // with no valid children still performs its action.
        if (itemType == ItemType.ACTIONABLE) {
            final Actionable actionable = (Actionable) mCurrentItem;
            final Action action = actionable.getAction();
            final String code = actionable.getCode();
            performAction(action, code, null);
            return;
        }

        // A non-actionable node with no valid children has nothing to show, so it goes to
        // handleUnsupportedItem, which only logs and leaves the UI as it was.
        if (mValidChildren.isEmpty()) {
            Log.v(TAG, "Unsupported item: Valid children is empty");
            handleUnsupportedItem();
            return;
        }

        final String[] childrenButtonNames = getValidChildrenButtonNames();
        switch (itemType) {
            case SHEET:
                final Sheet sheet = (Sheet) mCurrentItem;
                mCallback.showSheet(sheet.getMessage(), childrenButtonNames);
                break;
            case ALERT:
                final Alert alert = (Alert) mCurrentItem;
                // Index 0 exists because the empty case returned above. A second button is passed
                // only when at least two children are valid, and any children beyond two get no
                // button.
                final String button1Text = childrenButtonNames[0];
                String button2Text = null;
                if (childrenButtonNames.length > 1) {
                    button2Text = childrenButtonNames[1];
                }
                mCallback.showAlert(alert.getTitle(), alert.getMessage(), button1Text, button2Text);
                break;
            case THROTTLE:
                final Throttle throttle = (Throttle) mCurrentItem;
                // The throttle screen receives the child items themselves rather than their names,
                // and its clicks return through throttlingClicked.
                mCallback.showThrottleScreen(throttle.getPageTitle(), throttle.getTitle(),
                        mValidChildren);
                break;
            // Cannot be reached because ACTIONABLE returns at the top of the method; this case
            // only logs an exception.
            case ACTIONABLE:
                Crashlytics.logException(new IllegalStateException("Unhandled itemType: "
                        + itemType));
                break;
        }
    }

    /**
     * Logs the current type and takes no other action; no callback method is invoked.
     */
    private void handleUnsupportedItem() {
        final ItemType itemType = mCurrentItem.getItemType();
        Log.v(TAG, "handleUnsupportedItem: current item type: " + itemType);
    }

    /**
     * objectId is passed through unchanged, and handleItem always passes null for it.
     */
    private void performAction(@NonNull final Action action, @Nullable final String code,
            @Nullable final String objectId) {
        switch (action) {
            case UNKNOWN:
                handleUnsupportedItem();
                break;
            case FILE_TICKET:
                // fall through
            case REASSIGN:
                // FILE_TICKET and REASSIGN with no code fall back to the "courier_issue_other"
                // code. With a code, they fall through to the default and pass it unchanged.
                // UNKNOWN never reaches the callback.
                if (TextUtils.isEmpty(code)) {
                    mCallback.performAction(action, "courier_issue_other", objectId);
                    return;
                }
                // fall through
            default:
                mCallback.performAction(action, code, objectId);
        }
    }

    /**
     * The item is set and its children refiltered together, so the two lists always describe
     * mCurrentItem.
     */
    private void updateCurrentItem(@NonNull final JobSupportItem newItem) {
        mCurrentItem = newItem;
        updateValidChildren();
    }

    private void updateValidChildren() {
        // Both lists are cleared and refilled in one loop so that their indices stay aligned.
        mValidButtonNames.clear();
        mValidChildren.clear();
        for (final JobSupportItem item : mCurrentItem.getChildren()) {
            if (validateConditions(item.getConditions())) {
                mValidChildren.add(item);
                String buttonName = item.getButtonText();
                if (TextUtils.isEmpty(buttonName)) {
                    buttonName = mResourceUtil.getButtonNullText();
                }
                mValidButtonNames.add(buttonName);
            }
        }
    }

    /**
     * Returns true only if every condition in the set holds, and an empty set passes. A failing
     * condition returns false at once, while break moves on to the next condition. Conditions with
     * no case here pass through default.
     */
    private boolean validateConditions(@NonNull final Set<Condition> conditions) {
        for (final Condition condition : conditions) {
            switch (condition) {
                case IS_NON_MOTORIZED:
                    if (mCourier.getVehicle() == Vehicle.WALKER ||
                            mCourier.getVehicle() == Vehicle.BICYCLE) {
                        break;
                    }
                    return false;
                // Example: a bicycle courier passes both IS_NON_WALKER and IS_NON_MOTORIZED, while
                // a walker passes only IS_NON_MOTORIZED.
                case IS_NON_WALKER:
                    if (mCourier.getVehicle() != Vehicle.WALKER) {
                        break;
                    }
                    return false;
                case IS_JOB_PLACE_CASH_ONLY:
                    if (mJob.isCashOnly()) {
                        break;
                    }
                    return false;
                case IS_ASSIGNED_TO_COURIER:
                    if (mJob.manifest.status.contains(JalnolinManifest
                            .STATUS_ASSIGNED_TO_COURIER)) {
                        break;
                    }
                    return false;
                case IS_READY_FOR_PICKUP:
                    if (mJob.manifest.status.contains(JalnolinManifest
                            .STATUS_READY_FOR_PICKUP)) {
                        break;
                    }
                    return false;
                case IS_SWIPE_REQUIRED:
                    if (mJob.purchaseRequired) {
                        break;
                    }
                    return false;
                case IS_FSM_LEG_PICKUP:
                    if (mJob.isInPickupPhase()) {
                        break;
                    }
                    return false;
                case IS_FSM_LEG_DROPOFF:
                    if (mJob.isInDropoffPhase()) {
                        break;
                    }
                    return false;
                case IS_FSM_ACCEPT_REQUEST:
                    if (mJob.fsmState.contains("DidAcceptRequest")) {
                        break;
                    }
                    return false;
                case IS_FSM_START_PICKUP:
                    if (mJob.fsmState.contains("DidStartPickup")) {
                        break;
                    }
                    return false;
                case IS_FSM_IMMINENT_PICKUP:
                    if (mJob.isImminentPickup(mIsImminent)) {
                        break;
                    }
                    return false;
                case IS_FSM_COMPLETE_PICKUP:
                    if (mJob.fsmState.contains("DidCompletePickup")) {
                        break;
                    }
                    return false;
                case IS_FSM_START_DROPOFF:
                    // Start-dropoff holds only while the dropoff is not imminent, so a node with
                    // this condition fails whenever IS_FSM_IMMINENT_DROPOFF would hold.
                    if (mJob.fsmState.contains("DidStartDropoff")
                            && !mJob.isImminentDropoff(mIsImminent)) {
                        break;
                    }
                    return false;
                case IS_FSM_IMMINENT_DROPOFF:
                    if (mJob.isImminentDropoff(mIsImminent)) {
                        break;
                    }
                    return false;
                case IS_PM_UNDER_21:
                    if (isUnder21) {
                        break;
                    }
                    return false;
                // An API job fails here; a non-API job falls into default and passes.
                case IS_NON_API:
                    if (mJob.isApiJob()) {
                        return false;
                    }
            default:
                    break;
            }
        }
        return true;
    }

    private boolean isImminent() {
        // Without a location, every imminence condition that uses mIsImminent is evaluated with
        // false.
        if (mCurrentLocation == null) {
            Log.d(TAG, "isImminent: No location");
            return false;
        }

        JobAddress item = null;
        // Pickup takes precedence: if the job reports that both pickup and dropoff have started,
        // the pickup address is checked. If neither has started, item stays null and is passed on
        // as is.
        if (mJob.isDidStartPickup()) {
            item = mJob.pickupAddress;
        } else if (mJob.isDidStartDropoff()) {
            item = mJob.dropoffAddress;
        }
        // Radius in meters
        return mLocationUtil.isImminent(mCurrentLocation, item, 300.0);
    }

    @NonNull
    private String[] getValidChildrenButtonNames() {
        // The array is presized so that toArray fills it in place and returns it.
        final String[] buttonNames = new String[mValidButtonNames.size()];
        return mValidButtonNames.toArray(buttonNames);
    }

    /**
     * Implemented by the screen layer. Each handleItem call invokes at most one of these methods.
     */
    interface Callback {

        void showSheet(@Nullable final String title,
                @NonNull final String[] buttonNames);

        /**
         * positiveButtonName gets the first valid child's label, and negativeButtonName gets the
         * second, or null when only one child is valid.
         */
        void showAlert(@Nullable final String title, @Nullable final String message,
                @NonNull final String positiveButtonName,
                @Nullable final String negativeButtonName);

        void showThrottleScreen(@Nullable final String pageTitle,
                @Nullable final String buttonTitle,
                @NonNull final List<JobSupportItem> throttleItems);

        void performAction(@NonNull final Action action, @Nullable final String code,
                @Nullable final String objectId);
    }
}
