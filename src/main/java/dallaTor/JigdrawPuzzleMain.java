/*
 * Runs one tile-puzzle session. It picks a bundled picture using the "position" extra and the
 * screen width, sizes a PuzzleView to the display, scrambles it, and tracks moves and per-level
 * best scores through SharedPreferenceManager. A PlayTimer ticks through timerCallback into
 * mHandler, which refreshes the move counter on the main thread. The timer runs only while the
 * window has focus, the activity is resumed and the original-image overlay is hidden. When
 * PuzzleView signals game over through puzzleCallback, the best score for the current level is
 * updated and control passes to JigsawGameOver. Background music loops while the activity is
 * resumed, if the home screen's sound flag is set.
 */
package dallaTor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixletra.ganpati_mouse_modak.R;

import java.lang.ref.WeakReference;

import livewallpaper.SharedPreferenceManager;

public class JigdrawPuzzleMain extends Activity {
	/**
	 * Log tag passed to UtilFuncs.logE.
	 */
	private static final String TAG = "JigdrawPuzzleMain";
	/**
	 * The only message code mHandler acts on; each timer tick posts one.
	 */
	private static final int TIMER_MESSAGE = 1;
	/**
	 * Bundle key under which a tick's time string is sent; handleMessage never reads it back.
	 */
	private static final String PLAY_TIME = "play_time";
	private static final int DIALOGUE_EXIT_ID = 100;
	/**
	 * Index 0 to 3 of the bundled picture, taken from the "position" extra; setImage uses it to
	 * choose the drawable.
	 */
	public static int imageposition;
	private PuzzleView mGameView = null;
	private LinearLayout mPuzzleLayout = null;
	private Bitmap mOrigBitmap = null;
	private TextView mTxtView = null;
	/**
	 * Puzzle level, static so it keeps its last value across instances; gameOverCallBack and the
	 * overlay treat anything other than 1 to 3 as level 4.
	 */
	static public int mLevel = 1;
	private RelativeLayout mImageLayout = null;
	private Intent mIntent = null;
	/**
	 * True while the original-image overlay is attached; it makes key events get swallowed and
	 * stops the timer from restarting.
	 */
	private boolean isOrigImageShow = false;
	/**
	 * Click toggle for the overlay button: set when the overlay is first inflated, cleared when
	 * the button hides it.
	 */
	private boolean OrigImage = false;
	private boolean isNewImageGet = false;
	private ImageView mOrigImg;
	private TextView txt_best;
	private TextView txt_moves;
	private TextView tv;
	private int mGameViewWidth = 0;
	private int mGameViewHeight = 0;
	private String mPath = "";
	private PlayTimer mTimer = new PlayTimer();
	private ImageView mOrigImageButton;
	/**
	 * Move count copied from PuzzleView.no_of_moves on every timer tick and shown in the overlay.
	 */
	public static int moves;
    private String hdpi = "hdpi";
    private String mdpi ="";
    public static SharedPreferenceManager sharedPreference;
	/**
	 * Cached best scores for levels 1 to 4, refreshed from the keys highscore_3x3 through
	 * highscore_6x6.
	 */
	public static int highscore1;
	public static int highscore2;
	public static int highscore3;
	public static int highscore4;
   //MediaPlayer
	private boolean SoundRunning;
   MediaPlayer mp;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		System.out.println(" Jigsaw Puzzle Min Activity ");
		System.out.println(" ");
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		
		// MediaPlayer is Initiated
				mp = MediaPlayer.create(getApplicationContext(), R.raw.ganapat_atharvashirsha);
				mTimer.setCallback(timerCallback);
				// We initialize the variables of the application in this function.
				initStateFromPreferencesSetting();
				// highscore
				sharedPreference = new SharedPreferenceManager(this);
				// Overrides the level just read from preferences with the intent's "JigsawLevel"
				// extra, so the intent must carry extras; a missing key gives 0, which initView
				// treats as its default case.
				mLevel = getIntent().getExtras().getInt("JigsawLevel");
		Display display = getWindowManager().getDefaultDisplay();

		// The game area takes the full display width, and its height leaves room for a strip of at
		// most 80 pixels.
		mGameViewWidth = display.getWidth();
		int dheight = display.getHeight();
		int bannerHeight = dheight - mGameViewWidth;
		// For a 480x800 display the spare 320 is capped to 80, giving a 480x720 game area; for
		// 320x360 only 40 is reserved, giving 320x320.
		if (bannerHeight > 80) {
			bannerHeight = 80;
		}
		mGameViewHeight = dheight - bannerHeight;
		// Pick the image and its size set depending on the screen width
		imageposition = getIntent().getIntExtra("position", 0);
		// Displays at least 480 pixels wide use the larger drawable set; narrower ones pass the
		// empty mdpi string, which takes the else branch of setImage.
		if (mGameViewWidth >= 480)
			setImage(hdpi);
		else
			setImage(mdpi);
		// Initialize the game
		initGame();
		// The note dialog is skipped once the "checked" preference is true; either button stores
		// it when the box is ticked, and setCancelable(false) means only a button closes it.
		final View checkBoxView=View.inflate(this,R.layout.message,null);
		final CheckBox checkBox=checkBoxView.findViewById(android.support.design.R.id.checkbox);
		checkBox.setText("Do not show again.");
		AlertDialog.Builder builder=new AlertDialog.Builder(this);
		builder.setTitle("Note:");
		builder.setMessage("First (top left) tile of every image is made invisible.");
		builder.setView(checkBoxView);
		builder.setCancelable(false);
		builder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int id) {
				if(checkBox.isChecked())
				{
					sharedPreference.setBoolean("checked",true);
				}
			}
		});
		builder.setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				if(checkBox.isChecked())
				{
					sharedPreference.setBoolean("checked",true);
				}
				dialog.cancel();
			}
		});
		if(sharedPreference.getBoolean("checked")!=true)
		{	
			builder.show();
		}
	}

	// To set an image selected by the user.
	void setImage(String imgSize) {
		try {

			// Only the exact string "hdpi" selects the aa to dd drawables; a position outside 0 to
			// 3 matches no case and leaves mOrigBitmap as it was, and any exception is swallowed
			// the same way.
			if (imgSize.equals("hdpi")) {
				switch (imageposition) {
				case 0:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.aa)).getBitmap();
					break;
				case 1:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bb)).getBitmap();
					break;
				case 2:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.cc)).getBitmap();
					break;
				case 3:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.dd)).getBitmap();
					break;
				
				}
			}
			else {
				switch (imageposition) {
				case 0:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.a)).getBitmap();
					break;
				case 1:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.b)).getBitmap();
					break;
				case 2:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.c)).getBitmap();
					break;
				case 3:
					mOrigBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.d)).getBitmap();
					break;
				
				}
			}
		} catch (Exception er) {
		}
	}

	// To initialize the game
	private void initGame() {
		// initialize the puzzle view
		initView(mLevel);
		// random disruption of tiles.
		mGameView.randomDisrupt();
		
	}

	// Here we initialize the variables of the application according to
	// settings.
	private void initStateFromPreferencesSetting() {
		// The level is stored as a string under "prefer_level" with default "1". A non-numeric
		// value makes parseInt throw. This step also zeroes the shared move counter so a new game
		// starts from 0.
		String strLevel = PreferenceManager.getDefaultSharedPreferences(
				getBaseContext()).getString("prefer_level", "1");
		mLevel = Integer.parseInt(strLevel);
		PuzzleView.no_of_moves=0;
	}

	// Initialize the puzzle view.
	private void initView(int level) {
		// Each call builds a fresh PuzzleView and replaces the whole content view, so the view
		// fields below must be looked up again.
		mGameView = new PuzzleView(this);
		mGameView.setPuzzleCallBack(puzzleCallback);
		setContentView(R.layout.puzzleview);
		// init gets the level and the full game-area size; a false return only shows a toast, and
		// the view is still added.
		if (!mGameView.init(level, mGameViewWidth, mGameViewHeight, mOrigBitmap)) {
			Toast.makeText(this, "The image is too small!", Toast.LENGTH_SHORT).show();
		}
		mPuzzleLayout = findViewById(R.id.puzzle_view);
		mTxtView = mPuzzleLayout
				.findViewById(R.id.txt_view_timer);
		mOrigImageButton = mPuzzleLayout.findViewById(R.id.button1);
		mPuzzleLayout.addView(mGameView);
		// Best times
		tv = findViewById(R.id.textView_level);

		// Shows the stored best for the level; level 0 or any value above 4 leaves the label
		// unset.
		switch (level) {
		case 1:
			String s=getString(R.string.str_level_low);
			highscore1 = sharedPreference.getInt("highscore_3x3");
			System.out.println(" :::: highscore1: " + highscore1);
			tv.setText("Best:" + highscore1);
			break;
		case 2:
			s= getString(R.string.str_level_medium);
			highscore2 = sharedPreference.getInt("highscore_4x4");
			System.out.println(" :::: highscore2: " + highscore2);
			tv.setText("Best:" + highscore2);
			break;
		case 3:
			s=getString(R.string.str_level_high);
			highscore3 = sharedPreference.getInt("highscore_5x5");
			System.out.println(" :::: highscore3: " + highscore3);
			tv.setText("Best:" + highscore3);
			break;
		case 4:
			s=getString(R.string.str_level_hard);
			highscore4 = sharedPreference
			.getInt("highscore_6x6");
			System.out.println(" :::: highscore4: " + highscore4);
			tv.setText("Best:" + highscore4);
			break;

		default:
			s=getString(R.string.str_level_low);
			break;
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Pauses the timer whenever the window loses focus, for example under a dialog, and
		// resumes it when focus returns; the resume is ignored while the overlay is shown.
		if (hasFocus) {
			changeTimerState(true);
		} else {
			changeTimerState(false);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only REQUEST_CODE_SETTING results with data are handled; a changed level re-reads the
		// preference, which also zeroes moves, then rebuilds and rescrambles the board.
		if (requestCode == REQUEST_CODE_SETTING && data != null) {
			boolean levelModified = data.getExtras().getBoolean(
					"preferences_level_setting_modified");
			if (levelModified) {
				initStateFromPreferencesSetting();
				initGame();
			}
		}
	}

	/**
	 * Request codes matched in onActivityResult; only REQUEST_CODE_SETTING is checked there.
	 */
	int REQUEST_CODE_CHOOSE_IMAGE = 110;
	int REQUEST_CODE_SETTING = 111;

	private PlayTimer.TimerCallBack timerCallback = new PlayTimer.TimerCallBack() {

		public boolean updateTime(String sec) {
			// Hands the tick to mHandler, so the view update runs on the thread that created the
			// handler, which is the activity's main thread.
			Message msg = mHandler.obtainMessage(TIMER_MESSAGE);
			Bundle data = new Bundle();
			data.putCharSequence(PLAY_TIME, sec);
			msg.setData(data);
			mHandler.sendMessage(msg);
			return false;
		}
	};

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TIMER_MESSAGE:
				// The label shows the move count, not the elapsed time carried by the tick, and
				// moves is copied for the overlay.
				mTxtView.setText(""+PuzzleView.no_of_moves);
				moves = PuzzleView.no_of_moves;
				// The listener is reattached on every tick, so this code sets no click handler on
				// the overlay button before the first tick arrives.
				mOrigImageButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// First click: OrigImage is false, so showOriginImage(true) inflates the
						// overlay and sets the flag; the next click hides it and clears the flag.
						if (OrigImage) {
							showOriginImage(false);
							OrigImage = false;
						} else {
							showOriginImage(true);
						}
					}
				});
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Registered with each PuzzleView in initView; gameOverCallBack runs when the view signals
	 * game over.
	 */
	private TileView.PuzzleCallBack puzzleCallback = new TileView.PuzzleCallBack() {

		@Override
		public void gameOverCallBack() {
			// The stored best is moves + 1. The first finish per level stores it unconditionally,
			// guarded by a level_* flag. Later it is stored only when moves is below the stored
			// value. For example, 24 moves against a stored 30 stores 25.
			int moves = PuzzleView.no_of_moves;
			System.out.println("highscore moves: "+moves);
			System.out.println(" mLevel: ");
			// Levels 1 to 3 use their own keys; any other level, including 4, records under
			// highscore_6x6 and level_four. Every branch ends with finishDialog, which leaves this
			// screen.
			switch (mLevel) {
			case 1:
				if (sharedPreference.getBoolean("level_one") != true) {
					sharedPreference.setBoolean("level_one", true);
					++moves;
					sharedPreference.setInt("highscore_3x3", moves);
					 tv.setText("Best:" + moves);
				} else {
					System.out.println("SECOND TIME");
					highscore1=sharedPreference.getInt("highscore_3x3");
					System.out.println(" 111111111 newscore: "+highscore1);
					// Only strictly fewer moves replace the best; an equal or higher count just
					// re-displays the stored value.
					if (moves<highscore1) {
						int newscore = moves;
						++newscore;
						sharedPreference.setInt("highscore_3x3",newscore);
						 tv.setText("Best:" + newscore);
						System.out.println("SECOND TIME IF :  " + newscore);
					} else {
						highscore1 = sharedPreference.getInt("highscore_3x3");
						tv.setText("Best:" + highscore1);
						System.out.println("SECOND TIME Else :" + highscore1);
					}
				}finishDialog();
				break;
			case 2:
				if (sharedPreference.getBoolean("level_two") != true) {
					sharedPreference.setBoolean("level_two", true);
					++moves;
					sharedPreference.setInt("highscore_4x4", moves);
					 tv.setText("Best:" + moves);
				} else {
					System.out.println("SECOND TIME");
					highscore2=sharedPreference.getInt("highscore_4x4");
					System.out.println(" 111111111 newscore: "+highscore2);
					if (moves < highscore2) {
						int newscore = moves;
						++newscore;
						sharedPreference.setInt("highscore_4x4",newscore);
						 tv.setText("Best:" + newscore);
						System.out.println("SECOND TIME IF :  " + newscore);
					} else {
						highscore2 = sharedPreference.getInt("highscore_4x4");
						tv.setText("Best:" + highscore2);
						System.out.println("SECOND TIME Else :" + highscore2);
					}
				}finishDialog();
				break;
			case 3:
				if (sharedPreference.getBoolean("level_three") != true) {
					sharedPreference.setBoolean("level_three", true);
					++moves;
					sharedPreference.setInt("highscore_5x5", moves);
					 tv.setText("Best:" + moves);
				} else {
					System.out.println("SECOND TIME");
					highscore3=sharedPreference.getInt("highscore_5x5");
					System.out.println(" 111111111 newscore: "+highscore3);
					if (moves < highscore3) {
						int newscore = moves;
						++newscore;
						sharedPreference.setInt("highscore_5x5",newscore);
						 tv.setText("Best:" + newscore);
						System.out.println("SECOND TIME IF :  " + newscore);
					} else {
						highscore3 = sharedPreference.getInt("highscore_5x5");
						tv.setText("Best:" + highscore3);
						System.out.println("SECOND TIME Else :" + highscore3);
					}
				}
				finishDialog();
				break;

			default:
				if (sharedPreference.getBoolean("level_four") != true) {
					sharedPreference.setBoolean("level_four", true);
					++moves;
					sharedPreference.setInt("highscore_6x6", moves);
					 tv.setText("Best:" + moves);
				} else {
					System.out.println("SECOND TIME");
                    highscore4=sharedPreference.getInt("highscore_6x6");
					System.out.println(" 111111111 newscore: "+highscore4);
					if (moves < highscore4) {
						int newscore = moves;
						++newscore;
						sharedPreference.setInt("highscore_6x6",newscore);
						 tv.setText("Best:" + newscore);
						System.out.println("SECOND TIME IF :  " + newscore);
					} else {
						highscore4 = sharedPreference.getInt("highscore_6x6");
						tv.setText("Best:" + highscore4);
						System.out.println("SECOND TIME Else :" + highscore4);
					}
				}
				finishDialog();
				break;
			}

		}
	};

	private void showOriginImage(boolean show) {
		// The overlay is inflated lazily and filled once with the current best and move count;
		// because hiding discards it, each new show reads both values again.
		if (mImageLayout == null) {
			OrigImage = true;
			mImageLayout = (RelativeLayout) getLayoutInflater().inflate(
					R.layout.origin_image_viewlayout, null, false);
			mOrigImg = mImageLayout
					.findViewById(R.id.origin_image_view);
			txt_best = mImageLayout.findViewById(R.id.best);
			txt_moves = mImageLayout.findViewById(R.id.moves);
			switch (mLevel) {
			case 1:
				highscore1 = sharedPreference
						.getInt("highscore_3x3");
				txt_best.setText("Best:" + highscore1);
				break;
			case 2:
				highscore2 = sharedPreference
						.getInt("highscore_4x4");
				txt_best.setText("Best:" + highscore2);
				break;
			case 3:
				highscore3 = sharedPreference
						.getInt("highscore_5x5");
				txt_best.setText("Best:" + highscore3);
				break;
			default:
				highscore4 = sharedPreference
						.getInt("highscore_6x6");
				txt_best.setText("Best:" + highscore4);
				break;

			}
			
			txt_moves.setText("" + moves);
			mOrigImg.setImageBitmap(mOrigBitmap);

		}
		RelativeLayout rlayout = findViewById(R.id.puzzle_relative_view);
		// isOrigImageShow guards adding and removing, so repeated calls never attach the overlay
		// twice; showing pauses the timer and hiding restarts it.
		if (show) {
			if (!isOrigImageShow) {
				isOrigImageShow = true;
				rlayout.addView(mImageLayout);
				changeTimerState(false);
			}
		} else {
			if (isOrigImageShow) {
				isOrigImageShow = false;
				rlayout.removeView(mImageLayout);
				mImageLayout = null;
				changeTimerState(true);
			}
		}
		rlayout.postInvalidate();

	}

	/**
	 * Starting is refused while the overlay is up, so focus or resume events cannot restart the
	 * clock behind it; pausing is always applied.
	 */
	private void changeTimerState(boolean turnOn) {
		if (turnOn) {
			if (!isOrigImageShow) {
				mTimer.startTimer();
			}
		} else {
			mTimer.pauseTimer();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back presses, and every key while the overlay is shown, are consumed here so the default
		// back handling never runs; the exit prompt is raised on key release instead.
		if (isOrigImageShow || keyCode == KeyEvent.KEYCODE_BACK) {

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		// Managed dialog that showDialog creates once and reuses afterwards; Yes finishes the
		// activity, No only dismisses the prompt.
		case DIALOGUE_EXIT_ID:

			dialog = new AlertDialog.Builder(JigdrawPuzzleMain.this)
					.setTitle(R.string.str_game_exit_dialogue_title)
					.setMessage(R.string.str_game_exit_check)
					.setPositiveButton(R.string.str_btn_yes,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									JigdrawPuzzleMain.this.finish();
								}
							}
					)
					.setNegativeButton(R.string.str_btn_no, new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							JigdrawPuzzleMain.this.dismissDialog(DIALOGUE_EXIT_ID);

						}
					}).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;

	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean isProceed = true;

		// With the overlay shown every key release is consumed; otherwise releasing back opens the
		// exit prompt.
		if (!isOrigImageShow) {

			if (keyCode == KeyEvent.KEYCODE_BACK) {
				showDialog(DIALOGUE_EXIT_ID);
			} else {

				isProceed = super.onKeyUp(keyCode, event);
			}

		} else {
			isProceed = true;
		}

		return isProceed;

	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The sound flag is read between the connectDB and closeDB calls.
		sharedPreference.connectDB();
		SoundRunning = sharedPreference.getBoolean(JigsawHomeScreen.SOUND_SP);
		sharedPreference.closeDB();
		
		// Music starts or resumes from its paused position and loops, but only when the sound flag
		// is on and the player was created.
		if (SoundRunning == true)
		{
			if (mp != null) {
				mp.start(); // start a playing
				
				mp.setLooping(true); // true means you let song played repeatedly
			}
		}
		if (isNewImageGet) {
			mTimer.stopTimer();
			Uri uri = mIntent.getData();
			if (uri != null) {
				try {
					mPath = UtilFuncs.getRealPathFromURI(uri,
							new WeakReference<JigdrawPuzzleMain>(this));
					if (!TextUtils.isEmpty(mPath)) {
						mOrigBitmap = UtilFuncs
								.decodeFile(mPath, 2 * mGameViewWidth,
										2 * mGameViewHeight);
					}

				} catch (Exception e) {
					UtilFuncs.logE(TAG, "error:" + e.getStackTrace());
					UtilFuncs.showToast(this, R.string.str_image_error);
				}
			}
			initView(mLevel);
			mGameView.randomDisrupt();
			showOriginImage(false);

		}
		// The flag is cleared on every resume; the timer then restarts unless the overlay is
		// shown.
		isNewImageGet = false;
		changeTimerState(true);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Music and timer pause together so neither runs while the activity is hidden; onResume
		// restarts both.
		if (mp != null && mp.isPlaying()) {
			mp.pause();
		}
		changeTimerState(false);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released only here, since onPause merely pauses it so it can be reused on
		// resume.
		if (mp != null) {
			mp.release();
		}
	}
	/**
	 * Opens the game-over screen and finishes this activity, which removes the solved board from
	 * the back stack.
	 */
	void finishDialog()
	{
		startActivity(new Intent(this,JigsawGameOver.class));
		finish();
	}
}
