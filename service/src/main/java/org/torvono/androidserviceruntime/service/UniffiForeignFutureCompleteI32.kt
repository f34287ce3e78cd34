/*
 * Native callback that takes callbackData and the by-value I32 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteI32 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructI32.UniffiByValue,): Unit
}
