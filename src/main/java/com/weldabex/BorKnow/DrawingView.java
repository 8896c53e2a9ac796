package com.weldabex.BorKnow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.MotionEvent;
import android.view.View;

/**
 * Tracing surface laid over the stencil. A finger stroke (down, move, up) is drawn onto the view's
 * own bitmap with the pen, or, after erase_canvas(), clears what it passes over.
 */
public class DrawingView extends View {
    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paint = pen;
    private final Path path = new Path();
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    public DrawingView(Context context) {
        super(context);
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeJoin(Paint.Join.ROUND);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeWidth(24f);
        eraser.set(pen);
        eraser.setStrokeWidth(48f);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        // The pen's stroke in progress is shown on top until the finger lifts.
        if (paint == pen) {
            canvas.drawPath(path, pen);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                // The eraser works on the bitmap at once, so the cleared trail shows as it moves.
                if (paint == eraser && bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, eraser);
                }
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (bitmapCanvas != null) {
                    bitmapCanvas.drawPath(path, paint);
                }
                path.reset();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    /** Back to the pen. */
    public void redraw() {
        paint = pen;
    }

    /** Strokes from now on erase. */
    public void erase_canvas() {
        paint = eraser;
    }

    /** Wipes the drawing and returns to the pen. */
    public void clear() {
        path.reset();
        if (bitmap != null) {
            bitmap.eraseColor(Color.TRANSPARENT);
        }
        paint = pen;
        invalidate();
    }
}
