/*
 * Lets a courier enter a receipt amount for the current delivery, attach a photo of the receipt,
 * and save both as a LocalReceipt through waypointDao. An image tap asks for permissions, then
 * opens the camera or a photo picker. The result goes through onActivityResult and
 * handleActivityResult into showAndSaveReceiptImage, which decodes the image with Fresco.
 * compressAndSaveReceiptBitmap then writes it on the IO scheduler and sets hasImage. A save tap
 * builds the receipt and passes it to checkReceipts, which may run a chain of confirmation dialogs
 * before saveReceipt stores it and finishes. The flags receipt, receiptUUID, hasImage,
 * hasUserEnteredPrice and hasUnsavedData are shared by all these steps, and every Rx subscription
 * is held in compositeSubscription until onDestroy.
 */
package com.jalnolin.android.courier.job.shopping

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.Html
import android.text.Selection
import android.text.TextWatcher
import android.view.View
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.common.RotationOptions
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.jalnolin.android.core.util.BitMapUtil
import com.jalnolin.android.courier.IOScheduler
import com.jalnolin.android.courier.PMCFileProvider
import com.jalnolin.android.courier.R
import com.jalnolin.android.courier.analytics.PMCMParticle
import com.jalnolin.android.courier.logging.logRemoteDevEvent
import com.jalnolin.android.courier.logging.logV
import com.jalnolin.android.courier.model.LocalReceipt
import com.jalnolin.android.courier.model.PMPermission
import com.jalnolin.android.courier.retrofit.MessageContainer
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import com.jalnolin.android.courier.utils.IntentUtil
import com.jalnolin.android.courier.view.AlertDialogFragment
import com.jalnolin.android.courier.view.FullScreenLoadingDialog
import com.jalnolin.android.courier.waypoint.ext.errorlessSubscribe
import com.jalnolin.android.courier.waypoint.ext.fadeOut
import com.jalnolin.android.courier.waypoint.ext.seconds
import java.io.File
import java.io.FileNotFoundException
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_receipt_entry.*
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.subscriptions.CompositeSubscription

class ReceiptEntryActivity : BaseReceiptActivity(), TextWatcher, View.OnClickListener {

  @Inject @field:IOScheduler lateinit var ioScheduler: Scheduler
  @Inject lateinit var fullScreenLoadingDialog: FullScreenLoadingDialog
  @Inject lateinit var intentUtil: IntentUtil

  /**
   * Holds the permission, image-click and image-save subscriptions so onDestroy can unsubscribe
   * them all at once, after which no callback reaches the destroyed views.
   */
  private val compositeSubscription = CompositeSubscription()
  /**
   * Becomes true only after a compressed image has been written to this receipt's image path; it
   * decides whether the saved receipt gets an image path and which warning dialogs checkReceipts
   * shows.
   */
  private var hasImage = false
  /**
   * Set by any price edit past the currency symbol and by every finished scan attempt, even a
   * failed one; it is never cleared here, and onBackPress uses it to ask before leaving.
   */
  private var hasUnsavedData = false
  /**
   * Holds the "package/class" string of the last resolved image app, recorded in
   * launchGetReceiptImageActivity; it stays null until an image app has been resolved.
   */
  private var imageAppName: String? = null
  /**
   * Records whether the camera or the picker was launched last, so the flow-exit analytics in
   * saveReceipt and onBackPress can report it.
   */
  private var lastImageSource: PMCMParticle.ReceiptScanningProperties.ImageSource? = null
  /**
   * Holds the timeout started by showLoadingView; hideLoadingView unsubscribes it and sets it back
   * to null.
   */
  private var loadingViewTimer: Subscription? = null
  private var hasUserEnteredPrice = false
  private var receipt: LocalReceipt? = null
  /**
   * Identifies this receipt and also names its image file through getReceiptImagePath. The camera
   * output, the compressed copy and the saved receipt therefore all share one path, and the value
   * is kept across recreation in onSaveInstanceState.
   */
  private lateinit var receiptUUID: UUID
  /**
   * Loaded once in onCreate and used only for the duplicate-amount check; receipts removed later
   * from the duplicate dialog are not taken out of this list.
   */
  private lateinit var receipts: List<LocalReceipt>
  private lateinit var waypointUuid: String

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_receipt_entry)

    save_button.setOnClickListener(this)
    receipt_image.setOnClickListener(this)

    // Runs before the waypoint check below, so it is loaded even when the activity then finishes
    // at once.
    receipts = waypointDao.getLocalReceipts(deliveryUuid)

    // Without a next waypoint the activity finishes and returns, leaving the remaining lateinit
    // fields unset. A finish() called from onCreate goes straight to onDestroy, so onStart, which
    // reads waypointUuid, does not run.
    waypointDao.nextWaypoint?.uuid?.let {
      waypointUuid = it
    } ?: run {
      finish()
      return
    }

    // After recreation, the receipt and UUID come from the bundle. That receipt may be the one
    // onSaveButtonClick built from the typed amount, not the one passed in the intent.
    val receiptImage: String? = if (savedInstanceState != null) {
      receiptUUID = savedInstanceState.getSerializable(RECEIPT_UUID) as UUID
      receipt = savedInstanceState.getSerializable("receipt") as LocalReceipt?
      receipt_amount_field.setText(receipt?.formattedAmount)
      receipt?.image
    } else {
      // An intent "receipt" means an existing receipt is being edited: its amount is shown, the
      // price counts as entered, and its UUID is reused so its image path stays the same.
      receipt = intent.extras?.getSerializable("receipt") as LocalReceipt?
      val image = receipt?.let {
        receipt_amount_field.setText(it.formattedAmount)
        hasUserEnteredPrice = true
        receiptUUID = it.uuid
        it.image
      }

      // For a new receipt a random UUID is made; any photo taken later is stored under that UUID.
      if (receipt == null) {
        receiptUUID = UUID.randomUUID()
      }
      image
    }

    // When the receipt already has an image, it is shown again once the permissions are granted.
    // This goes through the same decode-and-save path, which rewrites the file at this receipt's
    // path and sets hasImage on success.
    receiptImage?.let {
      subscribeToPermissionRequests(receiptImage)
    }
    // The watcher is added after the field has been prefilled, so the prefilled amount neither
    // marks unsaved data nor calls onTextChanged.
    receipt_amount_field.addTextChangedListener(this@ReceiptEntryActivity)

    // When the intent has no "receipt_state" extra, SHOULD_CREATE is reported; onSaveButtonClick
    // works out the state the same way.
    val state = intent.extras?.getString("receipt_state", null)
        ?: LocalReceipt.Companion.ReceiptState.SHOULD_CREATE.toString()

    val formattedAmount = receipt_amount_field.value
    mParticle.logReceiptScanningReceiptScanViewViewed(deliveryUuid, receiptUUID, formattedAmount, state)
  }

  override fun onSaveInstanceState(savedInstanceState: Bundle) {
    savedInstanceState.putSerializable("receipt", receipt)
    savedInstanceState.putSerializable(RECEIPT_UUID, receiptUUID)
    savedInstanceState.putString("delivery_uuid", deliveryUuid)
    super.onSaveInstanceState(savedInstanceState)
  }

  override fun onStart() {
    super.onStart()
    // Increments the persisted capture-attempt count on every start, including each time the
    // activity comes back to the foreground, for example after the camera app. onReceiptImageClick
    // compares this count with RECEIPT_ATTEMPT_THRESHOLD.
    waypointDao.modifyWaypointAdditionalInfo(waypointUuid) { waypointAdditionalInfo ->
      waypointAdditionalInfo.receiptCaptureAttemptCount = waypointAdditionalInfo.receiptCaptureAttemptCount + 1
    }
  }

  override fun onResume() {
    super.onResume()
    // Moves the cursor to the end of the text, so typed digits follow the currency symbol already
    // in the field.
    Selection.setSelection(receipt_amount_field.text, receipt_amount_field.length())
  }

  override fun onDestroy() {
    // Dismisses the loading dialog and its timer before teardown; clearing the subscriptions
    // afterwards stops pending permission or save callbacks from reaching views after destruction.
    hideLoadingView()
    super.onDestroy()
    compositeSubscription.clear()
  }

  override fun afterTextChanged(s: Editable) {}

  override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

  /**
   * The field text includes the currency symbol, so only text longer than the symbol counts as a
   * price. With a one-character symbol, text of length 1 turns save off and length 2 turns it on.
   * Deleting back to the symbol clears hasUserEnteredPrice but leaves hasUnsavedData set.
   */
  override fun onTextChanged(enteredText: CharSequence, start: Int, before: Int, count: Int) {
    if (enteredText.length > getString(R.string.currencysymbol).length) {
      hasUserEnteredPrice = true
      hasUnsavedData = true
    } else {
      hasUserEnteredPrice = false
    }
    save_button.isEnabled = hasUserEnteredPrice
  }

  /**
   * Reached only after checkReceipts and any dialogs it opens have allowed the save; it stores the
   * receipt, notifies listeners, logs a save-button exit and closes the screen.
   */
  private fun saveReceipt(receipt: LocalReceipt) {
    waypointDao.addNewReceipt(deliveryUuid, receipt)
    waypointDao.notifyNewReceiptAdded(receipt)
    mParticle.logReceiptScanningScanFlowExited(
        PMCMParticle.ReceiptScanningProperties.Source.SAVE_BUTTON,
        deliveryUuid,
        lastImageSource
    )
    finish()
  }

  /**
   * A denial does nothing here; only a grant turns the stored image path into a content URI and
   * loads it.
   */
  @SuppressLint("RxSubscribeOnError")
  private fun subscribeToPermissionRequests(receiptImage: String) {
    compositeSubscription.add(
        getRequestPermissionsObservable().subscribe { granted ->
          if (granted) {
            val userImageUri = PMCFileProvider.getUriForFile(context, File(receiptImage))
            showAndSaveReceiptImage(userImageUri)
          }
        }
    )
  }

  /**
   * Camera and both storage permissions are asked for together, both when reloading an existing
   * image and when capturing a new one.
   */
  private fun getRequestPermissionsObservable(): Observable<Boolean> =
      getPermissionsExitOnDenial(listOf(
          PMPermission.CAMERA,
          PMPermission.READ_STORAGE,
          PMPermission.WRITE_STORAGE
      ))

  override fun onClick(v: View) {
    when (v.id) {
      R.id.receipt_image -> onReceiptImageClick()
      R.id.save_button -> onSaveButtonClick()
    }
  }

  /**
   * Replaces the receipt field with a new LocalReceipt built from the current amount, even if a
   * dialog later stops the save, so a recreation keeps this amount. The image path is set only
   * when hasImage is true.
   */
  private fun onSaveButtonClick() {
    val formattedAmount = receipt_amount_field.value
    val state = intent.extras?.getString("receipt_state", null)
        ?: LocalReceipt.Companion.ReceiptState.SHOULD_CREATE.toString()
    mParticle.logReceiptScanningSaveButtonTapped(deliveryUuid, receiptUUID, formattedAmount, state)
    val imagePath = if (hasImage) LocalReceipt.getReceiptImagePath(context, deliveryUuid, receiptUUID.toString()) else
      null
    receipt = LocalReceipt(receiptUUID, formattedAmount, imagePath)
    checkReceipts(formattedAmount)
  }

  /**
   * Other receipts with the same amount are gathered first, leaving out this receipt's own UUID so
   * an edited receipt does not match itself. A zero or negative amount is handled before the image
   * and duplicate checks and never reaches them. Because BigDecimal comparisons use compareTo,
   * scale is ignored, so 0.00 counts as zero.
   */
  private fun checkReceipts(amount: BigDecimal) {
    val receiptsWithAmount = LocalReceipt.getReceiptsWithAmount(amount, receipts.filter { receipt -> receipt.uuid != receiptUUID })

    if (receipt!!.amount <= BigDecimal.ZERO) {
      // For ordered deliveries a zero amount only shows a prohibition dialog and is never saved;
      // otherwise the user may confirm and save it, with wording that depends on whether a photo
      // exists.
      if (isDeliveryOrdered()) {
        showZeroAmountProhibitedDialog()
      } else {
        var message = getString(R.string.zero_amount_confirm_dialog_body)
        if (!hasImage) {
          message = getString(R.string.zero_amount_confirm_dialog_body_no_picture)
        }
        mParticle.logReceiptScanningWarningDialogViewed(
            PMCMParticle.ReceiptScanningProperties.WarningDialogType.ZERO_AMOUNT,
            deliveryUuid
        )
        AlertDialogFragment.showAlertDialogFragment(
            this@ReceiptEntryActivity,
            getString(R.string.zero_amount_confirm_dialog_title),
            message,
            getString(R.string.save_button),
            getString(R.string.go_back_button),
            DialogInterface.OnClickListener { _, which ->
              mParticle.logReceiptScanningWarningDialogAcknowledged(
                  PMCMParticle.ReceiptScanningProperties.WarningDialogType.ZERO_AMOUNT,
                  which,
                  deliveryUuid
              )
              if (which == DialogInterface.BUTTON_POSITIVE) {
                saveReceipt(receipt!!)
              }
            }
        )
      }
    } else {
      // A positive amount without an image only shows a warning; no button on it saves.
      if (!hasImage) {
        mParticle.logReceiptScanningWarningDialogViewed(
            PMCMParticle.ReceiptScanningProperties.WarningDialogType.NO_IMAGE,
            deliveryUuid
        )
        AlertDialogFragment.showAlertDialogFragment(
            this@ReceiptEntryActivity,
            getString(R.string.image_required_title),
            getString(R.string.image_required_body),
            DialogInterface.OnClickListener { _, which ->
              mParticle.logReceiptScanningWarningDialogAcknowledged(
                  PMCMParticle.ReceiptScanningProperties.WarningDialogType.NO_IMAGE,
                  which,
                  deliveryUuid
              )
            }
        )
      } else {
        // Amounts above LOW_PRICE_THRESHOLD need confirmation before the duplicate check, and
        // amounts above HIGH_PRICE_THRESHOLD need a second one. Example: 600 with an image and one
        // other 600 receipt goes through the low dialog, the high dialog and the duplicate dialog.
        // Exactly 100 is not above the threshold and goes straight to the duplicate check.
        if (receipt!!.amount > LOW_PRICE_THRESHOLD) {
          showLowThresholdDialog {
            if (!receiptsWithAmount.isEmpty()) {
              showDuplicateReceiptDialog(amount, receiptsWithAmount)
            } else {
              saveReceipt(receipt!!)
            }
          }
        } else {
          if (!receiptsWithAmount.isEmpty()) {
            showDuplicateReceiptDialog(amount, receiptsWithAmount)
          } else {
            saveReceipt(receipt!!)
          }
        }
      }
    }
  }

  /**
   * The total counts the new receipt as well. Example: two saved receipts of the same amount give
   * numberDuplicates 2 and totalReceipts 3. The plural remove label uses 2 and the save label uses
   * 3.
   */
  private fun showDuplicateReceiptDialog(amount: BigDecimal, duplicateReceipts: List<LocalReceipt>) {
    mParticle.logReceiptScanningDuplicateReceiptDialogViewed(deliveryUuid)
    val amountString = LocalReceipt.getFormattedAmount(amount)
    val numberDuplicates = duplicateReceipts.size
    val totalReceipts = numberDuplicates + 1
    val saveButtonText = getString(R.string.duplicate_receipt_warning_positive_button_format, amountString, totalReceipts)
    materialAlertDialog
        .setTitleText(getString(R.string.duplicate_receipt_warning))
        .setBodyText(Html.fromHtml(getString(R.string.duplicate_receipt_warning_body, totalReceipts, amountString)))
    // The first button keeps every existing receipt and saves the new one as well.
    materialAlertDialog.setButton1(saveButtonText) {
      materialAlertDialog.dismiss()
      saveReceipt(receipt!!)
      mParticle.logReceiptScanningDuplicateReceiptDialogAcknowledged(
          DialogInterface.BUTTON_POSITIVE,
          deliveryUuid
      )
    }
    val removeButtonText = resources.getQuantityString(R.plurals.duplicate_receipt_warning_negative_button, numberDuplicates)
    // The second button deletes the matching receipts before saving the new one, so only one
    // receipt with this amount remains.
    materialAlertDialog.setButton2(removeButtonText) {
      materialAlertDialog.dismiss()
      mParticle.logReceiptScanningDuplicateReceiptDialogAcknowledged(
          DialogInterface.BUTTON_NEGATIVE,
          deliveryUuid
      )
      removeReceipts(duplicateReceipts)
      mParticle.logReceiptScanningDuplicateReceiptsDeleted(numberDuplicates, amount, deliveryUuid)
      saveReceipt(receipt!!)
    }
    materialAlertDialog.show()
  }

  /**
   * Each receipt is removed through waypointDao for this delivery; the cached receipts list is not
   * changed.
   */
  private fun removeReceipts(receipts: List<LocalReceipt>) {
    for (receipt in receipts) {
      waypointDao.removeReceipt(deliveryUuid, receipt)
    }
  }

  /**
   * Has only an OK button and no save path, which blocks zero amounts for ordered deliveries.
   */
  private fun showZeroAmountProhibitedDialog() {
    mParticle.logReceiptScanningWarningDialogViewed(
        PMCMParticle.ReceiptScanningProperties.WarningDialogType.ZERO_AMOUNT_PROHIBITED,
        deliveryUuid
    )
    AlertDialogFragment.showAlertDialogFragment(
        this@ReceiptEntryActivity,
        getString(R.string.zero_amount_prohibited_dialog_title),
        getString(R.string.zero_amount_prohibited_dialog_body),
        getString(R.string.okay),
        null,
        DialogInterface.OnClickListener { _, which ->
          mParticle.logReceiptScanningWarningDialogAcknowledged(
              PMCMParticle.ReceiptScanningProperties.WarningDialogType.ZERO_AMOUNT_PROHIBITED,
              which,
              deliveryUuid
          )
        }
    )
  }

  /**
   * positiveAction runs only when the user confirms. When the amount is also above
   * HIGH_PRICE_THRESHOLD, it goes to showHighThresholdDialog so a second confirmation is needed.
   * Example: 250 needs one dialog and 750 needs two.
   */
  private fun showLowThresholdDialog(positiveAction: () -> Unit) {
    mParticle.logReceiptScanningWarningDialogViewed(
        PMCMParticle.ReceiptScanningProperties.WarningDialogType.LOW_THRESHOLD,
        deliveryUuid
    )
    AlertDialogFragment.showAlertDialogFragment(
        this@ReceiptEntryActivity,
        null,
        getString(R.string.low_receipt_amount_modal, receipt!!.amount.toString()),
        getString(R.string.confirm_button),
        getString(R.string.go_back_button),
        DialogInterface.OnClickListener { _, which ->
          mParticle.logReceiptScanningWarningDialogViewed(
              PMCMParticle.ReceiptScanningProperties.WarningDialogType.LOW_THRESHOLD,
              deliveryUuid
          )
          if (which == DialogInterface.BUTTON_POSITIVE) {
            mParticle.logReceiptScanningWarningDialogAcknowledged(
                PMCMParticle.ReceiptScanningProperties.WarningDialogType.LOW_THRESHOLD,
                which,
                deliveryUuid
            )

            if (receipt!!.amount > HIGH_PRICE_THRESHOLD) {
              showHighThresholdDialog(positiveAction)
            } else {
              positiveAction()
            }
          }
        }
    )
  }

  /**
   * Runs the deferred save or duplicate check only on the positive button; going back drops it.
   */
  private fun showHighThresholdDialog(positiveAction: () -> Unit) {
    mParticle.logReceiptScanningWarningDialogViewed(
        PMCMParticle.ReceiptScanningProperties.WarningDialogType.HIGH_THRESHOLD,
        deliveryUuid
    )
    AlertDialogFragment.showAlertDialogFragment(
        this@ReceiptEntryActivity,
        getString(R.string.high_receipt_amount_title),
        getString(R.string.high_receipt_amount_body, receipt!!.amount.toString()),
        getString(R.string.confirm_button),
        getString(R.string.go_back_button),
        DialogInterface.OnClickListener { _, which ->
          mParticle.logReceiptScanningWarningDialogAcknowledged(
              PMCMParticle.ReceiptScanningProperties.WarningDialogType.HIGH_THRESHOLD,
              which,
              deliveryUuid
          )
          if (which == DialogInterface.BUTTON_POSITIVE) {
            positiveAction()
          }
        }
    )
  }

  /**
   * Denied permission results are filtered out, so only a grant goes on. The persisted attempt
   * count, raised in onStart, decides the route. Example: the first open sets the count to 1 and a
   * tap opens the camera, a return raises it to 2 and the camera opens again, a second return
   * raises it to 3, and 3 > 2 offers a choice between camera and picker.
   */
  fun onReceiptImageClick() {
    mParticle.logReceiptScanningAddReceiptImageButtonTapped(deliveryUuid)

    compositeSubscription.add(
        getRequestPermissionsObservable()
            .filter { it }
            .errorlessSubscribe {
              val waypointAdditionalInfo = waypointDao.getWaypointAdditionalInfo(waypointUuid)

              if (waypointAdditionalInfo.receiptCaptureAttemptCount > RECEIPT_ATTEMPT_THRESHOLD) {
                materialAlertDialog
                    .setTitleText(R.string.receipt_issue_dialog_title)
                    .setBodyText(R.string.receipt_issue_dialog_body)
                    .setButton1(R.string.receipt_issue_dialog_use_camera) {
                      mParticle.logReceiptScanningChooseSourceButtonTapped(
                          deliveryUuid,
                          PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA
                      )
                      launchCameraActivity()
                    }
                    .setButton2(R.string.receipt_issue_dialog_use_image_picker) {
                      mParticle.logReceiptScanningChooseSourceButtonTapped(
                          deliveryUuid,
                          PMCMParticle.ReceiptScanningProperties.ImageSource.PICKER
                      )
                      launchPhotoPickerActivity()
                    }
                    .show()
              } else {
                launchCameraActivity()
              }
            }
    )
  }

  /**
   * The camera is told to write its full image straight to this receipt's image path through a
   * FileProvider URI. onActivityResult later checks that file exists, and
   * compressAndSaveReceiptBitmap overwrites it with the compressed copy.
   */
  internal fun launchCameraActivity() {
    lastImageSource = PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA
    val receiptImagePath: String = LocalReceipt.getReceiptImagePath(
        context,
        deliveryUuid,
        receiptUUID.toString()
    )!!
    val photoFile = File(receiptImagePath)
    val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
      putExtra(MediaStore.EXTRA_OUTPUT, PMCFileProvider.getUriForFile(context, photoFile))
    }

    launchGetReceiptImageActivity(
        intent = intent,
        source = PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA,
        title = R.string.error_camera_activity_resolve_failure_title,
        body = R.string.error_camera_activity_resolve_failure_body,
        requestCode = REQUEST_TAKE_PHOTO,
        shouldStartActivity = {
          val isExternalStorageWritable = ExternalStorageUtil.isExternalStorageWritable()
          val isExternalStorageDirectoryCreated = isExternalStorageWritable &&
              ExternalStorageUtil.createDirectoryIfNeeded(
                  context, LocalReceipt.Companion.getReceiptDirectoryForDelivery(
                  deliveryUuid))

          if (!isExternalStorageWritable || !isExternalStorageDirectoryCreated) {
            // Runs after the activity has been resolved, so imageAppName already names the camera
            // app in this failure log.
            mParticle.logReceiptScanningPhotoAppLaunchFailed(
                imageAppName,
                PMCMParticle.ReceiptScanningProperties.FailedReason.EXTERNAL_STORAGE_NOT_WRITABLE,
                deliveryUuid,
                PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA)
            showErrorDialog(R.string.error_external_storage_title,
                R.string.error_external_storage_body)
            false
          } else {
            true
          }
        })
  }

  /**
   * The picker gives its image back as a URI in the result data, so no output file is prepared
   * here.
   */
  internal fun launchPhotoPickerActivity() {
    lastImageSource = PMCMParticle.ReceiptScanningProperties.ImageSource.PICKER
    val string = getString(R.string.receipt_image_picker_app_title)
    launchGetReceiptImageActivity(
        intent = intentUtil.chooseAlbumPhoto(string),
        source = PMCMParticle.ReceiptScanningProperties.ImageSource.PICKER,
        title = R.string.error_choose_album_photo_activity_resolve_failure_title,
        body = R.string.error_choose_album_photo_activity_resolve_failure_body,
        requestCode = REQUEST_GET_ALBUM_IMAGE)
  }

  /**
   * The order of steps is: resolve the target activity, failing with the given title and body if
   * none exists; record its name; run the shouldStartActivity gate; log the launch; then start the
   * activity. The request code is how onActivityResult tells the camera from the picker.
   */
  private fun launchGetReceiptImageActivity(
    intent: Intent,
    source: PMCMParticle.ReceiptScanningProperties.ImageSource,
    title: Int,
    body: Int,
    requestCode: Int,
    shouldStartActivity: () -> Boolean = { true }
  ) {
    val componentName: ComponentName? = intent.resolveActivity(packageManager)
    if (componentName == null) {
      mParticle.logReceiptScanningPhotoAppLaunchFailed(
          null,
          PMCMParticle.ReceiptScanningProperties.FailedReason.APP_NOT_FOUND,
          deliveryUuid,
          source)
      showErrorDialog(title, body)
      return
    }
    val componentString = String.format("%s/%s", componentName.packageName,
        componentName.className)
    imageAppName = componentString

    if (!shouldStartActivity()) return

    mParticle.logReceiptScanningPhotoAppLaunched(imageAppName, deliveryUuid, source)
    startActivityForResult(intent, requestCode)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (isFinishing) {
      // Don't try to show anything if the activity is in the process of finishing.
      return
    }
    when (requestCode) {
      REQUEST_TAKE_PHOTO -> handleActivityResult(
          resultCode, PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA) {
        // The camera result is judged by whether the file at the receipt path exists, not by the
        // returned data.
        val receiptUuid = receiptUUID.toString()
        if (LocalReceipt.doesReceiptImageExist(context, deliveryUuid, receiptUuid)) {
          val receiptImagePath: String = LocalReceipt.getReceiptImagePath(
              context, deliveryUuid, receiptUUID.toString())!!
          PMCFileProvider.getUriForFile(context, File(receiptImagePath))
        } else {
          mParticle.logReceiptScanningImageFailed(
              imageAppName,
              PMCMParticle.ReceiptScanningProperties.FailedReason.RECEIPT_IMAGE_DOES_NOT_EXIST,
              deliveryUuid, PMCMParticle.ReceiptScanningProperties.ImageSource.CAMERA)
          logRemoteDevEvent("Receipt_Entry_Image_Scan_Failed", mapOf(
              "Reason" to PMCMParticle.ReceiptScanningProperties.FailedReason
              .RECEIPT_IMAGE_DOES_NOT_EXIST))
          null
        }
      }
      // A picker result with no data gives a null URI, and handleActivityResult then shows
      // nothing.
      REQUEST_GET_ALBUM_IMAGE -> handleActivityResult(
          resultCode, PMCMParticle.ReceiptScanningProperties.ImageSource.PICKER) {
        data?.data
      }
    }
  }

  /**
   * The uri lambda runs only for RESULT_OK and only after the storage check passes. Its side
   * effects, such as the missing-file logging for the camera, happen only in that case, and a null
   * result quietly shows nothing.
   */
  private fun handleActivityResult(
      resultCode: Int,
      source: PMCMParticle.ReceiptScanningProperties.ImageSource,
      uri: () -> Uri?) {
    when (resultCode) {
      RESULT_OK -> {
        // If this activity result is unsuccessful, we won't pass in the uri.
        if (isExternalStorageReadable(source)) {
          uri()?.let {
            mParticle.logReceiptScanningImageReceived(
                imageAppName, deliveryUuid, source
            )
            showAndSaveReceiptImage(it, source)
          }
        }
      }
      RESULT_CANCELED -> {
        mParticle.logReceiptScanningPhotoAppExited(
            imageAppName, resultCode, "Result: Canceled/Error", deliveryUuid, source)
      }
      else -> {
        mParticle.logReceiptScanningPhotoAppExited(
            imageAppName, resultCode, "Result: Unknown", deliveryUuid, source)
      }
    }
  }

  /**
   * Shows the storage error dialog as a side effect when storage is not readable; the caller just
   * skips the image.
   */
  private fun isExternalStorageReadable(source: PMCMParticle.ReceiptScanningProperties.ImageSource): Boolean {
    val isReadable = ExternalStorageUtil.isExternalStorageReadable()
    if (!isReadable) {
      mParticle.logReceiptScanningShowReceiptFailed(
          imageAppName,
          PMCMParticle.ReceiptScanningProperties.FailedReason.EXTERNAL_STORAGE_NOT_READABLE,
          deliveryUuid, source)
      showErrorDialog(R.string.error_external_storage_title,
          R.string.error_external_storage_body)
    }
    return isReadable
  }

  /**
   * source is null when this reloads an existing image from onCreate. The URI is evicted from
   * Fresco's cache first because the camera reuses the same file path, and without that an older
   * photo could be shown. Decoding resizes to at most 768 pixels per side and rotates by the
   * image's orientation.
   */
  private fun showAndSaveReceiptImage(uri: Uri,
      source: PMCMParticle.ReceiptScanningProperties.ImageSource? = null) {
    showLoadingView()
    val imagePipeline = Fresco.getImagePipeline()
    imagePipeline.evictFromCache(uri)
    val request = ImageRequestBuilder.newBuilderWithSource(uri)
        .setResizeOptions(
            ResizeOptions(
                RECEIPT_IMAGE_DIMENSION_MAX_PX,
                RECEIPT_IMAGE_DIMENSION_MAX_PX))
        .setRotationOptions(RotationOptions.autoRotate()).build()
    // The controller shows the image in the view, while the separate fetchDecodedImage below gets
    // the bitmap that is written to disk.
    val controller = Fresco.newDraweeControllerBuilder()
        .setOldController(receipt_image.controller).setImageRequest(request).build()
    receipt_image.controller = controller

    val dataSource = imagePipeline.fetchDecodedImage(request, null)

    // Callbacks run on whichever thread delivers the result. View and dialog work is posted to the
    // main thread.
    dataSource.subscribe(object : BaseBitmapDataSubscriber() {
      override fun onNewResultImpl(bitmap: Bitmap?) {
        // A null bitmap ends the scan without setting hasImage, so the loading view is hidden and
        // the save button state is applied again.
        if (bitmap == null) {
          mParticle.logReceiptScanningImageFailed(imageAppName,
              PMCMParticle.ReceiptScanningProperties.FailedReason.RECEIPT_BITMAP_FETCH_FAILED_NULL,
              deliveryUuid, source)
          runOnUiThread { receiptScanComplete() }
        } else {
          compressAndSaveReceiptBitmap(bitmap, source)
        }
      }

      override fun onFailureImpl(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        // show generic error dialog here
        mParticle.logReceiptScanningImageFailed(imageAppName,
            PMCMParticle.ReceiptScanningProperties.FailedReason.RECEIPT_BITMAP_FETCH_FAILED,
            deliveryUuid, source)
        runOnUiThread {
          val container = MessageContainer("", getString(R.string.failed_to_get_camera_data))
          materialAlertDialog.showGenericErrorDialog(container)
          receiptScanComplete()
        }
      }
    }, CallerThreadExecutor.getInstance())
  }

  /**
   * Writes to this receipt's image path, so any earlier image at that path is replaced. The write
   * runs on the IO scheduler and the result arrives on the main thread, where it updates views.
   */
  private fun compressAndSaveReceiptBitmap(
      bitmap: Bitmap, source: PMCMParticle.ReceiptScanningProperties.ImageSource?) {
    // JPEG quality 60. If compression yields nothing, a copy of the original bitmap is saved
    // instead.
    val compressed = BitMapUtil.compress(bitmap, JPEG_COMPRESSION_FACTOR)
    val bitmapToSave = compressed ?: bitmap.copy(bitmap.config ?: Bitmap.Config.ARGB_8888, false)
    val receiptImageFile = File(
        LocalReceipt.getReceiptImagePath(context, deliveryUuid, receiptUUID.toString())!!)
    val saveObservable = BitMapUtil.saveToExternalStorage(receiptImageFile, bitmapToSave)
    compositeSubscription.add(
        saveObservable.subscribeOn(ioScheduler).observeOn(mainThreadScheduler)
            .subscribe({
              // hasImage is set only here. On any error it keeps its earlier value, so a failed
              // rescan does not remove a photo saved before.
              hasImage = true
              mParticle.logReceiptScanningShowReceiptSucceeded(deliveryUuid)
              receiptScanComplete()
            }, { throwable ->
              when (throwable) {
                is FileNotFoundException -> {
                  mParticle.logReceiptScanningImageFailed(imageAppName,
                      PMCMParticle.ReceiptScanningProperties.FailedReason
                          .RECEIPT_FILE_NOT_FOUND, deliveryUuid, source)
                  logRemoteDevEvent("Receipt_Entry_Image_Scan_Failed", mapOf(
                      "Reason" to PMCMParticle.ReceiptScanningProperties.FailedReason
                      .RECEIPT_FILE_NOT_FOUND))
                }
                else -> {
                  mParticle.logReceiptScanningImageFailed(imageAppName, PMCMParticle
                      .ReceiptScanningProperties.FailedReason.RECEIPT_SAVE_FAILED_UNKNOWN,
                      deliveryUuid, source)
                  logRemoteDevEvent("Receipt_Entry_Image_Scan_Failed", mapOf(
                      "Reason" to PMCMParticle.ReceiptScanningProperties.FailedReason
                      .RECEIPT_SAVE_FAILED_UNKNOWN))
                }
              }
              receiptScanComplete()
            })
    )
  }

  /**
   * Runs after both success and failure. It fades the label only when an image exists, marks the
   * screen as changed even on failure, applies the save button state again and hides the loading
   * view.
   */
  private fun receiptScanComplete() {
    if (hasImage) {
      itemized_receipt_label.fadeOut()
    }
    hasUnsavedData = true
    save_button.isEnabled = hasUserEnteredPrice
    hideLoadingView()
  }

  /**
   * Overrides the base class's back handling; with unsaved data, only the positive dialog button
   * leaves, and the exit is logged after the base call.
   */
  override fun onBackPress() {
    if (hasUnsavedData) {
      AlertDialogFragment.showAlertDialogFragment(
          this,
          getString(R.string.unsaved_data),
          getString(R.string.are_you_sure),
          getString(R.string.yes),
          getString(R.string.no),
          DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
              hideLoadingView()
              super@ReceiptEntryActivity.onBackPress()
              mParticle.logReceiptScanningScanFlowExited(
                  PMCMParticle.ReceiptScanningProperties.Source.BACK_BUTTON,
                  deliveryUuid,
                  lastImageSource
              )
            }
          }
      )
    } else {
      hideLoadingView()
      super.onBackPress()
      mParticle.logReceiptScanningScanFlowExited(
          PMCMParticle.ReceiptScanningProperties.Source.BACK_BUTTON,
          deliveryUuid,
          lastImageSource
      )
    }
  }

  /**
   * If the dialog is still shown when the interval first fires, it is dismissed. The interval
   * keeps running until hideLoadingView unsubscribes it, and its period is loadingTimerDuration
   * read as seconds.
   */
  private fun showLoadingView() {
    loadingViewTimer = Observable.interval(loadingTimerDuration.toLong(), TimeUnit.SECONDS)
        .observeOn(mainThreadScheduler)
        .errorlessSubscribe {
          logV("LoadingView timed out, dismissing view")
          fullScreenLoadingDialog.dismiss()
        }
    fullScreenLoadingDialog.show(this)
  }

  /**
   * Can be called more than once: the dismiss is repeated and the null-safe unsubscribe does
   * nothing when no timer is set.
   */
  private fun hideLoadingView() {
    fullScreenLoadingDialog.dismiss()
    loadingViewTimer?.unsubscribe()
    loadingViewTimer = null
  }

  /**
   * Has a single OK button with no listener, so tapping it only closes the dialog.
   */
  private fun showErrorDialog(title: Int, body: Int) {
    materialAlertDialog.setButton1(getString(R.string.OK), null)
        .setTitleText(getString(title)).setBodyText(getString(body)).show(this)
  }

  companion object {
    /**
     * Bundle key for receiptUUID in the saved instance state.
     */
    private const val RECEIPT_UUID = "RECEIPT_UUID"
    /**
     * The two request codes only need to differ so that onActivityResult can tell camera results
     * from picker results.
     */
    private const val REQUEST_TAKE_PHOTO = 666
    private const val REQUEST_GET_ALBUM_IMAGE = 667
    private const val JPEG_COMPRESSION_FACTOR = 60
    private const val RECEIPT_IMAGE_DIMENSION_MAX_PX = 768
    /**
     * Compared with a strict greater-than, so the choice dialog first appears when the persisted
     * count reaches 3.
     */
    private const val RECEIPT_ATTEMPT_THRESHOLD = 2
    /**
     * Both price thresholds are compared with a strict greater-than through BigDecimal compareTo,
     * so 100.00 and 500 exactly do not open their dialogs.
     */
    private val LOW_PRICE_THRESHOLD = BigDecimal(100)
    private val HIGH_PRICE_THRESHOLD = BigDecimal(500)
    private val loadingTimerDuration = 20.seconds
  }

}
