package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an f64 result struct by value.
 */
internal interface UniffiForeignFutureCompleteF64 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructF64.UniffiByValue,)
}
