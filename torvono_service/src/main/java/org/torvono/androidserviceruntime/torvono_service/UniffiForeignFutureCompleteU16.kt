package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a u16 result struct by value.
 */
internal interface UniffiForeignFutureCompleteU16 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructU16.UniffiByValue,)
}
