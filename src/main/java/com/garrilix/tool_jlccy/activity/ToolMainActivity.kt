/*
 * Hosts three tab fragments in one container and switches between them with show and hide, so each
 * fragment is created once and keeps its state while hidden. Which tab is current lives only in
 * the tab views' selected flags; that index is saved into the state bundle and read back on
 * recreation, with 0 used on a fresh start.
 */
package com.garrilix.tool_jlccy.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.garrilix.tool_jlccy.R
import com.garrilix.tool_jlccy.fragment.ToolHomeFragment
import com.garrilix.tool_jlccy.fragment.ToolIdiomStoryFragment
import com.garrilix.tool_jlccy.fragment.ToolMineFragment

/**
 * The tool mode's home: the idiom list, the idiom stories and the Mine page as tabs.
 */
class ToolMainActivity : AppCompatActivity() {

    /**
     * Resolved on first use, so it must not be read before setContentView; a view that is not in
     * the layout fails at the non-null assertion.
     */
    private val tabs by lazy {
        listOf(R.id.tv_tab_home, R.id.tv_tab_story, R.id.tv_tab_mine).map { findViewById<TextView>(it)!! }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tool_main)
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener { selectTab(index) }
        }
        selectTab(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_TAB, tabs.indexOfFirst { it.isSelected })
    }

    private fun selectTab(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            tab.isSelected = i == index
            // Fragments are looked up by tag, for example tab_1 for the stories, so fragments the
            // manager restored after recreation are reused instead of being added a second time.
            val fragment = supportFragmentManager.findFragmentByTag(TAG + i)
            if (i == index) {
                if (fragment == null) transaction.add(R.id.fl_container, newTab(i), TAG + i) else transaction.show(fragment)
            } else if (fragment != null) {
                transaction.hide(fragment)
            }
        }
        transaction.commit()
    }

    private fun newTab(index: Int): Fragment = when (index) {
        0 -> ToolHomeFragment()
        1 -> ToolIdiomStoryFragment()
        else -> ToolMineFragment()
    }

    companion object {
        private const val KEY_TAB = "tab"
        private const val TAG = "tab_"
    }
}
