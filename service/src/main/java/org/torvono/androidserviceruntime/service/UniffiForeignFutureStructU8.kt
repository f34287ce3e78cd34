/*
 * Keeps an 8-bit result in a signed Byte beside its call status, in native field order, with a
 * by-value form and a field copy.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Structure
import kotlin.jvm.JvmField

// Result of a future returning an unsigned Byte, with its call status.
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU8(
    @JvmField internal var returnValue: Byte = 0.toByte(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Passed inline by JNA; bits 0xFF read as -1 here, and toUByte() gives back 255.
     */
    class UniffiByValue(
        returnValue: Byte = 0.toByte(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU8(returnValue,callStatus,), Structure.ByValue

   /**
    * Copies the raw bits as they are; callStatus then shares other's status object.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructU8) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
