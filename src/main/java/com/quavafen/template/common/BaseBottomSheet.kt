/*
 * Base bottom sheet dialog. The subclass's createContentView supplies the view. Once the view
 * exists, the outside-touch setting is applied to the dialog and initContent runs.
 */
package com.quavafen.template.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base: the subclass makes the content view and fills it once it exists.
 */
abstract class BaseBottomSheet : BottomSheetDialogFragment() {

    abstract fun initContent(savedInstanceState: Bundle?)

    abstract fun createContentView(inflater: LayoutInflater): View

    open fun shouldDismissOnOutsideTouch(): Boolean = true

    open fun clearViewCache() {}

    /**
     * Looks the id up in the current view on every call. Before onCreateView, or after the view is
     * destroyed, view is null and so is the result.
     */
    open fun findViewCacheById(id: Int): View? = view?.findViewById(id)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subclasses change the outside-touch behaviour by overriding shouldDismissOnOutsideTouch.
        // The safe call skips this step when the fragment has no dialog.
        dialog?.setCanceledOnTouchOutside(shouldDismissOnOutsideTouch())
        initContent(savedInstanceState)
    }
}
