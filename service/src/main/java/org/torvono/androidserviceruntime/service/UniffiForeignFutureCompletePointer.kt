/*
 * Native callback that takes callbackData and the by-value Pointer result struct.
 */
package org.torvono.androidserviceruntime.service

internal interface UniffiForeignFutureCompletePointer : com.sun.jna.Callback {
    fun callback(callbackData: Long,result: UniffiForeignFutureStructPointer.UniffiByValue,): Unit
}
