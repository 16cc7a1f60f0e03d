/*
 * Holds the game's shared score, speed and font size, and checks for collisions between the
 * parachute and clouds or birds. The constructor picks the base speed from the stored balloons,
 * and scaleToScreen then turns it into a per-screen speed and font size. Score and DecrementScore
 * change the static total and hit counters and play a sound on each hit. dispScorebird later draws
 * the fading penalty over birds flagged for display, while isInternetAvailable and RegisterToken
 * stand apart as static helpers.
 */
package gn.businesslayer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import gn.airman.R;
import gn.databaselayer.Ballon;
import gn.databaselayer.Bird;

import java.util.List;

/*	Common Use Function
 		open database connection and fetch the database data for single obj use and fetch perticular speed of selected ballon 
*/
public class Common {

	Context ctx;
	/**
	 * Replaced by a new player on every hit; each of those releases itself when its sound ends, so
	 * none is kept for reuse.
	 */
	MediaPlayer player;
	// speed parameter for cloud & bird object
	public static int Score;
	/**
	 * Set only by scaleToScreen and read by dispScorebird, so text drawn before scaling has size
	 * 0.
	 */
	static int fontsize;
	/**
	 * Holds the balloon speed after construction and the scaled speed after scaleToScreen.
	 */
	static float increment = 0;
	public static int ccloud = 0, cbird = 0;
	// database handler obj for accessing database
	AirManDatabaseHandler objdb;
	List<Ballon> objballonList;
	static int limit;

	/**
	 * Sets the shared base speed to the speed of the balloon whose pid equals the current
	 * parachute. It is 0 if none matches and the last match if several do. Construct before
	 * calling scaleToScreen.
	 */
	public Common(Context ctx) {
		// activity context
		this.ctx = ctx;
		// open media player one time for global use
		player = new MediaPlayer();
		objdb = new AirManDatabaseHandler(ctx);
		// Reset because the field is static: without it, a new instance with no matching balloon
		// would keep the previous, already scaled speed.
		increment = 0;
		objballonList = objdb.getAllBallon();
		for (int i = 0; i < objballonList.size(); i++) {
			Ballon objballon = objballonList.get(i);
			// The current parachute is read from the database on every pass, and each match
			// overwrites increment.
			if (objballon.getPid() == objdb.getCurrentparachute()) {

				increment = objballon.getSpeed();
			}
		}
	}

	// check internet is availabel or now
	public static boolean isInternetAvailable(Context con) {
		// Stays false when the lookup throws, so any failure reads as offline.
		boolean result = false;
		try {
			ConnectivityManager conecMgr = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo netInfo = conecMgr.getActiveNetworkInfo();

			if (netInfo != null && netInfo.isAvailable()
					&& netInfo.isConnected()) {
				result = true;

			} else {
				result = false;
			}
		} catch (Exception e) {
			System.out.println("CheckConnectivity Exception: " + e.getMessage());
			Log.v("connectivity", e.toString());
		}
		return result;
	}

	// get screen heigth and Width and decide increment (speed) and font size on
	// heigth and width
	public static void scaleToScreen(int w, int h) {
		Log.d("w", w + ", H" + h);
		// Font size grows linearly from 32 at width 1000: width 720 gives round(23.04) = 23.
		fontsize = Math.round(32 * (w / 1000f));
		Log.d("increment", increment + "");
		// Widths up to 1024 add 20 to the balloon speed before scaling, and wider screens add 30.
		// With speed 5, width 720 gives (5+20)*0.72 = 18 and width 1080 gives (5+30)*1.08 = 37.8.
		// Each call scales the current value again.
		if (w <= 1024) {
			increment = (increment + 20) * (w / 1000f);
		} else {
			increment = (increment + 30) * (w / 1000f);
		}
		Log.d("increment1", increment + "");

	}

	/* score function */
	// score show on hit on cloud
	public boolean Score(int scorecloud, float cloudx, float cloudy,
			float ch, float cw, float px,
			float py, float ph, float pw) {
		// decide cloud & parachute pixel

		boolean ismiss = false;
		// The inset moves only the left and top edges, because right = x + width once the inset is
		// added back. Example: cloudx 100 with cw 80 gives left 105 and right 180.
		int cborder = 5;
		int pborder = 10;

		float cloudleft = cloudx + cborder;
		float cloudright = cloudleft + (cw - cborder);
		float cloudtop = cloudy + cborder;
		float cloudbottom = cloudtop + (ch - cborder);

		float parachuteleft = px + pborder;
		float parachuteright = parachuteleft + (pw - pborder);
		float parachutetop = py + pborder;
		float parachutebottom = parachutetop + (ph - pborder);

		// A hit needs one corner of the cloud box to lie inside the parachute box. The four
		// branches test top-left, top-right, bottom-left and bottom-right in turn, and only the
		// first match scores, so one call adds scorecloud at most once. Only the cloud's corners
		// are tested, not the parachute's.
		if (cloudleft >= parachuteleft && cloudleft <= parachuteright
				&& cloudtop >= parachutetop && cloudtop <= parachutebottom) {
			Log.d("dev1...", "" + Score);
			Score = Score + scorecloud;
			player = MediaPlayer.create(ctx, R.raw.cloud);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
			ccloud++;
		} else if (cloudright >= parachuteleft && cloudright <= parachuteright
				&& cloudtop >= parachutetop && cloudtop <= parachutebottom) {
			Log.d("dev2...", "" + Score);

			Score = Score + scorecloud;
			player = MediaPlayer.create(ctx, R.raw.cloud);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
			ccloud++;
		} else if (cloudleft >= parachuteleft && cloudleft <= parachuteright
				&& cloudbottom >= parachutetop
				&& cloudbottom <= parachutebottom) {
			Log.d("dev3...", "" + Score);
			Score = Score + scorecloud;
			player = MediaPlayer.create(ctx, R.raw.cloud);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
			ccloud++;
		} else if (cloudright >= parachuteleft && cloudright <= parachuteright
				&& cloudbottom >= parachutetop
				&& cloudbottom <= parachutebottom) {
			Log.d("dev4...", "" + Score);
			Score = Score + scorecloud;
			player = MediaPlayer.create(ctx, R.raw.cloud);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();
			ccloud++;
		} else {
			// True here means a miss, the opposite sense of DecrementScore's result.
			ismiss = true;

		}

		return ismiss;

	}

	// score decrement function on hit of bird on parachute
	public boolean DecrementScore(float bx,
			float by, float bh, float bw, float px, float py, float ph,
			float pw, int borddscore) {
		// decide cloud & parachute pixel

		boolean ishit = true;
		int cborder = 5;
		int pborder = 10;

		float birdleft = bx + cborder;
		float birdright = birdleft + (bw - cborder);
		float birdtop = by + cborder;
		float birdbottom = birdtop + (bh - cborder);

		float parachuteleft = px + pborder;
		float parachuteright = parachuteleft + (pw - pborder);
		float parachutetop = py + pborder;
		float parachutebottom = parachutetop + (ph - pborder);
		// Same corner test as Score, applied to the bird box; the first corner that matches
		// subtracts borddscore once and counts one bird hit.
		if (birdleft >= parachuteleft && birdleft <= parachuteright
				&& birdtop >= parachutetop && birdtop <= parachutebottom) {
			Log.d("dev1...", "" + Score);

			Score = Score - borddscore;
			cbird++;
			player = MediaPlayer.create(ctx, R.raw.godown);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();

		} else if (birdright >= parachuteleft && birdright <= parachuteright
				&& birdtop >= parachutetop && birdtop <= parachutebottom) {
			Log.d("dev2...", "" + Score);

			Score = Score - borddscore;
			cbird++;
			player = MediaPlayer.create(ctx, R.raw.godown);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();

		} else if (birdleft >= parachuteleft && birdleft <= parachuteright
				&& birdbottom >= parachutetop && birdbottom <= parachutebottom) {
			Log.d("dev3...", "" + Score);

			Score = Score - borddscore;
			cbird++;
			player = MediaPlayer.create(ctx, R.raw.godown);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();

		} else if (birdright >= parachuteleft && birdright <= parachuteright
				&& birdbottom >= parachutetop && birdbottom <= parachutebottom) {
			Log.d("dev4...", "" + Score);
			Score = Score - borddscore;
			cbird++;
			player = MediaPlayer.create(ctx, R.raw.godown);
			player.setOnCompletionListener(MediaPlayer::release);
			player.start();

		} else {
			ishit = false;

		}
		return ishit;

	}

	// draw the decremented score over birds that hit the parachute
	public void dispScorebird(List<Bird> objbirdlist, Canvas c, int dispscore) {
		// Each flagged bird gets one animation frame per call, so the popup lasts as many calls as
		// its txtdisplay array has slots, 10 by default.
		for (int i = 0; i < objbirdlist.size(); i++) {
			Bird objb = objbirdlist.get(i);
			if (objb.isScoredisplay()) {
				// The slot is set true and then tested at once, so the drawing block runs on every
				// call while the flag is on.
				objb.setTxtdisplay(objb.getTxtdispcount(), true);
				if (objb.getTxtdisplay(objb.getTxtdispcount())) {
					objb.setCenterX(objb.getBirdXCord() + objb.getBirdWidth()
							/ 2);
					objb.setCenteY(objb.getBirdYCord() + objb.getBirdWidth()
							/ 2);
					Paint paint = new Paint();
					paint.setStyle(Paint.Style.FILL);
					paint.setColor(Color.YELLOW);
					paint.setAlpha(130);
					// The radius shrinks by 6 per frame: frame 0 draws 60, frame 9 draws 6.
					c.drawCircle(objb.getCenterX(), objb.getCenteY(), 60
							- (objb.getTxtdispcount() * 6), paint);

					// text properties
					Paint p = new Paint();
					p.setTextSize(fontsize);
					p.setColor(Color.RED);
					p.setTextAlign(Paint.Align.CENTER);
					p.setTypeface(Typeface.create("Helvetica", Typeface.BOLD));
					c.drawText("-" + dispscore, objb.getCenterX(),
							objb.getCenteY() + 10, p);
					objb.setTxtdisplay(objb.getTxtdispcount(), false);
					objb.setTxtdispcount(objb.getTxtdispcount() + 1);
				}
				// After the last slot has been drawn the flag is cleared, which ends drawing for
				// this bird.
				if (objb.getTxtdispcount() > objb.getTxtdisplay().length - 1) {
					objb.setScoredisplay(false);
				}
			}

		}
	}

	/**
	 * Posts the token and device id as parameters. Returns true only if the response text contains
	 * "true", and false on any other reply or on an exception.
	 */
	public static boolean RegisterToken(String registrationId, String DeviceId) {
		try {
			RestClient c = new RestClient(
				"http://games.example/airman.asmx/SaveAndroidToken");
			c.AddParam("tokenKey", registrationId);
			c.AddParam("deviceId", DeviceId);
			c.Execute(RestClient.RequestMethod.POST);
			if (c.getResponse().contains("true"))
				return true;

		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;

	}
}
