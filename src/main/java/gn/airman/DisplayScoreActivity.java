/*
 * Shows the result screen after a stage. It plays a game-over sound, loads the played stage from
 * the database by the static id in StageCanvasView, and compares Common.Score with that stage's
 * three score thresholds. The thresholds decide the pass or fail text, whether Next is shown, and
 * how many stars animate in once the window gains focus. The buttons open the store, the stage
 * list, the next stage (or credits after the last one), a replay of the current stage, or a share
 * of a JPEG snapshot of the scoreboard saved to external storage. Both statics must be set before
 * this screen starts.
 */
package gn.airman;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import gn.businesslayer.AirManDatabaseHandler;
import gn.businesslayer.Common;
import gn.businesslayer.StageCanvasView;
import gn.databaselayer.Ballon;
import gn.databaselayer.Stage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.List;

public class DisplayScoreActivity extends Activity {

	AirManDatabaseHandler objdb;
	Stage objstage;
	RelativeLayout scoreboard;
	LinearLayout scorelayout, iconlayout;
	/**
	 * Holds the last scoreboard snapshot. Each share both writes it to a file and compresses it
	 * into memory.
	 */
	Bitmap score;
	MediaPlayer player;
	TextView txtscore1, txtstagename, txtnotification;
	ImageView bg, imgstagebg, star1, star2, star3, imgreload, imgstages,
			imgnext, imgstore, imgshare, imgcloud;
	TranslateAnimation trans1, trans2, trans3, trans4, trans5, trans6;
	AnimationSet animset, animset1, animset2, animset3, animset4, animset5;
	ScaleAnimation scale1, scale2, scale3, scale4, scale5, scale6;
	/**
	 * Display size in pixels, used as the starting offset of the background's fly-in animation.
	 */
	int ScreenWidth, ScreenHeight;
	RotateAnimation rotation;
	/**
	 * Base64 text of the last shared snapshot, replaced on every share.
	 */
	String encodedImage;
	AudioManager audioManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_display_score);

		// The sound starts as soon as the screen is created, and the player is released in
		// onDestroy.
		player = MediaPlayer.create(getApplicationContext(), R.raw.game_over);
		player.start();

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		scoreboard = (RelativeLayout) findViewById(R.id.scorebord1);
		scorelayout = (LinearLayout) findViewById(R.id.scors);
		iconlayout = (LinearLayout) findViewById(R.id.icons);
		objdb = new AirManDatabaseHandler(getApplicationContext());
		// This relies on StageCanvasView.stageid holding the stage just played. The same id also
		// drives Next and Replay below.
		objstage = objdb.getStage(StageCanvasView.stageid);
		Log.d("score", "" + objstage.getScore());

		// Metrics come from the default display, giving the full-screen pixel size used by the
		// background animation in onWindowFocusChanged.
		DisplayMetrics mertics = new DisplayMetrics();
		WindowManager manager = (WindowManager) getApplicationContext()
				.getSystemService(Context.WINDOW_SERVICE);
		manager.getDefaultDisplay().getMetrics(mertics);
		ScreenHeight = mertics.heightPixels;
		ScreenWidth = mertics.widthPixels;

		bg = (ImageView) findViewById(R.id.bg);
		txtscore1 = (TextView) findViewById(R.id.txtscore1);
		txtstagename = (TextView) findViewById(R.id.txtstagename);
		txtnotification = (TextView) findViewById(R.id.txtnotification);
		imgstagebg = (ImageView) findViewById(R.id.imgstagebg);
		imgcloud = (ImageView) findViewById(R.id.imgcloud);
		imgstages = (ImageView) findViewById(R.id.imgstages);
		imgreload = (ImageView) findViewById(R.id.imgreload);
		imgstore = (ImageView) findViewById(R.id.imgstore);
		imgshare = (ImageView) findViewById(R.id.imgshare);
		imgnext = (ImageView) findViewById(R.id.imgnext);
		star1 = (ImageView) findViewById(R.id.star1);
		star2 = (ImageView) findViewById(R.id.star2);
		star3 = (ImageView) findViewById(R.id.star3);

		txtscore1.setText("" + Common.Score);
		txtstagename.setText(objstage.getStageName());
		// The stage's fixed background is applied only when stagelogo returns true for the stage
		// number; otherwise the layout's own image stays.
		if (objstage.stagelogo(objstage.getStageNo())) {
			imgstagebg.setImageResource(objstage.getFixbg());
		}

		// The store icon becomes visible if the total score is strictly greater than the price of
		// any balloon at index 1 or later; index 0 is not checked. For example, with a total of
		// 500 and prices 0, 300 and 800, the 300 entry shows the icon.
		objballonList = objdb.getAllBallon();

		for (int i = 1; i < objballonList.size(); i++) {
			Ballon objballon = objballonList.get(i);

			if (objdb.gettotalscore() > objballon.getPrice()) {
				imgstore.setVisibility(View.VISIBLE);
			}
		}

		imgstore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(getApplicationContext(),
						StoreActivity.class);
				startActivity(i);
			}
		});

		imgshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Icons are hidden during the capture so they stay out of the shared image. They
				// are shown again afterwards, also after an IOException.
				iconlayout.setVisibility(View.GONE);
				score = captureScreen(scoreboard);

				String path = Environment.getExternalStorageDirectory()
						.toString();
				File f = new File(Environment.getExternalStorageDirectory()
						.getAbsolutePath() + "/Airman");

				if (!f.exists()) {
					f.mkdir();
				}
				// The file name carries the current time in milliseconds, so repeated shares
				// create new files instead of overwriting one.
				File file = new File(path + "/" + "Airman", "score_"
						+ new Date().getTime() + ".jpg");

				// try-with-resources closes the stream when the block ends, after the chooser has
				// been started. Quality 100 means JPEG compression at maximum quality.
				try (OutputStream fOut = new FileOutputStream(file)) {
					score.compress(Bitmap.CompressFormat.JPEG, 100, fOut);

					// Adds a copy of the saved JPEG to the system media store, titled and
					// described by the file name.
					MediaStore.Images.Media.insertImage(getContentResolver(),
							file.getAbsolutePath(), file.getName(),
							file.getName());

					// The bitmap is compressed a second time, into memory, only to fill
					// encodedImage. The share intent sends the file URI instead.
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					score.compress(Bitmap.CompressFormat.JPEG, 100, baos);

					byte[] b = baos.toByteArray();

					encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

					Intent intentShare = new Intent(Intent.ACTION_SEND);
					intentShare.setType("image/*");

					Uri uri = Uri.fromFile(file);
					intentShare.putExtra(Intent.EXTRA_STREAM, uri);

					startActivity(Intent.createChooser(intentShare,
							"Share Score via"));

				} catch (IOException e) {
					e.printStackTrace();
					Toast.makeText(getApplicationContext(), e.getMessage(),
							Toast.LENGTH_LONG).show();
				}
				iconlayout.setVisibility(View.VISIBLE);

			}
		});

		// Reaching the first threshold counts as a pass. Below it, Next is hidden, so the player
		// can only replay or pick a stage.
		if (Common.Score >= objstage.getTopscore1()) {

			txtnotification.setText("Level Complete");
		} else {
			txtnotification.setText("Level Fail");
			imgnext.setVisibility(View.GONE);
		}

		imgstages.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(DisplayScoreActivity.this,
						StageListActivity.class);
				// Returns to this stage's level list. CLEAR_TOP removes any activities above an
				// existing list instance in the task.
				i.putExtra("LevelId", objstage.getLevelNo());
				i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(i);
			}
		});

		imgnext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stage ids are treated as running from 1 to the stage count, so the last id leads
				// to credits. For example, with 12 stages, id 12 opens credits and id 5 opens
				// stage 6.
				if (StageCanvasView.stageid >= objdb.getAllStage().size()) {
					Intent intent = new Intent(DisplayScoreActivity.this,
							CreditActivity.class);
					startActivity(intent);
				} else {
					Intent intent = new Intent(DisplayScoreActivity.this,
							StageDisplayActivity.class);
					intent.putExtra("StageID", StageCanvasView.stageid + 1);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			}
		});

		imgreload.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(DisplayScoreActivity.this,
						StageDisplayActivity.class);
				// Replay reopens the same stage id, clearing any activities above an existing
				// stage screen.
				intent.putExtra("StageID", StageCanvasView.stageid);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void onRestart() {
		// When the screen returns from the stopped state, for example after the store or the share
		// chooser, a fresh copy is launched and this one finishes. onCreate then runs again,
		// rebuilding the score, the store icon and the animations.
		super.onRestart();

		Intent i = new Intent(this, DisplayScoreActivity.class);
		startActivity(i);
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the game-over player created in onCreate.
		player.release();
	}

	/**
	 * Filled from the database in onCreate and read only by the store-icon check there.
	 */
	List<Ballon> objballonList;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// All six sets are rebuilt on every focus change. Fill-after keeps each view at its end
		// state, and the animations start only when focus is gained.
		animset = new AnimationSet(false);
		animset.setFillAfter(true);
		animset1 = new AnimationSet(false);
		animset1.setFillAfter(true);
		animset2 = new AnimationSet(false);
		animset2.setFillAfter(true);
		animset3 = new AnimationSet(false);
		animset3.setFillAfter(true);
		animset4 = new AnimationSet(false);
		animset4.setFillAfter(true);
		animset5 = new AnimationSet(false);
		animset5.setFillAfter(true);

		// Timeline: the background starts at 0 ms, the notification at 500, the stars at 1000,
		// 1500 and 2000, and the store icon at 2500. Each runs for 500 ms.
		if (hasFocus) {
			scale5 = new ScaleAnimation(0, 1, 0, 1);
			scale5.setDuration(500);

			// The background grows from zero size while sliding back from an offset of half the
			// screen width and height.
			trans5 = new TranslateAnimation(ScreenWidth / 2, 0,
					ScreenHeight / 2, 0);
			trans5.setDuration(500);

			animset4.addAnimation(scale5);
			animset4.addAnimation(trans5);
			bg.startAnimation(animset4);

			scale6 = new ScaleAnimation(0, 1, 0, 1);
			scale6.setStartOffset(2500);
			scale6.setDuration(500);

			trans6 = new TranslateAnimation(50, 0, 50, 0);
			trans6.setStartOffset(2500);
			trans6.setDuration(500);

			animset5.addAnimation(scale6);
			animset5.addAnimation(trans6);

			imgstore.startAnimation(animset5);

			scale4 = new ScaleAnimation(0, 1, 0, 1);
			scale4.setStartOffset(500);
			scale4.setDuration(500);

			trans4 = new TranslateAnimation(15, 0, 15, 0);
			trans4.setStartOffset(500);
			trans4.setDuration(500);

			animset3.addAnimation(scale4);
			animset3.addAnimation(trans4);
			txtnotification.startAnimation(animset3);

			scale1 = new ScaleAnimation(0, 1, 0, 1);
			scale1.setStartOffset(1000);
			scale1.setDuration(500);

			scale2 = new ScaleAnimation(0, 1, 0, 1);
			scale2.setStartOffset(1500);
			scale2.setDuration(500);

			scale3 = new ScaleAnimation(0, 1, 0, 1);
			scale3.setStartOffset(2000);
			scale3.setDuration(500);

			trans1 = new TranslateAnimation(64, 0, 64, 0);
			trans1.setStartOffset(1000);
			trans1.setDuration(500);

			trans2 = new TranslateAnimation(64, 0, 64, 0);
			trans2.setStartOffset(1500);
			trans2.setDuration(500);

			trans3 = new TranslateAnimation(64, 0, 64, 0);
			trans3.setStartOffset(2000);
			trans3.setDuration(500);

			// Three or more stars need a score at or above threshold 3; two stars need a score
			// between thresholds 2 and 3; one star needs a score between thresholds 1 and 2.
			// Boundaries are inclusive, so the first matching branch wins. With thresholds 100,
			// 200 and 300, a score of 200 shows two stars, and 99 makes no star visible.
			if (Common.Score >= objstage.getTopscore3()) {

				star1.setVisibility(View.VISIBLE);
				animset.addAnimation(scale1);
				animset.addAnimation(trans1);
				star1.startAnimation(animset);

				star2.setVisibility(View.VISIBLE);
				animset1.addAnimation(scale2);
				animset1.addAnimation(trans2);
				star2.startAnimation(animset1);

				star3.setVisibility(View.VISIBLE);
				animset2.addAnimation(scale3);
				animset2.addAnimation(trans3);
				star3.startAnimation(animset2);

			} else if (Common.Score <= objstage.getTopscore3()
					&& Common.Score >= objstage.getTopscore2()) {

				star1.setVisibility(View.VISIBLE);
				animset.addAnimation(scale1);
				animset.addAnimation(trans1);
				star1.startAnimation(animset);

				star2.setVisibility(View.VISIBLE);
				animset1.addAnimation(scale2);
				animset1.addAnimation(trans2);
				star2.startAnimation(animset1);

			} else if (Common.Score <= objstage.getTopscore2()
					&& Common.Score >= objstage.getTopscore1()) {

				star1.setVisibility(View.VISIBLE);
				animset.addAnimation(scale1);
				animset.addAnimation(trans1);
				star1.startAnimation(animset);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch (keycode) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
					AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			return true;
		case KeyEvent.KEYCODE_BACK:
			finish();
			return true;
		default:
			return false;
		}
	}

	/**
	 * Draws the view into a new RGB_565 bitmap of its current size, so the view must already be
	 * laid out. A view with width 0 makes createBitmap throw, which is caught and yields null
	 * after a toast; a null view also yields null.
	 */
	public Bitmap captureScreen(View v) {
		Bitmap screenshot = null;
		try {
			if (v != null) {
				int width = v.getWidth();
				int height = v.getHeight();
				screenshot = Bitmap
						.createBitmap(width, height, Bitmap.Config.RGB_565);

				Canvas canvas = new Canvas(screenshot);
				v.draw(canvas);
			} else
				Toast.makeText(getApplicationContext(),
						"Unable to capture screen", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(getApplicationContext(), e.getMessage(),
					Toast.LENGTH_LONG).show();
		}
		return screenshot;
	}
}
