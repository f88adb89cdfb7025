/*
 * Base activity that, in onCreate, builds a binding chosen by the subclass and makes its root the
 * content view. It then calls initView before initData, so both can already use binding.
 */
package com.obraren.tool.base.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity base: inflates the binding, shows it, then runs initView() and initData().
 */
abstract class AbstractActivity<VB : ViewBinding> : AppCompatActivity() {
    /**
     * Set only in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
        private set

    val viewBinding: VB
        get() = binding

    abstract fun createBinding(inflater: LayoutInflater): VB

    abstract fun initView()

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding(layoutInflater)
        setContentView(binding.root)
        initView()
        initData()
    }
}
