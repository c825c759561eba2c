/*
 * Shows banner slides: each slide's image is loaded with Glide, a day/hour/minute/second countdown
 * appears when the slide's countdown is positive, and a tap opens a screen chosen from a JSON jump
 * description. Each countdown runs on a java.util.Timer kept on the slide's own data object. Every
 * tick lowers the count, writes it back into that data object so a later rebind resumes from the
 * current value, and posts the digit update to the UI thread. Holder creation and binding follow
 * the banner library's adapter contract, and getAllDatas returns the list being bound.
 */
package com.ai.writingassistant.superrobot.adpter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.model.main.ImageBannerJumpInfo
import com.ai.writingassistant.superrobot.model.main.ImageHeadBannerInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.ai.writingassistant.superrobot.utils.makeVisible
import com.ai.writingassistant.superrobot.utils.toAllLong
import com.ai.writingassistant.superrobot.utils.ThinkUtil
import com.ai.writingassistant.superrobot.view.ActiveMainActivity
import com.ai.writingassistant.superrobot.view.ActiveResultRankingActivity
import com.ai.writingassistant.superrobot.view.JoinActiveImageActivity
import com.ai.writingassistant.superrobot.view.RankingMainActivity
import com.selvenor.data.protocol.MessageEvent
import com.selvenor.ext.throttleClicks
import com.selvenor.utils.EventBusUtil
import com.selvenor.utils.Internals
import com.selvenor.utils.TimeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

import java.util.Timer
import java.util.TimerTask

import com.bumptech.glide.request.RequestOptions

import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.target.SimpleTarget

/**
 * The context is used both for Glide requests and for starting activities, so it must be one that
 * can launch activities.
 */
class NowActiveBannerAdapter(val context: Context,mDatas: List<ImageHeadBannerInfo>) : BannerAdapter<ImageHeadBannerInfo,RecyclerView.ViewHolder>(mDatas) {

    /**
     * Caches the slide's views; each time unit is split over two TextViews, one digit each.
     */
    class FullImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        var ivImage: ImageView = view.findViewById(R.id.iv_image)
        var llTime: LinearLayout = view.findViewById(R.id.ll_top_time)
        var tvDay1: TextView = view.findViewById(R.id.tv_day1)
        var tvDay2: TextView = view.findViewById(R.id.tv_day2)
        var tvHour1: TextView = view.findViewById(R.id.tv_hour1)
        var tvHour2: TextView = view.findViewById(R.id.tv_hour2)
        var tvMin1: TextView = view.findViewById(R.id.tv_min1)
        var tvMin2: TextView = view.findViewById(R.id.tv_min2)
        var tvSec1: TextView = view.findViewById(R.id.tv_sec1)
        var tvSec2: TextView = view.findViewById(R.id.tv_sec2)
    }
    /**
     * The parent is force-unwrapped, so a null parent throws here.
     */
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val view = BannerUtils.getView(parent!!, R.layout.item_now_avtive_banner)
        return FullImageHolder(view)
    }

    override fun onBindView(holder: RecyclerView.ViewHolder?, data: ImageHeadBannerInfo?, position: Int, size: Int) {
        var holder:FullImageHolder = holder as FullImageHolder
        // The image is loaded as a bitmap into a SimpleTarget, so the bitmap, scale type and
        // background are set only once loading finishes; the placeholder shows until then.
        Glide.with(context).asBitmap()
            .load(mDatas[position].img)
            .apply(RequestOptions().placeholder(R.mipmap.aiw_huodongbeijing).dontAnimate())
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    holder.ivImage.setImageBitmap(resource)
                    holder.ivImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    holder.ivImage.setBackgroundResource(R.mipmap.aiw_necessary)
                }
            })
        // The count is in seconds, since the timer below takes one off per 1000 ms tick.
        if (mDatas[position].countdown.toAllLong()>0){
            holder.llTime.makeVisible()
            // The result is read as four two-character strings: index 0 for days, 1 for hours, 2
            // for minutes and 3 for seconds; an entry "07" puts 0 in the first view and 7 in the
            // second.
            var list = TimeUtils.secondChangeTime(mDatas[position].countdown.toAllLong())
            holder.tvDay1.text = list[0].substring(0,1)
            holder.tvDay2.text = list[0].substring(1,2)
            holder.tvHour1.text = list[1].substring(0,1)
            holder.tvHour2.text = list[1].substring(1,2)
            holder.tvMin1.text = list[2].substring(0,1)
            holder.tvMin2.text = list[2].substring(1,2)
            holder.tvSec1.text = list[3].substring(0,1)
            holder.tvSec2.text = list[3].substring(1,2)
            // One timer per slide: a rebind stops the slide's earlier one.
            mDatas[position].timer.cancel()
            var timer = Timer()
            mDatas[position].timer = timer
            // Local copy that the timer task changes on each tick; the slide's stored string is
            // refreshed from it.
            var times = mDatas[position].countdown.toAllLong()
            // The first tick comes after one second and then one every second, on the Timer's own
            // thread, so view updates must be posted to the UI thread.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    times -= 1
                    // Storing the remaining seconds back on the slide lets a rebind start its new
                    // timer from the current value instead of the original one.
                    mDatas[position].countdown = times.toString()
                    // update the countdown digits on the UI thread, unless the holder shows
                    // another slide by now
                    ThreadUtils.runOnUiThread {
                        // Reference comparison: the update is dropped unless this holder is still
                        // tagged with this exact slide object.
                        if (holder.itemView.getTag(R.id.banner_data_key) !== mDatas[position]) return@runOnUiThread
                        var list = TimeUtils.secondChangeTime(times)
                        holder.tvDay1.text = list[0].substring(0,1)
                        holder.tvDay2.text = list[0].substring(1,2)
                        holder.tvHour1.text = list[1].substring(0,1)
                        holder.tvHour2.text = list[1].substring(1,2)
                        holder.tvMin1.text = list[2].substring(0,1)
                        holder.tvMin2.text = list[2].substring(1,2)
                        holder.tvSec1.text = list[3].substring(0,1)
                        holder.tvSec2.text = list[3].substring(1,2)
                    }
                    // The timer stops on the tick that reaches zero; starting from 3, the ticks
                    // show 2, 1 and 0 and then cancel.
                    if (times <=0){
                        timer.cancel()
                    }
                }
            },1000,1000)
        }else{
            // A zero or negative countdown hides the time row and starts no timer.
            holder.llTime.makeGone()
        }
        holder.ivImage.throttleClicks {
            // android_url holds a JSON jump description whose page field picks the destination; an
            // empty or unreadable one does nothing.
            var jump = try {
                Gson().fromJson(mDatas[position].android_url,ImageBannerJumpInfo::class.java)
            } catch (e: JsonSyntaxException) {
                null
            } ?: return@throttleClicks
            // Known page names are handled here, and each branch returns, so the class-name lookup
            // below runs only for other names.
            when(jump.page){
                 "SetRoleActivity"->{
                     EventBusUtil.sendEvent(MessageEvent("gotoRoleChart"))
                     return@throttleClicks
                 }
                "AIWAppRankingVC"->{
                    ThinkUtil.postThink("android_artszone_ranking")
                    Internals.internalStartActivity(context, RankingMainActivity::class.java, arrayOf())
                    return@throttleClicks
                }
                "AIWActivityRankingVC"->{
                    // The jump's query is passed to the next screen as a "query" extra.
                    Internals.internalStartActivity(context, ActiveResultRankingActivity::class.java, arrayOf("query" to jump.query))
                    return@throttleClicks
                }
                "AIWActivityVoteListVC"->{
                    Internals.internalStartActivity(context, JoinActiveImageActivity::class.java, arrayOf("query" to jump.query))
                    return@throttleClicks
                }
                "AIWActivityVC"->{
                    // Records an event carrying the jump's name before the contest screen opens.
                    ThinkUtil.postThink("android_artszone_contest","android_which_name" to jump.name)
                    Internals.internalStartActivity(context, ActiveMainActivity::class.java, arrayOf("query" to jump.query))
                    return@throttleClicks
                }
            }
            if (jump.page=="SetRoleActivity"){
                ThinkUtil.postThink("android_hp_notify_roleplay")
            }
            // any other page is resolved by its activity class name
            // A page that is no activity of the view package opens nothing.
            var cls = try {
                // The page must be the simple class name of a class in the view package.
                Class.forName("com.ai.writingassistant.superrobot.view."+jump.page)
            } catch (e: ClassNotFoundException) {
                return@throttleClicks
            }
            var intent = Intent(context,cls)
            // Uses the same "query" extra key as the named branches above.
            intent.putExtra("query",jump.query)
            try {
                // An ActivityNotFoundException, as with a class that no manifest entry declares,
                // is swallowed, so the tap does nothing.
                context.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
            }
        }
    }

    /**
     * Returns the list the adapter binds, including the countdown values and timers written onto
     * its items.
     */
    fun getAllDatas():List<ImageHeadBannerInfo>{
        return mDatas
    }
}
