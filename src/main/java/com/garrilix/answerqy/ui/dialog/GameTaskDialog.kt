/*
 * Shows a bottom popup with two tabs of game tasks, fetches each tab's list through
 * AnswerHomeViewModel and renders it in a RecyclerView. Item button taps either leave the popup
 * through one of the constructor callbacks or start a reward claim, directly or after a reward
 * video. List results and claim results arrive through two LiveData observers that update the
 * adapter, the cached items and the red dots. Flags in the popup and the lists cached in the
 * ViewModel decide whether showing the popup or switching tabs refetches or reuses the cache.
 * Setup happens in onCreate, which must bind the layout before the observers and the first fetch
 * run.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewGameTaskBinding
import com.garrilix.answerqy.ui.adapter.GameTaskAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseBottomPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.NewGameTaskBean
import com.garrilix.common.bean.NewGameTaskBean.TaskItemBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.PopupTaskRewardEvent
import com.garrilix.common.event.TaskRefreshEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConfigManager
import unnamed.DensityUtils
import unnamed.FeatureSwitch
import unnamed.StatisticsManager

/**
 * The callbacks hand control back to the host. goAnswerListener gets 1 or 2, and
 * takeSuccessListener gets true only when no claimable item is left after a claim.
 */
@SuppressLint("ViewConstructor")
class GameTaskDialog(
    mActivity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val goAnswerListener: (type: Int) -> Unit,
    private val takeSuccessListener: (reset: Boolean) -> Unit,
    private val goSignInListener: () -> Unit,
    private val shakeListener: () -> Unit,
    private val activityListener: (url: String) -> Unit
) : BaseBottomPopup(mActivity), HomeUserModel {

    /**
     * One adapter instance is shared by both tabs, and the observers swap its list whenever the
     * tab changes or new data arrives.
     */
    private val gameTaskAdapter: GameTaskAdapter by lazy { GameTaskAdapter() }

    // 切换到对应tab时是否需要重新获取数据
    private var needRefreshTab1: Boolean = false
    /**
     * Item whose reward is being claimed, kept so the claim result or the reward-video event can
     * find it later.
     */
    private var selectedTask: TaskItemBean? = null
    private var needRefreshTab2: Boolean = false
    /**
     * Stays null until onCreate binds the inflated popup view, which is why every access below
     * goes through ?.
     */
    private var binding: DialogNewGameTaskBinding? = null
    /**
     * Set before leaving the popup for another screen, read in onResume and cleared in onDismiss.
     */
    private var rewardClaimed: Boolean = false
    // 下次显示弹窗时是否重新获取数据
    private var needDataReload = true

    /**
     * Adapter index of the item being claimed, also used to index the ViewModel's cached list for
     * the current tab.
     */
    private var selectedPosition: Int = -1


    // 获取当前tab的任务数据
    private fun getData() {
        // The current tab number goes out as a string, for example "2" while the second tab is
        // shown.
        viewModel.requestGameTaskList(binding?.type.toString())
    }

    /**
     * Installed as tabHandler on the binding in onCreate, so the layout's tab and close views call
     * into the popup.
     */
    inner class TabClickHandler {

        fun onTab2Click() {
            showTab(2)
        }

        fun onTab1Click() {
            showTab(1)
        }

        // 关闭弹窗
        fun onCloseClick() {
            dismiss()
        }
    }

    // taskItems = 切换的新手、日常任务集合
    // rewardCountMap = 是否显示新手、日常任务的红点
    private fun showTab(tab: Int) {
        // Tapping the tab that is already shown does nothing, so no extra request or list reset
        // happens.
        if (binding?.type == tab) {
            return
        }
        binding?.type = tab
        // A pending refresh flag for the target tab forces a fetch. Both flags are cleared
        // together, so one refetch consumes any pending refresh.
        if ((tab == 1 && needRefreshTab1) || (tab == 2 && needRefreshTab2)) {
            needRefreshTab1 = false
            needRefreshTab2 = false
            getData()
        } else {
            // Without a stale flag the cached list is reused, and a fetch happens only when that
            // cache is missing or empty.
            val taskItems = viewModel.gameTaskItemsMap.get(tab)
            if (taskItems.isNullOrEmpty()) {
                binding?.recyclerView?.gone()
                getData()
            } else {
                // Pushing a synthetic success into the LiveData reuses the observer's rendering
                // path, including the red dots rebuilt from rewardCountMap.
                viewModel.gameTaskListLiveData.value = ApiResult.success(
                    NewGameTaskBean(
                        taskItems,
                        viewModel.rewardCountMap.get(1),
                        viewModel.rewardCountMap.get(2)
                    )
                )
            }
        }
    }

    // 初始化RecyclerView
    private fun initRecyclerView() {
        // Vertical list with 8 dp spacing between items.
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                LinearSpacingItemDecoration(DensityUtils.dp2px(8), 0, false)
            )
            adapter = gameTaskAdapter
        }
        // Only the stv_btn child is registered, so the handler below reacts to that button alone.
        gameTaskAdapter.addChildClickViewIds(R.id.stv_btn)
        gameTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if(!FeatureSwitch.isClickAllowed()){
                return@setOnItemChildClickListener

            }
            val bean = gameTaskAdapter.getItem(position)
            if (view.id == R.id.stv_btn) {
                //0：去完成，1：去领取，2：已领完
                when (bean.status) {
                    // Status 0 means the task is not done yet, so the popup is dismissed and the
                    // host callback for that task type runs.
                    0 -> {
                        when (bean.type) {
                            1 -> {
                                // 签到
                                rewardClaimed = true
                                dismiss()
                                // needDataReload is set only for types 1 and 88 here, so the list
                                // is refetched on the next onShow.
                                needDataReload = true
                                goSignInListener()
                            }
                            88 -> {
                                // 活动
                                rewardClaimed = true
                                dismiss()
                                activityListener.invoke(bean.url!!)
                                needDataReload = true
                            }
                            2 -> {
                                // 去答题
                                rewardClaimed = true
                                dismiss()
                                // Type 2 opens answering with 2, while types 6 and 7 below open it
                                // with 1 and also log a statistics event.
                                goAnswerListener(2)
                            }
                            6 -> {
                                rewardClaimed = true
                                dismiss()
                                goAnswerListener(1)

                                StatisticsManager.getInstance().onEvent(
                                    AppConfig.instance,
                                    "home_list_cqg_recevie"
                                )
                            }
                            7 -> {
                                rewardClaimed = true
                                dismiss()
                                goAnswerListener(1)

                                StatisticsManager.getInstance().onEvent(
                                    AppConfig.instance,
                                    "home_list_cghb_recevie"
                                )

                            }
                            4 -> {
                                // 摇一摇
                                StatisticsManager.getInstance().onEvent(
                                    AppConfig.instance,
                                    "home_list_yao_recevie"
                                )

                                rewardClaimed = true

                                dismiss()

                                shakeListener.invoke()
                            }
                        }
                    }

                    // Status 1 means a reward is ready. The item and its position are remembered
                    // first, because the claim result arrives asynchronously.
                    1 -> {
                        // 领取奖励
                        selectedTask = gameTaskAdapter.getItem(position)
                        selectedPosition = position
                        when (bean.type) {
                            // Type 8 plays a reward video first. The claim is then sent from
                            // onAnswerDialogTaskEvent when an event with the TASK_REWARD position
                            // arrives.
                            8 -> {
                                // 观看广告
                                StatisticsManager.getInstance().onEvent(
                                    AppConfig.instance,
                                    "home_list_ad_recevie"
                                )
                                showRewardVideo()

                            }

                            else -> {
                                // Every other claimable type requests the reward at once using the
                                // item's id.
                                viewModel.requestGameTaskRed(
                                    selectedTask?.id.toString()
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 观察ViewModel附带的LiveData
     */
    private fun observeViewModel() = viewModel.apply {
        // Renders every list result, whether fetched or pushed by showTab from the cache.
        gameTaskListLiveData.observe(this@GameTaskDialog) {
            binding?.apply {
                // Turns off the pull-to-refresh spinner on any result, including errors.
                swipeRefresh.isRefreshing = false
                setResult(it)
            }
            when (it.status) {
                Status.SUCCESS -> {
                    binding?.apply {
                        // Both dots are hidden first, and then only the other tab's dot is set
                        // back from the response.
                        ivNewerRedDot.gone()

                        ivGrowRedDot.gone()

                    }

                    binding?.recyclerView?.visible()

                    val data = it.data
                    // Each list is cached under the tab that asked for it; the tab shown shows its own.
                    val list = gameTaskItemsMap[binding?.type]

                    // On tab 1 the dot beside tab 2 follows is_new_2, and on tab 2 the dot beside
                    // tab 1 follows is_new_1.
                    if (binding?.type == 1) {
                        binding?.apply {
                            ivGrowRedDot.visibility =
                                if (data?.is_new_2 == 1) View.VISIBLE else View.GONE
                        }
                    } else {
                        binding?.apply {
                            ivNewerRedDot.visibility =
                                if (data?.is_new_1 == 1) View.VISIBLE else View.GONE
                        }
                    }

                    // The flags are stored so EMPTY results and cached tab switches can restore
                    // the dots without a response.
                    rewardCountMap.put(1, data?.is_new_1)

                    rewardCountMap.put(2, data?.is_new_2)

                    // The adapter gets the ViewModel's cached list for the current tab rather than
                    // a list taken from data directly.
                    gameTaskAdapter.setList(list)
                }

                // On an empty result, any cached list for the current tab stays on screen instead
                // of blanking the popup.
                Status.EMPTY -> {
                    val currentType = binding?.type

                    // 数据为空，展示已缓存的任务
                    if (!gameTaskItemsMap[currentType].isNullOrEmpty()) {
                        gameTaskAdapter.setList(gameTaskItemsMap[currentType])

                        binding?.apply {
                            recyclerView.visible()
                        }
                    }
                    // Dots come from the flags stored by the last success. If none were ever
                    // stored, both dots are hidden.
                    if (!rewardCountMap.isEmpty()) {
                        if (currentType == 1) {
                            binding?.ivGrowRedDot?.visibility =
                                if (rewardCountMap[2] == 1) View.VISIBLE else View.GONE
                        } else {
                            binding?.ivNewerRedDot?.visibility =
                                if (rewardCountMap[1] == 1) View.VISIBLE else View.GONE
                        }
                    } else {
                        binding?.apply {
                            ivGrowRedDot.gone()
                            ivNewerRedDot.gone()
                        }
                    }
                }
                else -> {
                }
            }

        }
        // Handles a successful claim. The value is reset to null below, and null values pass
        // through it?.apply untouched.
        gameTaskRedLiveData.observe(this@GameTaskDialog) {
            //领取任务成功的回调
            it?.apply {

                // 操作点击的 item
                selectedTask?.status = 2
                val taskItems = gameTaskItemsMap[binding?.type]//根据binding?.type拿到集合
                // The cached copy is marked as status 2 too, so a later cached tab switch does not
                // show the button as claimable again.
                taskItems?.get(selectedPosition)?.status = 2
                gameTaskAdapter.setData(selectedPosition, selectedTask!!)

                // Clearing the value keeps the same claim from being handled again when the
                // LiveData re-emits to an observer.
                viewModel.gameTaskRedLiveData.value = null

                ToastHelper.showToast(
                    "恭喜您领了" + red?.toString() + "元"
                )

                //判断是否领取完奖励
                val claimableItems = mutableListOf<TaskItemBean>()
                // Counts items still at status 1. For example, with statuses [2, 1, 0] one
                // claimable item remains and the popup stays open.
                for (item in gameTaskAdapter.data) {
                    if (item.status == 1) {
                        claimableItems.add(item)
                    }
                }
                // With claimable items left, the host gets false. Otherwise the list is refetched,
                // the popup closes and the host gets true.
                if (claimableItems.isNotEmpty()) {
                    // 还有可领取的奖励
                    takeSuccessListener.invoke(false)
                } else {
                    // 奖励已全部领取，刷新并关闭弹窗
                    viewModel.requestGameTaskList(binding?.type.toString())
                    dismiss()
                    takeSuccessListener.invoke(true)

                }
            }
        }
    }

    /**
     * 获取布局
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_game_task
    }

    /**
     * 弹出框初始化完毕
     */
    override fun onCreate() {
        super.onCreate()

        // The guard avoids registering twice if onCreate runs again for the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 绑定View
        binding = DataBindingUtil.bind(popupImplView)
        // The layout uses handler, type, viewModel and tabHandler, and type starts at 1, so the
        // first fetch loads tab 1.
        binding?.apply {
            handler = this@GameTaskDialog
            // 默认展示第一类游戏任务
            type = 1

            setViewModel(this@GameTaskDialog.viewModel)

            tabHandler = TabClickHandler()
            swipeRefresh.setOnRefreshListener {
                getData()
                // The spinner stops after 4000 ms even if no result arrives, and whichever comes
                // first, this or the observer, turns it off.
                root.postDelayed({ swipeRefresh.isRefreshing = false }, 4000L)
            }
        }
        // The adapter and its click handler must exist before observeViewModel can push lists into
        // it.
        initRecyclerView()

        observeViewModel()

        getData()
    }

    /**
     * 显示弹窗
     */
    override fun onShow() {
        super.onShow()
        //当前tab的未完成任务的item
        val unfinishedItems = gameTaskAdapter.data.filter {
            it.status == 0
        }
        // 当前显示的TAB下，有未完成的任务
        if (unfinishedItems.isNotEmpty()) {
            needDataReload = true
        }
        // 对于用户：点击关闭之后，重新获取新手、日常任务数据
        if (needDataReload) {
            needDataReload = false
            getData()
        }
        // The other tab is checked for unfinished tasks. For example, while tab 1 is shown and tab
        // 2's cache has a status 0 item, needRefreshTab2 becomes true and the next switch
        // refetches.
        val otherTab = if (binding?.type == 1) 2 else 1
        if (!viewModel.gameTaskItemsMap.isEmpty()) {

            //对于用户：点击Tab之后，看到的数据更新了，显示就是脏数据，需要重新获取
            //对于程序员：点击Tab之后，第一次请求成功的时候，将数据记录到ViewModel
            val otherUnfinished = viewModel.gameTaskItemsMap.get(otherTab)?.filter {
                it.status == 0
            }
            if (!otherUnfinished.isNullOrEmpty()) {
                if (otherTab == 1) {
                    needRefreshTab1 = true
                } else {
                    needRefreshTab2 = true
                }
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()

        // Cleared so onResume can post TaskRefreshEvent again once the popup has been dismissed.
        rewardClaimed = false
    }

    /**
     * 重新获取任务数据
     */
    override fun onRetry() {
        // Retry simply repeats the fetch for the current tab.
        getData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAnswerDialogTaskEvent(event: PopupTaskRewardEvent?) {
        // Only events carrying TASK_REWARD, the position set in showRewardVideo, trigger the claim
        // for the remembered item.
        if (event?.position == EventCode.TASK_REWARD) {
            viewModel.requestGameTaskRed(
                selectedTask?.id.toString()
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // A TaskRefreshEvent is posted only when the config flag is on and no task button has sent
        // the user away.
        if (ConfigManager.config.isRenwu_cp() && !rewardClaimed) {
            EventBus.getDefault().post(TaskRefreshEvent())
        }
    }


    /**
     * The position TASK_REWARD ties the video to onAnswerDialogTaskEvent, and taskId and did stay
     * empty here.
     */
    private fun showRewardVideo() {
        val param = RewardVideoParam().apply {
            taskId = ""
            did = ""
            position = EventCode.TASK_REWARD
            type = 19000
        }
        playRewardVideo(param)
    }
}
