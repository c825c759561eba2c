// Stand-in for libpag (org.libpag, a native renderer Robolectric cannot load): an animation file; it keeps its text layers, and where the asset holds a still image (a PNG placeholder of missing art) it keeps that image for PAGView to show; a missing asset shows nothing.
package org.libpag;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class PAGFile {
    private final String path;
    private final Map<Integer, PAGText> texts = new HashMap<>();
    /** The asset's still image, or null (no such asset, or not an image). */
    final Bitmap still;

    private PAGFile(String path, Bitmap still) {
        this.path = path;
        this.still = still;
    }

    /** Never null, so callers go on as with a loaded file. */
    public static PAGFile Load(AssetManager manager, String path) {
        Bitmap still = null;
        if (manager != null) {
            try (InputStream in = manager.open(path)) {
                still = BitmapFactory.decodeStream(in);
            } catch (IOException missing) {
                // no such asset: nothing to show
            }
        }
        return new PAGFile(path, still);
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
