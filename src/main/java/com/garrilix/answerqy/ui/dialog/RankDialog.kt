/*
 * Shows a centered ranking popup with two modes, level (type 0) and gold (type 1), fed by the view
 * model's rankLiveData. Showing the popup, pull-to-refresh and onRetry all call requestRank("1").
 * Each emitted result goes through showRank, which fills the personal rank row, binds the first
 * three entries to the top views and hands the rest to the adapter. The binding's type field holds
 * the current mode and every render reads it. Switching tabs re-renders the last emitted result
 * and requests again only when nothing has arrived yet.
 */
package com.garrilix.answerqy.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.DialogRankBinding
import com.garrilix.answerqy.ui.adapter.RankAdapter
import com.garrilix.answerqy.ui.customview.FirstThreeView
import com.garrilix.answerqy.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.common.bean.NewRankBean
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.Status
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils

@SuppressLint("ViewConstructor")
class RankDialog(activity: Activity, private var viewModel: AnswerHomeViewModel) :
    BaseCenterPopupView(activity), HomeUserModel {

    /**
     * Null until onCreate binds popupImplView; every use goes through ?. so earlier calls change
     * nothing.
     */
    private var binding: DialogRankBinding? = null

    private val rankAdapter by lazy {
        RankAdapter()
    }

    private fun getData() {
        // One request serves both modes: the response carries the level and gold lists together,
        // and showRank picks one by type.
        viewModel.requestRank("1")
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_rank
    }

    override fun onRetry() {
        getData()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        binding?.let {
            it.lifecycleOwner = this
            // Level mode is selected each time the popup is created.
            it.type = 0
            it.vm = viewModel
            it.click = RankDialogClickHandler()

            initRefresh(it)
        }

        initRv()

        subscribeUI()
    }

    private fun initRefresh(binding: DialogRankBinding) {
        binding.refreshLayout.setOnRefreshListener {
            // 重新请求数据，4秒后兜底结束刷新动画
            getData()
            // This post runs even when the observer has already stopped the spinner; it then just
            // sets false again.
            binding.root.postDelayed({
                binding.refreshLayout.isRefreshing = false
            }, 4000)
        }
    }

    private fun initRv() {
        binding?.rvRank?.run {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LinearSpacingItemDecoration(
                DensityUtils.dp2px(0.5f),
                context.getColor(R.color.color_2BA84E17),
                false, DensityUtils.dp2px(13)
            ))
            adapter = rankAdapter
        }
    }

    override fun onShow() {
        super.onShow()

        // Every show sends a fresh request, so reopening the popup reloads the ranking.
        getData()
    }

    private fun subscribeUI() {
        viewModel.rankLiveData.observe(this, Observer {
            // Any emission stops the spinner, whatever its status.
            binding?.refreshLayout?.isRefreshing = false

            // Type is read from the binding at arrival, so the render follows the tab selected at
            // that moment.
            showRank(binding?.type ?: 0, it)
        })
    }


    @SuppressLint("SetTextI18n")
    private fun showRank(type: Int, rank: ApiResult<NewRankBean>) {
        // The whole result reaches the layout for every status, but only SUCCESS changes the
        // texts, lists and top views below.
        binding?.rankData = rank

        when (rank.status) {
            Status.SUCCESS -> {
                val data = rank.data

                binding?.let {
                    //更新个人排名和过关/金币数
                    if (type == 0){
                        it.userRank = data?.level_user_rank
                        it.tvRankValue.text = data?.level_user_rank?.guan
                    }else{
                        it.userRank = data?.user_gold_rank
                        it.tvRankValue.text = "已获${data?.user_gold_rank?.gold ?: ""}元"
                    }
                }


                //更新rv列表
                val list = if (type == 0) {
                    data?.level_list
                } else {
                    data?.gold_list
                }
                // Only the current mode's list is checked; a null or empty list hides the rank
                // group and the personal row and shows the no-data text.
                if (list != null && list.isNotEmpty()) {
                    binding?.let {
                        it.gpRank.visible()
                        it.clPersonal.visible()
                        it.tvNoData.gone()
                    }

                    rankAdapter.type = type
                    // A 10-entry list puts entries 0 to 2 in the top views and entries 3 to 9,
                    // seven rows, in the adapter.
                    rankAdapter.setData(
                        if (type == 0) {
                            trimTopThree(data?.level_list)
                        } else {
                            trimTopThree(data?.gold_list)
                        }
                    )
                    // Both lists are passed and bindTopThree chooses by type.
                    bindTopThree(binding?.type ?: 0, data?.level_list, data?.gold_list)
                }else{
                    binding?.let {
                        it.gpRank.gone()
                        it.clPersonal.gone()
                        it.tvNoData.visible()
                    }

                    rankAdapter.type = 0
                    rankAdapter.setData(emptyList())
                }
            }
            else -> {
            }
        }
    }

    private fun trimTopThree(data: List<NewRankBean.RankItemBean>?): List<NewRankBean.RankItemBean>? {
        // A list of three or fewer gives an empty adapter list, since all its entries go to the
        // top views; subList returns a view over the original list.
        return if (data != null && data.size > 3) {
            data.subList(3, data.size)
        } else {
            emptyList()
        }
    }

    private fun bindTopThree(
        type: Int,
        levelData: List<NewRankBean.RankItemBean>?,
        goldData: List<NewRankBean.RankItemBean>?
    ) {
        val data = if (type == 0){
            levelData
        }else{
            goldData
        }

        binding?.let {
            if (data != null && data.isNotEmpty()){
                bindTopItem(type, it.firstView, data[0])
            }

            // With only two entries, thirdView is not updated and keeps whatever it showed before.
            if ((data?.size ?: 0) > 1) {
                bindTopItem(type, it.secondView, data?.get(1))
            }

            if ((data?.size ?: 0) > 2) {
                bindTopItem(type, it.thirdView, data?.get(2))
            }
        }
    }

    private fun bindTopItem(
        type: Int,
        topItemView: FirstThreeView?,
        bean: NewRankBean.RankItemBean?
    ) {
        topItemView?.let {
            it.setHeadImg(
                bean?.pic ?: ""
            )

            // Missing fields fall back to an empty picture URL, a placeholder name and an empty or
            // amount-less pass text.
            it.setName(bean?.uname ?: "暂无名字")

            it.setPass(
                if (type == 0) {
                    bean?.guan ?: ""
                } else {
                    "已获${bean?.gold ?: ""}元"
                }
            )
        }
    }

    private fun setRankType(type: Int) {
        // Tapping the already selected tab does nothing.
        if (binding?.type == type) return

        binding?.type = type

        // The value is the last result of any status, so a cached non-SUCCESS result is rendered
        // again rather than requested.
        val data = viewModel.rankLiveData.value
        if (data == null) {
            getData()
        } else {
            showRank(binding?.type ?: 0, data)
        }
    }

    /**
     * Bound as the layout's click variable in onCreate.
     */
    inner class RankDialogClickHandler {
        fun onLevelClick() {
            setRankType(0)
        }

        fun onGoldClick() {
            setRankType(1)
        }

        fun onCloseClick() {
            dismiss()
        }
    }
}
