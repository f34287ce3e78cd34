/*
 * Native callback that takes callbackData and a by-value Short result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteI16 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructI16.UniffiByValue,): Unit
}
