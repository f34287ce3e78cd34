package org.torvono.androidserviceruntime.service

// Turns the error buffer of a failed Rust call into an error value
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * lift receives error_buf by value. The null handler frees it itself.
     */
    fun lift(error_buf: RustBuffer.ByValue): E
}
