package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an i8 result struct by value.
 */
internal interface UniffiForeignFutureCompleteI8 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructI8.UniffiByValue,)
}
