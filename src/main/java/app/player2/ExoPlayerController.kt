/*
 * Wraps an ExoPlayer bound to a PlayerView and exposes loading, play, stop, release and callback
 * setters. playMedia builds a media source from the provider's data source factory and prepares
 * it. startPlayback rewinds and plays. While a progress listener is set, a main-looper Runnable
 * polls the position every 100 ms. Playback state changes drive the ended callback, autoplay
 * looping and a one-shot first-state action. release stops playback, detaches the view, releases
 * the player and clears every callback.
 */
package app.player2

import android.annotation.SuppressLint
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.ui.PlayerView
import app.player.DataSourceFactoryProvider

@SuppressLint("UnsafeOptInUsageError")
class ExoPlayerController(
    private val context: Context,
    exoPlayerView: PlayerView
) : Player.Listener {

    private val playerView: PlayerView = exoPlayerView

    /**
     * Seeking back and forward both jump 5000 ms; keep both in step when changing either.
     */
    private val player: ExoPlayer =
        ExoPlayer.Builder(context)
            .setSeekBackIncrementMs(5000L)
            .setSeekForwardIncrementMs(5000L)
            .build()

    /**
     * Posts the progress polling onto the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Receives position and duration, both in milliseconds.
     */
    private var positionListener: ((Long, Long) -> Unit)? = null
    /**
     * Set through setReadyListener. At STATE_ENDED it receives the current autoPlay value.
     */
    private var endedListener: ((Boolean) -> Unit)? = null
    private var errorListener: ((PlaybackException) -> Unit)? = null

    private var autoPlay = false

    /**
     * Runs once, on the first state change that is not buffering, and is then reset to a no-op.
     */
    private var firstStateAction: () -> Unit = {}

    private var stateListener: (Int) -> Unit = {}

    private val progressRunnable = object : Runnable {
        override fun run() {
            val duration = player.duration
            val position = player.currentPosition
            // The duration > 0 check skips reports while the duration is still unknown, since
            // C.TIME_UNSET is negative.
            if (duration > 0 && positionListener != null) {
                positionListener?.invoke(position, duration)
            }
            // Reschedules itself unconditionally, so the loop continues until removeCallbacks is
            // called.
            handler.postDelayed(this, 100)
        }
    }

    init {
        playerView.player = player
        player.addListener(this)
    }

    fun startPlayback() {
        // Removing the callback first keeps repeated calls from stacking two polling loops.
        handler.removeCallbacks(progressRunnable)
        player.seekTo(0)
        player.playWhenReady = true
        // Polling starts only if the progress listener was set before this call. Setting the
        // listener later does not start it.
        if (positionListener != null) handler.post(progressRunnable)
    }

    fun stopPlayback() {
        handler.removeCallbacks(progressRunnable)
        player.stop()
        player.seekTo(0)
        player.playWhenReady = false
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        stateListener(playbackState)

        // With autoPlay on, playback loops from the start and the progress loop keeps running.
        // With autoPlay off, polling stops and the controls are shown.
        if (playbackState == Player.STATE_ENDED) {
            // Notify about end of playback
            endedListener?.invoke(autoPlay)

            if (autoPlay) {
                // Seek to start and resume playing
                player.seekTo(0)
                player.playWhenReady = true
            } else {
                // Clear the progress monitoring
                handler.removeCallbacks(progressRunnable)
                playerView.showController()
            }
        }

        // If not buffering anymore, run the first-state action once
        if (playbackState != Player.STATE_BUFFERING) {
            firstStateAction()
            firstStateAction = {}
        }
    }

    override fun onPlayerError(error: PlaybackException) {
        fe.a_2.a.f(error, "ExoPlayer playback error")

        // Stop the progress updates
        handler.removeCallbacks(progressRunnable)

        // The error listener is called after polling has stopped, and no retry is attempted.
        errorListener?.invoke(error)
    }

    fun release() {
        handler.removeCallbacks(progressRunnable)
        stopPlayback()
        playerView.player = null
        player.removeListener(this)
        player.release()
        firstStateAction = {}
        stateListener = { _ -> }
        positionListener = null
        endedListener = null
        errorListener = null
        autoPlay = false
    }

    fun setFirstStateAction(listener: () -> Unit) {
        firstStateAction = listener
    }

    /**
     * This method only prepares the player. Playback starts when playWhenReady becomes true, for
     * example through startPlayback.
     */
    fun playMedia(mediaUrl: String, isCacheEnabled: Boolean) {
        val dataSourceFactory = DataSourceFactoryProvider.instance.createDataSourceFactory(
            context.applicationContext,
            isCacheEnabled
        )
        val mediaSource = DefaultMediaSourceFactory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(mediaUrl))
        player.setMediaSource(mediaSource)
        player.prepare()
        fe.a_2.a.a("Playing $mediaUrl")
    }

    fun setMuted(mute: Boolean) {
        // Volume is either 0 or 1, with no value in between.
        player.volume = if (mute) 0f else 1f
    }

    fun setReadyListener(listener: (Boolean) -> Unit) {
        endedListener = listener
    }

    fun setErrorListener(listener: (PlaybackException) -> Unit) {
        errorListener = listener
    }

    fun setProgressListener(listener: (Long, Long) -> Unit) {
        positionListener = listener
    }

    fun setAutoPlay(autoPlay: Boolean) {
        this.autoPlay = autoPlay
    }

    companion object {
        @JvmStatic
        fun isVolumeBelow(percent: Int, context: Context): Boolean {
            val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
            val maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // Dividing as a float avoids integer truncation. For example, 7 of 15 gives 46.7%, so
            // isVolumeBelow(50) returns true, whereas integer division would give 0.
            val volumePercentage = (currentVolume / maxVolume.toFloat()) * 100
            return volumePercentage <= percent
        }
    }
}
