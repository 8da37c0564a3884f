package unnamed

import android.media.MediaPlayer

/**
 * The background music of the answer screens.
 */
object AnswerMusicPlayer {
    private var player: MediaPlayer? = null

    /** Stops the music, e.g. while a video ad plays. */
    @JvmStatic
    fun stop() {
        player?.release()
        player = null
    }
}
