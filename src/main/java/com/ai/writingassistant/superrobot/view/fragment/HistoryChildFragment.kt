package com.ai.writingassistant.superrobot.view.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChartHistoryAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentHistoryChildBinding
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.HistoryChildFragmentViewModel

/**
 * 写作历史：用户过去的写作，点按打开，确认后删除
 */
class HistoryChildFragment : BaseMainFragment<FragmentHistoryChildBinding, HistoryChildFragmentViewModel>() {
    private lateinit var mAdapter: ChartHistoryAdapter

    override fun getLayoutId(): Int = R.layout.fragment_history_child

    override fun initView() {
        dataBinding.rvBody.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rvBody.removeAllAnimation()
        mAdapter = ChartHistoryAdapter(requireContext(), viewModel)
        dataBinding.rvBody.adapter = mAdapter
        viewModel.chartList.observe(this) { mAdapter.setList(it) }
        // The row to drop is the one the adapter noted when the delete was confirmed
        viewModel.isDeleteSuccess.observe(this) {
            if (it && mAdapter.clickPosition in 0 until mAdapter.itemCount) {
                mAdapter.removeAt(mAdapter.clickPosition)
            }
        }
    }

    override fun initData() {
        viewModel.getChartHistory()
    }

    override fun onResume() {
        super.onResume()
        // A writing deleted on its details screen (HistoryDetailsActivity) or a new one written
        // (ChartingDetailsActivity): load the list again
        if (DataCache.changeHistory) {
            DataCache.changeHistory = false
            viewModel.getChartHistory()
        }
    }

    companion object {
        /**
         * type 1: the writing history, the only kind this page shows.
         */
        @JvmStatic
        fun newInstance(type: Int) = HistoryChildFragment()
    }
}
