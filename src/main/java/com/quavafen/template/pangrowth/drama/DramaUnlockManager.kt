/*
 * Both requests go through one private request(): requestUserDramaMsg looks up a backend record by
 * its newSourceId and sourceId, and checkUnlock looks up an SDK drama by its id alone. On success
 * the caller's callback gets the answer first, and then the answer is set on the shared LiveData;
 * a failure only calls onFail. The companion uses the single lazy instance.
 */
package com.quavafen.template.pangrowth.drama

import com.bytedance.sdk.dp.DPDrama
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.NetUrls
import com.obraren.tool.network.response.IResponse
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.bean.UserDramaMsg
import com.quavafen.template.pangrowth.DramaApiHelper

/**
 * Asks the backend for the user's state of a drama (its episodes, what is unlocked, whether it is
 * followed) and publishes it in [DramaApiHelper.getUserDramaMsgData], where a reward raises the unlock.
 */
class DramaUnlockManager {

    fun requestUserDramaMsg(
        bean: NewDramaTabDramaBean.RecordsBean,
        dramaType: Int,
        onSuccess: (UserDramaMsg?) -> Unit,
        onFail: () -> Unit
    ) {
        request(bean.newSourceId, bean.sourceId, dramaType, onSuccess, onFail)
    }

    private fun request(
        newSourceId: String?,
        sourceId: Int?,
        dramaType: Int,
        onSuccess: (UserDramaMsg?) -> Unit,
        onFail: () -> Unit
    ) {
        NetRequest.newRequest(NetUrls.getFullUrl("drama/userDramaMsg"))
            .addParam("newSourceId", newSourceId)
            .addParam("sourceId", sourceId)
            .addParam("dramaType", dramaType)
            .request(object : IResponse<UserDramaMsg> {
                override fun onSuccess(data: UserDramaMsg?) {
                    onSuccess.invoke(data)
                    DramaApiHelper.getUserDramaMsgData().value = data
                }

                override fun onFailure(errorCode: String?, msg: String?) = onFail()
            })
    }

    companion object {
        val instance by lazy { DramaUnlockManager() }

        /** Loads the state of a drama of the drama SDK, then calls [onDone]. */
        fun checkUnlock(drama: DPDrama, onDone: () -> Unit) {
            // The id is narrowed to Int. A failure is ignored, so onDone runs only on success.
            instance.request(null, drama.id.toInt(), 3, { onDone() }, {})
        }

        /** A reward unlocks one more episode of the drama being watched. */
        fun unlockNextEpisode() {
            val msg = DramaApiHelper.getUserDramaMsgData()
            msg.value?.let {
                // Example: unlockIndex 5 becomes 6, and null becomes 1. With no state loaded,
                // nothing happens.
                it.unlockIndex = (it.unlockIndex ?: 0) + 1
                // The change is made in place, so setting the same object again is what notifies
                // observers.
                msg.value = it
            }
        }
    }
}
