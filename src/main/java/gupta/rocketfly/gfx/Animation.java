/*
 * Cycles through bitmap frames by uptime. Each tick adds the milliseconds since the previous tick
 * to a timer, and once the timer reaches speed, the index moves one frame forward, wrapping at the
 * end.
 */
package gupta.rocketfly.gfx;

import android.graphics.Bitmap;
import android.os.SystemClock;

/**
 * Shows the next frame every speed milliseconds, wrapping around to the first.
 */
public class Animation {

    private int speed, index;
    private long lastTime, timer;
    private Bitmap[] frames;

    public Animation(int speed, Bitmap[] frames) {
        this.speed = speed;
        this.frames = frames;
        index = 0;
        lastTime = SystemClock.uptimeMillis();
    }

    public void tick() {
        long now = SystemClock.uptimeMillis();
        timer += now - lastTime;
        lastTime = now;

        if (timer >= speed) {
            index = (index + 1) % frames.length;
            // Any excess time is dropped. At speed 30, a 40 ms gap advances one frame and the 10
            // ms left over are lost, and even a long gap advances only one frame.
            timer = 0;
        }
    }

    public Bitmap getCurrentFrame() {
        return frames[index];
    }
}
