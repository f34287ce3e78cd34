package org.torvono.androidserviceruntime.service

import com.sun.jna.internal.Cleaner

// Wraps a JNA cleanable as a UniffiCleaner.Cleanable
internal class UniffiJnaCleanable(private val cleanable: Cleaner.Cleanable) : UniffiCleaner.Cleanable {
    /**
     * Runs the task that was registered through JNA's cleaner for this value.
     */
    override fun clean() = cleanable.clean()
}
