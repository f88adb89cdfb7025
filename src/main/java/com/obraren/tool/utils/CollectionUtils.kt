/*
 * A null-safe check that a collection is not empty, callable as a static method from Java.
 */
package com.obraren.tool.utils

object CollectionUtils {
    @JvmStatic
    fun isNotEmpty(collection: Collection<*>?): Boolean = !collection.isNullOrEmpty()
}
