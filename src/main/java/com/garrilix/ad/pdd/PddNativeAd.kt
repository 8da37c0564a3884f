/*
 * Adapts a FeedsCustomizedAdvert to the GMCustomNativeAd contract. The init block copies the
 * advert's texts, images, brand and an image mode into the base class. The lifecycle overrides
 * call the base class and then log on the main thread, and onDestroy also drops the advert
 * reference. registerViewForInteraction works on the main dispatcher: it sets click listeners that
 * report to the advert and then to the base class, adds a one-shot layout listener that reports
 * the show, and swaps any earlier logo in the container for a new one. Every advert call is
 * null-safe, so once onDestroy clears the reference, later clicks and shows skip the advert and
 * still notify the base class.
 */
package com.garrilix.ad.pdd

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView

import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMViewBinder
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.bytedance.msdk.api.format.TTNativeAdView
import com.garrilix.ad.msdk.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdLogger
import unnamed.DisplayUtils
import unnamed.FeedsCustomizedAdvert

/**
 * mContext is read when the logo is built, for dp-to-pixel conversion and inflation, so it must
 * still be usable when registration runs.
 */
class PddNativeAd(
    var mContext: Context?,
    private var mFeedsCustomizedAdvert: FeedsCustomizedAdvert?,
    private val mGMAdSlotNative: GMAdSlotNative?
) : GMCustomNativeAd() {

    /**
     * The tag is the fixed prefix followed by the simple class name, so these logs can be filtered
     * together with other classes that use the same prefix.
     */
    private val TAG = "TMediationSDK_JL_" + PddNativeAd::class.java.simpleName
    /**
     * Marks the inflated logo view, so a later registration on the same container can find and
     * remove the logo it added before.
     */
    private val VIEW_TAG = "view_tag_pdd"

    init {
        Log.d(TAG, "---PddNativeAd 初始化---")
        try {
            mFeedsCustomizedAdvert?.let {
                // Nothing is copied when the advert or its data is null. The icon falls back to
                // the first image when iconUrl is null or empty. For example, an empty iconUrl
                // with imgList [a, b] gives icon a and image a. When both are empty, the empty
                // iconUrl itself is passed on.
                it.advertData()?.let { data ->
                    AdLogger.d(
                        TAG,
                        "AdvertData{adId='${data.adId}', templateId='${data.templateId}', logoName='${data.logoName}', logoUrl='${data.logoUrl}', price=${data.price}, title='${data.title}', description='${data.description}', videoUrl='${data.videoUrl}', videoBackgroundUrl='${data.videoBackgroundUrl}', iconUrl='${data.iconUrl}', imgList=${data.imgList}, button='${data.button}', brand='${data.brand}'}"
                    )
                    // 标题
                    super.setTitle(data.title)
                    // 描述
                    super.setDescription(data.description)
                    // 按钮文案
                    super.setActionText(data.button)
                    // 图标，为空时取第一张图片
                    super.setIconUrl(if (data.iconUrl.isNullOrEmpty()) (if (!data.imgList.isNullOrEmpty()) data.imgList[0] else data.iconUrl) else data.iconUrl)
                    // 图片
                    super.setImageUrl(if (!data.imgList.isNullOrEmpty()) data.imgList[0] else "")
                    // 图片列表
                    super.setImageList(data.imgList)
                    // 广告源，可不设置
                    super.setSource(data.brand)
                    // 广告图片模式，建议设置
                    val mode = when (data.templateId) {
                        "2.9.1" -> {
                            // 大图
                            3
                        }

                        "2.9.2" -> {
                            // 小图
                            2
                        }

                        "3.9.1" -> {
                            // 组图
                            4
                        }

                        else -> {
                            // Template ids that are not listed become video (5) when a video URL
                            // exists, and otherwise the large-image mode 3. For example, "2.9.2"
                            // maps to 2 and "3.9.1" maps to 4.
                            if (!data.videoUrl.isNullOrEmpty()) {
                                // 视频
                                5
                            } else 3
                        }
                    }
                    super.setAdImageMode(mode)
                }
            }
        } catch (e: Exception) {
            // A failure partway through leaves the fields set so far in place, and construction
            // still completes.
            e.printStackTrace()
        }
    }

    /**
     * Adds no readiness logic of its own and returns the base class result unchanged.
     */
    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        return super.isReadyStatus()
    }

    /**
     * The reference is cleared in a posted coroutine, so it becomes null only after this method
     * returns. The try block covers only the super call and the launch, not the coroutine body.
     */
    override fun onDestroy() {
        try {
            super.onDestroy()
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "onDestroy")
                    mFeedsCustomizedAdvert = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        try {
            super.onPause()
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "onPause")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        try {
            super.onResume()
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "onResume")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unconditionally reports that a dislike option is available.
     */
    override fun hasDislike(): Boolean {
        return true
    }

    override fun registerViewForInteraction(
        container: ViewGroup?,
        clickViews: List<View>?,
        creativeViews: List<View>?,
        binder: GMViewBinder?
    ) {
        try {
            Log.d(TAG, "---PddNativeAd registerViewForInteraction---")
            // All the work is posted to the main dispatcher, so it runs after this method has
            // returned.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    //注册点击事件
                    if (container != null && container is TTNativeAdView) {
                        //普通view注册
                        if (!clickViews.isNullOrEmpty()) {
                            // Each click view and each creative view gets the same handler.
                            // setOnClickListener replaces any existing listener, so registering
                            // again does not stack handlers. The advert always receives (0, 0) as
                            // the click coordinates.
                            for (clickView in clickViews) {
                                clickView.setOnClickListener {
                                    // 点击
                                    mFeedsCustomizedAdvert?.click(0, 0)
                                    mFeedsCustomizedAdvert?.reportClick()
                                    callNativeAdClick()
                                }
                            }
                        }
                        // 添加创意view视图
                        if (!creativeViews.isNullOrEmpty()) {
                            for (creativeView in creativeViews) {
                                creativeView.setOnClickListener {
                                    // 点击
                                    mFeedsCustomizedAdvert?.click(0, 0)
                                    mFeedsCustomizedAdvert?.reportClick()
                                    callNativeAdClick()
                                }
                            }
                        }
                        // 单独注册容器view
                        container.viewTreeObserver?.let {
                            // Checks the observer fetched at registration time. The listener below
                            // checks the container's observer again when it fires.
                            if (it.isAlive) {
                                it.addOnGlobalLayoutListener(object :
                                    ViewTreeObserver.OnGlobalLayoutListener {
                                    override fun onGlobalLayout() {
                                        // The listener detaches itself on its first layout, so
                                        // show is reported once per registration. The container's
                                        // current observer is used: one taken before the container
                                        // was attached has since been merged and is dead.
                                        if (container.viewTreeObserver.isAlive) {
                                            AdLogger.d(TAG, "---onGlobalLayout  adShow---")
                                            container.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                            //上报曝光
                                            mFeedsCustomizedAdvert?.reportShow()
                                            callNativeAdShow()
                                        }
                                    }
                                })
                            }
                        }

                        // 移除已添加的logo标识
                        val containerFrame = container as FrameLayout
                        // Only the first child tagged VIEW_TAG is removed. The break also avoids
                        // stepping over children after removeView shifts the indices. Each
                        // registration removes one logo and then adds one, so at most one tagged
                        // logo stays in the container.
                        for (index in 0 until containerFrame.childCount) {
                            val view = containerFrame.getChildAt(index)
                            val tag = view.tag
                            if (tag != null) {
                                if (tag is String) {
                                    if (tag == VIEW_TAG) {
                                        containerFrame.removeView(view)
                                        break
                                    }
                                }
                            }
                        }

                        // 添加logo标识
                        mFeedsCustomizedAdvert?.let {
                            // The logo is only added when the advert data is available at
                            // registration time, which also rules out calls made after onDestroy
                            // has cleared the advert.
                            val data = it.advertData()
                            if (data != null) {
                                // 依赖dp2px 或 %，或原始高度值
                                val paramsLogo = FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT,
                                    FrameLayout.LayoutParams.WRAP_CONTENT
                                )
                                // Places the logo in the bottom-left corner, inset 6dp from the
                                // left and bottom edges.
                                paramsLogo.gravity = Gravity.BOTTOM
                                paramsLogo.leftMargin = DisplayUtils.dp2px(mContext, 6f)
                                paramsLogo.bottomMargin = DisplayUtils.dp2px(mContext, 6f)
                                // The view is inflated without a parent, so its layout params come
                                // only from paramsLogo when it is added.
                                val logoLayout = LayoutInflater.from(mContext)
                                    .inflate(R.layout.view_logo_pdd, null)
                                logoLayout.tag = VIEW_TAG
                                val logoPddTv =
                                    logoLayout.findViewById<TextView?>(R.id.logoPddTv)
                                logoPddTv?.let { logo ->
                                    logo.text = if (data.logoName.isNullOrEmpty())
                                        "拼多多" else data.logoName
                                }
                                // 添加logo
                                container.addView(logoLayout, paramsLogo)
                            }


                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Catches only failures thrown while launching the coroutine. Exceptions inside the
            // posted block are not handled here.
            e.printStackTrace()
        }
    }
}
