package com.selvenor.base

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Fragment基类：按子类声明的第二个泛型参数创建 ViewModel
 */
abstract class BaseViewModelFragment<DB : ViewDataBinding, VM : BaseViewModel> : BaseFragment<DB>() {

    lateinit var viewModel: VM

    /**
     * Created here, before onCreateView runs initView, so initView may use viewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = createViewModel()
        viewModel.setContext(requireContext(), requireActivity())
    }

    /**
     * The first generic superclass up the chain names the view model as its second type argument,
     * e.g. BaseMainFragment<FragmentXBinding, XViewModel>.
     */
    @Suppress("UNCHECKED_CAST")
    private fun createViewModel(): VM {
        var type: Type? = javaClass.genericSuperclass
        while (type !is ParameterizedType) type = (type as Class<*>).genericSuperclass
        return ViewModelProvider(this).get(type.actualTypeArguments[1] as Class<VM>)
    }
}
