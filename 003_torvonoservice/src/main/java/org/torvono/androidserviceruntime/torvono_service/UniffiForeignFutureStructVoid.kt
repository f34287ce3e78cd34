package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Structure

/**
 * Field order must match the native struct layout. A void future carries only its call status.
 */
@Structure.FieldOrder("callStatus")
open class UniffiForeignFutureStructVoid(
    @JvmField var callStatus: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus.ByValue = org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus.ByValue(),
) : Structure() {
    internal fun uniffiSetValue(other: org.torvono.androidserviceruntime.torvono_service.UniffiForeignFutureStructVoid) {
        callStatus = other.callStatus
    }

    /**
     * Marker subclass so that JNA passes the struct by value rather than by pointer.
     */
    class UniffiByValue(
        callStatus: org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus.ByValue = org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus.ByValue(),
    ) : UniffiForeignFutureStructVoid(callStatus),
        Structure.ByValue
}
