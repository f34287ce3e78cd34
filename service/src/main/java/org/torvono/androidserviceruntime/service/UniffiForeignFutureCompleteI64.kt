/*
 * Native callback that takes callbackData and the by-value I64 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteI64 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructI64.UniffiByValue,): Unit
}
