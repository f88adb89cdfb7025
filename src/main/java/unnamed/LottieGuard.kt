/*
 * Below API 26, isEnabled is always true, because areAnimatorsEnabled exists only from API 26 on.
 * The count is stored in SpHelper; record reads it and writes it back plus one, so 2 becomes 3.
 */
package unnamed

import android.animation.ValueAnimator
import android.os.Build
import com.obraren.tool.utils.SpHelper

/**
 * Counts the shows of the guide animation, kept across starts.
 */
object LottieGuard {
    private const val KEY_COUNT = "lottie_guide_count"

    /** Animations run only where the system has them on. */
    @JvmStatic
    fun isEnabled(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ValueAnimator.areAnimatorsEnabled()

    @JvmStatic
    fun count(): Int = SpHelper.getInt(KEY_COUNT, 0)

    @JvmStatic
    fun record() = SpHelper.putInt(KEY_COUNT, count() + 1)
}
