package gupta.rocketfly.input;

import android.view.MotionEvent;
import android.view.View;

/**
 * Tracks the touches on one view: pressed from a finger down until it lifts or the press is
 * consumed with setToReleased, and where the last touch was, in view coordinates.
 */
public class TouchManager implements View.OnTouchListener {

    private boolean pressed = false;
    private float touchX, touchY;

    public TouchManager(View view) {
        view.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressed = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pressed = false;
                break;
        }
        return true;
    }

    public boolean isPressed() {
        return pressed;
    }

    public void setToReleased() {
        pressed = false;
    }

    public float getTouchX() {
        return touchX;
    }

    public float getTouchY() {
        return touchY;
    }
}
