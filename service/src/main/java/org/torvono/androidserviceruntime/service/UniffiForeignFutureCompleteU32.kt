/*
 * Native callback that takes callbackData and the by-value U32 result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteU32 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructU32.UniffiByValue,): Unit
}
