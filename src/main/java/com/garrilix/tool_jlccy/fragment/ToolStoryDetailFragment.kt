/*
 * Shows the detail of one story, fetched by id, and lets the user step to the next one. The id
 * comes from the arguments or, after recreation, from saved state, and onSaveInstanceState stores
 * it again. loadStory asks the view model for that id and createObserver routes each result to
 * renderDetail, which fills the views and keeps the bean so the next button can read the following
 * id and load it.
 */
package com.garrilix.tool_jlccy.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import com.example.library_mvvm.base.BaseDbFragment
import com.garrilix.common.bean.jlccy.IdiomInfo
import com.garrilix.common.bean.jlccy.ToolIdiomDetailBean
import com.garrilix.common.network.ApiResult
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.databinding.FragmentToolStoryDetailBinding
import com.garrilix.tool_jlccy.viewmodel.ToolStoryDetailViewModel
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus
import unnamed.click

class ToolStoryDetailFragment :
    BaseDbFragment<ToolStoryDetailViewModel, FragmentToolStoryDetailBinding>(),
    HomeUserModel {

    /**
     * Id of the story last requested: it starts at -1, becomes null when there are no arguments or
     * when next is tapped with no loaded info, and is rewritten on each next tap.
     */
    private var storyId: Int? = -1

    /**
     * Data of the latest result, stored even when it is null, so it tracks the last response
     * rather than the last success.
     */
    private var idiomDetail: ToolIdiomDetailBean? = null

    override fun layoutId(): Int = R.layout.fragment_tool_story_detail

    override fun initView(savedInstanceState: Bundle?) {
        readStoryId(savedInstanceState)
        configureRootColor()
        initStatusBar()
        initClickListeners()
    }

    override fun onResume() {
        super.onResume()
        //状态栏处理
        UtilBarStatus.setTranslucent(activity)

    }

    override fun onSaveInstanceState(outState: Bundle) {
        // A null id is stored as -1, so a restore then behaves like a start without an id.
        outState.putInt(EXTRA_STORY_ID, storyId ?: -1)
        super.onSaveInstanceState(outState)
    }

    override fun createObserver() {
        mViewModel.detailLiveData.observe(this) { result ->
            renderDetail(result)
        }
    }

    override fun initData() {
        mDatabind.clickProxy = this
        loadStory()
    }

    override fun onRetry() {
        loadStory()
    }

    private fun loadStory() {
        // Sends the id as text, so when the arguments lack the key the request carries "-1".
        mViewModel.requestStory(storyId.toString(),"3")
    }

    private fun readStoryId(savedInstanceState: Bundle?) {
        storyId = arguments?.getInt(EXTRA_STORY_ID, -1)
        // Saved state wins: it holds the story shown last, after any taps on next.
        if (savedInstanceState != null) {
            storyId = savedInstanceState.getInt(EXTRA_STORY_ID, -1)
        }
    }

    private fun configureRootColor() {
        mDatabind.includeRoot.root.setBackgroundColor(Color.WHITE)
    }

    private fun initStatusBar() {
        UtilBarStatus.setTranslucent(activity)
        val statusBarHeight = UtilBarStatus.getStatusBarHeight(activity)
        UtilToolsStatus.setViewHeight(mDatabind.flStatusBar, statusBarHeight)
    }

    private fun initClickListeners() {

        mDatabind.ivBack.click {
            activity?.finish()
        }
        // 点击下一个
        mDatabind.stvNextOne.click {
            // Takes the id from the last stored bean; if that bean or its info is null, storyId
            // becomes null.
            storyId = idiomDetail?.info?.nextIdiomid
            loadStory()
        }
    }

    private fun renderDetail(result: ApiResult<ToolIdiomDetailBean?>?){
        // The binding gets every result, even one without data, before the early return below.
        mDatabind.result = result
        idiomDetail = result?.data
        if (isFragmentDetached() || idiomDetail == null) return

        when (result?.status) {
            Status.SUCCESS -> {
                val bean: IdiomInfo? = idiomDetail?.info
                mDatabind.tvTitle.text = bean?.name
                // A value of -1 marks the last entry and hides the button; any other value, or a
                // null info, shows it. For example, 12 shows the button, and a tap loads 12.
                mDatabind.stvNextOne.visibility = if (bean?.nextIdiomid==-1) View.GONE else View.VISIBLE
                val include = mDatabind.includeTop
                include.word1.text = bean?.word1
                include.word2.text = bean?.word2
                include.word3.text = bean?.word3
                include.word4.text = bean?.word4
                // Splits on single spaces and fills up to four pinyin views; with "a b c", the
                // fourth view keeps whatever text it had before.
                val pyArray: List<String> = bean?.pinyin?.split(" ").orEmpty()
                if (pyArray.isNotEmpty()) {
                    include.pinyin1.text = pyArray[0]
                }
                if (pyArray.size > 1) {
                    include.pinyin2.text = pyArray[1]
                }
                if (pyArray.size > 2) {
                    include.pinyin3.text = pyArray[2]
                }
                if (pyArray.size > 3) {
                    include.pinyin4.text = pyArray[3]
                }


                mDatabind.tvDgu.text = bean?.dGu

            }

            else -> {
            }
        }
    }

    companion object {
        const val EXTRA_STORY_ID = "story_id"
    }
}
