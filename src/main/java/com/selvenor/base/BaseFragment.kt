/*
 * Gives fragments a data-binding layout, a coroutine scope and optional EventBus delivery.
 * onCreateView inflates the binding and runs initView and initData while the fragment is added. It
 * then sets the lifecycle owner and registers with EventBus if isRegisterEventBus returns true.
 * onDestroy unregisters under the same check and cancels the scope's job, so the check must return
 * the same value at both points.
 */
package com.selvenor.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment<DB : ViewDataBinding> : Fragment(), CoroutineScope {

    /**
     * Renames the JVM getter because the generated getDataBinding() would clash with the explicit
     * method below.
     */
    @get:JvmName("dataBindingProp")
    lateinit var dataBinding: DB

    fun getDataBinding(): DB = dataBinding

    /**
     * This is the parent of every coroutine started through this scope. Once onDestroy cancels it,
     * new launches in the scope are cancelled at once.
     */
    private val job = Job()

    /**
     * 主线程调度器加上本页的 Job，onDestroy 时取消
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initData() {

    }

    /**
     * 是否注册EventBus事件接受，默认不接收
     */
    open fun isRegisterEventBus(): Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is assigned before the hooks run, so initView and initData may read
        // dataBinding safely.
        dataBinding = initDataBinding(inflater, getLayoutId(), container)
        if (isAdded) {
            initView()
            initData()
        }
        // The lifecycle owner is set after the hooks, so LiveData bound in the layout only starts
        // updating from this point.
        dataBinding.lifecycleOwner = this
        if (isRegisterEventBus()) EventBusUtil.register(this)
        return dataBinding.root
    }

    /**
     * 初始化 databinding 操作
     */
    private fun initDataBinding(
        inflater: LayoutInflater,
        @LayoutRes layoutId: Int,
        container: ViewGroup?
    ): DB = DataBindingUtil.inflate<DB>(inflater, layoutId, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // This must mirror the registration in onCreateView, or EventBus keeps a reference to the
        // destroyed fragment.
        if (isRegisterEventBus()) EventBusUtil.unregister(this)
        job.cancel()
    }


    open fun onPermissionSuccess() {
    }


    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun <T> onEventBusCome(event: MessageEvent<T>) {
        // T is erased at runtime, so EventBus matches on MessageEvent alone and every MessageEvent
        // type reaches this method.
        receiveEvent(event)
    }

    /**
     * 接收粘性消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun <T> onStickyEventBusCome(event: MessageEvent<T>) {
        receiveStickyEvent(event)
    }


    open fun <T> receiveEvent(event: MessageEvent<T>) {

    }

    open fun <T> receiveStickyEvent(event: MessageEvent<T>) {

    }
}
