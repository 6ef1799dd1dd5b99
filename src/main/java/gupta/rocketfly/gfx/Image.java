/*
 * Static helpers that draw a whole bitmap scaled into a target area, given either as a Rect or as
 * a corner with a width and height.
 */
package gupta.rocketfly.gfx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class Image {

    public static void Draw(Bitmap bitmap, int x, int y, int width, int height, Canvas canvas) {
        // Right and bottom are x + width and y + height, the exclusive edges Rect uses.
        Draw(bitmap, new Rect(x, y, x + width, y + height), canvas);
    }

    /**
     * Scales the whole bitmap into the rectangle.
     */
    public static void Draw(Bitmap bitmap, Rect rect, Canvas canvas) {
        canvas.drawBitmap(bitmap, null, rect, null);
    }
}
