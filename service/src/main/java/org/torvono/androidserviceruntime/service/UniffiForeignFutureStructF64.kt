/*
 * A JNA struct laid out as returnValue then callStatus. The defaults are 0.0 and a freshly built
 * status, so an instance can be created empty and filled in later.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Structure
import kotlin.jvm.JvmField

// Result of a future returning a Double, with its call status.
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructF64(
    @JvmField internal var returnValue: Double = 0.0,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * The by-value form, so the native side receives the struct inline instead of a pointer to it.
     */
    class UniffiByValue(
        returnValue: Double = 0.0,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructF64(returnValue,callStatus,), Structure.ByValue

   /**
    * Replaces both fields with the values from another instance, returnValue first and then
    * callStatus.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructF64) {
        returnValue = other.returnValue
        callStatus = other.callStatus
   }

}
