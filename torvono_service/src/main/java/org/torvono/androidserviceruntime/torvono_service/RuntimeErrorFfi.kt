/*
 * Sealed exception hierarchy for runtime FFI failures, whose four subclasses carry only a message.
 * The companion ErrorHandler turns a Rust error buffer into one of them.
 */
package org.torvono.androidserviceruntime.torvono_service

sealed class RuntimeErrorFfi(message: String): Exception(message) {
    class Runtime(
        message: String
    ) : RuntimeErrorFfi(message)
    class RuntimeNotStarted(
        message: String
    ) : RuntimeErrorFfi(message)
    class Config(
        message: String
    ) : RuntimeErrorFfi(message)
    class DecodeAppBundle(
        message: String
    ) : RuntimeErrorFfi(message)
    

    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RuntimeErrorFfi> {
        /**
         * Which subclass gets built is decided entirely by FfiConverterTypeRuntimeErrorFfi.
         */
        override fun lift(error_buf: RustBuffer.ByValue): RuntimeErrorFfi = FfiConverterTypeRuntimeErrorFfi.lift(error_buf)
    }
}
