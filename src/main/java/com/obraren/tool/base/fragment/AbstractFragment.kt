/*
 * Base fragment that inflates a binding chosen by the subclass in onCreateView and returns its
 * root. Later, in onViewCreated, it runs initView and then initData, once the view exists.
 */
package com.obraren.tool.base.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment base: inflates the binding, then runs initView() and initData() once the view exists.
 */
abstract class AbstractFragment<VB : ViewBinding> : Fragment() {
    /**
     * Assigned on every onCreateView. Reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    /**
     * This runs each time the view is created again, for example on return from the back stack, so
     * initView and initData run once per view, not once per fragment.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
}
