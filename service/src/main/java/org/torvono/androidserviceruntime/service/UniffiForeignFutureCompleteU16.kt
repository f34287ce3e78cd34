/*
 * Native callback that takes callbackData and the by-value U16 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteU16 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructU16.UniffiByValue,): Unit
}
