/*
 * Loads a user's drama message through DramaUnlockManager and copies fields from the passed drama
 * bean into it. It also stores a chase flag in SpHelper and exposes the message as read-only
 * LiveData through getMsg. A failure emits null.
 */
package com.quavafen.template.module.drama.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bytedance.sdk.dp.DPDrama
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.pangrowth.drama.DramaUnlockManager
import com.obraren.tool.utils.SpHelper

/**
 * 描述:  新 短剧详情 中用到的model
 */
class NewDramaDetailViewModel : ViewModel() {
    private val mutableMsg = MutableLiveData<UserDramaMsg?>()
    /**
     * Only this read-only view leaves the class, so outside code cannot set values.
     */
    private val msgSource: LiveData<UserDramaMsg?> = mutableMsg

    fun getMsg(): LiveData<UserDramaMsg?> {
        return msgSource
    }

    fun loadUserDramaMsg(
        dramaBean: NewDramaTabDramaBean.RecordsBean,
        dramaType: Int = 3
    ) {
        DramaUnlockManager.instance.requestUserDramaMsg(
            dramaBean,
            dramaType,
            { needPayMsg ->
                //设置剧等基础数据
                needPayMsg?.rlList?.filterNotNull()?.forEach {
                    it.coverImage = dramaBean.coverImage
                    it.newSourceId = dramaBean.newSourceId
                    it.type = dramaBean.type
                    it.sourceFrom = 3
                }
                needPayMsg?.apply {
                    playEpisode = dramaBean.playEpisode
                    total = dramaBean.total
                    // The flag is keyed per drama by source id and saved as true only when
                    // chaseDrama converts to 1. A null value saves false.
                    val key = StringDecoder.decode("") + dramaBean.newSourceId
                    val chaseDrama = chaseDrama
                    SpHelper.putBoolean(
                        key,
                        (chaseDrama != null && chaseDrama.toInt() == 1)
                    )
                }
                // setValue requires the main thread, so both of these callbacks must be delivered
                // there.
                mutableMsg.setValue(needPayMsg)
            },
            {
                mutableMsg.setValue(null)
            }
        )
    }

    /** Keeps the episode the user has reached in a drama of the drama SDK. */
    fun savePlayRecord(drama: DPDrama, dramaType: Int = 3) {
        // The episode is stored under a key built from the drama id, so each drama keeps one
        // episode and a later save overwrites it.
        SpHelper.putInt(StringDecoder.decode("") + drama.id, drama.current)
    }
}
