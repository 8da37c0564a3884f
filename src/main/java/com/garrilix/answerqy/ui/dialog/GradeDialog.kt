/*
 * Shows a centered popup that lists grade levels from AnswerHomeViewModel and scrolls to the
 * user's current level. onCreate binds the layout and loads a bottom ad. It then starts observing
 * gradeListLiveData, attaches the adapter and finally calls requestGradeList; onRetry repeats only
 * that request. Each emitted Resource is stored on the binding. On SUCCESS the adapter list is
 * replaced, the current role_level is written back into roleLevelLiveData, the message and
 * isZhuangyuang flag are set, and the list scrolls near the current level.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogGradeBinding
import com.garrilix.answerqy.ui.adapter.GradeListAdapter
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopup
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.bean.GradeListBean
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Resource
import com.garrilix.common.network.Status

@SuppressLint("ViewConstructor")
class GradeDialog(
    private val mActivity: Activity,
    private val mVm: AnswerHomeViewModel
) : BaseCenterPopup(mActivity), HomeUserModel {

    /**
     * Null until onCreate binds popupImplView, so every access goes through a safe call.
     */
    private var binding: DialogGradeBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_grade
    }

    override fun onRetry() {
        getData()
    }


    /**
     * 初始化内容视图
     *
     * 此方法在视图初始化时调用，用于设置初始视图状态、绑定数据和处理用户交互
     * 它连接UI组件与数据，配置观察者模式，并执行初始数据加载
     */
    override fun onCreate() {
        super.onCreate()

        binding=DataBindingUtil.bind(popupImplView)
        binding?.includedBinding?.root?.setBackgroundColor(Color.WHITE)
        loadBottomAd(binding?.adContainer, BottomADParam(true, "等级列表弹窗底部", ""))

        // The observer and the adapter are set up before getData, so the first response already
        // has a list to fill.
        observeData()
        setupRecyclerView()

        binding?.apply {
            clickHandler = ClickHandler()
            includedBinding.viewModel = this@GradeDialog
            // Using the dialog as lifecycle owner lets LiveData expressions in the layout update
            // while the popup is active.
            lifecycleOwner = this@GradeDialog
            // Starts false and is replaced by the server value in onGradeResult.
            isZhuangyuang = false

        }

        getData()

    }

    inner class ClickHandler {
        fun onCloseClick() {
            dismiss()
        }
    }

    // ==================== 私有方法区域 ====================

    /**
     * 数据获取方法，通过视图模型请求等级列表数据.
     * 此方法是数据加载的入口点，被调用以开始从视图模型请求等级列表的过程.
     * 没有参数也没有返回值.
     */
    private fun getData() {
        // 调用视图模型的请求等级列表方法.
        mVm.requestGradeList()
    }

    /**
     * Created on first use and shared by setupRecyclerView and onGradeResult, so both work on the
     * same list.
     */
    private val gradeListAdapter by lazy { GradeListAdapter(mVm) }

    /**
     * 设置RecyclerView布局
     *
     * 此方法配置LinearLayoutManager作为布局管理器，并设置适配器，
     * 用于以线性列表的形式展示级别项.
     *
     * @Description : 不接受任何参数，无返回值.
     */
    private fun setupRecyclerView() {
        // 从绑定中获取RecyclerView实例
        binding?.recyclerView?.apply {
            // 设置布局管理器为LinearLayoutManager，实现垂直滚动列表
            layoutManager = LinearLayoutManager(context)
            // 将适配器设置给RecyclerView，用于展示级别列表项
            adapter = gradeListAdapter
        }
    }

    /**
     * 观察数据变化。此函数负责设置观察者，以监听等级列表数据变化，对于绑定和更新UI组件至关重要。
     *
     * @remark 此函数不接受任何参数也不返回任何值。
     */
    private fun observeData() {
        // Bound to the dialog's lifecycle, so results stop arriving once the popup is destroyed.
        mVm.gradeListLiveData.observe(this) { result ->
            onGradeResult(this, result)
        }
    }

    /**
     * 处理等级信息的结果
     */
    private fun onGradeResult(
        dialog: GradeDialog,
        result: Resource<GradeListBean>?,
    ) {

        // Ignores results that arrive after the host activity is gone, so no views are touched.
        if (dialog.mActivity.isDestroyed) return

        // Stored for every status, not only SUCCESS, so the layout receives loading and error
        // states too.
        dialog.binding?.result = result
        if (result?.status == Status.SUCCESS) {
            val data = result.data
            dialog.gradeListAdapter.setList(data?.level_rs)
            // Shares the current level with the rest of the view model, for example with
            // GradeListAdapter, which is built with the same mVm.
            dialog.mVm.roleLevelLiveData.value=data?.dangqian?.role_level
            dialog.binding?.apply {
                tvMessage.text = if (data?.is_zhuangyuang == true) {
                    "恭喜你，成功考取状元"
                }
                else{
                    data?.msg
                }
                isZhuangyuang=data?.is_zhuangyuang
                val list = dialog.gradeListAdapter.getValueData()
                // Matches by role_level against the current level. If data or dangqian is null,
                // only items whose role_level is also null can match.
                val currentLevels = list.filter { it.role_level == data?.dangqian?.role_level }
                if (currentLevels.isNotEmpty()) {
                    val index = dialog.gradeListAdapter.indexOf(currentLevels[0])
                    // 滚动到当前等级的上一项，使当前等级不贴顶显示
                    val scrollRow = if (index - 1 >= 0) {
                        index - 1
                    } else {
                        index
                    }

                    dialog.binding?.recyclerView?.also {

                        it.scrollToPosition(scrollRow)
                    }


                }
            }
        }
    }
}
