/*
 * Loads a reward ad for a position, shows it as soon as loading finishes, and calls onReward when
 * the reward completes.
 */
package com.quavafen.template

import android.app.Activity
import com.quavafen.template.pangrowth.drama.SimpleAdListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest

/**
 * Shows a reward ad of the ad SDK for an ad position and reports the reward.
 */
object AdHolder {
    fun show(adPosition: String, activity: Activity, onReward: () -> Unit) {
        // worker is declared before it is built so the listener can refer to it. The listener
        // reads it only in onAdLoaded, which follows load, after the assignment.
        var worker: AdWorker? = null
        worker = AdWorker(activity, SceneAdRequest(adPosition), null, object : SimpleAdListener() {
            override fun onAdLoaded() {
                worker?.show(activity)
            }

            override fun onRewardFinish() = onReward()
        })
        worker.load()
    }
}
