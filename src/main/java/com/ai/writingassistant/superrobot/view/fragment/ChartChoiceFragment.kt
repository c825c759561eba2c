/*
 * Builds one tab per writing category. initData requests the list, and each post of homeItemList
 * rebuilds the tabs and the pager pages from it. The two listeners added in initView keep the
 * selected tab and the pager position in step in both directions.
 */
package com.ai.writingassistant.superrobot.view.fragment

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.TabFragmentPagerAdapter
import com.ai.writingassistant.superrobot.databinding.FragmentChartChoiceBinding
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.HomeFragmentViewModel
import com.google.android.material.tabs.TabLayout

/**
 * 今日卡片：每个写作分类（HomeFragmentViewModel.getHomeItem）一个标签页，页内是该分类的
 * ChartingChildFragment
 */
class ChartChoiceFragment : BaseMainFragment<FragmentChartChoiceBinding, HomeFragmentViewModel>() {

    override fun getLayoutId(): Int = R.layout.fragment_chart_choice

    override fun initView() {
        dataBinding.tabLayout.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(dataBinding.viewPager))
        dataBinding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(dataBinding.tabLayout))
        // A failed load posts null: no tabs
        viewModel.homeItemList.observe(this) { list ->
            val items = list ?: emptyList()
            dataBinding.tabLayout.removeAllTabs()
            items.forEach { dataBinding.tabLayout.addTab(dataBinding.tabLayout.newTab().setText(it.name)) }
            // Each post replaces the old adapter with a new one and new fragments, so tab i and
            // page i come from the same list item. A null id becomes an empty string.
            dataBinding.viewPager.adapter = TabFragmentPagerAdapter(
                childFragmentManager, items.map { ChartingChildFragment.newInstance(it.id ?: "", it) }.toMutableList()
            )
        }
    }

    override fun initData() {
        viewModel.getHomeItem()
    }
}
