/*
 * Both overloads end in one Glide request. A null context falls back to the view's own, so Glide
 * ties the load to whichever context it gets.
 */
package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads an image from a URL into an image view.
 */
object ImageLoader {
    @JvmStatic
    fun loadImage(context: Context?, view: ImageView, url: String) {
        Glide.with(context ?: view.context).load(url).into(view)
    }

    @JvmStatic
    fun loadImage(view: ImageView, url: String) = loadImage(view.context, view, url)
}
