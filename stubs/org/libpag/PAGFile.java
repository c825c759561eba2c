// Stand-in for libpag (org.libpag, a native renderer Robolectric cannot load): an animation file; it renders nothing but keeps its text layers.
package org.libpag;

import android.content.res.AssetManager;
import java.util.HashMap;
import java.util.Map;

public class PAGFile {
    private final String path;
    private final Map<Integer, PAGText> texts = new HashMap<>();

    private PAGFile(String path) {
        this.path = path;
    }

    /** Never null, so callers go on as with a loaded file. */
    public static PAGFile Load(AssetManager manager, String path) {
        return new PAGFile(path);
    }

    public PAGText getTextData(int index) {
        PAGText text = new PAGText();
        PAGText stored = texts.get(index);
        if (stored != null) {
            text.text = stored.text;
            text.fontFamily = stored.fontFamily;
            text.fontStyle = stored.fontStyle;
        }
        return text;
    }

    public void replaceText(int index, PAGText text) {
        texts.put(index, text);
    }
}
