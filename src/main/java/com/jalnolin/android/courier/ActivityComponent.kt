/*
 * Declares the activity-level injection graph. Each inject overload takes one screen-level object
 * (an activity, fragment, view, controller or presenter) and fills its injected fields from the
 * bindings this component can reach. plus opens a fragment-level child graph. Overloads are picked
 * by the argument's static Kotlin type, so a class without its own entry is injected through its
 * nearest listed supertype, and only that supertype's fields get filled. Objects bound in
 * ActivityScope are shared among everything injected through one instance of this component.
 */
package com.jalnolin.android.courier

import com.jalnolin.android.courier.account.AccountSettingsActivity
import com.jalnolin.android.courier.account.DashboardActivity
import com.jalnolin.android.courier.account.DashboardActivityWrapper
import com.jalnolin.android.courier.account.FeaturesActivity
import com.jalnolin.android.courier.account.PayoutMethodListActivity
import com.jalnolin.android.courier.agreements.AgreementActivity
import com.jalnolin.android.courier.barcode.FleetFiveWorksheetBarcodeScanPresenter
import com.jalnolin.android.courier.capabilities.DriverInformationActivity
import com.jalnolin.android.courier.capabilities.VehicleInsuranceActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileEntryActivity
import com.jalnolin.android.courier.capabilities.VehicleProfileGoOnlineWarningPresenter
import com.jalnolin.android.courier.capabilities.VehicleProfileSwitchVehicleTypeActivity
import com.jalnolin.android.courier.capabilities.VehicleSelectionActivity
import com.jalnolin.android.courier.components.idverification.IdScannerReceiverActivity
import com.jalnolin.android.courier.components.idverification.ManualIdVerificationActivity
import com.jalnolin.android.courier.earnings.EarningsActivity
import com.jalnolin.android.courier.earnings.FleetDashboardDepositsActivity
import com.jalnolin.android.courier.earnings.v3.GenericEarningsActivity
import com.jalnolin.android.courier.earnings.v4.EarningsActivityV4
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveContactCustomerView
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsController
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveOrderDetailsControllerV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveReplaceItemsFormActivity
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemCountPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveUnavailableItemResolutionPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetOrderDetailsPresenterV2
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageCountPresenter
import com.jalnolin.android.courier.fleetfivesheet.FleetFiveWorksheetPackageInfoPresenter
import com.jalnolin.android.courier.incentives.IncentiveAchievedActivity
import com.jalnolin.android.courier.incentives.IncentiveDetailsActivity
import com.jalnolin.android.courier.incentives.IncentivesListActivity
import com.jalnolin.android.courier.instantpay.InstantPayDebitCardEntryActivity
import com.jalnolin.android.courier.job.shopping.ImageActivity
import com.jalnolin.android.courier.job.shopping.ReceiptEntryActivity
import com.jalnolin.android.courier.job.shopping.ReceiptListActivity
import com.jalnolin.android.courier.onboarding.ActivationChecklistActivity
import com.jalnolin.android.courier.onboarding.ApplyFlowWebViewActivity
import com.jalnolin.android.courier.onboarding.LaunchActivity
import com.jalnolin.android.courier.onboarding.login.LoginActivity
import com.jalnolin.android.courier.onboarding.signup.SignUpActivity
import com.jalnolin.android.courier.prepaidcard.PrepaidCardEntryActivity
import com.jalnolin.android.courier.selfie.SelfieCaptureActivity
import com.jalnolin.android.courier.sms.LegacyManualSmsVerificationFragment
import com.jalnolin.android.courier.sms.SmsVerificationFragment
import com.jalnolin.android.courier.support.InternalToolsActivity
import com.jalnolin.android.courier.virtualtour.VirtualTourActivity
import com.jalnolin.android.courier.virtualtour.VirtualTourListActivity
import com.jalnolin.android.courier.waypoint.activity.HomeActivity
import com.jalnolin.android.courier.waypoint.cardcontroller.ReceiptController
import com.jalnolin.android.courier.waypoint.controller.HomeStateController
import com.jalnolin.android.courier.waypoint.presenter.DeliveryTransitionPresenter
import com.jalnolin.android.courier.waypoint.presenter.DropoffPictureCapturePresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveCNAPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveContactCustomerPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveHelpOptionsPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveIdVerificationPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveItineraryPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveJobPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveOfferPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveReceiptPresenter
import com.jalnolin.android.courier.waypoint.presenter.FleetFiveUndeliverableWorksheetPresenter
import com.jalnolin.android.courier.waypoint.presenter.HomeStatePresenter
import com.jalnolin.android.courier.waypoint.presenter.IdlePresenter
import com.jalnolin.android.courier.waypoint.presenter.RoutingPresenter
import com.jalnolin.android.courier.waypoint.presenter.SignaturePresenter
import com.jalnolin.android.courier.waypoint.presenter.WorksheetPresenter

/**
 * ActivityScope ties scoped bindings to this component's instance: two inject calls on the same
 * instance receive the same scoped object, while a different component instance builds its own.
 * Unscoped bindings are built fresh for every injected field.
 */
@ActivityScope
interface ActivityComponent {

    /**
     * Accepts any BaseActivityPresenter subclass, but only fields declared on
     * BaseActivityPresenter or its supertypes are filled. A subclass with injected fields of its
     * own needs its own overload here.
     */
    fun inject(activityPresenter: BaseActivityPresenter)

    /**
     * Same rule as above: an activity extending BaseFleetActivity that has no listed overload gets
     * only the base class's injected fields.
     */
    fun inject(baseFleetActivity: BaseFleetActivity)

    /**
     * Worked example: AuthenticatedWebViewActivity extends
     * CountryAwareFleetDashboardWebViewActivity and has no overload, so inject(this) from inside
     * it resolves to this method. Fields in CountryAwareFleetDashboardWebViewActivity and its
     * ancestors are filled. An injected field added to AuthenticatedWebViewActivity itself would
     * stay unset, and if it is lateinit it would throw on first read.
     */
    fun inject(activity: CountryAwareFleetDashboardWebViewActivity)

    fun inject(activity: FleetDashboardWebViewActivity)

    fun inject(activity: FleetSupportWebViewActivity)

    fun inject(forgotPasswordActivity: ForgotPasswordActivity)

    fun inject(newsroomActivity: NewsroomActivity)

    fun inject(activity: ShareReferralActivity)

    fun inject(activity: WebViewActivity)

    fun inject(accountSettingsActivity: AccountSettingsActivity)

    fun inject(dashboardActivity: DashboardActivity)

    fun inject(dashboardActivityWrapper: DashboardActivityWrapper)

    fun inject(preferencesActivity: FeaturesActivity)

    fun inject(payoutMethodListActivity: PayoutMethodListActivity)

    fun inject(activity: AgreementActivity)

    /**
     * Presenters, controllers and views are injected here as well as activities, so they draw on
     * the same activity-level graph as activities injected through the same component instance.
     */
    fun inject(presenter: FleetFiveWorksheetBarcodeScanPresenter)

    fun inject(driverInformationActivity: DriverInformationActivity)

    fun inject(vehicleInsuranceActivity: VehicleInsuranceActivity)

    fun inject(vehicleProfileActivity: VehicleProfileActivity)

    fun inject(vehicleProfileEntryActivity: VehicleProfileEntryActivity)

    fun inject(presenter: VehicleProfileGoOnlineWarningPresenter)

    fun inject(vehicleProfileActivity: VehicleProfileSwitchVehicleTypeActivity)

    fun inject(vehicleSelectionActivity: VehicleSelectionActivity)

    fun inject(activity: IdScannerReceiverActivity)

    fun inject(manualIdVerificationActivity: ManualIdVerificationActivity)

    fun inject(earningsActivity: EarningsActivity)

    fun inject(activity: FleetDashboardDepositsActivity)

    fun inject(genericEarningsActivity: GenericEarningsActivity)

    fun inject(earningsActivityV4: EarningsActivityV4)

    fun inject(view: FleetFiveContactCustomerView)

    /**
     * The original and V2 order-details types have separate entries, and each type needs its own
     * entry for its own fields to be filled. The same holds for the V2 presenters below.
     */
    fun inject(orderDetailsController: FleetFiveOrderDetailsController)

    fun inject(orderDetailsController: FleetFiveOrderDetailsControllerV2)

    fun inject(replaceItemsFormActivity: FleetFiveReplaceItemsFormActivity)

    fun inject(presenter: FleetFiveUnavailableItemCountPresenter)

    fun inject(presenter: FleetFiveUnavailableItemResolutionPresenter)

    fun inject(presenter: FleetFiveWorksheetOrderDetailsPresenter)

    fun inject(presenter: FleetFiveWorksheetOrderDetailsPresenterV2)

    fun inject(presenter: FleetFiveWorksheetPackageCountPresenter)

    fun inject(presenter: FleetFiveWorksheetPackageInfoPresenter)

    fun inject(incentiveAchievedActivity: IncentiveAchievedActivity)

    fun inject(incentiveDetailsActivity: IncentiveDetailsActivity)

    fun inject(incentivesListActivity: IncentivesListActivity)

    fun inject(activity: InstantPayDebitCardEntryActivity)

    fun inject(imageActivity: ImageActivity)

    fun inject(receiptActivity: ReceiptEntryActivity)

    fun inject(receiptActivity: ReceiptListActivity)

    fun inject(activity: ActivationChecklistActivity)

    fun inject(activity: ApplyFlowWebViewActivity)

    fun inject(activity: LaunchActivity)

    fun inject(loginActivity: LoginActivity)

    fun inject(signUpActivity: SignUpActivity)

    fun inject(activity: PrepaidCardEntryActivity)

    fun inject(activity: SelfieCaptureActivity)

    /**
     * These fragments are injected from this activity graph directly, not through a
     * FragmentComponent obtained from plus, so bindings that exist only in FragmentModule are not
     * available to them.
     */
    fun inject(fragment: LegacyManualSmsVerificationFragment)

    fun inject(fragment: SmsVerificationFragment)

    fun inject(internalToolsActivity: InternalToolsActivity)

    fun inject(activity: VirtualTourActivity)

    fun inject(activity: VirtualTourListActivity)

    fun inject(activity: HomeActivity)

    fun inject(controller: ReceiptController)

    fun inject(controller: HomeStateController)

    fun inject(presenter: DeliveryTransitionPresenter)

    fun inject(presenter: DropoffPictureCapturePresenter)

    fun inject(presenter: FleetFiveCNAPresenter)

    fun inject(presenter: FleetFiveContactCustomerPresenter)

    fun inject(presenter: FleetFiveHelpOptionsPresenter)

    fun inject(presenter: FleetFiveIdVerificationPresenter)

    fun inject(presenter: FleetFiveItineraryPresenter)

    fun inject(presenter: FleetFiveJobPresenter)

    fun inject(presenter: FleetFiveOfferPresenter)

    fun inject(presenter: FleetFiveReceiptPresenter)

    fun inject(presenter: FleetFiveUndeliverableWorksheetPresenter)

    fun inject(presenter: HomeStatePresenter)

    fun inject(presenter: IdlePresenter)

    fun inject(presenter: RoutingPresenter)

    fun inject(presenter: SignaturePresenter)

    fun inject(presenter: WorksheetPresenter)

    /**
     * Creates a child component that combines every binding this component can reach with those
     * from the supplied FragmentModule. Under Dagger's rules each call yields a new child, so
     * objects scoped to the child are not shared between two plus calls.
     */
    fun plus(module: FragmentModule): FragmentComponent

}
