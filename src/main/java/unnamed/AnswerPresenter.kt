package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.ClassicAnswerBean
import com.garrilix.common.bean.ClassicQuestionBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiError
import com.garrilix.common.network.RequestManager
import com.garrilix.common.network.ResultCallback
import com.quateto.shenguanji.R

/**
 * The classic answer screen's questions: asks the server for the user's question, shows it with its
 * choices (the answer layout) and the user's level, lives, money and withdraw task (the icon
 * layout), reports the chosen character and turns the server's replies into the AnswerView's
 * dialogs. The guide shows on the first visit.
 */
class AnswerPresenter(private val activity: FragmentActivity, private val view: AnswerView) {
    private lateinit var answerLayout: View
    private lateinit var iconLayout: View
    private var lives = 0
    private var answering = false
    private val requests get() = RequestManager.get(activity)

    fun onCreate(savedInstanceState: Bundle?) {
        val inflater = LayoutInflater.from(activity)
        answerLayout = inflater.inflate(R.layout.view_answer_question, RelativeLayout(activity), false)
        iconLayout = inflater.inflate(R.layout.view_answer_icons, RelativeLayout(activity), false)
        iconLayout.findViewById<View>(R.id.tv_answer_level).setOnClickListener { refreshPage(true) }
        iconLayout.findViewById<View>(R.id.tv_answer_lives).setOnClickListener { askLife() }
        iconLayout.findViewById<View>(R.id.tv_answer_withdraw).setOnClickListener {
            requests.classicWithdraw(ResultCallback({ it?.let(view::showWithdrawalResult) }, ::fail))
        }
        answerLayout.findViewById<View>(R.id.tv_answer_change).setOnClickListener { video(EventCode.REFRESH_ANSWER) }
        CHOICES.forEach { id -> answerLayout.findViewById<TextView>(id).setOnClickListener { choose((it as TextView).text.toString()) } }
        if (!SpHelper.getBoolean(KEY_GUIDE, false)) {
            SpHelper.putBoolean(KEY_GUIDE, true)
            view.showIdiomGuide()
        }
        refreshPage(true)
    }

    fun getAnswerLayout(): View = answerLayout

    fun getIconLayout(): View = iconLayout

    /** Loads the question; after a video (isLookAd "1") type "1" opens its level and "3" changes it. */
    fun refreshQuestion(isLookAd: String, type: String) =
        requests.classicQuestion(isLookAd, type, ResultCallback({ it?.let(::show) }, ::fail))

    /** Another question, after a video. */
    fun refreshAnswer() = refreshQuestion("1", "3")

    fun refreshPage(reload: Boolean) {
        if (reload) refreshQuestion("0", "2")
    }

    /** The withdraw data (money, the task's tip) comes with the page. */
    fun refreshWithdrawData() = refreshPage(true)

    fun refreshTxTask() = refreshPage(true)

    /** A life back: the question shows again. */
    fun revive() = refreshPage(true)

    fun hide() {
        answerLayout.visibility = View.GONE
    }

    fun addLife() = requests.addLife(ResultCallback({ it?.let(view::revive) }, ::fail))

    /** The random red pack, closed: the server pays it as it is. */
    fun receiveRedPack(money: String) = requests.classicRedPack(money, "0", ResultCallback({ refreshPage(true) }, ::fail))

    /** The random red pack, received (after its video unless logged in): the server pays more. */
    fun receiveRewardedRedPack(money: String) = requests.classicRedPack(money, "1", ResultCallback({ refreshPage(true) }, ::fail))

    fun receiveTitle(title: String) = requests.classicTitle(title, ResultCallback({ it?.let(view::onUpgradeResult) }, ::fail))

    /** Back on the screen (not its first time): the interstitial, while the counter allows. */
    fun onResume() {
        if (SpHelper.getInt("KEY_CP_AD_OPEN_ANSWER2", 0) > 0 && !CounterUtils.reachedLimit(8)) view.showInterstitialAd()
    }

    /** The music stops while the screen is left. */
    fun onPause() = AnswerMusicPlayer.stop()

    fun onDestroy() = AnswerMusicPlayer.stop()

    private fun show(bean: ClassicQuestionBean) {
        lives = bean.lives
        iconLayout.findViewById<TextView>(R.id.tv_answer_level).text = "第${bean.level}关"
        iconLayout.findViewById<TextView>(R.id.tv_answer_lives).text = "体力 ${bean.lives}"
        iconLayout.findViewById<TextView>(R.id.tv_answer_money).text = "余额 ${bean.money}元"
        iconLayout.findViewById<TextView>(R.id.tv_answer_tips).text = bean.tips
        answerLayout.findViewById<TextView>(R.id.tv_answer_idiom).text = bean.idiom
        CHOICES.forEachIndexed { i, id -> answerLayout.findViewById<TextView>(id).text = bean.choices.getOrNull(i) }
        answerLayout.visibility = if (bean.lives > 0 && bean.lock == null) View.VISIBLE else View.GONE
        bean.lock?.let(view::showLevelDialog)
    }

    private fun choose(word: String) {
        if (lives == 0) return askLife()
        if (answering) return
        answering = true
        requests.classicAnswer(word, ResultCallback({
            answering = false
            it?.let(::answered)
        }, {
            answering = false
            fail(it)
        }))
    }

    private fun answered(bean: ClassicAnswerBean) {
        lives = bean.lives
        when {
            !bean.right && bean.lives == 0 -> askLife()
            bean.title != null -> view.setPendingTitle(bean.title)
            bean.red != null -> view.showRedPack(RedPackageBean(bean.red))
            bean.random > 0 -> view.showRandomRedPack(bean.random, AppConfig.isLogin())
        }
        refreshPage(true)
    }

    private fun askLife() = requests.takeEnergy(ResultCallback({ it?.let(view::showAddLifeDialog) }, ::fail))

    private fun video(position: Int) = RewardSinglePresenter.getInstance(activity).run {
        setTaskInfo(position, "", "")
        setRewardCallback(null)
        showRewardVideoByType(5000, activity)
    }

    private fun fail(error: ApiError) = ToastHelper.showToast(error.errMsg)

    private companion object {
        const val KEY_GUIDE = "KEY_IDIOM_GUIDE"
        val CHOICES = listOf(R.id.tv_choice_1, R.id.tv_choice_2, R.id.tv_choice_3, R.id.tv_choice_4)
    }
}
