package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a RustBuffer result struct by value.
 */
internal interface UniffiForeignFutureCompleteRustBuffer : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructRustBuffer.UniffiByValue,)
}
