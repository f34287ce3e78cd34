/*
 * Native callback that takes callbackData and the by-value RustBuffer result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteRustBuffer : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructRustBuffer.UniffiByValue,): Unit
}
