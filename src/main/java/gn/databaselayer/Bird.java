/*
 * Keeps one bird's position, size, collision flags and four cycles of drawable frame ids, two for
 * each direction. The frame counters are only stored here; callers advance them and pass them to
 * getBird and its siblings, which return 0 past the end of a cycle. The txtdisplay slots and
 * txtdispcount drive the penalty popup that Common.dispScorebird draws after a hit, and that same
 * step fills in CenterX and CenteY.
 */
package gn.databaselayer;

import gn.airman.R;

/* Bird Object 
 	manage coordinates and image array
*/

public class Bird {

	private float BirdXCord;
	private float BirdYCord;
	private String birdop = "plus";
	/**
	 * Four frames with b1_2 at both index 1 and index 3, so stepping from 0 to 3 plays frames 1,
	 * 2, 3, 2 and comes back to the middle frame before repeating.
	 */
	private int[] arybird = { R.drawable.b1, R.drawable.b1_2, R.drawable.b1_3,
			R.drawable.b1_2 };
	private int cnt = 0;

	private int[] aryrevbird = { R.drawable.revb1, R.drawable.revb1_2,
			R.drawable.revb1_3, R.drawable.revb1_2 };
	private int revcnt = 0;

	/**
	 * Eight frames that start at bird2_6 and wrap round to bird2_5; the reversed set keeps the
	 * same order.
	 */
	private int[] arybird2 = { R.drawable.bird2_6, R.drawable.bird2_7,
			R.drawable.bird2_8, R.drawable.bird2_1, R.drawable.bird2_2,
			R.drawable.bird2_3, R.drawable.bird2_4, R.drawable.bird2_5 };
	private int cnt2 = 0;

	private int[] aryrevbird2 = { R.drawable.revbird2_6, R.drawable.revbird2_7,
			R.drawable.revbird2_8, R.drawable.revbird2_1, R.drawable.revbird2_2,
			R.drawable.revbird2_3, R.drawable.revbird2_4, R.drawable.revbird2_5 };
	private int revcnt2 = 0;

	private boolean isBird = true; // check bird is appeared or not
	private boolean birdCrash = false;// check bird hit to parachute or not

	/**
	 * The array's length sets how many frames the penalty popup lasts, because dispScorebird stops
	 * once txtdispcount passes the last index.
	 */
	private boolean[] txtdisplay = new boolean[10];// for display of score on bird hit
	private boolean scoredisplay = false;
	private int txtdispcount = 0;

	private int BirdHeight;// Bird width and height
	private int BirdWidth;
	/**
	 * Zero until dispScorebird computes them from the bird's position and width.
	 */
	private float CenterX = 0, CenteY = 0; // center coordinate of bird

	// bird xy coordinate ,image array and manage bird collision

	public float getBirdXCord() {
		return BirdXCord;
	}

	public void setBirdXCord(float birdXCord) {
		BirdXCord = birdXCord;
	}

	public float getBirdYCord() {
		return BirdYCord;
	}

	public void setBirdYCord(float birdYCord) {
		BirdYCord = birdYCord;
	}

	public int[] getArybird() {
		return arybird;
	}

	public void setArybird(int[] arybird) {
		this.arybird = arybird;
	}

	public int getBird(int pos) {
		// An index at or past the end yields 0 instead of throwing; a negative index still throws.
		return pos < arybird.length ? arybird[pos] : 0;
	}

	public int getCnt() {
		return cnt;
	}

	public void setCnt(int cnt) {
		this.cnt = cnt;
	}

	public boolean isBird() {
		return isBird;
	}

	public void setBird(boolean isBird) {
		this.isBird = isBird;
	}

	public boolean isBirdCrash() {
		return birdCrash;
	}

	public void setBirdCrash(boolean birdCrash) {
		this.birdCrash = birdCrash;
	}

	public String getBirdop() {
		return birdop;
	}

	public void setBirdop(String birdop) {
		this.birdop = birdop;
	}

	public int getBirdHeight() {
		return BirdHeight;
	}

	public void setBirdHeight(int birdHeight) {
		BirdHeight = birdHeight;
	}

	public int getBirdWidth() {
		return BirdWidth;
	}

	public void setBirdWidth(int birdWidth) {
		BirdWidth = birdWidth;
	}

	public boolean[] getTxtdisplay() {
		// Returns the live array, so writes through it change this bird's popup state.
		return txtdisplay;
	}

	public void setTxtdisplay(boolean[] txtdisplay) {
		this.txtdisplay = txtdisplay;
	}

	public boolean isScoredisplay() {
		return scoredisplay;
	}

	public void setScoredisplay(boolean scoredisplay) {
		this.scoredisplay = scoredisplay;
	}

	public boolean getTxtdisplay(int pos) {
		// Unlike getBird this has no range check, so a position outside 0 to 9 on the default
		// array throws.
		return txtdisplay[pos];
	}

	public void setTxtdisplay(int pos, boolean b) {

		this.txtdisplay[pos] = b;
	}

	public int getTxtdispcount() {
		return txtdispcount;
	}

	public void setTxtdispcount(int txtdispcount) {
		this.txtdispcount = txtdispcount;
	}

	public float getCenterX() {
		return CenterX;
	}

	public void setCenterX(float centerX) {
		CenterX = centerX;
	}

	public float getCenteY() {
		return CenteY;
	}

	public void setCenteY(float centeY) {
		CenteY = centeY;
	}

	public int[] getAryrevbird() {
		return aryrevbird;
	}

	public void setAryrevbird(int[] aryrevbird) {
		this.aryrevbird = aryrevbird;
	}

	public int getrevBird(int pos) {
		return pos < aryrevbird.length ? aryrevbird[pos] : 0;
	}

	public int getRevcnt() {
		return revcnt;
	}

	public void setRevcnt(int revcnt) {
		this.revcnt = revcnt;
	}

	public int[] getArybird2() {
		return arybird2;
	}

	public void setArybird2(int[] arybird2) {
		this.arybird2 = arybird2;
	}

	public int getBird2(int pos) {
		return pos < arybird2.length ? arybird2[pos] : 0;
	}

	public int getCnt2() {
		return cnt2;
	}

	public void setCnt2(int cnt2) {
		this.cnt2 = cnt2;
	}

	public int[] getAryrevbird2() {
		return aryrevbird2;
	}

	public void setAryrevbird2(int[] aryrevbird2) {
		this.aryrevbird2 = aryrevbird2;
	}

	public int getrevBird2(int pos) {
		return pos < aryrevbird2.length ? aryrevbird2[pos] : 0;
	}

	public int getRevcnt2() {
		return revcnt2;
	}

	public void setRevcnt2(int revcnt2) {
		this.revcnt2 = revcnt2;
	}

}
