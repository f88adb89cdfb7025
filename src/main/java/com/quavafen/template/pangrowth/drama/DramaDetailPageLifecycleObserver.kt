/*
 * Sends a tracking event named after the lifecycle step each time the bound page resumes, pauses
 * or is destroyed. Creation, start and stop go unrecorded because those DefaultLifecycleObserver
 * methods keep their empty defaults.
 */
package com.quavafen.template.pangrowth.drama

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.quavafen.template.EventTracker

/**
 * Logs the drama detail page's lifecycle; the ad SDK binds it to the page.
 */
class DramaDetailPageLifecycleObserver : DefaultLifecycleObserver {
    override fun onResume(owner: LifecycleOwner) = EventTracker.track(PAGE, "resume")

    override fun onPause(owner: LifecycleOwner) = EventTracker.track(PAGE, "pause")

    override fun onDestroy(owner: LifecycleOwner) = EventTracker.track(PAGE, "destroy")

    private companion object {
        const val PAGE = "DramaDetail"
    }
}
