/*
 * Shows the options of one HomeItemInfo as a vertical list, and a tap on a row opens
 * ChartingDetailsActivity with that option's input, coin and id. Instances come from newInstance,
 * which puts the data into the arguments; onCreate reads them back before initView builds the
 * list.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.ChartingChildAdapter
import com.ai.writingassistant.superrobot.databinding.FragmentChartingChildBinding
import com.ai.writingassistant.superrobot.model.main.HomeItemInfo
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.view.ChartingDetailsActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.ChartingChildFragmentViewModel
import com.selvenor.utils.Internals

class ChartingChildFragment : BaseMainFragment<FragmentChartingChildBinding, ChartingChildFragmentViewModel>() {
    private var mTypeId = ""
    /**
     * Uninitialized if the arguments are absent, and then the first read in initView throws.
     */
    private lateinit var mInfo: HomeItemInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mTypeId = it.getString("typeId") ?: ""
            // A missing "info" entry makes this non-null cast throw.
            mInfo = it.getSerializable("info") as HomeItemInfo
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_charting_child
    }

    override fun initView() {
        dataBinding.rvBody.layoutManager = LinearLayoutManager(requireContext())
        dataBinding.rvBody.removeAllAnimation()
        val mAdapter = ChartingChildAdapter()
        dataBinding.rvBody.adapter = mAdapter
        mAdapter.setList(mInfo.options)
        // The position indexes mInfo.options directly, which holds because the adapter was filled
        // from that same list.
        mAdapter.setOnItemClickListener { _, _, position ->
            Internals.internalStartActivity(
                requireActivity(),
                ChartingDetailsActivity::class.java,
                "input" to mInfo.options[position].input,
                "coin" to mInfo.options[position].coin,
                "id" to mInfo.options[position].id
            )
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(typeId: String, options: HomeItemInfo) =
            ChartingChildFragment().apply {
                // Fragment arguments survive recreation, so the typeId and info values come back
                // in onCreate after a restore.
                arguments = Bundle().apply {
                    putString("typeId", typeId)
                    putSerializable("info", options)
                }
            }

    }

}
