/*
 * Hosts the game on a SurfaceView: it builds the shared Handler, the input managers, camera,
 * states, save manager and sound manager, then makes the splash state current. Surface callbacks
 * drive a MainThread that calls update and then draw on each frame, and both delegate to whatever
 * State.getState() holds at that moment. When the surface goes away, the coin total is saved,
 * sounds are paused and the thread is stopped. When a new surface arrives, a fresh thread is
 * started if the old one has ended.
 */
package gupta.rocketfly;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import gupta.rocketfly.audio.SoundManager;
import gupta.rocketfly.gfx.Assets;
import gupta.rocketfly.gfx.GameCamera;
import gupta.rocketfly.input.AccelerometerManager;
import gupta.rocketfly.input.TouchManager;
import gupta.rocketfly.states.GameState;
import gupta.rocketfly.states.SplashScreenState;
import gupta.rocketfly.states.State;
import gupta.rocketfly.utils.SaveManager;

public class GameView extends SurfaceView implements SurfaceHolder.Callback {

    private TouchManager touchManager;
    private AccelerometerManager accelerometerManager;
    private Handler handler;
    private GameCamera gameCamera;
    private MainThread thread;
    private SoundManager soundManager;
    public static int SIZE_SCALE_FACTOR = 12;
    public State gameState;
    public State splashScreenState;
    private SaveManager saveManager;
    private Paint paint;

    private final int width;
    private final int height;

    public GameView(Context context, int width, int height){
        super(context);
        // The Handler is built first from this view, so the camera and states created in init can
        // reach the game through it.
        handler = new Handler(this);
        this.width = width;
        this.height = height;

        //Init surface holder
        getHolder().addCallback(this);
        touchManager = new TouchManager(this.getRootView());
        accelerometerManager = new AccelerometerManager(context);
        thread = new MainThread(getHolder(), this);
        setFocusable(true);

        paint = new Paint();

        init(context);

    }

    private void init(Context context){

        Assets.init(context);
        gameCamera = new GameCamera(handler, 0, 0);
        gameState = new GameState(handler);
        splashScreenState = new SplashScreenState(handler);
        saveManager = new SaveManager(context);

        // The saved high altitude and coin count are copied into the player only when a save file
        // exists; with no file, the player keeps whatever values it already has.
        if(saveManager.fileExists()){
            getSaveData();
        }

        soundManager = new SoundManager(context);
        // Making the splash state current here means the first tick and render after the thread
        // starts go to it.
        State.setState(splashScreenState);
    }

    public void getSaveData(){
        handler.getWorld().getEntityManager().getPlayer().setSetHighAltitude(saveManager.getDataFloat(SaveManager.DataPoint.SET_HIGH_SCORE));
        handler.getWorld().getEntityManager().getPlayer().setMaxCoins(saveManager.getDataInt(SaveManager.DataPoint.NUMBER_OF_COINS));
    }

    public void update(){
        if (State.getState() != null){
            State.getState().tick();
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (canvas != null && State.getState() != null) {
            State.getState().render(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        // A Java Thread can be started only once, so after surfaceDestroyed has joined the old
        // thread, a new one is built before start is called.
        if(thread.getState() == Thread.State.TERMINATED){
            thread = new MainThread(getHolder(), this);
        }
        thread.setRunning(true);
        thread.start();
        soundManager.autoResume();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

        // Only the coin count is written here, as a string; the high score is not saved on this
        // path.
        handler.getGame().getSaveManager().setData(SaveManager.DataPoint.NUMBER_OF_COINS, Integer.toString(handler.getWorld().getEntityManager().getPlayer().getMaxCoins()));



        soundManager.autoPause();
        boolean retry = true;
        // retry is cleared after the try whether or not join was interrupted, so this loop body
        // runs exactly once.
        while(retry){
            try{
                thread.setRunning(false);
                thread.join();
            }
            catch(InterruptedException e){
                e.printStackTrace();
            }
            retry = false;
        }
    }

    public GameCamera getGameCamera(){
        return gameCamera;
    }

    public int getGameWidth(){
        return width;
    }

    public int getGameHeight(){
        return height;
    }

    public MainThread getThread() {
        return thread;
    }

    public Paint getPaint(){
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }

    public TouchManager getTouchManager() {
        return touchManager;
    }

    public AccelerometerManager getAccelerometerManager() {
        return accelerometerManager;
    }

    public State getGameState() {
        return gameState;
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public SaveManager getSaveManager() {
        return saveManager;
    }

}
