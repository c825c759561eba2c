package com.ai.writingassistant.superrobot.widget

import android.content.Context
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * 下拉刷新的头部：本身不画内容（各页面用自己的 PAG 动画表示加载中）。SmartRefreshLayout 没有头部时
 * 不会进入刷新，下拉和 autoRefresh 都不会回调 onRefresh，所以在 AIApplication 中设为默认头部
 */
class RefreshHeaderView(context: Context) : SimpleComponent(context, null, 0), RefreshHeader
