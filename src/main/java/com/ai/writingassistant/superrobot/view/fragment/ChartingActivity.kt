/*
 * Builds a two-page screen: a ViewPager holding a chart choice page and a history page, a
 * MagicIndicator whose CommonNavigator draws one custom title per page, and two tab layouts above
 * them. Three inputs can change the page: tapping a tab layout, tapping a navigator title, or
 * swiping. Each path ends at the ViewPager, and its page change listener records the index in
 * mClickPosition and repaints the tab backgrounds. The adapter must be set before currentItem, and
 * the navigator must be attached before ViewPagerHelper.bind links the indicator to the pager.
 */
package com.ai.writingassistant.superrobot.view.fragment

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.adpter.TabFragmentPagerAdapter
import com.ai.writingassistant.superrobot.databinding.FragmentChartingBinding
import com.ai.writingassistant.superrobot.utils.setTextColorRes
import com.ai.writingassistant.superrobot.view.BaseMainActivity
import com.ai.writingassistant.superrobot.viewmodel.fragmentvm.ChartingFragmentViewModel
import com.selvenor.ext.throttleClicks
import com.blankj.utilcode.util.AdaptScreenUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ColorUtils
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView

class ChartingActivity : BaseMainActivity<FragmentChartingBinding, ChartingFragmentViewModel>() {
   /**
    * Assigned in initView and used there again for the final scroll reset.
    */
   private lateinit var commonNavigator: CommonNavigator
    /**
     * Index of the shown page, 0 for suggestions and 1 for history; read by initView to choose the
     * starting page.
     */
    private var mClickPosition = 0
    /**
     * List order fixes page indexes, so it must match the titles in mDataList and the 0/1 cases in
     * the listeners.
     */
    private val fragmentList = ArrayList<Fragment>()


    override fun getLayoutId(): Int {
        return R.layout.fragment_charting
    }

    override fun initView() {
        // A tap moves the pager, tells the indicator directly and paints both tabs; for history
        // the values are 1, history gets tag_bg and white text, and suggestions gets app_main and
        // gray text.
        dataBinding.llSuggestions.throttleClicks {
            dataBinding.viewPager.currentItem = 0
            mClickPosition = 0
            dataBinding.magicIndicator.onPageSelected(0)
            dataBinding.llSuggestions.setBackgroundResource(R.drawable.tag_bg)
            dataBinding.llHistory.setBackgroundResource(R.color.app_main)
            dataBinding.tvSuggestions.setTextColorRes(R.color.white)
            dataBinding.tvHistory.setTextColorRes(R.color.color_808080)
        }

        dataBinding.llHistory.throttleClicks {
            dataBinding.viewPager.currentItem = 1
            mClickPosition = 1
            dataBinding.magicIndicator.onPageSelected(1)
            dataBinding.llHistory.setBackgroundResource(R.drawable.tag_bg)
            dataBinding.llSuggestions.setBackgroundResource(R.color.app_main)
            dataBinding.tvHistory.setTextColorRes(R.color.white)
            dataBinding.tvSuggestions.setTextColorRes(R.color.color_808080)
        }
        val mDataList: MutableList<String> = ArrayList()
        // Cleared so that a second initView call rebuilds two pages instead of growing the list to
        // four.
        fragmentList.clear()
        fragmentList.add(ChartChoiceFragment())
        fragmentList.add(HistoryChildFragment.newInstance(1))
        mDataList.add(StringUtils.getString(R.string.select_the_card_for_today))
        mDataList.add(StringUtils.getString(R.string.history))
        val pagerAdapter = TabFragmentPagerAdapter(supportFragmentManager, fragmentList)
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either page.
        dataBinding.viewPager.offscreenPageLimit = fragmentList.size
        dataBinding.viewPager.adapter = pagerAdapter
        dataBinding.viewPager.currentItem = mClickPosition
        commonNavigator = CommonNavigator(this)
        // Without adjust mode, titles keep their own width instead of sharing the bar evenly, so
        // leftPadding sets where the first one starts.
        commonNavigator.isAdjustMode = false
        commonNavigator.leftPadding = AdaptScreenUtils.pt2Px(20f)
        val commonNavigatorAdapter: CommonNavigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return mDataList.size
            }

            // Inflates a fresh tab_item_charting layout per index and labels it with the matching
            // mDataList entry.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val commonPagerTitleView = CommonPagerTitleView(context)
                val customLayout = LayoutInflater.from(context)
                    .inflate(R.layout.tab_item_charting, null)
                val ivBg = customLayout.findViewById<ImageView>(R.id.iv_bg)
                val titleText = customLayout.findViewById<TextView>(R.id.title_text)
                titleText.text = mDataList[index]
                commonPagerTitleView.setContentView(customLayout)
                commonPagerTitleView.onPagerTitleChangeListener =
                    object : CommonPagerTitleView.OnPagerTitleChangeListener {
                        // Both states keep bold 14pt text, so only the color and the layout's
                        // selected flag tell the active title apart.
                        override fun onSelected(index: Int, totalCount: Int) {
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14F)
                            titleText.setTextColorRes(R.color.white)
                            customLayout.isSelected = true
                        }

                        override fun onDeselected(index: Int, totalCount: Int) {
                            titleText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 14F)
                            titleText.setTextColorRes(R.color.color_808080)
                            customLayout.isSelected = false
                        }

                        // Left empty, so titles change style only when a page is fully selected,
                        // not during a swipe.
                        override fun onLeave(
                            index: Int,
                            totalCount: Int,
                            leavePercent: Float,
                            leftToRight: Boolean
                        ) {
                        }

                        override fun onEnter(
                            index: Int,
                            totalCount: Int,
                            enterPercent: Float,
                            leftToRight: Boolean
                        ) {
                        }
                    }
                // A title tap only moves the pager; the bound indicator and the page change
                // listener then update the rest.
                commonPagerTitleView.setOnClickListener {
                    dataBinding.viewPager.currentItem = index
                }
                return commonPagerTitleView
            }



            override fun getIndicator(context: Context): IPagerIndicator? {
                val navigatorIndicator = LinePagerIndicator(context)
                AdaptScreenUtils.pt2Px(3f)
                AdaptScreenUtils.pt2Px(9f)
                navigatorIndicator.lineHeight = AdaptScreenUtils.pt2Px(32f).toFloat()
                navigatorIndicator.lineWidth = AdaptScreenUtils.pt2Px(5f).toFloat()
                navigatorIndicator.mode = LinePagerIndicator.MODE_WRAP_CONTENT
                navigatorIndicator.roundRadius = AdaptScreenUtils.pt2Px(2f).toFloat()
                navigatorIndicator.setColors(
                    ColorUtils.getColor(R.color.color_56AAFF),
                    ColorUtils.getColor(R.color.color_B39DFF)
                )
                // The configured indicator is not used; no indicator is shown
                return null
            }

        }
        commonNavigator.adapter = commonNavigatorAdapter
        dataBinding.magicIndicator.navigator = commonNavigator
        // Forwards the pager's scroll and selection events to the indicator, so swipes move the
        // title highlight.
        ViewPagerHelper.bind(dataBinding.magicIndicator, dataBinding.viewPager)
        dataBinding.viewPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Swipes repaint only the tab backgrounds; text colors change only through the tab
            // click handlers. Positions other than 0 and 1 leave both tabs unchanged.
            override fun onPageSelected(position: Int) {
                mClickPosition = position
                when(position){
                    0->{
                        dataBinding.llSuggestions.setBackgroundResource(R.drawable.tag_bg)
                        dataBinding.llHistory.setBackgroundResource(R.color.app_main)
                    }

                    1->{
                        dataBinding.llHistory.setBackgroundResource(R.drawable.tag_bg)
                        dataBinding.llSuggestions.setBackgroundResource(R.color.app_main)
                    }
                }
            }
        })
       // Syncs the indicator, the navigator scroll and the pager to mClickPosition, so the screen
       // opens on one consistent page.
       dataBinding.magicIndicator.onPageSelected(mClickPosition)
       commonNavigator.scrollTo(0, 0)
       dataBinding.viewPager.setCurrentItem(mClickPosition)

    }


}
