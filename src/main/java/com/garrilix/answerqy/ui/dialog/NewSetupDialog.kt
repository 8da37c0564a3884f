/*
 * Shows a centered settings popup with music and voice toggles and a list of setup entries loaded
 * through the view model. onCreate registers with EventBus, binds the layout, seeds both toggles
 * from SpHelper preferences, wires the RecyclerView and its click listener, starts observing
 * setupListLiveData and then requests the list; onRetry repeats that request. A successful result
 * replaces the adapter's list, and item clicks route by item id to a WebActivity page or to the
 * upgrade callback. An UpgradeEvent from the bus updates the id-4 row's update flag in place.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogNewSetupBinding
import com.garrilix.answerqy.ui.adapter.SetupAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.app.AppConfig
import com.garrilix.common.event.UpgradeEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import com.garrilix.common.web.WebActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AnswerMusicPlayer
import unnamed.ConfigManager
import unnamed.SpHelper

/**
 * 首页设置弹窗
 */
@SuppressLint("ViewConstructor")
class NewSetupDialog(
    private val activity: Activity,
    private val viewModel: AnswerHomeViewModel,
    private val upgradeListener: () -> Unit
) : BaseCenterPopupView(activity),

    HomeUserModel {

    /**
     * Null until onCreate binds popupImplView; every use goes through ?., so calls made before
     * that do nothing.
     */
    private var binding: DialogNewSetupBinding? = null

    private val itemAdapter by lazy { SetupAdapter() }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_setup
    }

    /**
     * 打开h5网页
     */
    private fun openWebPage(
        webUrl: String,
        webTitle: String,
        task: String,
        isShowClose: Boolean
    ) {
        // Starting from the host Activity rather than an application context means no new-task
        // flag is needed.
        val intent = Intent(activity, WebActivity::class.java)
        val bundle = bundleOf(
            "web_url" to webUrl,
            "web_title" to webTitle,
            "Task" to task,
            "isShowClose" to isShowClose
        )
        intent.putExtras(bundle)
        activity.startActivity(intent)
    }

    override fun onRetry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        // EventBus throws if the same subscriber registers twice, so this guard covers onCreate
        // running again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        binding = DataBindingUtil.bind(popupImplView)
        binding?.apply {
            dialog = this@NewSetupDialog
            clickHandler = SetupClickHandler()
            // Both preferences default to true, so a first-time user sees music and voice switched
            // on.
            musicOn = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
            voiceOn = SpHelper.getBoolean("KEY_OPEN_ANSWER_VOICE", true)
        }
        initRecyclerView()
        setItemClickListener()
        // The observer is attached before getData, so the response to this request reaches the
        // adapter.
        observeViewModel()
        getData()
    }

    private fun observeViewModel() {
        // The result goes to the binding before any check, so the layout can reflect every status;
        // only a SUCCESS with non-null data replaces the list, and other statuses keep the current
        // rows.
        viewModel.setupListLiveData.observe(this) { result ->
            binding?.result = result
            if (activity.isDestroyed) return@observe
            if (result.data != null) {
                when (result.status) {
                    Status.SUCCESS -> {
                        val setupBean = result.data
                        itemAdapter.setList(setupBean?.lists)
                    }
                    else -> {}
                }
            }
        }
    }

    private fun getData() {
        viewModel.requestSetupList()
    }

    inner class SetupClickHandler {

        fun toggleMusic() {
            binding?.apply {
                // The stored preference, not the binding's musicOn, decides the new state; e.g.
                // stored true gives musicOn false, saves false and stops the player.
                val lastValue = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                musicOn = !lastValue
                SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", !lastValue)
                if (!lastValue) {
                    AnswerMusicPlayer.play()
                } else {
                    AnswerMusicPlayer.stop()
                }
            }
        }

        fun toggleVoice() {
            binding?.apply {
                // Unlike music, voice only updates the preference and binding, with no player
                // call.
                val lastValue = SpHelper.getBoolean("KEY_OPEN_ANSWER_VOICE", true)
                voiceOn = !lastValue
                SpHelper.putBoolean("KEY_OPEN_ANSWER_VOICE", !lastValue)
            }
        }

        fun dismissDialog() {
            dismiss()
        }
    }

    private fun setItemClickListener() {
        itemAdapter.setOnItemClickListener { _, _, position ->
            //点击事件
            val dataBean = itemAdapter.getItem(position)
            // Set before the id switch, so it is set even for ids other than 1 to 4.
            AppConfig.instance.isAnswerHomeShown = true
            when (dataBean.id) {
                1 -> {
                    //1 客服反馈 2 隐私政策 3 用户协议
                    val webUrl = dataBean.url
                    // Only the feedback page shows the close button; a null item URL becomes an
                    // empty string.
                    openWebPage(webUrl ?: "", "客服反馈", "Login", true)
                }
                2 -> {
                    val webUrl = "https://agreement.example/xieyi/yinsi/index.html?id=64"
                    openWebPage(webUrl, "隐私政策", "Login", false)
                }
                3 -> {
                    // A null or empty configured agreement URL falls back to the fixed address.
                    val agreementUrl = ConfigManager.config.user_agreement_url ?: ""
                    val webUrl = agreementUrl.takeUnless { it.isEmpty() }
                        ?: "https://agreement.example/xieyi/sdyonghu/index.html?id=64"
                    openWebPage(webUrl, "用户协议", "Login", false)
                }
                // Id 4 hands control to the caller's upgradeListener and leaves this dialog open.
                4 -> upgradeListener.invoke()
            }

        }
    }

    private fun initRecyclerView() {
        binding?.recyclerView?.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = itemAdapter
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRedDotEvent(event: UpgradeEvent?) {
        if (activity.isDestroyed) return
        event?.let { upgradeEvent ->
            if (!upgradeEvent.isHasUpdate) {
                ToastHelper.showToast("已是最新版本")
            }
            // Picks the first row with id 4, or does nothing if none exists; setData at that row's
            // position redraws just that row.
            itemAdapter.data.filter { it.id == 4 }.takeIf { it.isNotEmpty() }?.get(0)
                ?.apply {
                    val pos = itemAdapter.getItemPosition(this)
                    this.setHasUpdate(upgradeEvent.isHasUpdate)
                    itemAdapter.setData(pos, this)
                }
        }
    }
}
