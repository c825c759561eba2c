package com.ai.writingassistant.superrobot.view;

import android.graphics.ImageDecoder;
import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

/**
 * Test harness: Robolectric's legacy ImageDecoder has no nCreate(FileDescriptor, long, ...) of SDK 35, the one
 * ImageView.setImageURI reaches for a file or content Uri; this reads the file and decodes it as bytes.
 */
@Implements(value = ImageDecoder.class, isInAndroidSdk = false)
public class FileImageDecoderShadow extends ShadowImageDecoder {

    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation, ImageDecoder.Source src)
            throws IOException {
        InputStream in = new FileInputStream(fd);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        byte[] bytes = out.toByteArray();
        return nCreate(bytes, 0, bytes.length, preferAnimation, src);
    }
}
