/*
 * Runs a single stage of a game as a custom View. A parachute sprite rises after the first tap,
 * turns back down near the top of the screen, and the stage ends when it returns to its landing
 * line. The constructor reads the stage row for the static stageid from AirManDatabaseHandler,
 * loads bitmaps, and places clouds and four groups of birds: two groups enter from the right and
 * two from the left, and each group keeps parallel int arrays holding every bird's current flight
 * segment. onDraw both paints and advances every object by one step, checks collisions through
 * Common, and calls invalidate() for the next frame only while the static touching flag is true,
 * so the first touch in onTouchEvent is what starts the frame loop. Touches also shift the
 * parachute sideways toward the touched half of the screen. On landing, the score is saved, the
 * next stage may be unlocked, and DisplayScoreActivity replaces the hosting activity.
 */
package gn.businesslayer;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import gn.airman.DisplayScoreActivity;
import gn.airman.R;
import gn.databaselayer.Bird;
import gn.databaselayer.Cloud;
import gn.databaselayer.Parachute;
import gn.databaselayer.Stage;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * State is split between instance fields and statics: stageid must be assigned before
 * construction, and touching, like Common.Score, is static, so the constructor resets it rather
 * than relying on a fresh instance.
 */
public class StageCanvasView extends View {
	// public properties
	public static int stageid;
	/**
	 * Lets the TAP TO FLY hint be drawn only once; onDraw clears it the first time it draws the
	 * hint.
	 */
	public boolean showTapToFly = true;
	/**
	 * Coordinates of the latest MotionEvent, overwritten on every touch callback.
	 */
	public float X, Y;
	// private properties
	private boolean uptouching = true;
	/**
	 * Vertical direction of the parachute: "plus" moves it up 3 px per frame (y shrinks) and
	 * "minus" moves it down; it switches to "minus" at targetup and back to "plus" on landing.
	 */
	private String op = "plus";
	/**
	 * Header icons shown in place of a bird's normal icon once that bird has crashed.
	 */
	private Bitmap bmParachute, bmdispdiebird, bmdispdierevbird,
			bmdispdiebird2, bmdispdierevbird2;
	/**
	 * bmbird is re-decoded every frame from each bird's current animation frame, so after a frame
	 * it holds whichever bird image was drawn last.
	 */
	private Bitmap bmLeftAerrow, bmRightAerrow, bmbird, bmdispbird;
	/**
	 * bmCloud and bmdispCloud are shared by every cloud; when a stage has both cloud kinds, the
	 * second kind's bitmaps replace the first's for all of them.
	 */
	private Bitmap bmCloud, bmdispCloud, bmrevbird, bmdisprevbird, bmBackground,
			bmMovebackground, bmbird2, bmdispbird2, bmrevbird2,
			bmdisprevbird2, bmMovedownbackground;
	Context ctx;
	Activity myactivity;
	/**
	 * Scaled copy of the fixed or moving background, rebuilt from matrix on every frame.
	 */
	Bitmap resizedBitmapbackground;
	Common objcommon;
	AirManDatabaseHandler objdb;
	/**
	 * Horizontal offset shared by the move-down and the moving background; it drops by 1 per frame
	 * for each of them the stage uses.
	 */
	int backgroundXCord = 0;
	Parachute objParachute;
	/**
	 * width and height come from Display.getWidth/getHeight and drive background scaling;
	 * ScreenWidth and ScreenHeight come from DisplayMetrics and drive all positions.
	 */
	int width, height, ScreenHeight, ScreenWidth;
	List<Cloud> objcloudlist;
	/**
	 * objBirdList and objBird2List start off the right edge and fly left; the two rev lists start
	 * off the left edge and fly right.
	 */
	List<Bird> objBirdList, objrevBirdList, objBird2List, objrevBird2List;
	/**
	 * Per-bird flight segment, indexed like the matching list: x1/y1 is the segment start and
	 * x2/y2 its target, with the rev, bird2 and rev2 prefixes serving the other three lists. Only
	 * the y pair affects movement, since the vertical step is derived from y2 - y1 while the
	 * horizontal step is fixed.
	 */
	int x1[], y1[], x2[], y2[], revx1[], revy1[], revx2[], revy2[], bird2x1[],
			bird2y1[], bird2x2[], bird2y2[], rev2x1[], rev2y1[], rev2x2[],
			rev2y2[];
	/**
	 * Background scale factors; when a stage has both a fixed and a moving background, the moving
	 * one's factors win because they are computed last.
	 */
	float scaleWidth, scaleHeight;
	Cloud objcloud;
	/**
	 * score is the value of one cloud and the number shown in its popup; bdecrement1 goes with
	 * bird 1 and reverse bird 1 collisions, bdecrement2 with bird 2 and reverse bird 2. targetup
	 * and targetdown bound the flight vertically.
	 */
	int score, targetup, targetdown, bdecrement1, bdecrement2;
	Stage objstage;
	Bird objBird, objrevBird, objBird2, objrevBird2;
	/**
	 * Grab offset inside the parachute, used only by the drag branch of onTouchEvent while
	 * dm_touched is set.
	 */
	int bm_offsetx, bm_offsety;
	/**
	 * Starts at 0, so neither half-switch check in onTouchEvent fires on the first touch.
	 */
	int lastHalf = 0;
	/**
	 * Reassigned from Common.increment at the start of each touch, before either sideways move
	 * uses it.
	 */
	float touchStep = 0.5f;
	boolean dm_touched = false;
	long lastEventTime = 0L;
	/**
	 * Scale transform built once in the constructor from scaleWidth and scaleHeight and applied to
	 * the background on every frame.
	 */
	Matrix matrix = new Matrix();
	/**
	 * Shared random source for cloud heights and for bird start heights and flight targets.
	 */
	Random r = new Random();
	/**
	 * Static, so it outlives an instance; onDraw keeps requesting frames only while it is true,
	 * and onTouchEvent sets it on every touch.
	 */
	public static boolean touching = false;

	/**
	 * Builds the whole stage up front, and the order matters: the parachute's start y needs the
	 * screen size, targetdown needs that start y, and the scaling matrix needs the background
	 * bitmaps. Bitmaps for an object kind are decoded only when the stage's count for it is
	 * positive.
	 */
	public StageCanvasView(Context context, Activity a) {
		super(context);
		ctx = context;
		myactivity = a;

		objcommon = new Common(ctx);
		objdb = new AirManDatabaseHandler(ctx);
		objParachute = new Parachute();
		// stageid is static and must be set before this view is created; the stage row read here
		// decides the level, backgrounds, object counts and positions used throughout.
		objstage = objdb.getStage(stageid);
		// Initialize; a new game waits for a tap, whatever the last one left in touching
		touching = false;
		// Common keeps the running score and the cloud and bird counters in statics, so they are
		// zeroed for each new stage.
		Common.Score = 0;
		Common.ccloud = 0;
		Common.cbird = 0;
		// Any level number other than 1 or 2, including 0 or a negative one, falls into the last
		// branch with the highest values.
		if (objstage.getLevelNo() == 1) {
			score = 50;
			bdecrement1 = 25;
			bdecrement2 = 0;

		} else if (objstage.getLevelNo() == 2) {
			score = 100;
			bdecrement1 = 25;
			bdecrement2 = 50;
		} else {
			score = 200;
			bdecrement1 = 50;
			bdecrement2 = 100;
		}
		// currentballon is given the stored parachute choice from the database and its result
		// gates the decode; the resource id is then read back from objParachute.
		if (objParachute.currentballon(objdb.getCurrentparachute())) {
			bmParachute = BitmapFactory.decodeResource(getResources(),
					objParachute.getCurrentparachute());
		}

		// Arrows and crashed-bird indicator icons
		bmLeftAerrow = BitmapFactory.decodeResource(getResources(),
				R.drawable.left);
		bmRightAerrow = BitmapFactory.decodeResource(getResources(),
				R.drawable.right);
		bmdispdiebird = BitmapFactory.decodeResource(getResources(),
				R.drawable.rdispb1new);
		bmdispdierevbird = BitmapFactory.decodeResource(getResources(),
				R.drawable.rdisprevb1new);
		bmdispdiebird2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.dispbird2red);
		bmdispdierevbird2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.disprevbird2red);

		// Each background is loaded only when its resource id is positive and the matching Stage
		// check returns true.
		if (objstage.getFixbg() > 0) {
			if (objstage.FixBackground(objstage.getFixbg())) {
				bmBackground = BitmapFactory.decodeResource(getResources(),
						objstage.getFixbg());
			}
		}
		if (objstage.getMovedownbg() > 0) {
			if (objstage.MovedownBackground(objstage.getMovedownbg())) {
				bmMovedownbackground = BitmapFactory.decodeResource(
						getResources(), objstage.getMovedownbg());
			}
		}
		if (objstage.getMovebg() > 0) {
			if (objstage.MoveBackground(objstage.getMovebg())) {
				bmMovebackground = BitmapFactory.decodeResource(getResources(),
						objstage.getMovebg());
			}
		}
		DisplayMetrics displayMetrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(displayMetrics);
		width = display.getWidth();
		height = display.getHeight();
		// Common.scaleToScreen receives the display size here; Common.fontsize, logged next and
		// used for all text in onDraw, is read only after this call.
		Common.scaleToScreen(width, height);
		Log.d("fontsize", Common.fontsize + "");
		ScreenHeight = displayMetrics.heightPixels;
		ScreenWidth = displayMetrics.widthPixels;
		// Initialize Parachute Object - //
		Parachute.ParachuteHieght = bmParachute.getHeight();
		Parachute.ParachuteWidth = bmParachute.getWidth();
		// Example: with ScreenHeight 800, a starting-position value of 4 and a 100 px tall
		// parachute, the start y is 800 - 200 - 100 = 500. The value divides the screen height, so
		// it must not be zero.
		objParachute.setParachuteXCord(ScreenWidth / 7);
		objParachute.setParachuteYCord(ScreenHeight
				- (ScreenHeight / objstage.getParachuteStartingPos())
				- Parachute.ParachuteHieght);

		// Cloud Details --//
		objcloudlist = new ArrayList<Cloud>();
		// ScreenWidth / count is taken first with integer division, so with width 800 and 4 clouds
		// the spacing is 200. In freeze mode the multiplier starts at 4, placing the clouds at
		// 800, 1000, 1200 and 1400, off the right edge, from where they scroll in; otherwise they
		// sit at 0, 200, 400 and 600.
		if (objstage.getCloud1() > 0) {
			bmCloud = BitmapFactory.decodeResource(getResources(),
					R.drawable.cloud1);
			bmdispCloud = BitmapFactory.decodeResource(getResources(),
					R.drawable.dispcloud1);
			Cloud.CloudHeight = bmCloud.getHeight();
			Cloud.CloudWidth = bmCloud.getWidth();
			for (int i = 0; i < objstage.getCloud1(); i++) {
				objcloud = new Cloud();
				if (objstage.getFreeze() == 1) {
					objcloud.setCloudXCord(ScreenWidth
							/ objstage.getCloud1() * (4 + i));
				} else {
					objcloud.setCloudXCord((ScreenWidth / objstage.getCloud1())
							* i);
				}
				// y is random in [100, ScreenHeight / 2 - CloudHeight + 100); nextInt needs a
				// positive bound, so a cloud must be shorter than half the screen.
				objcloud.setCloudYCord(r.nextInt((ScreenHeight / 2)
						- Cloud.CloudHeight) + 100);
				objcloud.setDisplaycloud(true);
				objcloudlist.add(objcloud);
			}
		}
		// Second cloud kind, starting at multiplier 2 in freeze mode; it reuses bmCloud and the
		// static Cloud size, overwriting the first kind's.
		if (objstage.getCloud2() > 0) {
			bmCloud = BitmapFactory.decodeResource(getResources(),
					R.drawable.cloud2);
			bmdispCloud = BitmapFactory.decodeResource(getResources(),
					R.drawable.dispcloud2);
			Cloud.CloudHeight = bmCloud.getHeight();
			Cloud.CloudWidth = bmCloud.getWidth();
			for (int i = 0; i < objstage.getCloud2(); i++) {
				objcloud = new Cloud();
				if (objstage.getFreeze() == 1) {
					objcloud.setCloudXCord(ScreenWidth
							/ objstage.getCloud2() * (2 + i));
				} else {
					objcloud.setCloudXCord((ScreenWidth / objstage.getCloud2())
							* i);
				}
				objcloud.setCloudYCord(r.nextInt((ScreenHeight / 2)
						- Cloud.CloudHeight) + 100);
				objcloud.setDisplaycloud(true);
				objcloudlist.add(objcloud);
			}
		}
		// Bird Deatil --//
		objBirdList = new ArrayList<Bird>();
		// Left-flying birds start beyond the right edge, one sixth of the screen apart: with width
		// 600 they start at x 600, 700 and 800. Their animation frames are staggered by index so
		// that neighbouring birds do not flap in step.
		if (objstage.getBird1() > 0) {
			bmbird = BitmapFactory.decodeResource(getResources(), R.drawable.b1);
			bmdispbird = BitmapFactory.decodeResource(getResources(),
					R.drawable.dispb1);
			x1 = new int[objstage.getBird1()];
			y1 = new int[objstage.getBird1()];
			x2 = new int[objstage.getBird1()];
			y2 = new int[objstage.getBird1()];
			for (int i = 0; i < objstage.getBird1(); i++) {
				objBird = new Bird();
				objBird.setBirdHeight(bmbird.getHeight());
				objBird.setBirdWidth(bmbird.getWidth());

				objBird.setBirdXCord(ScreenWidth + (ScreenWidth / 6) * i);
				objBird.setBirdYCord(r.nextInt((ScreenHeight / 2) - objBird
						.getBirdHeight()));
				objBird.setBirdop("plus");
				objBird.setBird(true);// isBIrd true
				objBird.setCnt(i % objBird.getArybird().length);
				objBirdList.add(objBird);
				// declearing movement destination of bird
				x1[i] = (int) objBird.getBirdXCord();
				y1[i] = (int) objBird.getBirdYCord();
				// The first target lies mid-screen: x in [ScreenWidth / 4, 3 * ScreenWidth / 4)
				// and y in [ScreenHeight / 4, ScreenHeight / 2).
				x2[i] = r.nextInt(ScreenWidth / 2) + ScreenWidth / 4;
				y2[i] = r.nextInt(ScreenHeight / 4) + ScreenHeight / 4;
			}
		}

		// Reverse Bird Deatil --//
		objrevBirdList = new ArrayList<Bird>();
		// Right-flying birds start beyond the left edge at -(i + 1) * ScreenWidth / 6; their
		// segment arrays are set up the same way as bird 1's.
		if (objstage.getRevbird1() > 0) {
			bmrevbird = BitmapFactory.decodeResource(getResources(),
					R.drawable.revb1);
			bmdisprevbird = BitmapFactory.decodeResource(getResources(),
					R.drawable.disprevb1);
			revx1 = new int[objstage.getRevbird1()];
			revy1 = new int[objstage.getRevbird1()];
			revx2 = new int[objstage.getRevbird1()];
			revy2 = new int[objstage.getRevbird1()];
			for (int i = 0; i < objstage.getRevbird1(); i++) {
				objrevBird = new Bird();
				objrevBird.setBirdHeight(bmrevbird.getHeight());
				objrevBird.setBirdWidth(bmrevbird.getWidth());

				objrevBird.setBirdXCord(0 - (i + 1) * (ScreenWidth / 6));
				objrevBird
						.setBirdYCord(r.nextInt((ScreenHeight / 2) - objrevBird
								.getBirdHeight()));
				objrevBird.setBirdop("plus");
				objrevBird.setBird(true);
				objrevBird.setCnt(i % objrevBird.getAryrevbird().length);
				objrevBirdList.add(objrevBird);

				// declearing movement destination of reverse bird
				revx1[i] = (int) objrevBird.getBirdXCord();
				revy1[i] = (int) objrevBird.getBirdYCord();

				revx2[i] = r.nextInt(ScreenWidth / 2) + ScreenWidth / 4;
				revy2[i] = r.nextInt(ScreenHeight / 4) + ScreenHeight / 4;
			}
		}
		// bird 2
		objBird2List = new ArrayList<Bird>();
		// Second left-flying kind, placed 50 px further right than bird 1 at the same index.
		if (objstage.getBird2() > 0) {
			bmbird2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.bird2_1);
			bmdispbird2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.dispbird2yellow);
			bird2x1 = new int[objstage.getBird2()];
			bird2y1 = new int[objstage.getBird2()];
			bird2x2 = new int[objstage.getBird2()];
			bird2y2 = new int[objstage.getBird2()];

			for (int i = 0; i < objstage.getBird2(); i++) {
				objBird2 = new Bird();
				objBird2.setBirdHeight(bmbird2.getHeight());
				objBird2.setBirdWidth(bmbird2.getWidth());
				objBird2.setBirdXCord(ScreenWidth + (ScreenWidth / 6) * i + 50);
				objBird2.setBirdYCord(r.nextInt((ScreenHeight / 2) - objBird2
						.getBirdHeight()));
				objBird2.setBirdop("plus");
				objBird2.setBird(true);// isBIrd true
				objBird2.setCnt(i % objBird2.getArybird().length);
				objBird2List.add(objBird2);
				// declearing movement destination of bird
				bird2x1[i] = (int) objBird2.getBirdXCord();
				bird2y1[i] = (int) objBird2.getBirdYCord();

				bird2x2[i] = r.nextInt(ScreenWidth / 2) + ScreenWidth / 4;
				bird2y2[i] = r.nextInt(ScreenHeight / 4) + ScreenHeight / 4;

			}
		}

		// reverse bird 2
		objrevBird2List = new ArrayList<Bird>();
		// Second right-flying kind, placed 50 px further left than reverse bird 1 at the same
		// index.
		if (objstage.getRevbird2() > 0) {
			bmrevbird2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.revbird2_1);
			bmdisprevbird2 = BitmapFactory.decodeResource(getResources(),
					R.drawable.disprevbird2yellow);
			rev2x1 = new int[objstage.getRevbird2()];
			rev2y1 = new int[objstage.getRevbird2()];
			rev2x2 = new int[objstage.getRevbird2()];
			rev2y2 = new int[objstage.getRevbird2()];

			for (int i = 0; i < objstage.getRevbird2(); i++) {
				objrevBird2 = new Bird();
				objrevBird2.setBirdHeight(bmrevbird2.getHeight());
				objrevBird2.setBirdWidth(bmrevbird2.getWidth());

				objrevBird2.setBirdXCord(0 - (i + 1) * (ScreenWidth / 6) - 50);
				objrevBird2
						.setBirdYCord(r.nextInt((ScreenHeight / 2) - objrevBird2
								.getBirdHeight()));
				objrevBird2.setBirdop("plus");
				objrevBird2.setBird(true);
				objrevBird2.setCnt(i % objrevBird2.getAryrevbird().length);
				objrevBird2List.add(objrevBird2);
				// declearing movement destination of reverse bird
				rev2x1[i] = (int) objrevBird2.getBirdXCord();
				rev2y1[i] = (int) objrevBird2.getBirdYCord();

				rev2x2[i] = r.nextInt(ScreenWidth / 2) + ScreenWidth / 4;
				rev2y2[i] = r.nextInt(ScreenHeight / 4) + ScreenHeight / 4;
			}
		}
		// background scaling
		if (objstage.getFixbg() > 0) {
			// With a 480 px wide background on an 800 px display, scaleWidth is 800 / 480 ≈ 1.67;
			// the float cast keeps the fraction.
			scaleWidth = (float) width / bmBackground.getWidth();
			scaleHeight = (float) height / bmBackground.getHeight();
		}
		if (objstage.getMovebg() > 0) {

			scaleWidth = (float) width / bmMovebackground.getWidth();
			scaleHeight = (float) height / bmMovebackground.getHeight();
		}
		// Built once on the fresh identity matrix; onDraw reuses it for every frame.
		matrix.postScale(scaleWidth, scaleHeight);
		targetup = 20;// upper domain for parachute
		// Landing line: the starting y plus the stage's ending offset, so the flight ends when the
		// parachute comes back down to or below that depth.
		targetdown = objParachute.getParachuteYCord()
				+ objstage.getParachuteEndingPos();// get down positon from
													// database
	}

	/**
	 * Each call both draws the current state and advances it by one step, so game speed is tied to
	 * the frame rate. The order is: backgrounds, the header with score and per-bird icons, clouds,
	 * the parachute and arrows, and then either the landing sequence or the bird updates, hint,
	 * parachute move and score popups.
	 */
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas d) {
		Paint paint = new Paint();
		// A fresh Paint is opaque black by default, so this fills the whole canvas before anything
		// else is drawn.
		d.drawPaint(paint);

		paint.setTextSize(Common.fontsize);
		paint.setColor(Color.WHITE);

		if (objstage.getFixbg() > 0) {
			resizedBitmapbackground = Bitmap.createBitmap(bmBackground, 0, 0,
					bmBackground.getWidth(), bmBackground.getHeight(), matrix,
					true);
			d.drawBitmap(resizedBitmapbackground, 0, 0, null);
		}
		if (objstage.getMovedownbg() > 0) {
			// The move-down background is drawn unscaled along the bottom edge and slides left 1
			// px per frame without wrapping.
			d.drawBitmap(bmMovedownbackground, backgroundXCord, ScreenHeight
					- bmMovedownbackground.getHeight(), null);
			backgroundXCord--;
		}
		if (objstage.getMovebg() > 0) {
			resizedBitmapbackground = Bitmap.createBitmap(bmMovebackground, 0,
					0, bmMovebackground.getWidth(),
					bmMovebackground.getHeight(), matrix, true);
			// The moving background slides 1 px left per frame. Once its left edge is off-screen,
			// a second copy at ScreenWidth + x fills the gap on the right; when that copy fills the
			// screen, the first one starts again at 0.
			d.drawBitmap(resizedBitmapbackground, backgroundXCord, 0, null);
			// Example: with ScreenWidth 800 and the offset at -300, the second copy is drawn at
			// 500; at -800 the offset resets to 0.
			backgroundXCord--;
			if (backgroundXCord < 0)
				d.drawBitmap(resizedBitmapbackground, ScreenWidth
						+ backgroundXCord, 0, null);
			if (backgroundXCord <= -ScreenWidth)
				backgroundXCord = 0;
		}
		Paint paint1 = new Paint();
		paint1.setColor(Color.BLACK);
		paint1.setAlpha(130);
		// Header strip across the top, fontsize + 20 high, with alpha 130 so the background shows
		// through.
		d.drawRect(0, 0, ScreenWidth, Common.fontsize + 20, paint1);

		d.drawText("Score: " + Common.Score, 10, 35, paint);
		// bmdispCloud is decoded only when the stage has clouds; the header uses its width as the
		// unit for placing the cloud counter and the divider line.
		d.drawBitmap(bmdispCloud, ScreenWidth - bmdispCloud.getWidth() * 3, 5,
				null);
		// Common.ccloud is shown against the stage's cloud count; with both kinds set, the second
		// text is drawn over the first at the same spot.
		if (objstage.getCloud1() > 0) {
			d.drawText(" (" + Common.ccloud + "/" + objstage.getCloud1() + ")",
					ScreenWidth - bmdispCloud.getWidth() * 2, 35, paint);
		}
		if (objstage.getCloud2() > 0) {
			d.drawText(" (" + Common.ccloud + "/" + objstage.getCloud2() + ")",
					ScreenWidth - bmdispCloud.getWidth() * 2, 35, paint);
		}
		paint1.setColor(Color.WHITE);
		d.drawLine(ScreenWidth - ((bmdispCloud.getWidth() * 3) + 10), 2,
				ScreenWidth - ((bmdispCloud.getWidth() * 3) + 10),
				Common.fontsize + 20, paint1);
		// Header bird icons run right to left from slot 4: bird 1 fills slots 4 onward, reverse
		// bird 1 follows after the bird 1 count, then bird 2 and reverse bird 2 after the earlier
		// counts. Example: a 30 px icon at i = 0 lands at ScreenWidth - 130.
		if (objstage.getBird1() > 0) {
			for (int i = 0; i < objBirdList.size(); i++) {
				if (objBirdList.get(i).isBirdCrash() == false)
					d.drawBitmap(bmdispbird, ScreenWidth
							- (bmdispbird.getWidth() * (i + 4) + 10), 5, null);
				else
					d.drawBitmap(bmdispdiebird, ScreenWidth
							- (bmdispdiebird.getWidth() * (i + 4) + 10), 5,
							null);

			}
		}
		if (objstage.getRevbird1() > 0) {
			for (int i = 0; i < objrevBirdList.size(); i++) {
				if (objrevBirdList.get(i).isBirdCrash() == false)
					d.drawBitmap(bmdisprevbird, ScreenWidth
							- (bmdisprevbird.getWidth() * (i + 4 + objstage
									.getBird1())), 5, null);
				else
					d.drawBitmap(bmdispdierevbird, ScreenWidth
							- (bmdispdierevbird.getWidth() * (i + 4 + objstage
									.getBird1())), 5, null);
			}
		}

		// Bird 2 icons use their width plus 20 as the slot size and sit at y 3. Example: with 2
		// bird 1s, 1 reverse bird 1 and a 40 px icon, i = 0 lands at ScreenWidth - 60 * 7 =
		// ScreenWidth - 420.
		if (objstage.getBird2() > 0) {
			for (int i = 0; i < objBird2List.size(); i++) {
				if (objBird2List.get(i).isBirdCrash() == false)
					d.drawBitmap(
							bmdispbird2,
							ScreenWidth
									- ((bmdispbird2.getWidth() + 20) * (i + 4
											+ objstage.getBird1() + objstage
											.getRevbird1())), 3, null);
				else
					d.drawBitmap(
							bmdispdiebird2,
							ScreenWidth
									- ((bmdispdiebird2.getWidth() + 20) * (i
											+ 4 + objstage.getBird1()
											+ objstage.getRevbird1())), 3, null);

			}
		}
		if (objstage.getRevbird2() > 0) {
			for (int i = 0; i < objrevBird2List.size(); i++) {

				if (objrevBird2List.get(i).isBirdCrash() == false)
					d.drawBitmap(
							bmdisprevbird2,
							ScreenWidth
									- ((bmdisprevbird2.getWidth() + 20) * (i
											+ 4 + objstage.getBird1()
											+ objstage.getRevbird1() + objstage
											.getBird2())), 3, null);
				else
					d.drawBitmap(
							bmdispdierevbird2,
							ScreenWidth
									- ((bmdispdierevbird2.getWidth() + 20) * (i
											+ 4 + objstage.getBird1()
											+ objstage.getRevbird1() + objstage
											.getBird2())), 3, null);

			}
		}
		// Display clouds
		for (int i = 0; i < objcloudlist.size(); i++) {
			// Only visible clouds are drawn and tested. Common.Score gets the cloud's value and
			// both rectangles, and its result becomes the cloud's new visibility, so once it
			// returns false the cloud is skipped on later frames.
			Cloud t = objcloudlist.get(i);
			if (t.isDisplaycloud()) {
				d.drawBitmap(bmCloud, t.getCloudXCord(), t.getCloudYCord(), null);
				t.setDisplaycloud(objcommon.Score(score, t.getCloudXCord(),
						t.getCloudYCord(), Cloud.CloudHeight,
						Cloud.CloudWidth, objParachute.getParachuteXCord(),
						objParachute.getParachuteYCord(),
						Parachute.ParachuteHieght, Parachute.ParachuteWidth));

				// freeze mode
				if (objstage.getFreeze() == 1) {
					// In freeze mode clouds drift left 2 px per frame and reappear at the right
					// edge after passing x 0; in other stages clouds stay where they were placed.
					if (t.getCloudXCord() < 0)
						t.setCloudXCord(ScreenWidth);

					t.setCloudXCord(t.getCloudXCord() - 2);
				}
				// A cloud hidden this frame starts its score popup, which the touching block draws
				// over the following frames.
				if (!t.isDisplaycloud()) {
					t.setScoredisplay(true);
				}
			}
		}
		// Parachute--//
		d.drawBitmap(bmParachute, objParachute.getParachuteXCord(),
				objParachute.getParachuteYCord(), null);
		// The arrows are fixed markers at mid-height; the right one sits at ScreenWidth / 2 +
		// ScreenWidth / 2.7, about 696 px on an 800 px screen.
		d.drawBitmap(bmLeftAerrow, 1, ScreenHeight / 2, null);

		d.drawBitmap(bmRightAerrow, (ScreenWidth / 2) + ScreenWidth / 2.7f,
				ScreenHeight / 2, null);
		// Sideways movement wraps: leaving past the left edge puts the parachute at the right
		// edge, and leaving past the right edge puts it at 0.
		if (objParachute.getParachuteXCord() < 0)
			objParachute.setParachuteXCord(ScreenWidth);
		if (objParachute.getParachuteXCord() > ScreenWidth)
			objParachute.setParachuteXCord(0);

		// Landing only counts once the flight has started. This branch requests no further frame,
		// so the animation loop stops here.
		if (objParachute.getParachuteYCord() >= targetdown && touching) {
			touching = false;
			op = "plus";
			// update score in stage if current score is more ---///

			if (Common.Score > objstage.getScore()) {
				// The stored best score only ever rises.
				objdb.updateScore(stageid, Common.Score);
			}

			// unless this is the last stage, unlock the next one when the
			// score reaches the stage's top score
			if (stageid != objdb.getAllStage().size()) {
				// stageid is compared with the count of stages, so the stage whose id equals that
				// count is treated as the last one and unlocks nothing.
				if (Common.Score >= objstage.getTopscore1())
					objdb.updateisUnlock(stageid + 1, true);
			}
			Log.d("CommonScore", Common.Score + "");
			// Total score of all stages
			objdb.updatetotalscore(objdb.gettotalscore() + Common.Score);

			// Every finished run adds its score to the stored total first; the result screen is
			// then started with NEW_TASK from the stored context, and the hosting activity is
			// finished.
			Intent intent = new Intent(ctx, DisplayScoreActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			myactivity.startActivityForResult(intent, 0);
			myactivity.finish();
		} else {
			// Reaching y 20 or less turns the flight downward; setting touching here also keeps
			// the frame loop running.
			if (objParachute.getParachuteYCord() <= targetup) {
				touching = true;
				op = "minus";
			}

			// bird 1 deatils--///
			if (objstage.getBird1() > 0) {
				// For each live bird: decode and draw its current frame, test for a collision
				// unless it has already crashed, then either fly it along its segment or let it
				// fall after a crash.
				for (int i = 0; i < objBirdList.size(); i++) {
					Bird bt = objBirdList.get(i);
					if (bt.isBird()) {
						bmbird = BitmapFactory.decodeResource(getResources(),
								bt.getBird(bt.getCnt()));
						d.drawBitmap(bmbird, bt.getBirdXCord(),
								bt.getBirdYCord(), null);
						if (bt.isBirdCrash() == false) {
							// A crash is latched: once DecrementScore returns true the test is
							// skipped on later frames, and the flag also swaps the bird's header
							// icon.
							bt.setBirdCrash(objcommon.DecrementScore(bt
									.getBirdXCord(), bt.getBirdYCord(), bt
									.getBirdHeight(), bt.getBirdWidth(),
									objParachute.getParachuteXCord(),
									objParachute.getParachuteYCord(),
									Parachute.ParachuteHieght,
									Parachute.ParachuteWidth, bdecrement1));

							if (bt.isBirdCrash()) {
								bt.setScoredisplay(true);
							}
							// A bird that leaves the left edge re-enters at the right with a new
							// segment: x2 is random in [0, ScreenWidth - 2 * width) and y2 in [0,
							// ScreenHeight / 2 - height).
							if (bt.getBirdXCord() < 0) {

								bt.setBirdXCord(ScreenWidth);
								x1[i] = ScreenWidth - bt.getBirdWidth();
								y1[i] = y2[i];
								x2[i] = r.nextInt(x1[i] - bt.getBirdWidth());
								y2[i] = r.nextInt((ScreenHeight / 2) - bt
										.getBirdHeight());
							}
							// animate the bird
							if (bt.getBirdXCord() % 10 == 0) {
								// Example: starting from x 800 with an 8 px step, the frame
								// advances at 800, 760 and 720, that is, every fifth frame; a
								// start that is not a multiple of 2 never lands on a multiple of
								// 10.
								bt.setCnt(bt.getCnt() + 1);
								if (bt.getCnt() >= bt.getArybird().length)
									bt.setCnt(0);
							}
							// Flying down (op "plus") and reaching the target or mid-screen starts
							// a new segment: y1 becomes the old target capped at ScreenHeight / 2,
							// y2 is drawn from [0, max(15, ScreenHeight / 4 - height)), and op
							// follows the sign of y2 - y1.
							if (bt.getBirdYCord() >= y2[i]
									|| bt.getBirdYCord() >= (ScreenHeight / 2)) {
								if (bt.getBirdop().equals("plus")) {

									x1[i] = x2[i];
									y1[i] = Math.min((ScreenHeight / 2), y2[i]);
									if (x1[i] > 0)
										x2[i] = r.nextInt(x1[i]
												+ bt.getBirdWidth())
												% x1[i];
									else
										x2[i] = r.nextInt(x1[i]
												+ bt.getBirdWidth());
									y2[i] = r.nextInt(Math.max(
											15,
											(ScreenHeight / 4)
													- bt.getBirdHeight()));

									if (y2[i] > y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}

							// Flying up (op "minus") and reaching the target or the top band
							// starts a new segment: y1 is floored at the bird's height and y2 is
							// drawn from the middle band [ScreenHeight / 4, ScreenHeight / 2).
							if (bt.getBirdYCord() <= y2[i]
									|| bt.getBirdYCord() <= bt.getBirdHeight()) {
								if (bt.getBirdop().equals("minus")) {

									x1[i] = x2[i];
									y1[i] = Math.max(bt.getBirdHeight(),
											y2[i]);
									if (x1[i] > 0)
										x2[i] = r.nextInt(x1[i]
												+ bt.getBirdWidth())
												% x1[i];
									else
										x2[i] = r.nextInt(x1[i]
												+ bt.getBirdWidth());
									y2[i] = r.nextInt((ScreenHeight / 4))
											+ ScreenHeight / 4;
									if (y2[i] > y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}

							// The vertical step uses int division: with y1 100, y2 300 and
							// ScreenHeight 800 it is 200 * 3 / 400 = 1 px, and gaps under
							// ScreenHeight / 6 give 0, a level flight. The horizontal step is
							// (count - i) * 2 + 2, so with 3 birds they move 8, 6 and 4 px per
							// frame.
							if (bt.getBirdop().equals("plus")) {
								bt.setBirdYCord(bt.getBirdYCord()
										+ Math.abs(y2[i] - y1[i]) * 3
										/ (ScreenHeight / 2));
								bt.setBirdXCord(bt.getBirdXCord()
										- (((objBirdList.size() - i) * 2) + 2));
							}
							if (bt.getBirdop().equals("minus")) {
								bt.setBirdXCord(bt.getBirdXCord()
										- (((objBirdList.size() - i) * 2) + 2));
								bt.setBirdYCord(bt.getBirdYCord()
										- Math.abs(y2[i] - y1[i]) * 3
										/ (ScreenHeight / 2));
							}
						}

						// A crashed bird is held on frame 1 and drops 10 px per frame while at or
						// above target, so it can overshoot by up to 10 px. Example: with
						// ScreenHeight 800, an ending position of 5 and a 40 px bird, target is
						// 800 - 160 - 40 = 600; without an ending position the bird falls to the
						// bottom edge.
						if (bt.isBirdCrash()) {
							bt.setCnt(1);
							float target;
							if (objstage.getBirdEndingPos() > 0) {
								target = ((ScreenHeight
										- (ScreenHeight / objstage
												.getBirdEndingPos())) - (bt
										.getBirdHeight()));
							} else {
								target = (ScreenHeight - bt.getBirdHeight());
							}
							// crashed bird falls down
							if (bt.getBirdYCord() <= target)
								bt.setBirdYCord(bt.getBirdYCord() + 10);
							// crashed bird drifts with the moving background
							if (objstage.getMovebg() > 0
									|| objstage.getMovedownbg() > 0) {
								bt.setBirdXCord(bt.getBirdXCord() - 1);
							}
						}
					}
				}
			}

			// Rev bird 1 deatils--///
			if (objstage.getRevbird1() > 0) {
				// Same flow as bird 1, but moving right at a fixed 5 px per frame and using revcnt
				// for frames and the rev arrays for segments.
				Log.d("size : ", objrevBirdList.size() + "");
				for (int i = 0; i < objrevBirdList.size(); i++) {
					Bird bt = objrevBirdList.get(i);
					if (bt.isBird()) {
						bmrevbird = BitmapFactory.decodeResource(
								getResources(),
								bt.getrevBird(bt.getRevcnt()));
						d.drawBitmap(bmrevbird, bt.getBirdXCord(),
								bt.getBirdYCord(), null);
						if (bt.isBirdCrash() == false) {
							bt.setBirdCrash(objcommon.DecrementScore(bt
									.getBirdXCord(), bt.getBirdYCord(), bt
									.getBirdHeight(), bt.getBirdWidth(),
									objParachute.getParachuteXCord(),
									objParachute.getParachuteYCord(),
									Parachute.ParachuteHieght,
									Parachute.ParachuteWidth, bdecrement1));
							if (bt.isBirdCrash()) {
								bt.setScoredisplay(true);
							}
							// Leaving past the right edge wraps the bird to x 0 with a segment
							// that starts at its own width.
							if (bt.getBirdXCord() > ScreenWidth) {

								bt.setBirdXCord(0);
								revx1[i] = bt.getBirdWidth();
								revy1[i] = revy2[i];
								revx2[i] = r.nextInt(revx1[i]
										+ bt.getBirdWidth());
								revy2[i] = r.nextInt((ScreenHeight / 2) - bt
										.getBirdHeight());
							}
							// The frame advances whenever x % 7 is 0 to 4; from x 0 in 5 px steps
							// the remainders run 0, 5, 3, 1, 6, 4, so most steps change it. For
							// negative x, Java's remainder is zero or negative, so off-screen
							// birds change frame on every step.
							if (bt.getBirdXCord() % 7 <= 4) {
								bt.setRevcnt(bt.getRevcnt() + 1);
								if (bt.getRevcnt() >= bt.getAryrevbird().length) {
									bt.setRevcnt(0);
								}
							}

							Log.d("j:", i + "");
							if (bt.getBirdYCord() >= revy2[i]
									|| bt.getBirdYCord() >= (ScreenHeight / 2)) {
								if (bt.getBirdop().equals("plus")) {

									revx1[i] = revx2[i];
									revy1[i] = Math.min((ScreenHeight / 2),
											revy2[i]);
									// For revx1 > 0, nextInt(revx1 + width) % revx1 + revx1 yields
									// a target in [revx1, 2 * revx1), to the right of the segment
									// start.
									if (revx1[i] > 0)
										revx2[i] = r.nextInt(revx1[i]
												+ bt.getBirdWidth())
												% revx1[i] + revx1[i];
									else
										revx2[i] = r.nextInt(revx1[i]
												+ bt.getBirdWidth())
												+ revx1[i];
									revy2[i] = r.nextInt(Math.max(
											15,
											(ScreenHeight / 4)
													- bt.getBirdHeight()));
									Log.d("rev", "1");
									Log.d("revx2 ", revx2[i] + ", revy2 "
											+ revy2[i]);
									if (revy2[i] > revy1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}

							if (bt.getBirdYCord() <= revy2[i]
									|| bt.getBirdYCord() <= bt.getBirdHeight()) {
								if (bt.getBirdop().equals("minus")) {

									revx1[i] = revx2[i];
									revy1[i] = Math.max(bt.getBirdHeight(),
											revy2[i]);
									if (revx1[i] > 0)
										revx2[i] = r.nextInt(revx1[i]
												+ bt.getBirdWidth())
												% revx1[i] + revx1[i];
									else
										revx2[i] = r.nextInt(revx1[i]
												+ bt.getBirdWidth())
												+ revx1[i];
									revy2[i] = r.nextInt((ScreenHeight / 4))
											+ ScreenHeight / 4;
									Log.d("rev", "2");
									Log.d("revx2 ", revx2[i] + ", revy2 "
											+ revy2[i]);
									if (revy2[i] > revy1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}
							// The rightward step is a constant 5 px regardless of index; the
							// vertical step uses the same int formula as bird 1.
							if (bt.getBirdop().equals("plus")) {
								bt.setBirdYCord(bt.getBirdYCord()
										+ Math.abs(revy2[i] - revy1[i]) * 3
										/ (ScreenHeight / 2));
								bt.setBirdXCord(bt.getBirdXCord() + 5);
							}
							if (bt.getBirdop().equals("minus")) {
								bt.setBirdXCord(bt.getBirdXCord() + 5);
								bt.setBirdYCord(bt.getBirdYCord()
										- Math.abs(revy2[i] - revy1[i]) * 3
										/ (ScreenHeight / 2));
							}

						}

						// Crashed reverse birds are held on revcnt 1, fall to the same target as
						// the other birds, and drift left with a moving background even though
						// they flew right.
						if (bt.isBirdCrash()) {
							bt.setRevcnt(1);
							float target;
							if (objstage.getBirdEndingPos() > 0) {
								target = ((ScreenHeight
										- (ScreenHeight / objstage
												.getBirdEndingPos())) - (bt
										.getBirdHeight()));
							} else {
								target = (ScreenHeight - bt.getBirdHeight());
							}
							// crashed reverse bird falls down
							if (bt.getBirdYCord() <= target)
								bt.setBirdYCord(bt.getBirdYCord() + 10);
							// crashed bird drifts with the moving background
							if (objstage.getMovebg() > 0
									|| objstage.getMovedownbg() > 0) {
								bt.setBirdXCord(bt.getBirdXCord() - 1);
							}
						}
					}
				}
			}

			// bird 2 deatils--///
			if (objstage.getBird2() > 0) {
				// Same flow as bird 1 with bdecrement2, cnt2 frames and the bird2 arrays; frames
				// advance on the x % 7 <= 4 rule used by the reverse birds.
				for (int i = 0; i < objBird2List.size(); i++) {
					Bird bt = objBird2List.get(i);
					if (bt.isBird()) {
						bmbird2 = BitmapFactory
								.decodeResource(getResources(),
										bt.getBird2(bt.getCnt2()));
						d.drawBitmap(bmbird2, bt.getBirdXCord(),
								bt.getBirdYCord(), null);
						if (bt.isBirdCrash() == false) {
							bt.setBirdCrash(objcommon.DecrementScore(bt
									.getBirdXCord(), bt.getBirdYCord(), bt
									.getBirdHeight(), bt.getBirdWidth(),
									objParachute.getParachuteXCord(),
									objParachute.getParachuteYCord(),
									Parachute.ParachuteHieght,
									Parachute.ParachuteWidth, bdecrement2));
							if (bt.isBirdCrash()) {
								bt.setScoredisplay(true);
							}

							if (bt.getBirdXCord() < 0) {

								bt.setBirdXCord(ScreenWidth);
								bird2x1[i] = ScreenWidth
										- bt.getBirdWidth();
								bird2y1[i] = bird2y2[i];
								bird2x2[i] = r.nextInt(bird2x1[i]
										- bt.getBirdWidth());
								bird2y2[i] = r.nextInt((ScreenHeight / 2) - bt
										.getBirdHeight());
							}
							if (bt.getBirdXCord() % 7 <= 4) {
								bt.setCnt2(bt.getCnt2() + 1);
								if (bt.getCnt2() >= bt.getArybird2().length) {
									bt.setCnt2(0);
								}
							}

							if (bt.getBirdYCord() >= bird2y2[i]
									|| bt.getBirdYCord() >= (ScreenHeight / 2)) {
								if (bt.getBirdop().equals("plus")) {

									bird2x1[i] = bird2x2[i];
									bird2y1[i] = Math.min((ScreenHeight / 2),
											bird2y2[i]);

									if (bird2x1[i] > 0)
										bird2x2[i] = r.nextInt(bird2x1[i]
												+ bt.getBirdWidth())
												% bird2x1[i];
									else
										bird2x2[i] = r.nextInt(bird2x1[i]
												+ bt.getBirdWidth());
									bird2y2[i] = r.nextInt(Math.max(
											15,
											(ScreenHeight / 4)
													- bt.getBirdHeight()));

									if (bird2y2[i] > bird2y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}

							if (bt.getBirdYCord() <= bird2y2[i]
									|| bt.getBirdYCord() <= bt.getBirdHeight()) {
								if (bt.getBirdop().equals("minus")) {

									bird2x1[i] = bird2x2[i];
									bird2y1[i] = Math.max(
											bt.getBirdHeight(), bird2y2[i]);

									if (bird2x1[i] > 0)
										bird2x2[i] = r.nextInt(bird2x1[i]
												+ bt.getBirdWidth())
												% bird2x1[i];
									else
										bird2x2[i] = r.nextInt(bird2x1[i]
												+ bt.getBirdWidth());
									bird2y2[i] = r.nextInt((ScreenHeight / 4))
											+ ScreenHeight / 4;

									if (bird2y2[i] > bird2y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");

								}
							}

							// Bird 2 speeds depend on the index within its own list: (size - i) *
							// 2 + 2 px per frame.
							if (bt.getBirdop().equals("plus")) {
								bt.setBirdYCord(bt.getBirdYCord()
										+ Math.abs(bird2y2[i] - bird2y1[i]) * 3
										/ (ScreenHeight / 2));
								bt.setBirdXCord(bt.getBirdXCord()
										- (((objBird2List.size() - i) * 2) + 2));
							}
							if (bt.getBirdop().equals("minus")) {
								bt.setBirdXCord(bt.getBirdXCord()
										- (((objBird2List.size() - i) * 2) + 2));
								bt.setBirdYCord(bt.getBirdYCord()
										- Math.abs(bird2y2[i] - bird2y1[i]) * 3
										/ (ScreenHeight / 2));
							}

						}

						// Crashed bird 2 is held on frame 2 rather than 1.
						if (bt.isBirdCrash()) {

							bt.setCnt2(2);
							float target;
							if (objstage.getBirdEndingPos() > 0) {
								target = ((ScreenHeight
										- (ScreenHeight / objstage
												.getBirdEndingPos())) - (bt
										.getBirdHeight()));
							} else {
								target = (ScreenHeight - bt.getBirdHeight());
							}// bird finaly down
							if (bt.getBirdYCord() <= target)
								bt.setBirdYCord(bt.getBirdYCord() + 10);

							// crashed bird drifts with the moving background
							if (objstage.getMovebg() > 0
									|| objstage.getMovedownbg() > 0) {
								bt.setBirdXCord(bt.getBirdXCord() - 1);
							}
						}
					}
				}
			}

			// reverse bird 2 deatils--///
			if (objstage.getRevbird2() > 0) {

				// Same flow as reverse bird 1 with bdecrement2, revcnt2 frames and the rev2
				// arrays.
				for (int i = 0; i < objrevBird2List.size(); i++) {
					Bird bt = objrevBird2List.get(i);
					if (bt.isBird()) {
						bmrevbird2 = BitmapFactory.decodeResource(
								getResources(),
								bt.getrevBird2(bt.getRevcnt2()));
						d.drawBitmap(bmrevbird2, bt.getBirdXCord(),
								bt.getBirdYCord(), null);
						if (bt.isBirdCrash() == false) {
							bt.setBirdCrash(objcommon.DecrementScore(bt
									.getBirdXCord(), bt.getBirdYCord(), bt
									.getBirdHeight(), bt.getBirdWidth(),
									objParachute.getParachuteXCord(),
									objParachute.getParachuteYCord(),
									Parachute.ParachuteHieght,
									Parachute.ParachuteWidth, bdecrement2));
							if (bt.isBirdCrash()) {
								bt.setScoredisplay(true);
							}
							if (bt.getBirdXCord() > ScreenWidth) {

								bt.setBirdXCord(0);
								rev2x1[i] = bt.getBirdWidth();
								rev2y1[i] = rev2y2[i];
								rev2x2[i] = r.nextInt(rev2x1[i]
										+ bt.getBirdWidth());
								rev2y2[i] = r.nextInt((ScreenHeight / 2) - bt
										.getBirdHeight());
							}
							if (bt.getBirdXCord() % 7 <= 4) {
								bt.setRevcnt2(bt.getRevcnt2() + 1);
								if (bt.getRevcnt2() >= bt.getAryrevbird2().length) {
									bt.setRevcnt2(0);
								}
							}

							if (bt.getBirdYCord() >= rev2y2[i]
									|| bt.getBirdYCord() >= (ScreenHeight / 2)) {
								if (bt.getBirdop().equals("plus")) {

									rev2x1[i] = rev2x2[i];
									rev2y1[i] = Math.min((ScreenHeight / 2),
											rev2y2[i]);
									if (rev2x1[i] > 0)
										rev2x2[i] = r.nextInt(rev2x1[i]
												+ bt.getBirdWidth())
												% rev2x1[i] + rev2x1[i];
									else
										rev2x2[i] = r.nextInt(rev2x1[i]
												+ bt.getBirdWidth())
												+ rev2x1[i];
									rev2y2[i] = r.nextInt(Math.max(
											15,
											(ScreenHeight / 4)
													- bt.getBirdHeight()));
									Log.d("rev", "1");
									Log.d("rev2x2 ", rev2x2[i] + ", rev2y2 "
											+ rev2y2[i]);
									if (rev2y2[i] > rev2y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}
							if (bt.getBirdYCord() <= rev2y2[i]
									|| bt.getBirdYCord() <= bt.getBirdHeight()) {
								if (bt.getBirdop().equals("minus")) {

									rev2x1[i] = rev2x2[i];
									rev2y1[i] = Math.max(bt.getBirdHeight(),
											rev2y2[i]);
									if (rev2x1[i] > 0)
										rev2x2[i] = r.nextInt(rev2x1[i]
												+ bt.getBirdWidth())
												% rev2x1[i] + rev2x1[i];
									else
										rev2x2[i] = r.nextInt(rev2x1[i]
												+ bt.getBirdWidth())
												+ rev2x1[i];
									rev2y2[i] = r.nextInt((ScreenHeight / 4))
											+ ScreenHeight / 4;
									Log.d("rev", "2");
									Log.d("rev2x2 ", rev2x2[i] + ", rev2y2 "
											+ rev2y2[i]);
									if (rev2y2[i] > rev2y1[i])
										bt.setBirdop("plus");
									else
										bt.setBirdop("minus");
								}
							}

							if (bt.getBirdop().equals("plus")) {
								bt.setBirdYCord(bt.getBirdYCord()
										+ Math.abs(rev2y2[i] - rev2y1[i]) * 3
										/ (ScreenHeight / 2));
								bt.setBirdXCord(bt.getBirdXCord() + 5);
							}
							if (bt.getBirdop().equals("minus")) {
								bt.setBirdXCord(bt.getBirdXCord() + 5);
								bt.setBirdYCord(bt.getBirdYCord()
										- Math.abs(rev2y2[i] - rev2y1[i]) * 3
										/ (ScreenHeight / 2));
							}

						}

						// Held on revcnt2 2 after a crash.
						if (bt.isBirdCrash()) {
							bt.setRevcnt2(2);
							float target;
							if (objstage.getBirdEndingPos() > 0) {
								target = ((ScreenHeight
										- (ScreenHeight / objstage
												.getBirdEndingPos())) - (bt
										.getBirdHeight()));
							} else {
								target = (ScreenHeight - bt.getBirdHeight());
							}
							// crashed reverse bird falls down
							if (bt.getBirdYCord() <= target)
								bt.setBirdYCord(bt.getBirdYCord() + 10);
							// crashed bird drifts with the moving background
							if (objstage.getMovebg() > 0
									|| objstage.getMovedownbg() > 0) {
								bt.setBirdXCord(bt.getBirdXCord() - 1);
							}
						}
					}
				}
			}

			// The hint is drawn on the first frame without touching, and showTapToFly is then
			// cleared. As no frame is requested while touching is false, that frame stays up until
			// the view is drawn again.
			if (!touching && showTapToFly) {
				showTapToFly = false;
				Paint p = new Paint();
				p.setTextSize(Common.fontsize + 10);

				p.setColor(Color.BLACK);
				p.setAlpha(200);
				// Text positions are fixed offsets from the screen centre and are not measured
				// from the text width.
				d.drawText("TAP TO FLY", ScreenWidth / 2 - 100, ScreenHeight / 2, p);

				p.setTextSize(Common.fontsize - 10);

				p.setColor(Color.BLUE);
				d.drawText("{collect clouds and land the balloon }",
						ScreenWidth / 3, ScreenHeight / 2 + 50, p);
			}

			// Everything below runs only mid-flight and ends with invalidate(), which is what
			// keeps the animation going frame after frame.
			if (touching) {

				if (op.equals("plus") && touching)
					objParachute.setParachuteYCord(objParachute.getParachuteYCord()
							- 3);
				if (op.equals("minus") && touching)
					objParachute.setParachuteYCord(objParachute.getParachuteYCord()
							+ 3);

				for (int i = 0; i < objcloudlist.size(); i++) {
					Cloud t = objcloudlist.get(i);
					// Each frame marks slot txtdispcount, draws a yellow circle of radius
					// txtdispcount * 6 and the cloud's score at its centre, then clears the slot
					// and advances the count. With 5 slots the radii are 0, 6, 12, 18 and 24, and
					// the popup stops after the fifth frame.
					if (t.isScoredisplay()) {
						t.setTxtdisplay(t.getTxtdispcount(), true);

						if (t.getTxtdisplay(t.getTxtdispcount())) {
							t.setCenterX(t.getCloudXCord() + Cloud.CloudWidth / 2);
							t.setCenteY(t.getCloudYCord() + Cloud.CloudHeight / 2);

							Paint p1 = new Paint();
							p1.setColor(Color.YELLOW);
							p1.setStyle(Paint.Style.FILL);
							p1.setAlpha(130);
							d.drawCircle(t.getCenterX(), t.getCenteY(),
									t.getTxtdispcount() * 6, p1);
							// These settings change paint only for the rest of this frame, since
							// onDraw creates a new Paint on each call.
							paint.setTextSize(Common.fontsize);
							paint.setColor(Color.BLACK);
							paint.setTextAlign(Paint.Align.CENTER);
							paint.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
							d.drawText("" + score, t.getCenterX(),
									t.getCenteY() + 10, paint);
							t.setTxtdisplay(t.getTxtdispcount(), false);
							t.setTxtdispcount(t.getTxtdispcount() + 1);

						}
						// Once the count passes the last slot, the popup is switched off and is
						// not restarted, because the cloud is already hidden.
						if (t.getTxtdispcount() > (t.getTxtdisplay().length - 1))
							t.setScoredisplay(false);

					}
				}
				// Bird popups are drawn by Common.dispScorebird for each list, with the same value
				// that group's collisions use.
				objcommon.dispScorebird(objBirdList, d, bdecrement1);
				objcommon.dispScorebird(objrevBirdList, d, bdecrement1);
				objcommon.dispScorebird(objBird2List, d, bdecrement2);
				objcommon.dispScorebird(objrevBird2List, d, bdecrement2);

				invalidate();
			}
		}

	}

	/**
	 * Treats every MotionEvent alike, whether down, move or up: it marks the flight as started and
	 * nudges the parachute sideways by Common.increment toward the touched half. A drag keeps
	 * shifting the parachute on each move event.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		X = event.getX();
		Y = event.getY();
		touching = true;
		// Drag branch: moves the parachute so the finger keeps its grab offset, then records a new
		// offset if the touch falls inside the parachute.
		if (dm_touched) {
			objParachute.setParachuteXCord((int) X - bm_offsetx);

			X = event.getX();
			Y = event.getY();

			if (X > objParachute.getParachuteXCord()
					&& X < objParachute.getParachuteXCord()
							+ Parachute.ParachuteWidth
					&& Y > objParachute.getParachuteYCord()
					&& Y < objParachute.getParachuteYCord()
							+ Parachute.ParachuteHieght) {
				bm_offsetx = (int) X - objParachute.getParachuteXCord();
				bm_offsety = (int) Y - objParachute.getParachuteYCord();
				dm_touched = true;
			}

		}
		touchStep = Common.increment;
		// Touches on the right half, including the exact midpoint, move the parachute right; the
		// int cast truncates the new x.
		if (ScreenWidth / 2 <= X) {

			Log.d("left", X + "");
			if (lastHalf == 2) {
				touchStep = Common.increment;
			}
			// lastHalf records which half was touched last: 1 for the right half, 2 for the left
			// half.
			lastHalf = 1;
			objParachute
					.setParachuteXCord((int) (objParachute.getParachuteXCord() + touchStep));

		}

		// The midpoint matches here as well, so a touch exactly at ScreenWidth / 2 moves the
		// parachute right and then left in the same event.
		if (ScreenWidth / 2 >= X) {
			Log.d("right", X + "");
			if (lastHalf == 1) {
				touchStep = Common.increment;
			}
			lastHalf = 2;
			objParachute
					.setParachuteXCord((int) (objParachute.getParachuteXCord() - touchStep));
		}
		// Only the first touch calls invalidate(); after that, onDraw keeps requesting frames
		// itself while touching is true.
		if (uptouching) {
			uptouching = false;
			this.invalidate();
		}
		// Returning true claims the gesture, so later move and up events keep arriving.
		return true;
	}

}
