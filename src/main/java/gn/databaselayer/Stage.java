/*
 * Holds the settings for one game stage as plain fields, and maps a stage number to Android
 * drawable resource ids for its backgrounds and logo. Callers either pass every value to the full
 * constructor or start from the empty constructor and use setters. The four lookup methods each
 * write one background field and return whether the number was known. FixBackground and stagelogo
 * both write fixbg, so whichever of them runs last decides the value that getFixbg returns.
 */
package gn.databaselayer;

import gn.airman.R;

public class Stage {

	/**
	 * Read and written only through the accessors and constructor; nothing shown ties it to the
	 * number passed to the lookup methods, so callers must pass that number themselves.
	 */
	private int StageNo;
	private String StageName;
	/**
	 * Holds an R.drawable id once FixBackground or stagelogo has matched a number; otherwise it
	 * stays at 0 or the last value set.
	 */
	private int fixbg;
	/**
	 * Written by MovedownBackground, which has its own numbering from 1 to 3.
	 */
	private int movedownbg;
	/**
	 * Written by MoveBackground, which has its own numbering from 1 to 6.
	 */
	private int movebg;
	
	/**
	 * The bird, reverse-bird and cloud ints are set only by the constructor or their setters; no
	 * method here reads or derives them.
	 */
	private int bird1;
	private int revbird1; /*reverse of bird1*/
	
	private int bird2;
	private int revbird2; /*reverse of bird2*/
	
	private int cloud1;
	private int cloud2;
	private int cloud3;
	
	/**
	 * The three top scores, Score and freeze are stored as given, with no ordering or range kept
	 * between them.
	 */
	private int topscore1;
	private int topscore2;
	private int topscore3;
	
	/**
	 * Left false by the empty constructor until setIsunlock or the full constructor sets it.
	 */
	private boolean isunlock;
	private int Score;
	
	private int freeze;
	
	/**
	 * The parachute and bird positions are stored unchecked; no rule here ties the starting value
	 * to the ending value.
	 */
	private int ParachuteStartingPos;
	private int ParachuteEndingPos;
	private int BirdEndingPos;
	private int levelNo;
	
	/**
	 * Leaves every int at 0, isunlock false and StageName null until setters are called.
	 */
	public Stage() {
	super();
}
	
	/**
	 * The arguments follow the field order, with the level number last; because many adjacent
	 * arguments are ints, swapping two compiles without error and silently mixes up resources.
	 */
	public Stage(int stageNo, String stageName, int fixbg, int movedownbg,
			int movebg, int bird1, int revbird1, int bird2, int revbird2,
			int cloud1, int cloud2, int cloud3, int topscore1, int topscore2,
			int topscore3, boolean isunlock, int score, int freeze,
			int parachuteStartingPos, int parachuteEndingPos,
			int birdEndingPos, int levelno) {
		super();
		StageNo = stageNo;
		StageName = stageName;
		this.fixbg = fixbg;
		this.movedownbg = movedownbg;
		this.movebg = movebg;
		this.bird1 = bird1;
		this.revbird1 = revbird1;
		this.bird2 = bird2;
		this.revbird2 = revbird2;
		this.cloud1 = cloud1;
		this.cloud2 = cloud2;
		this.cloud3 = cloud3;
		this.topscore1 = topscore1;
		this.topscore2 = topscore2;
		this.topscore3 = topscore3;
		this.isunlock = isunlock;
		Score = score;
		this.freeze = freeze;
		ParachuteStartingPos = parachuteStartingPos;
		ParachuteEndingPos = parachuteEndingPos;
		BirdEndingPos = birdEndingPos;
		levelNo=levelno;
		
	}
	
	
	public int getStageNo() {
		return StageNo;
	}
	public void setStageNo(int stageNo) {
		StageNo = stageNo;
	}
	
	public int getFixbg() {
		return fixbg;
	}
	public void setFixbg(int fixbg) {
		this.fixbg = fixbg;
	}
	public int getMovebg() {
		return movebg;
	}
	public void setMovebg(int movebg) {
		this.movebg = movebg;
	}
	public int getBird1() {
		return bird1;
	}
	public void setBird1(int bird1) {
		this.bird1 = bird1;
	}
	public int getRevbird1() {
		return revbird1;
	}
	public void setRevbird1(int revbird1) {
		this.revbird1 = revbird1;
	}
	public int getBird2() {
		return bird2;
	}
	public void setBird2(int bird2) {
		this.bird2 = bird2;
	}
	public int getRevbird2() {
		return revbird2;
	}
	public void setRevbird2(int revbird2) {
		this.revbird2 = revbird2;
	}
	public int getCloud1() {
		return cloud1;
	}
	public void setCloud1(int cloud1) {
		this.cloud1 = cloud1;
	}
	public int getCloud2() {
		return cloud2;
	}
	public void setCloud2(int cloud2) {
		this.cloud2 = cloud2;
	}
	public int getCloud3() {
		return cloud3;
	}
	public void setCloud3(int cloud3) {
		this.cloud3 = cloud3;
	}
	
	/**
	 * Accessor for isunlock, named by the usual is-prefix rule applied to a field that already
	 * starts with "is".
	 */
	public boolean isIsunlock() {
		return isunlock;
	}
	public void setIsunlock(boolean isunlock) {
		this.isunlock = isunlock;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	public int getTopscore1() {
		return topscore1;
	}
	public void setTopscore1(int topscore1) {
		this.topscore1 = topscore1;
	}
	public int getTopscore2() {
		return topscore2;
	}
	public void setTopscore2(int topscore2) {
		this.topscore2 = topscore2;
	}
	public int getTopscore3() {
		return topscore3;
	}
	public void setTopscore3(int topscore3) {
		this.topscore3 = topscore3;
	}
	public int getFreeze() {
		return freeze;
	}
	public void setFreeze(int freeze) {
		this.freeze = freeze;
	}
	public int getParachuteStartingPos() {
		return ParachuteStartingPos;
	}
	public void setParachuteStartingPos(int parachuteStartingPos) {
		ParachuteStartingPos = parachuteStartingPos;
	}
	public int getParachuteEndingPos() {
		return ParachuteEndingPos;
	}
	public void setParachuteEndingPos(int parachuteEndingPos) {
		ParachuteEndingPos = parachuteEndingPos;
	}
	public int getBirdEndingPos() {
		return BirdEndingPos;
	}
	public void setBirdEndingPos(int birdEndingPos) {
		BirdEndingPos = birdEndingPos;
	}

	/*sets the fixed background for the given number; returns false if there is none*/
	public boolean FixBackground(int stageno){
		
		// Stays false when no case matches, so the caller can tell an unknown number from a set
		// one.
		boolean isexist=false;
		// Numbers 1 to 19 run through the l1, l2 and l3 resource groups in turn; for example 10
		// gives l2_stage1 and 19 gives l3_stage3, while 20 or 0 returns false.
		switch (stageno) {
		case 1:
			setFixbg(R.drawable.l1_stage1);
			isexist=true;
			break;
		case 2:
			setFixbg(R.drawable.l1_stage2);
			isexist=true;
			break;
		case 3:
			setFixbg(R.drawable.l1_stage3);
			isexist=true;
			break;
		case 4:
			setFixbg(R.drawable.l1_stage4);
			isexist=true;
			break;
		case 5:
			setFixbg(R.drawable.l1_stage5);
			isexist=true;
			break;
		case 6:
			setFixbg(R.drawable.l1_stage6);
			isexist=true;
			break;
		case 7:
			setFixbg(R.drawable.l1_stage7);
			isexist=true;
			break;
		case 8:
			setFixbg(R.drawable.l1_stage8);
			isexist=true;
			break;
		case 9:
			setFixbg(R.drawable.l1_stage9);
			isexist=true;
			break;		
		case 10:
			setFixbg(R.drawable.l2_stage1);
			isexist=true;
			break;
		case 11:
			setFixbg(R.drawable.l2_stage2);
			isexist=true;
			break;
		case 12:
			setFixbg(R.drawable.l2_stage3);
			isexist=true;
			break;
		case 13:
			setFixbg(R.drawable.l2_stage4);
			isexist=true;
			break;
		case 14:
			setFixbg(R.drawable.l2_stage5);
			isexist=true;
			break;
		case 15:
			setFixbg(R.drawable.l2_stage6);
			isexist=true;
			break;
		// Number 16 maps to l2_stage8, not l2_stage7, since l2_stage7 and l2_stage9 are served
		// through MoveBackground instead.
		case 16:
			setFixbg(R.drawable.l2_stage8);
			isexist=true;
			break;
		case 17:
			setFixbg(R.drawable.l3_stage1);
			isexist=true;
			break;
		case 18:
			setFixbg(R.drawable.l3_stage2);
			isexist=true;
			break;
		case 19:
			setFixbg(R.drawable.l3_stage3);
			isexist=true;
			break;
		
		// An unknown number leaves fixbg as it was rather than clearing it, so an earlier value
		// survives.
		default:
			
			break;
		}
		return isexist;
		
	}
	
	/*sets the moving background for the given number; returns false if there is none*/
	public boolean MoveBackground(int stageno){
		
		// Same pattern as FixBackground but on movebg; for example 1 gives l2_stage7 and 3 gives
		// l3_stage4.
		boolean isexist=false;
		switch (stageno) {
		case 1:
			setMovebg(R.drawable.l2_stage7);
			isexist=true;
			break;
		case 2:
			setMovebg(R.drawable.l2_stage9);
			isexist=true;
			break;
		case 3:
			setMovebg(R.drawable.l3_stage4);
			isexist=true;
			break;
		case 4:
			setMovebg(R.drawable.l3_stage5);
			isexist=true;
			break;
		case 5:
			setMovebg(R.drawable.l3_stage6);
			isexist=true;
			break;
		case 6:
			setMovebg(R.drawable.l3_stage7);
			isexist=true;
			break;
		
		// Numbers outside 1 to 6 return false and keep the previous movebg.
		default:
			
			break;
		}
		return isexist;
		
	}
	
	/*sets the move-down background for the given number; returns false if there is none*/
	public boolean MovedownBackground(int stageno){
		
		// Only three numbers are known here: 1 gives l1_stage9down, 2 gives l2_stage5down and 3
		// gives l2_stage6down.
		boolean isexist=false;
		
		switch (stageno) {
		case 1:
			setMovedownbg(R.drawable.l1_stage9down);
			isexist=true;
			break;
			
		case 2:
			setMovedownbg(R.drawable.l2_stage5down);
			isexist=true;
			break;
			
		case 3:
			setMovedownbg(R.drawable.l2_stage6down);
			isexist=true;
			break;
		default:
			
			break;
		}
		return isexist;
		
	}
	
	/*stores the stage logo in fixbg; returns false if there is none*/
	public boolean stagelogo(int stageno){
		// Numbers 1 to 25 map straight to bg1 through bg25, so calling this after FixBackground
		// replaces the stage background in fixbg with the logo.
		boolean isexist=false;
		switch (stageno) {
		case 1:
			this.setFixbg(R.drawable.bg1);
			isexist=true;
			break;
		case 2:
			this.setFixbg(R.drawable.bg2);
			isexist=true;
			break;
		case 3:
			this.setFixbg(R.drawable.bg3);
			isexist=true;
			break;
		case 4:
			this.setFixbg(R.drawable.bg4);
			isexist=true;
			break;
		case 5:
			this.setFixbg(R.drawable.bg5);
			isexist=true;
			break;
		case 6:
			this.setFixbg(R.drawable.bg6);
			isexist=true;
			break;
		case 7:
			this.setFixbg(R.drawable.bg7);
			isexist=true;
			break;
		case 8:
			this.setFixbg(R.drawable.bg8);
			isexist=true;
			break;
		case 9:
			this.setFixbg(R.drawable.bg9);
			isexist=true;
			break;
		case 10:
			this.setFixbg(R.drawable.bg10);
			isexist=true;
			break;
		case 11:
			this.setFixbg(R.drawable.bg11);
			isexist=true;
			break;
		case 12:
			this.setFixbg(R.drawable.bg12);
			isexist=true;
			break;
		case 13:
			this.setFixbg(R.drawable.bg13);
			isexist=true;
			break;
		case 14:
			this.setFixbg(R.drawable.bg14);
			isexist=true;
			break;
		case 15:
			this.setFixbg(R.drawable.bg15);
			isexist=true;
			break;
		case 16:
			this.setFixbg(R.drawable.bg16);
			isexist=true;
			break;
		case 17:
			this.setFixbg(R.drawable.bg17);
			isexist=true;
			break;
		case 18:
			this.setFixbg(R.drawable.bg18);
			isexist=true;
			break;
		case 19:
			this.setFixbg(R.drawable.bg19);
			isexist=true;
			break;
		case 20:
			this.setFixbg(R.drawable.bg20);
			isexist=true;
			break;
		case 21:
			this.setFixbg(R.drawable.bg21);
			isexist=true;
			break;
		case 22:
			this.setFixbg(R.drawable.bg22);
			isexist=true;
			break;
		case 23:
			this.setFixbg(R.drawable.bg23);
			isexist=true;
			break;
		case 24:
			this.setFixbg(R.drawable.bg24);
			isexist=true;
			break;
		case 25:
			this.setFixbg(R.drawable.bg25);
			isexist=true;
			break;

		// As in the other lookups, fixbg is not reset on an unknown number such as 26.
		default:
			isexist=false;
			break;
		}
		return isexist;
		
	}

	public String getStageName() {
		return StageName;
	}

	public void setStageName(String stageName) {
		StageName = stageName;
	}

	public int getMovedownbg() {
		return movedownbg;
	}

	public void setMovedownbg(int movedownbg) {
		this.movedownbg = movedownbg;
	}

	/**
	 * The level number comes only from the full constructor or setLevelNo; the lookups never
	 * derive it from a stage number.
	 */
	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int levelNo) {
		this.levelNo = levelNo;
	}
	
}
