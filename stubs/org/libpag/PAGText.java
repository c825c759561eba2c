// Stand-in for libpag (org.libpag, a native renderer Robolectric cannot load): a text layer's content and font.
package org.libpag;

public class PAGText {
    public String text = "";
    public String fontFamily = "";
    public String fontStyle = "";
}
