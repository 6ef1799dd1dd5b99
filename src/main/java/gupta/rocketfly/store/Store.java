/*
 * A store overlay toggled by tapping an icon: tick watches for a press inside the icon rectangle
 * and flips the open flag, and render draws either the store icon or the close image plus a
 * full-screen background. The icon and background rectangles are fixed at construction from the
 * given icon geometry and the game size.
 */
package gupta.rocketfly.store;

import android.graphics.Canvas;
import android.graphics.Rect;

import gupta.rocketfly.Handler;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;

public class Store {

    private boolean storeOpen = false;

    private int x, y, width, height, iconX, iconY, iconWidth, iconHeight;

    private Rect iconRect;
    private Rect backgroundRect;

    private Handler handler;

    public Store(Handler handler, int iconX, int iconY, int iconWidth, int iconHeight) {
        this.handler = handler;

        this.iconX = iconX;
        this.iconY = iconY;
        this.iconWidth = iconWidth;
        this.iconHeight = iconHeight;

        x = 0;
        // The background starts at the game's Y offset rather than 0 and spans the full game width
        // and height.
        y = (int) handler.getGame().getY();
        width = handler.getGame().getGameWidth();
        height = handler.getGame().getGameHeight();

        iconRect = new Rect(iconX, iconY, (iconWidth  + iconX), (iconHeight  + iconY));
        backgroundRect = new Rect(x, y, (x + width), (y + height));

        loadItems();
    }

    public void tick(){
        // Edges are strict, so a touch exactly on the icon's border does not count.
        if (handler.getGame().getTouchManager().getTouchX() > iconX
                && handler.getGame().getTouchManager().getTouchX() < (iconX + iconWidth)
                && handler.getGame().getTouchManager().getTouchY() > iconY
                && handler.getGame().getTouchManager().getTouchY() < (iconY + iconHeight)
                && handler.getGame().getTouchManager().isPressed()) {
            storeOpen = !storeOpen;
            // Releasing the touch stops a held press from toggling the store again on every
            // following tick.
            handler.getGame().getTouchManager().setToReleased();
        }
    }

    public void render(Canvas canvas) {
        if(!storeOpen) {

            Image.Draw(Assets.storeIcon, iconRect, canvas);

        } else {

            // The background is drawn after the close image, so it lands on top wherever the two
            // overlap.
            Image.Draw(Assets.storeClose, iconRect, canvas);

            Image.Draw(Assets.storeBackground, backgroundRect, canvas);

        }
    }

    private void loadItems(){

    }
}
