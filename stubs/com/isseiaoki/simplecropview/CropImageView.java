/* Stand-in for SimpleCropView (not served by any registry here): written from this app's callers; an
 * ImageView whose crop frame is the largest rectangle of the mode's ratio centred in the image, scaled by
 * the initial frame scale, outlined over the image and cut out by getCroppedBitmap(). */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CropImageView extends ImageView {

    public enum CropMode { FIT_IMAGE, SQUARE, CUSTOM }

    public enum HandleShowMode { SHOW_ALWAYS, NOT_SHOW, SHOW_ON_TOUCH }

    private Bitmap source;
    private CropMode cropMode = CropMode.FIT_IMAGE;
    private int customRatioX = 1;
    private int customRatioY = 1;
    private float initialFrameScale = 1f;
    private boolean cropEnabled = true;
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        source = bm;
        super.setImageBitmap(bm);
    }

    public void setInitialFrameScale(float scale) {
        initialFrameScale = Math.max(0.01f, Math.min(1f, scale));
        invalidate();
    }

    /** Accepted; the stand-in draws no handles. */
    public void setHandleShowMode(HandleShowMode mode) {
    }

    /** Accepted; the stand-in frame is not resizable, so it has no minimum to keep. */
    public void setMinFrameSizeInDp(int minDp) {
    }

    public void setCropMode(CropMode mode) {
        cropMode = mode;
        invalidate();
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
        invalidate();
    }

    public void setCustomRatio(int ratioX, int ratioY) {
        customRatioX = ratioX;
        customRatioY = ratioY;
        setCropMode(CropMode.CUSTOM);
    }

    /**
     * Always the fixed centred frame here; the real view crops the frame as the user has moved or
     * resized it.
     */
    public Bitmap getCroppedBitmap() {
        if (source == null) return null;
        Rect frame = frameInImage(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, frame.left, frame.top, frame.width(), frame.height());
    }

    /** The frame in image pixels: the mode's ratio, as large as fits, centred, scaled. */
    private Rect frameInImage(int w, int h) {
        float rx = w;
        float ry = h;
        if (cropMode == CropMode.SQUARE) {
            rx = 1;
            ry = 1;
        } else if (cropMode == CropMode.CUSTOM && customRatioX > 0 && customRatioY > 0) {
            rx = customRatioX;
            ry = customRatioY;
        }
        float fw = w;
        float fh = w * ry / rx;
        if (fh > h) {
            fh = h;
            fw = h * rx / ry;
        }
        int cw = Math.max(1, Math.min(w, Math.round(fw * initialFrameScale)));
        int ch = Math.max(1, Math.min(h, Math.round(fh * initialFrameScale)));
        int left = (w - cw) / 2;
        int top = (h - ch) / 2;
        return new Rect(left, top, left + cw, top + ch);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only an outline here; the real view also dims the image outside the frame.
        super.onDraw(canvas);
        Drawable drawable = getDrawable();
        if (source == null || drawable == null || !cropEnabled) return;
        RectF frame = new RectF(frameInImage(source.getWidth(), source.getHeight()));
        // Image pixels to drawable units (equal unless densities differ), then through the image matrix.
        frame.left *= (float) drawable.getIntrinsicWidth() / source.getWidth();
        frame.right *= (float) drawable.getIntrinsicWidth() / source.getWidth();
        frame.top *= (float) drawable.getIntrinsicHeight() / source.getHeight();
        frame.bottom *= (float) drawable.getIntrinsicHeight() / source.getHeight();
        getImageMatrix().mapRect(frame);
        frame.offset(getPaddingLeft(), getPaddingTop());
        canvas.drawRect(frame, framePaint);
    }
}
