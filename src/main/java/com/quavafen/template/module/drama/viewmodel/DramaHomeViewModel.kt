/*
 * Requests the category list, passing isReal as a parameter, and posts the result to categories. A
 * failure and a null body both post null. Otherwise the list is posted as received, after any
 * matching categories are flagged.
 */
package com.quavafen.template.module.drama.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.template.StringDecoder
import com.quavafen.template.bean.DramaPagerCategoryBean
import com.obraren.tool.network.NetRequest
import com.obraren.tool.network.NetUrls
import com.obraren.tool.network.response.IResponse

class DramaHomeViewModel : ViewModel() {
    val categories = MutableLiveData<List<DramaPagerCategoryBean>?>()

    fun loadCategories(
        isReal: Int = 1
    ) {
        NetRequest.newRequest(NetUrls.getFullUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), isReal)
            .request(object : IResponse<List<DramaPagerCategoryBean>> {
                override fun onSuccess(data: List<DramaPagerCategoryBean>?) {
                    if (data == null) {
                        categories.postValue(null)
                    } else {
                        data.forEach {
                            // Every category whose name equals the decoded string gets isSelect
                            // set to true. None or several may match, and categories that don't
                            // match keep their existing flag.
                            if (it.name == StringDecoder.decode("")) {
                                it.isSelect = true
                            }
                        }
                        categories.postValue(data)
                    }
                }

                override fun onFailure(errorCode: String?, msg: String?) {
                    categories.postValue(null)
                }
            })
    }
}
