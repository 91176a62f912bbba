package com.jalnolin.android.courier.model

import android.content.Context
import com.jalnolin.android.core.util.PriceUtil
import com.jalnolin.android.courier.utils.ExternalStorageUtil
import java.io.File
import java.io.Serializable
import java.math.BigDecimal
import java.util.UUID

/**
 * Represents a receipt for a Delivery that has been captured on the current device.
 *
 * @property uuid The UUID for the receipt.
 * @property amount The receipt amount
 * @property image The receipt image, if any
 */
data class LocalReceipt(
  val uuid: UUID,
  val amount: BigDecimal,
  val image: String?
) : Serializable {

  /**
   * @return [amount] as a String with a "$" before it, formatted using
   * [PriceUtil.formattedStringFromBigDecimal].
   */
  val formattedAmount: String
    get() = "$" + PriceUtil.formattedStringFromBigDecimal(this.amount)

  companion object {

    /** Represents the state of the Receipt. */
    enum class ReceiptState {
      /** Receipt should be created. */
      SHOULD_CREATE,
      /** Receipt is currently being created. */
      CREATING,
      /** Receipt should be created or updated. */
      SHOULD_CREATE_OR_UPDATE,
      /** Receipt is uploaded. */
      UPLOADED,
      /** Receipt needs to be deleted. */
      SHOULD_DELETE,
      /** Receipt needs to be updated. */
      SHOULD_UPDATE
    }

    const val NEW_RECEIPT_KEY = "new receipt"
    private const val RECEIPTS_DIRECTORY = "FleetReceipts"
    private const val RECEIPT_IMAGE_EXTENSION = ".jpg"
    const val RECEIPT_STATE_KEY = "receipt_state"
    const val RECEIPT_KEY = "receipt"
    const val DELIVERY_UUID_KEY = "delivery_uuid"

    // An empty list sums to zero. The result's scale is the largest scale among the amounts.
    fun sum(receipts: List<LocalReceipt>): BigDecimal {
      return receipts.fold(BigDecimal.ZERO) { acc, localReceipt -> acc + localReceipt.amount }
    }

    /**
     * @param receipts A list of receipts to get the sum of.
     */
    fun formattedSum(receipts: List<LocalReceipt>): String = PriceUtil.formattedCurrency(
        sum(receipts))

    /**
     * Gets the path in external storage that the receipts for [deliveryUuid] should be stored in.
     */
    fun getReceiptDirectoryForDelivery(deliveryUuid: String) = RECEIPTS_DIRECTORY +
        File.separator + deliveryUuid

    // Builds <external files dir>/FleetReceipts/<deliveryUuid>/<receiptUuid>.jpg. For example,
    // delivery d1 and receipt r1 end in FleetReceipts/d1/r1.jpg.
    fun getReceiptImagePath(
      context: Context,
      deliveryUuid: String,
      receiptUuid: String
    ): String {
      return context.getExternalFilesDir(null)?.absolutePath +
          File.separator +
          getReceiptDirectoryForDelivery(
              deliveryUuid) +
          File.separator +
          receiptUuid +
          RECEIPT_IMAGE_EXTENSION
    }

    fun doesReceiptImageExist(
      context: Context,
      deliveryUuid: String,
      receiptUuid: String
    ): Boolean {
      return File(getReceiptImagePath(context, deliveryUuid, receiptUuid)).exists()
    }


    /** Deletes all receipts stored locally from disk. */
    fun deleteReceiptsFromDisk(context: Context) {
      // Removes the whole receipts directory, which covers every delivery at once.
      ExternalStorageUtil.deleteDirectory(context, RECEIPTS_DIRECTORY)
    }

    /** Deletes all receipts stored locally from disk for the given [deliveryUuid]. */
    private fun deleteReceiptsForDelivery(context: Context, deliveryUuid: String) {
      ExternalStorageUtil.deleteDirectory(context, getReceiptDirectoryForDelivery(deliveryUuid))
    }

    /**
     * Deletes the data from disk that corresponds to deliveries that aren't in our current set of
     * deliveries.
     */
    fun pruneReceipts(context: Context, currentDeliveries: Set<String>) {
      // Each subdirectory name is read as a delivery UUID, the same layout
      // getReceiptDirectoryForDelivery produces.
      val deliveriesOnDisk: Array<String> = ExternalStorageUtil.listSubDirectories(context,
          RECEIPTS_DIRECTORY)
      // An empty currentDeliveries set deletes the receipts of every delivery on disk.
      deliveriesOnDisk.filter {
        !currentDeliveries.contains(it)
      }.forEach { deliveryUuidOnDisk -> deleteReceiptsForDelivery(context, deliveryUuidOnDisk) }
    }

    /**
     * @return [receipts] with an amount of exactly [amount].
     */
    fun getReceiptsWithAmount(
      amount: BigDecimal,
      receipts: List<LocalReceipt>
    ): List<LocalReceipt> = receipts.filter { receipt ->
      receipt.amount == amount
    }

    /**
     * Counts the receipts with a non-zero amount that share their amount with at least one other
     * receipt.
     */
    fun getDuplicateReceiptsCount(receipts: List<LocalReceipt>): Int {
      // Maps each non-zero amount to how many times it has been seen so far.
      val receiptCountsMap = hashMapOf<BigDecimal, Int>()
      var duplicateCount = 0
      receipts.forEach { receipt ->
        val amount = receipt.amount
        if (amount.signum() != 0) {
          if (receiptCountsMap.containsKey(amount)) {
            val count = receiptCountsMap.getValue(amount)
            when (count) {
              // The second sighting marks both the earlier receipt and this one as duplicates, so
              // it adds 2. Each later sighting adds 1. Amounts 5, 5, 5, 7, 0, 0 give 3.
              1 -> duplicateCount += 2
              else -> duplicateCount += 1
            }
            receiptCountsMap[amount] = count + 1
          } else {
            receiptCountsMap[receipt.amount] = 1
          }
        }
      }
      return duplicateCount
    }

    fun getReceiptUuidsForLogging(receipts: List<LocalReceipt>): String {
      // Joins the UUIDs with ", ", e.g. "a, b".
      return receipts.map { it.uuid }.joinToString(", ")
    }

    /**
     * @return The [receiptAmount] with a "$" before it.
     */
    fun getFormattedAmount(receiptAmount: BigDecimal) =
        "$" + PriceUtil.formattedStringFromBigDecimal(receiptAmount)

  }
}
