/*
 * Serializes DNA modifiers as the network seed string, the properties bytes, the origin time as a
 * long and the quantum time through the duration converter. The fields sit in that fixed order
 * with nothing between them.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

public object FfiConverterTypeDnaModifiersFfi: FfiConverterRustBuffer<DnaModifiersFfi> {
    override fun read(buf: ByteBuffer): DnaModifiersFfi = DnaModifiersFfi(
        FfiConverterString.read(buf),
        FfiConverterByteArray.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterTypeDurationFfi.read(buf),
    )

    /**
     * The total is the plain sum of the four field sizes, since the fields carry no padding or
     * count.
     */
    override fun allocationSize(value: DnaModifiersFfi) = (
        FfiConverterString.allocationSize(value.networkSeed)
        + FfiConverterByteArray.allocationSize(value.properties)
        + FfiConverterLong.allocationSize(value.originTime)
        + FfiConverterTypeDurationFfi.allocationSize(value.quantumTime)
    )

    /**
     * Write order must match the argument order in read.
     */
    override fun write(value: DnaModifiersFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.networkSeed, buf)
        FfiConverterByteArray.write(value.properties, buf)
        FfiConverterLong.write(value.originTime, buf)
        FfiConverterTypeDurationFfi.write(value.quantumTime, buf)
    }
}
