/*
 * Abstract base for the fixed pickups and scenery; it adds nothing beyond forwarding position and
 * size to Entity.
 */
package gupta.rocketfly.entities.statics;

import gupta.rocketfly.Handler;
import gupta.rocketfly.entities.Entity;

public abstract class StaticEntity extends Entity{

    public StaticEntity(Handler handler, float x, float y, int width, int height) {
        super(handler, x, y, width, height);
    }
}
