/*
 * Every IAdListener callback has an empty body, so a subclass overrides only the events it handles
 * and silently ignores the rest.
 */
package com.quavafen.template.pangrowth.drama

import com.xm.ark.adcore.ad.listener.IAdListener

/**
 * Ad listener that does nothing: subclasses override the events they need.
 */
open class SimpleAdListener : IAdListener {
    override fun onAdLoaded() {}

    override fun onAdFailed(msg: String?) {}

    override fun onAdShowed() {}

    override fun onAdClosed() {}

    override fun onRewardFinish() {}
}
