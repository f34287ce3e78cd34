/*
 * Converts AppInfoFfi by delegating each field to its own converter in one order that read,
 * allocationSize and write share.
 */
package org.torvono.androidserviceruntime.client

import java.nio.ByteBuffer

/**
 * installedAppId, then the cells as a map from role name to a sequence of cells, then the status.
 */
public object FfiConverterTypeAppInfoFfi : FfiConverterRustBuffer<AppInfoFfi> {
    /**
     * Built once and reused; a role whose cell list is empty is written with count 0, and read
     * rebuilds the map in the order the entries were written.
     */
    private val cellInfo = FfiConverterMap(FfiConverterString, FfiConverterSequence(FfiConverterTypeCellInfoFfi))

    /**
     * Arguments are positional and follow the write order: id, cell map, then status.
     */
    override fun read(buf: ByteBuffer): AppInfoFfi {
        return AppInfoFfi(
            FfiConverterString.read(buf),
            cellInfo.read(buf),
            FfiConverterTypeAppInfoStatusFfi.read(buf),
        )
    }

    override fun allocationSize(value: AppInfoFfi) = (
            FfiConverterString.allocationSize(value.installedAppId) +
            cellInfo.allocationSize(value.cellInfo) +
            FfiConverterTypeAppInfoStatusFfi.allocationSize(value.status)
    )

    override fun write(value: AppInfoFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.installedAppId, buf)
            cellInfo.write(value.cellInfo, buf)
            FfiConverterTypeAppInfoStatusFfi.write(value.status, buf)
    }
}
