/*
 * Shows the home list of idioms and sends taps to other screens. The status bar is made
 * translucent, and a spacer view is sized to the status bar height so content starts below it. The
 * view model's requestHome fills idiomList, and its observer replaces the adapter contents.
 * Tapping a row opens ToolIdiomDetailFragment with that row's id and name. Tapping the search
 * layout opens ToolSearchFragment.
 */
package com.garrilix.tool_jlccy.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.base.BaseDbFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.adapter.ToolHomeAdapter
import com.garrilix.tool_jlccy.databinding.FragmentHomeBinding
import com.garrilix.tool_jlccy.ext.init
import com.garrilix.tool_jlccy.viewmodel.HomeViewModel
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus

class ToolHomeFragment: BaseDbFragment<HomeViewModel, FragmentHomeBinding>() {
    /**
     * Created on first access and then reused, so the click listener and the observer work on the
     * same adapter instance.
     */
    val homeAdapter by lazy { ToolHomeAdapter() }

    override fun layoutId(): Int {
        return R.layout.fragment_home
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let { act ->
            UtilBarStatus.setTranslucent(act)
            UtilToolsStatus.setViewHeight(mDatabind.flTranslucent ,UtilBarStatus.getStatusBarHeight(act))
        }
        initRecyclerView()
        mDatabind.layoutSearch.setOnClickListener {
            BaseReplaceFragmentActivity.start(ToolSearchFragment(), activity)
        }
    }

    private fun initRecyclerView(){
        mDatabind.recycler.init(LinearLayoutManager(context), homeAdapter, false)
        homeAdapter.setOnItemClickListener { adapter, view, position ->
            val fragment: Fragment = ToolIdiomDetailFragment()
            val bundle = Bundle()
            // The keys "id" and "idiom_name" must match the keys ToolIdiomDetailFragment reads
            // from its arguments; position indexes the adapter's current data list.
            bundle.putString("id", homeAdapter.data[position].id)
            bundle.putString("idiom_name", homeAdapter.data[position].name)
            fragment.arguments = bundle
            BaseReplaceFragmentActivity.start(fragment, activity)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.requestHome()
    }

    override fun createObserver() {
        mViewModel.idiomList.observe(this){
            // A null list is ignored, so the rows already shown stay in place.
            it?.let {
                homeAdapter.setList(it)
            }
        }
    }

}
