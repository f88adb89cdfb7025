/*
 * A request is built with newRequest, filled through addParam and started with request. request
 * serializes the values and the target type name with Gson on the caller's thread. It then runs
 * the HTTP POST on a shared cached thread pool and posts the outcome to the main looper through
 * one Handler. dataType finds the target type by reflection on the callback's class, and that one
 * type both names the payload and drives parsing.
 */
package com.obraren.tool.network

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.obraren.tool.network.response.IResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * A backend request: posts its parameters' values in order, with the name of the type that the
 * callback's type argument asks for, and parses the answer's `data` into that type. The answer is
 * `{"code": "200", "msg": ..., "data": ...}`; any other code, or a failed call, reaches
 * [IResponse.onFailure]. Callbacks run on the main thread.
 */
class NetRequest private constructor(private val url: String) {
    /**
     * Values are kept in call order and sent as one JSON array.
     */
    private val values = ArrayList<Any?>()

    fun addParam(key: String, value: Any?): NetRequest {
        values.add(value)
        return this
    }

    /**
     * The body is built before the executor runs, so values added after request returns are not
     * sent. For example, a callback of type IResponse<List<String>> sends type
     * "java.util.List<java.lang.String>".
     */
    fun <T> request(callback: IResponse<T>) {
        val type = dataType(callback)
        val body = gson.toJson(mapOf("type" to type.typeName, "values" to values))
        executor.execute {
            try {
                val answer = post(body)
                // A missing or JSON-null code becomes null, which fails the SUCCESS check and
                // reaches onFailure with a null code. A numeric 200 matches too, since asString
                // turns it into "200".
                val code = answer.get("code")?.takeUnless { it.isJsonNull }?.asString
                if (code == SUCCESS) {
                    // A missing data field gives null, which Gson returns for a null tree, so
                    // onSuccess can receive null.
                    val data: T? = gson.fromJson(answer.get("data"), type)
                    mainHandler.post { callback.onSuccess(data) }
                } else {
                    val msg = answer.get("msg")?.takeUnless { it.isJsonNull }?.asString
                    mainHandler.post { callback.onFailure(code, msg) }
                }
            } catch (e: Exception) {
                // Network errors, an HTTP status other than 200, an answer that is not an object
                // and parse errors all end here, with code -1 and the exception's text.
                mainHandler.post { callback.onFailure(FAILED, e.toString()) }
            }
        }
    }

    /**
     * Sends body as UTF-8 JSON and returns the parsed answer. finally releases the connection on
     * every path, throwing or not.
     */
    private fun post(body: String): JsonObject {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray()) }
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                throw IllegalStateException("HTTP ${connection.responseCode}")
            }
            return connection.inputStream.bufferedReader().use { JsonParser.parseReader(it).asJsonObject }
        } finally {
            connection.disconnect()
        }
    }

    /**
     * Walks up the class chain, checking only the interfaces each class declares directly; the
     * first IResponse found supplies the type. For example, object : IResponse<User> yields User.
     * A class that reaches IResponse only through another interface finds nothing and falls back
     * to Any, so data then parses into generic Gson values.
     */
    private fun dataType(callback: IResponse<*>): Type {
        var type: Class<*>? = callback.javaClass
        while (type != null) {
            type.genericInterfaces.forEach {
                if (it is ParameterizedType && it.rawType == IResponse::class.java) {
                    return it.actualTypeArguments[0]
                }
            }
            type = type.superclass
        }
        return Any::class.java
    }

    companion object {
        private const val SUCCESS = "200"
        private const val FAILED = "-1"
        /**
         * Used for both connecting and reading, 10 seconds each.
         */
        private const val TIMEOUT_MS = 10_000
        private val gson = Gson()
        private val executor = Executors.newCachedThreadPool()
        /**
         * Shared by all requests to move callbacks onto the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())

        @JvmStatic
        fun newRequest(url: String): NetRequest = NetRequest(url)
    }
}
