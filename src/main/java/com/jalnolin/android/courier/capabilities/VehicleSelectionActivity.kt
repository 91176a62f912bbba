/*
 * Shows the vehicle selection list in a RecyclerView and carries events between the adapter and
 * VehicleSelectionPresenter. Adapter row taps and button taps arrive through subjects and reach
 * the presenter as observables. The presenter pushes back either the whole list or one row at a
 * time, and can switch the list on or off through enableItems. Both redraw paths change
 * adapter.items in place before notifying the adapter.
 */
package com.jalnolin.android.courier.capabilities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalnolin.android.courier.BaseFleetActivity
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.components.ItemClick
import com.jalnolin.android.courier.waypoint.ext.getDrawableOrThrow
import com.jalnolin.android.courier.waypoint.view.ListItemDecoration
import kotlinx.android.synthetic.main.activity_vehicle_selection.*
import rx.Observable
import rx.subjects.PublishSubject

class VehicleSelectionActivity : BaseFleetActivity(), VehicleSelectionScreen {

  override lateinit var presenter: VehicleSelectionPresenter

  private val carDetailsButtonTapSubject = PublishSubject.create<Int>()
  private val addMotorVehicleButtonTapSubject = PublishSubject.create<Unit>()
  private val mvrStatusButtonTapSubject = PublishSubject.create<Unit>()
  private val adapter = VehicleSelectionAdapter(carDetailsButtonTapSubject,
      addMotorVehicleButtonTapSubject, mvrStatusButtonTapSubject)
  private var isListEnabled = true;
  /**
   * isListEnabled is read as each tap arrives, so taps made while the list is disabled are
   * dropped. If the subscriber falls behind, only the newest tap is kept.
   */
  override val itemTapObservable: Observable<ItemClick> = adapter.itemClickSubject.filter {
    isListEnabled
  }.onBackpressureLatest()
  /**
   * Button taps that arrive while the subscriber cannot take them are dropped, not queued.
   */
  override val carDetailsButtonTapObservable: Observable<Int>
      = carDetailsButtonTapSubject.onBackpressureDrop()
  override val addMotorVehicleButtonTapObservable: Observable<Unit>
      = addMotorVehicleButtonTapSubject.onBackpressureDrop()
  override val mvrStatusButtonTapObservable: Observable<Unit>
      = mvrStatusButtonTapSubject.onBackpressureDrop()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setContentView(R.layout.activity_vehicle_selection)
    recycler_view.layoutManager = LinearLayoutManager(this)
    recycler_view.addItemDecoration(ListItemDecoration(getDrawableOrThrow(
        R.drawable.fleet_five_list_item_divider), false,
        R.dimen.vehicle_selection_item_divider_inset,
        object : ListItemDecoration.VisibilityProvider {
          // A divider is drawn under each row except the add-motor-vehicle button; positions past
          // the end of items get none.
          override fun shouldShowDivider(position: Int): Boolean {
            return position < adapter.items.size &&
                adapter.items[position].itemType != VehicleSelectionItemType.ADD_MOTOR_VEHICLE_BUTTON
          }

          override fun topMargin(): Int {
            return 0
          }

        }))
    recycler_view.adapter = adapter

    back_button.setOnClickListener {
      finish()
    }
  }

  override fun onResume() {
    super.onResume()
    mParticle.logSetVehicleScreenViewed();
  }

  override fun updateAllItems(vehicleSelectionItems: List<VehicleSelectionItem>) {
    // Nothing is redrawn when isActivityValid() reports false.
    if (!isActivityValid()) return;
    adapter.items.clear()
    adapter.items.addAll(vehicleSelectionItems)
    adapter.notifyDataSetChanged()
  }

  override fun updateItemAtIndex(vehicleSelectionItem: VehicleSelectionItem, index: Int) {
    val itemCount = adapter.items.size
    // Out-of-range indexes are ignored; for example, with 3 items, index 3 or -1 returns without a
    // redraw.
    if (index < 0 || itemCount <= index) return

    if (!isActivityValid()) return;

    adapter.items[index] = vehicleSelectionItem
    adapter.notifyItemChanged(index)
  }

  override fun enableItems(enable: Boolean) {
    isListEnabled = enable
    // The blocker view is shown over the list while it is disabled and hidden again when it is
    // enabled.
    recycler_view_blocker_view.visibility = if (!enable) View.VISIBLE else View.GONE
  }

  override fun showSubmittedDialog() {

    val dialogBuilder = AlertDialog.Builder(this, R.style.AppCompatDialogStyle)
    dialogBuilder.setCancelable(true)
    dialogBuilder.setPositiveButton(getString(R.string.account_okay), null)
    val customAlertDialog = dialogBuilder
        .setView(R.layout.custom_alertdialog_with_image_layout)
        .create()

    customAlertDialog.window?.setBackgroundDrawableResource(R.drawable.round_dialog)
    // The image and text views are looked up after show(), once the setView layout is in the
    // dialog; a view that is not found is simply left unset.
    customAlertDialog.show()
    customAlertDialog.findViewById<ImageView>(R.id.alert_image)?.setImageDrawable(
        resources.getDrawable(R.drawable.icn_documents))
    customAlertDialog.findViewById<TextView>(R.id.alert_body_text)?.text =
        getString(R.string.mvr_submitted_dialog_message)
  }
}
