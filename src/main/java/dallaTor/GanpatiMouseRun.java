/*
 * Runs an endless side-scrolling runner on AndEngine with Box2D. A home scene leads to a gameplay
 * scene, and an obstacle hit leads to a game-over scene that offers replay or home. onLoadEngine,
 * onLoadResources and onLoadScene build the 800x480 camera, the texture atlases and the home
 * scene, in that order. In play, repeating timers spawn modaks, powers and obstacles into pending
 * lists, and the per-frame detect handler merges those lists, scores pickups, times powers and
 * checks obstacle hits. Touch state held in sceneTouch lifts the physics-driven runner, and a
 * banner ad is hidden during play and shown elsewhere.
 */
package dallaTor;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.ixletra.ganpati_mouse_modak.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import livewallpaper.SharedPreferenceManager;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.CircleOutlineParticleEmitter;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.MathUtils;

/**
 * Activity that is also the scene touch listener: dataInitialisation registers it on each gameplay
 * scene, so onSceneTouchEvent receives that scene's touches.
 */
public class GanpatiMouseRun extends BaseGameActivity implements Scene.IOnSceneTouchListener {

    private static final String GOOGLE_PLAY_SERVICE_LEADERBOARD_RUN = "YOUR_LEADERBOARD_ID";
    private static final String INTERSTITIAL_AD = "YOUR_INTERSTITIAL_AD_UNIT_ID";
    private static final String BANNER_AD = "YOUR_BANNER_AD_UNIT_ID";
    /**
     * Shared-preference key for the music toggle. homeScene writes it, and homeScene and
     * onResumeGame read it back to pick the toggle tile and decide whether music plays.
     */
    private static final String SOUND_SP = "MouseRunSound";
    private static final float RATE_MAX = 10.0f;
    private static final float RATE_MIN = 5.0f;
    private static boolean sUserLoggedIn;

    /**
     * Camera size in scene units. Every layout below, the invisible physics walls and the travel
     * distances of moving objects assume 800x480.
     */
    private final float CAMERA_WIDTH = 800;
    private final float CAMERA_HEIGHT = 480;

    private boolean useFacebook = false;
    private static String sFirstName;
    private boolean postStatus = false;

    private boolean sceneTouch = false;
    private boolean player_on_platform = false;
    private boolean player_air_jump = false;
    private boolean reduceHealth = false;

    private int Player_Max_Health = 50;
    private int Player_Health_Reduce = 10;
    /**
     * point is the running score shown by the points text and on the game-over screen; each modak
     * collected adds 5.
     */
    private int c = 0, point = 0;
    private static final int PARTICLES_MAX = 20;
    Random r = new Random();
    Random randomPower = new Random();
    public int powerCollected = 0;
    /**
     * powerTimeout and powerMagnetTimeout count update ticks of the detect handler, not seconds;
     * each power ends once its count passes 600.
     */
    public int powerTimeout = 0;
    public int mPowerType = 0;
    public int powerMagnetTimeout = 0;

    /**
     * powerStart is true while the protection power is active; detect skips every obstacle check
     * while it is set.
     */
    public boolean powerStart = false;
    public boolean cactusBulletCollision = false;
    public boolean magnetPowerStart = false;
    public float parXFrontFactor = -130, parXMidFactor = -15, parBackFactor = -10;

    /**
     * The background scrolls 5 parallax units per second and the front layer's factor is -130, so
     * that layer moves 650 px/s. modakModifierDuaration uses the same product so spawned objects
     * travel at the front layer's pace.
     */
    private float mParallaxChangePerSecond = 5.0f, mParallaxFactor = -130.0f;
    /**
     * Repeat intervals in seconds for the power, modak and obstacle spawn timers created in
     * addGameObjects.
     */
    private float powerCallbackTime = 20, modakCallBackTime = 5.5f, obstacleCallBackTime = 3;

    /**
     * Fixture with density 0, elasticity 0.1 and friction 0, shared by the platform body and the
     * runner body.
     */
    public static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.1f, 0.0f);
    /**
     * Replaced by a new world each time dataInitialisation runs, so bodies from a finished round
     * are not carried into the next one.
     */
    public static PhysicsWorld mPhysicsWorld;
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    CircleOutlineParticleEmitter particleEmitter0,particleEmitter1,particleEmitter2,particleEmitter3,particleEmitter4,particleEmitter5;
    ParticleSystem particleSystem0,particleSystem1,particleSystem2,particleSystem3,particleSystem4,particleSystem5;

    private Vibrator vibrator;
    private Camera mCamera;

    private Scene mHomeScene, mParentScene;
    private Scene mScene;
    private CameraScene mGameOverScene;

    private AutoParallaxBackground autoParallaxBackground;
    private Sprite bgSprite, ScoreBg;
    private Sprite cheetah, _power, mPlatformImage, mPowerOneImage;
    private AnimatedSprite _obstacle, obstacleSprite, mAngrRunner, mAngryRunnerHealthSprite;
    private Body mAngryRunnerBody, mCheetahBody, mPlatformImageBody;
    private TimerHandler mAddModakTimeHandler, mAddPowerTimeHandler, mObstacleCreatorTimeHandler;
    private Random power_rand_pos, obstacle_rand_pos;

    /**
     * Each kind of moving object has a live list that detect iterates and a pending list that
     * timer callbacks fill. detect moves pending entries into the live list at the end of each
     * pass, so a sprite is first checked one tick after it spawns.
     */
    private LinkedList<Sprite> mModakLL, mModakToBeAdded;
    private LinkedList<Sprite> temp;
    private LinkedList<Sprite> powertLL, powerToBeAdded;
    private LinkedList<AnimatedSprite> obstacletLL, obstacleToBeAdded;

    private ChangeableText points;
    private RelativeLayout relLytForAd;
    private Iterator<Sprite> powerIterator;
    private Iterator<AnimatedSprite> obstacleIterator;

    private BitmapTextureAtlas Home_GameOver_Bg_BitmapTextureAtlas;
    private BitmapTextureAtlas homeBitmapTextureAtlas;

    private BitmapTextureAtlas mGameBkgrBitmapTextureAtlas;
    private BitmapTextureAtlas mGameObj1BitmapTextureAtlas;
    private BitmapTextureAtlas mHealthSpriteBitmapTextureAtlas;

    private BitmapTextureAtlas mGameOverBitmapTextureAtlas;
    private BitmapTextureAtlas mGaneshBitmapTextureAtlas;

    private Font mFont;
    private BitmapTextureAtlas mFontBitmapTextureAtlas;

    private BitmapTextureAtlas mRunHomeBitmapTextureAtlas;

    private TiledTextureRegion mObstacleTextureRegion, obstacleDepthTextureRegion;
    private TextureRegion mPlayTextureRegion,
            mGameOverBackTextureRegion,gameTitleTextureRegion,
            ganpati_homeTextureRegion,mGameOverHomeTextureRegion,mReplayBtnTextureRegion, mModakTextureRegion,
            mPowerOneTextureRegion, mParticleTextureRegion, modakScoreTextureRegion, scoreBgTextureRegion,
            mFacebookBtnTextureRegion, mrunHomeBackTextureRegion;
    private TextureRegion gameOVerNameTextureRegion;
    private TextureRegion mPlatformImageTextureRegion;
    private TextureRegion gameBgTextureRegion,mcheetahTextureRegion, magnetTextureRegion;
    private TiledTextureRegion mAngryRunnerTextureRegion;

    private BitmapTextureAtlas mAutoParallaxBackgroundTexture;
    private BitmapTextureAtlas mAutoParallaxOneTexture, mAutoParallaxTwoTexture,
            mAutoParallaxThreeTexture, mAutoParallaxFourTexture, mAutoParallaxFifthTexture;

    private TextureRegion mParallaxLayerBack;
    private TextureRegion mParallaxLayerFront;
    private TextureRegion mParallaxLayerMid;
    private TextureRegion mParallaxLayerOne,mParallaxLayerTwo,mParallaxLayerThree,mParallaxLayerFour;
    private TextureRegion mParallaxLayerFifth;
    private TextureRegion glowProtectionCircleTextureRegion;
    TextureRegion tempTextureRegion;

    private MoveYModifier moveAngryRunnerSpriteModifier;
    /**
     * Seconds each kind of object needs to cross the screen at the front layer's speed;
     * modakModifierDuaration sets them before any spawn timer fires.
     */
    private float modTime_Modak, modTime_Power_Magnet, modTime_Power_Protection,modTime_Obstacle;
    /**
     * Set when a magnet power is collected. While it is true, detect pulls nearby modaks toward
     * the runner until powerMagnetTimeout passes 600.
     */
    private boolean isMagnetPowerOn;
    ParallaxBackground.ParallaxEntity entity;
    private Sprite GameOver_Home;
    private Sprite protectionSprite;

    /**
     * Counts the powers spawned in the current round; the power timer uses its parity to choose
     * between magnet and protection.
     */
    public int powerCounter;

    public boolean isLogInShowButton;

    private InterstitialAd interstitialAd;
    private AdView adView;
    private AdRequest adRequest;
    private AdRequest adRequestInter;

    @Override
    public Engine onLoadEngine() {
        // A fixed 800x480 landscape camera; FillResolutionPolicy stretches it to fill the screen
        // whatever the screen's aspect ratio.
        mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
        EngineOptions engineOptions = new EngineOptions(true, EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
                this.mCamera).setNeedsMusic(true).setNeedsSound(true);
        // Touch events are delivered on the update thread, so sceneTouch, written in
        // onSceneTouchEvent, is read on that same thread by the runner's onManagedUpdate.
        engineOptions.getTouchOptions().setRunOnUpdateThread(true);
        return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {

        //font
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        MusicFactory.setAssetBasePath("mfx/");

        FontFactory.setAssetBasePath("font/");

        // The single music track. It is created here, but it is started only by the sound toggle
        // or by onResumeGame when the stored preference is on.
        mp = MediaPlayer.create(getApplicationContext(), R.raw.ganapat_atharvashirsha);

        mFontBitmapTextureAtlas = new BitmapTextureAtlas(256, 256, TextureOptions.DEFAULT);
        FontFactory.setAssetBasePath("font/");
        // 30-point antialiased font in the 256x256 atlas, used for the live score and the
        // game-over score.
        mFont = FontFactory.createFromAsset(mFontBitmapTextureAtlas, this, "COOPBL_0.TTF", 30, true, Color.parseColor("#eddb13"));
        mEngine.getFontManager().loadFont(mFont);

        //sprites for main menu
        mGameBkgrBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mRunHomeBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        // The home atlas holds the play button at y 620 and the two-tile sound toggle from y 810,
        // so the play button image must be at most 190 px tall to avoid overlapping the toggle.
        mPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mRunHomeBitmapTextureAtlas, this, "play_button.png", 0, 620);
        SoundOnOffTileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mRunHomeBitmapTextureAtlas, this, "sound_on_off_button.png", 0,810,2,1);

        // sprites for gameplay
        mGameObj1BitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mHealthSpriteBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mGameOverBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mGaneshBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

        Home_GameOver_Bg_BitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);

        mGameOverBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameOverBitmapTextureAtlas, this, "gameOverName_480x120.png", 0, 0);
        //mModak
        mModakTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameBkgrBitmapTextureAtlas, this, "Modak_50x50.png", 0, 0);
        //runner
        mAngryRunnerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGaneshBitmapTextureAtlas,this, "img_mouseWithGanesh_406x110.png", 0, 0,3,1);
        // The runner sheet is split into 3 tiles in one row. The score background sits at x 407 in
        // the same atlas, so the sheet must be no wider than 407 px.
        scoreBgTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGaneshBitmapTextureAtlas, this, "score_button.png", 407, 0);

        // The gameplay-object atlas stacks its regions vertically at y 200, 250, 300, 390, 490,
        // 600 and 840. Each image must fit in the gap before the next offset; for example, the
        // replay button has 100 px.
        mPlatformImageTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                            this, "img_bottom.png", 0, 200);

        //power region
        mPowerOneTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                        this, "protection_power_50x50.png", 0, 250);
        //obstacles
        mObstacleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                            this, "Rakshas_85x80.png", 0, 300, 1,1);

        mReplayBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                        this, "replay_button.png", 0, 390);

        mGameOverHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                            this, "home_button.png", 0, 490);

        glowProtectionCircleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                                   this, "protection_power_150x150.png", 0, 600);
        magnetTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mGameObj1BitmapTextureAtlas,
                                                                                    this, "magnet_60x60.png", 0, 840);

        //mParallax
        mAutoParallaxBackgroundTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerFront = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxBackgroundTexture, this,
                "parallax_background_layer_front12.png", 0, 0);

        mAutoParallaxOneTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerOne = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxOneTexture, this,
                "one.png", 0, 0);
        mAutoParallaxTwoTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerTwo = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxTwoTexture, this,
                "two.png", 0, 0);
        mAutoParallaxThreeTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerThree = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxThreeTexture, this,
                "three.png", 0, 0);
        mAutoParallaxFourTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerFour = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxFourTexture, this,
                "four.png", 0, 0);
        mAutoParallaxFifthTexture = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        mParallaxLayerFifth = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mAutoParallaxFifthTexture, this,
                "five.png", 0, 0);

        modakScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(Home_GameOver_Bg_BitmapTextureAtlas,
                                                                                        this, "modak_score_button.png", 0, 500);

        //home
        homeBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024, TextureOptions.DEFAULT);
        gameTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(homeBitmapTextureAtlas,
                                                                                      this, "ganpati_run_title.png", 0, 0);
        ganpati_homeTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(homeBitmapTextureAtlas,
                                                                                         this, "ganpati_mouse_home.png", 0, 210);

        // One call loads every atlas used here; a new atlas must be added to this list to be
        // loaded along with the others.
        mEngine.getTextureManager().loadTextures(mRunHomeBitmapTextureAtlas, mAutoParallaxFourTexture,mAutoParallaxFifthTexture,
                                                 mAutoParallaxThreeTexture, mAutoParallaxTwoTexture,mAutoParallaxOneTexture,
                                                 mFontBitmapTextureAtlas, mGaneshBitmapTextureAtlas, mGameOverBitmapTextureAtlas,
                                                 mHealthSpriteBitmapTextureAtlas, mGameBkgrBitmapTextureAtlas,
                                                 mGameObj1BitmapTextureAtlas, mAutoParallaxBackgroundTexture,Home_GameOver_Bg_BitmapTextureAtlas,homeBitmapTextureAtlas);
    }

    MediaPlayer mp;
    private SharedPreferenceManager prefManager;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the music player's native resources; the null check covers a destroy that
        // happens before onLoadResources has created it.
        if (mp != null) {
            mp.release();
        }
        System.gc();
        Log.e("", "ON DESTROY .....");
    }

    @Override
    public Scene onLoadScene() {
        // The parent scene is the engine's first scene, and the home and gameplay scenes are
        // layered on it as child scenes.
        return gameParentScene();
    }

    private Scene gameParentScene() {
        mParentScene = new Scene();
        // prefManager is created here, before homeScene reads the sound preference, and is reused
        // later by onResumeGame.
        prefManager = new SharedPreferenceManager(GanpatiMouseRun.this);
        mParentScene.setChildScene(homeScene());
        return mParentScene;
    }

    private Sprite GameOverBg1,GameOverBg2,GameOverBg3,GameOverBg4,GameOverBg5;
    public boolean SoundRunning;
    private AnimatedSprite soundOnOffSprite;
    private TiledTextureRegion SoundOnOffTileTextureRegion;

    private Scene homeScene() {

        // Rebuilt on every call, including from the game-over home button, so each visit gets
        // fresh sprites and resets sceneTouch.
        mHomeScene = new Scene();

        sceneTouch = false;
        // Five full-screen layers stacked in order give the same backdrop as the gameplay
        // parallax, here without scrolling.
        GameOverBg1 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerOne);
        mHomeScene.attachChild(GameOverBg1);
        GameOverBg2 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerTwo);
        mHomeScene.attachChild(GameOverBg2);
        GameOverBg3 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerThree);
        mHomeScene.attachChild(GameOverBg3);
        GameOverBg4 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFour);
        mHomeScene.attachChild(GameOverBg4);
        GameOverBg5 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFifth);
        mHomeScene.attachChild(GameOverBg5);


        // Ad objects are created and loaded on the UI thread. This builds and preloads an
        // interstitial each time the home scene is built, with empty load callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd = new InterstitialAd(GanpatiMouseRun.this);
                interstitialAd.setAdUnitId(INTERSTITIAL_AD);

                interstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {}
                    @Override
                    public void onAdFailedToLoad(int errorCode) {}
                });
                adRequestInter = new AdRequest.Builder().build();
                interstitialAd.loadAd(adRequestInter);
            }
        });

        // The banner is visible on the home screen; mGamePlayScene hides it and createGameOver
        // shows it again. adView comes from onSetContentView, which has already run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // Centers the title horizontally: x = 400 minus half the title width, with the cast
        // dropping any fraction.
        Sprite gameTitle = new Sprite((int) (CAMERA_WIDTH / 2 - gameTitleTextureRegion.getWidth() / 2), 65, gameTitleTextureRegion);
        mHomeScene.attachChild(gameTitle);

        Sprite ganpati_HomeScreen = new Sprite(50, 180, ganpati_homeTextureRegion);
        mHomeScene.attachChild(ganpati_HomeScreen);

        // The play button sits 60 px right of center and 50 px below the bottom of the title.
        Sprite btnPlaySprite = new Sprite(CAMERA_WIDTH / 2 - mPlayTextureRegion.getWidth() / 2 + 60, gameTitle.getY() + gameTitle.getHeight() + 50, mPlayTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acts on release only. It clears the home sprites and shows a new gameplay scene
                // as the home scene's child, so the home scene stays the parent during play.
                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent(getResources().getString(R.string.run_play));
                    mHomeScene.detachChildren();
                    mHomeScene.setChildScene(mGamePlayScene());
                }
                return true;
            }
        };
        mHomeScene.attachChild(btnPlaySprite);
        mHomeScene.registerTouchArea(btnPlaySprite);

        // Pulses the play button from scale 1.0 up to 1.1 and back, 0.9 s each way, looping
        // forever.
        SequenceEntityModifier seqEntityModifier = new SequenceEntityModifier(new ScaleModifier(0.9F, 1.0F, 1.1F), new ScaleModifier(0.9F, 1.1F, 1.0F));

        LoopEntityModifier playLogoLoopEntityModifier = new LoopEntityModifier(seqEntityModifier);
        btnPlaySprite.registerEntityModifier(playLogoLoopEntityModifier);

        // Sound toggle in the bottom-right corner, 20 px in from both edges. Tile 0 means music is
        // on and tile 1 means it is off.
        soundOnOffSprite = new AnimatedSprite(CAMERA_WIDTH - SoundOnOffTileTextureRegion.getTileWidth() - 20, CAMERA_HEIGHT - SoundOnOffTileTextureRegion.getTileHeight() - 20, SoundOnOffTileTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp()) {
                    // A tap while on pauses playing music and stores off; a tap while off starts
                    // looping music and stores on. The preference is written only when the
                    // player's state actually changes.
                    if (getCurrentTileIndex() == 0) {
                        setCurrentTileIndex(1);

                        if (mp != null) {
                            if (mp.isPlaying()) {
                                mp.pause();
                                prefManager.setBoolean(SOUND_SP, false);
                            }
                        }
                    } else if (getCurrentTileIndex() == 1) {
                        setCurrentTileIndex(0);

                        if (mp != null) {
                            if (!mp.isPlaying()) {
                                mp.start();
                                mp.setLooping(true);
                                prefManager.setBoolean(SOUND_SP, true);
                            }
                        }
                    }
                }
                return true;
            }
        };

        mHomeScene.attachChild(soundOnOffSprite);
        mHomeScene.registerTouchArea(soundOnOffSprite);

        // The tile shown on entry follows the stored preference, not whether mp happens to be
        // playing right now.
        SoundRunning = prefManager.getBoolean(SOUND_SP);
        if (SoundRunning) {
            soundOnOffSprite.setCurrentTileIndex(0);
        } else {
            soundOnOffSprite.setCurrentTileIndex(1);
        }
        return mHomeScene;
    }

    public Scene mGamePlayScene() {
        // Order matters: dataInitialisation creates mScene, mPhysicsWorld and the lists that every
        // later step uses, and modakModifierDuaration must set travel times before addGameObjects
        // starts the spawn timers.
        dataInitialisation();
        // Layer factors 0, -10, -20, -30 and -130 at 5 units per second scroll the layers at 0,
        // 50, 100, 150 and 650 px/s, from farthest to nearest.
        autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, mParallaxChangePerSecond);
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(0.0f, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerOne)));

        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-10.0f, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerTwo)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-20.0f, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerThree)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(-30.0f, new Sprite(0, 10, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFour)));
        autoParallaxBackground.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(mParallaxFactor, new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFifth)));
        mScene.setBackground(autoParallaxBackground);

        isLogInShowButton = false;

        // reload the full-screen ad and hide the banner while playing
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAd.loadAd(adRequestInter);
                adView.setVisibility(View.INVISIBLE);
            }
        });

        modakModifierDuaration();
        attachBorder();
        addGameObjects();
        createCollisionListeners();
        return mScene;
    }


    public void addGameObjects() {
        // Resets per-round power state. Because powerCounter restarts here, the first power of
        // every round is a protection power.
        powerCounter = 0;
        isMagnetPowerOn = false;

        // Score panel at the top right, with points drawn over it; the four-character initial text
        // reserves room for longer scores.
        ScoreBg = new Sprite(630, 10, scoreBgTextureRegion);
        mScene.attachChild(ScoreBg);
        points = new ChangeableText(660, 58, mFont, "0   ");
        mScene.attachChild(points);

        // Platform top = 480 - front layer height + 40. It is the runner's landing surface and the
        // reference for both the runner's animation switch and ground-level obstacles.
        mPlatformImage = new Sprite(0, CAMERA_HEIGHT - mParallaxLayerFront.getHeight() + 40, mPlatformImageTextureRegion);
        mScene.attachChild(mPlatformImage);

        // Kinematic, so gravity does not move it but the dynamic runner still collides with it.
        // The sprite is hidden, so the visible ground comes from the background layer.
        mPlatformImageBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mPlatformImage, BodyDef.BodyType.KinematicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mPlatformImage, mPlatformImageBody, true, true));
        mPlatformImageBody.setUserData("platform");
        mPlatformImage.setVisible(false);

        // Every 20 s, spawns one power at x 800 and a random y in [100, platform top - 70).
        // nextInt needs platform top - 70 to be above 100, or it throws.
        mAddPowerTimeHandler = new TimerHandler(powerCallbackTime, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                int max = (int) mPlatformImage.getY() - 70;
                int min = 100;
                int randPos = (power_rand_pos.nextInt(max - min) + min);
                // The counter is incremented first, so odd counts (1st, 3rd, ...) give protection
                // with user data 1 and even counts give magnet with user data 2; detect reads this
                // number to pick the effect.
                powerCounter++;
                // powers alternate between magnet and protection
                if (powerCounter%2==0) {
                    mPowerOneImage = new Sprite(CAMERA_WIDTH, randPos, magnetTextureRegion);
                    mScene.attachChild(mPowerOneImage);
                    mPowerOneImage.setUserData(2);

                    // Slides from 800 to -50 in modTime_Power_Magnet seconds; detect removes it
                    // once its x drops below 0.
                    mPowerOneImage.registerEntityModifier(new MoveXModifier(modTime_Power_Magnet, CAMERA_WIDTH, -50));

                } else {
                    mPowerOneImage = new Sprite(CAMERA_WIDTH, randPos, mPowerOneTextureRegion);
                    mScene.attachChild(mPowerOneImage);
                    mPowerOneImage.setUserData(1);

                    mPowerOneImage.registerEntityModifier(new MoveXModifier(modTime_Power_Protection, CAMERA_WIDTH, -50));
                }
                // Queued rather than added to powertLL directly; detect merges it after its next
                // pass.
                powerToBeAdded.add(mPowerOneImage);
            }
        });
        mScene.registerUpdateHandler(mAddPowerTimeHandler);


        // Every 5.5 s, spawns one modak formation chosen at random.
        mAddModakTimeHandler = new TimerHandler(modakCallBackTime, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // MathUtils.random(1, 4) includes both ends, so the four patterns are equally
                // likely and the single-modak default branch runs only if that range changes.
                int modakPos = MathUtils.random(1, 4);

                switch (modakPos) {
                    case 1:
                        addModakInOneLine();
                        break;

                    case 2:
                        addModakInHalfCircle();
                        break;

                    case 3:
                        addModakInMultLine();
                        break;

                    case 4:
                        addModakZigZak();
                        break;

                    default:
                        addModak();
                        break;
                }
            }
        });
        mScene.registerUpdateHandler(mAddModakTimeHandler);


        mObstacleCreatorTimeHandler = new TimerHandler(obstacleCallBackTime, true, new ITimerCallback() {
                    @Override
                    public void onTimePassed(TimerHandler pTimerHandler) {

                        // chance is 0 to 9, and values up to 7 spawn an obstacle. About 8 of
                        // every 10 ticks, at 3 s each, produce one.
                        int chance = (obstacle_rand_pos.nextInt(10));
                        // Chooses which tile the obstacle shows; the spawn lane is chosen
                        // separately below.
                        int randTile=(obstacle_rand_pos.nextInt(3));
                        int obstacle_y_position = 0;

                        if (chance <= 7) {
                            // Vertical lane: on the platform (platform top minus obstacle height),
                            // mid-air at y 200, or high at y 70, each with equal chance.
                            switch (MathUtils.random(1, 3)) {
                                case 1:
                                    obstacle_y_position = (int) (mPlatformImage.getY() - mObstacleTextureRegion.getHeight());
                                    break;

                                case 2:
                                    obstacle_y_position = 200;
                                    break;

                                case 3:
                                    obstacle_y_position = 70;
                                    break;

                                default:
                                    obstacle_y_position = (int) (mPlatformImage.getY() - mObstacleTextureRegion.getHeight());
                                    break;
                            }

                            // Created at x 600, but the modifier below starts it at x 800 and
                            // moves it to minus its own width over modTime_Obstacle seconds.
                            obstacleSprite = new AnimatedSprite(600,obstacle_y_position,mObstacleTextureRegion);
                            mScene.attachChild(obstacleSprite);

                            if(randTile==0)
                            {
                                obstacleSprite.setCurrentTileIndex(0);
                            }
                            else if(randTile==1)
                            {
                                obstacleSprite.setCurrentTileIndex(1);
                            }
                            else
                            {
                                obstacleSprite.setCurrentTileIndex(2);
                            }


                            // User data "1" marks an obstacle that can still end the round; detect
                            // changes it to "0" on the first hit so the game-over path runs once
                            // per obstacle.
                            obstacleSprite.setUserData("1");
                            obstacleToBeAdded.add(obstacleSprite);
                            Rectangle r = new Rectangle(obstacleSprite.getX(), obstacleSprite.getY(), 20, 20);
                            obstacleSprite.attachChild(r);
                            r.setVisible(false);

                            MoveXModifier mod = new MoveXModifier(modTime_Obstacle, CAMERA_WIDTH, -mObstacleTextureRegion.getWidth()) {
                                @Override
                                protected void onModifierFinished(final IEntity pItem) {
                                    super.onModifierFinished(pItem);
                                    // When the slide ends, the sprite is detached through the
                                    // update-thread queue rather than inside the modifier
                                    // callback.
                                    runOnUpdateThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            pItem.detachSelf();
                                        }
                                    });
                                }
                            };
                            obstacleSprite.registerEntityModifier(mod);
                        }
                    }
                }
        );

        mScene.registerUpdateHandler(mObstacleCreatorTimeHandler);


        // The runner starts with its center at one sixth of the screen width (about x 133) and at
        // y 240, then falls under gravity onto the platform.
        mAngrRunner = new AnimatedSprite((CAMERA_WIDTH / 6.0f) - (mAngryRunnerTextureRegion.getTileWidth() / 2), 240, mAngryRunnerTextureRegion) {
            @Override
            protected void onManagedUpdate(float pSecondsElapsed) {
                super.onManagedUpdate(pSecondsElapsed);

                // keep flying upwards while the screen is held
                if (sceneTouch == true) {
                    // Sets an upward speed of 10 on every frame rather than applying a force, so
                    // holding the screen gives a steady climb and releasing it lets the gravity of
                    // 60 take over.
                    if (mAngryRunnerBody != null) {
                        mAngryRunnerBody.setLinearVelocity(0, -10.0f);
                    }
                }
                // With platform top P and runner height H, the run cycle stops and tile 2 shows
                // once y < P - H - 10, meaning the runner's feet are more than 10 px above the
                // platform; the cycle restarts when the runner is back within that band.
                if ((getY() < (mPlatformImage.getY() - (this.getHeight() + 10))) && this.isAnimationRunning()) {
                    this.stopAnimation();

                    this.setCurrentTileIndex(2);
                } else if (!this.isAnimationRunning() && getY() >= (mPlatformImage.getY() - (this.getHeight() + 10))) {
                    mAngrRunner.animate(new long[]{220, 220,0}, true);
                }
            }
        };

        // Run cycle over frames lasting 220, 220 and 0 ms, looping.
        mAngrRunner.animate(new long[]{220, 220,0}, true);
        mScene.attachChild(mAngrRunner);

        // Dynamic box body tagged "player". The connector copies body position and rotation to the
        // sprite on each step, so any direct move of the sprite is overwritten.
        mAngryRunnerBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mAngrRunner, BodyDef.BodyType.DynamicBody, FIXTURE_DEF);
        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mAngrRunner, mAngryRunnerBody, true, true));
        mAngryRunnerBody.setUserData("player");


    }

    public void attachBorder() {

        // Static 2 px walls along all four edges (ground at y 478, right wall at x 798) keep the
        // runner on screen; the roof stops it from flying off the top.
        Shape ground = new Rectangle(0, 478, CAMERA_WIDTH, 2);
        Shape roof = new Rectangle(0, 0, CAMERA_WIDTH, 2);
        Shape left = new Rectangle(0, 0, 2, CAMERA_HEIGHT);
        Shape right = new Rectangle(798, 0, 2, CAMERA_HEIGHT);

        final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.1f, 0);

        PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
        PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);

        mScene.attachChild(ground);
        mScene.attachChild(roof);
        mScene.attachChild(left);
        mScene.attachChild(right);

        ground.setVisible(false);
        roof.setVisible(false);
        left.setVisible(false);
        right.setVisible(false);

        // Registering the world on the scene steps physics with the scene's updates; it is cleared
        // along with the other handlers when the round ends.
        mScene.registerUpdateHandler(mPhysicsWorld);
    }

    private void dataInitialisation() {
        mEngine.registerUpdateHandler(new FPSLogger());

        // Gravity of 60 pointing down; false keeps bodies from going to sleep.
        mPhysicsWorld = new PhysicsWorld(new Vector2(0, 60), false);

        vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);

        // A new scene for each round, with this activity as its touch listener so that taps drive
        // sceneTouch.
        mScene = new Scene();
        mScene.setOnSceneTouchListener(this);
        c = 0;
        Player_Max_Health = 50;
        point = 0;

        // New lists for each round, so sprites from a finished round are never checked again.
        powertLL = new LinkedList<Sprite>();
        powerToBeAdded = new LinkedList<Sprite>();

        obstacletLL = new LinkedList<AnimatedSprite>();
        obstacleToBeAdded = new LinkedList<AnimatedSprite>();

        mModakLL = new LinkedList<Sprite>();
        mModakToBeAdded = new LinkedList<Sprite>();

        temp = new LinkedList<Sprite>();

        power_rand_pos = new Random();
        obstacle_rand_pos = new Random();
        // detect holds the per-tick game logic for this scene.
        mScene.registerUpdateHandler(detect);
    }

    public void modakModifierDuaration() {
        // entitySpeed = 5 * -130 = -650 px/s, the front layer's speed; it is negative because that
        // layer moves left.
        float entitySpeed = mParallaxChangePerSecond * mParallaxFactor;

        float modDistance_modak = CAMERA_WIDTH + mModakTextureRegion.getWidth();
        // Time to cross the screen width plus the object's own width. For a 50 px wide region,
        // (800 + 50) / -650 ≈ -1.31, and the sign flip below makes it about 1.31 s.
        modTime_Modak = modDistance_modak / entitySpeed;
        if (modTime_Modak < 0)
            modTime_Modak = modTime_Modak * (-1);

        // The same calculation for each of the other objects, each using its own region width.
        float modDistance_Power_Magnet = CAMERA_WIDTH + magnetTextureRegion.getWidth();
        modTime_Power_Magnet = modDistance_Power_Magnet / entitySpeed;
        if (modTime_Power_Magnet < 0)
            modTime_Power_Magnet = modTime_Power_Magnet * (-1);

        float modDistance_Power_Protection = CAMERA_WIDTH + mPowerOneTextureRegion.getWidth();
        modTime_Power_Protection = modDistance_Power_Protection / entitySpeed;
        if (modTime_Power_Protection < 0)
            modTime_Power_Protection = modTime_Power_Protection * (-1);

        float modDistance_obstacle = CAMERA_WIDTH + mObstacleTextureRegion.getWidth();
        modTime_Obstacle = modDistance_obstacle / entitySpeed;
        if (modTime_Obstacle < 0)
            modTime_Obstacle = modTime_Obstacle * (-1);


    }

    /**
     * Single modak at x = 800 + region width and a random y in [h, 480 - h). It leaves the screen
     * in 2 or 3 s, because nextInt(2) yields 0 or 1.
     */
    public void addModak() {
        Random rand = new Random();

        // Get the scene boundaries
        int x = (int) mCamera.getWidth() + mModakTextureRegion.getWidth();
        int minY = mModakTextureRegion.getHeight();
        int maxY = (int) (mCamera.getHeight() - mModakTextureRegion.getHeight());
        int rangeY = maxY - minY;
        int y = rand.nextInt(rangeY) + minY;

        Sprite Modak = new Sprite(x, y, mModakTextureRegion);
        mScene.attachChild(Modak);
        Modak.setSize(45, 45);

        int minDuration = 2;
        int maxDuration = 4;
        int rangeDuration = maxDuration - minDuration;
        int actualDuration = rand.nextInt(rangeDuration) + minDuration;

        Modak.registerEntityModifier(new MoveXModifier(actualDuration, Modak.getX(), -Modak.getWidth()));

        mModakToBeAdded.add(Modak);
    }

    //---------------------Modak in Line--------------------------

    protected void addModakInOneLine() {

        // A horizontal row of 4 or 5 modaks at one random y, spaced region width + 5 apart and
        // starting just past the right edge.
        Random rand = new Random();

        // Get the scene boundaries
        int x = (int) mCamera.getWidth() + mModakTextureRegion.getWidth();
        int minY = mModakTextureRegion.getHeight();
        int maxY = (int) (mCamera.getHeight() - mModakTextureRegion.getHeight() * 2);
        int rangeY = maxY - minY;
        int y = rand.nextInt(rangeY) + minY;

        // speed is the front layer's pace. Each modak's travel time is its start x divided by this
        // speed, so modaks farther right take longer and the row stays close to its spacing.
        float speed = CAMERA_WIDTH / modTime_Modak;

        // The bound is redrawn on each pass: passes 0 to 3 always run, pass 4 runs only when that
        // draw gives 5, and pass 5 never runs, so the row has 4 or 5 modaks.
        for (int i = 0; i < MathUtils.random(4, 5); i++) {
            Sprite Modak = new Sprite(x, y, mModakTextureRegion.clone());
            mScene.attachChild(Modak);
            Modak.setSize(45, 45);

            float actualTime = Modak.getX() / speed;
            Modak.registerEntityModifier(new MoveXModifier(actualTime, Modak.getX(), -mModakTextureRegion.getWidth()));
            mModakToBeAdded.add(Modak);

            x = x + mModakTextureRegion.getWidth() + 5;
        }
    }

    //--------------------Modak in Half-Circle--------------------------------
    protected void addModakInHalfCircle() {
        // Five rising diagonals of five modaks each, with a starting y in [288, 480 - h).
        Random rand = new Random();

        // Get the scene boundaries
        int x = (int) mCamera.getWidth() + mModakTextureRegion.getWidth();
        int minY = 288;
        int maxY = (int) (mCamera.getHeight() - mModakTextureRegion.getHeight());
        int rangeY = maxY - minY;
        int y = rand.nextInt(rangeY) + minY;

        int prev_X = x, prev_Y = y;

        float speed = CAMERA_WIDTH / modTime_Modak;
        for (int i = 0; i < 5; i++) {

            // Within a diagonal, each modak is one region width right of and one region height
            // above the last, so with a 50 px region the fifth sits 200 px above the first.
            for (int j = 0; j < 5; j++) {
                Sprite Modak = new Sprite(x, y, mModakTextureRegion);
                mScene.attachChild(Modak);
                Modak.setSize(45, 45);

                float actualTime = Modak.getX() / speed;

                Modak.registerEntityModifier(new MoveXModifier(actualTime, Modak.getX(), -Modak.getWidth()));
                mModakToBeAdded.add(Modak);

                x = x + (mModakTextureRegion.getWidth() * 1);
                y = y - (mModakTextureRegion.getHeight() * 1);
            }

            // The next diagonal starts region width + 20 to the right of the previous start, at
            // the same starting y.
            x = prev_X + mModakTextureRegion.getWidth() + 20;
            prev_X = x;
            y = prev_Y;
        }
    }

    //--------------------- Modak in Multiple Line-------------------------------

    protected void addModakInMultLine() {
        // Three rows of four modaks, the first row at y 160.
        Random rand = new Random();

        // Get the scene boundaries
        int x = (int) mCamera.getWidth() + mModakTextureRegion.getWidth();
        int minY = mModakTextureRegion.getHeight();
        int maxY = (int) (mCamera.getHeight() - mModakTextureRegion.getHeight() * 2);
        int rangeY = maxY - minY;
        int y = 160;

        float speed = CAMERA_WIDTH / modTime_Modak;

        for (int i = 0; i < 3; i++) {

            for (int j = 0; j < 4; j++) {
                Sprite Modak = new Sprite(x, y, mModakTextureRegion.clone());
                mScene.attachChild(Modak);
                Modak.setSize(45, 45);

                float actualTime = Modak.getX() / speed;
                Modak.registerEntityModifier(new MoveXModifier(actualTime, Modak.getX(), -mModakTextureRegion.getWidth()));
                x = x + mModakTextureRegion.getWidth();
                mModakToBeAdded.add(Modak);
            }
            // Each row is region height + 10 lower. x carries on from the end of the row minus
            // half a width, so with width w each row starts 3.5w to the right of the last, forming
            // a staircase.
            y = y + mModakTextureRegion.getHeight() + 10;
            x = x - (mModakTextureRegion.getWidth() / 2);
        }

    }

    //--------------------------Zig-Zak----------------------------

    protected void addModakZigZak() {
        // Four runs of five modaks starting at a random y in [288, 480 - h); x advances by half a
        // width per modak.
        Random rand = new Random();

        // Get the scene boundaries
        int x = (int) mCamera.getWidth() + mModakTextureRegion.getWidth();
        int minY = 288;
        int maxY = (int) (mCamera.getHeight() - mModakTextureRegion.getHeight());
        int rangeY = maxY - minY;
        int y = rand.nextInt(rangeY) + minY;

        float speed = CAMERA_WIDTH / modTime_Modak;

        for (int i = 1; i <= 4; i++) {

            for (int j = 0; j < 5; j++) {
                Sprite Modak = new Sprite(x, y, mModakTextureRegion);
                mScene.attachChild(Modak);
                Modak.setSize(45, 45);

                float actualTime = Modak.getX() / speed;

                Modak.registerEntityModifier(new MoveXModifier(actualTime, Modak.getX(), -Modak.getWidth()));
                mModakToBeAdded.add(Modak);

                x = x + (mModakTextureRegion.getWidth() / 2);

                // Odd runs step up one region height per modak and even runs step down, giving a
                // zigzag. With a 50 px region starting at y 288, run one places modaks from 288 up
                // to 88, and run two starts at 38 and goes back down to 238.
                if (i % 2 == 0)
                    y = y + mModakTextureRegion.getHeight();
                else
                    y = y - mModakTextureRegion.getHeight();
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------
    private void createCollisionListeners() {

        mPhysicsWorld.setContactListener(new ContactListener() {
            @Override
            public void beginContact(Contact contact) {
                final String aStr, bStr;

                // Contact callbacks run during physics steps. Bodies without user data, such as
                // the walls, yield empty tag strings.
                if (contact.getFixtureA().getBody().getUserData() != null && contact.getFixtureB().getBody().getUserData() != null) {
                    aStr = contact.getFixtureA().getBody().getUserData().toString();
                    bStr = contact.getFixtureB().getBody().getUserData().toString();

                } else {
                    aStr = "";
                    bStr = "";
                }

                if (aStr.contains("player") && bStr.contains("platform") || !aStr.contains("platform") || bStr.contains("player")) {
                }

            }

            @Override
            public void endContact(Contact contact) {

            }

            @Override
            public void postSolve(Contact contact, ContactImpulse impulse) {

            }

            @Override
            public void preSolve(Contact contact, Manifold oldManifold) {

            }
        });
    }

    /**
     * Removes a sprite from its live list at once and from the scene on the next update-thread
     * run; the detach is queued so it does not happen while the engine walks the scene's children.
     * The iterator must have just returned _gameObject, and Iterator.remove throws
     * IllegalStateException if it is called twice for one next().
     */
    private void removeSprite(final Sprite _gameObject, Iterator<Sprite> it) {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mScene.detachChild(_gameObject);
            }
        });
        it.remove();
    }

    /**
     * Same contract as removeSprite: the iterator must be positioned on _gameObject, and the
     * detach is queued while the list removal is immediate.
     */
    private void removePowerSprite(final Sprite _gameObject, Iterator<Sprite> it) {
        runOnUpdateThread(new Runnable() {
            @Override
            public void run() {
                mScene.detachChild(_gameObject);
            }
        });
        it.remove();
    }


    @Override
    public void onLoadComplete() {

    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
        // A press sets sceneTouch and a release clears it, and the runner climbs on every frame in
        // between. Returning true consumes every scene touch.
        if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
            sceneTouch = true;
        }if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
            sceneTouch = false;
        }
        return true;
    }


    /**
     * Builds the game-over overlay, shown as a child of the gameplay scene. It first resets the
     * power and touch flags so a held finger or an active shield does not carry into the next
     * round.
     */
    public CameraScene createGameOver() {
        powerCollected = 0;
        powerStart = false;
        sceneTouch = false;

        mGameOverScene = new CameraScene(mCamera);

        GameOverBg1 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerOne);
        mGameOverScene.attachChild(GameOverBg1);
        GameOverBg2 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerTwo);
        mGameOverScene.attachChild(GameOverBg2);
        GameOverBg3 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerThree);
        mGameOverScene.attachChild(GameOverBg3);
        GameOverBg4 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFour);
        mGameOverScene.attachChild(GameOverBg4);
        GameOverBg5 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mParallaxLayerFifth);
        mGameOverScene.attachChild(GameOverBg5);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });


        // Shows the banner again while the game-over screen is up.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        // The title is centered using the region width and then resized to 450x110, so its drawn
        // width can differ from the width used for centering.
        Sprite mGameOverName = new Sprite((int) (CAMERA_WIDTH / 2 - mGameOverBackTextureRegion.getWidth() / 2), 70, mGameOverBackTextureRegion);
        mGameOverScene.attachChild(mGameOverName);
        mGameOverName.setSize(450, 110);


        Sprite modakScoreSprite = new Sprite((int) (CAMERA_WIDTH / 2 - modakScoreTextureRegion.getWidth() / 2), mGameOverName.getY() + mGameOverName.getHeight() + 30, modakScoreTextureRegion);
        mGameOverScene.attachChild(modakScoreSprite);

        // The final score is drawn inside the score sprite at local offset 165,45, so it moves
        // with that sprite.
        Text score = new Text(165, 45, mFont, "" + point);
        modakScoreSprite.attachChild(score);

        // Replay sits left of center and home sits right of center, both 40 px below the score
        // sprite.
        Sprite replay = new Sprite(CAMERA_WIDTH / 2 - mReplayBtnTextureRegion.getWidth() - 40, (modakScoreSprite.getY() + modakScoreSprite.getHeight() + 40), mReplayBtnTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent(getResources().getString(R.string.run_replay));
                    // Builds a brand-new gameplay scene and makes it the engine's scene directly,
                    // replacing the old round's scene and its game-over child.
                    mEngine.setScene(mGamePlayScene());
                }
                return true;
            }
        };
        mGameOverScene.attachChild(replay);
        mGameOverScene.registerTouchArea(replay);

        GameOver_Home = new Sprite(CAMERA_WIDTH / 2 + 40, modakScoreSprite.getY() + modakScoreSprite.getHeight() + 40, mGameOverHomeTextureRegion) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP) {
                    FlurryAgent.logEvent(getResources().getString(R.string.run_home));
                    // Returns home by making a new home scene the engine's scene, so the parent
                    // scene from onLoadScene is no longer shown.
                    mEngine.setScene(homeScene());
                }
                return true;
            }
        };
        mGameOverScene.attachChild(GameOver_Home);
        mGameOverScene.registerTouchArea(GameOver_Home);

        // Disabling the camera scene's background keeps it from painting its own background color;
        // the five full-screen layers above already cover the view.
        mGameOverScene.setBackgroundEnabled(false);
        return mGameOverScene;
    }

    ProgressDialog progressDialogForInternet;

    /**
     * Reports whether an active network is available and connected, showing a progress dialog
     * during the check. Dialog show and dismiss are both posted to the UI thread in that order, so
     * dismiss runs after progressDialogForInternet is assigned. Any exception from the system
     * service counts as not connected and shows a toast.
     */
    private boolean isInternetConnected() {
                runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressDialogForInternet = ProgressDialog.show(GanpatiMouseRun.this,"Internet Connection", "Please wait, checking...", true);
            }
        });

        boolean isConnected = false;

        try {
            ConnectivityManager mgrConn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = mgrConn.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected()) {
                isConnected = true;
            } else {
                isConnected = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(GanpatiMouseRun.this,"Problem in internet connection",Toast.LENGTH_LONG).show();
                }
            });

        } finally {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialogForInternet.dismiss();
                    }
                });
        }
            return isConnected;
    }

    /**
     * Per-tick game logic registered on each round's scene. It ends timed powers, scores and
     * magnetizes modaks, applies power pickups, ends the round on an unshielded obstacle hit, then
     * merges pending spawns. It shares lists and flags with the timers, so it must stay on the
     * update thread with them.
     */
    IUpdateHandler detect = new IUpdateHandler() {
        @Override
        public void onUpdate(float pSecondsElapsed) {
            // Iterators are recreated on every tick over the live lists. The pending lists are
            // left alone until the end, so spawning cannot invalidate these iterators.
            powerIterator = powertLL.iterator();
            obstacleIterator = obstacletLL.iterator();

            if (powerStart) {
                // Counts ticks rather than seconds: the shield ends on the tick its count reaches
                // 601, so its real length depends on the frame rate.
                powerTimeout++;
                if (powerTimeout > 600) {
                    powerTimeout = 0;
                    powerStart = false;
                    powerCollected = 0;
                    mAngryRunnerBody.setActive(true);

                    // The glow detach goes through the update-thread queue, like the other
                    // removals.
                    runOnUpdateThread(new Runnable() {
                        @Override
                        public void run() {
                            mAngrRunner.detachChild(protectionSprite);
                        }
                    });

                    mAngrRunner.unregisterEntityModifier(moveAngryRunnerSpriteModifier);
                }
            }

            if(isMagnetPowerOn) {
                powerMagnetTimeout++;
                // The magnet uses the same 600-tick span but has no sprite to detach when it ends.
                if (powerMagnetTimeout > 600) {
                    powerMagnetTimeout = 0;
                    isMagnetPowerOn = false;
                }
            }

            Iterator<Sprite> targets = mModakLL.iterator();
            while (targets.hasNext()) {
                Sprite _target = targets.next();

                // Touching the runner scores 5 points. Modaks whose x is at or below minus their
                // width are off-screen and are removed without scoring.
                if (_target.collidesWith(mAngrRunner)) {
                    removeSprite(_target, targets);
                    point = point + 5;
                    points.setText("" + point);
                }

                if (_target.getX() <= -_target.getWidth()) {
                    removeSprite(_target, targets);

                }

                if (isMagnetPowerOn) {

                    // pull nearby modaks towards the runner
                    if (_target.getX() <= 400 && _target.getX() >= mAngrRunner.getX()+mAngrRunner.getWidth()/2) {
                        _target.clearEntityModifiers();

                        MoveModifier moveModakMagnetPower = new MoveModifier(0.2f, _target.getX(), mAngrRunner.getX(),
                                                                             _target.getY(), mAngrRunner.getY()+mAngrRunner.getHeight()/2);
                        _target.registerEntityModifier(moveModakMagnetPower);
                    }
                }
            }

            while (powerIterator.hasNext()) {
                _power = powerIterator.next();
                if (_power.collidesWith(mAngrRunner)) {
                    // User data 1 means protection: it attaches a glow sprite 20 px larger than
                    // the runner, offset -5,-5, and starts the shield. Any other value means the
                    // magnet.
                    if((int)_power.getUserData()==1) {

                        protectionSprite = new Sprite(-5, -5, glowProtectionCircleTextureRegion);
                        mAngrRunner.attachChild(protectionSprite);
                        protectionSprite.setSize(mAngrRunner.getWidth() + 20, mAngrRunner.getHeight() + 20);
                        mAngryRunnerBody.setActive(true);
                        powerStart = true;
                        powerCollected = 0;
                        removePowerSprite(_power, powerIterator);

                    } else {
                        isMagnetPowerOn = true;
                        removePowerSprite(_power, powerIterator);
                    }
                }

                // Powers whose x drops below 0 are dropped from the list and from the scene.
                if (_power.getX() < 0) {
                    removePowerSprite(_power, powerIterator);
                }
            }
            while (obstacleIterator.hasNext()) {
                _obstacle = obstacleIterator.next();

                // While the shield is active, obstacle hits are ignored entirely.
                if (!powerStart) {

                    if (_obstacle.collidesWith(mAngrRunner) && _obstacle.getUserData().equals("1")) {
                        vibrator.vibrate(50);
                        _obstacle.setUserData("0");
                        // Shows the game-over screen as a child scene that takes touches modally,
                        // then tears the round down: it clears modifiers, all update handlers
                        // (timers, the physics world and detect itself) and all children. break
                        // then stops iterating the obstacles.
                        mScene.setChildScene(createGameOver(), false, false, true);
                        mScene.clearEntityModifiers();
                        mScene.clearUpdateHandlers();
                        mScene.detachChildren();
                        break;
                    }
                }
            }
            // Runs even on the tick that ended the round; the lists are replaced when the next
            // round starts.
            powertLL.addAll(powerToBeAdded);
            powerToBeAdded.clear();

            obstacletLL.addAll(obstacleToBeAdded);
            obstacleToBeAdded.clear();

            mModakLL.addAll(mModakToBeAdded);
            mModakToBeAdded.clear();

        }

        @Override
        public void reset() {
        }
    };



    @Override
    protected void onSetContentView() {
        // Stacks the render surface full-screen with the banner above it, centered at the top.
        // adView is created here, before any scene code toggles its visibility.
        final FrameLayout frameLayout = new FrameLayout(this);
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        this.adView = new AdView(this);
        this.adView.setAdSize(AdSize.BANNER);
        this.adView.setAdUnitId(BANNER_AD);
        this.adView.refreshDrawableState();
        this.adView.setVisibility(View.VISIBLE);

        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        adRequest = new AdRequest.Builder().build();
        // The banner's ad request is made here, once per creation of the view hierarchy.
        adView.loadAd(adRequest);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // The engine draws through this surface view's renderer.
        mRenderSurfaceView.setRenderer(mEngine);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(this.adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }


    @Override
    public void onPauseGame() {
        // Only pauses the music; onResumeGame decides from the stored preference whether to
        // restart it.
        if(mp!=null)
        {
            if(mp.isPlaying())
                mp.pause();
        }
    }

    @Override
    public void onResumeGame() {
        // Relies on prefManager and soundOnOffSprite, which exist only after gameParentScene
        // and homeScene have run. Music restarts only when the stored preference is on.
        SoundRunning = prefManager.getBoolean(SOUND_SP);
        if(SoundRunning && mp!=null)
        {
            soundOnOffSprite.setCurrentTileIndex(0);
            mp.start();
            mp.setLooping(true);
        }
        else
        {
            soundOnOffSprite.setCurrentTileIndex(1);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
