package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and the void result struct by value.
 */
internal interface UniffiForeignFutureCompleteVoid : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructVoid.UniffiByValue,)
}
