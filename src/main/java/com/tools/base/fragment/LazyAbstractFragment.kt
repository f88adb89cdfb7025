/*
 * createBinding builds the view in onCreateView, so binding may be read only after that has run.
 * onViewCreated then calls initView, initData and observeData in that order. On the first resume,
 * lazyLoad runs before onVisible, and each onPause pairs onVisible with onInvisible.
 */
package com.tools.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base for pages that load their data when first shown: onVisible() runs each time the
 * page is resumed (pagers resume only the shown page), lazyLoad() only the first time.
 */
abstract class LazyAbstractFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB
        private set

    private var loaded = false

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    open fun initView() {}

    open fun initData() {}

    open fun observeData() {}

    open fun lazyLoad() {}

    open fun onVisible() {}

    open fun onInvisible() {}

    open fun onLoadError() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        observeData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
        onVisible()
    }

    override fun onPause() {
        super.onPause()
        onInvisible()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resetting here makes lazyLoad run again when the fragment's view is destroyed and
        // rebuilt.
        loaded = false
    }
}
