/*
 * Plays stages under Robolectric by calling draw on the StageCanvasView by hand; each draw
 * advances the game by one frame. A test starts a stage through StageDisplayActivity with a
 * StageID extra, taps to start and steer, then draws frames until the balloon reaches targetup or
 * the activity finishes. Results are read from the static Common counters, the database, and the
 * intents the stage and pause screens record. StageCanvasView.touching, StageCanvasView.stageid
 * and Common.Score are statics shared across screens, so setUp and the tests set them before
 * building a screen.
 */
package gn.businesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import gn.airman.CreditActivity;
import gn.airman.DisplayScoreActivity;
import gn.airman.PauseActivity;
import gn.airman.R;
import gn.airman.StageDisplayActivity;
import gn.airman.StageListActivity;
import gn.databaselayer.Bird;
import gn.databaselayer.Cloud;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Plays stages frame by frame on the default 320x470 screen, with the pause and score screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StageTest {
	AirManDatabaseHandler db;
	/**
	 * The bitmap matches the default 320x470 screen; frames are drawn into it only to advance the
	 * game, and its pixels are not checked.
	 */
	Canvas frame = new Canvas(Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888));

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
		db = new AirManDatabaseHandler(RuntimeEnvironment.getApplication());
		// touching is static and stays true after a tap in an earlier test; clearing it makes each
		// new stage wait for its first tap.
		StageCanvasView.touching = false;
		StageDisplayActivity.isActivityFinish = true;
	}

	StageDisplayActivity start(int stageId) {
		return Robolectric.buildActivity(StageDisplayActivity.class,
				new Intent().putExtra("StageID", stageId)).setup().get();
	}

	static StageCanvasView canvas(Activity stage) {
		// The stage view is the first child of the content frame.
		return (StageCanvasView) ((ViewGroup) stage.findViewById(android.R.id.content)).getChildAt(0);
	}

	static void tap(View view, float x) {
		// A down event at height 300 where only x matters: left of centre moves the balloon left,
		// right of centre moves it right, and 160 starts the game without a sideways move.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 300, 0));
	}

	/** Draws frames until the balloon reaches the top or, with toTop false, the stage ends. */
	void fly(Activity stage, StageCanvasView view, boolean toTop) {
		// The 1000-frame cap ends the loop even when a stage never finishes, so a stuck stage
		// fails its assertion instead of hanging.
		for (int i = 0; i < 1000 && !stage.isFinishing(); i++) {
			// y shrinks as the balloon rises, so reaching targetup means y <= targetup.
			if (toTop && view.objParachute.getParachuteYCord() <= view.targetup)
				return;
			view.draw(frame);
		}
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aStageRisesCollectsCloudsLandsAndShowsTheScore() {
		StageDisplayActivity stage = start(1);
		StageCanvasView view = canvas(stage);
		view.draw(frame);
		int startY = view.objParachute.getParachuteYCord();
		view.draw(frame);
		assertEquals(startY, view.objParachute.getParachuteYCord()); // waits for a tap
		tap(view, 160); // the middle: starts without moving sideways
		fly(stage, view, true);
		// the balloon's column at x=45 meets the clouds at x=40 and x=80, 50 points each
		assertEquals(100, Common.Score);
		assertEquals(2, Common.ccloud);
		for (int i = 0; i < view.objcloudlist.size(); i++) {
			Cloud cloud = view.objcloudlist.get(i);
			// Clouds at indexes 1 and 2 were collected and are hidden; every other cloud still
			// shows.
			assertEquals(i != 1 && i != 2, cloud.isDisplaycloud());
		}
		fly(stage, view, false);
		assertTrue(stage.isFinishing());
		// Landing means y has reached targetdown.
		assertTrue(view.objParachute.getParachuteYCord() >= view.targetdown);
		// The first run's 100 becomes both the stage's best score and the total.
		assertEquals(100, db.getStage(1).getScore());
		assertEquals(100, db.gettotalscore());
		assertFalse(db.getStage(2).isIsunlock()); // 100 is under topscore1, 200

		Intent next = shadowOf(stage).getNextStartedActivity();
		assertEquals(DisplayScoreActivity.class.getName(), next.getComponent().getClassName());
		// The score screen is built from the intent the stage recorded, so it shows that stage's
		// name and score.
		DisplayScoreActivity score = Robolectric.buildActivity(DisplayScoreActivity.class, next).setup().get();
		assertEquals("100", text(score, R.id.txtscore1));
		assertEquals("Gress Hill", text(score, R.id.txtstagename));
		// A score of 100 is below topscore1, so the screen shows Level Fail and hides Next.
		assertEquals("Level Fail", text(score, R.id.txtnotification));
		assertEquals(View.GONE, score.findViewById(R.id.imgnext).getVisibility());
	}

	@Test
	public void aMovingBackgroundKeepsFillingTheScreen() {
		StageCanvasView view = canvas(start(16));
		Bitmap shown = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(shown));
		// Samples a pixel of the lower scenery; after 700 frames the scrolling background must
		// still cover x = 0 with the same colour.
		int scenery = shown.getPixel(0, 400);
		for (int i = 0; i < 700; i++) // more frames than two screens are wide
			view.draw(frame);
		view.draw(new Canvas(shown));
		assertEquals(scenery, shown.getPixel(0, 400));
	}

	@Test
	public void everyStageRunsFromTapToLanding() {
		// Runs all 25 seeded stages, resetting touching each time because the previous stage's tap
		// left it true.
		for (int id = 1; id <= 25; id++) {
			StageCanvasView.touching = false;
			StageDisplayActivity stage = start(id);
			tap(canvas(stage), 160);
			fly(stage, canvas(stage), false);
			assertTrue("stage " + id, stage.isFinishing());
		}
	}

	@Test
	public void aLandingThatReachesTopscore1UnlocksTheNextStage() {
		StageDisplayActivity stage = start(1); // stage 1 is itself unlocked
		StageCanvasView view = canvas(stage);
		tap(view, 160);
		fly(stage, view, true);
		// Each right tap moves 6 px at the first balloon's speed: 45 + 13 * 6 = 123.
		for (int i = 0; i < 13; i++)
			tap(view, 300); // to x=123, over the clouds at x=120 and x=160
		fly(stage, view, false);
		// Two clouds on the way up and two more after the move give 200, which reaches stage 1's
		// topscore1 and unlocks stage 2.
		assertEquals(200, Common.Score);
		assertTrue(db.getStage(2).isIsunlock());
	}

	@Test
	public void aWorseRunKeepsTheBestScoreButAddsToTheTotal() {
		// A stored best of 150 beats this run's 100, so the stage keeps 150 while the total still
		// gains 100.
		db.updateScore(1, 150);
		StageDisplayActivity stage = start(1);
		StageCanvasView view = canvas(stage);
		tap(view, 160);
		fly(stage, view, false);
		assertEquals(100, Common.Score);
		assertEquals(150, db.getStage(1).getScore());
		assertEquals(100, db.gettotalscore());
	}

	@Test
	public void theCurrentBalloonsSpeedIsItsStep() {
		db.updateCurrentparachute(3); // speed 10: (10 + 20) * 0.32 = 9.6 px a tap
		StageCanvasView view = canvas(start(1));
		tap(view, 300);
		// The fraction is dropped after each move: 45 + 9.6 gives 54, and a left tap then gives 54
		// - 9.6, kept as 44.
		assertEquals(45 + 9, view.objParachute.getParachuteXCord());
		tap(view, 20);
		assertEquals(44, view.objParachute.getParachuteXCord());
	}

	@Test
	public void aBirdThatMeetsTheBalloonTakesPointsAndFalls() {
		StageDisplayActivity stage = start(2); // one bird, 25 points in level 1
		StageCanvasView view = canvas(stage);
		tap(view, 160);
		Bird bird = view.objBirdList.get(0);
		// Placing the bird 10 px inside the balloon's corner forces a hit on the next frame.
		bird.setBirdXCord(view.objParachute.getParachuteXCord() + 10);
		bird.setBirdYCord(view.objParachute.getParachuteYCord() + 10);
		view.draw(frame);
		assertEquals(-25, Common.Score);
		assertTrue(bird.isBirdCrash());
		float y = bird.getBirdYCord();
		view.draw(frame);
		// A crashed bird falls 10 px each frame.
		assertEquals(y + 10, bird.getBirdYCord(), 0.001f);
		assertEquals(-25, Common.Score); // a fallen bird takes points once
	}

	@Test
	public void pauseResumesRestartsOrExitsToTheStageList() {
		StageDisplayActivity stage = start(1);
		StageCanvasView view = canvas(stage);
		tap(view, 160);
		fly(stage, view, true);
		stage.findViewById(R.id.imgpause).performClick();
		// The pause button opens PauseActivity for a result with request code 9000 and clears
		// touching, so the game stops; the Back key below does the same.
		ShadowActivity.IntentForResult paused = shadowOf(stage).getNextStartedActivityForResult();
		assertEquals(9000, paused.requestCode);
		assertFalse(StageCanvasView.touching);

		PauseActivity pause = Robolectric.buildActivity(PauseActivity.class, paused.intent).setup().get();
		pause.findViewById(R.id.btnresume).performClick();
		assertTrue(pause.isFinishing());
		// Resume finishes the pause screen, and delivering its cancelled result resumes the game
		// without finishing the stage.
		shadowOf(stage).receiveResult(paused.intent, Activity.RESULT_CANCELED, null);
		assertFalse(stage.isFinishing());
		assertTrue(StageCanvasView.touching);

		stage.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		paused = shadowOf(stage).getNextStartedActivityForResult();
		pause = Robolectric.buildActivity(PauseActivity.class, paused.intent).setup().get();
		pause.findViewById(R.id.btnrestart).performClick();
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("RESTART?", ((TextView) ask.findViewById(R.id.txttitle)).getText().toString());
		// Cancelling the confirm dialog closes it and keeps the pause screen open.
		ask.findViewById(R.id.btncancel).performClick();
		assertFalse(ask.isShowing());
		assertFalse(pause.isFinishing());
		pause.findViewById(R.id.btnrestart).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		assertTrue(pause.isFinishing());
		// Restarting saves the run so far, the 100 from two clouds, as the stage's score and adds
		// it to the total.
		assertEquals(100, db.getStage(1).getScore());
		assertEquals(100, db.gettotalscore());
		Intent again = shadowOf(pause).getNextStartedActivity();
		assertEquals(StageDisplayActivity.class.getName(), again.getComponent().getClassName());
		assertEquals(1, again.getIntExtra("StageID", 0));
		// After a restart, the same cancelled result finishes the old stage instead of resuming
		// it.
		shadowOf(stage).receiveResult(paused.intent, Activity.RESULT_CANCELED, null);
		assertTrue(stage.isFinishing());

		stage = Robolectric.buildActivity(StageDisplayActivity.class, again).setup().get();
		view = canvas(stage);
		int startY = view.objParachute.getParachuteYCord();
		view.draw(frame);
		assertEquals(startY, view.objParachute.getParachuteYCord()); // the new game waits for a tap
		stage.findViewById(R.id.imgpause).performClick();
		pause = Robolectric.buildActivity(PauseActivity.class,
				shadowOf(stage).getNextStartedActivityForResult().intent).setup().get();
		pause.findViewById(R.id.btnexit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		Intent list = shadowOf(pause).getNextStartedActivity();
		assertEquals(StageListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("LevelId", 0));

		StageCanvasView.stageid = 9; // the last stage of level 1, left with topscore1
		Common.Score = db.getStage(9).getTopscore1();
		// Built without an intent, the pause screen works from the static stageid and Score.
		pause = Robolectric.buildActivity(PauseActivity.class).setup().get();
		pause.findViewById(R.id.btnexit).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		// Stage 10 is the first stage of level 2, since the levels hold 9, 9 and 7 stages.
		assertTrue(db.getStage(10).isIsunlock());
	}

	/**
	 * Builds the score screen from the statics alone, and calls onWindowFocusChanged(true) by hand
	 * so whatever the screen does on gaining focus has run before the checks.
	 */
	DisplayScoreActivity scoreScreen(int stageId, int score) {
		StageCanvasView.stageid = stageId;
		Common.Score = score;
		DisplayScoreActivity screen = Robolectric.buildActivity(DisplayScoreActivity.class).setup().get();
		screen.onWindowFocusChanged(true);
		return screen;
	}

	@Test
	public void theScoreScreenLeadsOnAndSharesTheBoard() throws Exception {
		db.updatetotalscore(16000); // more than Super Yellow's price
		DisplayScoreActivity screen = scoreScreen(1, 350);
		// 350 reaches topscore1 (200), so the stage counts as complete, and with 16000 points the
		// store icon shows.
		assertEquals("Level Complete", text(screen, R.id.txtnotification));
		ImageView store = screen.findViewById(R.id.imgstore);
		assertEquals(View.VISIBLE, store.getVisibility());
		assertEquals(store.getDrawable().getIntrinsicWidth(), store.getWidth()); // its word fits on the row

		screen.findViewById(R.id.imgnext).performClick();
		// Next opens StageID + 1, reload opens the same stage, and the stages button opens its
		// level's list.
		assertEquals(2, shadowOf(screen).getNextStartedActivity().getIntExtra("StageID", 0));
		screen.findViewById(R.id.imgreload).performClick();
		assertEquals(1, shadowOf(screen).getNextStartedActivity().getIntExtra("StageID", 0));
		screen.findViewById(R.id.imgstages).performClick();
		Intent list = shadowOf(screen).getNextStartedActivity();
		assertEquals(StageListActivity.class.getName(), list.getComponent().getClassName());
		assertEquals(1, list.getIntExtra("LevelId", 0));

		screen.findViewById(R.id.imgshare).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		// The shared image is a file on disk; its first two bytes, FF D8, are the JPEG
		// start-of-image marker.
		File jpeg = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		try (FileInputStream in = new FileInputStream(jpeg)) {
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		// The icon row must be visible again once sharing is done.
		assertEquals(View.VISIBLE, screen.findViewById(R.id.icons).getVisibility());

		screen = scoreScreen(25, db.getStage(25).getTopscore1());
		// After the last stage, 25, Next opens the credits instead of another stage.
		screen.findViewById(R.id.imgnext).performClick();
		assertEquals(CreditActivity.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		List<MediaPlayer> players = new ArrayList<>();
		// The create listener collects every MediaPlayer the screen makes, so each one can be
		// checked after destroy.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Robolectric.buildActivity(DisplayScoreActivity.class).setup().pause().stop().destroy();
		assertFalse(players.isEmpty());
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState()); // released on leaving
	}

	@Test
	public void starsFollowTheThreeTopScores() {
		// stage 1: topscore1 200, topscore2 300, topscore3 400
		int[][] cases = { { 199, 0 }, { 200, 1 }, { 300, 2 }, { 400, 3 } };
		int[] stars = { R.id.star1, R.id.star2, R.id.star3 };
		for (int[] c : cases) {
			DisplayScoreActivity screen = scoreScreen(1, c[0]);
			for (int i = 0; i < 3; i++)
				assertEquals(c[0] + " points", i < c[1], screen.findViewById(stars[i]).getVisibility() == View.VISIBLE);
			// With the total still at 0, the store icon stays INVISIBLE for every score.
			assertEquals(View.INVISIBLE, screen.findViewById(R.id.imgstore).getVisibility());
		}
	}
}
