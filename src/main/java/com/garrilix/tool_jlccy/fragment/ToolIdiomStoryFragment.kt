/*
 * Shows a list of idiom stories together with a state layout (includeState) and a retry action.
 * The list is requested once for each created view, on the first onResume. It is requested again
 * whenever onRetry from HomeUserModel is called, and initData binds this fragment as the layout's
 * listener. Each Resource emitted by storyLiveData is bound to the layout, but only a successful
 * result that carries data changes the list. Tapping a story opens ToolStoryDetailFragment with
 * that story's id.
 */
package com.garrilix.tool_jlccy.fragment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.base.BaseDbFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.example.library_mvvm.utils.decoration.LinearSpacingItemDecoration
import com.garrilix.common.network.HomeUserModel
import com.garrilix.common.network.Status
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.adapter.ToolIdiomStoryAdapter
import com.garrilix.tool_jlccy.databinding.FragmentToolIdiomStoryBinding
import com.garrilix.tool_jlccy.viewmodel.ToolIdiomStoryViewModel
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import unnamed.DensityUtils
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus

class ToolIdiomStoryFragment : BaseDbFragment<ToolIdiomStoryViewModel, FragmentToolIdiomStoryBinding>(), HomeUserModel {
    private val storyAdapter by lazy { ToolIdiomStoryAdapter() }

    // Data is requested once, on the first onResume after the view is created
    private var needLoad = true

    override fun layoutId() = R.layout.fragment_tool_idiom_story

    override fun initView(savedInstanceState: Bundle?) {
        // Reset here so that each newly created view loads once more on its next resume, even if
        // an earlier view already loaded.
        needLoad = true
        activity?.let {
            val defaultColor = it.getColor(R.color.color_EEEEEE)
            mDatabind.includeState.root.setBackgroundColor(defaultColor)
        }
        initStatusBar()
        initRecycler()
        initItemClick()
    }

    override fun onResume() {
        super.onResume()
        if (needLoad) {
            getLoadData()
            // Cleared after the request, so later resumes of the same view do not repeat it.
            needLoad = false
        }
    }

    private fun getLoadData() {
        mViewModel.requestIdiomStory()
    }

    override fun initData() {
        mDatabind.setListener(this)
    }

    override fun onRetry() {
        getLoadData()
    }

    private fun initStatusBar() {
        UtilBarStatus.setTranslucent(activity)
        UtilToolsStatus.setViewHeight(mDatabind.flStatusBar, UtilBarStatus.getStatusBarHeight(activity))
    }

    private fun initRecycler() {
        with(mDatabind.srvList) {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(LinearSpacingItemDecoration(DensityUtils.dp2px(22), 0, false))
            adapter = storyAdapter
        }
    }

    private fun initItemClick() {
        storyAdapter.setOnItemClickListener { _, _, pos ->
            val item = storyAdapter.getItem(pos)
            // The story id is passed in the bundle under the "story_id" key.
            BaseReplaceFragmentActivity.start(ToolStoryDetailFragment(), activity,bundleOf("story_id" to item.id))
        }
    }

    override fun createObserver() {
        mViewModel.storyLiveData.observe(this) { resource ->
            mDatabind.setResource(resource)
            val data = resource.data
            if (!isFragmentDetached() && data != null) {
                // Only SUCCESS updates the list; any other status changes nothing beyond the
                // binding above.
                when (resource.status) {
                    Status.SUCCESS -> {
                        // An empty or null list hides the RecyclerView but leaves the adapter's
                        // earlier rows in place, and they show again on the next non-empty result.
                        if (data.list.isNullOrEmpty()) {
                            mDatabind.srvList.gone()
                        } else {
                            mDatabind.srvList.visible()
                            storyAdapter.setList(data.list)
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
