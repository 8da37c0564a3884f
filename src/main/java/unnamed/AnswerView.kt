package unnamed

import com.garrilix.common.bean.LevelBean
import com.garrilix.common.bean.LiveBean
import com.garrilix.common.bean.LiveInfoBean
import com.garrilix.common.bean.RedPackageBean
import com.garrilix.common.bean.UserUpgradeBean
import com.garrilix.common.bean.WinningProbabilityBean

/**
 * The classic answer screen as AnswerPresenter sees it: the dialogs, videos and ads it asks for.
 */
interface AnswerView {
    fun showIdiomGuide()

    fun showTxTaskDialog(showScratch: Boolean, amount: Int)

    fun showAddLifeDialog(liveInfoBean: LiveInfoBean)

    fun showRedPack(redPackageBean: RedPackageBean)

    /** A random red pack of currentMoney cents; a user who is not logged in watches a video first. */
    fun showRandomRedPack(currentMoney: Int, isLogin: Boolean)

    fun onUpgradeResult(bean: UserUpgradeBean)

    fun showLevelDialog(bean: LevelBean)

    fun showWithdrawalResult(winningProbabilityBean: WinningProbabilityBean)

    /** A title to receive after a video. */
    fun setPendingTitle(pendingTitle: String)

    fun revive(liveBean: LiveBean)

    fun showInterstitialAd()
}
