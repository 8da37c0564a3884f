/*
 * Shows one idiom: the title comes from the "idiom_name" argument, and the detail is fetched using
 * the "id" argument. The view model's requestIdiomDetail fills detailLiveData. Its observer writes
 * the four characters and the pinyin, meaning, synonym and antonym fields into the layout. Tapping
 * the title bar's left view finishes the hosting activity, and the status bar spacer is sized as
 * on the home screen.
 */
package com.garrilix.tool_jlccy.fragment

import android.os.Bundle
import com.example.library_mvvm.base.BaseDbFragment
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.databinding.FragmentIdiomDetailBinding
import com.garrilix.tool_jlccy.viewmodel.ToolIdiomDetailViewModel
import unnamed.UtilBarStatus
import unnamed.UtilToolsStatus

class ToolIdiomDetailFragment: BaseDbFragment<ToolIdiomDetailViewModel, FragmentIdiomDetailBinding>() {
    private var idiomId: String? = null

    override fun layoutId(): Int {
        return R.layout.fragment_idiom_detail
    }

    override fun initView(savedInstanceState: Bundle?) {
        idiomId = arguments?.getString("id")
        val idiomName = arguments?.getString("idiom_name")
        mDatabind.titleBar.setTitle(idiomName)
        mDatabind.titleBar.getLeftView().setOnClickListener {
            activity?.finish()
        }
        activity?.let { act ->
            UtilBarStatus.setTranslucent(act)
            UtilToolsStatus.setViewHeight(mDatabind.flTranslucent ,UtilBarStatus.getStatusBarHeight(act))
        }
    }

    override fun initData() {
        super.initData()
        // The !! throws if idiomId is null here, so the fragment must have an "id" argument that
        // was read before this call.
        mViewModel.requestIdiomDetail(idiomId!!)
    }

    override fun createObserver() {
        mViewModel.detailLiveData.observe(this){
            // A null detail is skipped, so the fields keep whatever they showed before.
            it ?: return@observe
            mDatabind.tvWord1.text = it.word1
            mDatabind.tvWord2.text = it.word2
            mDatabind.tvWord3.text = it.word3
            mDatabind.tvWord4.text = it.word4

            // Missing values are shown as empty text rather than being passed as null.
            mDatabind.tvPinyin.text = it.pinyin ?: ""
            mDatabind.tvShiyi.text = it.shiyi ?: ""
            mDatabind.tvThesaurus.text = it.thesaurus ?: ""
            mDatabind.tvAntonym.text = it.antonym ?: ""
        }
    }
}
