/*
 * Turns any call error into a generic InternalException, freeing the error buffer without reading
 * its contents.
 */
package org.torvono.androidserviceruntime.service

object UniffiNullRustCallStatusErrorHandler : UniffiRustCallStatusErrorHandler<InternalException> {
    override fun lift(error_buf: RustBuffer.ByValue): InternalException {
        RustBuffer.free(error_buf)
        return InternalException("Unexpected CALL_ERROR")
    }
}
