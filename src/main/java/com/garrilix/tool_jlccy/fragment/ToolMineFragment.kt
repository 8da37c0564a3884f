/*
 * Shows the user's profile page: an avatar, a name, an ID line and a list of link entries, with a
 * title bar that fades in as the page scrolls. onResume asks ToolMineViewModel for the data once
 * per view, and createObserver fills the header and the list from mineResult. Tapping the name or
 * avatar starts a WeChat login through WxLoginHelper when the user is neither bound nor logged in.
 * The login result comes back either through the WxLoginCallback methods or as a WX_BIND event on
 * EventBus, which is passed to bindWx. EventBus registration is tied to the view, made in initView
 * and removed in onDestroyView.
 */
package com.garrilix.tool_jlccy.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.base.BaseDbFragment
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.WechatBean
import com.garrilix.common.event.EventCode
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import com.garrilix.common.web.WebActivity
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.adapter.ToolMineAdapter
import com.garrilix.tool_jlccy.databinding.FragmentToolMineBinding
import com.garrilix.tool_jlccy.viewmodel.ToolMineViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ConfigManager
import unnamed.DensityUtils
import unnamed.RouterNavigator
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus
import unnamed.WxLoginCallback
import unnamed.WxLoginHelper
import unnamed.click

class ToolMineFragment : BaseDbFragment<ToolMineViewModel, FragmentToolMineBinding>(), HomeUserModel, WxLoginCallback {

    /**
     * Title bar opacity from 0 to 255, set by the scroll listener and reset to 0 for each new
     * view.
     */
    private var alpha = 0

    private var loginHelper: WxLoginHelper? = null

    private val toolMineAdapter by lazy {
        ToolMineAdapter()
    }

    /**
     * Mine data loads once per view, on the first onResume after onCreateView. onRetry forces a
     * later reload.
     */
    private var needLoadData = true

    /**
     * Splits the accent color into its red, green and blue bytes and joins them with the current
     * alpha, so only opacity changes with scrolling; for example, alpha 0 leaves the status bar
     * and title bar fully transparent.
     */
    private fun applyTitleBackground() {
        val baseTopColor = resources.getColor(R.color.colorToolSecondAccent, null)
        val topColor = Color.argb(
            alpha,
            (baseTopColor shr 16) and 0xFF,
            (baseTopColor shr 8) and 0xFF,
            baseTopColor and 0xFF
        )
        mDatabind.flStatusBar.setBackgroundColor(topColor)
        mDatabind.llTitleBar.setBackgroundColor(topColor)
    }

    private fun requestMineData() {
        mViewModel.requestMine()
    }

    private fun initStatusBar() {
        UtilBarStatus.setTranslucent(activity)
        UtilToolsStatus.setViewHeight(mDatabind.flStatusBar, UtilBarStatus.getStatusBarHeight(activity))
    }

    private fun promptWxBind() {
        // With no data loaded yet this reads as not bound.
        val isBindWx = mViewModel.mineResult.value?.data?.bind_wx == true
        if (!isBindWx && !AppConfig.isLogin()) {
            // The request tag is the string form of WX_BIND, the same value onBindWXEvent matches
            // against event.type.
            loginHelper?.startWxLogin(EventCode.WX_BIND.toString())
        }
    }

    private fun initRecyclerView() {
        mDatabind.rvMine.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                LinearSpacingItemDecoration(
                    DensityUtils.dp2px(0.5f), activity?.getColor(R.color.color_76A083)!!,
                    scrollEnabled = false,
                    margin = DensityUtils.dp2px(25)
                )
            )
            adapter = toolMineAdapter
        }
    }

    private fun initEvent() {
        mDatabind.tvUserName.click {
            promptWxBind()
        }
        mDatabind.sivHeadImg.click {
            promptWxBind()
        }
        toolMineAdapter.setOnItemClickListener { _, _, position ->
            val item = toolMineAdapter.getItem(position)
            // Entries without a URL only show a toast and open nothing.
            if (TextUtils.isEmpty(item.url)) {
                ToastHelper.showToast("暂无链接")
                return@setOnItemClickListener
            }
            when (item.type) {
                // Type 5 is routed to the account destroy screen with the URL as an extra; every
                // other type opens the URL in WebActivity, titled with the item text.
                5 -> {
                    RouterNavigator.navigate(
                        "/app/AccountDestroyActivity", bundleOf(
                            "account_manage_url" to item.url
                        )
                    )
                }

                else -> {
                    val intent = Intent(context, WebActivity::class.java).apply {
                        putExtras(
                            bundleOf(
                                "web_url" to item.url,
                                "web_title" to item.text
                            )
                        )
                    }
                    startActivity(intent)
                }
            }
        }

        // Fade in the title bar background over the first 50dp of scrolling
        mDatabind.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val distance = 50
            // Integer maths, e.g. 25dp gives 25 * 255 / 50 = 127, and 50dp or more gives 255.
            alpha = minOf(DensityUtils.px2dp(scrollY), distance) * 255 / distance
            applyTitleBackground()
        })
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        // The result is bound to the layout before the detached check. After that, a null data
        // payload or a non-SUCCESS status leaves the header and list unchanged.
        mViewModel.mineResult.observe(this) {
            mDatabind.result = it
            if (isFragmentDetached()) {
                return@observe
            }
            it?.data ?: return@observe
            when (it.status) {
                Status.SUCCESS -> {
                    val data = it.data
                    mDatabind.userPic = data?.user_pic
                    // A bound or logged-in user gets their name in bold at 20; anyone else gets a
                    // two-line login prompt at 15.
                    if (data?.bind_wx == true || AppConfig.isLogin()) {
                        mDatabind.tvUserName.apply {
                            text = data?.user_uname
                            paint.isFakeBoldText = true
                            textSize = 20f
                        }
                    } else {
                        mDatabind.tvUserName.apply {
                            paint.isFakeBoldText = false
                            textSize = 15f
                        }
                        val spannableString = SpannableString("立即登录\n登录即可体验更多学习功能")
                        // Both spans cover characters 0 to 4, the first line before the newline,
                        // making it 20dp and bold while the second line keeps the 15 size.
                        spannableString.setSpan(
                            AbsoluteSizeSpan(20, true),
                            0,
                            4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        spannableString.setSpan(
                            StyleSpan(Typeface.BOLD),
                            0,
                            4,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        mDatabind.tvUserName.text = spannableString
                    }
                    mDatabind.tvUserId.text = "ID:" + data?.user_id

                    // The list is filled only while the adapter is empty, so a reload through
                    // onRetry refreshes the header but keeps the existing entries.
                    if (toolMineAdapter.data.isEmpty()) {
                        toolMineAdapter.setList(data?.list)
                    }
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        mDatabind.apply {
            // Exposes this fragment to the layout as its proxy variable.
            proxy = this@ToolMineFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Each new view starts with a fresh load pending and a transparent title bar.
        needLoadData = true
        alpha = 0
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun layoutId(): Int = R.layout.fragment_tool_mine

    override fun initView(savedInstanceState: Bundle?) {
        // The guard stops a second registration if the view is created again before onDestroyView
        // has run.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mDatabind.titleBar.root.setBackgroundColor(Color.WHITE)
        // Created here, so onBindWXEvent ignores events until the view exists.
        this.loginHelper = WxLoginHelper(activity, this)
        initRecyclerView()
        initStatusBar()
        initEvent()
        // Paints the title bar with the current alpha, which is 0 on a new view.
        applyTitleBackground()
    }

    /**
     * Runs on the main thread. It only forwards a non-empty payload whose event type equals the
     * WX_BIND code, and only while attached with a helper present.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWXEvent(event: MessageEvent?) {
        if (isFragmentDetached() || loginHelper == null) {
            return
        }
        if (event != null && !TextUtils.isEmpty(event.payload) && TextUtils.equals(
                event.type,
                "" + EventCode.WX_BIND
            )
        ) {
            loginHelper?.bindWx(event.payload)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in initView so no events arrive for a destroyed view.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onResume() {
        super.onResume()
        if (needLoadData) {
            requestMineData()
            needLoadData = false
        }
    }

    /**
     * Bypasses needLoadData and requests the data again right away.
     */
    override fun onRetry() {
        requestMineData()
    }

    override fun onWxLoginSuccess(bean: WechatBean?) {
        if (isFragmentDetached()) {
            return
        }
        ToastHelper.showToast("微信登录成功")
        // Marks the user as bound both in the cached result and in ConfigManager's user data, so
        // later taps on the name or avatar no longer start a login.
        mViewModel.mineResult.value?.data?.bind_wx = true
        ConfigManager.getUserData().bind_wx = true
        mDatabind.userPic = bean?.headimgurl
        // Uses the same bold, size 20 style as the logged-in branch in createObserver.
        mDatabind.tvUserName.apply {
            text = bean?.nickname
            paint.isFakeBoldText = true
            textSize = 20f
        }
    }

    override fun onWxLoginFailed(msg: String?) {
        if (isFragmentDetached()) {
            return
        }
        // The failure message is not shown; the toast is always the same fixed text.
        ToastHelper.showToast("微信登录失败")
    }
}
