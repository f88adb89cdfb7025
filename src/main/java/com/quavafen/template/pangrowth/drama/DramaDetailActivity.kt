/*
 * Shows one drama in the DPSdk drama detail widget and runs the page's rules for blocking
 * episodes, unlocking them with ads, banner ads, following and a Lottie guide. Callers use the
 * companion's start or startWithDrama, which store the drama in DramaApiHelper before launching.
 * initData reads the drama back from DramaApiHelper, or from a push intent, and handleDramaData
 * attaches the widget. The IDPDramaListener built in initWidget drives the rest. isNeedBlock sets
 * autoPlayEnabled, and showAdIfNeeded keeps the SDK callback in rewardCallback so that a later ad,
 * unlock page or ContinuePlayEvent can release the episode through onRewardArrived.
 */
package com.quavafen.template.pangrowth.drama

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.quavafen.template.AdHolder
import com.quavafen.template.EventTracker
import com.quavafen.template.R
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.common.view.OneListener
import com.quavafen.template.databinding.DramaActivityApiDetailBinding
import com.quavafen.template.lpush.PushIntentChecker
import com.quavafen.template.module.follow.FollowModel
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.quavafen.template.pangrowth.DramaApiHelper
import com.quavafen.template.pangrowth.drama.unlock.UnlockActivity
import com.tools.base.utils.ext.hide
import com.tools.base.utils.ext.show
import com.xm.ark.adcore.ad.lifecycle.AdLifecycleBinder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SpHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.ContinuePlayEvent
import unnamed.LottieGuard

/**
 * Drama detail screen; every piece of drama state it shows is read from DramaApiHelper rather than
 * kept on the activity.
 */
class DramaDetailActivity : AbstractActivity<DramaActivityApiDetailBinding>() {

    companion object {
        private val sourceKeyA = StringDecoder.decode("")
        private val sourceKeyB = StringDecoder.decode("")

        @JvmField
        val extraDramaId = StringDecoder.decode("")
        @JvmField
        val extraEpisode = StringDecoder.decode("")
        @JvmField
        val extraSource = StringDecoder.decode("")
        @JvmField
        val extraSourceId = StringDecoder.decode("")
        @JvmField
        val extraTitle = StringDecoder.decode("")
        @JvmField
        val extraCover = StringDecoder.decode("")
        @JvmField
        val extraFrom = StringDecoder.decode("")
        @JvmField
        val extraPageKey = StringDecoder.decode("")

        /**
         * Shared by every instance because it lives in the companion; startWithDrama and getDpData
         * write it and handleDramaData sends it with the page-view event.
         */
        private var sourceTag: String = ""

        fun getSourceTag(): String {
            return sourceTag
        }

        private fun onEpisodeSelectClick(activity: DramaDetailActivity, view: View) {
            DramaEpisodeSelectDialog.showDialog(activity.supportFragmentManager)
        }

        /**
         * A null message leaves the old page number text; otherwise showIndex fills the formatted
         * string resource.
         */
        private fun updatePageNumber(activity: DramaDetailActivity, userDramaMsg: UserDramaMsg?) {
            if (userDramaMsg != null) {
                activity.viewBinding.tvPageNumber.text = String.format(
                    activity.getString(R.string.drama_drama_detail_page_number),
                    userDramaMsg.showIndex
                )
            }
        }

        /**
         * Wired through closeParams as the widget's close button; sends a tracking event and then
         * finishes the page.
         */
        private fun onCloseClick(activity: DramaDetailActivity, view: View) {
            StringDecoder.decode("")
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            activity.finish()
        }

        fun setSourceTag(tag: String) {
            sourceTag = tag
        }

        /**
         * An open DramaDetailActivity receives this on the main thread in onContinuePlayEvent,
         * which hands the saved rewardCallback to onRewardArrived.
         */
        fun postContinuePlay() {
            EventBus.getDefault().post(ContinuePlayEvent())
        }

        /** The drama widget goes to the episode chosen in the episode picker. */
        @JvmStatic
        fun refreshEpisode() {
            // Nothing happens when the current-episode LiveData has no value or no widget is
            // stored.
            DramaApiHelper.currentEpisode().value?.let { DramaApiHelper.getDramaWidget()?.setCurrentDramaIndex(it) }
        }

        /**
         * Fetches the drama asynchronously, so the page opens only once requestDrama calls back;
         * feedId defaults to 10.
         */
        @JvmStatic
        fun start(context: Context, dramaId: Long, feedId: Int = 10, source: String) {
            DramaApiHelper.requestDrama(dramaId) { drama ->
                startWithDrama(context, drama, feedId, source)
            }
        }

        /**
         * Sets sourceTag and the current drama before startActivity, because handleDramaData reads
         * the drama from DramaApiHelper and not from the intent extras. current comes from
         * SpHelper with a default of 1, so a drama never played starts at episode 1.
         */
        @JvmStatic
        fun startWithDrama(context: Context, drama: DPDrama, feedId: Int = 10, source: String) {
            setSourceTag(source)
            DramaApiHelper.setCurrentDrama(drama)
            val dramaVal = DramaApiHelper.getCurrentDrama()
            if (dramaVal != null) {
                dramaVal.current = SpHelper.getInt(StringDecoder.decode("") + dramaVal.id, 1)
            }
            val intent = Intent(context, DramaDetailActivity::class.java)
            intent.putExtra(StringDecoder.decode(""), drama)
            intent.putExtra(StringDecoder.decode(""), feedId)
            context.startActivity(intent)
        }
    }

    /**
     * Kept from the latest showAdIfNeeded call so that a ContinuePlayEvent or an unlock result
     * arriving later can still release the blocked episode.
     */
    private var rewardCallback: IDPDramaListener.Callback? = null
    /**
     * Set in finish so that onDPVideoPause, which the widget may fire while the page closes, does
     * not load a banner.
     */
    private var isFinishingFlag = false
    private var adWorker: AdWorker? = null
    /**
     * Starts at 1. onDPVideoPlay adds one per play while playback is free, and onRewardArrived
     * adds one after a blocked episode is unlocked. isNeedBlock tests it against the ad interval.
     */
    private var currentEpisode: Int = 1
    private var episodeList = mutableListOf<Int>()
    private val followedIds: HashSet<Long> = DramaAdTracker.createIdSet()
    private val uiHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Written by isNeedBlock on each check. It decides whether the next step in currentEpisode
     * comes from onDPVideoPlay (true) or from onRewardArrived (false).
     */
    private var autoPlayEnabled: Boolean = true
    /**
     * Built once per activity; its close listener routes the widget's close button to
     * onCloseClick, and initWidget adds the drama and listener to it.
     */
    private val closeParams: DPWidgetDramaDetailParams = DPWidgetDramaDetailParams.obtain().apply {
        mCloseListener = View.OnClickListener { onCloseClick(this@DramaDetailActivity, it) }
    }
    private val pageTag = StringDecoder.decode("")
    private val lottieMaxShows = 3

    override fun createBinding(inflater: LayoutInflater): DramaActivityApiDetailBinding {
        return DramaActivityApiDetailBinding.inflate(inflater)
    }

    /**
     * The flag is raised before super.finish so that pause callbacks arriving during teardown
     * already see it.
     */
    override fun finish() {
        isFinishingFlag = true
        super.finish()
    }

    /**
     * Hides the cover and the banner layout; the group argument is not used.
     */
    fun hideBannerContainer(group: ViewGroup) {
        viewBinding.adCover.visibility = View.GONE
        viewBinding.adLayout.hide()
    }

    /**
     * A push intent carries a DramaConfigBean drama that must be fetched first. Any other launch
     * expects startWithDrama to have stored the drama already.
     */
    override fun initData() {
        if (PushIntentChecker.isPushIntent(intent)) {
            startWithIntent(intent)
        } else {
            handleDramaData()
        }
    }

    /**
     * Runs on the main thread because it touches views through onRewardArrived.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinuePlayEvent(event: ContinuePlayEvent) {
        StringDecoder.decode("")
        StringDecoder.decode("")
        onRewardArrived(rewardCallback)
    }

    /**
     * The isRegistered check keeps a second register call from throwing if the activity is already
     * subscribed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AdLifecycleBinder.bind(this, DramaDetailPageLifecycleObserver())
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Cancels pending Lottie posts so that none run against a destroyed view, and drops the
     * keep-screen-on flag added in initView.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        stopAll()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * Only push intents replace the current intent and reload the drama; any other new intent is
     * ignored.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (PushIntentChecker.isPushIntent(intent)) {
            setIntent(intent)
            startWithIntent(intent)
        }
    }

    /**
     * The screen stays on while the page is open; onDestroy clears the flag. The page number
     * follows the user drama message LiveData for the lifetime of this activity.
     */
    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        setupWindow()
        setupClickListeners()
        this.viewBinding.episodeLayout.setOnClickListener { onEpisodeSelectClick(this, it) }
        setLottieAnimation()
        DramaApiHelper.getUserDramaMsgData().observe(this) { updatePageNumber(this, it) }
    }

    /**
     * The icon switches only after the server confirms. The follow flag key uses drama.sourceId,
     * which dramaRecord sets to the SDK drama id, so it matches the key read by isFollowed. A
     * failed request changes nothing.
     */
    private fun addFollow(drama: NewDramaTabDramaBean.RecordsBean) {
        FollowModel.followRecord(drama,
            onSuccess = { SpHelper.putBoolean(StringDecoder.decode("") + drama.sourceId, true); refreshFollowIcon() },
            onFailure = { })
    }

    /**
     * Removes the local follow flag for sourceId only after the server confirms; 3 is passed
     * through to FollowModel unchanged.
     */
    private fun cancelFollow(newSourceId: String, sourceId: Int) {
        FollowModel.cancelFollow(newSourceId, 3,
            { SpHelper.remove(StringDecoder.decode("") + sourceId); refreshFollowIcon() },
            { })
    }

    /**
     * Reads only the locally stored flag, defaulting to false, so a follow made elsewhere shows
     * here only if the same key was written.
     */
    private fun isFollowed(dramaId: Int): Boolean {
        return SpHelper.getBoolean(StringDecoder.decode("") + dramaId, false)
    }

    /**
     * Tells the SDK the reward arrived, which a null callback skips. When the episode was blocked,
     * currentEpisode is advanced here instead of in onDPVideoPlay. For example, with an interval
     * of 2 a block at currentEpisode 3 becomes 4, so the next check (4 % 3) passes.
     */
    private fun onRewardArrived(callback: IDPDramaListener.Callback?) {
        StringDecoder.decode("")
        callback?.onDramaRewardArrived()
        if (!autoPlayEnabled) {
            currentEpisode += 1
            hideBannerContainer(viewBinding.adContainer)
        }
    }

    private fun setupWindow() {
        window.setStatusBarColor(Color.BLACK)
        // The light-status-bar bit is cleared with a mask so that other system UI flags are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // light icons on the black status bar
            window.decorView.setSystemUiVisibility(window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv())
        }
    }

    /**
     * Shows the in-page unlock dialog; its result goes to unlockDialogCloseHandle as a dialog
     * result, not an unlock-page result.
     */
    private fun doAUnlockProcess(unlockEpisode: Int) {
        DramaUnlockDialog.show(supportFragmentManager, unlockEpisode, DramaAdEntrance.VideoDialogDramaUnlockDpWidgetBlock) { success ->
            unlockDialogCloseHandle(success, unlockEpisode)
        }
    }

    /**
     * Opens UnlockActivity and reports back with fromUnlockPage set, so a failed result still
     * checks UnlockActivity.isRewarded before giving up.
     */
    private fun doBUnlockProcess(unlockEpisode: Int) {
        StringDecoder.decode("") + unlockEpisode
        UnlockActivity.start(
            this,
            "",
            DramaAdEntrance.VideoDialogDramaUnlockDpWidgetBlock
        ) { success ->
            unlockDialogCloseHandle(success, unlockEpisode, true)
        }
    }

    /**
     * Hides the guide and drops every pending post on uiHandler, including a scheduled
     * startLottie.
     */
    private fun stopAll() {
        hideLottie()
        uiHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Last episode posted by onDPVideoPlay, or null before the first play.
     */
    private fun getLiveEpisode(): Int? {
        return DramaApiHelper.getPlayingEpisode().value
    }

    /**
     * Runs for push launches: the drama is fetched by id, then stored with the page key as
     * sourceTag before handleDramaData reads it.
     */
    private fun getDpData(context: Context, dramaId: Long, pageKey: String) {
        DramaApiHelper.requestDrama(dramaId) { drama ->
            setSourceTag(pageKey)
            DramaApiHelper.setCurrentDrama(drama)
            handleDramaData()
        }
    }

    /**
     * Both getters return null until the user drama message has loaded; isNeedBlock then treats
     * the matching rule as not met.
     */
    private fun getEpisodesInterval(): Int? {
        return DramaApiHelper.getUserDramaMsgData().value?.episodesInterval
    }

    private fun getUnlockIndex(): Int? {
        return DramaApiHelper.getUserDramaMsgData().value?.unlockIndex
    }

    private fun getUserDramaMsg(): UserDramaMsg? {
        return DramaApiHelper.getUserDramaMsgData().value
    }

    /**
     * Fills the title and tracks the view when a drama is stored. The follow icon is refreshed in
     * either case.
     */
    private fun handleDramaData() {
        val drama = DramaApiHelper.getCurrentDrama()
        if (drama != null) {
            this.viewBinding.tvTitle.text = drama.title
            EventTracker.track(
                null,
                StringDecoder.decode(""),
                drama.title,
                drama.current,
                sourceTag
            )
        }
        this.refreshFollowIcon()
        // The widget is attached only after the SDK has initialised successfully; otherwise the
        // container stays empty.
        if (DPSdk.isInitSuccess()) {
            this.attachDramaWidget()
        }
        // checkUnlock receives a callback that writes the title again.
        val dramaVal = DramaApiHelper.getCurrentDrama()
        if (dramaVal != null) {
            DramaUnlockManager.checkUnlock(
                dramaVal,
                { viewBinding.tvTitle.text = dramaVal.title }
            )
        }
    }

    /**
     * Replaces the fragment in fl_container, so attaching again swaps the player instead of
     * stacking it. Whatever widget DramaApiHelper holds after initWidget is the one attached.
     */
    private fun attachDramaWidget() {
        initWidget()
        val widget = DramaApiHelper.getDramaWidget()
        if (widget != null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_container, widget.fragment)
                .commit()
        }
    }

    /**
     * Without a current drama no widget is built, and DramaApiHelper keeps whatever widget it held
     * before.
     */
    private fun initWidget() {
        val drama = DramaApiHelper.getCurrentDrama()
        if (drama == null) return
        // The bottom offset of 20 is passed to the SDK unchanged.
        val newParams = closeParams.drama(drama).bottomOffset(20)
        val listener = object : IDPDramaListener() {
            // The param map must carry the episode and the episode count as Int; the casts throw
            // if either is missing.
            override fun onDPVideoCompletion(param: MutableMap<String, Any>?) {
                StringDecoder.decode("") + param?.get(StringDecoder.decode("")) + StringDecoder.decode("") + param?.get(StringDecoder.decode(""))
                stopAll()
                val episode = param?.get(StringDecoder.decode("")) as Int
                val episodeCount = param?.get(StringDecoder.decode("")) as Int
                val userMsg = DramaApiHelper.getUserDramaMsgData().value
                if (userMsg != null) {
                    // When the last episode ends (for example episode 10 of 10), the page closes
                    // and routes onward. An earlier episode that has reached showIndex (for
                    // example 6 with showIndex 6) gets the update notice instead. Without a user
                    // message nothing happens.
                    if (episode >= episodeCount) {
                        finish()
                        ARouter.getInstance().build(StringDecoder.decode("")).navigation()
                    } else {
                        val watched: Int = userMsg.showIndex
                        if (episode >= watched) {
                            DramaUpdateNoticeDialog.show(supportFragmentManager) { finish() }
                        }
                    }
                }
            }

            // Each play cancels any Lottie guide pending from the previous episode and schedules a
            // new one from this episode's duration.
            override fun onDPVideoPlay(videoInfo: MutableMap<String, Any>?) {
                // This counts only plays that were not blocked; after a block, onRewardArrived
                // counts the episode instead.
                if (autoPlayEnabled) {
                    currentEpisode += 1
                    hideBannerContainer(viewBinding.adContainer)
                }
                StringDecoder.decode("") + videoInfo?.get(StringDecoder.decode("")) + StringDecoder.decode("") + videoInfo?.get(StringDecoder.decode("")) + StringDecoder.decode("") + videoInfo?.get(StringDecoder.decode("")) + StringDecoder.decode("") + currentEpisode
                // The casts expect an Int episode, a Long drama id, String titles and an Int
                // duration in videoInfo, and throw on a missing entry. The drama id is narrowed to
                // Int for the preference keys.
                val liveEpisode = videoInfo?.get(StringDecoder.decode("")) as Int
                val dramaId = (videoInfo?.get(StringDecoder.decode("")) as Long).toInt()
                val dramaTitle = videoInfo?.get(StringDecoder.decode("")) as String
                videoInfo?.get(StringDecoder.decode("")) as String
                stopAll()
                val durationSeconds = videoInfo?.get(StringDecoder.decode("")) as Int
                scheduleLottieShow(durationSeconds)
                // The live episode is stored first. The value read back (0 when absent) is then
                // compared with it and the larger is written, so stored 7 and live 4 write 7.
                SpHelper.putInt(StringDecoder.decode("") + dramaId, liveEpisode)
                val savedEpisode = SpHelper.getInt(StringDecoder.decode("") + dramaId, 0)
                val maxEpisode = Math.max(savedEpisode, liveEpisode)
                SpHelper.putInt(StringDecoder.decode("") + dramaId, maxEpisode)
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), dramaTitle, maxEpisode)
                DramaApiHelper.getPlayingEpisode().postValue(liveEpisode)
                val dramaVal = DramaApiHelper.getCurrentDrama()
                // Loads the unlock rules on the first play when no user message has arrived yet.
                if (dramaVal != null && DramaApiHelper.getUserDramaMsgData().value == null) {
                    DramaUnlockManager.checkUnlock(
                        dramaVal,
                        { }
                    )
                }
            }

            // blocks the episode when it lies past the free range or an ad interval is reached
            override fun isNeedBlock(episode: DPDrama?, episodeIndex: Int, param: MutableMap<String, Any>?): Boolean {
                StringDecoder.decode("") + episodeIndex + StringDecoder.decode("") + currentEpisode
                // Two rules can each block: the episode index lies past unlockIndex (for example
                // unlockIndex 5 blocks index 6), or currentEpisode is a multiple of interval + 1.
                val unlockIndex = getUnlockIndex()
                val needUnlockByIndex = unlockIndex != null && episodeIndex > unlockIndex
                val interval = getEpisodesInterval()
                // The positive checks skip the interval rule when no interval is set; interval 0
                // turns it off. With interval 2, currentEpisode 3, 6 and 9 are blocked.
                val adInterval = interval != null && currentEpisode > 0 && interval > 0 && currentEpisode % (interval + 1) == 0
                val needAd = needUnlockByIndex || adInterval
                // Every check overwrites the flag, so it reflects only the latest episode checked.
                autoPlayEnabled = !needAd
                return needAd
            }

            override fun showAdIfNeeded(
                episode: DPDrama?,
                callback: IDPDramaListener.Callback?,
                param: MutableMap<String, Any>?
            ) {
                // Saved before any return, so a later ContinuePlayEvent can release the episode
                // even when no ad is shown here.
                rewardCallback = callback
                StringDecoder.decode("") + param?.get(StringDecoder.decode("")) + StringDecoder.decode("") + param?.get(StringDecoder.decode(""))
                val lastEpisode = param?.get(StringDecoder.decode("")) as Int
                val userMsg = DramaApiHelper.getUserDramaMsgData().value
                if (userMsg != null) {
                    val shown: Int = userMsg.showIndex
                    // Episodes past showIndex get no ad and no unlock; the callback is kept but
                    // not invoked.
                    if (lastEpisode > shown) {
                        return
                    }
                    var needUnlock = false
                    // A missing unlockIndex means the reward ad path is always taken.
                    if (getUnlockIndex() != null) {
                        needUnlock = lastEpisode > getUnlockIndex()!!
                    }
                    // Past the free range the full unlock page is used; otherwise a rewarded ad
                    // calls onRewardArrived with the same callback.
                    if (needUnlock) {
                        doBUnlockProcess(lastEpisode)
                    } else {
                        AdHolder.show(
                            StringDecoder.decode(""),
                            this@DramaDetailActivity,
                            { onRewardArrived(callback) }
                        )
                    }
                }
            }

            // Each pause loads a new banner into adContainer.
            override fun onDPVideoPause(param: MutableMap<String, Any>?) {
                StringDecoder.decode("") + param?.get(StringDecoder.decode(""))
                // No banner loads once finish has been called.
                if (isFinishingFlag) {
                    return
                }
                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
                showBannerAd(viewBinding.adContainer, StringDecoder.decode(""))
            }

            // Resuming playback hides the banner and its cover again.
            override fun onDPVideoContinue(param: MutableMap<String, Any>?) {
                StringDecoder.decode("") + param?.get(StringDecoder.decode(""))
                hideBannerContainer(viewBinding.adContainer)
            }
        }
        val dramaWidget = DPSdk.factory().createDramaDetail(
            newParams.listener(listener)
        )
        DramaApiHelper.setDramaWidget(dramaWidget)
    }

    /**
     * Clears the container and hides both layers before loading, so a banner from an earlier pause
     * is removed. The new AdWorker replaces the previous reference.
     */
    private fun showBannerAd(group: ViewGroup, adPosition: String) {
        viewBinding.adLayout.hide()
        viewBinding.adCover.hide()
        group.removeAllViews()
        val params = AdWorkerParams()
        params.setBannerContainer(group)
        val request = SceneAdRequest(adPosition)
        adWorker = AdWorker(this, request, params, object : SimpleAdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                viewBinding.adLayout.hide()
            }

            // The banner layout becomes visible only once the ad has loaded; a failed load leaves
            // it hidden.
            override fun onAdLoaded() {
                super.onAdLoaded()
                viewBinding.adLayout.show()
                adWorker?.show(this@DramaDetailActivity)
            }
        })
        adWorker?.load()
    }

    /**
     * feedId defaults to -1 when the push carries none. Only the serializable drama extra leads to
     * a load.
     */
    private fun startWithIntent(intent: Intent) {
        val feedId = intent.getIntExtra(StringDecoder.decode(""), -1)
        EventTracker.trackIndex(StringDecoder.decode(""), StringDecoder.decode(""), index = feedId)
        if (intent.getSerializableExtra(StringDecoder.decode("")) != null) {
            val drama = intent.getSerializableExtra(StringDecoder.decode("")) as DramaConfigBean.Drama?
            if (drama != null) {
                // The constant extraPageKey itself becomes the source tag, and the sourceId is
                // widened to Long for requestDrama.
                getDpData(this, drama.sourceId.toLong(), extraPageKey)
            }
        }
    }

    /**
     * Without a current drama the icon keeps its previous image.
     */
    private fun refreshFollowIcon() {
        val dramaVal = DramaApiHelper.getCurrentDrama()
        if (dramaVal != null) {
            val isFollowed = isFollowed(dramaVal.id.toInt())
            val res = if (isFollowed) R.mipmap.ic_drama_follow_followed else R.mipmap.ic_drama_follow__unfollow
            this.viewBinding.ivFollow.setImageResource(res)
        }
    }

    /**
     * An empty failure listener stops a failed animation load from reaching Lottie's default
     * failure handling; the guide just does not show.
     */
    private fun setLottieAnimation() {
        this.viewBinding.lottieGuide.setFailureListener { }
        this.viewBinding.lottieGuide.setAnimation(StringDecoder.decode(""))
    }

    /**
     * Tracks every click first. A click then follows or unfollows based on the local flag, and
     * does nothing when dramaRecord cannot be built.
     */
    private fun setupClickListeners() {
        this.viewBinding.followLayout.setOnClickListener(object : OneListener() {
            override fun onOneClick(v: View?) {
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                val record = dramaRecord()
                if (record != null) {
                    if (isFollowed(record.id.toInt())) {
                        cancelFollow(
                            record.newSourceId,
                            record.sourceId
                        )
                    } else {
                        addFollow(record)
                    }
                }
            }
        })
    }

    /** This page's drama as a follow record: the SDK drama (its id is the source id) and the newSourceId of its episodes. */
    private fun dramaRecord(): NewDramaTabDramaBean.RecordsBean? {
        // Returns null until both the SDK drama and a user message with at least one rlList entry
        // are present.
        val drama = DramaApiHelper.getCurrentDrama() ?: return null
        val newSourceId = getUserDramaMsg()?.rlList?.firstOrNull()?.newSourceId ?: return null
        return NewDramaTabDramaBean.RecordsBean().apply {
            id = drama.id.toString()
            // The id string and sourceId both come from drama.id, so isFollowed(record.id.toInt())
            // and the key written by addFollow use the same number, for example 123.
            sourceId = drama.id.toInt()
            this.newSourceId = newSourceId
            title = drama.title
            coverImage = drama.coverImage
            dramaDesc = drama.desc
            status = drama.status
            total = drama.total
            type = drama.type
        }
    }

    /**
     * A success releases the episode at once. A failure gives a new user one welfare dialog before
     * anything else; otherwise the unlock page's own reward state is checked. When everything
     * fails, only the current episode is reset.
     */
    private fun unlockDialogCloseHandle(success: Boolean, unlockEpisode: Int, fromUnlockPage: Boolean = false) {
        if (success) {
            onRewardArrived(rewardCallback)
        } else {
            // For a new user the method returns after showing the welfare dialog, so the
            // fromUnlockPage check below is skipped.
            if (getUserDramaMsg() != null) {
                val userMsg = getUserDramaMsg()!!
                if (userMsg.newUser) {
                    DramaNewUserWelfareDialog.show(
                        supportFragmentManager,
                        unlockEpisode,
                        DramaAdEntrance.VideoDialogNewUserWelfareDpWidgetBlock
                    ) { newResult ->
                        if (newResult) {
                            onRewardArrived(rewardCallback)
                        } else {
                            reportUnlockProgress()
                        }
                    }
                    return
                }
            }
            // UnlockActivity.isRewarded lets a reward earned inside the unlock page still count
            // when its result reports failure.
            if (fromUnlockPage) {
                if (UnlockActivity.isRewarded()) {
                    onRewardArrived(rewardCallback)
                } else {
                    reportUnlockProgress()
                }
            } else {
                reportUnlockProgress()
            }
        }
    }

    /**
     * The current episode is set to the last played episode; refreshEpisode later moves the widget
     * to that value. Before any play nothing changes.
     */
    private fun reportUnlockProgress() {
        getLiveEpisode()?.let { episode ->
            DramaApiHelper.setCurrentEpisode(episode)
        }
    }

    /**
     * The guide is skipped when LottieGuard is disabled or has already recorded lottieMaxShows (3)
     * shows.
     */
    private fun scheduleLottieShow(durationSeconds: Int) {
        if (!LottieGuard.isEnabled()) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            return
        }
        if (LottieGuard.count() >= lottieMaxShows) {
            StringDecoder.decode("")
            StringDecoder.decode("") + lottieMaxShows + StringDecoder.decode("")
            return
        }
        // Drops any earlier schedule so that only one guide is pending at a time.
        stopAll()
        // show the guide 8 seconds before the episode ends
        val delayMs = (durationSeconds - 8) * 1000L
        StringDecoder.decode("")
        StringDecoder.decode("") + delayMs + StringDecoder.decode("")
        // A 60-second episode gives (60 - 8) * 1000 = 52000 ms. The post is tied to uiHandler, so
        // stopAll and onDestroy can cancel it.
        uiHandler.postDelayed({ startLottie() }, delayMs)
    }

    /**
     * The show is recorded before it plays, and that count is the one scheduleLottieShow checks
     * against lottieMaxShows.
     */
    private fun startLottie() {
        StringDecoder.decode("")
        LottieGuard.record()
        this.viewBinding.lottieGuide.setVisibility(View.VISIBLE)
        // playAnimation is posted to the view so that it starts after the visibility change has
        // been laid out.
        this.viewBinding.lottieGuide.post { viewBinding.lottieGuide.playAnimation() }
    }

    /**
     * Cancels first so that a running animation stops before the view is removed from layout.
     */
    private fun hideLottie() {
        val lottie = this.viewBinding.lottieGuide
        lottie.cancelAnimation()
        lottie.setVisibility(View.GONE)
    }

}
