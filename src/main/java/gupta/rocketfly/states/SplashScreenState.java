/*
 * Shows the splash images full-screen for a fixed time and moves to the game state once that time
 * passes or the player touches the screen.
 */
package gupta.rocketfly.states;

import android.graphics.Canvas;

import gupta.rocketfly.Handler;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.Image;

public class SplashScreenState extends State {

    private final float SHOW_TEXT_1 = 0.25F, SHOW_TEXT_2 = 0.5F, SECONDS_ON_SCREEN = 1;
    private int timer = 0, x = 0, y = 0, width, height;
    private float secondsPast;

    public SplashScreenState(Handler handler) {
        super(handler);
        width = handler.getGame().getGameWidth();
        height = handler.getGame().getGameHeight();
    }

    @Override
    public void tick() {
        timer++;
        // Elapsed seconds come from ticks over the target frame rate; at 60 FPS, tick 60 gives 1
        // second and ends the splash.
        secondsPast = timer / handler.getGame().getThread().getTargetFPS();

        if (handler.getGame().getTouchManager().isPressed() || secondsPast >= SECONDS_ON_SCREEN) {
            nextState();
        }
    }

    @Override
    public void render(Canvas canvas) {
        // Both images cover the whole game area, so the second is painted over the first.
        Image.Draw(Assets.splashScreen0, x, y, width, height, canvas); // Draws splash screen

        Image.Draw(Assets.splashScreen1, x, y, width, height, canvas); // Draws splash screen
    }

    /**
     * Sounds are paused before switching, and the touch is marked released afterwards so the press
     * that skipped the splash is not also read by the game state.
     */
    private void nextState() {
        handler.getGame().getSoundManager().autoPause();
        State.setState(handler.getGame().gameState);
        handler.getGame().getTouchManager().setToReleased();
    }
}
