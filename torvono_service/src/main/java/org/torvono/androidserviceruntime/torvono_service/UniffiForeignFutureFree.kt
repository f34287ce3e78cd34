package org.torvono.androidserviceruntime.torvono_service

/**
 * JNA callback that receives the handle of a foreign future to free.
 */
internal interface UniffiForeignFutureFree : com.sun.jna.Callback {
    fun callback(`handle`: Long,)
}
