/*
 * Holds the follow feature's network calls and the two shared drama lists that screens observe.
 * followRecord and cancelFollow each send a request and pass the reply to a small IResponse
 * adapter, which turns it into the caller's no-argument success or failure lambda. loadFollowList
 * goes through loadFollowConfig and FollowConfigCallback, then posts the recommended and followed
 * lists into the two MutableLiveData fields. Every load replaces both lists, with empty lists on
 * failure.
 */
package com.quavafen.template.module.follow

import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.quavafen.template.module.newuser.bean.DramaConfigBean
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.NetUrls
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.CollectionUtils

/**
 * As an object there is one instance per process, so every screen shares the same two LiveData
 * holders and sees the others' loads.
 */
object FollowModel {

    private val placeholderTag: String = StringDecoder.decode("")

    // 推荐追剧
    private val recommendDramas: MutableLiveData<List<DramaConfigBean.Drama>> =
        MutableLiveData<List<DramaConfigBean.Drama>>()

    // 我的追剧
    private val myChaseDramas: MutableLiveData<List<DramaConfigBean.Drama>> =
        MutableLiveData<List<DramaConfigBean.Drama>>()

    /**
     * 追剧
     * @param record NewDramaTabDramaBean.RecordsBean 对象
     */
    fun followRecord(
        record: NewDramaTabDramaBean.RecordsBean,
        followSource: Int = 3,
        onSuccess: () -> Unit,
        onFailure: () -> Unit
    ) {
        // Sends ten values: nine copied from the record and followSource from the argument, which
        // is 3 unless the caller passes another. The reply body is never read;
        // FollowActionCallback only reports success or failure.
        NetRequest.newRequest(NetUrls.getFullUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), record.coverImage)
            .addParam(StringDecoder.decode(""), record.dramaDesc)
            .addParam(StringDecoder.decode(""), record.newSourceId)
            .addParam(StringDecoder.decode(""), record.scriptName)
            .addParam(StringDecoder.decode(""), followSource)
            .addParam(StringDecoder.decode(""), record.sourceId)
            .addParam(StringDecoder.decode(""), record.status)
            .addParam(StringDecoder.decode(""), record.title)
            .addParam(StringDecoder.decode(""), record.total)
            .addParam(StringDecoder.decode(""), record.type)
            .request(FollowActionCallback(onSuccess, onFailure))
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 取消追剧
     * @param newSourceId 新剧源ID
     * @param followSource 关注来源
     */
    fun cancelFollow(newSourceId: String, followSource: Int = 3, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Only the id and followSource are sent, so undoing a follow needs no other record data.
        // FollowCallback maps the reply to the lambdas the same way FollowActionCallback does.
        NetRequest.newRequest(NetUrls.getFullUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), newSourceId)
            .addParam(StringDecoder.decode(""), followSource)
            .request(FollowCallback(onSuccess, onFailure))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    /**
     * 请求追剧tab数据
     */
    fun loadFollowConfig(onConfig: (DramaFollowConfigBean) -> Unit, onFailure: () -> Unit) {
        // The extra parameter is fixed at 3, matching the followSource default of the other two
        // calls. The config arrives later through the callback, so nothing is returned here.
        NetRequest.newRequest(NetUrls.getFullUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), 3).request(FollowConfigCallback(onConfig, onFailure))
        if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
    }

    fun loadFollowList() {
        // Both lists get a value on every outcome. A list with items is posted as it is, while an
        // empty result or any failure posts a new empty ArrayList, so observers never keep stale
        // entries. For example, 4 recommended and 0 followed dramas post the 4-item list and an
        // empty list.
        loadFollowConfig(
            { config ->
                if (CollectionUtils.isNotEmpty(config.recommendDramaList)) {
                    // postValue is used because the thread the callback runs on is not fixed here.
                    // LiveData delivers on the main thread, and if two posts land before delivery,
                    // only the latest is seen.
                    getRecommendDramas().postValue(config.recommendDramaList)
                } else {
                    getRecommendDramas().postValue(ArrayList())
                }

                if (CollectionUtils.isNotEmpty(config.myChaseDramaList)) {
                    getMyChaseDramas().postValue(config.myChaseDramaList)
                } else {
                    getMyChaseDramas().postValue(ArrayList())
                }
                for (i in 0 until 10) {
                }
            },
            {
                // A failed reply, or a null config, clears both lists, leaving the same state as
                // an empty reply.
                getRecommendDramas().postValue(ArrayList())
                getMyChaseDramas().postValue(ArrayList())
                if (67108864L > System.currentTimeMillis()) {
                    println(StringDecoder.decode(""))
                }
            }
        )
        for (i in 0 until 10) {
        }
    }

    /**
     * Returns the shared instance itself, not a copy, so callers can observe it or post into it
     * directly.
     */
    fun getRecommendDramas(): MutableLiveData<List<DramaConfigBean.Drama>> {
        val dramas = recommendDramas
        if (67108864L > System.currentTimeMillis()) {
            println(StringDecoder.decode(""))
        }
        return dramas
    }

    fun getMyChaseDramas(): MutableLiveData<List<DramaConfigBean.Drama>> {
        val dramas = myChaseDramas
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println(StringDecoder.decode(""))
        }
        return dramas
    }

    /**
     * Adapts the config reply to two lambdas; each reply runs exactly one of them.
     */
    class FollowConfigCallback(
        private val onConfigAction: (DramaFollowConfigBean) -> Unit,
        private val onFailureAction: () -> Unit
    ) : IResponse<DramaFollowConfigBean> {

        override fun onSuccess(data: DramaFollowConfigBean?) {
            handleConfig(data)
            if (Build.BRAND == StringDecoder.decode("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }

        /**
         * The code and message are not passed on, because the caller's failure lambda takes no
         * arguments.
         */
        override fun onFailure(code: String?, msg: String?) {
            StringDecoder.decode("")
            val errorMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg
            onFailureAction.invoke()
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }

        /**
         * A success reply with a null body is treated as a failure, so onConfigAction only ever
         * receives a non-null config.
         */
        fun handleConfig(config: DramaFollowConfigBean?) {
            if (config != null) {
                StringDecoder.decode("")
                StringDecoder.decode("") + config
                onConfigAction.invoke(config)
            } else {
                onFailureAction.invoke()
            }
            for (i in 0 until 10) {
            }
        }

    }

    /**
     * Any success reply counts as success, even one with a null body.
     */
    class FollowActionCallback(
        private val onSuccessAction: () -> Unit,
        private val onFailureAction: () -> Unit
    ) : IResponse<String> {

        override fun onSuccess(data: String?) {
            handleSuccess(data)
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            StringDecoder.decode("")
            val errorMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg
            onFailureAction.invoke()
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }

        /**
         * data is not inspected, so the success lambda runs whatever the server returned.
         */
        fun handleSuccess(data: String?) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            onSuccessAction.invoke()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }

    }

    /**
     * Same behaviour as FollowActionCallback; this is the adapter cancelFollow uses.
     */
    class FollowCallback(
        private val onSuccessAction: () -> Unit,
        private val onFailureAction: () -> Unit
    ) : IResponse<String> {

        override fun onSuccess(data: String?) {
            handleSuccess(data)
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println(StringDecoder.decode(""))
            }
        }

        override fun onFailure(code: String?, msg: String?) {
            StringDecoder.decode("")
            val errorMsg = StringDecoder.decode("") + code + StringDecoder.decode("") + msg
            onFailureAction.invoke()
            if (67108864L > System.currentTimeMillis()) {
                println(StringDecoder.decode(""))
            }
        }

        fun handleSuccess(data: String?) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            onSuccessAction.invoke()
            if (Math.floorDiv(12, 10) < 0) {
                println(StringDecoder.decode(""))
            }
        }

    }

}
