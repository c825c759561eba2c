// Stand-in for libpag (org.libpag, a native renderer Robolectric cannot load): a registered font, named after its file.
package org.libpag;

import android.content.res.AssetManager;

public class PAGFont {
    public String fontFamily = "";
    public String fontStyle = "";

    public static PAGFont RegisterFont(AssetManager manager, String fileName) {
        PAGFont font = new PAGFont();
        String name = fileName == null ? "" : fileName.replaceFirst("\\.[^.]*$", "");
        font.fontFamily = name;
        font.fontStyle = "Regular";
        return font;
    }
}
