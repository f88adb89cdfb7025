/*
 * Holds the drama, record, SDK widget and episode numbers in one process-wide object that the
 * players, the episode picker and the unlock dialogs all read and write, so whichever screen set a
 * value last wins. Episode and user state live in LiveData for observers, and the rest are plain
 * fields. The two lookups go through the drama SDK and the backend's recommend endpoint and answer
 * through callbacks; release() makes pending recommend answers go unheard.
 */
package com.quavafen.template.pangrowth

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidget
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.NetUrls
import com.obraren.tool.network.response.IResponse
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.module.newuser.bean.DramaConfigBean

/**
 * The drama being watched, shared by the players, the episode picker and the unlock flow, and the
 * drama lookups they need.
 */
object DramaApiHelper {
    private var currentDrama: DPDrama? = null
    private var currentRecord: NewDramaTabDramaBean.RecordsBean? = null
    private var dramaWidget: IDPWidget? = null
    private val userDramaMsg = MutableLiveData<UserDramaMsg?>()
    private val playingEpisode = MutableLiveData<Int>()
    private val selectedEpisode = MutableLiveData<Int?>()
    /**
     * Counts release() calls. Each fetch remembers the count it started under and answers only if
     * that count is unchanged.
     */
    private var fetchGeneration = 0

    /** Looks the drama up in the drama SDK by its id. */
    fun requestDrama(id: Long, callback: (DPDrama) -> Unit) {
        DPSdk.factory().requestDrama(id, object : IDPWidgetFactory.DramaCallback {
            override fun onSuccess(drama: DPDrama) = callback(drama)

            // On an error the callback is never called, and the failure reaches only the log.
            override fun onError(code: Int, msg: String?) {
                Log.w("DramaApiHelper", "drama $id: $code $msg")
            }
        })
    }

    fun setCurrentDrama(drama: DPDrama?) {
        currentDrama = drama
    }

    fun getCurrentDrama(): DPDrama? = currentDrama

    fun setCurrentRecord(record: NewDramaTabDramaBean.RecordsBean?) {
        currentRecord = record
    }

    fun getCurrentRecord(): NewDramaTabDramaBean.RecordsBean? = currentRecord

    /**
     * Exposed as mutable: the detail page clears it, DramaUnlockManager publishes the backend's
     * answer into it, and a reward raises its unlockIndex.
     */
    fun getUserDramaMsgData(): MutableLiveData<UserDramaMsg?> = userDramaMsg

    /** The episode (1-based) that plays now. */
    fun getPlayingEpisode(): MutableLiveData<Int> = playingEpisode

    /** The episode (1-based) chosen in the episode picker. */
    fun currentEpisode(): LiveData<Int?> = selectedEpisode

    fun setCurrentEpisode(episode: Int) {
        selectedEpisode.value = episode
    }

    fun getDramaWidget(): IDPWidget? = dramaWidget

    fun setDramaWidget(widget: IDPWidget?) {
        dramaWidget = widget
    }

    /** Asks the backend for recommended dramas other than [exclude]; an empty list when it fails. */
    fun fetchDramas(
        type: Int,
        exclude: ArrayList<DramaConfigBean.Drama>,
        callback: (List<DramaConfigBean.Drama>) -> Unit
    ) {
        // Example: a fetch starts at generation 2; if release() runs before its answer arrives,
        // the count is 3 and the answer is dropped without calling back.
        val generation = fetchGeneration
        NetRequest.newRequest(NetUrls.getFullUrl("drama/recommend"))
            .addParam("type", type)
            .addParam("exclude", exclude.map { it.newSourceId })
            .request(object : IResponse<List<DramaConfigBean.Drama>> {
                override fun onSuccess(data: List<DramaConfigBean.Drama>?) {
                    // A null body counts as no recommendations, the same as a failure.
                    if (generation == fetchGeneration) callback(data.orEmpty())
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    if (generation == fetchGeneration) callback(emptyList())
                }
            })
    }

    /** Drops the answers of the fetches still under way. */
    fun release() {
        // Callers waiting on a dropped fetch hear nothing, so they must not expect a callback
        // after release().
        fetchGeneration++
    }
}
