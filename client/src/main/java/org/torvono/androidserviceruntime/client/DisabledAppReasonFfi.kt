/*
 * Why an app is disabled: four singleton cases that carry no data, and Error, which carries one
 * String, v1.
 */
package org.torvono.androidserviceruntime.client

sealed class DisabledAppReasonFfi {
    object NeverStarted : DisabledAppReasonFfi()

    object NotStartedAfterProvidingMemproofs : DisabledAppReasonFfi()

    object DeletingAgentKey : DisabledAppReasonFfi()

    object User : DisabledAppReasonFfi()

    data class Error(val v1: String) : DisabledAppReasonFfi() {
        companion object
    }

    companion object
}
