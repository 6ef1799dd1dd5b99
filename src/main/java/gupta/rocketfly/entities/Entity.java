/*
 * Base type for everything placed in the world: a float position, a size, a collision box relative
 * to that position, and flags for being collectable or active. Subclasses supply tick and render.
 * Movement code calls checkEntityCollisionsX or checkEntityCollisionsY to ask whether its box,
 * shifted along one axis, would overlap another blocking entity in the world's entity manager.
 * Both checks read the world through the handler, so the handler's world must be set before any
 * entity moves.
 */
package gupta.rocketfly.entities;

import android.graphics.Canvas;
import android.graphics.Rect;

import gupta.rocketfly.Handler;

public abstract class Entity {

    protected Handler handler;
    protected float x, y;
    protected int width, height;
    // Collision box relative to the entity's position.
    protected Rect bounds;
    protected boolean collectable = false;
    protected int health;
    /**
     * Once this is false, EntityManager drops the entity after the current round of ticks, and the
     * collision checks ignore it.
     */
    protected boolean active = true;

    public Entity(Handler handler, float x, float y, int width, int height) {
        this.handler = handler;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // The box starts as the whole sprite at the entity's position. Subclasses can change it
        // through the protected field.
        bounds = new Rect(0, 0, width, height);
    }

    public abstract void tick();

    public abstract void render(Canvas canvas);

    /**
     * Collectables are picked up, never blocking, and an entity without area (a cloud has no
     * height) blocks nothing either.
     */
    private boolean checkEntityCollisions(float xOffset, float yOffset) {
        Rect moved = getCollisionBounds(xOffset, yOffset);
        for (Entity e : handler.getWorld().getEntityManager().getEntities()) {
            // An entity never blocks itself, and inactive ones are skipped even before they are
            // removed from the list.
            if (e.equals(this) || !e.isActive() || e.isCollectable()) {
                continue;
            }
            Rect other = e.getCollisionBounds(0f, 0f);
            if (!other.isEmpty() && Rect.intersects(other, moved)) {
                return true;
            }
        }
        return false;
    }

    public boolean checkEntityCollisionsX(float xOffset) {
        return checkEntityCollisions(xOffset, 0f);
    }

    public boolean checkEntityCollisionsY(float yOffset) {
        return checkEntityCollisions(0f, yOffset);
    }

    public Rect getCollisionBounds(float xOffset, float yOffset) {
        // The cast truncates toward zero. For example, x 10.7 with bounds.left 2 and xOffset 3
        // gives (int) 15.7 = 15, and a sum of -0.5 gives 0 rather than -1.
        int left = (int) (x + bounds.left + xOffset);
        int top = (int) (y + bounds.top + yOffset);
        // Only the corner moves. Width and height come from bounds, so the shifted box keeps the
        // size of the collision box.
        return new Rect(left, top, left + bounds.width(), top + bounds.height());
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isCollectable() {
        return collectable;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
