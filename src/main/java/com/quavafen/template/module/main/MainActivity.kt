/*
 * Builds the main screen's pager and tabs from the categories that DramaHomeViewModel publishes:
 * one DramaHomeInnerFragment per category, then FollowTabFragment last. Each emission replaces the
 * pager adapter and attaches a new TabLayoutMediator, so the tabs always follow the latest list.
 */
package com.quavafen.template.module.main

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.quavafen.template.R
import com.quavafen.template.module.drama.DramaHomeInnerFragment
import com.quavafen.template.module.drama.viewmodel.DramaHomeViewModel
import com.quavafen.template.module.follow.FollowTabFragment

/**
 * The launcher: one tab per drama category from the backend, then the follow tab.
 */
class MainActivity : AppCompatActivity() {
    private val homeViewModel: DramaHomeViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val pager = findViewById<ViewPager2>(R.id.main_pager)
        val tabs = findViewById<TabLayout>(R.id.main_tabs)
        homeViewModel.categories.observe(this) { categories ->
            val titles = categories.orEmpty().map { it.name } + getString(R.string.tab_follow)
            pager.adapter = object : FragmentStateAdapter(this) {
                override fun getItemCount() = titles.size

                override fun createFragment(position: Int): Fragment =
                    categories?.getOrNull(position)
                        ?.let { DramaHomeInnerFragment.newInstance(0, position, it.type, it.name) }
                        ?: FollowTabFragment.create()
            }
            TabLayoutMediator(tabs, pager) { tab, position -> tab.text = titles[position] }.attach()
        }
        // Loading starts after the observer is registered; LiveData delivers to it once the
        // activity is started.
        homeViewModel.loadCategories()
    }
}
