// Stand-in for the scratch-card library view (not served by any registry):
// a grey cover that the finger erases; reports once when about half of it is cleared.
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    public interface IRevealListener {
        void onRevealed(ScratchView view);
    }

    private static final int DEFAULT_SIZE = 300;
    private static final int COVER_COLOR = 0xFF9E9E9E;
    private static final float BRUSH_WIDTH = 40f;
    private static final int GRID = 20;
    private static final float REVEAL_FRACTION = 0.5f;

    public Canvas canvas;
    public Paint bitmapPaint;
    public float revealedFraction;
    public Bitmap coverBitmap;

    private Bitmap surface;
    private final Paint erasePaint;
    private final boolean[][] cells = new boolean[GRID][GRID];
    private int markedCells;
    private boolean told;
    private IRevealListener listener;
    private float lastX;
    private float lastY;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        erasePaint.setStrokeWidth(BRUSH_WIDTH);
        createBitmaps(DEFAULT_SIZE, DEFAULT_SIZE);
    }

    private void createBitmaps(int width, int height) {
        coverBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        coverBitmap.eraseColor(COVER_COLOR);
        surface = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(surface);
        canvas.drawBitmap(coverBitmap, 0f, 0f, bitmapPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            createBitmaps(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(surface, 0f, 0f, null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                canvas.drawPoint(x, y, erasePaint);
                markSegment(x, y, x, y);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                canvas.drawLine(lastX, lastY, x, y, erasePaint);
                markSegment(lastX, lastY, x, y);
                lastX = x;
                lastY = y;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    private void markSegment(float x0, float y0, float x1, float y1) {
        float radius = BRUSH_WIDTH / 2f;
        float length = (float) Math.hypot(x1 - x0, y1 - y0);
        int steps = Math.max(1, (int) Math.ceil(length / (radius / 2f)));
        for (int s = 0; s <= steps; s++) {
            float t = s / (float) steps;
            markPoint(x0 + (x1 - x0) * t, y0 + (y1 - y0) * t, radius);
        }
        revealedFraction = markedCells / (float) (GRID * GRID);
        if (revealedFraction >= REVEAL_FRACTION && !told) {
            told = true;
            if (listener != null) {
                listener.onRevealed(this);
            }
        }
    }

    private void markPoint(float x, float y, float radius) {
        int width = getWidth() > 0 ? getWidth() : surface.getWidth();
        int height = getHeight() > 0 ? getHeight() : surface.getHeight();
        float cellW = width / (float) GRID;
        float cellH = height / (float) GRID;
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                if (cells[row][col]) {
                    continue;
                }
                // nearest point of the cell to the brush centre
                float nx = Math.max(col * cellW, Math.min(x, (col + 1) * cellW));
                float ny = Math.max(row * cellH, Math.min(y, (row + 1) * cellH));
                if (Math.hypot(nx - x, ny - y) <= radius) {
                    cells[row][col] = true;
                    markedCells++;
                }
            }
        }
    }

    public void reset() {
        for (int row = 0; row < GRID; row++) {
            for (int col = 0; col < GRID; col++) {
                cells[row][col] = false;
            }
        }
        markedCells = 0;
        revealedFraction = 0f;
        told = false;
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(coverBitmap, 0f, 0f, bitmapPaint);
        invalidate();
    }

    public void setRevealListener(IRevealListener l) {
        listener = l;
    }

    public int[] getViewBounds() {
        return new int[] {getLeft(), getTop(), getRight(), getBottom()};
    }
}
