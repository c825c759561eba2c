package com.ai.writingassistant.superrobot.model

object ImageTypeUtils {

    /**
     * Only the tools that take a prompt (1 text-to-image, 3 line art, 4 redraw) have one to show;
     * the others (mirror, HD, face fix, face change, art-image HD) hide the prompt area.
     */
    fun isHidePrompts(type: Int): Boolean = type != 1 && type != 3 && type != 4
}
