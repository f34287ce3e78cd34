package org.torvono.androidserviceruntime.torvono_service

// Lifts an error buffer returned by a Rust call into an error of type E
interface UniffiRustCallStatusErrorHandler<E> {
    /**
     * Implementations receive error_buf and must free it or lift it into E.
     */
    fun lift(error_buf: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue): E
}
