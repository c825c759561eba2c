/*
 * Plays one PAG animation per list row in a chain, moving through the window
 * startPosition..endPosition and looping back to its start after a pause. convert loads each row's
 * animation and stores its view and play icon in mAllPagViews at the row's position. playPag
 * attaches a fresh listener to one view and starts it, and that listener's end callback starts the
 * next position. Taps, range changes and cancel callbacks coordinate through the shared flags
 * isClick, isCancel, isPlaying and isStop. playPag, replay and setStartAndEnd index mAllPagViews
 * by position, so they rely on convert having bound that row first.
 */
package com.ai.writingassistant.superrobot.adpter

import android.os.Handler
import com.ai.writingassistant.superrobot.R
import com.ai.writingassistant.superrobot.databinding.ItemArtLabFragmentBinding
import com.ai.writingassistant.superrobot.model.MirrorConfigInfo
import com.ai.writingassistant.superrobot.model.main.ArtLabPlayInfo
import com.ai.writingassistant.superrobot.utils.makeGone
import com.selvenor.ext.throttleClicks
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import org.libpag.PAGFile
import org.libpag.PAGView

class ArtLabFragmentAdapter :
    BaseListAdapter<MirrorConfigInfo.ConfigStyleBean, ItemArtLabFragmentBinding>(R.layout.item_art_lab_fragment) {

    private var listener: PAGView.PAGViewListener? = null
    var isClick: Boolean = false
    var isCancel: Boolean = false
    var isPlaying: Boolean = false
    /**
     * Each row's ID is its position, so IDs stay the same while the list is unchanged.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()//关键，返回item的id
    }

    /**
     * Indexed by adapter position: convert replaces an entry when a row is bound again and appends
     * on first binding.
     */
    var mAllPagViews: MutableList<ArtLabPlayInfo> = mutableListOf()
    /**
     * Inclusive bounds of the window the chain plays through, set by setStartAndEnd.
     */
    var startPosition: Int = 0
    var endPosition: Int = 0
    /**
     * Position that is playing or plays next; replay resumes here.
     */
    var playingPosition: Int = 0
    /**
     * Set when the playing row is tapped to stop it, so setStartAndEnd will not restart the chain;
     * cleared by setList and by taps that start playback.
     */
    var isStop:Boolean = false
    fun playPag(position: Int) {
        if (mAllPagViews.size <= 0) return
        // The previous listener is detached before it is replaced: a cancel that did not come
        // from a tap leaves it on its view, and it would fire again when that view plays.
        mAllPagViews.forEach {
            it.pagView.removeListener(listener)
        }
        listener = object : PAGView.PAGViewListener {
            override fun onAnimationStart(view: PAGView?) {
            }

            override fun onAnimationEnd(view: PAGView?) {
                // isCancel comes from a cancel that was not a tap, and the chain then halts here
                // until replay or a tap clears it.
                if(isCancel){
                    return;
                }
                view?.stop()
                view?.removeListener(this)
                isClick = false
                (position + 1).apply {
                    mAllPagViews[position].ivPlay.setImageResource(R.drawable.ic_art_lab_play)
                    if (startPosition <= position + 1 && position + 1 <= endPosition) {
                        playingPosition = position + 1
                        playPag(position + 1)
                        isPlaying = false
                    } else {
                        playingPosition = startPosition

                        // After the last item in range, restart from the first one unless playback was resumed meanwhile
                        // (a play started during the wait sets isPlaying again)
                        isPlaying = false
                        Handler().postDelayed({
                            if (!isPlaying) {
                                playPag(startPosition)
                                playingPosition = startPosition

                            } else {
                                isPlaying = false
                        }
                    }, 3000)

                    }
                }

            }

            override fun onAnimationCancel(view: PAGView?) {
                // A tap or a range change stops the old view on purpose, so the cancel only
                // detaches this listener and does not block the chain.
                if (isClick) {
                    view?.removeListener(this)
                    isClick = false
                }else{
                    isCancel=true
                }
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }

        }
        // The listener is attached before play() so the end of this run reaches it.
        mAllPagViews[position].pagView.addListener(listener)
        isPlaying = true
        mAllPagViews[position].pagView.play()
        mAllPagViews[position].ivPlay.setImageResource(R.drawable.ic_pause)
    }
    fun replay(){
        isCancel = false
        playPag(playingPosition)
    }

    /**
     * Entries are dropped because convert re-registers every row as the new list binds.
     */
    override fun setList(list: Collection<MirrorConfigInfo.ConfigStyleBean>?) {
        mAllPagViews.clear()
        super.setList(list)
        isStop =false
    }

    fun setStartAndEnd(start: Int, end: Int) {
        startPosition = start
        endPosition = end
        if (mAllPagViews.isEmpty()||isStop) {
            return
        }
        // If the current position is still inside the new window, the chain continues untouched.
        if (start <= playingPosition && playingPosition <= end) {

        } else {
            // Marked as a tap's stop, so the cancel does not block the chain
            isClick = true
            // The old view is stopped and rewound to its first frame before the chain restarts at
            // the new start.
            mAllPagViews[playingPosition].pagView.stop()
            mAllPagViews[playingPosition].pagView.progress = 0.0
            mAllPagViews[playingPosition].ivPlay.setImageResource(R.drawable.ic_art_lab_play)
            playPag(start)
        }
    }

    override fun convert(holder: BaseDataBindingHolder<ItemArtLabFragmentBinding>, item: MirrorConfigInfo.ConfigStyleBean) {
        super.convert(holder, item)
        holder.dataBinding?.apply {
            // The asset is chosen by position; positions past 3 reuse the first asset.
            val pagFile = PAGFile.Load(context.assets, when (getItemPosition(item)) {
                0 -> "migic_mirror_bmp.pag"
                1 -> "header_change_bmp.pag"
                2 -> "line_to_art_bmp.pag"
                3 -> "redraw_to_art_bmp.pag"
                else -> {
                    "migic_mirror_bmp.pag"
                }
            })
            // A single run lets each animation end, and onAnimationEnd drives the chain.
            pagView.setRepeatCount(1)
            pagView.setComposition(pagFile)
            ivBg.makeGone()
            val pagPlayInfo = ArtLabPlayInfo(pagView, ivPlay, getItemPosition(item))
            // Example with size 4: binding position 2 again replaces index 2, and a first binding
            // of position 4 appends at index 4. Appending lands at the right index only when rows
            // are first bound in position order.
            if (mAllPagViews.size >= getItemPosition(item) + 1) {
                mAllPagViews.removeAt(getItemPosition(item))
                mAllPagViews.add(getItemPosition(item), pagPlayInfo)
            } else {
                mAllPagViews.add(pagPlayInfo)
            }

            rlPlay.throttleClicks {
                isCancel=false
                // Tapping another row stops and rewinds the current one, then plays the tapped
                // row.
                if (playingPosition != getItemPosition(item)) {
                    isClick = true
                    if (mAllPagViews[playingPosition].pagView.isPlaying) {
                        mAllPagViews[playingPosition].ivPlay.setImageResource(R.drawable.ic_art_lab_play)
                        mAllPagViews[playingPosition].pagView.stop()
                        mAllPagViews[playingPosition].pagView.progress = 0.0
                    }
                    playingPosition = getItemPosition(item)
                    isStop=false
                    playPag(getItemPosition(item))

                } else {
                    // Tapping the current row toggles it: a playing view is stopped and marked
                    // isStop, a stopped one restarts.
                    isClick = false
                    if (mAllPagViews[playingPosition].pagView.isPlaying) {
                        mAllPagViews[playingPosition].ivPlay.setImageResource(R.drawable.ic_art_lab_play)
                        mAllPagViews[playingPosition].pagView.stop()
                        mAllPagViews[playingPosition].pagView.progress = 0.0
                        isStop = true
                    } else {
                        playingPosition = getItemPosition(item)
                        isStop = false
                        playPag(getItemPosition(item))

                    }
                }
            }

        }

    }
}
