/*
 * Shows a closing popup that offers more short dramas in a swipeable banner, with close, dismiss,
 * watch and refresh actions. initData loads a first batch through DramaApiHelper into the shared
 * dramas list, schedules the gallery layout and selects a banner page. The refresh button loads
 * another batch into that same list. Page selection keeps currentPosition and selectedSourceId in
 * step, and the watch button opens DramaDetailActivity with that id. Each tap except dismiss
 * reports to EventTracker before acting, and the helper is released when the activity is
 * destroyed.
 */
package com.quavafen.template.pangrowth.drama

import android.view.LayoutInflater
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.databinding.ActivityDramaOverBinding
import com.quavafen.template.module.newuser.adapter.NewUserBannerAdapter
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.quavafen.template.pangrowth.DramaApiHelper
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarUtils
import com.obraren.tool.utils.ViewUtils
import com.youth.banner.listener.OnPageChangeListener

/**
 * 短剧有分集结束弹窗
 */
@Route(path = "/drama/DramaOverActivity")
class DramaOverActivity : AbstractActivity<ActivityDramaOverBinding>() {

    /**
     * Source id of the banner page in view, set on page selection and after a refresh; it stays 0
     * until one of those runs, and it is the id the watch button opens.
     */
    private var selectedSourceId = 0

    private var currentPosition = 0

    private val dramas = ArrayList<DramaConfigBean.Drama>()
    /**
     * The adapter is constructed with this same list, so the fetch callbacks clear and refill it
     * in place and then notify the adapter instead of replacing it.
     */
    private val bannerAdapter = NewUserBannerAdapter(this, dramas)

    private var pageSource: String = StringDecoder.decode("")

    override fun createBinding(inflater: LayoutInflater): ActivityDramaOverBinding {
        return ActivityDramaOverBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setStatusBarStyle(this, false)
        ViewUtils.fitStatusBar(this, binding.statusBarView)
        binding.titleImage.setBackgroundResource(R.mipmap.dialog_end_newdrama_title)
        setupBanner()

        binding.closeButton.setOnClickListener {
            EventTracker.track(pageSource, StringDecoder.decode(""), StringDecoder.decode(""))
            finish()
        }
        binding.dismissView.setOnClickListener {
            finish()
        }
        binding.watchButton.setOnClickListener {
            // The title is tracked only when currentPosition indexes a loaded drama; the detail
            // screen opens either way.
            if (currentPosition in 0..< dramas.size) EventTracker.track(pageSource, StringDecoder.decode(""),
                StringDecoder.decode(""), dramas[currentPosition].title)
            DramaDetailActivity.start(this, selectedSourceId.toLong(), source = StringDecoder.decode(""))
            finish()
        }
        binding.refreshButton.setOnClickListener {
            EventTracker.track(pageSource, StringDecoder.decode(""), StringDecoder.decode(""))
            fetchMoreDramas()
        }
    }

    private fun setupBanner() {
        binding.banner.addBannerLifecycleObserver(this)
            .setAdapter(bannerAdapter)
            .setIndicator(binding.indicator, false)
            .setIndicatorNormalColorRes(R.color.color_99FFFFFF)
            .setIndicatorSelectedColorRes(R.color.white)
            .setIndicatorSpace(resources.getDimension(R.dimen.base_dp_4).toInt())
            .setIndicatorRadius(resources.getDimension(R.dimen.base_dp_16).toInt())
            .setIndicatorHeight(resources.getDimension(R.dimen.base_dp_4).toInt())
            .setIndicatorSelectedWidth(resources.getDimension(R.dimen.base_dp_12).toInt())
            .isAutoLoop(false)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    // This runs on every scroll callback, so a single swipe can log many events.
                    EventTracker.track(
                        pageSource,
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                }

                override fun onPageSelected(position: Int) {
                    selectedSourceId = dramas[position].sourceId.toInt()
                    currentPosition = position
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
    }

    /**
     * 刷新弹窗更多短剧
     */
    private fun fetchMoreDramas() {
        // A copy of the current list is passed, so the helper gets a snapshot that the callback's
        // clear cannot empty.
        DramaApiHelper.fetchDramas(3,
            ArrayList(dramas)
        ) {
            dramas.clear()
            dramas.addAll(it)
            bannerAdapter.notifyItemRangeChanged(0, 5, StringDecoder.decode(""))
            bannerAdapter.notifyDataSetChanged() // a batch may hold fewer than 5: recount cards and dots
            // When a smaller batch leaves the old position past the end, the banner is moved with
            // setCurrentItem(1) before the id is read again below.
            if (currentPosition >= dramas.size) binding.banner.setCurrentItem(1)

            if (currentPosition in 0..< dramas.size) {
                selectedSourceId = dramas[currentPosition].sourceId.toInt()
            }
        }
    }

    /**
     * 设置画廊效果
     */
    private fun scheduleBannerEffect() {
        // Posting defers the measurement until after layout, so banner.height is the laid-out
        // height rather than 0.
        binding.banner.post {
            applyBannerEffect()
        }
    }

    private fun applyBannerEffect() {
        // Sizes a 9:16 card from the banner height and centres it. For example, a height of 1280px
        // gives a 720px card; on a 1080px screen each side keeps 180px, which at density 3 is
        // 60dp, and subtracting the 34dp itemSpace leaves a 26dp margin.
        val itemHeight = binding.banner.height
        val playerWidth = itemHeight * 9 / 16f
        val realRightSpaceWidth =
            (ScreenUtils.getAppScreenWidth() - playerWidth) / 2f
        val itemSpace = 56 - 22
        val currentItemHorizontalMargin = SizeUtils.px2dp(realRightSpaceWidth) - itemSpace
        binding.banner.setBannerGalleryEffect(
            currentItemHorizontalMargin,
            itemSpace,
            0.8f
        )
    }

    override fun initData() {
        EventTracker.track(pageSource, null, StringDecoder.decode(""))
        DramaApiHelper.fetchDramas(3,
            ArrayList(dramas)
        ) {
            // An empty result calls finish(), yet the callback keeps running, clearing the list
            // and refreshing the banner before the activity closes.
            if (it.size < 1) {
                finish()
            }
            dramas.clear()
            dramas.addAll(it)
            scheduleBannerEffect()
            bannerAdapter.notifyDataSetChanged()

            // A page is selected only when at least one drama arrived.
            if (dramas.size >= 1) binding.banner.setCurrentItem(2)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        DramaApiHelper.release()
    }
}
