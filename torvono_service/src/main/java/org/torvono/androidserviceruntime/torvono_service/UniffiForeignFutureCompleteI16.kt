package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an i16 result struct by value.
 */
internal interface UniffiForeignFutureCompleteI16 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructI16.UniffiByValue,)
}
