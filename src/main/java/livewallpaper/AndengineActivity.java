/*
 * An AndEngine activity that draws a portrait temple scene: a tiled figure and an animated mouse,
 * plus a HUD of touch buttons for a bell, a flower shower, a lamp circle, a light overlay,
 * advancing the figure's frame, and a song player with a repeat-count menu. BaseGameActivity calls
 * onLoadEngine, onLoadResources, onLoadScene and onLoadComplete in that order, so each step relies
 * on fields filled by the one before. Music on/off, the chosen song index and the remaining repeat
 * count are kept through prefManager, opened with connectDB and closed with closeDB around each
 * access. Separate FTP routines fetch image files into external storage, and inner AsyncTasks run
 * them off the UI thread.
 */
package livewallpaper;

import Helper.DatabaseOpenHelper;
import Helper.NetworkConnection;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;

import com.flurry.android.FlurryAgent;
import com.ixletra.ganpati_mouse_modak.R;
import com.ixletra.ganpati_mouse_modak.SongList_Activity;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.camera.hud.HUD;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.modifier.MoveYModifier;
import org.anddev.andengine.entity.modifier.PathModifier;
import org.anddev.andengine.entity.modifier.PathModifier.IPathModifierListener;
import org.anddev.andengine.entity.modifier.PathModifier.Path;
import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.modifier.ScaleModifier;
import org.anddev.andengine.entity.particle.ParticleSystem;
import org.anddev.andengine.entity.particle.emitter.PointParticleEmitter;
import org.anddev.andengine.entity.particle.initializer.AccelerationInitializer;
import org.anddev.andengine.entity.particle.initializer.ColorInitializer;
import org.anddev.andengine.entity.particle.initializer.RotationInitializer;
import org.anddev.andengine.entity.particle.initializer.VelocityInitializer;
import org.anddev.andengine.entity.particle.modifier.AlphaModifier;
import org.anddev.andengine.entity.particle.modifier.ColorModifier;
import org.anddev.andengine.entity.particle.modifier.ExpireModifier;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;
import org.anddev.andengine.util.Debug;
import org.anddev.andengine.util.modifier.ease.EaseSineInOut;

/**
 * Implements OnCompletionListener so that every SongFromList started here reports its end to
 * onCompletion, which decides whether to replay it.
 */
public class AndengineActivity extends BaseGameActivity implements
		OnCompletionListener {

	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 480;
	/**
	 * Every sprite position below is in this 480 by 800 camera space; FillResolutionPolicy
	 * stretches that space to the device screen.
	 */
	private static final int CAMERA_HEIGHT = 800;

	/**
	 * Connection settings shared by getAllFTPNames and getAllFTPNames2, which both connect on port
	 * 21 and log in with these values.
	 */
	static final String FTP_HOST = "203.0.113.10";
	static final String FTP_PASS = "FTP_PASSWORD";
	static final String FTP_USER = "ftpuser@files.example";

	public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";

	// ===========================================================
	// Fields
	// ===========================================================
	public TextureRegion mRepeatTextureRegion11, mRepeatTextureRegion21,
			mRepeatTextureRegion51;
	/**
	 * Regions cut from mBitmapTextureAtlas5 in onLoadResources, each at its own vertical offset so
	 * the images do not overlap inside the atlas.
	 */
	public TextureRegion mRepeatTextureRegion, mRepeatTextureRegion108;
	public TextureRegion backgroundTextureRegion, mSongListTextureRegion;
	public TextureRegion backgroundTextureRegion1, mDownbtnbgTextureRegion;
	public TextureRegion mSingleTextureRegion, mPlayPauseTextureRegion;

	/**
	 * Looping background track; the "music" preference mirrors its state, with 0 meaning it should
	 * play and 1 meaning the user turned it off.
	 */
	private Music backgroundMusic;
	/**
	 * The current song from songsList; it is replaced by a new Music object whenever a repeat
	 * count is chosen or onResume reloads a song.
	 */
	private Music SongFromList;
	private Camera mCamera;
	/**
	 * Asset file names indexed by the "songIndex" preference, so the order added in onLoadEngine
	 * defines what each index plays.
	 */
	private ArrayList<String> songsList = new ArrayList<String>();

	/**
	 * Stays 0 until a repeat option is tapped, then 1; when the repeat count reaches 0,
	 * onCompletion replays forever while this is 0 and stops while it is 1.
	 */
	int mResume = 0;
	private BitmapTextureAtlas mBackgroundTextureAtlas, mLightLayerTextureAtlas;
	Sprite mDownbtnbgSprite;
	Sprite mPlayPauseSprite;
	Sprite mSonglistSprite, mSingleSprite;
	/**
	 * Press animations: mDown scales the half-size bottom-bar buttons from 0.5 to 0.55, mDown1 the
	 * side buttons from 0.7 by 0.6 up to 0.85 by 0.75, and mDown2 the repeat options from 1 to
	 * 1.2.
	 */
	ScaleModifier mDown, mDown1, mDown2;
	/**
	 * Release animations that undo the matching mDown modifier; the touch handlers replace these
	 * with new instances whose callbacks run the button's action when the shrink finishes.
	 */
	ScaleModifier mUp, mUp1, mUp2;

	/**
	 * The repeat button and the four repeat-count options; the options are on mScene only while
	 * visible_btn is true.
	 */
	Sprite mRepeatSprite, mRepeatSprite11, mRepeatSprite21, mRepeatSprite51,
			mRepeatSprite108;

	private AnimatedSprite mouse, ganapati;
	Sprite backGroundSprite, backGroundSprite1;

	private BitmapTextureAtlas mBitmapTextureAtlas;
	private BitmapTextureAtlas mBitmapTextureAtlas1;
	private BitmapTextureAtlas mBitmapTextureAtlas2;
	private BitmapTextureAtlas mBitmapTextureAtlas3;
	private BitmapTextureAtlas mBitmapTextureAtlasS;
	private BitmapTextureAtlas mBitmapTextureAtlas4;
	private BitmapTextureAtlas mBitmapTextureAtlas5;

	private BitmapTextureAtlas mBitmapTextureAtlas6;

	private TextureRegion mFlowerTextureRegion, mFlowerBtnTextureRegion;
	private TextureRegion mDiyaTextureRegion, mAartiTextureRegion;
	private TextureRegion mSmokeTextureRegion;
	private TextureRegion mIncenseTextureRegion;
	private TextureRegion mPlayGameButtonTextureRegion;
	private TextureRegion mBellTextureRegion;
	private TextureRegion mKalashTextureRegion;

	/**
	 * ganapatiTextureRegion is split 3 columns by 2 rows, giving six frames, which is why
	 * changeSpriteImg wraps after frame index 5.
	 */
	private TiledTextureRegion ganapatiTextureRegion, playTextureRegion,
			ganapatiTextureRegion1;
	private TiledTextureRegion mouseTextureRegion;
	private TiledTextureRegion bulbTextureRegion, bellTextureRegion;
	private TiledTextureRegion muteTextureRegion;

	private AnimatedSprite mPlaySprite;
	private AnimatedSprite mbell;
	private Music mbellSound;

	/** Local Member of this class **/
	private HUD hud;
	private Sprite bell, flowerBtn, diya, incenseSticks;
	private Sprite kalash;
	private Sprite playGame;
	private AnimatedSprite bulb, muteSprite;
	private Scene mScene;
	/**
	 * Number of finished lamp passes in the current run; aarti restarts itself until this reaches
	 * 2, then clears it.
	 */
	private int counter = 0;
	/**
	 * Flipped on every bulb press; while true, the light_layer overlay is attached over the scene.
	 */
	private boolean isDark = false;
	/**
	 * True while a lamp run is in progress, so that diya taps during a run start nothing new.
	 */
	private boolean isAarti = false;
	/**
	 * True while a flower shower runs; flowerBtn starts a shower only while this is false, and the
	 * spawn timer clears it after the fifteenth flower.
	 */
	private boolean isFlowers = false;

	/**
	 * Repeating timer created once in onLoadScene; it idles until countFlowers is set to 0.
	 */
	private TimerHandler spriteTimerHandler = null;
	/**
	 * -1 means no shower has started; the timer adds flowers only while the value is between 0 and
	 * 14, and after the fifteenth it stays at 15.
	 */
	private int countFlowers = -1;
	/**
	 * Flowers of the latest shower, kept so that the next shower can detach them from mScene
	 * first.
	 */
	private ArrayList<Sprite> flowerList = new ArrayList<Sprite>();
	private Sound bellSound;
	private SharedPreferenceManager prefManager;
	/**
	 * Whether the four repeat-count options are currently shown; toggled by mRepeatSprite and
	 * cleared by dettachSprite.
	 */
	Boolean visible_btn = false;
	private boolean isPause = false;
	private ProgressDialog mProgressDialog;
	/**
	 * Set to 1 once downloadTask2 has swapped in the downloaded figure.
	 */
	int downloadedImagesShown = 0, j = -1;
	private File root;
	private ArrayList<File> fileList;
	File dirStructure, imageFile;
	File fileDownload = null;
	File dirStructureGame;
	private int counter2;
	DatabaseOpenHelper db;
	FileBitmapTextureAtlasSource fileTextureSource;
	/**
	 * When a Stored flag is 0, getAllFTPNames2 fetches that sheet without comparing sizes.
	 */
	int ganapati3Stored = 0, ganapati4Stored = 0;
	/**
	 * Set to 1 only for the file being fetched, so MyTransferListener deletes just that partial
	 * file when a transfer aborts or fails.
	 */
	int ganapati3Downloading = 0, ganapati4Downloading = 0;
	/**
	 * Result of GameImagesDownload: true when the local game images do not match the stored names
	 * and sizes.
	 */
	Boolean download;
	String[] allFileNames;
	String filename;
	NetworkConnection nc;
	Runnable networkAlert;
	/**
	 * Set by getAllFTPNames2 to true when both fetch steps finish without an exception;
	 * downloadTask2 reloads the figure only in that case.
	 */
	Boolean execution;

	/**
	 * Private preferences file "download"; it holds the "counter2" tap count written through
	 * editor.
	 */
	SharedPreferences sharedpreferences;
	SharedPreferences.Editor editor;

	// ===========================================================
	// Methods for/from SuperClass/Interfaces
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		// The camera starts at the origin and spans the full 480 by 800 space, so scene and HUD
		// coordinates coincide.
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		

		// The first argument requests fullscreen; sound and music must be enabled here because
		// onLoadResources creates Sound and Music objects through the engine's sound and music
		// managers.
		final EngineOptions mEngineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT, new FillResolutionPolicy(),
				this.mCamera).setNeedsSound(true).setNeedsMusic(true);

		// Touch events are delivered on the engine's update thread, so the touch handlers can
		// attach and detach entities directly, on the same thread as the modifiers and the timer.
		mEngineOptions.getTouchOptions().setRunOnUpdateThread(true);

		// The order of these names fixes the meaning of the "songIndex" preference; index 0 is the
		// default song.
		songsList.add("ganesh.mp3");
		songsList.add("ganpati_stotram.mp3");
		songsList.add("ganapati_atharvshrish.mp3");
		songsList.add("ganapati_aarati.mp3");
		prefManager = new SharedPreferenceManager(this);
		nc = new NetworkConnection(this);

		// mkdir creates only the last folder of this path, so the parent folders must already
		// exist for the game images to be stored.
		dirStructureGame = new File(Environment.getExternalStorageDirectory()
				+ "/media/.GanapatiApp/.ModakCatcherGame/");
		dirStructureGame.mkdir();
		

		db = new DatabaseOpenHelper(this);

		
		// The editor is kept in a field and reused for every counter2 write; each write is
		// followed by commit so the new value is saved immediately.
		sharedpreferences = getSharedPreferences("download", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();

		return new Engine(mEngineOptions);
	}

	/** onLoadResources() is to load Images and sound files **/
	@Override
	public void onLoadResources() {
		try {

			// Asset image names below are relative to assets/gfx/.
			BitmapTextureAtlasTextureRegionFactory
					.setAssetBasePath("gfx/");

			// Each atlas is 1024 by 1024; every region is placed at its own x and y offset inside
			// its atlas, so a new image must not overlap an existing one.
			mBackgroundTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mLightLayerTextureAtlas = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mBitmapTextureAtlas5 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mBitmapTextureAtlasS = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);

			// Background
			this.backgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBackgroundTextureAtlas, this, "background1.jpg",
							0, 0);
			backgroundTextureRegion1 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mLightLayerTextureAtlas, this,
							"light_layer.png", 0, 0);

			mPlayPauseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"repeat.png", 0, 0);
			mSongListTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"settings.png", 0, 145);

			// The repeat button image sits at y 290 and the four count images below it at 435,
			// 535, 635 and 735, each in a separate band of the atlas.
			mRepeatTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"repeat.png", 0, 290);
			mRepeatTextureRegion11 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"eleven.png", 0, 435);
			mRepeatTextureRegion21 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"twentyone.png", 0, 535);
			mRepeatTextureRegion51 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"fiftyone.png", 0, 635);
			mRepeatTextureRegion108 = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"hundred_n_eight.png", 0, 735);
			mDownbtnbgTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas5, this,
							"downbtn_bg.jpg", 80, 0);

			// A two-frame sheet stacked in one column; the handlers show frame 1 while a song
			// plays and frame 0 while it is paused or stopped.
			playTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas5, this,
							"play1.png", 595, 0, 1, 2);

			// Twice the size of the other atlases, for the figure sheets; atlas 6 first receives a
			// region in the download routines.
			mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048,
					TextureOptions.DEFAULT); // Asset
			mBitmapTextureAtlas6 = new BitmapTextureAtlas(2048, 2048,
					TextureOptions.DEFAULT);// Download
			mBitmapTextureAtlas1 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mBitmapTextureAtlas2 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mBitmapTextureAtlas3 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);
			mBitmapTextureAtlas4 = new BitmapTextureAtlas(1024, 1024,
					TextureOptions.DEFAULT);

			// Six frames, 3 across and 2 down, loaded from the bundled sheet; the download
			// routines later replace this region with sheets from storage.
			this.ganapatiTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas, this,
							"ganapati3.png", 0, 0, 3, 2);

			this.mFlowerTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"flowers.png", 0, 0);
			bulbTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas1, this,
							"bulb.png", 0, 65, 1, 2);
			mBellTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"bell_btn.png", 0, 470);
			mFlowerBtnTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "flower.png",
							0, 335);
			mDiyaTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "lamp.png", 0,
							605);
			mIncenseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"agarbatti.png", 150, 0);
			mSmokeTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this,
							"particle_fire.png", 0, 750);
			mAartiTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "aarti.png",
							0, 850);
			muteTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas1, this,
							"speakers.png", 300, 0, 1, 2);
			mPlayGameButtonTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "play.png",
							400, 0);
			mKalashTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createFromAsset(mBitmapTextureAtlas1, this, "kalash.png",
							500, 0);
			// Four frames in one row, played by mbell.animate(70) after each bell tap.
			bellTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas1, this,
							"bell.png", 150, 300, 4, 1);

			// 24 frames, 6 across and 4 down, looped by mouse.animate(100) in onLoadComplete.
			this.mouseTextureRegion = BitmapTextureAtlasTextureRegionFactory
					.createTiledFromAsset(mBitmapTextureAtlas3, this,
							"img_mouse.png", 0, 0, 6, 4);

		} catch (Exception e) {
			// Any failure only prints a message; regions after the one that failed stay null, and
			// the method still goes on to the audio.
			System.out.println("onLoadResources" + e.getMessage());
		}

		// Sound and music names are relative to the assets root, unlike the images.
		SoundFactory.setAssetBasePath("");
		try {
			this.bellSound = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "bell.mp3");
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		MusicFactory.setAssetBasePath("");
		try {
			this.backgroundMusic = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "ganesh.mp3");
			// Loads the first song so that the play button works before any song has been chosen.
			this.SongFromList = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, songsList.get(0));
			// The bell is also loaded as Music because the bell handler uses a completion listener
			// on it to remove the bell animation when the sound ends.
			mbellSound = MusicFactory.createMusicFromAsset(
					this.mEngine.getMusicManager(), this, "bell.mp3");
			// Only the background track loops; song repeats are counted by hand in onCompletion.
			this.backgroundMusic.setLooping(true);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		// Atlases must be loaded into the texture manager before any sprite that uses their
		// regions can be drawn.
		this.getEngine()
				.getTextureManager()
				.loadTextures(
						this.mBitmapTextureAtlas,
						this.mBitmapTextureAtlas1,
						this.mBitmapTextureAtlas2,
						this.mBitmapTextureAtlas3,
						this.mBitmapTextureAtlas4,
						
						
						this.mBackgroundTextureAtlas, mLightLayerTextureAtlas,
						this.mBitmapTextureAtlas5,
						this.mBitmapTextureAtlas6, this.mBitmapTextureAtlasS);
	}

	@Override
	public Scene onLoadScene() {

		try {

			// Logs the frame rate periodically through the engine's update loop.
			this.mEngine.registerUpdateHandler(new FPSLogger());
			this.mScene = new Scene();

			hud = new HUD();

			// Stretched to the full camera size whatever the image's own size.
			backGroundSprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT,
					backgroundTextureRegion);
			this.mScene.attachChild(backGroundSprite);// backGround
			// Shown at frame 0 and not animated; changeSpriteImg advances it one frame per
			// playGame tap.
			ganapati = new AnimatedSprite(20, 30, ganapatiTextureRegion);
			this.mScene.attachChild(ganapati);

			// ScaleModifier arguments are the duration in seconds, then start and end X scale,
			// then start and end Y scale.
			mDown = new ScaleModifier(0.2f, 0.5f, 0.55f, 0.5f, 0.55f);
			mUp = new ScaleModifier(0.2f, 0.55f, 0.5f, 0.55f, 0.5f);

			mDown1 = new ScaleModifier(0.3f, .7f, 0.85f, .6f, 0.75f);
			mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f);
			mDown2 = new ScaleModifier(0.3f, 1f, 1.2f, 1f, 1.2f);
			mUp2 = new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f);

			// Registered once here; flowerBtn later starts a shower simply by setting countFlowers
			// to 0.
			createSpriteSpawnTimeHandler();

			
			
			prefManager.connectDB();

			if (prefManager.getInt("music") == 0) {

				if (!this.backgroundMusic.isPlaying()) {

				}

			}

			prefManager.closeDB();
		} catch (Exception e) {
			System.out.println("OnLoadScene"+ e.getMessage());
		}
		// Setting the HUD on the camera makes its children draw over the scene; onLoadComplete
		// puts every button on it.
		this.mCamera.setHUD(hud);
		return this.mScene;
	}

	/** Starting point of this game **/
	@Override
	public void onLoadComplete() {
		
//-------------------------------------        
		networkAlert = new Runnable() {
			// Started on a new thread by getAllFTPNames2 when a fetch fails; it hands
			// nc.showSettingsAlert() to the UI thread, because the failure happens on a background
			// thread.
			public void run() {
				
				try {
					// runOnUiThread queues the call on the UI thread when called from any other
					// thread.
					AndengineActivity.this.runOnUiThread(new Runnable() {

						public void run() {
							nc.showSettingsAlert();
						
						}
					});
				} catch (Exception e) {
					System.out.println("Runnable exception : " + e);
				}

			
				
			
			}
		};
		
		try {

//-------------mute------------------
			muteSprite = new AnimatedSprite(0, 325, muteTextureRegion) {

				// Frame 0 means music on and frame 1 off, matching "music" values 0 and 1; the
				// stored value, not the player's state, decides which way a tap switches.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("mute");
						prefManager.connectDB();
						int musicState = prefManager.getInt("music");
						prefManager.closeDB();

						if (backgroundMusic != null) {

							// If the preference says on but the track is not actually playing, a
							// tap changes nothing, and likewise for off while it is already
							// playing.
							if (musicState == 0) {

								if (backgroundMusic.isPlaying()) {
									backgroundMusic.pause();

									muteSprite.setCurrentTileIndex(1);

									prefManager.connectDB();
									prefManager.setInt("music", 1);
									prefManager.closeDB();

								}

							} else {
								if (!backgroundMusic.isPlaying()) {
									// A playing song is paused before the background track
									// resumes, so the two never sound together.
									if (SongFromList.isPlaying()) {
										SongFromList.pause();
										mPlaySprite.setCurrentTileIndex(0);
									}
									backgroundMusic.resume();
									muteSprite.setCurrentTileIndex(0);

									prefManager.connectDB();
									prefManager.setInt("music", 0);
									prefManager.closeDB();
								}

							}

						}

					}
					// Returns true for every action, so touches on this button never reach the
					// areas behind it.
					return true;
				}
			};
			muteSprite.setHeight(80);
			muteSprite.setWidth(65);

			// ============================================================

			playGame = new Sprite(400, 300, mPlayGameButtonTextureRegion) {

				// A press runs mDown1; a release builds a new mUp1 whose start removes mDown1, so
				// that the two scale modifiers do not act at once, and whose end runs the button's
				// action.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("isActionDown");
						playGame.registerEntityModifier(mDown1);
						// reset is called after each registration so that the modifier list runs
						// from its start.
						playGame.reset();
					} else if (pSceneTouchEvent.isActionUp()) {
						 System.out.println("isActionUp");
						//set listener
						mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f) {
							
							@Override
							protected void onModifierStarted(IEntity pItem) {
								playGame.unregisterEntityModifier(mDown1);
								 
							}
							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								
								//-------------------Flurry Analytics----------------------------------			
								FlurryAgent.logEvent(getResources().getString(R.string.stringM3));
								// counter2 is read, incremented, committed and read back, so
								// showRateAppDialog1 sees the stored count; for example 9 becomes
								// 10 and the prompt appears.
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);			
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);;
								showRateAppDialog1();
								//---------------------------------------------------------------------
								
								changeSpriteImg();
							}		
						};
						playGame.registerEntityModifier(mUp1);
						playGame.reset();
					} else {
						return false;
					}
					return true;
				}
			};
			playGame.setScaleX(0.7f);
			playGame.setScaleY(0.6f);
			// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$

			bell = new Sprite(-14, 360, mBellTextureRegion) {

				// Same press and release pattern as playGame; the bell sounds only once the
				// release animation has finished.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
System.out.println("Bell");
					

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("isActionDown");
						bell.registerEntityModifier(mDown1);
						bell.reset();
					} else if (pSceneTouchEvent.isActionUp()) {
						 System.out.println("isActionUp");
					//set listener
					mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f) {
						
						@Override
						protected void onModifierStarted(IEntity pItem) {
							bell.unregisterEntityModifier(mDown1);
						}
						@Override
						protected void onModifierFinished(IEntity pItem) {
							
							// A tap while the bell is still sounding does nothing, so the sound
							// and its animation never overlap.
							if (!mbellSound.isPlaying()) {
								// -------------------Flurry Analytics----------------------------------			
								System.out.println("not playing");
								FlurryAgent.logEvent(getResources().getString(R.string.stringM1));
							
								Bundle articleParams=new Bundle();
								articleParams.putString(getResources().getString(R.string.stringM1), getResources().getString(R.string.stringM1));

								
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);			
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);;
								showRateAppDialog1();
								// ---------------------------------------------------------------------

								mbellSound.play();
								mbellSound
										.setOnCompletionListener(new OnCompletionListener() {

											@Override
											public void onCompletion(
													MediaPlayer mp) {
												// The MediaPlayer reports completion off the engine
												// thread, so detaching the bell animation is queued
												// with runOnUpdateThread.
												runOnUpdateThread(new Runnable() {

													@Override
													public void run() {
														hud.detachChild(mbell);
													}
												});

											}
										});
								// detachSelf first means the same sprite is never attached to the
								// HUD twice when taps follow quickly.
								mbell.detachSelf();
								hud.attachChild(mbell);
								// 70 milliseconds per frame across the bell's four frames.
								mbell.animate(70);

							} else {
								System.out.println("playing");
							}
						}		
					};
						bell.registerEntityModifier(mUp1);
						bell.reset();
				
					} else {
						return false;
					}
					return true;
				}
			};
			bell.setScaleX(0.7f);
			bell.setScaleY(0.6f);
//$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ flowerbtn
			flowerBtn = new Sprite(-14, bell.getY() + bell.getHeight() - 30,
					mFlowerBtnTextureRegion) {

				// Positioned just below the bell: its y is the bell's y plus the bell's height
				// minus 30.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("isActionDown");
						flowerBtn.registerEntityModifier(mDown1);
						flowerBtn.reset();
					} else if (pSceneTouchEvent.isActionUp()) {
						 System.out.println("isActionUp");
					//set listener
					mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f) {
						
						@Override
						protected void onModifierStarted(IEntity pItem) {
							flowerBtn.unregisterEntityModifier(mDown1);
						}
						@Override
						protected void onModifierFinished(IEntity pItem) {
							
							// The tap is counted on every release, even when a shower is already
							// running.
							counter2 = sharedpreferences.getInt("counter2", 0);
							editor.putInt("counter2", counter2+1);			
							editor.commit();
							counter2 = sharedpreferences.getInt("counter2", 0);
							System.out.println("counter2 : "+counter2);;
							showRateAppDialog1();
							System.out.println("outside if isFlowers : "+isFlowers);
							// Clears the previous shower's flowers, starts a fresh list and sets
							// countFlowers to 0; the timer then adds one flower every half second,
							// so fifteen flowers arrive over about 7.5 seconds.
							if (isFlowers != true) {
								System.out.println("if isFlowers : "+isFlowers);
								// -------------------Flurry Analytics--------------------------------------------
								FlurryAgent.logEvent(getResources().getString(R.string.stringM2));
								Bundle articleParams=new Bundle();
								articleParams.putString(getResources().getString(R.string.stringM2), getResources().getString(R.string.stringM2));

								isFlowers = true;
								
								
								if (flowerList != null) {

									for (int i = 0; i < flowerList.size(); i++)
										mScene.detachChild(flowerList.get(i));

								}
								flowerList = new ArrayList<Sprite>();
								countFlowers = 0;

							} 
						}		
					};
					flowerBtn.registerEntityModifier(mUp1);
					flowerBtn.reset();
					
					} else {
						return false;
					}
					return true;
				}
			};
			flowerBtn.setScaleX(0.7f);
			flowerBtn.setScaleY(0.6f);

			// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$ diya
			diya = new Sprite(400, playGame.getY() + playGame.getHeight() - 40,
					mDiyaTextureRegion) {

				// Sits below playGame at the same x of 400 and runs the lamp circle after its
				// release animation.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("isActionDown");
						diya.registerEntityModifier(mDown1);
						diya.reset();
					} else if (pSceneTouchEvent.isActionUp()) {
						System.out.println("isActionUp");
						//set listener
						mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f) {
							
							@Override
							protected void onModifierStarted(IEntity pItem) {
								diya.unregisterEntityModifier(mDown1);
							}
							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								counter2 = sharedpreferences.getInt("counter2", 0);
								editor.putInt("counter2", counter2+1);			
								editor.commit();
								counter2 = sharedpreferences.getInt("counter2", 0);
								System.out.println("counter2 : "+counter2);;
								showRateAppDialog1();

								// if playing state, then aarti will not start
								if (isAarti != true) {

									
									// -------------------------------------------------------------------------
									// -------------------Flurry Analytics----------------------------------
									FlurryAgent.logEvent(getResources().getString(R.string.stringM4));
									Bundle articleParams=new Bundle();
									articleParams.putString(getResources().getString(R.string.stringM4), getResources().getString(R.string.stringM4));

									// ---------------------------------------------------------------------
									aarti();
									System.out.println("diya");
									// Set after aarti() returns; aarti's path listener clears it
									// when the second pass ends.
									isAarti = true;
								} 
							}		
						};
					diya.registerEntityModifier(mUp1);
					diya.reset();
					
					} else if (pSceneTouchEvent.isActionUp()) {

					}
					return true;
				}
			};
			diya.setScaleX(0.7f);
			diya.setScaleY(0.6f);

			// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$bulb
			bulb = new AnimatedSprite(400, diya.getY() + diya.getHeight() - 40,
					bulbTextureRegion) {

				// isDark flips on press, and the overlay changes only when the release animation
				// ends, so the screen follows the latest value of isDark.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						System.out.println("isActionDown");
						bulb.registerEntityModifier(mDown1);
						bulb.reset();
						
						// A plain toggle: false becomes true and true becomes false on each press.
						if (isDark == true)
							isDark = false;
						else if (isDark==false)
							isDark = true;
						return true;
					} else if (pSceneTouchEvent.isActionUp()) {
						System.out.println("isActionUp");
						//set listener
						mUp1 = new ScaleModifier(0.3f, .85f, 0.7f, .75f, 0.6f) {
							
							@Override
							protected void onModifierStarted(IEntity pItem) {
								bulb.unregisterEntityModifier(mDown1);
								
							}
							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								//-------------------Flurry Analytics----------------------------------	
									FlurryAgent.logEvent(getResources().getString(R.string.stringM5));
									Bundle articleParams=new Bundle();
									articleParams.putString(getResources().getString(R.string.stringM5), getResources().getString(R.string.stringM5));

									counter2 = sharedpreferences.getInt("counter2", 0);
									editor.putInt("counter2", counter2+1);			
									editor.commit();
									counter2 = sharedpreferences.getInt("counter2", 0);
									System.out.println("counter2 : "+counter2);;
									showRateAppDialog1();

									
									// Change Full Screen BG on Flash
									if (isDark == true) {

										// While isDark is true the bulb shows frame 0 and a new
										// light_layer overlay covering the whole camera is
										// attached to mScene.
										bulb.setCurrentTileIndex(0);

										backGroundSprite1 = new Sprite(0, 0,
												CAMERA_WIDTH, CAMERA_HEIGHT,
												backgroundTextureRegion1);
										mScene.attachChild(backGroundSprite1);
										
									} else if (isDark == false) {
										
										// Removes the most recent overlay and shows frame 1 again.
										mScene.detachChild(backGroundSprite1);
										bulb.setCurrentTileIndex(1);
										
									}
								
							}		
						};
						bulb.registerEntityModifier(mUp1);
						bulb.reset();
							
					} else {
						System.out.println("isDark" + isDark);
						return false;
					}
					return true;
				}
			};
			bulb.setScaleX(0.7f);
			bulb.setScaleY(0.6f);

			// $$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$$
			// for mute play
			prefManager.connectDB();
			// The mute button's first frame follows the stored "music" value, so the music setting
			// survives restarts.
			int musicState = prefManager.getInt("music");
			prefManager.closeDB();
			if (musicState == 0) {
				muteSprite.setCurrentTileIndex(0);
			} else {
				muteSprite.setCurrentTileIndex(1);
			}

			// The mouse loops its 24 frames at 100 milliseconds each; mbell is created here but
			// attached only while the bell sounds.
			mouse = new AnimatedSprite(305, 500, mouseTextureRegion);
			mbell = new AnimatedSprite(320, 360, bellTextureRegion);
			hud.attachChild(mouse);
			mouse.animate(100);

			// At y 480 in the 800-high camera; the three smoke emitters below take their positions
			// from this sprite.
			incenseSticks = new Sprite(95, mCamera.getHeight() - 320,
					mIncenseTextureRegion);
			incenseSticks.setScale(0.75f, 0.75f);

			// Centered horizontally: x is 240 minus half the image width, and y is 800 minus the
			// image height minus 180.
			kalash = new Sprite(
					(mCamera.getWidth() / 2) - (mKalashTextureRegion.getWidth() / 2),
					(mCamera.getHeight()) - (mKalashTextureRegion.getHeight())
							- 180, mKalashTextureRegion);

			// Centered along the bottom bar at y 690; the play and repeat buttons are positioned
			// from this sprite's x, y and width.
			mSonglistSprite = new Sprite((mCamera.getWidth() / 2)
					- (mSongListTextureRegion.getWidth() / 2),
					mCamera.getHeight() - 110, mSongListTextureRegion) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mSonglistSprite.registerEntityModifier(mDown);
						mSonglistSprite.reset();
					} else if (pSceneTouchEvent.isActionUp()) {
						// The press modifier is removed before the new release modifier is added,
						// so the two do not act at once.
						mSonglistSprite.unregisterEntityModifier(mDown);
						// set listener
						mUp = new ScaleModifier(0.2f, .55f, 0.5f, .55f, 0.5f) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								System.out.println("Modifier started");
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {
								System.out.println("Modifier finished");
								//-------------------Flurry Analytics----------------------------------	
								FlurryAgent.logEvent(getResources().getString(R.string.stringM7));
								// ---------------------------------------------------------------------
								
								mPlaySprite.setCurrentTileIndex(0);
								// Resets the play button to frame 0 before opening the song list
								// screen; onPause then pauses any playing song.
								startActivity(new Intent(
										AndengineActivity.this,
										SongList_Activity.class));
							}
						};
						mSonglistSprite.registerEntityModifier(mUp);
						mSonglistSprite.reset();

					} else {
						return false;
					}
					return true;
				}
			};

			// All bottom-bar buttons are drawn at half size, matching the 0.5 start of mDown and
			// mUp.
			mSonglistSprite.setScale(0.5f);

			
//============ play ==============================================
			mPlaySprite = new AnimatedSprite(mSonglistSprite.getX()
					- mSonglistSprite.getWidth() + 35,
					mSonglistSprite.getY(), playTextureRegion) {

				// A press pauses the background track and stores "music" as 1; a release toggles
				// SongFromList between paused and playing and sets the button frame to match.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					// A fresh mUp on each touch, because a finished modifier does not run again
					// unless it is reset.
					mUp = new ScaleModifier(0.2f, .55f, 0.5f, .55f, 0.5f);

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mPlaySprite.registerEntityModifier(mDown);
						mPlaySprite.reset();
						// Stores the off state, so the mute button and the "music" preference
						// agree with the paused track.
						if (backgroundMusic.isPlaying()) {
							backgroundMusic.pause();
							muteSprite.setCurrentTileIndex(1);

							prefManager.connectDB();
							prefManager.setInt("music", 1);
							prefManager.closeDB();
						}

					} else if (pSceneTouchEvent.isActionUp()) {
						mPlaySprite.unregisterEntityModifier(mDown);
						mPlaySprite.registerEntityModifier(mUp);
						mPlaySprite.reset();

//-------------------Flurry Analytics----------------------------------	
						FlurryAgent.logEvent(getResources().getString(R.string.stringM6));
						Bundle articleParams=new Bundle();
						articleParams.putString(getResources().getString(R.string.stringM6), getResources().getString(R.string.stringM6));
//-----------------------------------------------------------------------------------	
						
						if (SongFromList.isPlaying()) {
							// Pausing keeps the playback position, so the next release resumes the
							// song where it stopped.
							SongFromList.pause();
							mPlaySprite.setCurrentTileIndex(0);
						} else if (SongFromList != null) {
							SongFromList.play();
							SongFromList.setOnCompletionListener(AndengineActivity.this);
							mPlaySprite.setCurrentTileIndex(1);
						}

					} else {
						return false;
					}
					return true;
				}
			};
			mPlaySprite.setScale(0.5f);
//			-----------------------pause----------------------------------
			mPlayPauseSprite = new Sprite(mSonglistSprite.getX()
					- mSonglistSprite.getWidth() - 35, mSonglistSprite.getY(),
					mPlayPauseTextureRegion) {

				// Starts and stops the same two tracks as the play button; its position also
				// anchors the row of repeat options.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/

						if (backgroundMusic.isPlaying()) {
							backgroundMusic.pause();
							muteSprite.setCurrentTileIndex(1);

							prefManager.connectDB();
							prefManager.setInt("music", 1);
							prefManager.closeDB();
						}

					}
					if (pSceneTouchEvent.isActionUp()) {

						/** if content area is touched. **/
						if (SongFromList.isPlaying()) {
							SongFromList.pause();
						} else if (SongFromList != null) {
							SongFromList.play();
						}

					}
					return true;
				}
			};
//			---------------repeat---------------
			mRepeatSprite = new Sprite(mSonglistSprite.getX()
					+ mSonglistSprite.getWidth() - 35,
					mSonglistSprite.getY(), mRepeatTextureRegion) {

				// Each release toggles the four repeat options: when they are hidden they slide up
				// into a row above the bar, and when they are shown they are removed.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
					mUp = new ScaleModifier(0.2f, .55f, 0.5f, .55f, 0.5f);

					// Each option moves from just above the bottom edge, at camera height minus
					// 15, up to one row height above the play button. The x positions step right
					// by each option's width plus 25.
					MoveModifier mod1 = new MoveModifier(
							0.25f,
							mPlaySprite.getX() + 15,
							mPlaySprite.getX() + 20,
							mCamera.getHeight() - 15,
							mPlaySprite.getY() - mPlaySprite.getHeight() + 85);
					// The four durations grow from 0.25 to 0.7 seconds, so the options arrive one
					// after another from left to right.
					MoveModifier mod2 = new MoveModifier(
							0.4f,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25,
							mCamera.getHeight() - 15,
							mPlaySprite.getY() - mPlaySprite.getHeight() + 85);
					MoveModifier mod3 = new MoveModifier(
							0.55f,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25
									+ mRepeatSprite21.getWidth() + 25,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25
									+ mRepeatSprite21.getWidth() + 25,
							mCamera.getHeight() - 15,
							mPlaySprite.getY() - mPlaySprite.getHeight() + 85);
					MoveModifier mod4 = new MoveModifier(
							0.7f,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25
									+ mRepeatSprite21.getWidth() + 25
									+ mRepeatSprite11.getWidth() + 25,
							mPlaySprite.getX() + 15
									+ mRepeatSprite11.getWidth() + 25
									+ mRepeatSprite21.getWidth() + 25
									+ mRepeatSprite11.getWidth() + 25,
							mCamera.getHeight() - 15,
							mPlaySprite.getY() - mPlaySprite.getHeight() + 85);

					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mRepeatSprite.registerEntityModifier(mDown);
						mRepeatSprite.reset();

					} else if (pSceneTouchEvent.isActionUp()) {
						mRepeatSprite.unregisterEntityModifier(mDown);
						mRepeatSprite.registerEntityModifier(mUp);
						mRepeatSprite.reset();
					
//----------------------flurry analytics -------------------------------		
						FlurryAgent.logEvent(getResources().getString(R.string.stringM8));
						Bundle articleParams=new Bundle();
						articleParams.putString(getResources().getString(R.string.stringM8), getResources().getString(R.string.stringM8));

// ----------------------------------------------------------------------					

						prefManager.connectDB();
						System.out.println("Visible : "+visible_btn);
						// When the options are shown, they are detached and reset, so the next
						// showing starts from a clean state.
						if (visible_btn == true) {
							
							visible_btn = false;
							mScene.detachChild(mRepeatSprite11);
							mScene.detachChild(mRepeatSprite21);
							mScene.detachChild(mRepeatSprite51);
							mScene.detachChild(mRepeatSprite108);
							mRepeatSprite11.reset();
							mRepeatSprite21.reset();
							mRepeatSprite51.reset();
							mRepeatSprite108.reset();

						} else {
							// detachSelf on each option comes before attaching, so no option is
							// ever attached to mScene twice.
							visible_btn = true;
							mRepeatSprite11.detachSelf();
							mRepeatSprite21.detachSelf();
							mRepeatSprite51.detachSelf();
							mRepeatSprite108.detachSelf();

							// The move modifiers are registered before the options are attached,
							// so they start moving from their first drawn frame.
							mRepeatSprite11.registerEntityModifier(mod1);
							mRepeatSprite21.registerEntityModifier(mod2);
							mRepeatSprite51.registerEntityModifier(mod3);
							mRepeatSprite108.registerEntityModifier(mod4);

							mScene.attachChild(mRepeatSprite11);
							mScene.attachChild(mRepeatSprite21);
							mScene.attachChild(mRepeatSprite51);
							mScene.attachChild(mRepeatSprite108);
						}
						return true;
					} else {
						return false;
					}
					return true;
				}
			};
			mRepeatSprite.setScale(0.5f);

			// ######################################repeat 11
			// ==========================================
			mRepeatSprite11 = new Sprite(mPlayPauseSprite.getX() - 18, 
					mPlayPauseSprite.getY() - mPlayPauseSprite.getHeight() - 15,
					mRepeatTextureRegion11) {

				// A release replays the stored song with a repeat count: "repeat" is set to 10, so
				// the song plays 11 times in all, one play plus 10 replays counted down in
				// onCompletion.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mRepeatSprite11.registerEntityModifier(mDown2);

					} else if (pSceneTouchEvent.isActionUp()) {
						
						// set listener
						mUp2 = new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								mRepeatSprite11.unregisterEntityModifier(mDown2);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {

								
								//-------------------Flurry Analytics----------------------------------	
								FlurryAgent.logEvent(getResources().getString(R.string.stringM9));
								// ---------------------------------------------------------------------
								
								mResume = 1;
								// mResume 1 makes onCompletion stop, rather than loop, once the
								// count reaches 0.
								System.out.println("OnActionup");
								if (SongFromList.isPlaying()) {
									SongFromList.stop();
								}

								prefManager.connectDB();
								int songIndex = prefManager.getInt("songIndex");
								System.out.println("SongIndex : " + songIndex);
								// A new Music object is created for the stored index, so the song
								// starts from its beginning rather than from a paused position.
								try {
									SongFromList = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													AndengineActivity.this,
													songsList.get(songIndex));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);
									prefManager.setInt("repeat", 10);
									prefManager.closeDB();

									// Registering this activity is needed each time, because each
									// new Music object starts without a completion listener.
									SongFromList
											.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out
											.println("Execute : e else " + e);
								}
								// dettachSprite runs on a later engine update instead of inside
								// the modifier callback, which is itself running as part of this
								// sprite's update.
								runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										dettachSprite();
									}
								});

							}
						};
						mRepeatSprite11.registerEntityModifier(mUp2);
						return true;
					} else {
						return false;
					}
					return true;
				}
			};
			// ######################################repeat 21 &51
			// ==========================================
			mRepeatSprite21 = new Sprite(mRepeatSprite11.getX()
					+ mRepeatSprite11.getWidth() + 25,
					mRepeatSprite11.getY(), mRepeatTextureRegion21) {

				// Same flow as the 11 option with "repeat" set to 20, giving 21 plays in all.
				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
			
					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mRepeatSprite21.registerEntityModifier(mDown2);
					} else if (pSceneTouchEvent.isActionUp()) {

						// set listener
						mUp2 = new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								mRepeatSprite21.unregisterEntityModifier(mDown2);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {

								//-------------------Flurry Analytics----------------------------------	
								FlurryAgent.logEvent(getResources().getString(R.string.stringM10));
								// ---------------------------------------------------------------------
								
								mResume = 1;
								System.out.println("OnActionup");
								if (SongFromList.isPlaying()) {
									SongFromList.stop();
								}

								prefManager.connectDB();
								int songIndex = prefManager.getInt("songIndex");
								System.out.println("SongIndex : " + songIndex);
								try {
									SongFromList = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													AndengineActivity.this,
													songsList.get(songIndex));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);
									prefManager.setInt("repeat", 20);
									prefManager.closeDB();

									SongFromList
											.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out
											.println("Execute : e else " + e);
								}
								runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										dettachSprite();
									}
								});

							}
						};
						mRepeatSprite21.registerEntityModifier(mUp2);
					return true;
					} else {
						return false;
					}
					return true;
				}
			};
			// Same flow with "repeat" set to 50, giving 51 plays; it is placed one option width
			// plus 25 to the right of the 21 option.
			mRepeatSprite51 = new Sprite(mRepeatSprite21.getX()
					+ mRepeatSprite21.getWidth() + 25,
					mRepeatSprite11.getY(), mRepeatTextureRegion51) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
				
					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/
						mRepeatSprite51.registerEntityModifier(mDown2);
					} else if (pSceneTouchEvent.isActionUp()) {
			
						// set listener
						mUp2 = new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								mRepeatSprite51.unregisterEntityModifier(mDown2);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {

								//-------------------Flurry Analytics----------------------------------	
								FlurryAgent.logEvent(getResources().getString(R.string.stringM11));
								// ---------------------------------------------------------------------
								
								mResume = 1;
								System.out.println("OnActionup");
								if (SongFromList.isPlaying()) {
									SongFromList.stop();
								}

								prefManager.connectDB();
								int songIndex = prefManager.getInt("songIndex");
								System.out.println("SongIndex : " + songIndex);
								try {
									SongFromList = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													AndengineActivity.this,
													songsList.get(songIndex));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);
									prefManager.setInt("repeat", 50);
									prefManager.closeDB();

									SongFromList
											.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out
											.println("Execute : e else " + e);
								}
								runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										dettachSprite();
									}
								});
							}
						};
						mRepeatSprite51.registerEntityModifier(mUp2);
						return true;

					} else {
						return false;
					}
					return true;
				}
			};

			// Same flow with "repeat" set to 107: one first play plus 107 replays, 108 plays in
			// all.
			mRepeatSprite108 = new Sprite(mRepeatSprite51.getX()
					+ mRepeatSprite11.getWidth() + 25, mRepeatSprite11.getY(),
					mRepeatTextureRegion108) {

				@Override
				public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
						float pTouchAreaLocalX, float pTouchAreaLocalY) {
	
					if (pSceneTouchEvent.isActionDown()) {
						/** if content is touched **/

						mRepeatSprite108.registerEntityModifier(mDown2);

					} else if (pSceneTouchEvent.isActionUp()) {
						
						// set listener
						mUp2 = new ScaleModifier(0.3f, 1.2f, 1f, 1.2f, 1f) {
							@Override
							protected void onModifierStarted(IEntity pItem) {
								mRepeatSprite108.unregisterEntityModifier(mDown2);
							}

							@Override
							protected void onModifierFinished(IEntity pItem) {
								
								//-------------------Flurry Analytics----------------------------------	
								FlurryAgent.logEvent(getResources().getString(R.string.stringM12));
								// ---------------------------------------------------------------------
								
								mResume = 1;
								System.out.println("OnActionup");
								if (SongFromList.isPlaying()) {
									SongFromList.stop();
								}

								prefManager.connectDB();
								int songIndex = prefManager.getInt("songIndex");
								System.out.println("SongIndex : " + songIndex);
								try {
									SongFromList = MusicFactory
											.createMusicFromAsset(mEngine
													.getMusicManager(),
													AndengineActivity.this,
													songsList.get(songIndex));
									SongFromList.play();
									mPlaySprite.setCurrentTileIndex(1);
									prefManager.setInt("repeat", 107);
									prefManager.closeDB();

									SongFromList
											.setOnCompletionListener(AndengineActivity.this);

								} catch (IOException e) {
									System.out
											.println("Execute : e else " + e);
								}
								runOnUpdateThread(new Runnable() {

									@Override
									public void run() {
										dettachSprite();
									}
								});
							}
						};
						mRepeatSprite108.registerEntityModifier(mUp2);
						return true;
					} else {
						return false;
					}
					return true;
				}
			};

			// The bottom bar background is anchored to the bottom edge; it is attached to the HUD
			// before the bar's buttons so that it draws beneath them.
			mDownbtnbgSprite = new Sprite(0, mCamera.getHeight()
					- mDownbtnbgTextureRegion.getHeight(),
					mDownbtnbgTextureRegion);

			// First of three smoke emitters at the top of the incense; each spawns 2 to 3
			// particles per second and keeps at most 20 alive.
			final ParticleSystem particleSystem = new ParticleSystem(
					new PointParticleEmitter(incenseSticks.getX(),
							incenseSticks.getY()), 2, 3, 20, mSmokeTextureRegion);

			// Additive blending brightens overlapping smoke particles instead of covering them.
			particleSystem.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			// Initial velocity of 55 to 65 in x and 0 to -10 in y, with a constant acceleration of
			// -5 in x and -11 in y, so the smoke drifts right, slows its sideways motion and
			// rises.
			particleSystem.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem.addParticleInitializer(new AccelerationInitializer(
					-5, -11));
			particleSystem.addParticleInitializer(new RotationInitializer(0.0f,
					360.0f));
			particleSystem
					.addParticleInitializer(new ColorInitializer(1, 1, 1));

			// Each particle grows from 0.5 to 1.5 times its size over its first 5 seconds.
			particleSystem
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));

			// Particles expire at 6.5 seconds, the same time the alpha fade below reaches 0, so
			// each one disappears only once it is fully transparent.
			particleSystem.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem
					.addParticleModifier(new ColorModifier(1, 1, 1, 1,
							1, 1, 2.5f, 5.5f));

			// Fades from fully opaque to transparent between 2.5 and 6.5 seconds of a particle's
			// life.
			particleSystem.addParticleModifier(new AlphaModifier(1, 0, 2.5f,
					6.5f));
			hud.attachChild(particleSystem);

			// Same setup as the first system, with the emitter moved a third of the incense width
			// to the right.
			final ParticleSystem particleSystem1 = new ParticleSystem(
					new PointParticleEmitter(incenseSticks.getX()
							+ incenseSticks.getWidth() / 3, incenseSticks.getY()), 2,
					3, 20, mSmokeTextureRegion);

			particleSystem1.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			particleSystem1.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem1
					.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem1.addParticleInitializer(new RotationInitializer(0.0f,
					360.0f));
			particleSystem1.addParticleInitializer(new ColorInitializer(1, 1, 1));

			particleSystem1
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));

			particleSystem1.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem1.addParticleModifier(new ColorModifier(1, 1, 1, 1,
					1, 1, 2.5f, 5.5f));

			particleSystem1.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem1);

			// Same setup with the emitter two thirds of the way across the incense, giving three
			// smoke trails in all.
			final ParticleSystem particleSystem2 = new ParticleSystem(
					new PointParticleEmitter((float) (incenseSticks.getX()
							+ incenseSticks.getWidth() / 1.5),
							incenseSticks.getY()), 2, 3, 20, mSmokeTextureRegion);

			particleSystem2.setBlendFunction(GL10.GL_SRC_ALPHA,
					GL10.GL_ONE);
			particleSystem2.addParticleInitializer(new VelocityInitializer(55,
					65, 0, -10));
			particleSystem2
					.addParticleInitializer(new AccelerationInitializer(-5, -11));
			particleSystem2.addParticleInitializer(new RotationInitializer(0.0f,
					360.0f));
			particleSystem2.addParticleInitializer(new ColorInitializer(1, 1, 1));

			particleSystem2
					.addParticleModifier(new org.anddev.andengine.entity.particle.modifier.ScaleModifier(
							0.5f, 1.5f, 0, 5));

			particleSystem2.addParticleModifier(new ExpireModifier(6.5f));

			particleSystem2.addParticleModifier(new ColorModifier(1, 1, 1, 1,
					1, 1, 2.5f, 5.5f));

			particleSystem2.addParticleModifier(new AlphaModifier(1, 0, 2.5f, 6.5f));
			hud.attachChild(particleSystem2);

			// isDark is false at launch, so the bulb starts on frame 1, the frame it also shows
			// after the overlay is removed.
			if (isDark) {
				bulb.setCurrentTileIndex(0);
			} else
				bulb.setCurrentTileIndex(1);

			/** Adding Touch-Area to Scene **/
			hud.registerTouchArea(flowerBtn);
			// Only touch areas registered on the HUD receive touches; kalash is attached to the
			// HUD here but has no touch area.
			hud.registerTouchArea(diya);
			hud.registerTouchArea(bell);
			hud.registerTouchArea(bulb);
			hud.registerTouchArea(playGame);
			hud.attachChild(kalash);
			hud.registerTouchArea(mPlaySprite);
			hud.registerTouchArea(mSonglistSprite);
			hud.registerTouchArea(mRepeatSprite);
			hud.registerTouchArea(mRepeatSprite11);
			hud.registerTouchArea(mRepeatSprite21);
			hud.registerTouchArea(mRepeatSprite51);
			hud.registerTouchArea(mRepeatSprite108);

			// HUD children draw in attach order, so later sprites such as the bar buttons appear
			// above earlier ones.
			hud.attachChild(flowerBtn);
			hud.attachChild(diya);
			hud.attachChild(bell);
			hud.attachChild(bulb);
			hud.attachChild(incenseSticks);
			hud.attachChild(playGame);

			hud.attachChild(mDownbtnbgSprite);
			hud.attachChild(mSonglistSprite);
			hud.attachChild(mPlaySprite);
			hud.attachChild(mRepeatSprite);
		} catch (Exception e) {
			System.out.println("In Load Completed" + e.getMessage());
		}

	}

	@Override
	public void onPauseGame() {

	}

	@Override
	public void onResumeGame() {

	}

	@Override
	public void onUnloadResources() {

	}


	
	/**
	 * Pauses the background track only when the preference says on, and stores 1, so the mute
	 * button reads off when the activity returns.
	 */
	@Override
	protected void onPause() {
		super.onPause();
System.out.println("in pause..");
		if (this.backgroundMusic != null) {
			if (this.backgroundMusic.isPlaying()) {

				prefManager.connectDB();

				if (prefManager.getInt("music") == 0) {
					this.backgroundMusic.pause();
					muteSprite.setCurrentTileIndex(1);
					this.prefManager.setInt("music", 1);
				}
				prefManager.closeDB();

				isPause = true;
			}
		}
		// A playing song is paused and the play button shows frame 0.
		if (SongFromList != null) {
			if (SongFromList.isPlaying()) {
				SongFromList.pause();
				System.out
						.println("stop**********************************************************");
				mPlaySprite.setCurrentTileIndex(0);
			}

		}
	}

	@Override
	protected void onResume() {
		

System.out.println("in onresume..");

		prefManager.connectDB();
		// An "execute" value of true means a song index was stored to be played when the activity
		// resumes; the flag is cleared at once, so the request runs only once.
		Boolean mExecute = prefManager.getBoolean("execute");
		System.out.println("Execute : " + mExecute);
		
		if (mExecute == true) {
			prefManager.setBoolean("execute", false);
			prefManager.closeDB();

			prefManager.connectDB();

			int songIndex = prefManager.getInt("songIndex");
			System.out.println("Execute index: " + songIndex);
			if (SongFromList.isPlaying()) {
			
			
				// Stopping and releasing the old player before creating the next one keeps only
				// one song's MediaPlayer active.
				SongFromList.stop();
				SongFromList.getMediaPlayer().release();

				try {
					SongFromList = MusicFactory.createMusicFromAsset(
							mEngine.getMusicManager(), this,songsList.get(songIndex));
				} catch (IOException e) {
					System.out.println("Execute : e " + e);
				}

				mPlaySprite.setCurrentTileIndex(1);
				SongFromList.play();
				SongFromList
				.setOnCompletionListener(AndengineActivity.this);

			} else {

				SongFromList.stop();
				SongFromList.getMediaPlayer().release();
				try {
					SongFromList = MusicFactory.createMusicFromAsset(
							mEngine.getMusicManager(), this,
							songsList.get(songIndex));
				} catch (IOException e) {
					System.out.println("Execute : e else " + e);
				}

				mPlaySprite.setCurrentTileIndex(1);
				SongFromList.play();
				
				SongFromList
						.setOnCompletionListener(AndengineActivity.this);
			}

		} else {
			
			// Without a request, the index goes back to 0 and the first song is reloaded but not
			// played.
			prefManager.connectDB();
			prefManager.setInt("songIndex", 0);
			prefManager.closeDB();

			// --------------------------------------
			SongFromList.getMediaPlayer().release();
			try {
				SongFromList = MusicFactory.createMusicFromAsset(
						mEngine.getMusicManager(), this, songsList.get(0));
			} catch (IOException e) {
				e.printStackTrace();
			}
			// -----------------------------------------------
		}
		// The superclass resume runs only after the song has been set up.
		super.onResume();
	}

	@Override
	public void onBackPressed() {

		// The superclass handles the back press first; the music cleanup below then runs.
		super.onBackPressed();

		// -----------on back pressed-----------------------------

		if (this.backgroundMusic != null) {
			// Stops the background track only while the preference says on, and stores 1,
			// mirroring onPause but with stop instead of pause.
			if (this.backgroundMusic.isPlaying()) {

				prefManager.connectDB();

				if (prefManager.getInt("music") == 0) {

					backgroundMusic.stop();

					muteSprite.setCurrentTileIndex(1);

					prefManager.setInt("music", 1);

				}

				prefManager.closeDB();

			}

		}
		if (SongFromList != null) {
			if (SongFromList.isPlaying()) {
				SongFromList.stop();

			}

		}

	}


	
	/**
	 * Adds one falling flower at a random x between min and max, both included. For example, with
	 * a flower 60 wide, min is 110, max is 480 minus 60 minus 100, which is 320, and nextInt(211)
	 * plus 110 gives 110 to 320. The flower must be at most 165 wide, or the bound passed to
	 * nextInt is not positive.
	 */
	private void addFlowers() {

		int min = mFlowerTextureRegion.getWidth() + 50;
		int max = (int) mCamera.getWidth()
				- mFlowerTextureRegion.getWidth() - 100;

		Random random = new Random();
		int x = random.nextInt(max - min + 1) + min;

		final Sprite flower = new Sprite(x, 0, mFlowerTextureRegion);

		this.mScene.attachChild(flower);
		this.flowerList.add(flower);
		countFlowers++;

		// Falls over 4 seconds from y 40 to 255 above the point where the flower's bottom would
		// touch the screen's bottom edge; the flower then stays there until the next shower clears
		// it.
		MoveYModifier mod = new MoveYModifier(4, 40,
				mCamera.getHeight() - flower.getHeight() - 255) {
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);

			}
		};

		flower.registerEntityModifier(mod);

		// One full turn over the same 4 seconds as the fall.
		RotationModifier flowerRotationModifier = new RotationModifier(4,
				0.0f, 360.0f);
		flower.registerEntityModifier(flowerRotationModifier);

	}

	private void createSpriteSpawnTimeHandler() {

		final float mEffectSpawnDelay = 0.5f;

		// Fires every 0.5 seconds for as long as the activity lives; the second argument makes it
		// repeat.
		this.spriteTimerHandler = new TimerHandler(mEffectSpawnDelay, true,
				new ITimerCallback() {
					@Override
					public void onTimePassed(
							final TimerHandler pTimerHandler) {

						// countFlowers -1 means no shower has started and 15 means the last one
						// finished; only 0 to 14 add a flower.
						if ((countFlowers) < 15 && countFlowers >= 0) {

							addFlowers();

						}
						// After the fifteenth flower, a new flowerBtn tap can start another
						// shower.
						if (countFlowers == 15) {
							isFlowers = false;
						}
					}
				});

		getEngine().registerUpdateHandler(this.spriteTimerHandler);

	}

	/**
	 * Moves a lamp sprite once around a circle of radius 120 centered at (240, 500), along the
	 * upper half from left to right and then back along the lower half, over 3 seconds with sine
	 * easing.
	 */
	private void aarti() {
		final float centerX = 240;
		final float centerY = 500;
		final float r = 120;

		ArrayList<Float> xArrayList = new ArrayList<Float>();
		ArrayList<Float> yArrayList = new ArrayList<Float>();
		ArrayList<Float> yArrayListDown = new ArrayList<Float>();

		{

			// (120 + 120) / 20 gives a step of 12, so i runs 120, 132, up to 360, which is 21
			// sample x values.
			int step = (int) (r + r) / 20;
			for (int i = (int) (centerX - r); i <= centerX + r; i += step) {
				// Upper and lower y from the circle equation; at i 240 they are 380 and 620, and
				// at i 120 both are 500 because the square root is 0.
				float y = (float) (centerY - Math.sqrt((r * r)
						- (i - centerX) * (i - centerX)));
				float yDown = (float) (centerY + Math.sqrt((r * r)
						- (i - centerX) * (i - centerX)));

				// The x is shifted left by a quarter of the lamp width plus 15, and both y values
				// up by 80, to place the image relative to the circle point.
				xArrayList.add((float) i - mAartiTextureRegion.getWidth() / 4 - 15);
				yArrayList.add(y - 80);
				yArrayListDown.add(yDown - 80);

			}
		}

		final Sprite aartiSprite = new Sprite(xArrayList.get(0),
				yArrayList.get(0), mAartiTextureRegion);

		
		hud.attachChild(aartiSprite);

		// Points 0 to 19 on the upper arc, then 19 back to 0 on the lower arc, give 40 waypoints,
		// which is the capacity passed to Path.
		Path path = new Path(40).to(xArrayList.get(0), yArrayList.get(0))
				.to(xArrayList.get(1), yArrayList.get(1))
				.to(xArrayList.get(2), yArrayList.get(2))
				.to(xArrayList.get(3), yArrayList.get(3))
				.to(xArrayList.get(4), yArrayList.get(4))
				.to(xArrayList.get(5), yArrayList.get(5))
				.to(xArrayList.get(6), yArrayList.get(6))
				.to(xArrayList.get(7), yArrayList.get(7))
				.to(xArrayList.get(8), yArrayList.get(8))
				.to(xArrayList.get(9), yArrayList.get(9))
				.to(xArrayList.get(10), yArrayList.get(10))
				.to(xArrayList.get(11), yArrayList.get(11))
				.to(xArrayList.get(12), yArrayList.get(12))
				.to(xArrayList.get(13), yArrayList.get(13))
				.to(xArrayList.get(14), yArrayList.get(14))
				.to(xArrayList.get(15), yArrayList.get(15))
				.to(xArrayList.get(16), yArrayList.get(16))
				.to(xArrayList.get(17), yArrayList.get(17))
				.to(xArrayList.get(18), yArrayList.get(18))
				.to(xArrayList.get(19), yArrayList.get(19))
				.to(xArrayList.get(19), yArrayListDown.get(19))
				.to(xArrayList.get(18), yArrayListDown.get(18))
				.to(xArrayList.get(17), yArrayListDown.get(17))
				.to(xArrayList.get(16), yArrayListDown.get(16))
				.to(xArrayList.get(15), yArrayListDown.get(15))
				.to(xArrayList.get(14), yArrayListDown.get(14))
				.to(xArrayList.get(13), yArrayListDown.get(13))
				.to(xArrayList.get(12), yArrayListDown.get(12))
				.to(xArrayList.get(11), yArrayListDown.get(11))
				.to(xArrayList.get(10), yArrayListDown.get(10))
				.to(xArrayList.get(9), yArrayListDown.get(9))
				.to(xArrayList.get(8), yArrayListDown.get(8))
				.to(xArrayList.get(7), yArrayListDown.get(7))
				.to(xArrayList.get(6), yArrayListDown.get(6))
				.to(xArrayList.get(5), yArrayListDown.get(5))
				.to(xArrayList.get(4), yArrayListDown.get(4))
				.to(xArrayList.get(3), yArrayListDown.get(3))
				.to(xArrayList.get(2), yArrayListDown.get(2))
				.to(xArrayList.get(1), yArrayListDown.get(1))
				.to(xArrayList.get(0), yArrayListDown.get(0));

		aartiSprite.registerEntityModifier(new PathModifier(3, path, null,
				new IPathModifierListener() {
					@Override
					public void onPathStarted(PathModifier pPathModifier,
							IEntity pEntity) {

						Debug.d("onPathStarted");


					}

					@Override
					public void onPathWaypointStarted(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {


						Debug.d("onPathWaypointStarted:  " + pWaypointIndex);
					}

					@Override
					public void onPathWaypointFinished(
							PathModifier pPathModifier, IEntity pEntity,
							int pWaypointIndex) {

						Debug.d("onPathWaypointFinished: " + pWaypointIndex);
					}

					@Override
					public void onPathFinished(PathModifier pPathModifier,
							IEntity pEntity) {

					
						
						// The finished sprite is hidden; if this was the first pass, aarti runs
						// again with a new sprite, and after the second pass the counter and
						// isAarti are reset.
						aartiSprite.setVisible(false);
						counter++;
						if (counter < 2) {
							aarti();
						} else {
							counter = 0;
							isAarti = false;
						}

					
					}
				}, EaseSineInOut.getInstance()));

	}

	// ################# song list ##########################

	public void dettachSprite() {
		// Removes the four repeat options from the scene and resets them, so the next showing
		// starts from the initial state.
		mScene.detachChild(mRepeatSprite11);
		mScene.detachChild(mRepeatSprite21);
		mScene.detachChild(mRepeatSprite51);
		mScene.detachChild(mRepeatSprite108);

		mRepeatSprite11.reset();
		mRepeatSprite21.reset();
		mRepeatSprite51.reset();
		mRepeatSprite108.reset();

		// Keeps mRepeatSprite's toggle in step, so its next tap shows the options again.
		visible_btn = false;
	}

	// ################################################
	@Override
	public void onCompletion(MediaPlayer mp) {
		// Counts down the stored repeat value. After choosing 11, "repeat" is 10: completions 1 to
		// 10 each store one less and replay, and the 11th completion finds 0.
		prefManager.connectDB();
		int repeat = prefManager.getInt("repeat");
		System.out.println("outside else mResume : "+mResume);
		if (repeat > 0) {
			prefManager.setInt("repeat", --repeat);
			prefManager.closeDB();
			SongFromList.play();
		} else {
System.out.println("in else mResume : "+mResume);
			// When the count is used up, mResume decides: 0 keeps replaying indefinitely, and 1
			// leaves the song stopped with the play button on frame 0.
			if (mResume == 0) {
				SongFromList.play();

			} else {

				mPlaySprite.setCurrentTileIndex(0);

			}

		}

	}

	/**
	 * Writes the bundled wallpaper drawable as a PNG into a GanapatiLWP folder on external
	 * storage, then asks the media scanner to index the new file.
	 */
	void saveImage() {

		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());

		Bitmap bm = BitmapFactory.decodeResource(getResources(),
				R.drawable.wallpaper);
		Intent imageIntent = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		File imagesFolder = new File(
				Environment.getExternalStorageDirectory()
						+ "/media/GanapatiLWP/");
		imagesFolder.mkdirs();

		// The fixed file name means each save replaces the previous image.
		String fileName = "ok" + ".png";
		File output = new File(imagesFolder, fileName);
		Uri uriSavedImage = Uri.fromFile(output);
		imageIntent.putExtra(MediaStore.EXTRA_OUTPUT, uriSavedImage);

		try {
			OutputStream fos = getContentResolver().openOutputStream(
					uriSavedImage);
			// Quality 100 is passed to compress; the stream is flushed and closed only when no
			// exception is thrown.
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();

			// Broadcasting the file's Uri lets the media scanner add the image to the device's
			// media store.
			sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
							.fromFile(output)));

		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}


	
	// ################################################
	// ################# download ftp##########################

	public class MyTransferListener implements FTPDataTransferListener {

		/**
		 * Transfer callbacks only print progress; cleanup happens in aborted and failed.
		 */
		public void started() {

			System.out.println(" Download Started ...");
		}

		public void transferred(int length) {

			System.out.println(" transferred ..." + length);
		}

		public void completed() {

			System.out.println(" completed ...");
		}

		/**
		 * Deletes the partial figure sheet for whichever Downloading flag is 1, so a later size
		 * comparison does not take a half-written file as complete.
		 */
		public void aborted() {

			if (ganapati3Downloading == 1) {
				System.out.println("filename in catch : " + filename + ganapati3Downloading
						+ ganapati4Downloading);
				File file = new File(dirStructure + "/ganapati3.png");
				if (file.exists()) {
					file.delete();
				}

			}
			if (ganapati4Downloading == 1) {
				System.out.println("filename in catch : " + filename + ganapati3Downloading
						+ ganapati4Downloading);
				File file = new File(dirStructure + "/ganapati4.png");
				if (file.exists()) {
					file.delete();
				}
			}
			System.out.println(" aborted ...");
		}

		/**
		 * Same cleanup as aborted, for transfers that end with an error.
		 */
		public void failed() {

			if (ganapati3Downloading == 1) {
				System.out.println("filename in catch : ganapati3.png" + ganapati3Downloading
						+ ganapati4Downloading);
				File file = new File(dirStructure + "/ganapati3.png");
				if (file.exists()) {
					file.delete();
				}

			}
			if (ganapati4Downloading == 1) {
				System.out.println("filename in catch : ganapati4.png" + ganapati3Downloading
						+ ganapati4Downloading);
				File file = new File(dirStructure + "/ganapati4.png");
				if (file.exists()) {
					file.delete();
				}
			}
			System.out.println(" failed ...");
		}

	}

	// ##################################################
	public void downloadImages() {

		// Rebuilds both figure regions from the sheets in this folder and puts a new figure sprite
		// at (20, 30).
		dirStructure = new File(Environment.getExternalStorageDirectory()
				+ "/media/GanapatiApp/.andengine/");
		
		// New atlases are created here, so the regions below are placed into empty textures.
		mBitmapTextureAtlas = new BitmapTextureAtlas(2048, 2048,
				TextureOptions.DEFAULT); // Asset
		mBitmapTextureAtlas6 = new BitmapTextureAtlas(2048, 2048,
				TextureOptions.DEFAULT);// Download
		
		imageFile = new File(dirStructure + "/" + "ganapati3.png");

		fileTextureSource = new FileBitmapTextureAtlasSource(imageFile);
		
		// Each sheet is cut 3 across by 2 down, six frames, matching the bundled sheet so
		// changeSpriteImg works the same way.
		ganapatiTextureRegion = TextureRegionFactory.createTiledFromSource(
				mBitmapTextureAtlas, fileTextureSource, 0, 0, 3, 2, false);
	
		imageFile = new File(dirStructure + "/" + "ganapati4.png");

		fileTextureSource = new FileBitmapTextureAtlasSource(imageFile);

		ganapatiTextureRegion1 = TextureRegionFactory.createTiledFromSource(
				mBitmapTextureAtlas6, fileTextureSource, 0, 0, 3, 2, false);

		// The new atlases must be loaded before the new sprite can be drawn with them.
		getEngine().getTextureManager().loadTextures(
				
				mBitmapTextureAtlas,
				mBitmapTextureAtlas6);
		
		ganapati = new AnimatedSprite(20, 30, ganapatiTextureRegion);
		
		mScene.attachChild(ganapati);
		
	}

	/**
	 * Lists the remote ModakCatcher folder and fetches each file that is missing locally or whose
	 * local size differs from the remote size, recording name and size for each listing index i in
	 * table "modakcatcher".
	 */
	public void getAllFTPNames() {
		FTPClient ftp = new FTPClient();
		try {
			System.out.println(" in try ...");
			// Above API level 9 the thread policy is relaxed to permit everything, so the blocking
			// network calls below are not rejected by StrictMode.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			ftp.connect(FTP_HOST, 21);
			ftp.login(FTP_USER, FTP_PASS);

			System.out.println(" hello pointer ...");
			System.out.println(" path  ..." + dirStructureGame.getPath());

			// A failure at any point jumps to the catch, so files after the failing one are not
			// checked in that run.
			FTPFile[] remoteFiles = ftp
					.list("/upload/ModakCatcher");
			System.out.println("*** Content" + remoteFiles.length);
			allFileNames = new String[remoteFiles.length];

			for (int i = 0; i < remoteFiles.length; i++) {
				allFileNames[i] = remoteFiles[i].getName();
				System.out.println("filenames : " + allFileNames[i]);
				File file = new File(dirStructureGame + "/" + allFileNames[i]);
				// Remote names whose canonical local path would fall outside dirStructureGame are
				// skipped before anything is written.
				if (!isInsideFolder(dirStructureGame, file)) {
					System.out.println("filenames : skipped " + allFileNames[i]);
					continue;
				}
						
				if (file.exists()) {
					System.out.println("filenames : " + allFileNames[i] + "true"
							+  remoteFiles[i].getSize() + "  file "+ file.length());
					// Matching names with equal sizes are left untouched; a size difference
					// deletes the local copy and fetches it again.
					if (remoteFiles[i].getSize() != file.length()) {
						System.out.println("filenames : file deleted & downloading");
				
						file.delete();
						
						// ================== downloading =================
						fileDownload = new File(dirStructureGame + "/"
								+ allFileNames[i]);
						// The empty file is created first, and the download then writes into it.
						fileDownload.createNewFile();
						ftp.download("/upload/ModakCatcher/" + allFileNames[i],
								fileDownload, new MyTransferListener());
						// Rows are keyed by the listing index i, so the row a name is stored under
						// follows the server's listing order.
						db.updateData(i, allFileNames[i],
								remoteFiles[i].getSize(),"modakcatcher");
						}

				} else {
					System.out.println("filenames : " + allFileNames[i] + "false");
					
					//----------downloading------------
					fileDownload = new File(dirStructureGame + "/"+ allFileNames[i]);
					fileDownload.createNewFile();
					ftp.download("/upload/ModakCatcher/" + allFileNames[i],
							fileDownload, new MyTransferListener());

					// ================= inserting values to Db =========================
					
Cursor cur = db.getData(i, "modakcatcher");
					// If getData returns no row for index i, insertData is called; otherwise
					// updateData overwrites that row, and the cursor is closed either way.
					System.out.println("Cursor value : "+cur.getCount());
					if(cur.getCount() == 0){
						db.insertData(i, allFileNames[i],
								remoteFiles[i].getSize(),"modakcatcher");
					}else
							
						db.updateData(i, allFileNames[i],
								remoteFiles[i].getSize(),"modakcatcher");
					cur.close();
					System.out.println("filenames : not exists & downloading"
							+ "....................");
					// --------------------------------------------------------
				}
			}
			// Passing true asks ftp4j to send QUIT before closing the connection.
			ftp.disconnect(true);
		} catch (Exception e) {
			System.out.println("downloadstart : exception : " + e);
	
			// Disconnect is attempted on failure as well, and its own error is only printed.
			try {
				ftp.disconnect(true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

	/**
	 * Resolves both paths with getCanonicalPath, so ".." parts and links are followed before
	 * comparing.
	 */
	private boolean isInsideFolder(File base, File file) throws IOException {
		String basePath = base.getCanonicalPath();
		String filePath = file.getCanonicalPath();
		// The separator is appended so that a sibling folder whose name starts with the base
		// folder's name does not pass. For example, a name "../x.png" resolves to the parent
		// folder and fails the check.
		return filePath.startsWith(basePath + File.separator);
	}

//=============== game ===============
	public Boolean GameImagesDownload() {

		// The same folder that getAllFTPNames fills.
		root = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath() + "/media/.GanapatiApp/.ModakCatcherGame/");
		// getfile appends to this field and returns it, so the list has to be fresh before each
		// scan.
		fileList = new ArrayList<File>();
		  
		fileList = getfile(root);

		for (int i = 0; i < (fileList.size()); i++) {
			System.out.println("sdcard files : " + fileList.get(i).getName());
		}
		
		Cursor LengthCur = db.getAllTableData("modakcatcher");
		System.out.println("+sizeeee :"+fileList.size()+"   "+LengthCur.getCount());
		// Only equal, nonzero counts of local entries and table rows are compared in detail;
		// anything else returns true.
		if(fileList.size() == LengthCur.getCount() && fileList.size() != 0 && LengthCur.getCount() != 0  ){
			System.out.println("download Equal");
			
			download = false;
			LengthCur.moveToFirst();
			// Walks the rows until one needs a download; each row first assumes true, and a local
			// file with the same name and equal size clears it. For example, with 3 files and 3
			// rows where the second row's size differs, the walk stops after row 2 and returns
			// true.
			while(!LengthCur.isAfterLast() && !download)
			{
				download = true;
				for(int f=0;f<fileList.size();f++){
					System.out.println("download name : "+fileList.get(f).getName()+ "   "+LengthCur.getString(LengthCur.getColumnIndex("imagename")));
					
					// Only the first local file with this name is compared; a row whose name
					// matches no file leaves download true and ends the walk.
					if(fileList.get(f).getName().equals(LengthCur.getString(LengthCur.getColumnIndex("imagename")))){
						System.out.println("download size : "+fileList.get(f).length()+"   "+LengthCur.getLong(LengthCur.getColumnIndex("imagesize")));
						if(fileList.get(f).length() == LengthCur.getLong(LengthCur.getColumnIndex("imagesize"))){
							
							download = false;
							
						}else{
							download = true;
						}
					break;
						
					}
					
				}
				System.out.println("download boolean : "+download);
				LengthCur.moveToNext();
				
			}
		}else{
			System.out.println("Not Equal");
			download = true;
		}
		LengthCur.close();

		return download;

	}
	
	/**
	 * Collects image files under dir, depth first, into fileList; subfolders are added too, so
	 * each one counts toward the size compared in GameImagesDownload.
	 */
	public ArrayList<File> getfile(File dir) 
	{
	    File listFile[] = dir.listFiles();
	    
	    if (listFile != null && listFile.length > 0) {
	        for (int i = 0; i < listFile.length; i++) {
	            // Recursion adds subfolder contents to the same shared list; the return value of
	            // the inner call is not needed.
	            if (listFile[i].isDirectory()) {
	            	fileList.add(listFile[i]);
	            	getfile(listFile[i]);
	            	
	            } else {
	                // endsWith is case-sensitive, so for example ".PNG" files are not collected.
	                if (listFile[i].getName().endsWith(".png")
	                    || listFile[i].getName().endsWith(".jpg")
	                    || listFile[i].getName().endsWith(".jpeg")
	                    || listFile[i].getName().endsWith(".gif")) 
	                {
	            		
	            		fileList.add(listFile[i]);
	            	
	                }
	            }

	         }
	    }
		return fileList;
		
	}
	// The rating prompt comes once a launch, when the temple actions counted in counter2 reach 10;
	// MainActivity resets counter2 at each start until the user rates.
	private void showRateAppDialog1() {
		// The dialog is shown only when the count equals exactly 10, so 11 and above never show
		// it; runOnUiThread is used because the callers run on the engine's update thread.
		if (counter2 == 10) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					rating.RateAppDialog1 dialog = new rating.RateAppDialog1();
					dialog.setCancelable(false);
					dialog.show(getFragmentManager(), "dialog");
				}
			});
		}
	}
	/**
	 * Steps the figure through frames 0 to 5 and wraps from 5 back to 0.
	 */
	public void changeSpriteImg() {
		
		if(ganapati.getCurrentTileIndex() == 5)
			ganapati.setCurrentTileIndex(0);
		else
			ganapati.setCurrentTileIndex(ganapati.getCurrentTileIndex()+1);
	
			// Detaching and reattaching moves the overlay to the end of mScene's children, so it
			// still draws over the figure after downloadTask2 has attached a new figure sprite.
			if(isDark){
				mScene.detachChild(backGroundSprite1);
				mScene.attachChild(backGroundSprite1);
			}
			
			System.out.println("values i & j : "+downloadedImagesShown+"  "+j+"  "+ganapati.getCurrentTileIndex());

			System.out.println("isDark"+isDark);
	}
	
	//------------------------------------------------------------------------------
	
	public void getAllFTPNames2() {
		// Fetches ganapati3.png and then ganapati4.png from the remote andengine folder into
		// dirStructure, so dirStructure must be set before this runs.
		FTPClient ftp = new FTPClient();
		try {
			System.out.println(" in try ...");
			// The same StrictMode relaxation as in getAllFTPNames, for the blocking network calls
			// below.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}

			ftp.connect(FTP_HOST, 21);
			ftp.login(FTP_USER, FTP_PASS);

			System.out.println(" hello pointer ...");
			System.out.println(" path  ..." + dirStructure.getPath());

			FTPFile[] remoteFiles = ftp
					.list("/upload/andengine");
			System.out.println("*** Content" + remoteFiles.length);
			allFileNames = new String[remoteFiles.length];

		//======= this f1 ==================
			if (ganapati3Stored == 0) {
				// When the Stored flag is 0, the sheet is fetched without any size check.
				ganapati3Downloading = 1;
				
				System.out.println("in f1 if");
				fileDownload = new File(dirStructure + "/ganapati3.png");
				fileDownload.createNewFile();
				ftp.download("/upload/andengine/ganapati3.png",
						fileDownload, new MyTransferListener());

			} else {
				// Otherwise the sheet is fetched only if the remote entry with this name has a
				// size different from the local file; a missing local file has length 0.
				ganapati3Downloading = 1;
				System.out.println("in f1 else");
				filename = "ganapati3.png";
				File file = new File(dirStructure + "/" + filename);

				for (int i = 0; i < remoteFiles.length; i++) {
					System.out.println("in f1 else name + "
							+ remoteFiles[i].getName() + "   "
							+ filename);

					if (remoteFiles[i].getName().equals(filename)) {
						System.out.println("in f1 else name");
						
						if ((remoteFiles[i].getSize() != file.length())) {
							
							System.out.println("in f1 else name size");
							fileDownload = new File(dirStructure + "/"
									+ filename);
							fileDownload.createNewFile();
							ftp.download("/upload/andengine/" + filename,
									fileDownload, new MyTransferListener());
							
						}
						
					}
				}
			}
		
//============= f2 =======================================
			if (ganapati4Stored == 0) {
				// ganapati3Downloading is cleared as ganapati4Downloading is set, so a failed
				// second transfer deletes only ganapati4.png.
				ganapati4Downloading = 1;
				ganapati3Downloading = 0;
				System.out.println("in f2 if");
				fileDownload = new File(dirStructure + "/ganapati4.png");
				fileDownload.createNewFile();
				ftp.download("/upload/andengine/ganapati4.png",
						fileDownload, new MyTransferListener());

			} else {
				ganapati4Downloading = 1;
				ganapati3Downloading = 0;
				System.out.println("in f2 else");
				filename = "ganapati4.png";
				File file = new File(dirStructure + "/" + filename);

				for (int i = 0; i < remoteFiles.length; i++) {
					System.out.println("in f2 else name + "
							+ remoteFiles[i].getName() + "   "
							+ filename);

					if (remoteFiles[i].getName().equals(filename)) {
						System.out.println("in f2 else name");
						if ((remoteFiles[i].getSize() != file.length())) {
							System.out.println("in f2 else name size");
							fileDownload = new File(dirStructure + "/"
									+ filename);
							fileDownload.createNewFile();
							ftp.download("/upload/andengine/" + filename,
									fileDownload, new MyTransferListener());
							
						}
						
					}

				}
			}
			
			// Marks success only after both steps finish without an exception, so downloadTask2
			// swaps the figure only then.
			execution = true;
			try {
				ftp.disconnect(true);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			
		} catch (Exception e) {
			// Any failure clears execution and starts networkAlert on its own thread to show the
			// alert.
			execution = false;
			new Thread(networkAlert).start();
			
			try {
				ftp.disconnect(true);
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
	}

/**
 * Runs getAllFTPNames2 in the background behind a progress dialog, then swaps the figure for the
 * downloaded sheet if the fetch succeeded.
 */
class downloadTask2 extends AsyncTask<String, Void, String> {
	/**
	 * The dialog cannot be cancelled by the user; onPostExecute cancels it.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		mProgressDialog = new ProgressDialog(AndengineActivity.this);
		mProgressDialog.setMessage("Please wait...");
		mProgressDialog.setCancelable(false);
		mProgressDialog.setIndeterminate(false);
		mProgressDialog.show();
		
	}

	/**
	 * getAllFTPNames2 catches its own errors, so the response string stays empty and the outcome
	 * is read from execution instead.
	 */
	@Override
	protected String doInBackground(String... params) {
		String response = "";
		try {
			System.out.println(" in AsyncTask try ...");
			getAllFTPNames2();
		} catch (Exception e) {
			response = "Failure : " + e.getLocalizedMessage();
		}
		return response;
	}

	protected void onPostExecute(String result) {
		
//--------------cancel progress dialog -------------------------------------		
		mProgressDialog.cancel();
		
//-------------------------------------------------------------------------------
		System.out.println("execution : "+execution);
		// The regions are rebuilt on the atlases already loaded, from the sheets in dirStructure.
		if(execution){
			
			imageFile = new File(dirStructure + "/" + "ganapati3.png");

			fileTextureSource = new FileBitmapTextureAtlasSource(imageFile);
			
			ganapatiTextureRegion = TextureRegionFactory.createTiledFromSource(
					mBitmapTextureAtlas, fileTextureSource, 0, 0, 3, 2, false);
		
			imageFile = new File(dirStructure + "/" + "ganapati4.png");

			fileTextureSource = new FileBitmapTextureAtlasSource(imageFile);

			ganapatiTextureRegion1 = TextureRegionFactory.createTiledFromSource(
					mBitmapTextureAtlas6, fileTextureSource, 0, 0, 3, 2, false);

			// The old figure is detached before the new one is attached, so only one figure stays
			// in the scene.
			mScene.detachChild(ganapati);
			ganapati = new AnimatedSprite(20, 30, ganapatiTextureRegion);
			ganapati.setCurrentTileIndex(1);
			
			mScene.attachChild(ganapati);
			
			// Records that the downloaded figure is now on screen.
			downloadedImagesShown=1;
		}
	}
}

//======================== game ====================================

class downloadTaskCatcher extends AsyncTask<String, Void, String> {
	/**
	 * No dialog is shown for this task; it only refreshes the game images.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * Runs getAllFTPNames on a background thread; that method catches its own errors, so the
	 * returned string is normally empty.
	 */
	@Override
	protected String doInBackground(String... params) {
		String response = "";
		try {
			System.out.println(" in AsyncTask try catcher ...");
			getAllFTPNames();
		} catch (Exception e) {
			System.out.println("error in doinbackground");
			response = "Failure : " + e.getLocalizedMessage();
		}
		return response;
	}

	protected void onPostExecute(String result) {

	}
}
}
