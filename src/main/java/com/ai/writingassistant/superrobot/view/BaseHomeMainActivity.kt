/*
 * Base activity for data-bound main screens. It binds an included title bar when the layout has
 * one and keeps DataCache.cacheUserInfo across instance-state saves. onSaveInstanceState writes
 * the cached user under "userInfo", and onCreate puts it back when that key is present.
 */
package com.ai.writingassistant.superrobot.view

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.LayoutBaseTitleBinding
import com.ai.writingassistant.superrobot.model.main.UserInfo
import com.selvenor.base.BaseViewModel
import com.selvenor.base.BaseViewModelActivity

abstract class BaseHomeMainActivity<DB:ViewDataBinding,VM:BaseViewModel>:BaseViewModelActivity<DB,VM>() {
    /**
     * 标题栏绑定实例
     */
    lateinit var titleBinding: LayoutBaseTitleBinding

    /**
     * 是否显示注册用户获得的成就通知
     */
    open var isShowGrowthToast:Boolean=true

    /**
     * 绑定布局中 include 的标题栏 layout_base_title（没有标题栏的页面不绑定）
     */
    override fun initBinding() {
        // The existing binding is reused if there is one. titleBinding stays uninitialised on
        // pages without the include, so reading it there throws.
        findViewById<View>(R.id.layout_base_title)?.let { titleBinding = DataBindingUtil.getBinding(it) ?: DataBindingUtil.bind(it)!! }
    }

    override fun initData() {
        super.initData()
    }
    //保存恢复实例数据
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // A missing or null saved value leaves the current cache untouched instead of clearing
            // it.
            if (savedInstanceState.getSerializable("userInfo") != null) {
                DataCache.cacheUserInfo.value =
                    savedInstanceState.getSerializable("userInfo") as UserInfo
            }
        }
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable("userInfo", DataCache.cacheUserInfo.value)
    }

}

/**
 * Both names refer to the same class, so subclasses may extend either one.
 */
typealias BaseMainActivity<DB, VM> = BaseHomeMainActivity<DB, VM>
