/*
 * Removes the continuation stored under data from uniffiContinuationHandleMap and resumes it with
 * pollResult, ending that suspended wait.
 */
package org.torvono.androidserviceruntime.service

import kotlin.coroutines.resume

internal object uniffiRustFutureContinuationCallbackImpl: UniffiRustFutureContinuationCallback {
    override fun callback(`data`: Long,`pollResult`: Byte,) {
        uniffiContinuationHandleMap.remove(`data`).resume(`pollResult`)
    }
}
