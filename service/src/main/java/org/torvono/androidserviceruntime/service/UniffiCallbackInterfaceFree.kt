package org.torvono.androidserviceruntime.service

// Native callback that frees a callback interface handle.
internal interface UniffiCallbackInterfaceFree : com.sun.jna.Callback {
    /**
     * JNA calls this from native code, passing the handle as a Long.
     */
    fun callback(handle: Long): Unit
}
