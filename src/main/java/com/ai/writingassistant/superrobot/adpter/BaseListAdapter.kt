package com.ai.writingassistant.superrobot.adpter

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder

/**
 * 列表适配器基类：条目布局用 DataBinding，子类在 convert 中通过 holder.dataBinding 填充
 */
abstract class BaseListAdapter<T, DB : ViewDataBinding>(@LayoutRes layoutResId: Int) :
    BaseQuickAdapter<T, BaseDataBindingHolder<DB>>(layoutResId) {

    /**
     * 子类先调用 super.convert；各条目共用的内容暂无
     */
    override fun convert(holder: BaseDataBindingHolder<DB>, item: T) {
    }
}
