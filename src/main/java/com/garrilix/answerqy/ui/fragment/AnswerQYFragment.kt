/*
 * Runs the crossword screen. Each level reply reaches showLevel, which hands gridList and keyList
 * to their adapters and then applies the lives. Key and cell taps move characters between keys and
 * blanks. A filled idiom is checked, and the fragment asks the view model for a wrong answer or a
 * pass; the replies come back through LiveData observers. Lives arrive from both the level and the
 * home view model's energy calls, and liveFlag makes refreshIfNeeded apply each change once. The
 * top-level functions after the class let code that receives the fragment read and change its
 * state.
 */
package com.garrilix.answerqy.ui.fragment

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.binioter.guideview.GuideBuilder
import com.example.library_mvvm.base.BaseDbFragment
import com.garrilix.ad.msdk.presenter.RewardSingleNewPresenter
import com.garrilix.answerqy.R
import com.garrilix.answerqy.databinding.FragmentAnswerQyBinding
import com.garrilix.answerqy.guide.ComponentAnswerTips
import com.garrilix.answerqy.guide.FastPassGuideComponent
import com.garrilix.answerqy.ui.activity.LifeOverLotteryCallback
import com.garrilix.answerqy.ui.adapter.AnswerGridAdapter
import com.garrilix.answerqy.ui.adapter.AnswerKeyAdapter
import com.garrilix.answerqy.ui.dialog.*
import com.garrilix.answerqy.viewmodel.AnswerHomeViewModel
import com.garrilix.answerqy.viewmodel.AnswerQYViewModel
import com.garrilix.common.bean.AnswerKeyBean
import com.garrilix.common.bean.AnswerQYPageBean
import com.garrilix.common.bean.IdiomCharsBean.GridsBean
import com.garrilix.common.bean.LiveBean
import kotlinx.coroutines.launch
import unnamed.RouterNavigator
import unnamed.SpHelper

/**
 * The idiom crossword: a level's idioms on a 9x9 grid with blanks, and the keys that fill them.
 * An idiom whose cells are all filled is checked: right marks it, wrong clears it and costs a
 * life. Once every idiom is right the level passes and the next one loads.
 */
class AnswerQYFragment : BaseDbFragment<AnswerQYViewModel, FragmentAnswerQyBinding>() {

    var txTqDialog: AnswerTxTqDialog? = null
    /**
     * The current level. It stays null until the first reply, and onResume skips the energy
     * request until then.
     */
    internal var pageBean: AnswerQYPageBean? = null
    /**
     * The click listeners index these lists by adapter position, so they must keep the order the
     * adapters were given.
     */
    internal val keyList = mutableListOf<AnswerKeyBean>()
    internal val gridList = mutableListOf<GridsBean>()
    /**
     * The blank that the next key fills; null when no empty blank is left.
     */
    internal var selectedGrid: GridsBean? = null
    /**
     * Set when lives may have changed. refreshIfNeeded acts only while it is set and clears it.
     */
    internal var liveFlag = false
    /**
     * While true, onKeyClick ignores every key. Nothing in this class sets it back to false;
     * setTxSubmitting does.
     */
    internal var txSubmitting = false
    internal val keyAdapter = AnswerKeyAdapter()
    private val gridAdapter = AnswerGridAdapter()
    /**
     * Set by the first handleBack; after that, canGoBack lets back go through.
     */
    private var retainShown = false
    /**
     * Scoped to this fragment through ViewModelProvider(this).
     */
    private val homeViewModel by lazy { ViewModelProvider(this).get(AnswerHomeViewModel::class.java) }

    override fun layoutId() = R.layout.fragment_answer_qy

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.rvGrid.adapter = gridAdapter
        mDatabind.rvKeys.adapter = keyAdapter
        // The position indexes gridList directly, and the next line does the same for keyList.
        gridAdapter.setOnItemClickListener { _, _, position -> onGridClick(gridList[position]) }
        keyAdapter.setOnItemClickListener { _, _, position -> onKeyClick(keyList[position]) }
        mDatabind.tvTips.setOnClickListener { showTips() }
        mDatabind.tvFastPass.setOnClickListener { fastPass() }
        mDatabind.tvTxTq.setOnClickListener { showTxTq() }
    }

    override fun createObserver() {
        mViewModel.pageLiveData.observe(viewLifecycleOwner) { showLevel(it) }
        mViewModel.liveLiveData.observe(viewLifecycleOwner) {
            // The reply to a wrong answer replaces the lives on the current level. The refresh
            // runs in the fragment's lifecycle scope.
            pageBean?.live = it
            lifecycleScope.launch { delayedLiveRefresh(this@AnswerQYFragment) }
        }
        mViewModel.passLiveData.observe(viewLifecycleOwner) {
            val text = "恭喜过关，获得<font color='#F34229'>${it.money}元</font>红包"
            // Closing the pass dialog requests the next level.
            AnswerPassDialog(requireActivity(), text, true, PassDialogNoOp) { mViewModel.requestLevel() }.show()
        }
        // bean is null when the draw failed; result code 1 opens the wallet.
        mViewModel.txTqLiveData.observe(viewLifecycleOwner) { bean ->
            AnswerTxTqResultDialog(requireActivity(), bean) { code, _ ->
                if (code == 1) RouterNavigator.navigate("/app/UserWalletActivity")
            }.show()
        }
        // Energy taken on the home side is posted as a new LiveBean and goes through the same
        // lives path as a wrong answer.
        homeViewModel.takeEnergyLiveData.observe(viewLifecycleOwner) { result ->
            result.data?.let { mViewModel.liveLiveData.value = LiveBean(it.sheng_ming_start) }
        }
        homeViewModel.takeEnergyBeanLiveData.observe(viewLifecycleOwner) {
            // Finishing the life-over dialog reloads the level.
            LifeOverDialog(requireActivity(), homeViewModel, it, LifeOverLotteryCallback) { mViewModel.requestLevel() }.show()
        }
    }

    override fun initData() {
        mViewModel.requestLevel()
    }

    /** Back from another screen (the lottery), it shows the lives the user now holds. */
    override fun onResume() {
        super.onResume()
        // Skipped before the first level, when there is no page to take the lives.
        if (pageBean != null) homeViewModel.requestTakeEnergy()
    }

    private fun showLevel(page: AnswerQYPageBean) {
        // Stored first, so every step below sees the new level.
        pageBean = page
        mDatabind.tvLevel.text = "第${page.level}关"
        loadIdiomGrids(this)
        gridAdapter.setList(gridList)
        // The old keys are cleared before the new answers are added; a null answers list adds
        // none.
        keyList.clear()
        addKeysFromAnswers(this, page.answers.orEmpty())
        keyAdapter.setList(keyList)
        // Forces refreshIfNeeded to apply this level's lives.
        liveFlag = true
        refreshIfNeeded()
    }

    /** Shows the lives; without lives (and no challenge) the keys are off and energy is offered. */
    internal fun refreshIfNeeded() {
        // For example, 0 lives, a cgInfo status other than 1 and a part time of 0 disable every
        // key and request the life-over data, while 2 lives enable every key.
        if (!liveFlag) return
        liveFlag = false
        // A missing live counts as 0 lives.
        val lives = pageBean?.live?.lives ?: 0
        mDatabind.tvLives.text = "体力 $lives"
        val playable = lives > 0 || isCgActive(this) || (pageBean?.cgInfo?.getPartTime() ?: 0) > 0
        keyList.forEach { it.isKeyEnable = playable }
        keyAdapter.notifyDataSetChanged()
        // Its reply comes back through takeEnergyBeanLiveData and opens LifeOverDialog.
        if (!playable) homeViewModel.requestLifeOver()
    }

    private fun onKeyClick(key: AnswerKeyBean) {
        // Nothing happens until a blank is selected.
        val grid = selectedGrid ?: return
        // Ignores a key while one is being played, a disabled or used key, and a blank that
        // already holds a character.
        if (txSubmitting || !key.isKeyEnable || key.isHide || !grid.idiom.isNullOrEmpty()) return
        txSubmitting = true
        grid.idiom = key.answer_str
        // The key records the cell's id, which links the two.
        key.id = grid.id
        key.setHide(true)
        // check runs before the next selection, so the blanks that a wrong idiom emptied can be
        // picked at once.
        check(grid)
        // Moves to the first empty blank in grid order, or to null when every blank is filled.
        select(gridList.firstOrNull { it.isSpace && it.idiom.isNullOrEmpty() })
        lifecycleScope.launch { refreshKeyAdapter(this@AnswerQYFragment) }
    }

    /** A filled blank gives its key back and is selected. */
    private fun onGridClick(grid: GridsBean) {
        // Only unsolved blanks react; fixed characters and solved cells are locked.
        if (!grid.isSpace || grid.isRight) return
        // A filled blank has findKeyIndex run on it before it is emptied.
        if (!grid.idiom.isNullOrEmpty()) {
            findKeyIndex(this, grid)
            grid.idiom = ""
        }
        select(grid)
        lifecycleScope.launch { refreshKeyAdapter(this@AnswerQYFragment) }
    }

    /**
     * Clears the old mark first, so at most one cell has isSelect; null only clears.
     */
    private fun select(grid: GridsBean?) {
        selectedGrid?.isSelect = false
        grid?.isSelect = true
        selectedGrid = grid
        gridAdapter.notifyDataSetChanged()
    }

    /** Checks the idioms through the cell once all their cells are filled. */
    private fun check(grid: GridsBean) {
        for (idiom in pageBean?.idioms.orEmpty()) {
            // Cell ids are used as indexes into gridList, so they must run from 0 to 80 in grid
            // order.
            val cells = idiom.grids.orEmpty().map { gridList[it.id] }
            // Only idioms that pass through this cell and have no empty cell are judged.
            if (cells.none { it.id == grid.id } || cells.any { it.idiom.isNullOrEmpty() }) continue
            // A cell that is not a blank counts as right, and each blank must hold its rightKey.
            // For example, a four-cell idiom with two blanks is right only when both blanks hold
            // their rightKey.
            if (cells.all { !it.isSpace || it.idiom == it.rightKey }) {
                cells.forEach { it.isRight = true }
            } else {
                // Only unsolved blanks are emptied, so a cell shared with an idiom that is already
                // solved keeps its character.
                cells.filter { it.isSpace && !it.isRight }.forEach {
                    findKeyIndex(this, it)
                    it.idiom = ""
                }
                // One request is sent for each wrong idiom, and its reply updates the lives.
                mViewModel.requestWrong()
            }
        }
        // No unsolved blank is left. A level without any blank would pass at once.
        if (gridList.all { !it.isSpace || it.isRight }) {
            mViewModel.requestPass(pageBean?.level ?: 0)
        }
    }

    /** A finger over the key that fits the selected blank; tapping it plays that key. */
    private fun showTips() {
        lifecycleScope.launch {
            // The keys are refreshed and the tip is marked before the autoClick key is looked up.
            refreshKeyAdapter(this@AnswerQYFragment)
            showTipsGuideKeys(this@AnswerQYFragment)
            val index = keyList.indexOfFirst { it.autoClick }
            // If no view exists at that index, the tip ends without showing.
            val key = mDatabind.rvKeys.layoutManager?.findViewByPosition(index) ?: return@launch
            val tips = ComponentAnswerTips()
            val guide = GuideBuilder().setTargetView(key).addComponent(tips).createGuide()
            tips.callback = {
                guide.dismiss(true)
                onKeyClick(keyList[index])
            }
            guide.show(requireActivity())
        }
    }

    /** The first time its guide shows; then a video passes the level. */
    private fun fastPass() {
        // The stored flag makes the guide show only once, and that tap does not pass the level.
        if (!SpHelper.getBoolean("KEY_FAST_PASS_GUIDE", false)) {
            SpHelper.putBoolean("KEY_FAST_PASS_GUIDE", true)
            GuideBuilder().setTargetView(mDatabind.tvFastPass).addComponent(FastPassGuideComponent()).createGuide()
                .show(requireActivity())
            return
        }
        RewardSingleNewPresenter.getInstance(requireActivity()).showRewardVideo(requireActivity(), "闯千关快速过关",
            object : RewardSingleNewPresenter.RewardCallback {
                // Only a finished video passes the current level.
                override fun success() = mViewModel.requestPass(pageBean?.level ?: 0)
            })
    }

    private fun showTxTq() {
        // The dialog's action plays a reward video whose callback receives this fragment.
        txTqDialog = AnswerTxTqDialog(requireActivity(), {}) {
            RewardSingleNewPresenter.getInstance(requireActivity())
                .showRewardVideo(requireActivity(), "千元闯关答题界面提现特权弹窗", TxTqRewardCallback(this))
        }.also { it.show() }
    }

    /** The first back offers the lottery's doubled energy; the next one leaves. */
    fun canGoBack() = !retainShown

    fun handleBack() {
        // The first back shows the retain dialog; the flag makes the next one leave.
        retainShown = true
        AnswerLotteryRetainDialog(requireActivity(), PdRetainDialogNoOp, LifeOverLotteryCallback).show()
    }

    /**
     * True once the fragment has dropped below STARTED, as when it is stopped.
     */
    fun isStopped() = !lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}

/**
 * Access to the fragment's internal state for code that receives the fragment.
 */
internal fun getPageBean(fragment: AnswerQYFragment) = fragment.pageBean

internal fun isCgActive(fragment: AnswerQYFragment) = fragment.pageBean?.cgInfo?.status == 1

internal fun getKeyList(fragment: AnswerQYFragment) = fragment.keyList

internal fun getIdiomList(fragment: AnswerQYFragment) = fragment.pageBean?.idioms

internal fun getGridList(fragment: AnswerQYFragment) = fragment.gridList

/**
 * Sets only the field; unlike select, it neither marks isSelect nor redraws.
 */
internal fun setSelectedGrid(fragment: AnswerQYFragment, grid: GridsBean) {
    fragment.selectedGrid = grid
}

internal fun getSelectedGrid(fragment: AnswerQYFragment) = fragment.selectedGrid

/**
 * Set it to true before refreshIfNeededStatic, or the refresh does nothing.
 */
internal fun setLiveFlag(fragment: AnswerQYFragment, flag: Boolean) {
    fragment.liveFlag = flag
}

internal fun refreshIfNeededStatic(fragment: AnswerQYFragment) = fragment.refreshIfNeeded()

internal fun keyAdapterOf(fragment: AnswerQYFragment) = fragment.keyAdapter

/**
 * Clears the lock that onKeyClick sets; until then, no key is taken.
 */
internal fun setTxSubmitting(fragment: AnswerQYFragment, submitting: Boolean) {
    fragment.txSubmitting = submitting
}
