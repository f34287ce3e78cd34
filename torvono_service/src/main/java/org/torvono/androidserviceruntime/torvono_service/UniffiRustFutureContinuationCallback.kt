/*
 * JNA callback type that Rust calls with the caller's data handle and a poll-result byte.
 */
package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Callback

interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(
        `data`: Long,
        `pollResult`: Byte,
    )
}
