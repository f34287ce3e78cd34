package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a u64 result struct by value.
 */
internal interface UniffiForeignFutureCompleteU64 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU64.UniffiByValue,)
}
