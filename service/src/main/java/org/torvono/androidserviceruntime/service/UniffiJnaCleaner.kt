/*
 * Adapts JNA's shared internal Cleaner to UniffiCleaner, wrapping every cleanable that register
 * returns in a UniffiJnaCleanable.
 */
package org.torvono.androidserviceruntime.service

import com.sun.jna.internal.Cleaner

// Registers clean-up tasks with JNA's internal cleaner.
internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
