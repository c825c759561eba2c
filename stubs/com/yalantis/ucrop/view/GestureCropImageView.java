// Stand-in for uCrop (com.yalantis.ucrop, not served here): the image under the crop frame, moved with one finger and pinch-zoomed (always covering the frame), then cut to the frame and saved.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import androidx.appcompat.widget.AppCompatImageView;
import com.blankj.utilcode.util.UriUtils;
import com.yalantis.ucrop.callback.BitmapCropCallback;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * There is no double-tap zoom, no zoom ceiling and no spring-back here: the image is clamped to
 * cover the frame on every move and pinch, unlike uCrop, which lets it stray and animates it back
 * when the gesture ends.
 */
public class GestureCropImageView extends AppCompatImageView {
    private final Matrix matrix = new Matrix();
    private final RectF cropRect = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private Uri inputUri, outputUri;
    private int maxResultWidth, maxResultHeight;
    private boolean rotateEnabled = true;
    private float lastX, lastY;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                fit(false);
                return true;
            }
        });
    }

    /** Stored only: this stand-in never rotates the image. */
    public void setRotateEnabled(boolean enabled) {
        rotateEnabled = enabled;
    }

    public void setMaxResultImageSizeX(int width) {
        maxResultWidth = width;
    }

    public void setMaxResultImageSizeY(int height) {
        maxResultHeight = height;
    }

    /** Loads the image (kept, with its position, when it is the one already shown) and sets where the next crop is written. */
    public void setImageUri(Uri input, Uri output) {
        outputUri = output;
        if (input == null || (input.equals(inputUri) && bitmap != null)) return;
        // This decodes on the calling thread at full size and ignores EXIF orientation, unlike
        // uCrop, which loads in the background, samples the bitmap down and applies the
        // orientation.
        Bitmap loaded = null;
        try (InputStream in = getContext().getContentResolver().openInputStream(input)) {
            loaded = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            File file = UriUtils.uri2File(input);
            if (file != null) loaded = BitmapFactory.decodeFile(file.getPath());
        }
        if (loaded == null) return;
        inputUri = input;
        bitmap = loaded;
        setImageBitmap(loaded);
        fit(true);
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        fit(true);
    }

    /** With reset, fills the frame and centres the image in it; else only keeps the frame covered. */
    private void fit(boolean reset) {
        if (bitmap == null || cropRect.isEmpty()) return;
        float width = bitmap.getWidth(), height = bitmap.getHeight();
        float cover = Math.max(cropRect.width() / width, cropRect.height() / height);
        if (reset) {
            matrix.setScale(cover, cover);
            matrix.postTranslate(cropRect.centerX() - width * cover / 2, cropRect.centerY() - height * cover / 2);
        } else {
            float[] values = new float[9];
            matrix.getValues(values);
            if (values[Matrix.MSCALE_X] < cover) matrix.postScale(cover / values[Matrix.MSCALE_X], cover / values[Matrix.MSCALE_X], cropRect.centerX(), cropRect.centerY());
            RectF image = new RectF(0, 0, width, height);
            matrix.mapRect(image);
            float dx = image.left > cropRect.left ? cropRect.left - image.left : image.right < cropRect.right ? cropRect.right - image.right : 0;
            float dy = image.top > cropRect.top ? cropRect.top - image.top : image.bottom < cropRect.bottom ? cropRect.bottom - image.bottom : 0;
            matrix.postTranslate(dx, dy);
        }
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        int last = event.getPointerCount() - 1;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    fit(false);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                last = event.getActionIndex() == last ? last - 1 : last;
                break;
            default:
                break;
        }
        lastX = event.getX(last);
        lastY = event.getY(last);
        return true;
    }

    /** Cuts the part of the image inside the frame, scales it down to the max result size and writes it to the output Uri; the callback runs on the main thread. */
    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, BitmapCropCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Cutting and writing run on the calling thread and only the callback is posted, unlike
        // uCrop, which does this work in a background task.
        try {
            if (bitmap == null || cropRect.isEmpty() || outputUri == null) throw new IllegalStateException("No image to crop");
            Matrix inverse = new Matrix();
            matrix.invert(inverse);
            RectF source = new RectF(cropRect);
            inverse.mapRect(source);
            int left = Math.max(0, Math.round(source.left)), top = Math.max(0, Math.round(source.top));
            int width = Math.max(1, Math.min(Math.round(source.width()), bitmap.getWidth() - left));
            int height = Math.max(1, Math.min(Math.round(source.height()), bitmap.getHeight() - top));
            Bitmap result = Bitmap.createBitmap(bitmap, left, top, width, height);
            float scale = 1f;
            if (maxResultWidth > 0) scale = Math.min(scale, (float) maxResultWidth / width);
            if (maxResultHeight > 0) scale = Math.min(scale, (float) maxResultHeight / height);
            if (scale < 1f) result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
            Uri output = outputUri;
            try (OutputStream out = "file".equals(output.getScheme()) ? new FileOutputStream(output.getPath())
                    : getContext().getContentResolver().openOutputStream(output)) {
                result.compress(format, quality, out);
            }
            int resultWidth = result.getWidth(), resultHeight = result.getHeight();
            if (callback != null) main.post(() -> callback.onBitmapCropped(output, left, top, resultWidth, resultHeight));
        } catch (Exception e) {
            if (callback != null) main.post(() -> callback.onCropFailure(e));
        }
    }
}
