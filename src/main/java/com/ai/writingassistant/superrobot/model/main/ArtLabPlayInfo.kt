package com.ai.writingassistant.superrobot.model.main

import android.widget.ImageView
import org.libpag.PAGView

/**
 * A playing animation of the Art Lab list: its view, the play button over it and the row.
 */
class ArtLabPlayInfo(var pagView: PAGView, var ivPlay: ImageView, var position: Int)
