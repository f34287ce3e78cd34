package org.torvono.androidserviceruntime.service

// Native callback that frees a foreign future by its handle.
internal interface UniffiForeignFutureFree : com.sun.jna.Callback {
    /**
     * JNA calls this from native code, passing the future's handle as a Long.
     */
    fun callback(handle: Long): Unit
}
