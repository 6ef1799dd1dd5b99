/*
 * Draws a GameView once onto an offscreen bitmap the size of the game. Instead of drawing, it
 * records the substring of each text, each bitmap and the paint colour of each rectangle, so tests
 * can inspect one frame.
 */
package gupta.rocketfly;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/** A canvas the size of the game that notes the texts, bitmaps and rectangle colours drawn on it. */
class DrawLog extends Canvas {

    final List<String> texts = new ArrayList<>();
    final List<Bitmap> bitmaps = new ArrayList<>();
    final List<Integer> rectColors = new ArrayList<>();

    DrawLog(GameView view) {
        super(Bitmap.createBitmap(view.getGameWidth(), view.getGameHeight(), Bitmap.Config.ARGB_8888));
        // The whole frame is drawn inside the constructor, so the lists are complete as soon as
        // construction returns.
        view.draw(this);
    }

    @Override
    public void drawText(String text, int start, int end, float x, float y, Paint paint) {
        texts.add(text.substring(start, end));
    }

    @Override
    public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
        bitmaps.add(bitmap);
    }

    @Override
    public void drawRect(float left, float top, float right, float bottom, Paint paint) {
        rectColors.add(paint.getColor());
    }
}
