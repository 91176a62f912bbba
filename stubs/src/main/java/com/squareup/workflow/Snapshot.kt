// Stands in for the com.squareup.workflow library (0.2x API), which the registry does not serve.
package com.squareup.workflow

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.ByteString

/**
 * The saved form of a workflow's state: bytes, made lazily when first read.
 */
class Snapshot private constructor(toByteString: () -> ByteString) {

  val bytes: ByteString by lazy(toByteString)

  /** Older spelling of [bytes]; some callers still call it as a function. */
  fun bytes(): ByteString = bytes

  companion object {
    fun of(bytes: ByteString): Snapshot = Snapshot { bytes }

    /** Runs [lazy] on a fresh buffer the first time the bytes are read. */
    fun write(lazy: (BufferedSink) -> Unit): Snapshot = Snapshot {
      Buffer().also(lazy).readByteString()
    }
  }
}

/** Writes the UTF-8 length of [text] as an int, then [text]. */
fun <T : BufferedSink> T.writeUtf8WithLength(text: String): T = apply {
  writeByteStringWithLength(ByteString.encodeUtf8(text))
}

fun BufferedSource.readUtf8WithLength(): String = readByteStringWithLength().utf8()

/** Writes the size of [bytes] as an int, then [bytes]. */
fun <T : BufferedSink> T.writeByteStringWithLength(bytes: ByteString): T = apply {
  writeInt(bytes.size())
  write(bytes)
}

fun BufferedSource.readByteStringWithLength(): ByteString = readByteString(readInt().toLong())
