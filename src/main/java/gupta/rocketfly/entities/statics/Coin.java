/*
 * A collectable coin pickup: a square one tenth of the game width, drawn from the coin bitmap at
 * its position and static on each tick.
 */
package gupta.rocketfly.entities.statics;

import android.graphics.Canvas;

import gupta.rocketfly.Handler;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;

public class Coin extends StaticEntity{

    public Coin(Handler handler, float x, float y) {
        // A 1080-wide game gives a 108-pixel square.
        super(handler, x, y,
                handler.getGame().getGameWidth()/10, handler.getGame().getGameWidth()/10);
        collectable = true;
        bounds.left = (int) x;
        bounds.top = (int) y;
        bounds.right = (int) x + width;
        bounds.bottom = (int) y + height;
        // Only these last four assignments stick, so bounds are relative to the entity origin,
        // spanning 0,0 to width,height.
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
        Image.Draw(Assets.coin, (int) (x), (int) (y), width, height, canvas);
    }

    @Override
    public int getWidth() {
        return super.getWidth();
    }
}
