package com.jalnolin.android.courier.model

/** The bags and drinks counted at a pickup; drinks may be unknown. */
data class PackageCountData(val bagsCount: Int, val drinksCount: Int?)
