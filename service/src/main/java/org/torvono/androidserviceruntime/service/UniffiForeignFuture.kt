/*
 * A JNA struct that pairs a future handle with its free callback. The fields are laid out in the
 * declared order, handle then free, so the native side reads them at the expected offsets.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.Structure
import kotlin.jvm.JvmField

@Structure.FieldOrder("handle", "free")
internal open class UniffiForeignFuture(
    @JvmField internal var handle: Long = 0.toLong(),
    @JvmField internal var free: UniffiForeignFutureFree? = null,
) : Structure() {
    /**
     * The by-value variant, used where the struct is passed inline rather than through a pointer.
     */
    class UniffiByValue(
        handle: Long = 0.toLong(),
        free: UniffiForeignFutureFree? = null,
    ): UniffiForeignFuture(handle,free,), Structure.ByValue

   /**
    * Overwrites both fields with the values from another instance.
    */
   internal fun uniffiSetValue(other: UniffiForeignFuture) {
        handle = other.handle
        free = other.free
   }

}
