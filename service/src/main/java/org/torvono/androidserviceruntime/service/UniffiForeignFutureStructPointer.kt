/*
 * Pairs a pointer result with its call status in native field order, with a by-value variant and a
 * method that fills one record from another.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Pointer
import com.sun.jna.Structure
import kotlin.jvm.JvmField

// Result of a future returning a pointer, with its call status.
@Structure.FieldOrder("returnValue", "callStatus")
internal open class UniffiForeignFutureStructPointer(
    @JvmField internal var returnValue: Pointer = Pointer.NULL,
    @JvmField internal var callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Structure.ByValue makes JNA pass the fields inline; a record left at its default holds
     * Pointer.NULL.
     */
    class UniffiByValue(
        returnValue: Pointer = Pointer.NULL,
        callStatus: UniffiRustCallStatus.ByValue = UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructPointer(returnValue,callStatus,), Structure.ByValue

   /**
    * Only the pointer value is copied, not the memory it points to.
    */
   internal fun uniffiSetValue(other: UniffiForeignFutureStructPointer) {
        returnValue = other.returnValue
        // callStatus then refers to the same status object as other's.
        callStatus = other.callStatus
   }

}
