/*
 * Why an app is paused; Error, carrying one String, is its only case.
 */
package org.torvono.androidserviceruntime.client

sealed class PausedAppReasonFfi {
    data class Error(val v1: String) : PausedAppReasonFfi() {
        companion object
    }

    companion object
}
