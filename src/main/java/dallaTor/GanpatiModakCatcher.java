/*
 * Runs a portrait catch game on AndEngine, in which a root Scene shows one child CameraScene at a
 * time (home, game play or result), and these screens are mostly rebuilt by their builder methods
 * when entered. During play, a repeating timer spawns modak sprites that a move modifier drops
 * down the screen. The detect update handler checks each falling sprite against the bappa sprite,
 * which follows horizontal drags. Each catch raises hitCount, which drives the score, the fall
 * time, the spawn interval and the switches between four spawn patterns. A modak that reaches y
 * 750 breaks and, after a short delay, leads to the result screen, which stores a new high score.
 * Sound and high score go through SharedPreferenceManager, while a preferences file named download
 * holds a replay counter and a detach flag that lay a transparent modal overlay on the game and
 * later remove it.
 */
package dallaTor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.ixletra.ganpati_mouse_modak.R;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Random;

import livewallpaper.SharedPreferenceManager;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * The activity is its own scene-touch listener for the game scene, where drags move the catcher.
 * Most buttons handle their own touches in anonymous Sprite subclasses. DetachSceneInterface
 * supplies mDetachChildScene, which lifts the overlay from the game scene.
 */
public class GanpatiModakCatcher extends BaseGameActivity implements Scene.IOnSceneTouchListener,
        Scene.IOnAreaTouchListener, DetachSceneInterface {
    /**
     * Every position in this class is in this fixed 480 by 800 camera space, and
     * FillResolutionPolicy stretches that space to the real screen.
     */
    private static final int CAMERA_WIDTH = 480;
    private static final int CAMERA_HEIGHT = 800;
    int counter1 = 0;
    /**
     * PhysicsFactory.createFixtureDef takes density, elasticity and friction, so this gives
     * density 0.5, no bounce and friction 1.
     */
    public static final FixtureDef FIXTURE_DEF_CONE = PhysicsFactory
            .createFixtureDef(0.5f, 0f, 1f);
    private TextureRegion mModak1TextureRegion, mModak2TextureRegion,
            mModak3TextureRegion, mModak4TextureRegion, mModak5TextureRegion,
            mModak6TextureRegion;
    private Camera mCamera;
    /**
     * These are the modaks currently falling that detect tests every frame. Only detect changes
     * this list, both when it removes a caught or broken sprite and when it merges in new spawns.
     */
    private LinkedList<Sprite> targetLL;
    /**
     * Holds the six falling-modak regions in spawn-index order, 0 to 5. It is filled once in
     * downloadImages, and addTarget reads it by index.
     */
    private LinkedList<TextureRegion> ModakLinkList;
    boolean isAreaTouch = false;
    // Scene
    private Scene mParentScene;
    private CameraScene mHomeScene, mGamePlayScene, mVirtualScene;
    private CameraScene mResultScene;
    private CameraScene mPauseScene;
    private CameraScene mSubMenuScene;

    // Font
    private ChangeableText score;
    private Font mFont1, mFont2;
    private BitmapTextureAtlas mFontTexture, mFontTexture1, mFontTexture2,
            backgroundBitmapTextureAtlas, backgroundBitmapTextureAtlas1;;

    // BitmapTextureAtlas
    private BitmapTextureAtlas mBitmapTextureAtlas;
    private BitmapTextureAtlas mBitmapTextureAtlas_2;
    private BitmapTextureAtlas mBitmapTextureAtlas_h;
    // Sound

    private Sound crashSound, bell1, bell2;
    /**
     * This is a cached copy of the stored Sound preference, read when the home and game scenes are
     * built. A toggle on the home screen therefore reaches detect only once the next game scene is
     * built.
     */
    private boolean SoundRunning;
    // Background
    private Sprite bgSprite;
    private TextureRegion bgTextureRegion, bgTextureRegion1, bgTextureRegion2;
    // Menu
    private TextureRegion currentScoreTextureRegion, highScoreTextureRegion,
            gameOverTitleTextureRegion, gameTitleTextureRegion;
    private TextureRegion scoreGamePlayTextureRegion, btnPlayTextureRegion,
            btnReplayTextureRegion;
    private TextureRegion mRepalyTextureRegion, btnHomeTextureRegion,
            mPausedTextureRegion, mplayPauseTextureRegion,
            mHomeTextureRegion, handTextureRegion,  gapatiTextureRegion, handModakTextureRegion;

    // Broken Modak
    private TextureRegion mBrokenModakRegion1, mBrokenModakRegion2,
            mBrokenModakRegion3, mBrokenModakRegion4, mBrokenModakRegion5,
            mBrokenModakRegion6;
    private TextureRegion gmOverScoopTextureRegion;
    private TiledTextureRegion SoundOnOffTileTextureRegion;
    // Sprite
    private Sprite bappaSprite, playpause, home, replay, scoreBtnSprite;
    private Sprite broken_modak1, broken_modak2,
            broken_modak3, broken_modak4,
            broken_modak5, broken_modak6;
    private Sprite scoop;
    // Text
    private Text highscoreText, scoreText;
    ProgressDialog progressDialogForInternet;
    private long lastTime, currentTime;

    /**
     * This is the score. It rises by one in each update frame that has at least one catch, and it
     * is reset to 0 whenever the home or game scene is built.
     */
    private int hitCount;
    int cnt;
    private int highscore;

    // physics
    private PhysicsWorld mPhysicsWorld;
    private Text Game_over_text, pause_text;
    private SharedPreferenceManager prefManager;
    private boolean isSubmitScoreAfterLogin;
    private boolean isLogInShowButton;

    // Shared preferences
    SharedPreferences sharedpreferences;
    /**
     * This single editor serves both the detach flag and counter1, and each write is followed by
     * commit so that the value is stored at once.
     */
    SharedPreferences.Editor editor;
    private int tapCount;

    File dirStructureGame;
    File imageFile;
    FileBitmapTextureAtlasSource fileTextureSource;

    private static final String BANNER_AD = "ca-app-pub-0000000000000000/0000000000";
    public static final int AD_REQUEST_SUCCEEDED = 101;
    public static final int AD_REQUEST_FAILED = 102;
    public static final int ON_SHOW_MODAL_AD = 103;
    public static final int ON_DISMISS_MODAL_AD = 104;
    public static final int ON_LEAVE_APP = 105;
    public static final int ON_CLICK = 106;

    /**
     * Chooses which bell plays on a catch: true plays bell1 and false plays bell2.
     * soundchangecounter counts the catches since the last switch.
     */
    boolean soundChange = false;
    /**
     * pattern3Hits counts scoring frames in pattern 3, and handsfreeduration counts pattern changes
     * toward the next pattern 3.
     */
    private int pattern3Hits = 0;
    private int handsfreeduration = 0;
    private int soundchangecounter = 0;

    /**
     * Selects the spawn column in addTarget. Pattern 0 uses the full width, pattern 1 the left
     * part, pattern 2 the right part, and pattern 3 a fixed x of 210. The switch in detect moves
     * between them.
     */
    private int pattern = 0;
    private int adCounter = 0;

    @Override
    public Engine onLoadEngine() {
        /* Set Camera */
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        // The first argument asks for fullscreen. The orientation is locked to portrait, and music
        // and sound are enabled so that SoundFactory can create the bell and crash sounds.
        final EngineOptions engineOptions = new EngineOptions(
                true,
                EngineOptions.ScreenOrientation.PORTRAIT,
                new FillResolutionPolicy(), mCamera)
                .setNeedsMusic(true).setNeedsSound(true);
        // Touch events are delivered on the update thread, the same thread that runs detect and
        // the timers. This keeps the drag handler from running at the same time as the collision
        // loop.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);

        // share preferance
        sharedpreferences = getSharedPreferences("download",
                Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        editor.putBoolean("detach", false);
        editor.commit();
        return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {
        // Builds a path under external storage. Nothing in the resource loading below reads from
        // it.
        dirStructureGame = new File(Environment.getExternalStorageDirectory()
                + "/.GanapatiApp/.ModakCatcherGame/");
        // All region file names used in downloadImages are resolved under the assets folder gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        ModakLinkList = new LinkedList<TextureRegion>();

        this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBitmapTextureAtlas_2 = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.backgroundBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.backgroundBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        this.mBitmapTextureAtlas_h = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The background atlases are loaded before downloadImages puts their region in place. The
        // other three atlases are loaded only after all of their regions are placed.
        mEngine.getTextureManager().loadTextures(
                this.backgroundBitmapTextureAtlas);
        mEngine.getTextureManager().loadTextures(
                this.backgroundBitmapTextureAtlas1);

        // Load texture regions from assets
        downloadImages();

        // Sends the atlases that downloadImages filled to the GPU. Any region placed in these
        // atlases after this call would need them to be reloaded.
        mEngine.getTextureManager().loadTextures(this.mBitmapTextureAtlas,
                this.mBitmapTextureAtlas_2, mBitmapTextureAtlas_h);

        //  Sound
        SoundFactory.setAssetBasePath("mfx/");

        // If any of the three sounds fails to load, the stack trace is printed and loading goes
        // on, and that field together with any later in this block stays unassigned.
        try {
            bell1 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "bell_ringing.mp3");
            bell2 = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "temple-bell1.wav");
            crashSound = SoundFactory.createSoundFromAsset(mEngine.getSoundManager(), this, "crash.mp3");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Both fonts come from the same TTF. The 100-pixel white font is used for the Paused
        // title, and the 30-pixel yellow font is used for the running score and the result
        // numbers.
        FontFactory.setAssetBasePath("font/");
        mFontTexture1 = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFont1 = FontFactory.createFromAsset(mFontTexture1, this,
                "COOPBL_0.TTF", 100, true, Color.WHITE);
        mEngine.getTextureManager().loadTexture(mFontTexture1);
        mEngine.getFontManager().loadFont(mFont1);
        // score
        FontFactory.setAssetBasePath("font/");
        mFontTexture2 = new BitmapTextureAtlas(1024, 1024,
                TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mFont2 = FontFactory.createFromAsset(mFontTexture2, this,
                "COOPBL_0.TTF", 30, true, Color.parseColor("#eddb13"));
        mEngine.getTextureManager().loadTexture(mFontTexture2);
        mEngine.getFontManager().loadFont(mFont2);
    }

    @Override
    public Scene onLoadScene() {
        // Logs the frame rate for as long as the engine runs.
        mEngine.registerUpdateHandler(new FPSLogger());
        prefManager = new SharedPreferenceManager(this);
        // Builds the view layout here, once prefManager exists, and then hands the engine the root
        // scene.
        this.onSetContentView();
        return this.gameParentScene();
    }

    @Override
    public void onLoadComplete() {

    }

    // ================================admob banner

    private AdView adView;



    /**
     * Puts the render surface and the banner in one FrameLayout. The banner is added second, so it
     * is drawn above the game at top center instead of taking space from it.
     */
    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);


        adView = new AdView(this);
        adView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
        adView.setAdUnitId(BANNER_AD);
        adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);

        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The ad request goes out before the view is attached, so the banner can fill in while the
        // engine surface is being set up.
        adView.loadAd(adRequest);


        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }

    // Detach Scene
    @Override
    protected void onResume() {
        super.onResume();
        // The flag is true only when some other code has stored it. In that case the overlay child
        // is removed from the game scene on return to the activity, and the flag is cleared so
        // this runs once.
        Boolean mDetach = sharedpreferences.getBoolean("detach", false);
        if (mDetach) {
            mGamePlayScene.clearChildScene();
            editor.putBoolean("detach", false);
            editor.commit();
        }
    }

    /*
     * ============ MAIN PARENT SCENE
     */

    private Scene gameParentScene() {
        // The root scene is never replaced. Each screen change swaps its child scene, and the
        // checks in onBackPressed compare that child against the stored screen fields.
        mParentScene = new Scene();
        mParentScene.setChildScene(this.homeScene());
        return mParentScene;
    }

    /*
     * ============ HOME SCENE
     */
    private Scene homeScene() {
        // Entering home resets the bell alternation, the score and cnt, so every game started from
        // here begins with bell2 and a score of 0.
        soundchangecounter = 0;
        soundChange = false;
        mHomeScene = new CameraScene(mCamera);
        this.bgSprite = new Sprite(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT,
                bgTextureRegion);
        mHomeScene.attachChild(this.bgSprite);

        hitCount = 0;
        cnt = 0;
        // GAME TITLE
        final Sprite gameTitle = new Sprite(30f, 80f, gameTitleTextureRegion);
        mHomeScene.attachChild(gameTitle);



        // Places the hand relative to the play button at y 625. With a hand region w by h, its
        // left edge is at 240 - w + 50 and its top at 650 - h, so it ends 50 px right of center
        // and 25 px below the button's top.
        final Sprite handSprite = new Sprite(CAMERA_WIDTH / 2 - (handTextureRegion.getWidth())
                + 50, 625 - (handTextureRegion.getHeight()) + 25, handTextureRegion);

        mHomeScene.attachChild(handSprite);
        // PLAY BUTTON
        final Sprite btnPlaySprite = new Sprite(CAMERA_WIDTH
                / 2 - btnPlayTextureRegion.getWidth() / 2, 625,
                btnPlayTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acting only on ACTION_UP means one tap starts one game. Down and move events are
                // still reported as handled so they do not pass to other areas.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent(GanpatiModakCatcher.this.getResources().getString(R.string.catcher_play));
                    // Each tap builds a brand-new game scene, with a new physics world, new lists
                    // and a fresh score, and makes it the root's child scene.
                    mParentScene.detachChildren();
                    mParentScene.setChildScene(mGamePlayScene());
                }
                return true;
            }
        };
        this.mHomeScene.attachChild(btnPlaySprite);
        mHomeScene.registerTouchArea(btnPlaySprite);
        final Sprite hand_modakSprite = new Sprite(150, 300, handModakTextureRegion);
        mHomeScene.attachChild(hand_modakSprite);
        // BOUNCE ANIMATION PLAY BUTTON
        final SequenceEntityModifier seqEntityModifier = new SequenceEntityModifier(new ScaleModifier(0.9f, 1f, 1.1f), new ScaleModifier(0.9f, 1.1f, 1f));
        final LoopEntityModifier playLogoLoopEntityModifier = new LoopEntityModifier(seqEntityModifier);
        btnPlaySprite.registerEntityModifier(playLogoLoopEntityModifier);
        // SOUND ON OFF
        final AnimatedSprite animated_spriteSheet = new AnimatedSprite(CAMERA_WIDTH
                - SoundOnOffTileTextureRegion.getTileWidth() - 20, CAMERA_HEIGHT
                - (SoundOnOffTileTextureRegion.getTileHeight() + 30),
                SoundOnOffTileTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // Tile 0 means sound on and tile 1 means sound off. Each tap flips the tile
                    // and stores the matching Sound value, but SoundRunning is only read again
                    // when a scene is built.
                    if (this.getCurrentTileIndex() == 0) {
                        this.setCurrentTileIndex(1);
                        prefManager.connectDB();
                        prefManager.setBoolean("Sound", false);
                        prefManager.closeDB();
                    } else if (this.getCurrentTileIndex() == 1) {
                        this.setCurrentTileIndex(0);
                        prefManager.connectDB();
                        prefManager.setBoolean("Sound", true);
                        prefManager.closeDB();
                    }
                }
                return true;
            }
        };
        this.mHomeScene.attachChild(animated_spriteSheet);
        this.mHomeScene.registerTouchArea(animated_spriteSheet);
        // Sets the starting tile from the stored value, so the toggle matches the saved setting
        // each time home is rebuilt.
        prefManager.connectDB();
        SoundRunning = prefManager.getBoolean("Sound");
        prefManager.closeDB();
        if (SoundRunning == true) {
            animated_spriteSheet.setCurrentTileIndex(0);
        } else
            animated_spriteSheet.setCurrentTileIndex(1);

        return mHomeScene;

    }

    /*
     * ============ GAME PLAY SCENE
     */
    protected Scene mGamePlayScene() {

        // Everything the game uses is rebuilt here, including the physics world, the lists, the
        // counters, the sound setting and the stored high score. A replay therefore starts from a
        // clean state apart from pattern and the bell counters, which the callers reset.
        mGamePlayScene = new CameraScene(mCamera);
        // Gravity points down the screen because y grows downward in AndEngine. The world is added
        // as an update handler further down.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f), false);
        this.bgSprite = new Sprite(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT,
                bgTextureRegion);
        mGamePlayScene.attachChild(this.bgSprite);
        isSubmitScoreAfterLogin = false;
        isLogInShowButton = false;
        cnt = 0;
        hitCount = 0;
        // A new manager replaces the one made in onLoadScene. Each read is wrapped in its own
        // connectDB and closeDB pair.
        prefManager = new SharedPreferenceManager(this);
        prefManager.connectDB();
        SoundRunning = prefManager.getBoolean("Sound");
        prefManager.closeDB();
        prefManager.connectDB();
        highscore = prefManager.getInt("high_score");
        prefManager.closeDB();
        // The lists must be new before the spawn timer and detect are registered, because both use
        // them on the next update.
        targetLL = new LinkedList<Sprite>();
        this.targetToBeAdded = new LinkedList<Sprite>();

        // SCORE BUTTON
        this.scoreBtnSprite = new Sprite(10, 10, scoreGamePlayTextureRegion);
        this.mGamePlayScene.attachChild(scoreBtnSprite);
        // ChangeableText can hold only as many characters as its starting text, so the padded
        // string sets room for multi-digit scores. The text is a child of the score badge and
        // moves with it.
        this.score = new ChangeableText(40, 50, this.mFont2, "0            ");
        this.scoreBtnSprite.attachChild(score);
        // This is the catcher. It starts at x 240 and stays at y 540, and onSceneTouchEvent later
        // moves only its x.
        this.bappaSprite = new Sprite(240f, 540f, gapatiTextureRegion);
        mGamePlayScene.attachChild(bappaSprite);
        mGamePlayScene.registerTouchArea(bappaSprite);

        // The spawn timer is registered before detect on the same scene, so sprites spawned in a
        // frame wait in targetToBeAdded until detect merges them at the end of its update.
        this.createSpriteSpawnTimeHandler();
        this.mGamePlayScene.registerUpdateHandler(detect);

        // Binding keeps a touch that began on an area delivered to that area while the finger
        // moves.
        this.mGamePlayScene.setTouchAreaBindingEnabled(true);
        mGamePlayScene.setOnSceneTouchListener(this);
        this.mGamePlayScene.registerUpdateHandler(mPhysicsWorld);
        // The scene's own background fill is turned off, and bgSprite covers the full camera
        // instead.
        this.mGamePlayScene.setBackgroundEnabled(false);

        return mGamePlayScene;
    }

    /**
     * The first spawn comes 0.4 s after the scene starts. From then on, every tick resets the
     * interval, to 0.30 s while hitCount is 20 or less and 0.25 s once it reaches 21.
     */
    private void createSpriteSpawnTimeHandler() {
        float mEffectSpawnDelay = 0.4f;
        spriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {
                        if (hitCount <= 20) {
                            spriteTimerHandler.setTimerSeconds(0.30f);
                            addTarget();
                        } else {
                            spriteTimerHandler.setTimerSeconds(0.25f);
                            addTarget();
                        }
                    }

                });
        mGamePlayScene.registerUpdateHandler(spriteTimerHandler);
    }

    protected void addTarget() {
        // A new Random is created on each spawn and used only for the x position, while MathUtils
        // picks the modak index.
        final Random rand = new Random();
        int modakIndex = 0;

        // The index must stay within 0–5. It picks both the falling region in ModakLinkList and,
        // through the user data, the broken region used on a miss.
        modakIndex = MathUtils.random(0, 5);
        // Every branch places the new sprite at y equal to its region's height, tags it with its
        // index as user data, and queues it in targetToBeAdded instead of targetLL. Only the x
        // range differs between branches.
        if (pattern == 0) {
            Log.e("", " ***Pattern 0*** " + pattern3Hits);

            // Calculate Modak Y Position
            final int y = ModakLinkList.get(modakIndex).getHeight();
            final int minX = 0;
            final int maxX = (int) (mCamera.getWidth() - ModakLinkList.get(
                    modakIndex).getWidth());
            final int rangeX = maxX - minX;
            // nextInt(rangeX) returns 0 up to rangeX - 1, so x runs from 0 to 479 minus the region
            // width, and the sprite never crosses the right edge.
            final int x = rand.nextInt(rangeX) + minX;
            final Sprite modakSprite = new Sprite(x, y, ModakLinkList.get(modakIndex));
            mGamePlayScene.attachChild(modakSprite);
            modakSprite.setUserData(modakIndex);
            targetToBeAdded.add(modakSprite);
            modakCreation(hitCount, modakIndex, modakSprite);
        } else if (pattern == 1) {
            Log.e("", "**PATTERN 1 *** " + pattern3Hits);

            // Calculate Modak Y Position
            final int y = ModakLinkList.get(modakIndex).getHeight();
            final int minX = 0;
            final int maxX = (int) (mCamera.getWidth() - 300);
            final int rangeX = maxX - minX;
            // With the 480-wide camera, rangeX is 180, so x falls in 0 to 179 and this pattern
            // drops everything into the left part of the screen.
            final int x = rand.nextInt(rangeX) + minX;
            final Sprite modakSprite = new Sprite(x, y, ModakLinkList.get(modakIndex));
            mGamePlayScene.attachChild(modakSprite);
            modakSprite.setUserData(modakIndex);
            targetToBeAdded.add(modakSprite);
            modakCreation(hitCount, modakIndex, modakSprite);
        } else if (pattern == 2) {
            Log.e("", "**Pattern 2 *** " + pattern3Hits);

            // Calculate Modak Y Position
            final int y = ModakLinkList.get(modakIndex).getHeight();
            final int minX =   250 ;
            final int maxX;
            maxX = (int) (mCamera.getWidth() - ModakLinkList.get(
                    modakIndex).getWidth());
            final int rangeX = maxX - minX;
            // x runs from 250 to just under 480 minus the region width, so drops stay on the right
            // side. This needs the region to be narrower than 230 px, or nextInt receives a range
            // that is not positive.
            final int x = rand.nextInt(rangeX) + minX;
            final Sprite modakSprite = new Sprite(x, y, ModakLinkList.get(modakIndex));
            mGamePlayScene.attachChild(modakSprite);
            modakSprite.setUserData(modakIndex);
            targetToBeAdded.add(modakSprite);
            modakCreation(hitCount, modakIndex, modakSprite);
        } else if (pattern == 3) {
            Log.e("", "**Pattern 3 *** " + pattern3Hits);
            // Calculate Modak Y Position
            final int y = ModakLinkList.get(modakIndex).getHeight();
            final int minX = 210;

            // Pattern 3 drops every modak down the same column at x 210, with no random x.
            final int x = minX;
            final Sprite modakSprite = new Sprite(x, y, ModakLinkList.get(modakIndex));
            mGamePlayScene.attachChild(modakSprite);
            modakSprite.setUserData(modakIndex);
            targetToBeAdded.add(modakSprite);
            modakCreation(hitCount, modakIndex, modakSprite);
        }
    }

    /**
     * Converts the current score into a fall time in seconds, which gets shorter as hitCount
     * grows. For example, a score of 15 falls in 1.4 s, 45 in 1.2 s, 75 in 0.9 s and anything
     * above 80 in 0.8 s.
     */
    private void modakCreation(int hitCount2, int modakIndex, Sprite modakSprite) {

        if (hitCount <= 10) {
            modakModifier(modakIndex, 1.5f, modakSprite);

        } else if (hitCount > 10 && hitCount <= 20) {
            modakModifier(modakIndex, 1.4f, modakSprite);

        } else if (hitCount > 20 && hitCount <= 30) {
            modakModifier(modakIndex, 1.3f, modakSprite);

        } else if (hitCount > 30 && hitCount <= 40) {
            modakModifier(modakIndex, 1.3f, modakSprite);

        } else if (hitCount > 40 && hitCount <= 50) {
            modakModifier(modakIndex, 1.2f, modakSprite);

        } else if (hitCount > 50 && hitCount <= 60) {
            modakModifier(modakIndex, 1.1f, modakSprite);

        } else if (hitCount > 60 && hitCount <= 70) {
            modakModifier(modakIndex, 1f, modakSprite);

        } else if (hitCount > 70 && hitCount <= 80) {
            modakModifier(modakIndex, .9f, modakSprite);

        } else {
            modakModifier(modakIndex, .8f, modakSprite);

        }

    }

    /**
     * Every case builds the same move, from the sprite's current y to 850, which lies below the
     * 800 high camera, over modifierTime, so the index does not change the motion. With a shorter
     * time the same distance is covered faster. detect takes the sprite out once it passes 750.
     */
    private void modakModifier(int modakIndex, float modifierTime, Sprite modakSprite) {

        switch (modakIndex) {
            case 0:

                MoveYModifier mod = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod.clone());
                break;
            case 1:

                MoveYModifier mod1 = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod1.clone());
                break;
            case 2:

                MoveYModifier mod2 = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod2.clone());
                break;
            case 3:

                MoveYModifier mod3 = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod3.clone());
                break;
            case 4:

                MoveYModifier mod4 = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod4.clone());
                break;
            default:

                MoveYModifier mod5 = new MoveYModifier(modifierTime,
                        modakSprite.getY(), 850);
                modakSprite.registerEntityModifier(mod5.clone());
                break;
        }

    }

    private LinkedList<Sprite> targetToBeAdded;

    /**
     * This activity-level area listener returns false, which leaves an area touch unhandled at
     * this level. The buttons handle their own touches in their Sprite subclasses.
     */
    @Override
    public boolean onAreaTouched(TouchEvent pTouchEvent,
                                 Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
                                 float pTouchAreaLocalY) {
        return false;
    }

    // TIMER TO REMOVE BROKEN MODAK 1
    protected void createSpriteSpawnTimeHandler1() {
        float mEffectSpawnDelay3 = 0.7f;
        // detect also assigns spriteTimerHandler3 for its game-over delay, so this field holds
        // whichever of the two timers was created last.
        spriteTimerHandler3 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak1.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler3);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler3);
    }

    // TIMER TO REMOVE BROKEN MODAK 2
    protected void createSpriteSpawnTimeHandler2() {
        float mEffectSpawnDelay3 = 0.7f;
        spriteTimerHandler4 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak2.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler4);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler4);
    }

    // TIMER TO REMOVE BROKEN MODAK 3
    protected void createSpriteSpawnTimeHandler3() {
        float mEffectSpawnDelay3 = 0.7f;
        spriteTimerHandler5 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak3.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler5);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler5);
    }

    // TIMER TO REMOVE BROKEN MODAK 4
    protected void createSpriteSpawnTimeHandler4() {
        float mEffectSpawnDelay3 = 0.7f;
        spriteTimerHandler6 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak4.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler6);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler6);
    }

    // TIMER TO REMOVE BROKEN MODAK 5
    protected void createSpriteSpawnTimeHandler5() {
        float mEffectSpawnDelay3 = 0.7f;
        spriteTimerHandler7 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak5.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler7);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler7);
    }

    // TIMER TO REMOVE BROKEN MODAK 6
    protected void createSpriteSpawnTimeHandler6() {
        float mEffectSpawnDelay3 = 0.7f;
        spriteTimerHandler8 = new TimerHandler(mEffectSpawnDelay3, true,
                new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        broken_modak6.detachSelf();
                        cnt++;
                        getEngine().unregisterUpdateHandler(spriteTimerHandler8);
                    }
                });
        this.getEngine().registerUpdateHandler(spriteTimerHandler8);
    }

    // TIMER HANDLERS
    TimerHandler spriteTimerHandler, spriteTimerHandler1, spriteTimerHandler2,
            spriteTimerHandler3, spriteTimerHandler4, spriteTimerHandler5,
            spriteTimerHandler6, spriteTimerHandler7, spriteTimerHandler8;

    // DETECT UPDATE HANDLER ON SCENE
    IUpdateHandler detect = new IUpdateHandler() {
        // Nothing needs resetting, because all of the state that detect uses lives in activity
        // fields.
        @Override
        public void reset() {
        }

        // UPDATE
        @Override
        public void onUpdate(float pSecondsElapsed) {
            // Runs once per frame on the game scene. Every falling modak is either caught, broken
            // or left alone, and then the score and pattern are updated at most once.
            Iterator<Sprite> targets = targetLL.iterator();
            boolean hit = false;
            while (targets.hasNext()) {
                final Sprite _target = targets.next();
                // A catch is tested before a miss, so a modak that touches the catcher and also
                // passes 750 in the same frame counts as caught.
                if (bappaSprite.collidesWith(_target)) {
                    if (SoundRunning) {
                        soundchangecounter++;


                        // The bell alternates after a run of catches. With soundChange false,
                        // catches 1 to 4 ring bell2 and catch 5 turns soundChange on, so catches 5
                        // to 14 ring bell1. Catch 15 turns it off again, after which bell2 and
                        // bell1 take turns in runs of 5 and 10.
                        if (soundchangecounter == 5 && soundChange == false) {

                            soundchangecounter = 0;
                            soundChange = true;

                        } else if (soundchangecounter == 10 && soundChange == true) {

                            soundchangecounter = 0;
                            soundChange = false;
                        }

                        if (soundChange) {
                            bell1.play();
                        } else {
                            bell2.play();
                        }

                    }

                    // The sprite is removed from the scene and from targetLL through the
                    // iterator's own remove, which keeps the loop's iterator valid.
                    _target.detachSelf();
                    targets.remove();
                    hit = true;
                } else if (_target.getY() >= 750) {
                    // The user data is the Integer index that addTarget stored, which is always 0
                    // to 5, so exactly one branch below matches.
                    final int n = (Integer) _target.getUserData();
                    if (SoundRunning) {
                        crashSound.play();
                    }
                    if (n == 0) {
                        broken_modak1 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion1);
                        mGamePlayScene.attachChild(broken_modak1);
                        _target.detachSelf();
                        targets.remove();
                    } else if (n == 1) {
                        broken_modak2 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion2);
                        mGamePlayScene.attachChild(broken_modak2);
                        _target.detachSelf();
                        targets.remove();
                    } else if (n == 2) {
                        broken_modak3 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion3);
                        mGamePlayScene.attachChild(broken_modak3);
                        _target.detachSelf();
                        targets.remove();
                    } else if (n == 3) {
                        broken_modak4 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion4);
                        mGamePlayScene.attachChild(broken_modak4);
                        _target.detachSelf();
                        targets.remove();
                    } else if (n == 4) {
                        broken_modak5 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion5);
                        mGamePlayScene.attachChild(broken_modak5);
                        _target.detachSelf();
                        targets.remove();
                    } else if (n == 5) {
                        broken_modak6 = new Sprite(_target.getX(),
                                _target.getY(), mBrokenModakRegion6);
                        mGamePlayScene.attachChild(broken_modak6);
                        _target.detachSelf();
                        targets.remove();
                    }

                    // The false argument makes this a one-shot timer. The broken modak stays on
                    // screen for 0.4 s before the game is replaced by the result screen.
                    float mEffectSpawnDelay3 = 0.4f;
                    spriteTimerHandler3 = new TimerHandler(mEffectSpawnDelay3,
                            false, new ITimerCallback() {
                        @Override
                        public void onTimePassed(
                                TimerHandler pTimerHandler) {

                            // The timer unregisters itself, then the root swaps to a newly built
                            // result scene. GameOver reads hitCount at that moment to show and
                            // store the score.
                            mGamePlayScene
                                    .unregisterUpdateHandler(spriteTimerHandler3);
                            mParentScene.detachChildren();
                            mParentScene.setChildScene(GameOver());
                        }
                    });
                    mGamePlayScene.registerUpdateHandler(spriteTimerHandler3);
                }
            }
            // hit is a single flag, so two catches in the same frame still add only one point and
            // count only once toward the pattern switches.
            if (hit) {

                hitCount++;
                score.setText(String.valueOf(hitCount));

                // In patterns 0 to 2, every multiple of 20 adds one to handsfreeduration and
                // changes the pattern. From 0 the game goes to 1 or 2 at 20, back to 0 at 40, to 1
                // or 2 at 60 and back to 0 at 80. At 100 the count reaches 5, which triggers
                // pattern 3 and resets the count to 1.
                switch (pattern) {
                    case 0:
                        if (hitCount % 20 == 0) {
                            handsfreeduration++;

                            // The count is reset to 1, not 0, so later pattern-3 runs come after
                            // four changes instead of five. After the run that ends at 120,
                            // pattern 3 starts again at 200.
                            if (handsfreeduration % 5 == 0) {
                                handsfreeduration = 1;
                                pattern = 3;
                            } else {
                                // MathUtils.random with ints includes both ends here, so pattern 0
                                // moves to pattern 1 or 2 with equal chance.
                                pattern = MathUtils.random(1, 2);
                            }
                        }

                        break;


                    case 1:
                        if (hitCount % 20 == 0) {
                            handsfreeduration++;
                            if (handsfreeduration % 5 == 0) {
                                handsfreeduration = 1;
                                pattern = 3;
                            } else {
                                pattern = 0;
                            }
                        }

                        break;
                    case 2:
                        if (hitCount % 20 == 0) {
                            handsfreeduration++;

                            if (handsfreeduration % 5 == 0) {
                                handsfreeduration = 1;
                                pattern = 3;

                            } else {
                                pattern = 0;
                            }
                        }

                        break;
                    case 3:
                        Log.e("", "---HANDS FREE DURATION " + handsfreeduration);
                        Log.e("", "---PATTERN " + pattern);
                        // pattern3Hits counts scoring frames spent in pattern 3. After 20 of them the
                        // pattern returns to 0. Multiples of 20 reached during pattern 3 do not
                        // advance handsfreeduration.
                        pattern3Hits++;
                        if (pattern3Hits == 20) {
                            pattern3Hits = 0;
                            pattern = 0;
                        }

                        break;
                }

            }
            // Targets Adding in LL

            targetLL.addAll(targetToBeAdded);
            targetToBeAdded.clear();
        }
    };

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // Only drags move the catcher. A tap without movement leaves it in place, and y is pinned
        // to 540, so the finger sets only the sprite's left x.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE) {
            bappaSprite.setPosition(pSceneTouchEvent.getX(), 540);
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // The home scene closes the activity. The result and game scenes reset the pattern and
        // bell counters, as the home buttons do, and return to the existing mHomeScene, which is
        // not rebuilt, so its sound tile stays as it was.
        if (mParentScene.getChildScene() == this.mHomeScene) {
            this.finish();
        } else if (mParentScene.getChildScene() == this.mResultScene || mParentScene.getChildScene() == this.mGamePlayScene) {
            pattern3Hits = 0;
            handsfreeduration = 0;
            pattern = 0;
            soundchangecounter = 0;
            soundChange = false;
            mParentScene.clearChildScene();
            mParentScene.setChildScene(this.mHomeScene);
        }

    }

    // empty transparent overlay scene
    private Scene VirtualScene() {
        // Used as a modal child of the game scene with draw not modal, so the game stays visible
        // while its updates and touches are blocked. It stays in place until clearChildScene
        // removes it.
        mVirtualScene = new CameraScene(mCamera);
        mVirtualScene.setBackgroundEnabled(false);
        return mVirtualScene;
    }

    // ----------------------------- PLAY PAUSE ------------------------
    private Scene pauseGame() {
        // Builds an overlay for the game scene with resume, replay and home buttons, and hides the
        // score badge while it is shown.
        mPauseScene = new CameraScene(mCamera);
        scoreBtnSprite.setVisible(false);
        pause_text = new Text(0, 0, mFont1, "Paused");
        pause_text.setPosition(115, 125);
        mPauseScene.attachChild(pause_text);
        // PLAY BUTTON ACT AS PLAY PAUSE
        playpause = new Sprite(CAMERA_WIDTH / 2 - btnReplayTextureRegion.getWidth() / 2, 250, btnPlayTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {

                    scoreBtnSprite.setVisible(true);
                    // Resuming removes the pause overlay from the game scene, which lets the
                    // game's update handlers and touches run again.
                    mGamePlayScene.clearChildScene();
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mPauseScene.attachChild(playpause);
        mPauseScene.registerTouchArea(playpause);
        playpause.setSize(100, 100);

        // ****************************************************
        // REPLAY BUTTON
        replay = new Sprite(CAMERA_WIDTH / 2 - btnReplayTextureRegion.getWidth() / 2, playpause.getY() + playpause.getHeight() + 50, btnReplayTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.isActionUp()) {
                    FlurryAgent.logEvent(GanpatiModakCatcher.this.getResources().getString(R.string.catcher_replay));
                    // counter1 is kept in preferences, so the replay count survives restarts. Both
                    // replay buttons increment it and check it.
                    counter1 = sharedpreferences.getInt("counter1", 0);
                    editor.putInt("counter1", counter1 + 1);
                    editor.commit();
                    soundchangecounter = 0;
                    soundChange = false;

                    pattern3Hits = 0;
                    handsfreeduration = 0;
                    pattern = 0;
                    // A new game scene replaces the old one under the root, and the pause scene
                    // goes with it. The stored count is read again afterwards, so the check below
                    // compares the value that was just written.
                    mParentScene.clearChildScene();
                    mParentScene.setChildScene(mGamePlayScene());
                    counter1 = sharedpreferences.getInt("counter1", 0);
                    System.out.println("counter1 : " + counter1);

                    // On the fourth stored replay, the transparent overlay freezes the new game
                    // scene.
                    if (counter1 == 4) {

                        mGamePlayScene.setChildScene(VirtualScene(), false, true, true);

                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mPauseScene.attachChild(replay);
        mPauseScene.registerTouchArea(replay);
        // ****************************************************
        // HOME BUTTON ON PAUSED SCREEN
        home = new Sprite(CAMERA_WIDTH / 2 - btnReplayTextureRegion.getWidth() / 2, replay.getY() + replay.getHeight() + 50, btnHomeTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    FlurryAgent.logEvent(GanpatiModakCatcher.this.getResources().getString(R.string.catcher_home));
                    // soundchangecounter and soundChange are not reset here because homeScene
                    // resets them itself.
                    pattern3Hits = 0;
                    handsfreeduration = 0;
                    pattern = 0;
                    mParentScene.clearChildScene();
                    mParentScene.setChildScene(homeScene());
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mPauseScene.attachChild(home);
        mPauseScene.registerTouchArea(home);

        // ****************************************************
        // CAMERA SCENE
        mPauseScene.setBackgroundEnabled(false);
        return mPauseScene;
    }

    protected Scene GameOver() {
        // Builds a fresh result scene each time. The replay and home buttons rebuild the game or
        // home scene in the same way as the pause menu.
        mResultScene = new CameraScene(mCamera);


        bgSprite = new Sprite(0f, 0f, CAMERA_WIDTH, CAMERA_HEIGHT, bgTextureRegion);
        mResultScene.attachChild(bgSprite);

        // The pattern counters are reset here, but pattern itself is reset only by the replay and
        // home buttons and by Back.
        pattern3Hits = 0;
        handsfreeduration = 0;

        // The score and high-score labels are stacked under the title, 50 px and then 40 px apart,
        // and the buttons sit 50 px below the high-score label.
        final Sprite gameOverTitleSprite = new Sprite(30, 90,  gameOverTitleTextureRegion);
        mResultScene.attachChild(gameOverTitleSprite);

        // Your Score text
        final Sprite yourScoreSprite = new Sprite(CAMERA_WIDTH / 2 - currentScoreTextureRegion.getWidth() / 2, gameOverTitleSprite.getY() + gameOverTitleSprite.getHeight() + 50, currentScoreTextureRegion);
        mResultScene.attachChild(yourScoreSprite);

        // High Score text
        final Sprite highScoreSprite = new Sprite(CAMERA_WIDTH / 2 - currentScoreTextureRegion.getWidth() / 2, yourScoreSprite.getY() + yourScoreSprite.getHeight() + 40, highScoreTextureRegion);
        mResultScene.attachChild(highScoreSprite);

        // Replay button
        replay = new Sprite(CAMERA_WIDTH / 2 - btnReplayTextureRegion.getWidth() - 30, highScoreSprite.getY() + highScoreSprite.getHeight() + 50,
                btnReplayTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    counter1 = sharedpreferences.getInt("counter1", 0);
                    editor.putInt("counter1", counter1 + 1);
                    editor.commit();
                    soundchangecounter = 0;
                    soundChange = false;
                    pattern3Hits = 0;
                    handsfreeduration = 0;
                    pattern = 0;
                    mParentScene.clearChildScene();
                    mParentScene.setChildScene(mGamePlayScene());
                    // counter1 still holds the value from before the write, so counter1 + 1 is the
                    // value just stored. A stored 3 becomes 4, and on that fourth replay the
                    // overlay is shown along with the rating dialog.
                    if (counter1 + 1 == 4) {
                        mGamePlayScene.setChildScene(VirtualScene(), false, true, true);
                        // Touches arrive on the update thread, so the dialog is posted to the UI
                        // thread. It cannot be cancelled, so the user has to act on it to close
                        // it.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                rating.RateAppDialog dialog = new rating.RateAppDialog();
                                dialog.setCancelable(false);
                                dialog.show(getFragmentManager(), "dialog");
                            }
                        });
                    }
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mResultScene.attachChild(replay);
        mResultScene.registerTouchArea(replay);

        // HOME BUTTON
        home = new Sprite(270, highScoreSprite.getY() + highScoreSprite.getHeight() + 50,
                btnHomeTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
                                         float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {

                    pattern3Hits = 0;
                    handsfreeduration = 0;
                    pattern = 0;
                    mParentScene.clearChildScene();
                    mParentScene.setChildScene(homeScene());
                }
                return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };
        mResultScene.attachChild(home);
        mResultScene.registerTouchArea(home);

        // A higher score is written and then read back. For example, with hitCount 37 and a stored
        // 25, the stored value and highscore both become 37.
        if (hitCount > highscore) {
            prefManager.connectDB();
            prefManager.setInt("high_score", hitCount);
            highscore = prefManager.getInt("high_score");
            prefManager.closeDB();
        }

        // This read runs every time, so highscore shows the stored value whether or not a new
        // record was written just above.
        prefManager.connectDB();
        highscore = prefManager.getInt("high_score");
        prefManager.closeDB();

        // YOUR SCORE TEXT
        if (hitCount < 100) {
            scoreText = new Text(yourScoreSprite.getX() + 80, yourScoreSprite.getY()
                    + 57, mFont2, "" + hitCount);
            mResultScene.attachChild(scoreText);
        } else {
            scoreText = new Text(yourScoreSprite.getX() + 80, yourScoreSprite.getY()
                    + 57, mFont2, "" + hitCount);
            mResultScene.attachChild(scoreText);
        }
        // HIGH SCORE TEXT
        highscoreText = new Text(highScoreSprite.getX() + 80, highScoreSprite.getY()
                + 57, mFont2, "" + highscore);
        mResultScene.attachChild(highscoreText);

        mResultScene.setBackgroundEnabled(false);
        return mResultScene;
    }

    @Override
    public void mDetachChildScene() {
        // Takes the overlay off the game scene, which resumes the game's updates and touches, and
        // clears the stored detach flag so that onResume does not clear it a second time.
        mGamePlayScene.clearChildScene();
        editor.putBoolean("detach", false);
        editor.commit();
    }

    /**
     * Places every game region from the bundled gfx assets at fixed pixel offsets in its atlas.
     * Regions in the same atlas must not overlap and must fit inside 1024 by 1024, and all of this
     * must finish before onLoadResources loads those atlases.
     */
    public void downloadImages() {


// --------------------------Background image==============================
        this.bgTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.backgroundBitmapTextureAtlas, this,
                        "Screen.jpg", 0, 0);

// ---------------------------- loading images Modak ---------------------------------------

        mModak1TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 183);
        // The six falling regions are stacked 60 px apart, from y 183 to 483, along the left edge
        // of the main atlas.
        mModak2TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 243);
        mModak3TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 303);
        mModak4TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 363);
        mModak5TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 423);
        mModak6TextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 483);

        // The list order defines the spawn index. Entry k matches mBrokenModakRegion(k+1) in
        // detect.
        ModakLinkList.add(mModak1TextureRegion);
        ModakLinkList.add(mModak2TextureRegion);
        ModakLinkList.add(mModak3TextureRegion);
        ModakLinkList.add(mModak4TextureRegion);
        ModakLinkList.add(mModak5TextureRegion);
        ModakLinkList.add(mModak6TextureRegion);

        // The six broken regions continue the same 60 px column, from y 543 to 843. They come from
        // the same asset file as the falling ones.
        mBrokenModakRegion1 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 543);
        mBrokenModakRegion2 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 603);
        mBrokenModakRegion3 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 663);
        mBrokenModakRegion4 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 723);
        mBrokenModakRegion5 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 783);
        mBrokenModakRegion6 = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "Modak_50x50.png", 0, 843);

// ------------------------Replay menu images ------------------------------
        btnHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "home_button.png", 0, 903);
        // The menu buttons sit along the top row of the main atlas, at x 120 for play, 290 for
        // replay, 400 for the sound tile, 570 for the score badge and 730 for the your-score
        // label.
        btnPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "play_button.png", 120, 0);
        // The two hand images have their own atlas, at x 60 and x 0.
        handTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_h, this,
                        "hand.png", 60, 0);
        handModakTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_h, this,
                        "hand_modak.png", 0, 0);
        btnReplayTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "replay_button.png", 290, 0);
        // Splits the image into 2 columns and 1 row, which gives tile 0 and tile 1, the on and off
        // states used by the home screen toggle.
        SoundOnOffTileTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createTiledFromAsset(this.mBitmapTextureAtlas, this,
                        "sound_on_off_button.png", 400, 0, 2, 1);


        this.scoreGamePlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "score_button.png", 570, 0);
        currentScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas, this,
                        "your_score_button.png", 730, 0);

// ------------------------Main menu images ------------------------------
        highScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_2, this,
                        "high_score_button.png", 0, 0);
        // The second atlas stacks the high-score label, the game title, the game-over title and
        // the bappa catcher down its left edge, at y 0, 130, 351 and 450.
        gameTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_2, this,
                        "catcher_title.png", 0, 130);
        gameOverTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_2, this,
                        "gameOverName_420x84.png", 0, 351);
        gapatiTextureRegion = BitmapTextureAtlasTextureRegionFactory
                .createFromAsset(this.mBitmapTextureAtlas_2, this,
                        "bappa_163x130.png", 0, 450);


    }

}
