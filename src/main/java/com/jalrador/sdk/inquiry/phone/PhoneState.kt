/*
 * Models the steps of a phone inquiry as immutable states (entering and submitting a phone number,
 * then a confirmation code, then a first and last name) and saves or restores them as snapshots.
 * toSnapshot writes a length-prefixed UTF-8 class name followed by the state's strings.
 * fromSnapshot reads that name back to pick the subclass, then reads the same strings in the same
 * order.
 */
package com.jalrador.sdk.inquiry.phone

import com.squareup.workflow.Snapshot
import com.squareup.workflow.readUtf8WithLength
import com.squareup.workflow.writeUtf8WithLength
import okio.Buffer
import okio.ByteString

internal sealed class PhoneState {
  data class EnteringPhoneNumber(
    val phoneNumber: String
  ) : PhoneState()

  data class SubmittingPhoneNumber(
    val phoneNumber: String
  ) : PhoneState()

  data class EnteringConfirmationCode(
    val confirmationCode: String
  ) : PhoneState()

  data class SubmittingConfirmationCode(
    val confirmationCode: String,
  ) : PhoneState()

  data class EnteringName(
    val firstName: String,
    val lastName: String,
  ) : PhoneState()

  data class SubmittingName(
    val firstName: String,
    val lastName: String,
  ) : PhoneState()

  // Writes the state's class name followed by its fields, in the order fromSnapshot reads them.
  fun toSnapshot(): Snapshot = Snapshot.write { sink ->
    sink.writeUtf8WithLength(javaClass.name)

    /**
     * Each subclass must write exactly the fields that its fromSnapshot branch reads, in the same
     * order, or later reads pick up the wrong bytes.
     */
    when (this) {
      is EnteringPhoneNumber -> sink.writeUtf8WithLength(phoneNumber)
      is SubmittingPhoneNumber -> sink.writeUtf8WithLength(phoneNumber)
      is EnteringConfirmationCode -> sink.writeUtf8WithLength(confirmationCode)
      is SubmittingConfirmationCode -> sink.writeUtf8WithLength(confirmationCode)
      is EnteringName -> {
        // For example, EnteringName("Ann", "Lee") is written as its class name, then "Ann", then
        // "Lee".
        sink.writeUtf8WithLength(firstName)
        sink.writeUtf8WithLength(lastName)
      }
      is SubmittingName -> {
        sink.writeUtf8WithLength(firstName)
        sink.writeUtf8WithLength(lastName)
      }
    }
  }

  companion object {
    fun fromSnapshot(byteString: ByteString): PhoneState {
      val source = Buffer().apply { write(byteString) }
      // A class name that no branch matches, such as one from a subclass that has been renamed,
      // throws IllegalArgumentException.
      return when (val className = source.readUtf8WithLength()) {
        EnteringPhoneNumber::class.java.name -> EnteringPhoneNumber(source.readUtf8WithLength())
        SubmittingPhoneNumber::class.java.name -> SubmittingPhoneNumber(source.readUtf8WithLength())
        EnteringConfirmationCode::class.java.name -> EnteringConfirmationCode(source.readUtf8WithLength())
        SubmittingConfirmationCode::class.java.name -> SubmittingConfirmationCode(source.readUtf8WithLength())
        // Kotlin evaluates arguments left to right, so the first string read becomes firstName and
        // the second becomes lastName.
        EnteringName::class.java.name -> EnteringName(source.readUtf8WithLength(), source.readUtf8WithLength())
        SubmittingName::class.java.name -> SubmittingName(source.readUtf8WithLength(), source.readUtf8WithLength())
        else -> throw IllegalArgumentException("Unknown type $className")
      }
    }
  }
}
