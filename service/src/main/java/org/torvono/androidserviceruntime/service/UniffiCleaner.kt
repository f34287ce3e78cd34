/*
 * Registers a cleanup task for a value and returns a Cleanable whose clean() can be invoked
 * explicitly.
 */
package org.torvono.androidserviceruntime.service

interface UniffiCleaner {
    interface Cleanable {
        fun clean()
    }

    fun register(value: Any, cleanUpTask: Runnable): Cleanable

    companion object
}
