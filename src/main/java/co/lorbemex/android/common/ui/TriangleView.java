/*
 * Fills a triangle whose base spans the top edge and whose tip touches the bottom centre, in the
 * colour given to setColor.
 */
package co.lorbemex.android.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small triangle under a chat bubble, filled with the bubble's colour.
 */
public class TriangleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.FILL);
    }

    public void setColor(int color) {
        // invalidate makes the new colour appear on the next draw.
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        path.reset();
        // For a 24x12 view the points are (0,0), (24,0) and (12,12); the path is rebuilt on each
        // draw, so it follows size changes.
        path.moveTo(0, 0);
        path.lineTo(width, 0);
        path.lineTo(width / 2f, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
