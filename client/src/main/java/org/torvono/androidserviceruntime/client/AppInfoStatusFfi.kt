package org.torvono.androidserviceruntime.client

/**
 * Whether an app runs, and why not when it doesn't.
 */
sealed class AppInfoStatusFfi {
    data class Paused(val reason: PausedAppReasonFfi) : AppInfoStatusFfi() {
        companion object
    }

    data class Disabled(val reason: DisabledAppReasonFfi) : AppInfoStatusFfi() {
        companion object
    }

    object Running : AppInfoStatusFfi()

    object AwaitingMemproofs : AppInfoStatusFfi()

    companion object
}
