package com.jalrador.sdk.inquiry.governmentid.network

import com.jalrador.sdk.inquiry.R
import com.squareup.moshi.JsonClass

/**
 * An ID class the inquiry accepts and the sides to capture of it, as the verify server lists them
 * in enabledIdClassesByCountry, e.g. {"class": "dl", "requires": ["front", "back"]}.
 */
@JsonClass(generateAdapter = true)
class Id(
  val type: IdClass,
  val sides: List<Side>
) {
  enum class Side(val key: String) {
    FrontOrBack("front_or_back"),
    Front("front"),
    Back("back");

    companion object {
      fun fromKey(key: String): Side = values().first { it.key == key }
    }
  }

  enum class IdClass(private val abbreviation: String, private val label: Int, private val icon: Int) {
    DriversLicense("dl", R.string.governmentid_idclass_dl, R.drawable.ic_governmentid_card),
    StateId("id", R.string.governmentid_idclass_id, R.drawable.ic_governmentid_card),
    Passport("pp", R.string.governmentid_idclass_pp, R.drawable.ic_governmentid_passport);

    fun toAbbreviation(): String = abbreviation

    fun toLabel(): Int = label

    fun toIcon(): Int = icon

    /** The id to capture one more side of, either side, and the sides left after it. */
    fun startCaptureFrontOrBack(): Pair<Id, List<Side>> = Id(this, listOf(Side.FrontOrBack)) to emptyList()

    companion object {
      fun fromAbbreviation(abbreviation: String): IdClass = values().first { it.abbreviation == abbreviation }
    }
  }

  override fun equals(other: Any?): Boolean = other is Id && other.type == type && other.sides == sides

  override fun hashCode(): Int = 31 * type.hashCode() + sides.hashCode()
}
