/*
 * Runs an idiom search screen. It opens with the keyboard up, and a search action from the input
 * field sends the trimmed text to HomeSearchViewModel. Results arriving on searchResult switch
 * between the list and an empty view. Tapping a result replaces this fragment with
 * ToolIdiomDetailFragment, passing the entry's id and name.
 */
package com.garrilix.tool_jlccy.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.library_mvvm.base.BaseDbFragment
import com.example.library_mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.adapter.ToolHomeSearchAdapter
import com.garrilix.tool_jlccy.databinding.FragmentHomeSearchBinding
import com.garrilix.tool_jlccy.ext.init
import com.garrilix.tool_jlccy.viewmodel.HomeSearchViewModel
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus

class ToolSearchFragment: BaseDbFragment<HomeSearchViewModel, FragmentHomeSearchBinding>() {

    val searchAdapter by lazy {
        ToolHomeSearchAdapter()
    }

    private fun initRecyclerView() {
        mDatabind.recycler.init(LinearLayoutManager(context), searchAdapter, false)
        // The entry is read from the adapter's current data at the tapped position and passed on
        // as the id and idiom_name arguments.
        searchAdapter.setOnItemClickListener { _, _, position ->
            val jumpFragment = ToolIdiomDetailFragment()
            val param = Bundle()
            param.putString("id", searchAdapter.data[position].id)
            param.putString("idiom_name", searchAdapter.data[position].name)
            jumpFragment.arguments = param
            BaseReplaceFragmentActivity.replaceFragment(jumpFragment, activity)
        }
    }

    override fun layoutId(): Int = R.layout.fragment_home_search

    override fun createObserver() {
        mViewModel.searchResult.observe(this) {
            // An empty result hides the list and shows the empty view; a non-empty one shows the
            // list and replaces its contents.
            if (it.isEmpty()) {
                mDatabind.recycler.visibility = View.GONE
                mDatabind.emptyView.visibility = View.VISIBLE
            } else {
                mDatabind.recycler.visibility = View.VISIBLE
                mDatabind.emptyView.visibility = View.GONE
                searchAdapter.setList(it)
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeping the keyboard visible together with focusing the field lets the user type
        // straight away.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        mDatabind.etSearch.requestFocus()
        activity?.let {
            UtilBarStatus.setTranslucent(it)
            UtilToolsStatus.setViewHeight(mDatabind.flTranslucent, UtilBarStatus.getStatusBarHeight(it))
        }
        initRecyclerView()

        mDatabind.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
                val text = mDatabind.etSearch.text.toString().trim()
                // Blank or whitespace-only input sends no request, but the action is still
                // consumed.
                if (!TextUtils.isEmpty(text)) {
                    mViewModel.requestSearch(text)
                }
                return@setOnEditorActionListener true
            }
            // Any other editor action is left to the default handling.
            return@setOnEditorActionListener false
        }
    }
}
