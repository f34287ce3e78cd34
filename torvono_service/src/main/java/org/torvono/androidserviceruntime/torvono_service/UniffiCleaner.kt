/*
 * Registers a cleanup Runnable against an object and returns a Cleanable handle.
 */
package org.torvono.androidserviceruntime.torvono_service

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(
        value: Any,
        cleanUpTask: Runnable,
    ): Cleanable

    companion object
}
