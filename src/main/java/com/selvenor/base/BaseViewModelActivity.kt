package com.selvenor.base

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.AdaptScreenUtils
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.EventBusUtil
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Activity基类：绑定布局，按子类声明的第二个泛型参数创建 ViewModel
 */
abstract class BaseViewModelActivity<DB : ViewDataBinding, VM : BaseViewModel> : AppCompatActivity(),
    CoroutineScope {

    @get:JvmName("dataBindingProp")
    lateinit var dataBinding: DB

    lateinit var viewModel: VM

    fun getDataBinding(): DB = dataBinding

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

    open fun initClick() {

    }

    /**
     * 布局绑定完成、initView 之前调用，子类在此绑定布局中 include 的部分
     */
    open fun initBinding() {

    }

    /**
     * 是否注册EventBus事件接受，默认不接收
     */
    open fun isRegisterEventBus(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dataBinding = DataBindingUtil.setContentView(this, getLayoutId())
        // Lets LiveData bound in the layout update while this activity is active.
        dataBinding.lifecycleOwner = this
        initBinding()
        viewModel = createViewModel()
        viewModel.setContext(this, this)
        initView()
        initClick()
        // Registered before initData: an answer that comes back at once is handled within
        // initData, and the events it sends must reach this activity.
        if (isRegisterEventBus()) EventBusUtil.register(this)
        initData()
    }

    /**
     * The first generic superclass up the chain names the view model as its second type argument,
     * e.g. BaseMainActivity<ActivityXBinding, XViewModel>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        var type: Type? = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return ViewModelProvider(this).get(type.actualTypeArguments[1] as Class<VM>)
    }

    /**
     * 按 375 宽的设计稿适配，代码中的 pt 尺寸（AdaptScreenUtils.pt2Px）以此换算
     */
    override fun getResources(): Resources = AdaptScreenUtils.adaptWidth(super.getResources(), 375)

    override fun onDestroy() {
        super.onDestroy()
        if (isRegisterEventBus()) EventBusUtil.unregister(this)
        job.cancel()
    }

    /**
     * 接收消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    fun <T> onEventBusCome(event: MessageEvent<T>) {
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
