/*
 * Base for the game's screens. One static current state is shared by the whole program and
 * switched with setState, and it is null until the first call. Each state ticks and renders using
 * the handler given at construction.
 */
package gupta.rocketfly.states;

import android.graphics.Canvas;

import gupta.rocketfly.Handler;

public abstract class State {

    private static State currentState = null;

    public static void setState(State state) {
        currentState = state;
    }

    public static State getState() {
        return currentState;
    }

    protected Handler handler;

    public State(Handler handler) {
        this.handler = handler;
    }

    public abstract void tick();

    public abstract void render(Canvas canvas);
}
