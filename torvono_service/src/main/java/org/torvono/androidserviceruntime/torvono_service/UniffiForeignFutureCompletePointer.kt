package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback taking callbackData and a pointer result struct by value.
 */
internal interface UniffiForeignFutureCompletePointer : com.sun.jna.Callback {
    fun callback(`callbackData`: Long,`result`: UniffiForeignFutureStructPointer.UniffiByValue,)
}
