/*
 * Runs a landscape 800×480 AndEngine catch game in which one parent scene swaps its child scene
 * between a home screen, a game-play scene and a game-over screen. onLoadEngine, onLoadResources
 * and onLoadScene run in that order: they build the camera and HUD, pack the images and fonts into
 * texture atlases, and return the parent holding the home screen. During play a repeating timer
 * sends sprites across from the left, and a tap left of the modak launches it as a kinematic
 * physics body toward the touch. Each catch raises the score and the pace. The game ends when the
 * modak leaves the screen or a sprite reaches the right edge, and the game-over screen stores the
 * best score through SharedPreferenceManager. Per-game fields such as the score, the speeds and
 * the spawn interval are shared by these methods and reset each time mGamePlayScene() builds a new
 * game.
 */
package dallaTor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.MotionEvent;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;
import com.alronix.basegameutils.MBaseGameActivity;

import java.io.File;
import java.util.ArrayList;

import livewallpaper.SharedPreferenceManager;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.modifier.LoopEntityModifier;
import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.modifier.SequenceEntityModifier;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.AutoParallaxBackground;
import org.anddev.andengine.entity.scene.background.ParallaxBackground;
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
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.MathUtils;

public class GanpatiModakMunchActivity extends MBaseGameActivity implements Scene.IOnSceneTouchListener, DetachSceneInterface {

	/**
	 * Replaced by a new world on every mGamePlayScene() call and registered as an update handler
	 * of that game scene, so it steps along with that scene's updates.
	 */
	private static  PhysicsWorld mPhysicsWorld;
	
	int counter1;

	/**
	 * Editor and reader for the private "download" preferences; the only key used here is
	 * "detach", which onLoadEngine, onResume and mDetachChildScene each write back as false.
	 */
	SharedPreferences.Editor editor;
	SharedPreferences sharedpreferences;
	/**
	 * Shown and dismissed on the UI thread by isInternetConnected.
	 */
	ProgressDialog progressDialogForInternet;

	
	/**
	 * Press counter and timestamps for the two-press exit check in exitGameMethod.
	 */
	private int tapCount;
	private  float currentTime;
	private float lastTime;

	
	//Physics
	public static FixtureDef FIXTURE_DEF =  PhysicsFactory.createFixtureDef(1.0f, 0.0f, 1.0f);
	/**
	 * Box2D body behind the modak while it flies; createModakBody makes a new one on every launch.
	 */
	private Body modakBody;
	/**
	 * Seconds between sprite spawns; it is 1 at the start of each game, and ganpatiBappaArrive
	 * lowers it step by step to 0.27.
	 */
	private float GANPATI_BAPPA_ARRIVE_TIME;
	private TimerHandler ganpatiBappaArriveTimer;
	private final int modifierAdjustFactor=0;
	/**
	 * Their product is the sprites' crossing speed in pixels per second and also the background
	 * scroll speed: 6 × 50 = 300 at the start, and 7 × 50 = 350 after the first pace step.
	 */
	private float mParallaxChangePerSecond;
	private float mParallaxFactor;
	/**
	 * Size of the modak's launch velocity: 43 at the start of a game, plus one per pace step.
	 */
	private int modakSpeed;
	/**
	 * True from a launch until detached_Modak puts a new modak in place; while it is true,
	 * onSceneTouchEvent ignores taps, so only one modak flies at a time.
	 */
	private boolean isSceneTouch;
	private boolean isLogInShowButton;
	/**
	 * Score of the running game: reset to 0 by mGamePlayScene() and raised by one per catch.
	 */
	private int currentModakGain;
	/**
	 * Best stored score, read back in GameOver after the store step.
	 */
	private int highestModakGain;
	
	/**
	 * Top edge of the next sprite, chosen per spawn from two lanes in GanpatiBappaArrive.
	 */
	private float ganpatiBappa_Y_position;
	
	
	//Game Sprite.
	private Sprite modakSprite;
	/**
	 * Holds the three variant regions added in onLoadResources; each spawn picks one at random by
	 * index.
	 */
	private ArrayList<TextureRegion> GanpatiBappaTextureArrayList;
	private TextureRegion backgroundTextureRegion;
	private TextureRegion modakTextureRegion;
	private TextureRegion GanpatiBappa_1_TextureRegion;
	private TextureRegion GanpatiBappa_2_TextureRegion;
	private TextureRegion GanpatiBappa_3_TextureRegion;
	private Sprite scoreSprite;
	private TextureRegion scoreTextureRegion;
	
	//Home Screen.
	private TextureRegion btnPlayTextureRegion;
	private TiledTextureRegion SoundOnOffTileTextureRegion;
	
	//Game Over.
	private boolean SoundRunning;
	private TextureRegion bg_Home_GameOver_TextureRegion;
	private TextureRegion gameOverTitleTextureRegion;
	private TextureRegion btnHomeTextureRegion;
	private TextureRegion btnReplayTextureRegion;
	private TextureRegion currentScoreTextureRegion;
	private TextureRegion highScoreTextureRegion;
	private TextureRegion leaderboard_submitScoreTextureRegion;
	private Text gameOverScoreText;
	
	
	//Game Title.
	private TextureRegion gameTitleTextureRegion;
	/**
	 * HUD score text, rotated -90 degrees. It sits on the camera's HUD rather than in a scene, so
	 * every path out of play detaches it explicitly.
	 */
	private ChangeableText ScoreChangeableText;
	
	//Public Scene.
	private Scene mParentScene;
	/**
	 * Most recent screens of each kind; onBackPressed compares the parent's child scene with these
	 * references to tell which screen is showing.
	 */
	private CameraScene mGameOverScene;
	private CameraScene mHomeScene;
	private Scene mGamePlayScene;
	private int toastCounter;

	/**
	 * Camera size in pixels; all layout and the off-screen tests use these bounds.
	 */
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;


	private static final String BANNER_AD = "YOUR_ADMOB_BANNER_AD_UNIT_ID";
	private Camera mCamera;
	private HUD mHud;
	private AutoParallaxBackground autoParallaxBackground;
	private SharedPreferenceManager prefManager;
	private CameraScene mVirtualScene;
	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlas_1;
	private BitmapTextureAtlas mBitmapTextureAtlas_2;
	private BitmapTextureAtlas mBitmapTextureAtlas_3;
	private BitmapTextureAtlas mBitmapTextureAtlas_4;
	private Font mFont_ScoreText;
	private Font mFont;
	private Font mFont_GameOverScoreText;
	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_1;
	private BitmapTextureAtlas mFontBitmapTextureAtlas_Text_Line_2;
	
	/**
	 * Scratch fields reused by each block of downloadImages; dirStructureMunch is set in
	 * onLoadResources.
	 */
	FileBitmapTextureAtlasSource fileTextureSource;
	File imageFile;
	File dirStructureMunch;


	@Override
	public void onLoadComplete() {

	}

	@Override
	public Engine onLoadEngine() {
		// The camera covers (0,0) to (800,480), and the HUD attached to it draws the score fixed
		// on screen over whichever scene is shown.
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		mHud = new HUD();
		mCamera.setHUD(mHud);


		final EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.LANDSCAPE, new FillResolutionPolicy(),
				mCamera).setNeedsMusic(true).setNeedsSound(true);

		// Touch events are handled on the update thread, so the touch handlers below can change
		// scenes and create physics bodies in step with the game loop.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		
		// Writes false at every engine load, so onResume never sees a value left over from an
		// earlier run.
		sharedpreferences = getSharedPreferences(
				"download", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
		editor.putBoolean("detach", false);
		editor.commit();
		
		
		return new Engine(engineOptions);
	}

	@Override
	public void onLoadResources() {
		
		
		// Directory on external storage from which downloadImages reads replacement images.
		dirStructureMunch = new File(Environment.getExternalStorageDirectory()+"/.GanapatiApp/.ModakMunchGame/");
		
		GanpatiBappaTextureArrayList = new ArrayList<TextureRegion>();
		// The asset paths below are relative to these folders: images under gfx/, fonts under
		// font/ and sounds under mfx/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("font/");
		SoundFactory.setAssetBasePath("mfx/");

		// Five 1024×1024 atlases. Each region below sits at a fixed offset so that regions sharing
		// an atlas do not overlap, and downloadImages reuses the same offsets.
		this.mBitmapTextureAtlas = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBitmapTextureAtlas_1 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBitmapTextureAtlas_2 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBitmapTextureAtlas_3 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		this.mBitmapTextureAtlas_4 = new BitmapTextureAtlas(1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		/*********GAME PLAY SCREEN**********/
		
			backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas, this,
							"munch_game_play_screen_800x480.jpg", 0, 0);

			// Placed at y 490, just below the 480-pixel-high background at 0,0 in the same atlas.
			btnPlayTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas, this,
							"play_button_munch.png", 0, 490);
			

			// Stacked in one column of the second atlas at y 0, 202, 290, 380, 470 and 680.
			modakTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"modak_40x40.png", 0, 0);
			

			GanpatiBappa_1_TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"Ganesh_130x80.png", 0, 202);
			

			GanpatiBappa_2_TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"Ganesh_2_130x80.png", 0, 290);
			

			GanpatiBappa_3_TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"Ganesh_3_130x70.png", 0, 380);
			


			currentScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"your_score_munch_button.png", 0, 470);
			


			highScoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_1, this,
							"high_score_munch_button.png", 0, 680);
			


			// Insertion order gives indices 0 to 2, the range GanpatiBappaArrive draws from.
			GanpatiBappaTextureArrayList.add(GanpatiBappa_1_TextureRegion);
			GanpatiBappaTextureArrayList.add(GanpatiBappa_2_TextureRegion);
			GanpatiBappaTextureArrayList.add(GanpatiBappa_3_TextureRegion);

			
		/*********GAMEOVER SCREEN**********/

			bg_Home_GameOver_TextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_2, this,
							"home_sreen_bg_800x480.png", 0, 0);
			

			// Sits below the 480-pixel-high background, while the home and replay buttons go to
			// the right of its 800-pixel width, at x 810 and 921.
			gameOverTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_2, this,
							"Gameover_title_100x420.png", 0, 490);
			


			btnHomeTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_2, this,
							"home_munch_button.png", 810, 0);
			


			btnReplayTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(this.mBitmapTextureAtlas_2, this,
							"replay_munch_button.png", 921, 0);
			

				/*********HOME**********/

				gameTitleTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.mBitmapTextureAtlas_4, this,
								"munch_title.png", 0, 0);
				

				scoreTextureRegion = BitmapTextureAtlasTextureRegionFactory
						.createFromAsset(this.mBitmapTextureAtlas_4, this,
								"score_munch_button.png", 0, 500);
				

	/**************FONT-START**************/
					
		this.mFontBitmapTextureAtlas_Text_Line_1 = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		// Two sizes of the same antialiased font and colour: 30 for scores and 20 for other text.
		// Each font gets its own atlas.
		this.mFont_ScoreText = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_1,this, "COOPBL_0.TTF", 30, true, Color.parseColor("#eddb13"));
		
		this.mFontBitmapTextureAtlas_Text_Line_2 = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
		this.mFont = FontFactory.createFromAsset(this.mFontBitmapTextureAtlas_Text_Line_2,this, "COOPBL_0.TTF", 20, true, Color.parseColor("#eddb13"));

		// Fonts and atlases have to be loaded through these managers here before any sprite or
		// text that uses them is drawn.
		mEngine.getFontManager().loadFonts(this.mFont_ScoreText, this.mFont);
		this.mEngine.getTextureManager().loadTextures(
				this.mBitmapTextureAtlas, 
				this.mBitmapTextureAtlas_1,
				this.mBitmapTextureAtlas_2, 
				this.mBitmapTextureAtlas_3,
				this.mBitmapTextureAtlas_4,
				this.mFontBitmapTextureAtlas_Text_Line_1
				,this.mFontBitmapTextureAtlas_Text_Line_2
				);
				
				
	/**************FONT-END**************/
		
		MusicFactory.setAssetBasePath("mfx/");
		
	}

	@Override
	public Scene onLoadScene() {
		// Logs the frame rate from the engine's update loop.
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// Created here so that GameOver and onResumeGame find it ready.
		prefManager = new SharedPreferenceManager(this);
		return gameparentScene();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
			
		// When the stored flag is true, closes whatever child scene the game scene holds and
		// writes false back.
		final Boolean mDetach = sharedpreferences.getBoolean(
			"detach", false);	
			if(mDetach)
			{
				
				mGamePlayScene.clearChildScene();
				editor.putBoolean("detach", false);
				editor.commit();
		
				
			}				

	
	}

	/**
	 * Parent scene that holds the scene that is shown.
	 * 
	 * @return The parent scene, with the home scene as its child scene.
	 */
	private Scene gameparentScene() {

		// The parent draws nothing itself; every screen change is a swap of its child scene.
		mParentScene = new Scene();

		mParentScene.setChildScene(homeScene());

		return mParentScene;
	}
	
		private Scene homeScene() {

		// A new home scene is built on each call, so mHomeScene refers to the one most recently
		// shown.
		mHomeScene = new CameraScene(mCamera);
		
		final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				bg_Home_GameOver_TextureRegion);
		mHomeScene.attachChild(bgSprite);
		
	
		// The title sits at x 80 and the play button at x 500; both are centred vertically by
		// subtracting half their height from 240.
		final Sprite gameTitle = new Sprite(80, CAMERA_HEIGHT / 2 -  gameTitleTextureRegion.getHeight() / 2, gameTitleTextureRegion);
		mHomeScene.attachChild(gameTitle);
	
		
		final Sprite btnPlaySprite = new Sprite(500, CAMERA_HEIGHT / 2
				- btnPlayTextureRegion.getHeight() / 2, btnPlayTextureRegion) {
					
					@Override
					public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
							float pTouchAreaLocalX, float pTouchAreaLocalY) {
						
						// Starts a new game only on finger-up. Returning true for every action
						// keeps down and move events from passing through to anything below.
						if(pSceneTouchEvent.getAction() == MotionEvent.ACTION_UP)
						{
							FlurryAgent.logEvent(getResources().getString(R.string.munch_play));

							// detachChildren drops entities attached directly to the parent before
							// the game scene becomes its child.
							mParentScene.detachChildren();
							mParentScene.setChildScene(mGamePlayScene());
							
						}
						return true;   
					}
				};

		mHomeScene.attachChild(btnPlaySprite);
		// Without registering the touch area, onAreaTouched is never called for this sprite.
		mHomeScene.registerTouchArea(btnPlaySprite);
		// Pulses the button: scale 1.0 to 1.1 in 0.9 s, then back to 1.0 in 0.9 s, repeated
		// without end.
		SequenceEntityModifier seqEntityModifier =	 new SequenceEntityModifier(new ScaleModifier(0.9f, 1.0f, 1.1f), new ScaleModifier(0.9f,  1.1f, 1.0f));
		final LoopEntityModifier playLogoLoopEntityModifier = new LoopEntityModifier(seqEntityModifier);
		btnPlaySprite.registerEntityModifier(playLogoLoopEntityModifier);
		
		return mHomeScene;
	}


	/**
	 * Creates the game play scene with the modak, the arriving Ganpati Bappa
	 * sprites and the score display.
	 *
	 * @return The game scene.
	 */
	protected Scene mGamePlayScene() {

		mGamePlayScene = new Scene();

		// Gravity of 9.81 points down the screen, but the modak body is kinematic and is not
		// pulled by it. The second argument keeps bodies from sleeping.
		mPhysicsWorld = new PhysicsWorld(new Vector2(0, SensorManager.GRAVITY_EARTH), false);
		
		// Every per-game value returns to its starting value, so a replay begins at the base pace.
		ganpatiBappa_Y_position = 0;
		currentModakGain = 0;
		mParallaxChangePerSecond = 6f;
		mParallaxFactor = 50f;
		GANPATI_BAPPA_ARRIVE_TIME = 1f;
		modakSpeed = 43;
		isSceneTouch = false;
		isLogInShowButton = false;
		
		// Black clear colour, plus a background whose parallax value grows by
		// mParallaxChangePerSecond each second. With factor 50 the image shifts 300 px/s at the
		// start, matching the sprite speed computed in GanpatiBappaArrive.
		autoParallaxBackground = new AutoParallaxBackground(0, 0, 0, mParallaxChangePerSecond);
		autoParallaxBackground
				.attachParallaxEntity(new ParallaxBackground.ParallaxEntity(mParallaxFactor,
						new Sprite(0, CAMERA_HEIGHT - backgroundTextureRegion.getHeight(), backgroundTextureRegion)));
	

		mGamePlayScene.setBackground(autoParallaxBackground);
		
		/** Your modak1. **/
		createModak();
		 
		/** Ganpati Bappa arrive. **/
		GanpatiBappaTimeHandler();  
		
		/** Score. **/
		scoreSprite = new Sprite(10, CAMERA_HEIGHT - (scoreTextureRegion.getHeight() +10), scoreTextureRegion);
		// Score badge drawn on the HUD at x 10, 10 pixels above the bottom edge.
		mHud.attachChild(scoreSprite);
		
		// ChangeableText sizes its buffer from the initial string, so the trailing spaces leave
		// room for longer scores.
		ScoreChangeableText = new ChangeableText(60, CAMERA_HEIGHT /2 + 155, mFont_ScoreText, "0                 ");
		mHud.attachChild(ScoreChangeableText);
		ScoreChangeableText.setRotation(-90);
		
		
		 // The activity itself receives scene touches and uses them to launch the modak.
		 mGamePlayScene.setOnSceneTouchListener(this);
        // Steps the physics world on each frame this scene updates, which moves the modak once a
        // body is attached to it.
        mGamePlayScene.registerUpdateHandler(mPhysicsWorld);

		return mGamePlayScene;
	}
	
	/** Create your modak1. **/
	
	private void createModak() {

		// Starts two modak widths left of the right edge, centred vertically; for a 40-pixel
		// region that is (720, 220). The sprite stays there until a launch attaches a physics
		// body.
		modakSprite = new Sprite(CAMERA_WIDTH - 
			modakTextureRegion.getWidth() * 2,
				CAMERA_HEIGHT / 2  - modakTextureRegion.getHeight() / 2,
				modakTextureRegion) {
		
		

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Once the sprite lies entirely outside the 800×480 view on any side, the round is
				// over.
				if (this.getX() + this.getWidth() < 0
						|| this.getX() > CAMERA_WIDTH
						|| this.getY() + this.getHeight() < 0
						|| this.getY() > CAMERA_HEIGHT) {
					// Removes this modak and queues a fresh one, then takes the score off the HUD
					// and shows the game-over screen.
					detached_Modak(this);
					runOnUpdateThread(new Runnable() {
							
							@Override
							public void run() {
								mHud.detachChild(scoreSprite);
								mHud.detachChild(ScoreChangeableText);
								
							}
						});
					mParentScene.clearChildScene();
					mParentScene.setChildScene(GameOver());
					
				}

			}
		};

		mGamePlayScene.attachChild(modakSprite);
	}
	/** Ganpati Bappa arrives. **/

	private void GanpatiBappaTimeHandler() {

		// Repeating timer (autoReset true) that spawns one sprite every GANPATI_BAPPA_ARRIVE_TIME
		// seconds. It is registered on the game scene, so it ticks with that scene's updates. It
		// is kept in a field so that ganpatiBappaArrive can shorten its period.
		ganpatiBappaArriveTimer = new TimerHandler(GANPATI_BAPPA_ARRIVE_TIME, true,
				new ITimerCallback() {
					public void onTimePassed(TimerHandler pTimerHandler) {
						

							GanpatiBappaArrive();
						

					}

				});
		mGamePlayScene.registerUpdateHandler(ganpatiBappaArriveTimer);
	}

	protected void GanpatiBappaArrive() {
		

		// AndEngine's MathUtils.random(min, max) includes both ends, so 0 and 1 pick the upper or
		// the lower lane. For example, a lane centred at 120 or 360, less half of an 80-pixel
		// height, gives y 80 or 320.
		final int yPositionRandomNo = MathUtils.random(0, 1);


		if(yPositionRandomNo==0) 
			ganpatiBappa_Y_position = CAMERA_HEIGHT/4 - GanpatiBappa_1_TextureRegion.getHeight() / 2;
		else 
			ganpatiBappa_Y_position = CAMERA_HEIGHT /2 +CAMERA_HEIGHT/4 - GanpatiBappa_1_TextureRegion.getHeight() / 2;
		
		

		// Random index over every region in the list, with both ends included.
		int randomGanpatiBappaTextureRegion = MathUtils.random(0,GanpatiBappaTextureArrayList.size() - 1);
		

		// Starts one sprite width left of the screen, so the sprite slides in from off-screen.
		final Sprite GanpatiBappaSprite = new Sprite(-GanpatiBappa_1_TextureRegion.getWidth(), ganpatiBappa_Y_position, GanpatiBappaTextureArrayList.get(randomGanpatiBappaTextureRegion)) {

			@Override
			protected void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// A sprite that crosses the whole screen without being caught ends the game.
				if (this.getX() >= CAMERA_WIDTH ) {
					detached_GanpatiBappa(this);
					

					mParentScene.clearChildScene();
					mParentScene.setChildScene(GameOver());
					
				} 
				
				else if(collidesWith(modakSprite) && modakSprite.getX() <= this.getX()+ (this.getWidth()/2 - modakTextureRegion.getWidth()/2))
				{
					// A catch needs the two sprites to overlap and the modak's left edge to be at
					// most half the width difference right of this sprite's left edge, so the
					// modak's centre is at or left of this sprite's centre: for widths 130 and 40
					// that means modak x ≤ this x + 45.
					currentModakGain ++;
					ScoreChangeableText.setText(currentModakGain + "");
					
					// Below 30 the pace changes every 5 points, and from 30 on every 10 points.
					// Every multiple of 10 from 70 upward goes to the default and sets 0.27 s
					// again. Each step also adds one to the background rate and to modakSpeed, so
					// by 60 there have been nine steps: rate 15 and modakSpeed 52.
					if(currentModakGain <30 && currentModakGain % 5 ==0)
					{
						switch (currentModakGain) {
						case 5:
							ganpatiBappaArrive(0.90f);	
							break;
							
						case 10:
							ganpatiBappaArrive(0.80f);
							break;
							
						case 15:
							ganpatiBappaArrive(0.70f);
							break;
							
						case 20:
							ganpatiBappaArrive(0.60f);
							break;
							
						case 25:
							ganpatiBappaArrive(0.50f);
							break;
						}
					}
					
					
						else if(currentModakGain>=30 && currentModakGain % 10 ==0)
					{
						switch(currentModakGain){
						
						
						case 30:
							 
							ganpatiBappaArrive(0.40f);	
							break;
							
						case 40:
							ganpatiBappaArrive(0.30f);
							break;
		
						case 50:
							ganpatiBappaArrive(0.29f);
							break;
							
						case 60:
							ganpatiBappaArrive(0.28f);
							break;
							
						default:
							ganpatiBappaArrive(0.27f);
							
							break;
							
						}
					}
						// Both sprites go after a catch: the caught sprite is removed, and
						// detached_Modak resets the modak to its start so another launch is
						// allowed.
						detached_GanpatiBappa(this);
						detached_Modak(modakSprite);

					}
				
				}

			
		};
		mGamePlayScene.attachChild(GanpatiBappaSprite);

		// Time for Ganpati Bappa to cross the screen
		final float entitySpeed = mParallaxChangePerSecond * mParallaxFactor;
		final float modDistance = GanpatiBappaSprite.getWidth() + CAMERA_WIDTH;
		final float modTime = modDistance / entitySpeed;
	
		
		// Moves from the start x to exactly 800, the value the right-edge check tests for.
		final MoveXModifier GanpatiBappaMoveXModifier = new MoveXModifier(
				modTime , GanpatiBappaSprite.getX(), CAMERA_WIDTH );
		
		GanpatiBappaSprite.registerEntityModifier(GanpatiBappaMoveXModifier );

	}

	private void ganpatiBappaArrive(final float arriveTime )
	{
		// The new period applies to the timer's following intervals. For example, at score 5 the
		// period drops to 0.9 s, the rate becomes 7 (350 px/s for new sprites) and modakSpeed
		// becomes 44.
		GANPATI_BAPPA_ARRIVE_TIME  = arriveTime; 
		mParallaxChangePerSecond   +=1; 
		modakSpeed +=1;
	
		autoParallaxBackground.setParallaxChangePerSecond(mParallaxChangePerSecond);
		ganpatiBappaArriveTimer.setTimerSeconds(GANPATI_BAPPA_ARRIVE_TIME);
	
	}




	/**
	 * This is called from inside an entity's onManagedUpdate, so the detach is queued with
	 * runOnUpdateThread and runs outside the scene's walk over its children instead of changing
	 * that list mid-walk.
	 */
	protected void detached_Modak(final Sprite currentSprite) {

			runOnUpdateThread(new Runnable() {

				public void run() {
					
					// Clearing the flag and creating a new modak together let the next tap launch
					// again.
					isSceneTouch = false ;
					
					mGamePlayScene.detachChild(currentSprite);

					createModak();
				}
			});

	}
	

	/**
	 * Queued the same way as in detached_Modak; this one only removes the sprite.
	 */
	protected void detached_GanpatiBappa(final Sprite currentSprite) {

			runOnUpdateThread(new Runnable() {

				public void run() {
					mGamePlayScene.detachChild(currentSprite);
				}
			});

	}


	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		
		
		
		// Only a press (not a move or a release) to the left of the modak's x, with no modak in
		// flight, launches it; every event is consumed by returning true.
		if (pSceneTouchEvent.getAction() == MotionEvent.ACTION_DOWN) {
			
			if(pSceneTouchEvent.getX() < modakSprite.getX() && isSceneTouch == false)
			{
				isSceneTouch = true;

			final float touchX = pSceneTouchEvent.getX();
			final float touchY = pSceneTouchEvent.getY();
			
			
			createModakBody(touchX, touchY);
			
			}
		}
	
		return true;
	}
	
	private void createModakBody(float touchX , float touchY) {

		// Kinematic box built from the sprite's bounds using FIXTURE_DEF (density 1, elasticity 0,
		// friction 1). A kinematic body keeps its set velocity regardless of gravity and contacts,
		// and the connector copies its position and rotation back to the sprite on each step.
		modakBody = PhysicsFactory.createBoxBody(mPhysicsWorld, modakSprite,BodyDef.BodyType.KinematicBody, FIXTURE_DEF);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(modakSprite, modakBody,true, true));
		
		float fx;
		float fy;
		
		// dy is taken as modak minus touch so that up is positive for atan2. The velocity's y is
		// negated again below because screen y grows downward. The speed always has size
		// modakSpeed whatever the touch distance. For example, a touch straight left at the same
		// height gives angle π and velocity (-modakSpeed, 0). The int casts drop fractional pixels
		// before the angle is taken.
		int dx = (int) (touchX - modakSprite.getX());
		// Offsets are measured from the sprite's top-left corner, not from its centre.
		int dy = (int) (modakSprite.getY() - touchY);
		
		double angle = Math.atan2(dy, dx);
		
		fy = (float) (modakSpeed * Math.sin(angle));
		fx = (float) (modakSpeed * Math.cos(angle));
			
		// The velocity is in physics-world units (metres per second), which the connector converts
		// to pixels.
		modakBody.setLinearVelocity(fx, -fy);
		
	}

	private void moveBall(final float pX, final float pY) {
	}

	
	/**
	 * The scene used to display the score, and allows to replay the level or to
	 * go back to the menu.
	 * 
	 * @return The GameOverScene.
	 */
	protected Scene GameOver() {

		// A new game-over scene is built on each call.
		mGameOverScene = new CameraScene(mCamera);
		
		// The same HUD removal as on the other exits from play, queued because this may run inside
		// an entity update.
		runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				mHud.detachChild(scoreSprite);
				mHud.detachChild(ScoreChangeableText);
				
			}
		});

		final Sprite bgSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
				bg_Home_GameOver_TextureRegion);
		mGameOverScene.attachChild(bgSprite);

		

		/** Logging high scores. **/
		if(currentModakGain > 50) {
			// Scores above 50 log an analytics event whose name carries the score.
			FlurryAgent.logEvent("score"+currentModakGain);
		}
		
		
		// Left-to-right row: the title at x 100, the your-score badge 50 px after it, the
		// high-score badge 40 px after that, then the replay and home buttons 50 px further on at
		// the same x.
		final Sprite gameOverTitleSprite = new Sprite(100, 0,gameOverTitleTextureRegion);
		mGameOverScene.attachChild(gameOverTitleSprite);
		
		final Sprite yourScoreSprite = new Sprite(gameOverTitleSprite.getX() +gameOverTitleSprite.getWidth() +50, CAMERA_HEIGHT/2 -  currentScoreTextureRegion.getHeight() / 2 , currentScoreTextureRegion);
		mGameOverScene.attachChild(yourScoreSprite);
		
		final Sprite highScoreSprite = new Sprite(yourScoreSprite.getX() + yourScoreSprite.getWidth() +40,CAMERA_HEIGHT/2 -  currentScoreTextureRegion.getHeight() / 2 , highScoreTextureRegion);
		mGameOverScene.attachChild(highScoreSprite);
		
		
		final Sprite replay = new Sprite(highScoreSprite.getX() + highScoreSprite.getWidth() +50,270, btnReplayTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Replay builds a brand-new game scene, which resets the score, the speeds and the
				// timer; the base sprite's result is returned.
				if (pSceneTouchEvent.isActionUp()) {
					FlurryAgent.logEvent(getResources().getString(R.string.munch_replay));

					mParentScene.clearChildScene();
					mParentScene.setChildScene(mGamePlayScene());
			
			}

				
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
			

		};
		mGameOverScene.attachChild(replay);
		mGameOverScene.registerTouchArea(replay);
		
		
		// The home button sits 30 pixels above the vertical centre, above the replay button at y
		// 270.
		final Sprite home = new Sprite(highScoreSprite.getX() + highScoreSprite.getWidth() +50,CAMERA_HEIGHT/2  -btnHomeTextureRegion.getHeight() - 30, btnHomeTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionUp()) {
					FlurryAgent.logEvent(getResources().getString(R.string.munch_home));

					mParentScene.clearChildScene();
					mParentScene.setChildScene(homeScene());
			
			}

				
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
			}
			
			

		};
		mGameOverScene.attachChild(home);
		mGameOverScene.registerTouchArea(home);
		
		// Stores the score as the new "high_score1" only when it beats the stored value; ties and
		// lower scores leave it unchanged.
		if(currentModakGain > prefManager.getInt("high_score1"))
		{
			
		    
			prefManager.connectDB();
			prefManager.setInt("high_score1", currentModakGain);
			prefManager.closeDB();
		}
		
		
		// Reads the stored best back, so after a new record it equals currentModakGain.
		prefManager.connectDB();
		highestModakGain = prefManager.getInt("high_score1");
		prefManager.closeDB();

		// The numbers are placed 65 and 85 px into their badges and rotated -90 degrees to match
		// the vertical HUD score.
		final Text gameOverScoreText  = new Text(yourScoreSprite.getX() + 65, yourScoreSprite.getY() +85, mFont_ScoreText,currentModakGain + "");
	
		mGameOverScene.attachChild(gameOverScoreText);
		gameOverScoreText.setRotation(-90);
		
		final Text highscoreText  = new Text(highScoreSprite.getX() +65, highScoreSprite.getY() + 85, mFont_ScoreText,highestModakGain + "");
		
		mGameOverScene.attachChild(highscoreText);
		highscoreText.setRotation(-90);
		
		
		
		// The scene clears nothing itself; the full-screen background sprite covers the view.
		mGameOverScene.setBackgroundEnabled(false);

		return mGameOverScene;
	}




	@Override
	public void onPauseGame() {
		
		
		
	}

	@Override
	public void onResumeGame() {
		
		prefManager.connectDB();
		// Reads the "Sound" setting into SoundRunning whenever the game resumes.
		SoundRunning = prefManager.getBoolean("Sound");
		prefManager.closeDB();
		
		
	}

	


	@Override
	public void onBackPressed() {
		
		// Back during play first closes any child scene over the game scene; only when none is
		// open does it leave for a new home screen.
		if(mParentScene.getChildScene() == mGamePlayScene)
		{
		
			if(mGamePlayScene.hasChildScene())
			{
				mGamePlayScene.clearChildScene();
			}
			else
			{ 
				// The HUD score belongs to the camera, not the scene, so it has to be removed by
				// hand when leaving game play. Back comes on the UI thread, so the scenes are
				// changed on the update thread, between two of its passes.
				runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						mHud.detachChild(scoreSprite);
						mHud.detachChild(ScoreChangeableText);
						mParentScene.clearChildScene();
						mParentScene.setChildScene(homeScene());
						
					}
				});
		}

		}

		else if(mParentScene.getChildScene() == mGameOverScene)
		{
			// Scene swap queued on the update thread, as in the play case above.
			runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					mParentScene.clearChildScene();
					mParentScene.setChildScene(homeScene());
				}
			});
			
		}
		
		else if(mParentScene.getChildScene() == mHomeScene)
		{
			// Back on the home screen closes the activity; any other child scene is left as it is.
			finish();
		}
		

	}
	
	/**
	 * Two presses make the exit: the first records the time and shows a toast. The second finishes
	 * if the recorded gap is under 3000, and otherwise counts as a new first press, with tapCount
	 * left at 1.
	 */
	private void exitGameMethod(){
		tapCount++;
		if(tapCount  == 1)
		{    
			currentTime = System.currentTimeMillis();
			Toast.makeText(this, "Press again to exit",Toast.LENGTH_SHORT).show();
		}
		
		else if(tapCount ==  2)
		{
			lastTime = System.currentTimeMillis();
			
			if((lastTime  - currentTime)  <  3000)
			{
				tapCount  = 1;
				finish();
			}

			else
			{
				currentTime = System.currentTimeMillis();
				tapCount  = 1;
				Toast.makeText(this, "Press again to exit",Toast.LENGTH_SHORT).show();
			}
		}
	}


	private boolean isInternetConnected()
	{
		// Show and dismiss are both posted to the UI thread in that order, so the dialog exists by
		// the time dismiss runs.
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				progressDialogForInternet=ProgressDialog.show(GanpatiModakMunchActivity.this, "Internet Connection", "Please wait, checking...", true);		
				
			}
		});
		
		boolean isConnected = false;
		ConnectivityManager connectivityManager;
		NetworkInfo networkInfo;
		try
		{
			connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
			// Connected only if an active network exists and is both available and connected; a
			// lookup exception leaves the result false and shows a toast.
			if(networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected())
				isConnected = true;
			else
				isConnected = false;
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Toast.makeText(GanpatiModakMunchActivity.this, "Problem in internet connection", Toast.LENGTH_LONG).show();
					
				}
			});
			
		}
		finally{
			runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					progressDialogForInternet.dismiss();
				}
			});
			
		}
		return isConnected;
	}
	@Override
	protected void onStart() {
		super.onStart();

		// Starts the analytics session when the activity becomes visible; onStop ends it, so each
		// visible period is one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

	}

	@Override
	protected void onStop() {
		super.onStop();
		
		FlurryAgent.onEndSession(this);
	}

	

	
	/**
	 * Builds a camera scene with its background switched off, so whatever lies beneath stays
	 * visible when it is set as a child scene.
	 */
	private Scene VirtualScene() {
		
		mVirtualScene = new CameraScene(mCamera);
		
		mVirtualScene.setBackgroundEnabled(false);
		
		return mVirtualScene;
	}
	
/**
 * The same clearing as in onResume, callable directly through DetachSceneInterface.
 */
@Override
public void mDetachChildScene() {
	
	mGamePlayScene.clearChildScene();
	editor.putBoolean("detach", false);
	editor.commit();
	
	
}
	
/**
 * Rebuilds each texture region from an image file under dirStructureMunch, at the same atlas
 * offsets as onLoadResources. The fields are overwritten, so only sprites built afterwards use the
 * new regions; sprites already built keep the old ones.
 */
public void downloadImages() {

		{
			imageFile 			= new File(dirStructureMunch+"/munch_game_play_screen_800x480.jpg");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			backgroundTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas,
					fileTextureSource, 0, 0, false);
			
		}
			

		 
		{
			imageFile 			= new File(dirStructureMunch+"/play_button_munch.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			btnPlayTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas,
					fileTextureSource, 0, 490, false);
			
		}
		
		
		 
		{
			imageFile 			= new File(dirStructureMunch+"/modak_40x40.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			modakTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 0, false);
			
		}
		
		
		 
		{
			imageFile 			= new File(dirStructureMunch+"/Ganesh_130x80.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			GanpatiBappa_1_TextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 202, false);
			
		}
		
		
		 
		{
			imageFile 			= new File(dirStructureMunch+"/Ganesh_2_130x80.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			GanpatiBappa_2_TextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 290, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/Ganesh_3_130x70.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			GanpatiBappa_3_TextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 380, false);
			
		}
		
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/your_score_munch_button.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			currentScoreTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 470, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/high_score_munch_button.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			highScoreTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_1,
					fileTextureSource, 0, 680, false);
			
		}
		

		

		// The list is not cleared first, so the random pick in GanpatiBappaArrive then ranges over
		// every region added so far.
		GanpatiBappaTextureArrayList.add(GanpatiBappa_1_TextureRegion);
		GanpatiBappaTextureArrayList.add(GanpatiBappa_2_TextureRegion);
		GanpatiBappaTextureArrayList.add(GanpatiBappa_3_TextureRegion);

		 /**HOME-GAMEOVER**/
		{
			// The remaining blocks follow the same pattern for the home and game-over atlas and
			// the title atlas.
			imageFile 			= new File(dirStructureMunch+"/home_sreen_bg_800x480.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			bg_Home_GameOver_TextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_2,
					fileTextureSource, 0, 0, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/Gameover_title_100x420.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			gameOverTitleTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_2,
					fileTextureSource, 0, 490, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/home_munch_button.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			btnHomeTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_2,
					fileTextureSource, 810, 0, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/replay_munch_button.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			btnReplayTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_2,
					fileTextureSource, 921, 0, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/munch_title.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			gameTitleTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_4,
					fileTextureSource, 0, 0, false);
			
		}
		

		 
		{
			imageFile 			= new File(dirStructureMunch+"/score_munch_button.png");
			fileTextureSource 	= new FileBitmapTextureAtlasSource(imageFile);
			scoreTextureRegion 			= TextureRegionFactory.createFromSource(mBitmapTextureAtlas_4,
					fileTextureSource, 0, 500, false);
			
		}

}

}
