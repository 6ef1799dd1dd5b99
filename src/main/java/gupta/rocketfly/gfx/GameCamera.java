/*
 * Stores the handler and the x and y offsets given for a camera.
 */
package gupta.rocketfly.gfx;

import gupta.rocketfly.Handler;

public class GameCamera {

    private Handler handler;
    private float xOffset, yOffset;

    public GameCamera(Handler handler, float xOffset, float yOffset) {
        this.handler = handler;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }
}
