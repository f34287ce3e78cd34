/*
 * JNA callback type that native code invokes with data and pollResult.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Callback

internal interface UniffiRustFutureContinuationCallback : Callback {
    fun callback(`data`: Long,`pollResult`: Byte,)
}
