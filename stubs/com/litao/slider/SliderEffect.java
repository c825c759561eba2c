// Stand-in for NiftySlider (com.litao.slider, not served here): a hook that may draw a slider's track itself and hears its value changes.
package com.litao.slider;

import android.graphics.Canvas;
import android.graphics.RectF;

public interface SliderEffect<T> {
    /** Draws the track and returns true, or returns false to keep the slider's own track. */
    default boolean onDrawTrack(T slider, Canvas canvas, RectF track, float thumbX) {
        return false;
    }

    default void onValueChanged(T slider, float value, boolean fromUser) {
    }
}
