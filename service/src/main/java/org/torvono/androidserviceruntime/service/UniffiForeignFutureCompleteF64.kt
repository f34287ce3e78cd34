/*
 * Native callback that takes callbackData and a by-value Double result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteF64 : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructF64.UniffiByValue,): Unit
}
