/*
 * Holds the backend base URL, read from a system property when the object is first used, and
 * builds full addresses by plain concatenation. With the default base, "api/x" gives the base
 * followed by api/x.
 */
package com.obraren.tool.network

/**
 * Backend addresses. The base URL is a setting: the system property `drama.baseUrl`, by default
 * the backend on this machine.
 */
object NetUrls {
    @JvmStatic
    var baseUrl: String = System.getProperty("drama.baseUrl") ?: "http://127.0.0.1:8360/"

    @JvmStatic
    fun getFullUrl(path: String): String = baseUrl + path
}
