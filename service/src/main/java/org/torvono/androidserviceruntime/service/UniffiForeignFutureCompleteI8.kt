/*
 * Native callback that takes callbackData and the by-value I8 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteI8 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructI8.UniffiByValue,): Unit
}
