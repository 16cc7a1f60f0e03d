/*
 * Holds one cloud's position, its visibility flag and the state for a fading score popup, kept in
 * the same slot-and-counter form that Bird uses. The popup advances through the txtdisplay slots
 * as txtdispcount moves forward.
 */
package gn.databaselayer;

/* Cloud Object 
	manage coordinates and score display
*/

public class Cloud {

	public Cloud() {

	}

	private float CloudXCord;
	private float CloudYCord;

	private boolean displaycloud = true; // check cloud is appeared or not
	/**
	 * Being static, a size set while handling one cloud is seen by every other cloud and by any
	 * code that reads Cloud.CloudWidth directly.
	 */
	public static int CloudHeight, CloudWidth; // Cloud Height & width
	private float CenterX = 0, CenteY = 0; // center coordinate of cloud
	// may cloud disappeared and score display at that time

	private boolean[] txtdisplay = new boolean[10]; // for scoreing text
													// display
	private boolean scoredisplay = false;
	/**
	 * Indexes txtdisplay, whose ten default slots bound the length of the popup.
	 */
	private int txtdispcount = 0;

	public float getCloudXCord() {
		return CloudXCord;
	}

	public void setCloudXCord(float cloudXCord) {
		CloudXCord = cloudXCord;
	}

	public float getCloudYCord() {
		return CloudYCord;
	}

	public void setCloudYCord(float cloudYCord) {
		CloudYCord = cloudYCord;
	}

	public boolean isDisplaycloud() {
		return displaycloud;
	}

	public void setDisplaycloud(boolean displaycloud) {
		this.displaycloud = displaycloud;
	}

	public boolean[] getTxtdisplay() {
		// Returns the live array, so changes made through it affect this cloud.
		return txtdisplay;
	}

	public void setTxtdisplay(boolean[] txtdisplay) {
		this.txtdisplay = txtdisplay;
	}

	public boolean getTxtdisplay(int pos) {
		// There is no range check, so a position outside the array's bounds throws.
		return txtdisplay[pos];
	}

	public void setTxtdisplay(int pos, boolean b) {

		this.txtdisplay[pos] = b;
	}

	public boolean isScoredisplay() {
		return scoredisplay;
	}

	public void setScoredisplay(boolean scoredisplay) {
		this.scoredisplay = scoredisplay;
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

}
