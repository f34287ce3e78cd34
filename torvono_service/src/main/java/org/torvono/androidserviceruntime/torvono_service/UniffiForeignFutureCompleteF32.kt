package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and an f32 result struct by value.
 */
internal interface UniffiForeignFutureCompleteF32 : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructF32.UniffiByValue,)
}
