/*
 * Bridges Rust's continuation callback to Kotlin coroutines: data is a key into
 * uniffiContinuationHandleMap, and the continuation stored under it is resumed with pollResult.
 */
package org.torvono.androidserviceruntime.torvono_service

import kotlin.coroutines.resume

object uniffiRustFutureContinuationCallbackImpl :
    org.torvono.androidserviceruntime.torvono_service.UniffiRustFutureContinuationCallback {
    override fun callback(
        `data`: Long,
        `pollResult`: Byte,
    ) {
        // Removing the entry rather than reading it means each stored continuation is resumed
        // once.
        org.torvono.androidserviceruntime.torvono_service.uniffiContinuationHandleMap
            .remove(data)
            .resume(pollResult)
    }
}
