/*
 * Draws a string on a canvas with the game's shared Paint, scaling the font to the canvas area so
 * text keeps the same relative size across screens; the two overloads differ only in taking int or
 * float coordinates.
 */
package gupta.rocketfly.gfx;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import gupta.rocketfly.Handler;

public class Text {

    public static void drawString(Handler handler, Canvas canvas, String text, int x, int y, Paint.Align align, int color, int fontSize) {
        final Rect r = new Rect();
        // Scale is the geometric mean of the canvas sides over 250: a 1080 by 1920 canvas gives
        // sqrt(2073600) = 1440, / 250 = 5.76, so fontSize 10 becomes 57.6 px.
        final double scale = Math.sqrt(canvas.getWidth() * canvas.getHeight()) / 250.0;
        handler.getGame().getPaint().setTextSize((float)(fontSize * scale));
        handler.getGame().getPaint().setColor(color);
        handler.getGame().getPaint().getTextBounds(text, 0, text.length(), r);
        // Alignment decides whether x is the text's left edge, centre or right edge, and y is the
        // baseline; size, colour and alignment stay set on the shared Paint after the call.
        handler.getGame().getPaint().setTextAlign(align);
        canvas.drawText(text, 0, text.length(), x, y, handler.getGame().getPaint());
    }

    public static void drawString(Handler handler, Canvas canvas, String text, float x, float y, Paint.Align align, int color, int fontSize) {
        final Rect r = new Rect();
        final double scale = Math.sqrt(canvas.getWidth() * canvas.getHeight()) / 250.0;
        handler.getGame().getPaint().setTextSize((float)(fontSize * scale));
        handler.getGame().getPaint().setColor(color);
        handler.getGame().getPaint().getTextBounds(text, 0, text.length(), r);
        handler.getGame().getPaint().setTextAlign(align);
        canvas.drawText(text, 0, text.length(), x, y, handler.getGame().getPaint());
    }

}
