/*
 * A collectable gas can pickup, a square one tenth of the game width, drawn from the gas can
 * bitmap and doing nothing on tick.
 */
package gupta.rocketfly.entities.statics;

import android.graphics.Canvas;

import gupta.rocketfly.Handler;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;

public class GasCan extends StaticEntity{

    public GasCan(Handler handler, float x, float y) {
        super(handler, x, y,
                handler.getGame().getGameWidth()/10, handler.getGame().getGameWidth()/10);
        collectable = true;
        bounds.left = (int) x;
        bounds.top = (int) y;
        bounds.right = (int) x + width;
        bounds.bottom = (int) y + height;
        // Bounds end up origin-relative, 0,0 to width,height, since these values replace the
        // absolute ones set just above.
        bounds.left = 0;
        bounds.top = 0;
        bounds.right = width;
        bounds.bottom = height;
        health = 1;
    }

    @Override
    public void tick() {

    }

    @Override
    public void render(Canvas canvas) {
        Image.Draw(Assets.gasCan, (int) (x), (int) (y), width, height, canvas);
    }
}
