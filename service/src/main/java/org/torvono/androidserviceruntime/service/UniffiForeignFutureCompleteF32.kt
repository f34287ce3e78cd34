/*
 * Native callback that takes callbackData and a by-value Float result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteF32 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructF32.UniffiByValue,): Unit
}
