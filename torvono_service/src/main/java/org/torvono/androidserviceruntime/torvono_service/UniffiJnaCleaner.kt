/*
 * Implements UniffiCleaner on JNA's shared Cleaner. register hands the object and task to that
 * Cleaner and wraps the Cleanable it returns.
 */
package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.internal.Cleaner

internal class UniffiJnaCleaner : UniffiCleaner {
    private val cleaner = Cleaner.getCleaner()

    override fun register(
        value: Any,
        cleanUpTask: Runnable,
    ): UniffiCleaner.Cleanable = UniffiJnaCleanable(cleaner.register(value, cleanUpTask))
}
