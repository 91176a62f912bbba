/*
 * Holds a captured image path and head direction, and saves it to a workflow Snapshot as two
 * length-prefixed UTF-8 strings: path first, then the direction name. fromSnapshot must read them
 * back in that same order.
 */
package com.jalrador.sdk.inquiry.selfie

import com.squareup.workflow.Snapshot
import com.squareup.workflow.readUtf8WithLength
import com.squareup.workflow.writeUtf8WithLength
import okio.Buffer
import okio.ByteString

data class Selfie(val absoluteFilePath: String, val direction: Direction) {

    enum class Direction {
        CENTER,
        LEFT,
        RIGHT,
    }

    fun toSnapshot(): Snapshot {
        return Snapshot.write { sink ->
            sink.writeUtf8WithLength(absoluteFilePath)
            sink.writeUtf8WithLength(direction.name)
        }
    }

    companion object {
        fun fromSnapshot(byteString: ByteString): Selfie {
            val source = Buffer().write(byteString)
            val absoluteFilePath = source.readUtf8WithLength()
            val direction = source.readUtf8WithLength()
            // valueOf throws IllegalArgumentException if the stored text is not the name of a
            // Direction constant.
            return Selfie(absoluteFilePath, Direction.valueOf(direction))
        }
    }
}
