/*
 * Nine status singletons. Token bases toString and hashCode on the simple class name, so Timeout
 * hashes like the string "Timeout".
 */
package app.hierarchy

sealed class Status : Token() {
    object Idle : Status()
    object Loading : Status()
    object Success : Status()
    object Failure : Status()
    object Cancelled : Status()
    object Timeout : Status()
    object Offline : Status()
    object Retrying : Status()
    object Paused : Status()
}
