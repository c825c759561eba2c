/*
 * Serves the given Fragment list to a ViewPager by index, with only the shown page resumed; the
 * list is held by reference, so any position passed in must stay below its size.
 */
package com.ai.writingassistant.superrobot.adpter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * 页面适配器：ViewPager 的各页就是列表中的 Fragment，顺序不变
 */
class TabFragmentPagerAdapter(fm: FragmentManager, private val fragments: MutableList<Fragment>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]
}
