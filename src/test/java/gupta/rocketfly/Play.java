package gupta.rocketfly;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import gupta.rocketfly.entities.EntityManager;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.worlds.World;

/** Starts the game as a user does and plays it through its GameView. */
final class Play {

    static GameView view(Activity activity) {
        return (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Launches MainActivity and skips the splash screen with a touch that is lifted again. */
    static GameView launch() {
        GameView view = view(Robolectric.buildActivity(MainActivity.class).setup().get());
        touch(view, MotionEvent.ACTION_DOWN, 1, view.getGameHeight() / 2f);
        view.update();
        touch(view, MotionEvent.ACTION_UP, 1, view.getGameHeight() / 2f);
        return view;
    }

    static void touch(GameView view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger put down on the middle of the screen and kept there. */
    static void press(GameView view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getGameWidth() / 2f, view.getGameHeight() / 2f);
    }

    static void ticks(GameView view, int count) {
        for (int i = 0; i < count; i++) {
            view.update();
        }
    }

    static Handler handler(GameView view) {
        return ReflectionHelpers.getField(view, "handler");
    }

    static World world(GameView view) {
        return handler(view).getWorld();
    }

    static EntityManager entities(GameView view) {
        return world(view).getEntityManager();
    }

    static Player player(GameView view) {
        return entities(view).getPlayer();
    }
}
