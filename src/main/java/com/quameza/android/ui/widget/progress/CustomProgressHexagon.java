/*
 * Draws a hexagonal progress ring: a closed hexagon outline with rounded corners in one color, and
 * over it a stroked path in a second color. That path runs clockwise from the top vertex, covering
 * a share of the perimeter equal to progress over max. The constructor reads the colors and stroke
 * width from the HexagonProgressBar styled attributes. setprogress clamps to max and requests a
 * redraw, while the other setters only store values. onDraw rebuilds both paths on every draw, and
 * it derives all geometry from the view width alone.
 */
package com.quameza.android.ui.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quameza.android.R;

public class CustomProgressHexagon extends View {

    private int circleColor;
    private int circleProgressColor;
    /**
     * Stroke width in pixels for both paths; it also shrinks the vertex radius, so the stroke
     * stays inside the top and bottom of the ring.
     */
    private float roundWidth;
    /**
     * Upper bound for progress; it stays 0 until setmax is called, and onDraw then treats the
     * progress as zero.
     */
    private double max;
    private double progress;
    private int textColor;
    private float textSize;

    /**
     * Both paints are reused across draws and reconfigured at the start of each onDraw.
     */
    private Paint progressPaint = new Paint();
    private Paint outlinePaint = new Paint();

    private Path outlinePath;
    private Path progressPath;

    public CustomProgressHexagon(Context context) {
        this(context, null);
    }

    public CustomProgressHexagon(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomProgressHexagon(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.HexagonProgressBar);

        circleColor = ta.getColor(R.styleable.HexagonProgressBar_circleColor, 0xffff0000);
        circleProgressColor = ta.getColor(R.styleable.HexagonProgressBar_circleProgressColor, 0xff00ff00);
        // getDimension returns attribute values already converted to pixels, but the fallback 5 is
        // returned as is, as raw pixels.
        roundWidth = ta.getDimension(R.styleable.HexagonProgressBar_roundWidth, 5);
        ta.recycle();
    }

    public int getcriclecolor() {
        return circleColor;
    }

    public int getcricleprogresscolor() {
        return circleProgressColor;
    }

    /**
     * The synchronized accessors pair with setmax and setprogress, which can be called off the UI
     * thread because setprogress uses postInvalidate.
     */
    public synchronized double getmax() {
        return max;
    }

    public synchronized double getprogress() {
        return progress;
    }

    public float getroundwidth() {
        return roundWidth;
    }

    public int gettextcolor() {
        return textColor;
    }

    public float gettextsize() {
        return textSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int centre = getWidth() / 2;   //获取中心点
        // Vertex radius is half the width minus half the stroke: with width 200 and roundWidth 10,
        // centre is 100 and l is 95, so the top vertex sits at y 5 and the side vertices at about
        // x 17.7 and 182.3.
        int l = (int) (centre - roundWidth / 2);  //边的长度

        outlinePaint.setColor(circleColor);   //设置边框的颜色
        outlinePaint.setStyle(Paint.Style.STROKE);   //设置空心
        outlinePaint.setStrokeWidth(roundWidth);     //设置圆环宽度
        outlinePaint.setAntiAlias(true);  //消除锯齿
        // A corner radius of 20 pixels rounds the joins; the same effect is reused for the
        // progress path.
        CornerPathEffect corEffect = new CornerPathEffect(20);
        outlinePaint.setPathEffect(corEffect);
        //定义路径
        outlinePath = new Path();
        // Vertices run clockwise from the top, each at distance l from the centre; l/2 uses
        // integer division because l is an int.
        outlinePath.moveTo(centre, centre - l);
        outlinePath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
        outlinePath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
        outlinePath.lineTo(centre, centre + l);
        outlinePath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre + l/2);
        outlinePath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre - l/2);
        outlinePath.close();
        canvas.drawPath(outlinePath, outlinePaint);

        progressPath = new Path();
        progressPaint.setStrokeWidth(roundWidth);   	 	 //设置圆环的宽度
        progressPaint.setStrokeCap(Paint.Cap.ROUND);  	 //定义线段断电形状为圆头
        progressPaint.setColor(circleProgressColor);  	 //设置进度的颜色
        progressPaint.setAntiAlias(true);  				 //消除锯齿
        progressPaint.setPathEffect(corEffect);  				 //设置圆角

        // percent counts completed sides from 0 to 6: progress 50 of max 100 gives 3, so the path
        // ends exactly at the bottom vertex.
        double percent = this.max > 0 ? this.progress*6/this.max : 0;  //已完成的边数，未设max时为0

        progressPaint.setStyle(Paint.Style.STROKE);

        // Each branch handles one side: it draws the sides already passed in full, then a partial
        // segment along the current side, interpolated by the fractional part of percent.
        if (percent <= 1.0) {
            // Below 0.05 of a side only a moveTo is issued, so the path has no segment. Every
            // partial path starts 0.05 of a side past the top vertex, which leaves a gap before
            // the round cap.
            if (percent < 0.05) {
                progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            } else {
                progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
                // At percent 0.5 the end point is (centre + √3·l/4, centre − 3l/4), the midpoint
                // of the first side.
                progressPath.lineTo((float) (centre + Math.sqrt(3) * percent * l / 2), (float) (centre - l + l * percent / 2));
            }
        } else if (percent > 1 && percent <= 2) {
            progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            // The right side is vertical, so only y grows, by l per whole side.
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, (float) (centre - l/2 + l * (percent - 1)));
        } else if (percent > 2 && percent <= 3) {
            progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo((float) (centre + Math.sqrt(3) * l / 2 - Math.sqrt(3) * (percent - 2) * l / 2), (float) (centre + l/2 + l * (percent - 2) / 2));
        } else if (percent > 3 && percent <= 4) {
            progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre, centre + l);
            progressPath.lineTo((float) (centre - Math.sqrt(3) * (percent - 3) * l / 2), (float) (centre + l - l * (percent - 3) / 2));
        } else if (percent > 4 && percent <= 5) {
            progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre, centre + l);
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre + l/2);
            // The left side is climbed upward, so y shrinks by l times the fraction of this side.
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, (float) (centre + l/2 - l * (percent - 4)));
        } else if (percent > 5 && percent < 6) {
            progressPath.moveTo((float) (centre + Math.sqrt(3) * 0.05 * l / 2), (float) (centre - l + l * 0.05 / 2));
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre, centre + l);
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo((float) (centre - Math.sqrt(3) * l / 2 + Math.sqrt(3) * l * (percent - 5) / 2), (float) (centre - l/2 - l * (percent - 5) / 2));
        } else {
            // A percent of 6 or more, reached when progress equals max, draws the full closed
            // hexagon starting from the top vertex with no gap.
            progressPath.moveTo(centre ,centre - l);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre + (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre, centre + l);
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre + l/2);
            progressPath.lineTo(centre - (float)Math.sqrt(3) * l/2, centre - l/2);
            progressPath.lineTo(centre ,centre - l);
            progressPath.close();
        }

        canvas.drawPath(progressPath, progressPaint);
    }

    public void setcriclecolor(int criclecolor) {
        this.circleColor = criclecolor;
    }

    public void setcricleprogresscolor(int cricleprogresscolor) {
        this.circleProgressColor = cricleprogresscolor;
    }

    /**
     * max takes an int but is stored as a double; 0 is accepted and makes onDraw show no progress.
     */
    public synchronized void setmax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    public synchronized void setprogress(double progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max rather than rejected.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            // postInvalidate works from any thread, so progress may be fed from a background
            // worker.
            postInvalidate();
        }
    }

    /**
     * Like the other plain setters, this does not invalidate; the change shows on the next redraw,
     * for example after the next setprogress.
     */
    public void setroundwidth(float roundwidth) {
        this.roundWidth = roundwidth;
    }

    public void settextcolor(int textcolor) {
        this.textColor = textcolor;
    }

    public void settextsize(float textsize) {
        this.textSize = textsize;
    }

}
