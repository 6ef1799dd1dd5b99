package gupta.rocketfly;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Render loop that ticks and draws the game view at about targetFPS frames per second.
 */
public class MainThread extends Thread {

    private GameView gameView;
    private boolean running;
    private SurfaceHolder surfaceHolder;
    private Canvas canvas;
    private int targetFPS = 60;

    public MainThread(SurfaceHolder surfaceHolder, GameView gameView){
        this.surfaceHolder = surfaceHolder;
        this.gameView = gameView;
    }

    /**
     * Changes the running status of the thread. If true, then the thread will be running, if false, then the thread will not run
     * @param running indicates if thread is running (true) or not (false)
     */
    public void setRunning(boolean running){
        this.running = running;
    }

    /*
     * the method that is overridden for multithreading. In this game, it implements specific fps rate.
     */
    @Override
    public void run(){

        long startTime;
        long timeMilli;
        long waitTime;
        long frameCount = 0;
        long averagesFPS;
        // Integer division: 1000 / 60 gives a 16 ms frame budget.
        long targetTime = 1000/targetFPS;
        long totalTime = 0;
        while(running){
            startTime = System.nanoTime();
            canvas = null;

            try{
                canvas = this.surfaceHolder.lockCanvas();
                // Update and draw share the holder lock so a frame is drawn from one consistent
                // tick.
                synchronized (surfaceHolder){
                    this.gameView.update();
                    this.gameView.draw(canvas);
                }
            }
            catch(Exception e){
                e.printStackTrace();
            }
            finally{
                // The finally block posts the canvas even when update or draw threw.
                if(canvas != null){
                    try{
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    }catch(Exception e){
                        e.printStackTrace();
                    }
                }
            }

            timeMilli = (System.nanoTime() - startTime) / 1000000;
            // Negative when the frame overran its budget; sleep then throws and the empty catch
            // skips the wait.
            waitTime = targetTime - timeMilli;
            try{
                this.sleep(waitTime);
            }
            catch(Exception e){

            }

            totalTime += System.nanoTime() - startTime;
            frameCount++;
            if(frameCount == targetFPS){
                // Example: 60 frames taking 1,000,000,000 ns give 16,666,666 ns per frame, which
                // truncates to 16 ms and reports 62 fps.
                averagesFPS = 1000 / ((totalTime / frameCount) / 1000000);
                frameCount = 0;
                totalTime = 0;
                System.out.println(averagesFPS);
            }
        }

    }

    /**
     *
     * @return the canvas that the MainThread uses for rendering
     */
    public Canvas getCanvas(){
        return canvas;
    }


    public int getTargetFPS(){
        return targetFPS;
    }


    /**
     *
     * @return the state of the MainThread's running variable (either true or false)
     */
    public boolean getRunning(){
        return running;
    }

}
