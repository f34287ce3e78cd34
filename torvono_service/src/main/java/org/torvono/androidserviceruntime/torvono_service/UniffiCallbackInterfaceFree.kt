package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Callback

// Called from Rust to release the foreign object behind a handle.
internal interface UniffiCallbackInterfaceFree : Callback {
    /**
     * Single Long parameter, matching the native function pointer JNA binds this to.
     */
    fun callback(handle: Long)
}
