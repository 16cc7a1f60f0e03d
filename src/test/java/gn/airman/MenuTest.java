/*
 * Drives the menu screens under Robolectric the way a player moves through them: the launcher
 * menu, the level buttons, the stage grid, the balloon store, the More list, the credits, and the
 * volume and Back keys. Each test builds activities with buildActivity(...).setup(), clicks views,
 * and reads the intent the shadow records instead of launching it. Game state is kept in the
 * database through AirManDatabaseHandler; setUp opens it before each test so a test can seed
 * scores and unlocks before building a screen.
 */
package gn.airman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import gn.businesslayer.AirManDatabaseHandler;
import gn.businesslayer.StageCanvasView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The menu screens, reached from the main menu as a player reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	Application app;
	AirManDatabaseHandler db;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		db = new AirManDatabaseHandler(app);
		// Robolectric's MediaPlayer shadow cannot prepare a source without media info; this
		// provider gives every source a 300 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/**
	 * getNextStartedActivity removes the oldest recorded intent, so calling this after each click
	 * checks exactly that click's target; it throws when nothing was started.
	 */
	static String started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Lets a grid lay out the cells of a new adapter. */
	static void settle() {
		// Advances the paused main looper by 100 ms and runs whatever falls due; without it the
		// grid's children still show the state from before the purchase.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	@Test
	public void theLauncherMenuOpensPlayStoreMoreAndExits() {
		// The class is read from the manifest's launcher entry rather than assumed, so the test
		// fails if another activity becomes the launcher.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity menu = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		menu.findViewById(R.id.txtplay).performClick();
		assertEquals(LevelActivity.class.getName(), started(menu));
		menu.findViewById(R.id.txtstore).performClick();
		assertEquals(StoreActivity.class.getName(), started(menu));
		menu.findViewById(R.id.txtMore).performClick();
		assertEquals(MoreActivity.class.getName(), started(menu));
		menu.findViewById(R.id.txtexit).performClick();
		// finish() only marks the activity, and isFinishing reports that mark.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void eachLevelButtonOpensItsStageList() {
		LevelActivity level = Robolectric.buildActivity(LevelActivity.class).setup().get();
		int[] buttons = { R.id.level1, R.id.level2, R.id.level3 };
		for (int i = 0; i < 3; i++) {
			level.findViewById(buttons[i]).performClick();
			Intent list = shadowOf(level).getNextStartedActivity();
			assertEquals(StageListActivity.class.getName(), list.getComponent().getClassName());
			// LevelId is 1-based, so button i opens level i + 1; 0 is the default returned when
			// the extra is missing, so a missing extra never passes.
			assertEquals(i + 1, list.getIntExtra("LevelId", 0));
		}
	}

	@Test
	public void theStageListShowsStarsAndLocksAndOpensUnlockedStages() {
		db.updateScore(1, 300); // topscores 200, 300, 400: two stars
		// Stage 1 is unlocked by the seed and stage 2 here, so positions 0 and 1 show no lock and
		// positions 2 to 8 do.
		db.updateisUnlock(2, true);
		db.updateScore(2, 400); // topscores 300, 375, 400: three stars
		StageListActivity list = Robolectric.buildActivity(StageListActivity.class,
				new Intent().putExtra("LevelId", 1)).setup().get();
		GridView grid = (GridView) list.findViewById(R.id.gvStageList);
		String[] names = { "Gress Hill", "Sunrise", "Seaview", "Cloudy", "Home Way", "In The Sky",
				"Colorful Street", "Xmas Bonus", "Green Lane" };
		// All nine level-1 stages are laid out at once, so getChildAt(i) is the cell for position
		// i.
		assertEquals(names.length, grid.getChildCount());
		for (int i = 0; i < names.length; i++) {
			View cell = grid.getChildAt(i);
			assertEquals(names[i], text(cell, R.id.textView1));
			ImageView logo = (ImageView) cell.findViewById(R.id.imageView1);
			assertTrue(logo.getBackground() != null);
			assertEquals(i >= 2, logo.getDrawable() != null); // the lock
		}
		// Expected ratings for positions 0 to 2: 300 reaches stage 1's second top score, 400
		// reaches stage 2's third, and the locked third stage has no score, so it shows 0.
		float[] stars = { 2, 3, 0 };
		for (int i = 0; i < stars.length; i++)
			assertEquals(stars[i], ((RatingBar) grid.getChildAt(i).findViewById(R.id.ratingBar1)).getRating(), 0);

		// a cell asked for again, new or recycled, shows the stage at its position
		View cell = grid.getAdapter().getView(3, null, grid);
		assertEquals("Cloudy", text(cell, R.id.textView1));
		// Passing the earlier cell as convertView checks that the adapter resets the name, the
		// lock and the rating for the new position instead of keeping stage 4's values.
		cell = grid.getAdapter().getView(1, cell, grid);
		assertEquals("Sunrise", text(cell, R.id.textView1));
		assertNull(((ImageView) cell.findViewById(R.id.imageView1)).getDrawable());
		assertEquals(3, ((RatingBar) cell.findViewById(R.id.ratingBar1)).getRating(), 0);
		// Reusing a three-star cell for position 2 must bring its rating back to 0.
		cell = grid.getAdapter().getView(2, cell, grid);
		assertEquals(0, ((RatingBar) cell.findViewById(R.id.ratingBar1)).getRating(), 0);

		// Tapping a locked stage's image starts nothing, so the next started intent is null.
		grid.getChildAt(2).findViewById(R.id.imageView1).performClick();
		assertNull(shadowOf(list).getNextStartedActivity());
		grid.getChildAt(1).findViewById(R.id.imageView1).performClick();
		Intent stage = shadowOf(list).getNextStartedActivity();
		assertEquals(StageDisplayActivity.class.getName(), stage.getComponent().getClassName());
		// StageID carries the stage's database id: 2 for the second cell of level 1.
		assertEquals(2, stage.getIntExtra("StageID", 0));
	}

	@Test
	public void theStoreUnlocksChangesOrSaysWhatIsMissing() {
		// 16000 points buys the 15000 balloon but not the 20000 one, and the purchase leaves 1000.
		db.updatetotalscore(16000);
		StoreActivity store = Robolectric.buildActivity(StoreActivity.class).setup().get();
		GridView grid = (GridView) store.findViewById(R.id.gvstore);
		assertEquals("Red Flyer", text(grid.getChildAt(0), R.id.txtballonname));
		// The first balloon is unlocked in the seed, so its price is hidden.
		assertEquals(View.GONE, grid.getChildAt(0).findViewById(R.id.txtPrice).getVisibility());
		assertEquals("15000", text(grid.getChildAt(1), R.id.txtPrice));
		assertEquals("20000", text(grid.getChildAt(2), R.id.txtPrice));
		assertEquals(5, grid.getChildAt(0).findViewById(R.id.imgballon).getPaddingLeft()); // current

		grid.getChildAt(2).findViewById(R.id.imgballon).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The shortfall is the price minus the total: 20000 - 16000 = 4000. With too few points,
		// Cancel is hidden and OK only closes the dialog, so the total is unchanged.
		assertEquals("Upgrade Cost: 20000 points\n You need 4000 more points", text(dialog.getWindow().getDecorView(), R.id.txtmessage));
		assertEquals(View.GONE, dialog.findViewById(R.id.btncancel).getVisibility());
		dialog.findViewById(R.id.btnok).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(16000, db.gettotalscore());

		// Confirming subtracts the price (16000 - 15000 = 1000), unlocks balloon 2 and makes it
		// the current balloon.
		grid.getChildAt(1).findViewById(R.id.imgballon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		assertEquals(1000, db.gettotalscore());
		assertEquals(1, db.getBallon(2).getIsParachuteUnlock());
		assertEquals(2, db.getCurrentparachute());
		settle();
		// The selection padding has moved to the balloon just bought, and its price is now hidden
		// like the first balloon's.
		assertEquals(5, grid.getChildAt(1).findViewById(R.id.imgballon).getPaddingLeft());
		assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.txtPrice).getVisibility());

		// Picking a balloon that is already unlocked switches the current balloon back to 1
		// without charging.
		grid.getChildAt(0).findViewById(R.id.imgballon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
		assertEquals(1, db.getCurrentparachute());
		assertEquals(1000, db.gettotalscore());
	}

	@Test
	public void moreRowsOpenLinksShareAndCredits() {
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
		ListView rows = (ListView) more.findViewById(R.id.lstmore);
		// Five rows: publisher search, share, social page, credits and rate. Each click is checked
		// by the intent it starts.
		assertEquals(5, rows.getAdapter().getCount());
		shadowOf(rows).performItemClick(0);
		assertEquals("market://search?q=pub:\"Example Studio\"", shadowOf(more).getNextStartedActivity().getDataString());
		shadowOf(rows).performItemClick(1);
		Intent chooser = shadowOf(more).getNextStartedActivity();
		// Sharing goes through a chooser; the actual ACTION_SEND intent is the chooser's
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://play.google.com/store/apps/details?id=gn.airman", share.getStringExtra(Intent.EXTRA_TEXT));
		shadowOf(rows).performItemClick(2);
		assertEquals("http://social.example/pages/Airman", shadowOf(more).getNextStartedActivity().getDataString());
		shadowOf(rows).performItemClick(3);
		assertEquals(CreditActivity.class.getName(), started(more));
		shadowOf(rows).performItemClick(4);
		assertEquals("market://details?id=gn.airman", shadowOf(more).getNextStartedActivity().getDataString());

		// With checkActivities(true), startActivity throws ActivityNotFoundException when nothing
		// resolves the intent, so the rate row shows its toast instead.
		shadowOf(app).checkActivities(true); // no app takes market links
		shadowOf(rows).performItemClick(4);
		assertEquals("Couldn't connect to internet", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void creditsShowTheCreditsText() {
		CreditActivity credits = Robolectric.buildActivity(CreditActivity.class).setup().get();
		ListView rows = (ListView) credits.findViewById(R.id.lstcredit);
		// The credits list has a single row that holds the whole text.
		assertEquals(1, rows.getAdapter().getCount());
		assertTrue(text(rows.getChildAt(0), R.id.txtcredit).contains("Thanks For Playing."));
	}

	@Test
	public void volumeKeysChangeMusicAndBackCloses() {
		// DisplayScoreActivity is built without an intent, so the static stage id it works from is
		// set to stage 1 first.
		StageCanvasView.stageid = 1;
		AudioManager audio = app.getSystemService(AudioManager.class);
		Intent withLevel = new Intent().putExtra("LevelId", 1);
		Activity[] screens = { Robolectric.buildActivity(MainActivity.class).setup().get(),
				Robolectric.buildActivity(LevelActivity.class).setup().get(),
				Robolectric.buildActivity(StageListActivity.class, withLevel).setup().get(),
				Robolectric.buildActivity(StoreActivity.class).setup().get(),
				Robolectric.buildActivity(MoreActivity.class).setup().get(),
				Robolectric.buildActivity(CreditActivity.class).setup().get(),
				Robolectric.buildActivity(DisplayScoreActivity.class).setup().get() };
		// Starting at 5 keeps both +1 and -1 inside the music stream's range, so each screen must
		// move the volume to 6 and back to 5.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		for (Activity screen : screens) {
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
			assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
			assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// The class name labels the failure with the screen whose Back key did not finish it.
			assertTrue(screen.getClass().getSimpleName(), screen.isFinishing());
		}
	}
}
