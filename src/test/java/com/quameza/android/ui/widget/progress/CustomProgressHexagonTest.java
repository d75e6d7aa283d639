/*
 * Renders the hexagon progress view into a 200-pixel square bitmap and samples pixels on its left
 * and right edges and at the center. The samples check the outline color, the progress color and
 * direction, the defaults, and that progress above max is drawn as full. The last test checks that
 * negative values are refused.
 */
package com.quameza.android.ui.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.quameza.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CustomProgressHexagonTest {

    private static final int SIZE = 200;
    // Middle of the right and left edges of the hexagon in a 200 x 200 view.
    private static final int RIGHT_X = 183;
    /**
     * 17 mirrors 183 across the 200-pixel width (200 - 183 = 17).
     */
    private static final int LEFT_X = 17;

    /**
     * Measure and layout give the view its SIZE bounds before it draws into a fresh bitmap, which
     * starts fully transparent.
     */
    private static Bitmap draw(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY);
        view.measure(spec, spec);
        view.layout(0, 0, SIZE, SIZE);
        Bitmap bitmap = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void drawsTheOutlineAndTheProgressClockwiseFromTheTop() {
        CustomProgressHexagon view = new CustomProgressHexagon(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet()
                        .addAttribute(R.attr.circleColor, "#ff0000ff")
                        .addAttribute(R.attr.circleProgressColor, "#ffffff00")
                        .addAttribute(R.attr.roundWidth, "10px")
                        .build());
        view.setmax(100);
        view.setprogress(50);

        Bitmap bitmap = draw(view);

        // Half of 100, drawn clockwise from the top, covers the right half, so that edge shows the
        // progress color and the left edge still shows the outline.
        assertEquals(Color.YELLOW, bitmap.getPixel(RIGHT_X, SIZE / 2));
        assertEquals(Color.BLUE, bitmap.getPixel(LEFT_X, SIZE / 2));
        // 0 is fully transparent, so the center stays undrawn.
        assertEquals(0, bitmap.getPixel(SIZE / 2, SIZE / 2));
    }

    @Test
    public void defaultsToARedOutlineAndDrawsProgressAboveMaxAsFull() {
        CustomProgressHexagon view = new CustomProgressHexagon(RuntimeEnvironment.getApplication());
        view.setmax(100);
        view.setprogress(0);
        Bitmap empty = draw(view);
        view.setprogress(150);
        Bitmap full = draw(view);

        assertEquals(Color.RED, empty.getPixel(RIGHT_X, SIZE / 2));
        assertEquals(Color.RED, empty.getPixel(LEFT_X, SIZE / 2));
        // Progress 150 over max 100 is drawn as a full ring in the default progress color.
        assertEquals(Color.GREEN, full.getPixel(RIGHT_X, SIZE / 2));
        assertEquals(Color.GREEN, full.getPixel(LEFT_X, SIZE / 2));
    }

    @Test
    public void rejectsANegativeMaxOrProgress() {
        CustomProgressHexagon view = new CustomProgressHexagon(RuntimeEnvironment.getApplication());
        assertThrows(IllegalArgumentException.class, () -> view.setmax(-1));
        assertThrows(IllegalArgumentException.class, () -> view.setprogress(-1));
    }
}
