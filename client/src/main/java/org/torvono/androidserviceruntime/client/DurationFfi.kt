/*
 * Unsigned seconds and nanoseconds, written as eight then four big-endian bytes.
 */
package org.torvono.androidserviceruntime.client

data class DurationFfi(
    var secs: ULong,
    var nanos: UInt,
) {
    companion object
}
