/*
 * Keeps the world's entities in one list, with the player added first at construction. Each tick
 * runs every entity, then removes the ones marked inactive. render draws the list in order but
 * leaves out the player, which only renderPlayer draws, so a caller can layer the player apart
 * from the rest. The coin, gas-can and asteroid counts come from countActive and include only
 * active entities.
 */
package gupta.rocketfly.entities;

import android.graphics.Canvas;

import java.util.ArrayList;
import java.util.Iterator;

import gupta.rocketfly.Handler;
import gupta.rocketfly.entities.creature.Player;
import gupta.rocketfly.entities.statics.Astroid;
import gupta.rocketfly.entities.statics.Coin;
import gupta.rocketfly.entities.statics.GasCan;

/**
 * Holds every entity of the world, the player among them.
 */
public class EntityManager {

    private Handler handler;
    private Player player;
    private ArrayList<Entity> entities;

    public EntityManager(Handler handler, Player player) {
        this.handler = handler;
        this.player = player;
        entities = new ArrayList<Entity>();
        addEntity(player);
    }

    /**
     * Entities set inactive during the ticks are dropped afterwards, never while iterating.
     */
    public void tick() {
        // The for-each loop fails with ConcurrentModificationException if the list changes during
        // it. An entity's tick must therefore not add to or remove from this list.
        for (Entity e : entities) {
            e.tick();
        }
        Iterator<Entity> it = entities.iterator();
        while (it.hasNext()) {
            if (!it.next().isActive()) {
                it.remove();
            }
        }
    }

    public void render(Canvas canvas) {
        for (Entity e : entities) {
            if (e != player) {
                e.render(canvas);
            }
        }
    }

    public void renderPlayer(Canvas canvas) {
        player.render(canvas);
    }

    public void addEntity(Entity e) {
        entities.add(e);
    }

    private int countActive(Class<? extends Entity> type) {
        int count = 0;
        for (Entity e : entities) {
            // isInstance also matches subclasses, so a subclass of Coin is counted as a coin.
            if (type.isInstance(e) && e.isActive()) {
                count++;
            }
        }
        return count;
    }

    public int getNumCoins() {
        return countActive(Coin.class);
    }

    public int getNumGasCans() {
        return countActive(GasCan.class);
    }

    public int getNumAstroids() {
        return countActive(Astroid.class);
    }

    public Player getPlayer() {
        return player;
    }

    /**
     * This returns the list itself, not a copy. Entities added through it are ticked and rendered
     * like those added with addEntity.
     */
    public ArrayList<Entity> getEntities() {
        return entities;
    }
}
