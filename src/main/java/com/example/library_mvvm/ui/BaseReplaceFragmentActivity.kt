package com.example.library_mvvm.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * An activity that shows one fragment; start opens a new one for the fragment, replaceFragment
 * swaps the fragment of the one that is showing.
 */
class BaseReplaceFragmentActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            pending.removeFirstOrNull()?.let { show(it) }
        }
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
    }

    companion object {
        private val pending = ArrayDeque<Fragment>()

        @JvmStatic
        @JvmOverloads
        fun start(fragment: Fragment, activity: Activity?, bundle: Bundle? = null) {
            activity ?: return
            if (bundle != null) {
                fragment.arguments = bundle
            }
            pending.addLast(fragment)
            activity.startActivity(Intent(activity, BaseReplaceFragmentActivity::class.java))
        }

        @JvmStatic
        fun replaceFragment(fragment: Fragment, activity: Activity?) {
            (activity as? BaseReplaceFragmentActivity)?.show(fragment)
        }
    }
}
