package com.jalnolin.android.courier.components.idverification

/**
 * Thrown if the user decides to use manual ID verification rather that ID Scan
 */
class UseManualIdVerificationException : IdScanException("User decided to use manual ID verification")
