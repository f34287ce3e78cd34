/*
 * Serves as the error handler for Rust calls that declare no error type, where a CALL_ERROR status
 * cannot be decoded into a typed error.
 */
package org.torvono.androidserviceruntime.torvono_service

// Frees the error buffer and reports an unexpected CALL_ERROR
object UniffiNullRustCallStatusErrorHandler :
    org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatusErrorHandler<org.torvono.androidserviceruntime.torvono_service.InternalException> {
    override fun lift(
        error_buf: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
    ): org.torvono.androidserviceruntime.torvono_service.InternalException {
        // The buffer is Rust-owned and is never read here, so it is freed first to keep it from
        // leaking.
        org.torvono.androidserviceruntime.torvono_service.RustBuffer
            .free(error_buf)
        // Returned rather than thrown, which leaves the decision to throw to the caller of lift.
        return org.torvono.androidserviceruntime.torvono_service.InternalException(
            "Unexpected CALL_ERROR",
        )
    }
}
