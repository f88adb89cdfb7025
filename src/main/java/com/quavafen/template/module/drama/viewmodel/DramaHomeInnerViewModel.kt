/*
 * Fetches one page of records from one of two endpoints, chosen by whether type is 1, and posts
 * the result to recordsLiveData. On success the callback first copies the page counters from the
 * response and then posts the list. A null body, an empty list and a failure each post null
 * instead.
 */
package com.quavafen.template.module.drama.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.NewDramaTabDramaBean
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.NetUrls
import com.obraren.tool.network.response.IResponse

class DramaHomeInnerViewModel : ViewModel() {
    /**
     * Observers get null for no data or for an error, so they must handle null as well as a list.
     */
    val recordsLiveData = MutableLiveData<MutableList<NewDramaTabDramaBean.RecordsBean>>()

    var totalPages = 0
    var currentPage = 1 //第一页


    fun loadRecords(
        page: Int = 1,
        size: Int = 20,
        keyword: String = StringDecoder.decode(""),
        type: Int = 1
    ) {

        val typeStr = if (type == 1) StringDecoder.decode("") else StringDecoder.decode("")
        NetRequest.newRequest(NetUrls.getFullUrl(typeStr))
            .addParam(StringDecoder.decode(""), page)
            .addParam(StringDecoder.decode(""), size)
            .addParam(StringDecoder.decode(""), keyword)
            .addParam(StringDecoder.decode(""), type)
            .request(object : IResponse<NewDramaTabDramaBean> {
                override fun onSuccess(data: NewDramaTabDramaBean?) {
                    if (data == null) {
                        recordsLiveData.postValue(null)
                        return
                    }
                    // These counters come from the response, not from the page argument.
                    totalPages = data.pages
                    currentPage = data.current
                    if (data.records.isNullOrEmpty()) {
                        recordsLiveData.postValue(null)
                    } else {
                        data.records.forEach {
                            // Both counts are replaced with random values from 1000 to 15000
                            // inclusive, so reloading the same page shows different numbers.
                            it.watchCount = (1000..15000).random()
                            it.likeCount = (1000..15000).random()
                        }
                        recordsLiveData.postValue(data.records)
                    }
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    recordsLiveData.postValue(null)
                }
            })
    }
}
