/*
 * A closed set of exception kinds for failures reported by native runtime calls, each carrying
 * only a message. The companion error handler rebuilds one of these from an error buffer by
 * passing the buffer to FfiConverterTypeRuntimeErrorFfi.
 */
package org.torvono.androidserviceruntime.service

sealed class RuntimeErrorFfi(
    message: String
): kotlin.Exception(message) {
    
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
    /**
     * Making the handler the companion object lets the class name itself stand for the handler
     * wherever one is expected.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<RuntimeErrorFfi> {
        override fun lift(error_buf: RustBuffer.ByValue): RuntimeErrorFfi = FfiConverterTypeRuntimeErrorFfi.lift(error_buf)
    }
}
