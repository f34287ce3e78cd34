/*
 * JNA structure for a foreign future that finishes without a value, so its only field is the call
 * status that reports how the call ended. UniffiByValue is the variant that JNA passes by value
 * rather than by pointer.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Structure

@Structure.FieldOrder("callStatus")
internal open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: org.torvono.androidserviceruntime.service.UniffiRustCallStatus.ByValue = org.torvono.androidserviceruntime.service.UniffiRustCallStatus.ByValue(),
) : Structure() {
    /**
     * Overwrites this struct's callStatus with the one held by other.
     */
    internal fun uniffiSetValue(other: org.torvono.androidserviceruntime.service.UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    class UniffiByValue(
        callStatus: org.torvono.androidserviceruntime.service.UniffiRustCallStatus.ByValue = org.torvono.androidserviceruntime.service.UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(callStatus),
        Structure.ByValue
}
