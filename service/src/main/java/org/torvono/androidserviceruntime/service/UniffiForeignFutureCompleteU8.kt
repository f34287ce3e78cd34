/*
 * Native callback that takes callbackData and the by-value U8 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteU8 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructU8.UniffiByValue,): Unit
}
