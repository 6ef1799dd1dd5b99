/*
 * A decorative white circle whose diameter is the given size and whose opacity is picked at random
 * once, at construction.
 */
package gupta.rocketfly.entities.statics;

import android.graphics.Canvas;
import android.graphics.Color;

import gupta.rocketfly.Handler;

public class Cloud extends StaticEntity{

    private final int ALPHA_MAX = 200;
    private final int ALPHA_MIN = 100;

    private int ALPHA = 0;

    public Cloud(Handler handler, float x, float y, int size) {
        super(handler, x, y, size, 0);
        // nextInt(100) yields 0..99, plus 100 plus 1, so alpha always falls in 101..200.
        ALPHA = handler.getRandomNumber().nextInt((ALPHA_MAX - ALPHA_MIN)) + ALPHA_MIN + 1;

        bounds.left = (int) x;
        bounds.top = (int) y;
        bounds.right = (int) x + width;
        bounds.bottom = (int) y + height;
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = size;
        bounds.bottom = height;
        health = 1;
    }

    @Override
    public void tick() {

    }

    @Override
    public void render(Canvas canvas) {
        // Colour and alpha are set on the game's shared Paint each frame, so whatever draws next
        // inherits them unless it resets them.
        handler.getGame().getPaint().setColor(Color.WHITE);
        handler.getGame().getPaint().setAlpha(ALPHA);
        // x,y is the circle's centre, not a corner; the radius is half the width.
        canvas.drawCircle(x, y, width/2, handler.getGame().getPaint());
    }
}
