/*
 * Native callback that takes callbackData and the by-value Void result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompleteVoid : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructVoid.UniffiByValue,): Unit
}
