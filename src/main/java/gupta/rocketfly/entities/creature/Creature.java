/*
 * Gives creature entities a per-tick move whose x and y amounts are scaled from screen fractions
 * to pixels. Each axis is applied only when the entity collision check for that axis's step
 * reports no collision.
 */
package gupta.rocketfly.entities.creature;

import gupta.rocketfly.Handler;
import gupta.rocketfly.entities.Entity;

public abstract class Creature extends Entity{

    protected static float moveRatio;
    protected static float moveScreen;

    public static final float DEFAULT_ACCELERATION = 0.04f;

    public static final int DEFAULT_CREATURE_WIDTH = 100,
                            DEFAULT_CREATURE_HEIGHT = 100;

    public final static float GRAVITY = 0.0098f, TERMINAL_Y_VELOCITY = 6f * (1f / 4), TERMINAL_X_VELOCITY = 2f * (1f / 4);

    protected float xMove = 0;
    protected float yMove = 0;

    public Creature(Handler handler, float x, float y, int width, int height) {
        super(handler, x, y, width, height);
    }

    public void move(){

        if(!checkEntityCollisionsX(getScreenMove(xMove, handler.getGame().getGameWidth())))
            moveX();
        if(!checkEntityCollisionsY(getScreenMove(yMove, handler.getGame().getGameHeight())))
            moveY();

    }

    private void moveX(){
        x += getScreenMove(xMove, handler.getGame().getGameWidth());

    }

    private void moveY(){
        y += getScreenMove(yMove, handler.getGame().getGameHeight());

    }

    /**
     * Converts a move expressed in screen sizes per second at the target frame rate into pixels
     * for one tick: xMove 0.5 at 60 FPS on a width of 1080 gives 0.5/60*1080 = 9 pixels. The
     * results are stored in the static moveRatio and moveScreen, which all creatures share.
     */
    private float getScreenMove(float amount, int totalScreenSize){
        moveRatio = amount * (1 / (float)handler.getGame().getThread().getTargetFPS());
        moveScreen = moveRatio * totalScreenSize;
        return moveScreen;
    }

    public float getxMove() {
        return xMove;
    }

    public void setxMove(float xMove) {
        this.xMove = xMove;
    }

    public float getyMove() {
        return yMove;
    }

    public void setyMove(float yMove) {
        this.yMove = yMove;
    }
}
