package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a u32 result struct by value.
 */
internal interface UniffiForeignFutureCompleteU32 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU32.UniffiByValue,)
}
