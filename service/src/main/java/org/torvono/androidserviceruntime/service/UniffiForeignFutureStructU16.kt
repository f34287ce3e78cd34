/*
 * Holds a 16-bit result in a signed Short with its call status, in native field order, with a
 * by-value form and an in-place copy.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Structure
import kotlin.jvm.JvmField

// Result of a future returning an unsigned Short, with its call status.
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructU16(
    @JvmField internal var returnValue: Short = 0.toShort(),
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * A value with the top bit set reads as negative here: bits 0xFFFF give -1, and toUShort()
     * recovers 65535.
     */
    class UniffiByValue(
        returnValue: Short = 0.toShort(),
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructU16(returnValue,callStatus,), Structure.ByValue

   /**
    * Copies the raw bits unchanged; callStatus then shares other's status object.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructU16) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
