package org.torvono.androidserviceruntime.client

import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * A buffer that the native runtime library allocates and frees, in the layout its functions take
 * and return by value: capacity, length, data.
 */
@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer : Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue : RustBuffer(), Structure.ByValue

    internal fun asByteBuffer(size: Long): ByteBuffer =
        (if (size == 0L) ByteBuffer.allocate(0) else data!!.getByteBuffer(0, size)).order(ByteOrder.BIG_ENDIAN)

    companion object {
        internal fun alloc(size: ULong): ByValue =
            RustBufferCallStatus.check { RustBufferLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rustbuffer_alloc(size.toLong(), it) }

        fun create(capacity: ULong, len: ULong, data: Pointer?): ByValue =
            ByValue().also {
                it.capacity = capacity.toLong()
                it.len = len.toLong()
                it.data = data
            }

        fun free(buf: ByValue) =
            RustBufferCallStatus.check { RustBufferLib.INSTANCE.ffi_torvono_conductor_runtime_ffi_rustbuffer_free(buf, it) }
    }
}

/**
 * The status the buffer functions write: code 0 is success.
 */
@Structure.FieldOrder("code", "error_buf")
internal class RustBufferCallStatus : Structure() {
    @JvmField var code: Byte = 0
    @JvmField var error_buf: RustBuffer.ByValue = RustBuffer.ByValue()

    companion object {
        fun <T> check(call: (RustBufferCallStatus) -> T): T {
            val status = RustBufferCallStatus()
            return call(status).also { if (status.code != 0.toByte()) throw RuntimeException("native buffer call failed: ${status.code}") }
        }
    }
}

internal interface RustBufferLib : Library {
    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_alloc(size: Long, status: RustBufferCallStatus): RustBuffer.ByValue

    fun ffi_torvono_conductor_runtime_ffi_rustbuffer_free(buf: RustBuffer.ByValue, status: RustBufferCallStatus)

    companion object {
        val INSTANCE: RustBufferLib by lazy { Native.load("torvono_conductor_runtime_ffi", RustBufferLib::class.java) }
    }
}

/**
 * Loads the native library's buffer functions, so that the client and the service agree on it.
 */
fun uniffiEnsureInitialized() {
    RustBufferLib.INSTANCE
}
