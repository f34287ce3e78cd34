/*
 * JNA structure that a Rust call fills as an out-parameter: code tells how the call ended, and
 * error_buf holds the serialized error on failure. The check methods read code as 0 for success, 1
 * for error and 2 for panic.
 */
package org.torvono.androidserviceruntime.torvono_service

import com.sun.jna.Structure

/**
 * The field order must match the native layout, with code first and then the buffer.
 */
@Structure.FieldOrder("code", "error_buf")
open class UniffiRustCallStatus : Structure() {
    @JvmField var code: Byte = 0

    @JvmField var error_buf: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue = org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue()

    class ByValue : org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus(),
        Structure.ByValue

    /**
     * A code other than 0, 1 or 2 makes all three checks false.
     */
    fun isSuccess(): Boolean = code.toInt() == 0

    fun isError(): Boolean = code.toInt() == 1

    fun isPanic(): Boolean = code.toInt() == 2

    companion object {
        /**
         * Builds a by-value status already filled with the given code and buffer.
         */
        fun create(
            code: Byte,
            errorBuf: org.torvono.androidserviceruntime.torvono_service.RustBuffer.ByValue,
        ): org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus.ByValue =
            org.torvono.androidserviceruntime.torvono_service.UniffiRustCallStatus
                .ByValue()
                .also {
                    it.code = code
                    it.error_buf = errorBuf
                }
    }
}
