/*
 * Shows the receipts saved for one delivery in a grid, keeps the total and the submit button in
 * step with them, and sends the user to add, edit, delete or submit receipts. onCreate loads the
 * receipts and their states from waypointDao and subscribes to new-receipt events, which reload
 * everything through updateReceipts. It then either opens ReceiptEntryActivity at once or waits
 * for storage permissions before filling the grid. Submitting sets RESULT_OK and finishes, with a
 * confirmation dialog first when the sum reaches the threshold. Both subscriptions live in
 * compositeSubscription and are cleared in onDestroy.
 */
package com.jalnolin.android.courier.job.shopping

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.LocalReceipt.Companion.ReceiptState
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.view.AlertDialogFragment
import com.jalnolin.android.courier.view.FleetFiveToastView
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe

import java.io.File
import java.math.BigDecimal
import java.util.UUID

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ReceiptListActivity : BaseReceiptActivity(), View.OnClickListener {
    /**
     * Holds the new-receipt and permission subscriptions so that onDestroy can drop both in one
     * call.
     */
    private val compositeSubscription = CompositeSubscription()
    /**
     * A snapshot that updateReceipts replaces as a whole. Grid positions from clicks and deletes
     * index into it, so it must be the same list the current adapter was built from.
     */
    private lateinit var receipts: List<LocalReceipt>
    /**
     * Keyed by receipt uuid. showReceiptEntryActivity reads the edited receipt's state from it.
     */
    private lateinit var receiptStates: HashMap<UUID, ReceiptState>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receipt_list)
        receipts = waypointDao.getLocalReceipts(deliveryUuid)
        receiptStates = waypointDao.getLocalReceiptStates(deliveryUuid)
        // receipts and receiptStates are snapshots, so each new-receipt event shows a toast and
        // then reloads the list, total and button.
        val receiptSubscription = waypointDao.newReceiptObservable.errorlessSubscribe {
            FleetFiveToastView.show(context, text = getString(R.string.receipt_added_toast), imageResId = R.drawable.ic_controls_checkmark_outlined)
            updateReceipts()
        }
        compositeSubscription.add(receiptSubscription)
        // The "new receipt" extra forces entry only on first creation, when savedInstanceState is
        // null. Recreating the activity therefore does not reopen the entry screen.
        val receiptEntryFlow = savedInstanceState == null && intent.extras?.getBoolean("new receipt") == true
        // Go straight to receipt entry when there is nothing to list yet or a new receipt was requested
        if (receipts.isEmpty() || receiptEntryFlow) {
            (findViewById<View>(R.id.receipt_container) as GridView).adapter = ReceiptAdapter(receipts)
            // The adapter is set just before this call, so the list is already filled when the
            // user returns. This branch never asks for storage permissions.
            startReceiptEntry()
        } else {
            // The grid gets an adapter only when both storage permissions are granted. If they are
            // denied, the total and the submit button still reflect the receipts, but the grid
            // stays empty.
            val permissionsSubscription = requestPermissionsObservable.errorlessSubscribe {
                allGood ->
                if (allGood) (findViewById<View>(R.id.receipt_container) as GridView).adapter = ReceiptAdapter(receipts)
            }
            compositeSubscription.add(permissionsSubscription)
        }
        (findViewById<View>(R.id.total_field) as TextView).text = LocalReceipt.formattedSum(receipts)
        (findViewById<Button>(R.id.submit_receipts_button)).isEnabled = (receipts.isNotEmpty())
        (findViewById<Button>(R.id.submit_receipts_button)).text = resources.getQuantityText(R.plurals.receipt_list_save_receipt_text, receipts.size)

        (findViewById<GridView>(R.id.receipt_container)).onItemClickListener = AdapterView.OnItemClickListener { _: AdapterView<*>, _: View, i: Int, _: Long -> onItemClick(i) }
        (findViewById<GridView>(R.id.receipt_container)).onItemLongClickListener = AdapterView
                .OnItemLongClickListener { _: AdapterView<*>, _: View, i: Int, _: Long -> onItemLongClick(i) }
        (findViewById<FloatingActionButton>(R.id.add_receipt)).setOnClickListener{ onAddButtonClicked() }
    }

    private fun startReceiptEntry() {
        mParticle.logReceiptScanningProcessStarted(deliveryUuid)
        showReceiptEntryActivity(null)
    }

    /**
     * Saved under "delivery_uuid", the same key that showReceiptEntryActivity puts in its intent.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("delivery_uuid", deliveryUuid)
        super.onSaveInstanceState(outState)
    }

    override fun onBackPress() {
        super.onBackPress()
        setResult(Activity.RESULT_CANCELED)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing unsubscribes, so a late new-receipt event cannot show a toast or touch the
        // views of a destroyed activity.
        compositeSubscription.clear()
    }

    override fun onResume() {
        super.onResume()
        (findViewById<Button>(R.id.submit_receipts_button)).setOnClickListener(this)
        // Logs the current receipt count and whatever text the total field shows at this moment.
        mParticle.logReceiptScanningReceiptSummaryViewViewed(deliveryUuid, receipts.size, (findViewById<View>(R.id.total_field) as TextView).text.toString())
    }

    /**
     * Each access builds a new observable that asks for both read and write storage.
     */
    private val requestPermissionsObservable: Observable<Boolean>
        get() = getPermissionsObservable(listOf(PMPermission.READ_STORAGE, PMPermission.WRITE_STORAGE))

    /**
     * Reloads both maps from the dao and builds a fresh adapter instead of notifying the old one.
     * The plural label follows the count: with 1 receipt, getQuantityText picks the "one" form,
     * and with 0 the button is also disabled.
     */
    private fun updateReceipts() {
        receipts = waypointDao.getLocalReceipts(deliveryUuid)
        receiptStates = waypointDao.getLocalReceiptStates(deliveryUuid)
        (findViewById<View>(R.id.total_field) as TextView).text = LocalReceipt.formattedSum(receipts)
        (findViewById<View>(R.id.receipt_container) as GridView).adapter = ReceiptAdapter(receipts)
        (findViewById<Button>(R.id.submit_receipts_button)).isEnabled = (receipts.isNotEmpty())
        (findViewById<Button>(R.id.submit_receipts_button)).text = resources.getQuantityText(R.plurals.receipt_list_save_receipt_text, receipts.size)
    }

    /**
     * With no receipts, a dialog is shown and nothing else happens. Otherwise the submission is
     * logged, and the sum decides whether confirmation is needed first.
     */
    override fun onClick(v: View) {
        if (receipts.isEmpty()) {
            showNoReceiptDialog()
        } else {
            mParticle.logSubmitReceiptsButtonClicked(deliveryUuid, receipts.size, LocalReceipt.getReceiptUuidsForLogging(receipts))
            // BigDecimal.valueOf(100L) has scale 0, and Kotlin's >= uses compareTo, which ignores
            // scale. So a sum of 100.00 asks for confirmation, while 99.99 finishes at once.
            val highCharge = LocalReceipt.sum(receipts) >= BigDecimal.valueOf(HIGH_CHARGE_THRESHOLD)
            val total = LocalReceipt.formattedSum(receipts)
            if (highCharge) {
                showHighChargeDialog(total, { setResultAndFinish() })
            } else {
                setResultAndFinish()
            }
        }

    }

    private fun setResultAndFinish() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Every finish, including one after submission, logs the end of the scanning process.
     */
    override fun finish() {
        mParticle.logReceiptScanningProcessEnded(deliveryUuid)
        super.finish()
    }

    /**
     * With null, an empty entry screen opens. With a receipt, the receipt and its state string are
     * passed. If the uuid is missing from receiptStates, the nullable toString sends the text
     * "null".
     */
    private fun showReceiptEntryActivity(receipt: LocalReceipt?) {
        val intent = Intent(this, ReceiptEntryActivity::class.java)
        if (receipt != null) {
            intent.putExtra("receipt", receipt)
            intent.putExtra("receipt_state", receiptStates[receipt.uuid].toString())
        }
        intent.putExtra("delivery_uuid", deliveryUuid)
        startActivity(intent)
    }

    /**
     * The body is parsed as HTML with the total filled in. Only the YES button runs
     * positiveAction, after dismissing; the oops button only dismisses.
     */
    private fun showHighChargeDialog(total: String, positiveAction: () -> Unit) {
        materialAlertDialog
                .setTitleText(getString(R.string.high_charge_warning))
                .setBodyText(Html.fromHtml(getString(R.string.high_charge_warning_body, total)))
                .setButton1(this.getString(R.string.YES)){ _ -> this.materialAlertDialog.dismiss(); positiveAction()}
                .setButton2(this.getString(R.string.oops)){ _ -> this.materialAlertDialog.dismiss()}
                .show()
    }

    /**
     * No buttons are set here; the dialog only tells the user to add a receipt.
     */
    private fun showNoReceiptDialog() {
        materialAlertDialog
                .setTitleText(getString(R.string.no_receipt))
                .setBodyText(getString(R.string.please_add_receipt))
                .show()
    }

    private fun onAddButtonClicked() {
        mParticle.logAddReceiptButtonClicked(deliveryUuid)
        showReceiptEntryActivity(null)
    }

    fun onItemClick(position: Int) {
        // The position comes from the grid. It matches receipts because the adapter is always
        // built from this same list.
        val receipt = receipts[position]
        mParticle.logEditReceiptButtonClicked(deliveryUuid, receipt.uuid, receipt.amount)
        showReceiptEntryActivity(receipt)
    }

    private fun onItemLongClick(position: Int): Boolean {
        onDeleteReceiptClicked(position)
        // Returning true consumes the long press, so a normal item click does not also fire.
        return true
    }

    /**
     * The position is captured when the dialog is shown and read from receipts only when OK is
     * pressed. After the removal, updateReceipts rebuilds the list and the total.
     */
    fun onDeleteReceiptClicked(position: Int) {
        AlertDialogFragment.showAlertDialogFragment(this, resources.getString(R.string.delete_receipt),
                resources.getString(R.string.are_you_sure),
                resources.getString(R.string.OK),
                resources.getString(R.string.cancel),
                DialogInterface.OnClickListener { dialog, value ->
                    if (value == DialogInterface.BUTTON_POSITIVE) {
                        val receipt = receipts[position]
                        mParticle.logDeleteReceiptButtonClicked(deliveryUuid, receipt.uuid, receipt.amount)
                        waypointDao.removeReceipt(deliveryUuid, receipt)
                        updateReceipts()
                    }
                }
        )
    }

    /**
     * A new instance is created on every update rather than mutated, so it always holds the list
     * current at that update.
     */
    inner class ReceiptAdapter(receipts: List<LocalReceipt>) : ArrayAdapter<LocalReceipt>(this@ReceiptListActivity, R.layout
    .receipt_grid_cell, receipts) {

        @SuppressLint("InflateParams")
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            // Recycled views keep their Holder in the tag. New views are inflated without a parent
            // and get a Holder attached before the cast below.
            val view = convertView ?: View.inflate(context, R.layout.receipt_grid_cell, null).apply { tag = Holder(this) }
            val receipt = getItem(position) ?: return view
            val holder = view.tag as Holder
            holder.receiptAmount.text = receipt.formattedAmount
            // The image path becomes a file Uri. Without a path, the image view is left untouched.
            val uri = receipt.image?.let { Uri.fromFile(File(it)) }
            uri?.let {
                holder.receiptImage.setImageURI(uri)
            }
            // The listener is reassigned on every bind, so a recycled cell deletes its current
            // position, not an earlier one.
            holder.receiptDeleteButton.setOnClickListener{ _ -> onDeleteReceiptClicked(position)}

            // Evicting the file's Uri from Fresco's cache makes a later load read the file from
            // disk rather than reuse a cached image.
            uri?.let { Fresco.getImagePipeline().evictFromCache(it) }
            return view
        }

        /**
         * Caches the three child views so getView does not look them up on every bind.
         */
        inner class Holder(view: View) {
            var receiptAmount: TextView = view.findViewById(R.id.receipt_amount)
            var receiptImage: SimpleDraweeView = view.findViewById(R.id.receipt_image)
            var receiptDeleteButton: ImageView = view.findViewById(R.id.receipt_delete_button)
        }
    }

    companion object {
        /**
         * Compared against the receipt sum in onClick to decide whether to show the high-charge
         * dialog.
         */
        private const val HIGH_CHARGE_THRESHOLD = 100L
    }
}
