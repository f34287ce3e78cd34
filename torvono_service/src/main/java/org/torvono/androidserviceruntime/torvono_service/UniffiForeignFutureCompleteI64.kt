package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an i64 result struct by value.
 */
internal interface UniffiForeignFutureCompleteI64 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructI64.UniffiByValue,)
}
