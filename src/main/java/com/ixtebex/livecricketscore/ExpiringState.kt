/*
 * Load states go stale once more than 60,000 ms of elapsedRealtime pass after their stamp, so a
 * state stamped at 5,000 expires from 65,001. Each object state is a singleton, so refresh resets
 * the one timestamp that all its users share.
 */
package com.ixtebex.livecricketscore

import android.os.SystemClock
import briteren.MatchInfo

sealed class ExpiringState(private var timestampMs: Long = SystemClock.elapsedRealtime()) {
    object InitialState : ExpiringState()

    object LoadingState : ExpiringState()

    object FailureState : ExpiringState()

    object EmptyState : ExpiringState()

    data class Success(val matchInfo: MatchInfo) : ExpiringState()

    fun isExpired(): Boolean = SystemClock.elapsedRealtime() - timestampMs > 60 * 1000

    fun refresh() {
        timestampMs = SystemClock.elapsedRealtime()
    }
}
