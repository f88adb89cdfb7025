/*
 * Returns true only when the intent's extra under StringDecoder's key deserializes to a
 * DramaConfigBean.Drama; an absent extra or any other type gives false.
 */
package com.quavafen.template.lpush

import android.content.Intent
import com.quavafen.template.StringDecoder
import com.quavafen.template.module.newuser.bean.DramaConfigBean

/**
 * Tells an intent built by the push code: it carries the pushed drama.
 */
object PushIntentChecker {
    @JvmStatic
    fun isPushIntent(intent: Intent): Boolean =
        intent.getSerializableExtra(StringDecoder.decode("")) is DramaConfigBean.Drama
}
