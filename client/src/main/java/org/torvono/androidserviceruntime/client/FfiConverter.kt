package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * Moves a value across the native boundary. lift and lower convert to and from the type the
 * native functions take; read, write and allocationSize use the buffer format: big-endian
 * numbers, length-prefixed strings and byte arrays.
 */
public interface FfiConverter<KotlinType, FfiType> {
    fun lift(value: FfiType): KotlinType

    fun lower(value: KotlinType): FfiType

    fun read(buf: ByteBuffer): KotlinType

    fun allocationSize(value: KotlinType): ULong

    fun write(value: KotlinType, buf: ByteBuffer)

    /**
     * Writes the value into a native buffer of allocationSize(value) bytes; the native side then
     * owns and frees it.
     */
    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            val bbuf = rbuf.asByteBuffer(rbuf.capacity)
            write(value, bbuf)
            rbuf.len = bbuf.position().toLong()
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }

    /**
     * Reads one value that must fill the whole buffer, then frees the buffer.
     */
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        try {
            val bbuf = rbuf.asByteBuffer(rbuf.len)
            val item = read(bbuf)
            if (bbuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }
}

/**
 * A converter whose native form is a buffer holding the value's encoding.
 */
public interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)

    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

/**
 * One byte, 0 or 1; it crosses as a Byte.
 */
public object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    override fun lift(value: Byte) = value.toInt() != 0

    override fun lower(value: Boolean): Byte = if (value) 1 else 0

    override fun read(buf: ByteBuffer) = lift(buf.get())

    override fun allocationSize(value: Boolean) = 1UL

    override fun write(value: Boolean, buf: ByteBuffer) {
        buf.put(lower(value))
    }
}

public object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long) = value

    override fun lower(value: Long) = value

    override fun read(buf: ByteBuffer) = buf.getLong()

    override fun allocationSize(value: Long) = 8UL

    override fun write(value: Long, buf: ByteBuffer) {
        buf.putLong(value)
    }
}

/**
 * Unsigned values travel in the signed type of the same width.
 */
public object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long) = value.toULong()

    override fun lower(value: ULong) = value.toLong()

    override fun read(buf: ByteBuffer) = lift(buf.getLong())

    override fun allocationSize(value: ULong) = 8UL

    override fun write(value: ULong, buf: ByteBuffer) {
        buf.putLong(lower(value))
    }
}

public object FfiConverterUInt : FfiConverter<UInt, Int> {
    override fun lift(value: Int) = value.toUInt()

    override fun lower(value: UInt) = value.toInt()

    override fun read(buf: ByteBuffer) = lift(buf.getInt())

    override fun allocationSize(value: UInt) = 4UL

    override fun write(value: UInt, buf: ByteBuffer) {
        buf.putInt(lower(value))
    }
}

/**
 * An Int length, then that many bytes.
 */
public object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    override fun read(buf: ByteBuffer): ByteArray = ByteArray(buf.getInt()).also { buf.get(it) }

    override fun allocationSize(value: ByteArray) = 4UL + value.size.toULong()

    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

/**
 * UTF-8 bytes with the byte array's length prefix.
 */
public object FfiConverterString : FfiConverterRustBuffer<String> {
    override fun read(buf: ByteBuffer) = FfiConverterByteArray.read(buf).toString(Charsets.UTF_8)

    override fun allocationSize(value: String) = FfiConverterByteArray.allocationSize(value.toByteArray(Charsets.UTF_8))

    override fun write(value: String, buf: ByteBuffer) = FfiConverterByteArray.write(value.toByteArray(Charsets.UTF_8), buf)
}

/**
 * A 1-byte flag, 0 for null and 1 for a value, then the value.
 */
public open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    override fun read(buf: ByteBuffer): T? = if (buf.get().toInt() == 0) null else inner.read(buf)

    override fun allocationSize(value: T?) = if (value == null) 1UL else 1UL + inner.allocationSize(value)

    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            inner.write(value, buf)
        }
    }
}

/**
 * An Int count, then the items.
 */
public open class FfiConverterSequence<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<List<T>> {
    override fun read(buf: ByteBuffer) = List(buf.getInt()) { inner.read(buf) }

    override fun allocationSize(value: List<T>) = 4UL + value.sumOf { inner.allocationSize(it) }

    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}

/**
 * An Int count, then each key followed by its value; the order of entries is kept.
 */
public open class FfiConverterMap<K, V>(
    private val keys: FfiConverter<K, *>,
    private val values: FfiConverter<V, *>,
) : FfiConverterRustBuffer<Map<K, V>> {
    override fun read(buf: ByteBuffer) = (1..buf.getInt()).associate { keys.read(buf) to values.read(buf) }

    override fun allocationSize(value: Map<K, V>) =
        4UL + value.entries.sumOf { keys.allocationSize(it.key) + values.allocationSize(it.value) }

    override fun write(value: Map<K, V>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { (k, v) ->
            keys.write(k, buf)
            values.write(v, buf)
        }
    }
}

public object FfiConverterOptionalString : FfiConverterOptional<String>(FfiConverterString)

public object FfiConverterOptionalByteArray : FfiConverterOptional<ByteArray>(FfiConverterByteArray)

public object FfiConverterOptionalLong : FfiConverterOptional<Long>(FfiConverterLong)

public object FfiConverterOptionalTypeDurationFfi : FfiConverterOptional<DurationFfi>(FfiConverterTypeDurationFfi)

public object FfiConverterOptionalTypeDnaModifiersOptFfi :
    FfiConverterOptional<DnaModifiersOptFfi>(FfiConverterTypeDnaModifiersOptFfi)

public object FfiConverterOptionalMapStringTypeRoleSettingsFfi :
    FfiConverterOptional<Map<String, RoleSettingsFfi>>(FfiConverterMap(FfiConverterString, FfiConverterTypeRoleSettingsFfi))
