package com.ixtebex.livecricketscore

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import briteren.MatchInfo
import briteren.Message2
import app.ui.binding.CricketBannerBinding

/**
 * Shows the messages of live cricket matches on two [CricketScoreBannerView] instances stacked on
 * top of each other, swapping which one is in front for every new message.
 */
class CricketScoreBannerStackView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
  // Messages from a match whose resultId is not newer than this are re-queued only when they loop.
  private var lastMatchTime = 0L
  private var queue: List<Message2> = listOf()
  private var currentlyShowingMatchInfo: MatchInfo? = null
    set(value) {
      field = value
      if (value == null) {
        // With no match on screen a new one may replace it right away.
        possibleToReplace = true
      }
    }
  private val binding = CricketBannerBinding.inflate(LayoutInflater.from(context), this, true)
  private lateinit var scoreBannerController: CricketScoreBannerController

  /** Posts showing the next banner once the delay of a message has passed. */
  private val swapHandler = Handler(Looper.getMainLooper())
  /** Posts allowing replacement again once the display duration of a message has passed. */
  private val resumeHandler = Handler(Looper.getMainLooper())

  /**
   * Whether a newly arrived match may replace the one being shown right away. It is `false` while a
   * message is within its display duration.
   */
  private var possibleToReplace = true
  /** The banner that gets the next message; it is brought to the front once it swaps. */
  private var visibleBanner = binding.cricketScoreBannerView2
  /** The banner that is in front after a swap; the other states are applied to it. */
  private var hiddenBanner = binding.cricketScoreBannerView1

  /** Clears the queue, takes over the pending match if there is one and shows its messages. */
  private fun showLatestMatchFromQueue() {
    // Dropping the queue and both timers keeps an old match's callbacks from running after the
    // switch.
    queue = listOf()
    swapHandler.removeCallbacksAndMessages(null)
    resumeHandler.removeCallbacksAndMessages(null)
    pendingMatchInfo?.let {
      pendingMatchInfo = null
      currentlyShowingMatchInfo = it
    }
    // Throws if neither a pending nor a current match exists.
    addNewMatchInfo(currentlyShowingMatchInfo!!)
    if (queue.isNotEmpty()) {
      showNextBanner()
    }
  }

  /**
   * Fetch next item from the queue and show it. Before showing the banner, switch to the new match
   * if one is available. If there's no message to display, start over with the latest match.
   */
  private fun showNextBanner() {
    // Checked before every message so a newer match interrupts the queue.
    if (flushNewMatch()) {
      // Don't show this banner, because a newer match is available.
      return
    }
    if (queue.isEmpty()) {
      // When the queue is used up the latest match starts over, so its messages keep cycling.
      showLatestMatchFromQueue()
      return
    }
    val message = queue.first()
    // A new list is assigned instead of changing the old one.
    queue = queue.drop(1)
    visibleBanner.bindMessage(
        currentlyShowingMatchInfo!!, message,
        onResult = {
          swapped ->
          run {
            swappedCallback(message, swapped)
          }
        },
    )
  }

  /** Get duration to display for a message. */
  private fun getDisplayDuration(message: Message2): Long {
    val duration =
        if (message.minDelay == 0L) {
          // A minDelay of 0 falls back to delay; either way the duration is at least 1000 ms.
          message.delay.coerceAtLeast(1000L)
        } else {
          message.minDelay.coerceAtLeast(1000L)
        }
    return duration
  }

  /** Returns `true` if 'pending' is newer than the 'currently showing' live update. */
  private fun hasNewMatchInfo(): Boolean {
    val newTime = (pendingMatchInfo?.resultId ?: 0L)
    // Compares with what the front banner holds, not with currentlyShowingMatchInfo.
    val currentTime = visibleBanner.currentlyShowingMatchInfo?.resultId ?: 0L
    return (newTime > currentTime)
  }

  /** Queues the messages of [newMatch] that are newer than the last queued match or that loop. */
  private fun addNewMatchInfo(newMatch: MatchInfo) {
    // A newer match queues all of its messages; a repeat of the same match queues only looping
    // ones.
    val newItems = newMatch.messages.filter { newMatch.resultId > lastMatchTime || it.loop }
    queue += newItems
    lastMatchTime = newMatch.resultId

    if (newMatch.messages.isNotEmpty() && queue.isEmpty()) {
      // If nothing qualifies, the last message is still shown so the banner never goes empty.
      queue += newMatch.messages.last()
    }

    // A single queued message lets its ad show the fallback.
    if (queue.size == 1) {
      queue.first().ad?.let { if (!it.showFallback) it.showFallback = true }
    }
  }

  /** Shows the pending match right away if it is newer than the one on screen. */
  private fun flushNewMatch(): Boolean {
    if (hasNewMatchInfo()) {
      showLatestMatchFromQueue()
      return true
    }
    return false
  }

  fun clear() {
    swapHandler.removeCallbacksAndMessages(null)
    resumeHandler.removeCallbacksAndMessages(null)
    currentlyShowingMatchInfo = null
    pendingMatchInfo = null
    queue = listOf()
    visibleBanner.reset()
    hiddenBanner.reset()
  }

  private fun swappedCallback(message: Message2, swapped: Boolean) {
    // Early exit if there was a clear() call and current match is null.
    if (currentlyShowingMatchInfo == null) {
      return
    }
    if (flushNewMatch()) {
      return
    }
    if (swapped) {
      // Swaps the roles: the banner that just showed the message goes to the front.
      hiddenBanner.visibility = INVISIBLE
      visibleBanner.visibility = VISIBLE
      val cachedHidden = visibleBanner
      visibleBanner = hiddenBanner
      hiddenBanner = cachedHidden
      // The next message waits for the delay, at least 1000 ms.
      swapHandler.postDelayed({ showNextBanner() }, message.delay.coerceAtLeast(1000L))
      val displayDuration = getDisplayDuration(message)
      // Blocks replacement for the display duration; once it ends a pending match is shown.
      possibleToReplace = false
      resumeHandler.removeCallbacksAndMessages(null)
      resumeHandler.postDelayed(
          {
            possibleToReplace = true
            flushNewMatch()
          }, displayDuration,
      )
    } else {
      // When no swap happened, the next message follows at once.
      showNextBanner()
    }
  }

  fun setController(cricketScoreBannerController: CricketScoreBannerController) {
    this.scoreBannerController = cricketScoreBannerController
    binding.cricketScoreBannerView1.setViewController(cricketScoreBannerController)
    binding.cricketScoreBannerView2.setViewController(scoreBannerController)
  }

  private var pendingMatchInfo: MatchInfo? = null

  fun setNextState(state: ExpiringState) {
    val isSuccess = state is ExpiringState.Success
    if (isSuccess) {
      pendingMatchInfo = (state as ExpiringState.Success).matchInfo
      // During a message's display duration the match stays pending until the resume timer flushes
      // it.
      if (!possibleToReplace) {
        return
      }
    }
    if (isSuccess) {
      showLatestMatchFromQueue()
    } else {
      when (state) {
        is ExpiringState.LoadingState -> {
          hiddenBanner.showBallState()
        }
        is ExpiringState.InitialState -> {
          hiddenBanner.showOverState()
        }
        is ExpiringState.FailureState -> {
          hiddenBanner.showAdState()
        }
        is ExpiringState.EmptyState -> {
          hiddenBanner.showTimerState()
        }
        else -> throw NoWhenBranchMatchedException()
      }
    }
    // Runs for success states as well, after the new match has been shown.
    hiddenBanner.applyExpiringState(state)
  }

  fun setShareLoading(shareLoading: Boolean) {
    binding.cricketScoreBannerView1.setShareLoading(shareLoading)
    binding.cricketScoreBannerView2.setShareLoading(shareLoading)
  }
}
