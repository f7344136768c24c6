// Stand-in for the lucky-wheel library's container view (not served by any registry):
// holds the PielView wheel, a top pointer, and the stopped-on-item listener.
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends FrameLayout {

    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    public PielView pielView;

    private boolean touchEnabled = true;
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path pointer = new Path();

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pielView = new PielView(context);
        addView(pielView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pointerPaint.setColor(Color.RED);
        pointerPaint.setStyle(Paint.Style.FILL);
    }

    public void setData(List<LuckyItem> data) {
        pielView.items = data != null ? data : new ArrayList<>();
        pielView.invalidate();
    }

    public void setRound(int round) {
        pielView.round = round;
    }

    /**
     * The flag is stored but never read, so no touch gesture spins this wheel, unlike the library,
     * where an enabled wheel can be spun by swiping it.
     */
    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        pielView.listener = listener;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // small downward triangle marking the winning position at the top of the wheel
        float cx = getWidth() / 2f;
        float top = (getHeight() - Math.min(getWidth(), getHeight())) / 2f;
        float half = Math.max(8f, Math.min(getWidth(), getHeight()) / 20f);
        pointer.reset();
        pointer.moveTo(cx - half, top);
        pointer.lineTo(cx + half, top);
        pointer.lineTo(cx, top + half * 1.6f);
        pointer.close();
        canvas.drawPath(pointer, pointerPaint);
    }
}
