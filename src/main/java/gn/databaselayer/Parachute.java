package gn.databaselayer;

import gn.airman.R;

/* Parachute Object 
 	manage coordinates and selected parachute image*/

public class Parachute {

	private int currentparachute;
	private int ParachuteXCord;
	private int ParachuteYCord;
	/**
	 * parachute heigh and width
	 * 
	 */
	public static int ParachuteHieght, ParachuteWidth;

	public int getParachuteXCord() {
		return ParachuteXCord;
	}

	public void setParachuteXCord(int parachuteXCord) {
		ParachuteXCord = parachuteXCord;
	}

	public int getParachuteYCord() {
		return ParachuteYCord;
	}

	public void setParachuteYCord(int parachuteYCord) {
		ParachuteYCord = parachuteYCord;
	}

	public int getCurrentparachute() {
		return currentparachute;
	}

	public void setCurrentparachute(int currentparachute) {
		this.currentparachute = currentparachute;
	}

	/** select the parachute image for the given balloon id; false if the id is unknown **/
	public boolean currentballon(int id) {
		// Only ids 1 to 3 are mapped. Any other id returns false and leaves the current parachute
		// image unchanged.
		boolean ret = true;
		switch (id) {
		case 1:
			setCurrentparachute(R.drawable.parachute2);
			break;
		case 2:			
			setCurrentparachute(R.drawable.parachute4);
			break;
		case 3:
			setCurrentparachute(R.drawable.parachute3);
			break;
		default:
			ret = false;
		}
		return ret;

	}
}
