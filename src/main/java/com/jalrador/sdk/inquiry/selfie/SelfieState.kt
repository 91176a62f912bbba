/*
 * Defines the states of the selfie capture flow, each holding the selfies captured so far. The
 * object states always hold an empty list, and the capture and submit states hold whatever list
 * they were built with. remove and the snapshot code both branch on the concrete subclass.
 * toSnapshot writes the class name, then the selfie count, then one length-prefixed snapshot per
 * selfie, and fromSnapshot reads them back in that same order to rebuild the state.
 */
package com.jalrador.sdk.inquiry.selfie

import com.squareup.workflow.Snapshot
import com.squareup.workflow.readByteStringWithLength
import com.squareup.workflow.readUtf8WithLength
import com.squareup.workflow.writeByteStringWithLength
import com.squareup.workflow.writeUtf8WithLength
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

sealed class SelfieState(
    val selfies: List<Selfie>
) {
    /**
     * Returns a new state of the same kind without the given selfie, and returns object states as
     * they are. Kotlin's list minus an element drops only its first equal entry, so a selfie that
     * appears twice leaves one copy behind.
     */
    fun remove(selfie: Selfie) =
        when (this) {
            ShowInstructions -> ShowInstructions
            RequestPermissions -> RequestPermissions
            is CaptureCenter -> CaptureCenter(selfies - selfie)
            is CaptureLeft -> CaptureLeft(selfies - selfie)
            is CaptureRight -> CaptureRight(selfies - selfie)
            is CenterOnly -> CenterOnly(selfies - selfie)
            is Submit -> Submit(selfies - selfie)
            Wait -> Wait
            Failed -> Failed
        }

    object ShowInstructions : SelfieState(emptyList())
    object RequestPermissions : SelfieState(emptyList())
    class CaptureCenter(selfies: List<Selfie> = emptyList()) : SelfieState(selfies)
    class CaptureLeft(selfies: List<Selfie>) : SelfieState(selfies)
    class CaptureRight(selfies: List<Selfie>) : SelfieState(selfies)
    class CenterOnly(selfies: List<Selfie> = emptyList()) : SelfieState(selfies)
    class Submit(selfies: List<Selfie>) : SelfieState(selfies)
    object Wait : SelfieState(emptyList())
    object Failed : SelfieState(emptyList())

    fun toSnapshot(): Snapshot =
        Snapshot.write { sink: BufferedSink ->
            sink.writeUtf8WithLength(this::class.java.name)
            /**
             * The count goes before the entries so that fromSnapshot knows how many
             * length-prefixed records to read.
             */
            sink.writeInt(selfies.size)
            selfies.forEach { selfie ->
                sink.writeByteStringWithLength(selfie.toSnapshot().bytes)
            }

            /**
             * This when writes nothing further, but as an expression it must cover every subclass,
             * so adding a state fails to compile until it is handled here.
             */
            return@write when (this) {
                ShowInstructions -> {}
                RequestPermissions -> {}
                is CaptureCenter -> {}
                is CaptureLeft -> {}
                is CaptureRight -> {}
                is CenterOnly -> {}
                is Submit -> {}
                Wait -> {}
                Failed -> {}
            }
        }

    companion object {
        fun fromSnapshot(byteString: ByteString): SelfieState {
            val source = Buffer()
            source.write(byteString)
            // Reads must follow the write order exactly: the name, then the count, then the
            // entries.
            val type = source.readUtf8WithLength()
            val selfieSize = source.readInt()
            val selfies = mutableListOf<Selfie>()
            for (i in 0 until selfieSize) {
                selfies.add(Selfie.fromSnapshot(source.readByteStringWithLength()))
            }

            // Matching is on the JVM class name, so renaming or moving a state class makes older
            // snapshots throw. For example, a Submit state with two selfies is written as its
            // name, 2 and two records, and comes back as Submit with both selfies. For Wait, the
            // selfies list is read but discarded.
            return when (type) {
                ShowInstructions::class.java.name -> ShowInstructions
                RequestPermissions::class.java.name -> RequestPermissions
                CaptureCenter::class.java.name -> CaptureCenter(selfies)
                CaptureLeft::class.java.name -> CaptureLeft(selfies)
                CaptureRight::class.java.name -> CaptureRight(selfies)
                CenterOnly::class.java.name -> CenterOnly(selfies)
                Submit::class.java.name -> Submit(selfies)
                Wait::class.java.name -> Wait
                Failed::class.java.name -> Failed
                else -> throw IllegalArgumentException("Unknown type $type")
            }
        }
    }
}
