package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a u8 result struct by value.
 */
internal interface UniffiForeignFutureCompleteU8 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU8.UniffiByValue,)
}
