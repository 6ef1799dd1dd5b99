package gupta.rocketfly.states;

import android.graphics.Canvas;

import gupta.rocketfly.Handler;
import gupta.rocketfly.store.Store;
import gupta.rocketfly.worlds.World;

public class GameState extends State {

    private World world;
    private Store store;

    public GameState(Handler handler) {
        super(handler);
        world = new World(handler);
        handler.setWorld(world);

        // The store icon is a square one tenth of the game width in the top-right corner.
        int iconSize = handler.getGame().getGameWidth() / 10;
        store = new Store(handler, handler.getGame().getGameWidth() - iconSize, 0, iconSize, iconSize);
    }

    @Override
    public void tick() {
        // The store goes first: a press on its icon is consumed there and does not start a round.
        store.tick();
        world.tick();
    }

    @Override
    public void render(Canvas canvas) {
        // The world translates the canvas; the store draws in the screen coordinates of touches.
        canvas.save();
        world.render(canvas);
        canvas.restore();
        store.render(canvas);
    }
}
