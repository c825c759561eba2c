/*
 * Shows a paged list of token bill entries for one list type, taken from the fragment arguments.
 * Each request passes the type and a cursor id to the view model: 0 for the first page, otherwise
 * the id of the last shown item. One observer handles every response. The mIsRefresh flag, set
 * before each request, tells it whether to replace or append the rows and which loading indicator
 * to finish. Event-bus messages reload the first page, and tapping a row opens the profile detail
 * screen for that row's art zone.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.TokenBillChildAdapter
import com.ai.writingassistant.superrobot.data.DataCache
import com.ai.writingassistant.superrobot.databinding.FragmentTokenBillChildBinding
import com.ai.writingassistant.superrobot.model.main.TokenBillInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.removeAllAnimation
import com.ai.writingassistant.superrobot.view.ProfileDetailListActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.TokenBillChildFragmentViewModel
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.utils.Internals
import com.scwang.smart.refresh.footer.ClassicsFooter
import org.libpag.PAGFile

/**
 *  代币 列表数据
 */
class TokenBillChildFragment : BaseMainFragment<FragmentTokenBillChildBinding, TokenBillChildFragmentViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_token_bill_child
    }

    /**
     * Read from the "type" argument in onCreate, which runs before initView. It goes to the
     * adapter and, as a string, to every request.
     */
    private var type: Int = 0
    /**
     * Paging cursor sent with each request: 0 asks for the first page, a non-zero value asks for
     * the rows after that item id.
     */
    private var mId: Int=0;

    /**
     * Shared by the request triggers and the observer. It must be set before each request so the
     * matching response is merged correctly.
     */
    private var mIsRefresh: Boolean = true
    private lateinit var mAdapter: TokenBillChildAdapter


    override fun initView() {
        var binding: FragmentTokenBillChildBinding = getDataBinding()
        binding.c.b.setImageResource(R.drawable.db_back)
        val file = PAGFile.Load(requireActivity().assets, "refresh_pag.pag")
        binding.d.setComposition(file)
        binding.d.setRepeatCount(0)
        binding.d.play()

        binding.f.setLayoutManager(LinearLayoutManager(requireContext()))
        removeAllAnimation(binding.f)

        mAdapter = TokenBillChildAdapter()
        mAdapter.type = type
        // The row's art_zone_id goes to the profile detail screen together with the cached user
        // info and fixed flags.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            context?.let {
                var item: TokenBillInfo = mAdapter.getItem(position)
                Internals.internalStartActivity(
                    it,
                    ProfileDetailListActivity::class.java,
                    arrayOf(
                        Pair("UserInfo", DataCache.cacheUserInfo.value),
                        Pair("fromMine", true),
                        Pair("isHasPostsList", false),
                        Pair("position", 0),
                        Pair("ArtZoneId", item.art_zone_id),
                    )
                )
            }
        }
        binding.f.adapter = mAdapter

        binding.e.setRefreshFooter(ClassicsFooter(requireContext()))
        binding.e.setOnRefreshListener {
            mIsRefresh = true
            mId = 0
            viewModel.getTokenBillList(type.toString(),mId.toString())
        }
        binding.e.setOnLoadMoreListener {
            mIsRefresh = false
            // The next page starts after the last loaded row. If the last row has id 57, the
            // request is sent with "57". This line needs at least one row in the adapter.
            mId =  mAdapter.getItem(mAdapter.getItemCount() - 1).id

            viewModel.getTokenBillList(type.toString(),mId.toString())
        }

        // The first load uses the field defaults (mIsRefresh true, mId 0), so its response
        // replaces the list.
        viewModel.getTokenBillList(type.toString(),mId.toString())
        viewModel.tokenBillList.observe(requireActivity(), Observer {
            it?.let {
                // A null or empty response leaves the rows unchanged, but the code below still
                // sets visibility and ends the loading state.
                if (it.isNotEmpty())
                    if (mIsRefresh) {
                        mAdapter.setNewInstance(it)
                    } else {
                        mAdapter.addData(it)
                    }
            }
            // With zero rows, the list is hidden and binding.b is shown instead.
            if (mAdapter.getItemCount() > 0) {
                makeVisible(binding.f)
                makeGone(binding.b)
            } else {
                makeGone(binding.f)
                makeVisible(binding.b)
            }
            // Stops whichever indicator the current request started.
            if (mIsRefresh) {
                binding.e.finishRefresh()
            } else {
                binding.e.finishLoadMore()
            }
            if (viewModel.hasMore)
                // Receives the negation of hasMore.
                binding.e.setNoMoreData(false)
            else
                binding.e.setNoMoreData(true)


        })


    }

    companion object {

        /**
         * Storing type in the arguments Bundle lets onCreate restore it if the fragment is
         * recreated.
         */
        @JvmStatic
        fun newInstance(type: Int) =
            TokenBillChildFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, type stays 0.
        arguments?.let {
            type = it.getInt("type")
        }
    }

    override fun isRegisterEventBus(): Boolean {
        return true
    }

    override fun <T> receiveEvent(event: MessageEvent<T>) {
        super.receiveEvent(event)
        // Each event reloads only its own list from the first page: "FirstPayForDownload" for type
        // 1 and "unLockZone" for type 0. Other codes are ignored.
        when (event.code) {
            "FirstPayForDownload" -> {
                if (type == 1) {
                    mIsRefresh = true
                    mId = 0
                    viewModel.getTokenBillList(type.toString(),mId.toString())
                }
            }
            "unLockZone" -> {
                //解锁成功
                if (type == 0) {
                    mIsRefresh = true
                    mId = 0
                    viewModel.getTokenBillList(type.toString(),mId.toString())
                }
            }
            else -> {
            }
        }
    }

}
