/*
 * Stand-in for the ScratchView library, which no registry serves here: a working scratch card. A
 * cover is drawn over the views beneath it and erased where the finger moves; once half of it is
 * scratched away the card counts as revealed.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {
    private static final int COVER_COLOR = 0xFFB0BEC5;
    private static final float REVEAL_SHARE = 0.5f;

    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** The scratched share is counted in square cells of this side, in pixels. */
    private final int cell;
    private Bitmap cover;
    private Canvas coverCanvas;
    private boolean[] scratched;
    private int columns, scratchedCount;
    private float lastX, lastY;
    private boolean revealed;
    private IRevealListener listener;

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        cell = Math.max(1, Math.round(8 * density));
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(4 * cell);
    }

    public void setRevealListener(IRevealListener listener) {
        this.listener = listener;
    }

    public boolean isRevealed() {
        return revealed;
    }

    /** Clears the whole cover. */
    public void reveal() {
        revealed = true;
        if (cover != null) {
            cover.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    /** Draws the whole cover again, for the next card. */
    public void mask() {
        revealed = false;
        if (cover != null) {
            cover.eraseColor(COVER_COLOR);
            columns = (cover.getWidth() + cell - 1) / cell;
            scratched = new boolean[columns * ((cover.getHeight() + cell - 1) / cell)];
            scratchedCount = 0;
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            coverCanvas = new Canvas(cover);
            boolean wasRevealed = revealed;
            mask();
            if (wasRevealed) {
                reveal();
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (revealed || cover == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                path.reset();
                path.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(x, y);
                coverCanvas.drawPath(path, erasePaint);
                markScratched(lastX, lastY, x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float share = (float) scratchedCount / scratched.length;
                if (listener != null) {
                    listener.onRevealPercentChangedListener(this, share);
                }
                if (share >= REVEAL_SHARE && !revealed) {
                    revealed = true;
                    if (listener != null) {
                        listener.onRevealed(this);
                    }
                }
                break;
            default:
                return false;
        }
        lastX = x;
        lastY = y;
        return true;
    }

    /** Marks the cells within the stroke's reach of the segment from (x0, y0) to (x1, y1). */
    private void markScratched(float x0, float y0, float x1, float y1) {
        float radius = erasePaint.getStrokeWidth() / 2;
        int steps = (int) Math.ceil(Math.hypot(x1 - x0, y1 - y0) / cell) + 1;
        int rows = scratched.length / columns;
        for (int s = 0; s <= steps; s++) {
            float px = x0 + (x1 - x0) * s / steps, py = y0 + (y1 - y0) * s / steps;
            for (int row = Math.max(0, (int) ((py - radius) / cell)); row < rows && row * cell <= py + radius; row++) {
                for (int col = Math.max(0, (int) ((px - radius) / cell)); col < columns && col * cell <= px + radius; col++) {
                    int index = row * columns + col;
                    if (!scratched[index] && Math.hypot(col * cell + cell / 2f - px, row * cell + cell / 2f - py) <= radius) {
                        scratched[index] = true;
                        scratchedCount++;
                    }
                }
            }
        }
    }

    public interface IRevealListener {
        void onRevealed(ScratchView scratchView);

        void onRevealPercentChangedListener(ScratchView scratchView, float percent);
    }
}
