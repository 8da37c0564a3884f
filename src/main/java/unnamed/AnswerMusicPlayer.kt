package unnamed

import android.media.MediaPlayer
import com.garrilix.common.app.AppConfig
import com.quateto.shenguanji.R

/**
 * The background music of the answer screens.
 */
object AnswerMusicPlayer {
    private var player: MediaPlayer? = null

    /** Starts the music, looping, unless it plays already. */
    @JvmStatic
    fun play() {
        if (player == null) {
            player = MediaPlayer.create(AppConfig.instance, R.raw.answer_bg_music)?.apply {
                isLooping = true
                start()
            }
        }
    }

    /** Stops the music, e.g. while a video ad plays. */
    @JvmStatic
    fun stop() {
        player?.release()
        player = null
    }
}
