/*
 * Callback through which other code receives the index of the current drama episode.
 */
package com.quavafen.template.module.player

interface DramaIndexListener {
    fun setCurrentDramaIndex(index: Int)
}
