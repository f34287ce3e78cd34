/*
 * Native callback that takes callbackData and the by-value U64 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteU64 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructU64.UniffiByValue,): Unit
}
