package gn.databaselayer;

/* Score Object data struct for storing user Scoring*/

public class Score {

	private int StageNo;
	private int Score;

	public int getStageNo() {
		return StageNo;
	}

	public void setStageNo(int stageNo) {
		StageNo = stageNo;
	}

	public int getScore() {
		return Score;
	}

	/**
	 * Stored as given; negative scores are accepted.
	 */
	public void setScore(int i) {
		Score = i;
	}

	
}
