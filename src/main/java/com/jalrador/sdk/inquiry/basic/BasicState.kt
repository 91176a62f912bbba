/*
 * Holds the basic-information form as one of four states and round-trips it through a workflow
 * Snapshot. toSnapshot writes a length-prefixed tag, the state's Java class name, then the nine
 * strings of either data state. fromSnapshot reads the tag back and rebuilds the matching state by
 * reading those strings positionally. The write and read orders form one format, so any change to
 * one must be mirrored in the other.
 */
package com.jalrador.sdk.inquiry.basic

import com.squareup.workflow.Snapshot
import com.squareup.workflow.readUtf8WithLength
import com.squareup.workflow.writeUtf8WithLength
import okio.Buffer
import okio.ByteString

internal sealed class BasicState {
  /**
   * Every field defaults to an empty string, so EnteringBasic() starts a blank form.
   */
  data class EnteringBasic(
      val city: String = "",
      val postal: String = "",
      val street1: String = "",
      val street2: String = "",
      val subdivision: String = "",
      val birthdate: String = "",
      val countryCode: String = "",
      val firstName: String = "",
      val lastName: String = ""
  ) : BasicState()

  /**
   * Unlike EnteringBasic, every field must be passed, since none has a default.
   */
  data class UpdatingBasic(
      val city: String,
      val postal: String,
      val street1: String,
      val street2: String,
      val subdivision: String,
      val birthdate: String,
      val countryCode: String,
      val firstName: String,
      val lastName: String
  ) : BasicState()

  /**
   * Objects carry no fields, so their snapshot holds only the class name.
   */
  object SubmittingBasic : BasicState()

  object CheckingStatus : BasicState()

  /**
   * Persists basic information as a [Snapshot]: the state's class name, followed by its fields.
   */
  fun toSnapshot(): Snapshot {
    return Snapshot.write { sink ->
      sink.writeUtf8WithLength(this::class.java.name)
      when (this) {
        is EnteringBasic -> {
          // Fields are written in constructor order, and fromSnapshot passes its reads
          // positionally, so swapping city and postal here would restore each into the other's
          // field.
          sink.writeUtf8WithLength(city)
          sink.writeUtf8WithLength(postal)
          sink.writeUtf8WithLength(street1)
          sink.writeUtf8WithLength(street2)
          sink.writeUtf8WithLength(subdivision)
          sink.writeUtf8WithLength(birthdate)
          sink.writeUtf8WithLength(countryCode)
          sink.writeUtf8WithLength(firstName)
          sink.writeUtf8WithLength(lastName)
        }
        is UpdatingBasic -> {
          sink.writeUtf8WithLength(city)
          sink.writeUtf8WithLength(postal)
          sink.writeUtf8WithLength(street1)
          sink.writeUtf8WithLength(street2)
          sink.writeUtf8WithLength(subdivision)
          sink.writeUtf8WithLength(birthdate)
          sink.writeUtf8WithLength(countryCode)
          sink.writeUtf8WithLength(firstName)
          sink.writeUtf8WithLength(lastName)
        }
        is SubmittingBasic -> {}
        is CheckingStatus -> {}
      }
    }
  }

  companion object {
    /**
     * Deserializes the [BasicState] contents from snapshot bytes
     */
    fun fromSnapshot(byteString: ByteString): BasicState {
      // Copies the bytes into a new Buffer so the reads below consume them from the start.
      val source = Buffer().apply { write(byteString) }
      // The tag is the fully qualified Java class name, so renaming or moving a state class makes
      // earlier snapshots fall to the else branch and throw.
      return when (val type = source.readUtf8WithLength()) {
        EnteringBasic::class.java.name -> EnteringBasic(
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength()
        )
        UpdatingBasic::class.java.name -> UpdatingBasic(
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength(),
            source.readUtf8WithLength()
        )
        SubmittingBasic::class.java.name -> SubmittingBasic
        CheckingStatus::class.java.name -> CheckingStatus
        else -> throw IllegalArgumentException("Unknown type $type")
      }
    }
  }
}
