/*
 * play takes ownership of the given player and binds the labels and seek bar. A main-thread
 * runnable then copies the position into them every 500 ms until playback stops. pause and release
 * cancel the runnable; release also frees the player.
 */
package quaririx.com.florence.utils.audioPlayer

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.widget.SeekBar
import android.widget.TextView

import java.util.Locale

/**
 * The app's one player: plays a MediaPlayer that a screen made and keeps the screen's time labels
 * and seek bar current while it plays.
 */
class AudioPlayerImpl(private val context: Context) {

    private var mediaPlayer: MediaPlayer? = null
    private var tvCurrent: TextView? = null
    private var seekBar: SeekBar? = null
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The runnable reposts itself only while the player plays, so after a pause or the sound's end
     * it stops on its own.
     */
    private val progress = object : Runnable {
        override fun run() {
            val player = mediaPlayer ?: return
            tvCurrent?.text = format(player.currentPosition)
            seekBar?.progress = player.currentPosition
            if (player.isPlaying) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    val isPlaying: Boolean
        get() = mediaPlayer?.isPlaying == true

    fun isReleased(): Boolean = mediaPlayer == null

    /**
     * Starts or resumes mp. A new player releases the one before it. screen is the screen that
     * plays it: 1 the excursion overview, 2 the map.
     */
    fun play(mp: MediaPlayer, tvCurrent: TextView, tvMax: TextView, seekBar: SeekBar, screen: Int) {
        // Passing the current player again resumes it; a different one releases the old one first,
        // so at most one player is held.
        if (mp !== mediaPlayer) {
            release()
            mediaPlayer = mp
        }
        this.tvCurrent = tvCurrent
        this.seekBar = seekBar
        // Durations are in ms: 153000 ms shows as 02:33 and sets the bar's range to 0..153000.
        tvMax.text = format(mp.duration)
        seekBar.max = mp.duration
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, position: Int, fromUser: Boolean) {
                // Only user drags seek; the runnable's own progress updates arrive with fromUser
                // false and are ignored here.
                if (fromUser) {
                    mp.seekTo(position)
                    tvCurrent.text = format(position)
                }
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) {}
        })
        mp.start()
        // Removing first keeps a single runnable in the queue after repeated play calls.
        handler.removeCallbacks(progress)
        handler.post(progress)
    }

    fun pause() {
        mediaPlayer?.pause()
        handler.removeCallbacks(progress)
    }

    fun release() {
        // Updates stop before the player is freed, so the runnable never reads a released player.
        handler.removeCallbacks(progress)
        mediaPlayer?.release()
        mediaPlayer = null
    }

    private fun format(millis: Int): String {
        // Whole seconds only: 61999 ms gives 61 s, shown as 01:01. Minutes are not capped at 59.
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
    }
}
