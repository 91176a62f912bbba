/*
 * Runs an internal tools screen: a ListView with one row per Option, built by
 * InternalToolsAdapter, plus a footer EditText for typing a server name. Each row either flips a
 * preference through a switch, shows a stored value, or on click opens a dialog, starts another
 * screen, or hands off to an InternalToolsItemPresenter kept in a SparseArray keyed by the Option
 * ordinal. Rows read their state from the shared preference objects each time getView runs, so
 * after a change the code calls listView.invalidateViews to redraw, or calls triggerRebirth.
 * Sub-lists are pushed onto the ViewAnimator through showList, and onActivityResult finishes the
 * overlay-permission and experiments flows started here.
 */
package com.jalnolin.android.courier.support

import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import com.google.common.net.HostAndPort
import com.jalnolin.android.courier.ActivityScope
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.MainThreadScheduler
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.internal.InternalToolsPresenter
import com.jalnolin.android.courier.job.InternalToolsDao
import com.jalnolin.android.courier.job.WaypointDao
import com.jalnolin.android.courier.logging.logE
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.persistence.FenceEventSharedPreferences
import com.jalnolin.android.courier.persistence.LocationSharedPreferences
import com.jalnolin.android.courier.persistence.PMCInternalSharedPreferences
import com.jalnolin.android.courier.persistence.PMCSharedPreferences
import com.jalnolin.android.courier.persistence.PMCWaypointSharedPreferences
import com.jalnolin.android.courier.service.BatteryDataManager
import com.jalnolin.android.courier.support.InternalToolsActivity.Option.*
import com.jalnolin.android.courier.utils.AccountDao
import com.jalnolin.android.courier.utils.LogOverlayManager
import com.jalnolin.android.courier.utils.NetworkStatsUtil
import com.jalnolin.android.courier.utils.OnNetworkError
import com.jalnolin.android.courier.utils.OverlaySettingsUtils
import com.jalnolin.android.courier.utils.ToastUtil
import com.jalnolin.android.courier.view.AlertDialogFragment
import com.jalnolin.android.courier.view.EditableAlertDialog
import com.jalnolin.android.courier.view.FleetToolbar
import com.jalnolin.android.courier.waypoint.ext.setTextOrMakeViewGone
import com.jalnolin.android.courier.waypoint.ext.triggerRebirth
import com.jalnolin.android.experiment.ExperimentSettingsActivity
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import rx.Scheduler
import rx.functions.Action1

/**
 * Serves as the InternalToolsScreen for its presenter, as the item click listener of the list and
 * as the toolbar callback.
 */
@ActivityScope
class InternalToolsActivity : BaseFleetActivity(), AdapterView.OnItemClickListener,
        FleetToolbar.Callback, InternalToolsScreen {
    companion object {

        /**
         * Request codes that onActivityResult compares against to tell the overlay-permission
         * return apart from the experiments screen return.
         */
        private const val ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE = 1000
        private const val EXPERIMENT_SETTINGS_REQUEST_CODE = 1001

        /**
         * Labels offered in the SMS verification picker, in this order; the chosen label is stored
         * verbatim as the override, and a blank override is displayed as the Default label.
         */
        const val DEFAULT_SMS_VERIFICATION_METHOD = "Default"
        const val LEGACY_SMS_VERIFICATION_METHOD = "Legacy"
        const val PERMISSIONLESS_UI_SMS_VERIFICATION_METHOD = "New SMS Verification UX"
        const val SILENT_CONFIRMATION_UI_SMS_VERIFICATION_METHOD = "Google SMS Retriever API Flow"
        const val MOCK_SMS_VERIFICATION_METHOD = "Mock"
        const val ERROR_MOCK_SMS_VERIFICATION_METHOD = "Mock with forced error"
    }

    /**
     * Declaration order is the row order: each ordinal is a list position and also the key in
     * presenters, so moving an entry moves both its row and its presenter slot. With 27 entries
     * the rows are positions 0 to 26, MOCK_DISPATCH at 0 and OVERRIDE_FLEET_API_TARGET at 26.
     */
    enum class Option {
        MOCK_DISPATCH,
        ENVIRONMENT_POSITION,
        SMS_VERIFICATION_METHOD,
        SIMULATE_PEX_SWIPE,
        EXPERIMENTS,
        GET_A_JOB,
        DISABLE_AUDIO_VIBRATION,
        VIEW_SUPPORT_ITEMS,
        VIEW_FENCES,
        API_KEY,
        PICKUP_IMMINENT_BYPASS,
        DROPOFF_IMMINENT_BYPASS,
        FORCE_CURBSIDE_PICKUP,
        DROPOFF_TIMER_OVERRIDE,
        CLEAR_WAYPOINT_INFO,
        MOCK_LOCATION,
        LOCATION_SYNC_INTERVAL_OVERRIDE,
        COURIER_DATA_SYNC_INTERVAL_OVERRIDE,
        LOCATION_UPDATE_INTERVAL_OVERRIDE,
        LEAK_CANARY_ENABLED,
        CRASH,
        OVERLAY_LOGGING,
        PSEUDO_LOCALIZATION,
        DUMP_NETWORK_STATS,
        CLEAR_PREFERENCE,
        BYPASS_REG_POSITION,
        OVERRIDE_FLEET_API_TARGET;

        internal companion object {
            /**
             * Maps a list position back to its Option by array index; a value outside 0 until
             * values().size throws ArrayIndexOutOfBoundsException.
             */
            internal fun fromOrdinal(ordinal : Int) : Option = values()[ordinal]
        }
    }

    private lateinit var listView: ListView
    private lateinit var clipboard: ClipboardManager
    private lateinit var editText: EditText
    /**
     * Presenters for delegated rows, keyed by Option ordinal; only the four entries put in
     * onCreate exist, so lookups through the get extension must stay on those options.
     */
    private var presenters = SparseArray<InternalToolsItemPresenter>(Option.values().size)

    @Inject internal lateinit var internalToolsDao: InternalToolsDao
    @Inject internal lateinit var sharedPreference: PMCSharedPreferences
    @Inject internal lateinit var fenceEventSharedPreferences: FenceEventSharedPreferences
    @Inject internal lateinit var waypointSharedPreferences: PMCWaypointSharedPreferences
    @Inject internal lateinit var locationSharedPreference: LocationSharedPreferences
    @Inject lateinit var internalSupportItemsPresenter: InternalSupportItemsPresenter
    @Inject lateinit var internalFencesPresenter: InternalFencesPresenter
    @Inject internal lateinit var accountDao: AccountDao
    @Inject lateinit var internalMockDispatchPresenter: InternalMockDispatchPresenter
    @Inject lateinit var internalMockLocationPresenter: InternalMockLocationPresenter
    @Inject @MainThreadScheduler internal lateinit var mainScheduler : Scheduler
    @Inject @IOScheduler internal lateinit var ioScheduler : Scheduler
    @Inject internal lateinit var waypointDao: WaypointDao
    @Inject internal lateinit var overlaySettingsUtils: OverlaySettingsUtils
    @Inject internal lateinit var logOverlayManager: LogOverlayManager
    @Inject internal lateinit var networkStatsUtil: NetworkStatsUtil
    @Inject internal lateinit var editableAlertDialog: EditableAlertDialog
    @Inject internal lateinit var batteryDataManager: BatteryDataManager
    @Inject internal lateinit var internalSharedPreferences: PMCInternalSharedPreferences

    /**
     * Declared by InternalToolsScreen; used here for GET_A_JOB, the toolbar nav click and the
     * validity check in showDialog.
     */
    override lateinit var presenter: InternalToolsPresenter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_internal_tool)
        // The main list is built in code and added to the ViewAnimator, and showNext moves the
        // display on to the next child.
        listView = ListView(this)
        (findViewById(R.id.view_animator) as ViewAnimator).addView(listView)
        (findViewById(R.id.view_animator) as ViewAnimator).showNext()
        // The footer row is inflated against listView without attaching it, so its layout params
        // fit the list, and is then added with addFooterView; its EditText feeds
        // showSwitchServerConfirmationAlert.
        val layout = layoutInflater.inflate(R.layout.row_edit_text, listView, false)
        editText = layout.findViewById(R.id.row_edit_text) as EditText
        clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        listView.addFooterView(layout)
        val toolbar : FleetToolbar = findViewById(R.id.toolbar) as FleetToolbar
        toolbar.setCallback(this)
        setupEditText(editText)
        listView.adapter = InternalToolsAdapter()
        listView.onItemClickListener = this
        // getView reads these four presenters for their rows, so they must be registered before
        // the list first lays out; onItemClick forwards the same four rows' clicks to them.
        presenters.put(Option.VIEW_SUPPORT_ITEMS.ordinal, internalSupportItemsPresenter)
        presenters.put(Option.VIEW_FENCES.ordinal, internalFencesPresenter)
        presenters.put(Option.MOCK_DISPATCH.ordinal, internalMockDispatchPresenter)
        presenters.put(Option.MOCK_LOCATION.ordinal, internalMockLocationPresenter)
    }

    /**
     * Maps each position to its Option and builds a fresh row view on every call; convertView is
     * never reused, so each redraw re-reads the current preference values.
     */
    internal inner class InternalToolsAdapter : BaseAdapter() {

        /**
         * One row per Option; the footer added in onCreate is handled by ListView and is not
         * counted here.
         */
        override fun getCount() : Int {
            return Option.values().size
        }

        /**
         * Only the environment, clear-preference and crash rows return a label; every other
         * position returns null.
         */
        override fun getItem(position: Int) : String? {
            val option = Option.fromOrdinal(position)
            return when (option) {
                ENVIRONMENT_POSITION -> getString(R.string.environment)
                CLEAR_PREFERENCE -> getString(R.string.clear_preference)
                CRASH -> getString(R.string.crash)
                else -> null
            }
        }

        /**
         * Four options return their position as id and the rest return 0, e.g.
         * ENVIRONMENT_POSITION gives 1, DISABLE_AUDIO_VIBRATION 6, CRASH 20 and CLEAR_PREFERENCE
         * 24.
         */
        override fun getItemId(position: Int): Long {
            val option = Option.fromOrdinal(position)
            return when (option) {
                ENVIRONMENT_POSITION,
                CLEAR_PREFERENCE,
                DISABLE_AUDIO_VIBRATION,
                CRASH -> position.toLong()
                else -> 0L
            }
        }

        /**
         * Every Option has a branch in this when, so view is always replaced by a newly inflated
         * row.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View? {
            val option = Option.fromOrdinal(position)
            var view = convertView

            when (option) {
                BYPASS_REG_POSITION ->
                    view = getSwitchViewForString(R.string.by_pass_registration,
                            checkedChangeListener = { _, isChecked -> sharedPreference.setByPassRegistration(isChecked) },
                            checked = sharedPreference.isByPassRegistration)
                ENVIRONMENT_POSITION ->
                    view = getViewForString(getString(R.string.environment),
                            sharedPreference.jalnolinBaseUrl)
                OVERLAY_LOGGING -> {
                    // if overlay is on but we don't have permission to draw it, turn it off
                    if (internalSharedPreferences.isOverlayLoggingOn && !overlaySettingsUtils.canAppDrawOverlay()) {
                        internalSharedPreferences.setOverlayLoggingEnabled(false)
                    }
                    // Turning the switch on goes through handleEnableOverlayLogging, which may
                    // leave the flag off until permission is granted; turning it off clears the
                    // flag and cleans up the overlay.
                    view = getSwitchViewForString(getString(R.string.overlay_logging),
                            checkedChangeListener = { _, isChecked ->
                                if (isChecked) handleEnableOverlayLogging()
                                else {
                                    internalSharedPreferences.setOverlayLoggingEnabled(false)
                                    logOverlayManager.cleanUp()
                                }
                            },
                            checked = internalSharedPreferences.isOverlayLoggingOn)
                }
                PSEUDO_LOCALIZATION -> view = getSwitchViewForString(R.string.pseudolocalization_enabled,
                        checkedChangeListener = { _, isChecked ->
                            // The stored flag and the live locale setting get the same value.
                            internalSharedPreferences.pseudolocalizationEnabled = isChecked
                            localeManager.enablePseudoLocalization(isChecked)
                        },
                        checked = internalSharedPreferences.pseudolocalizationEnabled)
                // Each toggle writes the flag first and then calls triggerRebirth.
                LEAK_CANARY_ENABLED -> view = getSwitchViewForString(getString(R.string.internal_tools_leak_canary_enable),
                        checkedChangeListener = { _, isChecked ->
                            sharedPreference.setLeakCanaryEnabled(isChecked)
                            triggerRebirth()
                        },
                        checked = sharedPreference.isLeakCanaryEnabled)
                // A blank stored override displays as the Default label; otherwise the stored
                // label is shown unchanged.
                SMS_VERIFICATION_METHOD -> view = getViewForString(getString(R.string.sms_verification_method),
                        if (sharedPreference.smsVerificationMethodOverride.isBlank())
                            DEFAULT_SMS_VERIFICATION_METHOD
                        else sharedPreference.smsVerificationMethodOverride)
                SIMULATE_PEX_SWIPE -> view = getViewForString(getString(R.string.simulate_card_swipe))
                EXPERIMENTS -> view = getViewForString(getString(R.string.experiments))
                CLEAR_PREFERENCE -> view = getViewForString(getString(R.string.clear_preference))
                GET_A_JOB -> view = getViewForString(getString(R.string.get_a_job))
                // These four rows take their title and subtitle from the LineItemModel of the
                // presenter registered for that option.
                MOCK_DISPATCH -> view = getView(presenters[Option.MOCK_DISPATCH].lineItemModel)
                VIEW_SUPPORT_ITEMS -> view = getView(presenters[Option.VIEW_SUPPORT_ITEMS].lineItemModel)
                VIEW_FENCES -> view = getView(presenters[Option.VIEW_FENCES].lineItemModel)
                MOCK_LOCATION -> view = getView(presenters[Option.MOCK_LOCATION].lineItemModel)
                // When logged in, the row shows the copy label followed by the stored key;
                // otherwise it shows only the login prompt.
                API_KEY -> {
                    var apiKeyText = getString(R.string.login_api_key)
                    if (accountDao.isLoggedin()) {
                        apiKeyText = "${getString(R.string.copy_api_key)}: ${sharedPreference.apiKey}"
                    }
                    view = getViewForString(apiKeyText)
                }
                DISABLE_AUDIO_VIBRATION -> view = getSwitchViewForString("Audio/Vibration",
                        checkedChangeListener = { _, isChecked -> internalSharedPreferences.setAudioVibrationEnabled(isChecked) },
                        checked = internalSharedPreferences.audioVibrationEnabled)
                DROPOFF_IMMINENT_BYPASS -> view = getSwitchViewForString(getString(R.string.bypass_dropoff_imminent),
                        checkedChangeListener = { _, isChecked -> sharedPreference.setDropoffImminentBypass(isChecked) },
                        checked = sharedPreference.isDropoffImminentBypassed)
                FORCE_CURBSIDE_PICKUP ->  view = getSwitchViewForString(getString(R.string.force_curbside_pickup),
                        checkedChangeListener = { _, isChecked -> sharedPreference.setCurbsidePickupForced(isChecked) },
                        checked = sharedPreference.isCurbsidePickupForced)
                PICKUP_IMMINENT_BYPASS ->  view = getSwitchViewForString(getString(R.string.bypass_pickup_imminent),
                        checkedChangeListener = { _, isChecked -> sharedPreference.setPickupImminentBypassed(isChecked) },
                        checked = sharedPreference.isPickupImminentBypassed)
                // Overrides are stored in milliseconds and shown in whole seconds; TimeUnit
                // truncates, so 90500 ms displays as 90.
                DROPOFF_TIMER_OVERRIDE -> {
                    val enabledStr = if (sharedPreference.isDropoffTimerOverridden)
                                getString(
                                    R.string.override_timer_subtitle_sec,
                                    TimeUnit.MILLISECONDS.toSeconds(sharedPreference.dropoffTimerOverride)
                                )
                            else getString(R.string.override_timer_subtitle_off)
                    view = getViewForString(getString(R.string.override_dropoff_timer), enabledStr)
                }
                CLEAR_WAYPOINT_INFO -> view = getViewForString(getString(R.string.clear_waypoint_info_title),
                        getString(R.string.clear_waypoint_info_subtitle))
                // Same milliseconds-to-seconds display as the dropoff timer but read from
                // internalSharedPreferences; a 60000 ms override shows as 60, and no override
                // shows the off subtitle.
                LOCATION_SYNC_INTERVAL_OVERRIDE -> {
                    val enabledStr = if (internalSharedPreferences.isLocationSyncIntervalOverridden())
                        getString(
                                R.string.override_timer_subtitle_sec,
                                TimeUnit.MILLISECONDS.toSeconds(internalSharedPreferences.locationSyncInterval)
                        )
                    else getString(R.string.override_timer_subtitle_off)
                    view = getViewForString("Override Location Sync Interval", enabledStr)
                }
                COURIER_DATA_SYNC_INTERVAL_OVERRIDE -> {
                    val enabledStr = if (internalSharedPreferences.isCourierDataSyncIntervalOverridden())
                        getString(
                            R.string.override_timer_subtitle_sec,
                            TimeUnit.MILLISECONDS.toSeconds(internalSharedPreferences.courierDataSyncIntervalMs)
                        )
                    else getString(R.string.override_timer_subtitle_off)
                    view = getViewForString("Override Courier Data Sync Interval", enabledStr)
                }
                LOCATION_UPDATE_INTERVAL_OVERRIDE -> {
                    val enabledStr = if (internalSharedPreferences.isLocationUpdateIntervalOverridden())
                        getString(
                            R.string.override_timer_subtitle_sec,
                            TimeUnit.MILLISECONDS.toSeconds(internalSharedPreferences.locationUpdateIntervalMs)
                        )
                    else getString(R.string.override_timer_subtitle_off)
                    view = getViewForString("Override Location Update Interval", enabledStr)
                }
                CRASH -> view = getViewForString(getString(R.string.crash))
                DUMP_NETWORK_STATS -> view = getViewForString(getString(R.string.dump_network_stats))
                OVERRIDE_FLEET_API_TARGET -> view = getViewForString(getString(R.string.override_fleet_api_target_title),
                        sharedPreference.fleetApiTarget)
            }
            return view
        }

        /**
         * Renders a delegated row from its presenter's model through the shared two-line row
         * builder.
         */
        private fun getView(model: LineItemModel) : View? {
            return getViewForString(model.title, model.subtitle)
        }

        /**
         * Resolves the resource ids to strings and delegates to the String overload; subTitle
         * stays null when not given and checked defaults to false.
         */
        private fun getSwitchViewForString(title: Int, subTitle: Int? = null, checked: Boolean = false,
                                           checkedChangeListener: (CompoundButton, Boolean) -> Unit) : View {
            val sub = if (subTitle != null) getString(subTitle) else null
            val t = getString(title)
            return getSwitchViewForString(t, sub, checked, checkedChangeListener)
        }

        /**
         * Builds a title, subtitle and switch row. The checked state is set before the listener is
         * attached, so drawing a row does not fire the listener and rewrite the preference; a null
         * subtitle is passed to setTextOrMakeViewGone.
         */
        private fun getSwitchViewForString(title: String, subTitle : String? = null, checked: Boolean,
                                           checkedChangeListener: (CompoundButton, Boolean) -> Unit) : View {
            val layout = layoutInflater.inflate(R.layout.row_with_switch, null)
            val titleTv = layout.findViewById(R.id.row_title) as TextView
            titleTv.text = title
            (layout.findViewById(R.id.row_subtitle) as TextView).setTextOrMakeViewGone(subTitle)
            (layout.findViewById(R.id.row_switch) as Switch).isChecked = checked
            (layout.findViewById(R.id.row_switch) as Switch)
                    .setOnCheckedChangeListener(checkedChangeListener)
            return layout
        }
    }

    /**
     * Builds a two-line row for the adapter and for presenter rows; the subtitle view is made
     * visible and filled only when subTitle is non-null, so a null subtitle leaves it as the
     * layout declares it.
     */
    fun getViewForString(title : String?, subTitle: String? = null) : View {
        val layout = getLayoutInflater().inflate(R.layout.list_row_two_line, null)
        val titleTv = layout.findViewById(R.id.list_row_title) as TextView
        titleTv.text = title
        subTitle?.let {
            val subtitleTv = layout.findViewById(R.id.list_row_subtitle) as TextView
            subtitleTv.visibility = View.VISIBLE
            (layout.findViewById(R.id.list_row_subtitle) as TextView).text = subTitle
        }
        return layout
    }

    /**
     * Dispatches on the Option at the clicked position. Delegated rows go to their presenter, the
     * rest open dialogs or act directly, and any option without a branch here throws
     * IllegalStateException.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {
        val option = Option.fromOrdinal(position)
        when (option) {
            VIEW_SUPPORT_ITEMS, VIEW_FENCES,
            Option.MOCK_DISPATCH , MOCK_LOCATION -> presenters[option].onItemClick()
            ENVIRONMENT_POSITION -> showEnvironmentSwitcherAlertDialog()
            SMS_VERIFICATION_METHOD -> showSMSVerificationMethodSelectorDialog()
            SIMULATE_PEX_SWIPE -> {
                // A success shows a toast; an HTTP error is mapped by networkErrorHandler and
                // shown in a generic error dialog, while other error kinds go to OnNetworkError's
                // own handling.
                internalToolsDao.simulateCardSwipe().subscribe(object : Action1<Void> {
                    override fun call(aVoid: Void?) {
                        ToastUtil.safeMakeText(this@InternalToolsActivity, "Simulate swipe success", Toast.LENGTH_SHORT)?.show()
                    }
                }, object : OnNetworkError(networkErrorHandler) {
                    override fun onHttpException(throwable: Throwable) {
                        materialAlertDialog.showGenericErrorDialog(networkErrorHandler.handleError(throwable))
                    }
                })
            }
            EXPERIMENTS -> showExperiments()
            // Requests logout with triggerRebirth as its callback, then clears the three
            // preference stores in this order.
            Option.CLEAR_PREFERENCE -> {
                userSubjectUtil.requestUserLogout { this@InternalToolsActivity.triggerRebirth() }
                sharedPreference.clearPreferences()
                waypointSharedPreferences.clearPreferences()
                fenceEventSharedPreferences.clearPreferences()
            }
            GET_A_JOB -> presenter.getJobForCourier()
            // Copies only when a key is stored; with a null key nothing is copied and no toast
            // appears.
            API_KEY -> sharedPreference.apiKey?.let {
                clipboard.setPrimaryClip(ClipData.newPlainText("API Key", it))
                val text = getString(R.string.copied_api_key)
                ToastUtil.safeMakeText(this@InternalToolsActivity.getApplicationContext(), text, Toast.LENGTH_SHORT)?.show()
            }
            // Throws a RuntimeException on the main thread when the row is tapped.
            Option.CRASH -> throw RuntimeException("User generated crash")
            // Clears both kinds of waypoint data, confirms in a dialog, then redraws the list.
            Option.CLEAR_WAYPOINT_INFO -> {
                waypointDao.clearWaypointAdditionalInfo()
                waypointDao.clearDeliveryInfo()
                showDialog(this@InternalToolsActivity.getString(R.string.clear_waypoint_info_success))
                listView.invalidateViews()
            }
            DROPOFF_TIMER_OVERRIDE -> showDropoffTimerOverrideAlert()
            LOCATION_SYNC_INTERVAL_OVERRIDE -> showLocationSyncIntervalOverrideAlert()
            COURIER_DATA_SYNC_INTERVAL_OVERRIDE -> showCourierDataSyncIntervalOverrideAlert()
            LOCATION_UPDATE_INTERVAL_OVERRIDE -> showLocationUpdateIntervalOverrideAlert()
            DUMP_NETWORK_STATS -> dumpNetworkStats()
            OVERRIDE_FLEET_API_TARGET -> showOverrideFleetApiTargetAlert()
            else -> throw IllegalStateException("Unknown option ${Option.fromOrdinal(position)}")
        }
    }

    private fun showExperiments() {
        startActivityForResult(Intent(this, ExperimentSettingsActivity::class.java),
                EXPERIMENT_SETTINGS_REQUEST_CODE)
    }

    /**
     * Either the IME Done action or a hardware Enter key-down opens the server switch
     * confirmation; returning true consumes the event, and anything else returns false so default
     * handling runs.
     */
    private fun setupEditText(editText: EditText) {
        editText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    showSwitchServerConfirmationAlert()
                    return true
                }
                if (event != null && event.keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                    showSwitchServerConfirmationAlert()
                    return true
                }
                return false
            }
        })
    }

    /**
     * The home button closes the activity; other menu items go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The presenter decides what the nav click does; the ViewAnimator and toolbar methods below
     * let it count and remove pushed lists and change the nav button.
     */
    override fun onToolbarNavClicked() {
        presenter.onToolbarNavClicked()
    }

    /**
     * Each showList call adds one child, so the count grows by one per pushed list.
     */
    override fun getViewAnimatorChildCount(): Int {
        return (findViewById(R.id.view_animator) as ViewAnimator).childCount
    }

    override fun removeViewAnimatorChild(index : Int) {
        (findViewById(R.id.view_animator) as ViewAnimator).removeViewAt(index)
    }

    override fun setNavBarButtonType(type: FleetToolbar.Type) {
        (findViewById(R.id.toolbar) as FleetToolbar).setNavButtonType(type)
    }

    override fun showList(item: InternalToolsList.Item) {
        showList(listOf(item))
    }

    /**
     * Pushes a new InternalToolsList onto the ViewAnimator, shows it and switches the toolbar to a
     * back button; earlier children stay in the animator underneath.
     */
    override fun showList(items: List<InternalToolsList.Item>) {
        val internalToolsList = InternalToolsList(items, activity)
        (findViewById(R.id.view_animator) as ViewAnimator).addView(internalToolsList)
        (findViewById(R.id.view_animator) as ViewAnimator).showNext()
        (findViewById(R.id.toolbar) as FleetToolbar).setNavButtonType(FleetToolbar.Type.BACK)

    }

    /**
     * Saves the entered seconds as a millisecond override; the default button clears it and only
     * redraws the list.
     */
    private fun showDropoffTimerOverrideAlert() {
        val title = getString(R.string.override_dropoff_timer_title)
        val body = getString(R.string.override_dropoff_timer_body)
        showSecondsInputDialog(title, body,
                { x -> sharedPreference.setDropoffTimerOverride(x) },
                { _ -> resetDropoffTimerOverride() })
    }

    /**
     * The reset path clears the override and calls triggerRebirth, as the save path does through
     * setTimePreferenceSeconds.
     */
    private fun showLocationSyncIntervalOverrideAlert() {
        var title = "Override Location Sync Interval"
        val body = "Enter time (seconds)"
        showSecondsInputDialog(
            title, body,
            { x -> internalSharedPreferences.setLocationSyncInterval(x) },
            { _ -> resetLocationSyncInterval() }
        )
    }

    private fun showCourierDataSyncIntervalOverrideAlert() {
        var title = "Override Courier Data Sync Interval"
        val body = "Enter time (seconds)"
        showSecondsInputDialog(
            title, body,
            { x -> internalSharedPreferences.setCourierDataSyncInterval(x) },
            { _ -> resetCourierDataSyncInterval() }
        )
    }

    /**
     * Unlike the other resets, this one redraws the list instead of calling triggerRebirth.
     */
    private fun resetDropoffTimerOverride() {
        sharedPreference.clearDropoffTimerOverride()
        listView.invalidateViews()
    }

    private fun showLocationUpdateIntervalOverrideAlert() {
        var title = "Override Location Update Interval"
        val body = "Enter time (seconds)"
        showSecondsInputDialog(
            title, body,
            { x -> internalSharedPreferences.setLocationUpdateInterval(x) },
            { _ -> resetLocationUpdateInterval() }
        )
    }

    /**
     * An empty entry clears the override; otherwise the text must parse through Guava HostAndPort
     * as a host with optional port, e.g. myhost:8443 passes while myhost:port throws
     * IllegalArgumentException, shows a toast and returns before anything is saved.
     */
    private fun showOverrideFleetApiTargetAlert() {
        editableAlertDialog.setTitleText(getString(R.string.override_fleet_api_target_title))
                .setBodyText(getString(R.string.override_fleet_api_target_body))
                .setButton1(getString(R.string.OK), object : EditableAlertDialog.OnClickListener {
                    override fun onClick(s: String?) {
                        if (s == null || s.length == 0) {
                            sharedPreference.clearFleetApiTargetOverride()
                        }
                        else {
                            try {
                                HostAndPort.fromString(s)
                            } catch (e: IllegalArgumentException) {
                                ToastUtil.safeMakeText(this@InternalToolsActivity, "Incorrect format for target",
                                        Toast.LENGTH_SHORT)?.show()
                                return
                            }
                            sharedPreference.setFleetApiTargetOverride(s)
                        }
                        // Reached only after a clear or a successful save, never after a bad
                        // format.
                        this@InternalToolsActivity.triggerRebirth()
                    }
                })
                .setButton2(getString(R.string.cancel), EditableAlertDialog.OnClickListener { })
                .setCancelable(true)
                .show()
    }

    /**
     * Without overlay permission it opens the system overlay settings with the request code that
     * onActivityResult checks; with permission it enables the overlay at once.
     */
    internal fun handleEnableOverlayLogging() {
        if (!overlaySettingsUtils.canAppDrawOverlay()) {
            this@InternalToolsActivity.overlaySettingsUtils
                    .openManageOverlaySystemSettings(this@InternalToolsActivity,
                            ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE)
        } else {
            enableOverlay()
        }
    }

    /**
     * Writes the flag first so the redrawn switch shows as on, then initializes the overlay.
     */
    private fun enableOverlay() {
        internalSharedPreferences.setOverlayLoggingEnabled(true)
        listView.invalidateViews()
        logOverlayManager.initialize()
    }

    /**
     * For the overlay request the permission is checked again rather than relying on resultCode;
     * if still denied, the redraw shows the switch off from the stored value, since the flag was
     * never set. The experiments screen leads to logout and triggerRebirth only when it returns
     * RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTION_MANAGE_OVERLAY_PERMISSION_REQUEST_CODE) {
            val text: Int
            if (overlaySettingsUtils.canAppDrawOverlay()) {
                enableOverlay()
                text = R.string.overlay_logging_enabled
            } else {
                listView.invalidateViews()
                text = R.string.overlay_logging_not_enabled
            }
            ToastUtil.safeMakeText(applicationContext, text, Toast.LENGTH_LONG)?.show()
        } else if (requestCode == EXPERIMENT_SETTINGS_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            userSubjectUtil.requestUserLogout { this@InternalToolsActivity.triggerRebirth() }
        }
    }

    /**
     * Clears the stored interval and then calls triggerRebirth, matching the save path.
     */
    private fun resetCourierDataSyncInterval() {
        internalSharedPreferences.clearCourierDataSyncInterval()
        triggerRebirth()
    }

    private fun resetLocationSyncInterval() {
        internalSharedPreferences.clearLocationSyncInterval()
        triggerRebirth()
    }

    /**
     * OK parses the text through setTimePreferenceSeconds and hands milliseconds to callback; the
     * second button runs onResetClickListener with the entered text, which every caller here
     * ignores.
     */
    private fun showSecondsInputDialog(title: String, body: String, callback : (Long) -> Unit,
                                       onResetClickListener: ((String) -> Unit)?) {
        editableAlertDialog.setTitleText(title).setBodyText(body)
                .setButton1("", EditableAlertDialog.OnClickListener { })
                .setButton1(getString(R.string.OK), EditableAlertDialog.OnClickListener { text ->
                    setTimePreferenceSeconds(text, callback)
                })
                .setButton2(getString(R.string.default_string), onResetClickListener)
                .setCancelable(true).show()
    }

    /**
     * Parses whole seconds and converts to milliseconds, e.g. 30 becomes 30000 before callback and
     * triggerRebirth. Blank, non-numeric or out-of-range text throws NumberFormatException, which
     * is only logged, so nothing is stored and triggerRebirth is not called; negative numbers
     * parse and are passed through.
     */
    private fun setTimePreferenceSeconds(text: String, callback: (Long) -> Unit) {
        try {
            val milliseconds = TimeUnit.SECONDS.toMillis(java.lang.Long.parseLong(text))
            callback(milliseconds)
            triggerRebirth()
        } catch (e: NumberFormatException) {
            logE(e)
        }
    }

    private fun resetLocationUpdateInterval() {
        internalSharedPreferences.clearLocationUpdateInterval()
        triggerRebirth()
    }

    /**
     * An empty footer field does nothing; otherwise the typed text is placed between two string
     * resources to form the URL, which is shown for confirmation and switched to only on the
     * positive button.
     */
    private fun showSwitchServerConfirmationAlert() {
        val input = editText.getText()
        if (input.length == 0) {
            return
        }
        val url = getString(R.string.https) + input + getString(R.string.postmated_com)
        AlertDialogFragment.showAlertDialogFragment(this,
                R.string.server_switch_confirmation, url,
                R.string.OK, R.string.cancel,
                DialogInterface.OnClickListener { dialog, which ->
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        switchServer(url)
                    }
                })
    }

    /**
     * With usage-stats permission the stats text is logged and shown in a long toast; without it,
     * the usage access settings screen opens and nothing is dumped.
     */
    private fun dumpNetworkStats() {
        logV("logNetworkStats");
        if (networkStatsUtil.checkForPermission(this)) {
            val logs = networkStatsUtil.logNetworkStats(this)
            ToastUtil.safeMakeText(this, logs, Toast.LENGTH_LONG)?.show()
        } else {
            startActivity(Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    /**
     * Skips the dialog when the presenter reports that the activity is no longer valid.
     */
    private fun showDialog(message: String) {
        if (presenter.isActivityValid) {
            materialAlertDialog.setBodyText(message).setButton1(getString(R.string.account_okay),
                    null).show()
        }
    }

    /**
     * Offers every stored base URL; picking one goes through switchServer, which does nothing for
     * the URL already in use.
     */
    private fun showEnvironmentSwitcherAlertDialog() {
        val allUrl = ArrayList<CharSequence>()
        allUrl.addAll(sharedPreference.allBaseUrl)
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.select_server)
        builder.setItems(allUrl.toTypedArray()) { dialog, position ->
            val selectedUrl = allUrl[position].toString()
            switchServer(selectedUrl)
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * The picker lists the labels in the same order as the constants, and the tapped label itself
     * is stored as the override.
     */
    private fun showSMSVerificationMethodSelectorDialog() {
        val smsVerificationMethods = ArrayList<CharSequence>()
        smsVerificationMethods.add(DEFAULT_SMS_VERIFICATION_METHOD)
        smsVerificationMethods.add(LEGACY_SMS_VERIFICATION_METHOD)
        smsVerificationMethods.add(PERMISSIONLESS_UI_SMS_VERIFICATION_METHOD)
        smsVerificationMethods.add(SILENT_CONFIRMATION_UI_SMS_VERIFICATION_METHOD)
        smsVerificationMethods.add(MOCK_SMS_VERIFICATION_METHOD)
        smsVerificationMethods.add(ERROR_MOCK_SMS_VERIFICATION_METHOD)

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.select_sms_verification_method)
        builder.setItems(smsVerificationMethods.toTypedArray()) { dialog, position ->
            val selectedUrl = smsVerificationMethods[position].toString()
            sharedPreference.setSMSVerificationMethodOverride(selectedUrl)
            // Any choice other than Default turns off registration bypass, and the redraw updates
            // both the SMS row and the bypass switch.
            if (selectedUrl != DEFAULT_SMS_VERIFICATION_METHOD) {
                sharedPreference.setByPassRegistration(false)
            }
            listView.invalidateViews()
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Only a different URL is stored, followed by a logout request with triggerRebirth as its
     * callback; choosing the current URL does nothing.
     */
    private fun switchServer(url: String) {
        if (url != sharedPreference.jalnolinBaseUrl) {
            sharedPreference.setJalnolinBaseUrl(url)
            userSubjectUtil.requestUserLogout { this@InternalToolsActivity.triggerRebirth() }
        }
    }

    /**
     * Lets presenters be indexed by Option; the return type is non-null, so an option with no
     * registered presenter fails at the lookup instead of yielding null.
     */
    public operator fun SparseArray<InternalToolsItemPresenter>.get(option: Option) : InternalToolsItemPresenter {
        return this[option.ordinal]
    }

    /**
     * Title and optional subtitle for a delegated row, drawn by the adapter's getView(model).
     */
    data class LineItemModel(val title: String?, val subtitle: String? = null)
}
