/*
 * Hosts one AnswerQYFragment in the content container and routes back presses to it. While the
 * fragment reports it can go back, handleBack runs instead of the normal back action. The fragment
 * is created at most once per instance in initView, and the reference is cleared in onDestroy.
 */
package com.garrilix.answerqy.ui.activity

import android.os.Bundle
import com.example.library_mvvm.base.BaseDbActivity
import com.example.library_mvvm.databinding.ActivityReplaceFragmentBinding
import com.garrilix.answerqy.R
import com.garrilix.answerqy.ui.fragment.AnswerQYFragment
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class AnswerQYActivity : BaseDbActivity<BaseViewModel, ActivityReplaceFragmentBinding>(){
    private var answerFragment:AnswerQYFragment?=null

    override fun layoutId() = R.layout.activity_replace_fragment

    override fun initView(savedInstanceState: Bundle?) {
        if (answerFragment==null){
            answerFragment=AnswerQYFragment()
        }
        answerFragment?.let {
            replaceFragment(it, R.id.content)
        }
    }

    override fun onBackPressed() {
        if (answerFragment!=null && answerFragment!!.canGoBack()){
            answerFragment?.handleBack()
        }else{
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        answerFragment=null
    }
}
