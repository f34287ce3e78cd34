package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an i32 result struct by value.
 */
internal interface UniffiForeignFutureCompleteI32 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructI32.UniffiByValue,)
}
