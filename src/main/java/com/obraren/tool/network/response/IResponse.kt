/*
 * Callback contract for NetRequest. onSuccess may receive null data. onFailure gets the answer's
 * code and msg, or "-1" and the exception text.
 */
package com.obraren.tool.network.response

/**
 * Callback of a [com.obraren.tool.network.NetRequest]; the type argument is the type the answer's
 * data is parsed into. Both methods run on the main thread.
 */
interface IResponse<T> {
    fun onSuccess(data: T?)

    fun onFailure(errorCode: String?, msg: String?)
}
