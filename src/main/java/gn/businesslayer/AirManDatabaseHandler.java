/*
 * Wraps the app's SQLite database through Android's SQLiteOpenHelper, holding three tables: a
 * settings row (volume, total score, current parachute), a stage table keyed by stage number and a
 * parachute table keyed by row id. The first time the database file is opened, onCreate builds all
 * three tables and seeds the settings row, twenty-five stages and three parachutes through the
 * private add helpers, which write with the handle they are given. Apart from isStageExists, which
 * takes a handle, the public methods open their own handle and run one statement. Readers copy
 * cursor columns by position into Stage and Ballon objects, so the column order of the CREATE
 * statements, the projections and the index reads must stay in step.
 */
package gn.businesslayer;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import gn.databaselayer.Ballon;
import gn.databaselayer.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * Creating an instance does not touch the file; onCreate or onUpgrade run on the first
 * getReadableDatabase or getWritableDatabase call made by one of the methods below.
 */
public class AirManDatabaseHandler extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade on devices that already hold an
     * older database, while onCreate runs only when no file of this name exists yet; seed rows
     * added to onCreate therefore never reach existing installs unless onUpgrade also writes them.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "airMan";
    /**
     * The setting table has no key column and holds one row: its update methods carry no where
     * clause and its getters read only the first row.
     */
    private static final String TABLE_STAGE = "stage";
    private static final String TABLE_SETTING = "setting";
    private static final String TABLE_PARACHUTE = "parachute";

    /**
     * Stage column names, listed in the same order as the CREATE statement; getAllStage and
     * getAllStageByLevel depend on that order because they read SELECT * columns by index 0 to 21.
     */
    private static final String KEY_stageID = "stageid";
    private static final String KEY_fixbg = "fixbg";
    private static final String KEY_movedownbg = "movedownbg";
    private static final String KEY_movebg = "movebg";
    private static final String KEY_bird1 = "bird1";
    private static final String KEY_revbird1 = "revbird1";
    private static final String KEY_bird2 = "bird2";
    private static final String KEY_revbird2 = "revbird2";
    private static final String KEY_cloud1 = "cloud1";
    private static final String KEY_cloud2 = "cloud2";
    private static final String KEY_cloud3 = "cloud3";
    private static final String KEY_topscore1 = "topscore1";
    private static final String KEY_topscore2 = "topscore2";
    private static final String KEY_topscore3 = "topscore3";
    private static final String KEY_isunlock = "isunlock";
    private static final String KEY_Score = "Score";
    private static final String KEY_isfreeze = "isfreeze";
    private static final String KEY_ParachuteStartingPos = "ParachuteStartingPos";
    private static final String KEY_ParachuteEndingPos = "ParachuteEndingPos";
    private static final String KEY_BirdEndingPos = "BirdEndingPos";
    private static final String KEY_stageName = "stagename";
    private static final String KEY_levelID = "levelid";

    /**
     * Columns of the one-row setting table.
     */
    private static final String KEY_isvolume = "isvolume";
    private static final String KEY_TotalScore = "TotalScore";
    private static final String KEY_CurrentParachute = "CurrentParachute";

    /**
     * Parachute columns. ParachuteID is a stored value separate from the row id in KEY_ID, and
     * every parachute update and delete below selects rows by KEY_ID, not by ParachuteID.
     */
    private static final String KEY_ParachuteName = "ParachuteName";
    private static final String KEY_ParachuteID = "ParachuteID";
    private static final String KEY_ParachutePrice = "ParachutePrice";
    private static final String KEY_ParachuteSpeed = "ParachuteSpeed";
    private static final String KEY_isParachuteUnlock = "isParachuteUnlock";
    /**
     * Declared INTEGER PRIMARY KEY and never given a value by addBallon, so SQLite fills it as the
     * rowid; on a fresh table the three seeded parachutes receive 1, 2 and 3 in insert order.
     */
    private static final String KEY_ID = "id";


    /**
     * A null cursor factory selects the default cursors; the version passed here is what the
     * helper compares with the stored version to choose between onCreate and onUpgrade.
     */
    public AirManDatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * SQLiteOpenHelper runs this inside its own transaction on the handle it passes in, so every
     * seed write goes through db rather than a new getWritableDatabase call, which the helper
     * rejects while it is still opening the database.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // No column here has a default or key; the single row gets its starting values from the
        // addSetting call after the tables exist.
        String CREATE_Setting_TABLE = "CREATE TABLE " + TABLE_SETTING + "("
                + KEY_isvolume + " INTEGER ," + KEY_TotalScore + " INTEGER,"
                + KEY_CurrentParachute + " INTEGER" + ")";
        // stageid is the INTEGER PRIMARY KEY, so a stage number can appear only once; addStage
        // checks for an existing row first and in that case only rewrites the score. stagename is
        // the only text column.
        String CREATE_Stage_TABLE = "CREATE TABLE " + TABLE_STAGE + "("
                + KEY_stageID + " INTEGER PRIMARY KEY," + KEY_fixbg
                + " INTEGER," + KEY_movedownbg + " INTEGER," + KEY_movebg
                + " INTEGER," + KEY_bird1 + " INTEGER," + KEY_revbird1
                + " INTEGER," + KEY_bird2 + " INTEGER," + KEY_revbird2
                + " INTEGER," + KEY_cloud1 + " INTEGER," + KEY_cloud2
                + " INTEGER," + KEY_cloud3 + " INTEGER," + KEY_topscore1
                + " INTEGER," + KEY_topscore2 + " INTEGER," + KEY_topscore3
                + " INTEGER," + KEY_isunlock + " INTEGER," + KEY_Score
                + " INTEGER," + KEY_isfreeze + " INTEGER,"
                + KEY_ParachuteStartingPos + " INTEGER,"
                + KEY_ParachuteEndingPos + " INTEGER," + KEY_BirdEndingPos
                + " INTEGER," + KEY_stageName + " Text," + KEY_levelID
                + " INTEGER)";

        // KEY_ID is the primary key, while ParachuteID is an ordinary integer with no uniqueness
        // rule, so two rows may hold the same pid.
        String CREATE_Parachute_TABLE = "CREATE TABLE " + TABLE_PARACHUTE
                + "(" + KEY_ID + " INTEGER PRIMARY KEY," + KEY_ParachuteName
                + " Text," + KEY_ParachuteID + " INTEGER,"
                + KEY_ParachutePrice + " INTEGER," + KEY_ParachuteSpeed
                + " INTEGER," + KEY_isParachuteUnlock + " INTEGER)";

        // The tables must exist before the add helpers below insert rows; the three creates do not
        // depend on each other and could run in any order.
        db.execSQL(CREATE_Setting_TABLE);
        db.execSQL(CREATE_Stage_TABLE);
        db.execSQL(CREATE_Parachute_TABLE);

        // adding default value in setting table
        // 1 means volume on
        addSetting(db, 1, 0, 1);

        // adding default value in stage table
        Stage objstage1 = new Stage(1,// stageno
                "Gress Hill",// stagename
                1,// fixbg
                0,// movedown
                0,// movebg
                0,// bird1
                0,// revbird1
                0,// bird2
                0,// revbird2
                8,// cloud1
                0,// cloud2
                0,// cloud3
                200,// topscore1
                300,// topscore2
                400,// topscore3
                true,// isunlock
                0,// score
                0,// isfreeze
                16, 1, 0, 1);

        // Stage 1 is the only stage seeded with isunlock true; stages 2 to 25 all start locked,
        // and updateisUnlock is the method in this class that changes the flag later.
        addStage(db, objstage1);

        Stage objstage2 = new Stage(2,// stageno
                "Sunrise",// stagename
                2, // fixbg
                0, // movedown
                0, // movebg
                1, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                8,// cloud1
                0,// cloud2
                0,// cloud3
                300,// topscore1
                375,// topscore2
                400,// topscore3
                false,// isunlock
                0,// score
                0,// isfreeze
                12, 21, 0, 1);

        // The three topscore values rise within each stage, for example 300, 375 and 400 here;
        // they are stored as given, and nothing in this class compares a score against them.
        addStage(db, objstage2);

        Stage objstage3 = new Stage(3,// stageno
                "Seaview",// stagename
                3, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                10,// cloud1
                0,// cloud2
                0,// cloud3
                400,// topscore1
                475,// topscore2
                500,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                24, 5, 0, 1);

        addStage(db, objstage3);

        Stage objstage4 = new Stage(4,// stageno
                "Cloudy",// stagename
                4, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                10,// cloud1
                0,// cloud2
                0,// cloud3
                450,// topscore1
                475,// topscore2
                500,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                28, 1, 24, 1);

        addStage(db, objstage4);

        Stage objstage5 = new Stage(5,// stageno
                "Home Way",// stagename
                5, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                12,// cloud1
                0,// cloud2
                0,// cloud3
                500,// topscore1
                575,// topscore2
                600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 5, 0, 1);

        addStage(db, objstage5);

        Stage objstage6 = new Stage(6,// stageno
                "In The Sky",// stagename
                6, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                12,// cloud1
                0,// cloud2
                0,// cloud3
                550,// topscore1
                575,// topscore2
                600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                11, 21, 0, 1);
        // Each Stage object is built and inserted before the next, so the seeded stageid values
        // arrive in ascending order from 1 to 25.
        addStage(db, objstage6);

        Stage objstage7 = new Stage(7,// stageno
                "Colorful Street",// stagename
                7, // fixbg
                0, // movedown
                0, // movebg
                3, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                14,// cloud1
                0,// cloud2
                0,// cloud3
                600,// topscore1
                675,// topscore2
                700,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                20, 1, 20, 1);

        addStage(db, objstage7);

        Stage objstage8 = new Stage(8,// stageno
                "Xmas Bonus",// stagename
                8, // fixbg
                0, // movedown
                0, // movebg
                0, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                20,// cloud1
                0,// cloud2
                0,// cloud3
                800,// topscore1
                900,// topscore2
                1000,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                20, 1, 20, 1);

        addStage(db, objstage8);

        Stage objstage9 = new Stage(9,// stageno
                "Green Lane",// stagename
                9, // fixbg
                1, // movedown
                0, // movebg
                4, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                16,// cloud1
                0,// cloud2
                0,// cloud3
                725,// topscore1
                775,// topscore2
                800,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 40, 0, 1);

        // Stage 9 is seeded with cloud1 16, the same value onUpgrade writes into the existing
        // stage 9 row, so new and upgraded databases end up holding the same cloud1 for this
        // stage.
        addStage(db, objstage9);

        Stage objstage10 = new Stage(10,// stageno
                "Gold Mine",// stagename
                10, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                12,// cloud1
                0,// cloud2
                0,// cloud3
                1100,// topscore1
                1150,// topscore2
                1200,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                6, 1, 6, 2);

        addStage(db, objstage10);

        Stage objstage11 = new Stage(11,// stageno
                "Green Rock",// stagename
                11, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                1, // revbird1
                0, // bird2
                0, // revbird2
                12,// cloud1
                0,// cloud2
                0,// cloud3
                1050,// topscore1
                1150,// topscore2
                1200,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 21, 0, 2);

        addStage(db, objstage11);

        Stage objstage12 = new Stage(12,// stageno
                "Dark Night",// stagename
                12, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                1, // revbird1
                0, // bird2
                0, // revbird2
                14,// cloud1
                0,// cloud2
                0,// cloud3
                1250,// topscore1
                1350,// topscore2
                1400,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 5, 0, 2);

        addStage(db, objstage12);

        Stage objstage13 = new Stage(13,// stageno
                "Sunflower",// stagename
                13, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                2, // revbird1
                0, // bird2
                0, // revbird2
                14,// cloud1
                0,// cloud2
                0,// cloud3
                1250,// topscore1
                1350,// topscore2
                1400,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                20, 1, 20, 2);

        addStage(db, objstage13);

        Stage objstage14 = new Stage(14,// stageno
                "Planet",// stagename
                14, // fixbg
                2, // movedown
                0, // movebg
                2, // bird1
                2, // revbird1
                0, // bird2
                0, // revbird2
                16,// cloud1
                0,// cloud2
                0,// cloud3
                1450,// topscore1
                1550,// topscore2
                1600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                8, 1, 8, 2);

        addStage(db, objstage14);

        Stage objstage15 = new Stage(15,// stageno
                "Bridge",// stagename
                15, // fixbg
                3, // movedown
                0, // movebg
                2, // bird1
                2, // revbird1
                0, // bird2
                0, // revbird2
                16,// cloud1
                0,// cloud2
                0,// cloud3
                1500,// topscore1
                1550,// topscore2
                1600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                10, 1, 11, 2);

        addStage(db, objstage15);

        Stage objstage16 = new Stage(16,// stageno
                "Red Street",// stagename
                0, // fixbg
                0, // movedown
                1, // movebg
                1, // bird1
                1, // revbird1
                1, // bird2
                0, // revbird2
                18,// cloud1
                0,// cloud2
                0,// cloud3
                1675,// topscore1
                1700,// topscore2
                1800,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                9, 1, 9, 2);

        addStage(db, objstage16);

        Stage objstage17 = new Stage(17,// stageno
                "Xmas Bonus",// stagename
                16, // fixbg
                0, // movedown
                0, // movebg
                0, // bird1
                0, // revbird1
                0, // bird2
                0, // revbird2
                25,// cloud1
                0,// cloud2
                0,// cloud3
                2100,// topscore1
                2300,// topscore2
                2500,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                11, 20, 0, 2);

        // Stage 17 reuses the name of stage 8; stagename is not unique, and rows are told apart
        // only by stageid.
        addStage(db, objstage17);

        Stage objstage18 = new Stage(18,// stageno
                "City",// stagename
                0, // fixbg
                0, // movedown
                2, // movebg
                1, // bird1
                1, // revbird1
                2, // bird2
                0, // revbird2
                20,// cloud1
                0,// cloud2
                0,// cloud3
                1800,// topscore1
                1900,// topscore2
                2000,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                6, 1, 7, 2);

        addStage(db, objstage18);

        Stage objstage19 = new Stage(19,// stageno
                "Love",// stagename
                17, // fixbg
                0, // movedown
                0, // movebg
                1, // bird1
                1, // revbird1
                1, // bird2
                0, // revbird2
                16,// cloud1
                0,// cloud2
                0,// cloud3
                3050,// topscore1
                3100,// topscore2
                3200,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 1, 13, 3);

        addStage(db, objstage19);

        Stage objstage20 = new Stage(20,// stageno
                "Hot Desert",// stagename
                18, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                1, // revbird1
                1, // bird2
                0, // revbird2
                16,// cloud1
                0,// cloud2
                0,// cloud3
                3050,// topscore1
                3100,// topscore2
                3200,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                22, 1, 22, 3);

        addStage(db, objstage20);

        Stage objstage21 = new Stage(21,// stageno
                "Hot Xmas",// stagename
                19, // fixbg
                0, // movedown
                0, // movebg
                2, // bird1
                2, // revbird1
                1, // bird2
                0, // revbird2
                18,// cloud1
                0,// cloud2
                0,// cloud3
                3400,// topscore1
                3500,// topscore2
                3600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                11, 1, 0, 3);

        addStage(db, objstage21);

        Stage objstage22 = new Stage(22,// stageno
                "Rock Hill",// stagename
                0, // fixbg
                0, // movedown
                3, // movebg
                2, // bird1
                2, // revbird1
                1, // bird2
                1, // revbird2
                18,// cloud1
                0,// cloud2
                0,// cloud3
                3400,// topscore1
                3500,// topscore2
                3600,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                8, 1, 8, 3);

        addStage(db, objstage22);

        Stage objstage23 = new Stage(23,// stageno
                "Sunset",// stagename
                0, // fixbg
                0, // movedown
                4, // movebg
                2, // bird1
                2, // revbird1
                2, // bird2
                1, // revbird2
                20,// cloud1
                0,// cloud2
                0,// cloud3
                3700,// topscore1
                3850,// topscore2
                4000,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 5, 12, 3);

        addStage(db, objstage23);

        Stage objstage24 = new Stage(24,// stageno
                "Wooden Fly",// stagename
                0, // fixbg
                0, // movedown
                5, // movebg
                2, // bird1
                2, // revbird1
                2, // bird2
                1, // revbird2
                20,// cloud1
                0,// cloud2
                0,// cloud3
                3700,// topscore1
                3850,// topscore2
                4000,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                12, 20, 12, 3);

        addStage(db, objstage24);

        Stage objstage25 = new Stage(25,// stageno
                "Green Street",// stagename
                0, // fixbg
                0, // movedown
                6, // movebg
                2, // bird1
                2, // revbird1
                2, // bird2
                2, // revbird2
                22,// cloud1
                0,// cloud2
                0,// cloud3
                4100,// topscore1
                4200,// topscore2
                4400,// topscore3
                false,// isunlock
                0,// score
                1,// isfreeze
                9, 1, 9, 3);

        addStage(db, objstage25);

        // /////////////////////////parachute////////////////////////////
        // 1 means Ballons unlock
        Ballon objballon1 = new Ballon("Red Flyer", // parachute name
                1,// parachute id
                0,// parachute price
                0,// parachute speed
                1);// isunlock
        // Only this first parachute is seeded unlocked and priced 0, while the other two start
        // locked at 15000 and 20000; its pid 1 equals the current parachute value 1 seeded into
        // the setting row.
        addBallon(db, objballon1);

        Ballon objballon2 = new Ballon("Super Yellow", // parachute name
                2,// parachute id
                15000,// parachute price
                5,// parachute speed
                0);// isunlock
        addBallon(db, objballon2);

        Ballon objballon3 = new Ballon("Pink Ultra", // parachute name
                3,// parachute id
                20000,// parachute price
                10,// parachute speed
                0);// isunlock
        addBallon(db, objballon3);
    }

    /**
     * Runs in place of onCreate when an existing file carries a lower version than
     * DATABASE_VERSION; oldVersion and newVersion are not read, so the same statement runs on any
     * upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Changes only the cloud1 column of the row with stageid 9; no table is altered, so the
        // schema is the same whichever path created the database.
        String UPDATE_STAGE_TABLE = "update stage set cloud1 = 16 where stageid = 9";
        db.execSQL(UPDATE_STAGE_TABLE);
    }

    // //////////////ballon
    // part///////////////////////////////////////////////////

    private void addBallon(SQLiteDatabase db, Ballon objballon) {
        // Writes every column except KEY_ID so SQLite assigns the row id; insert reports failure
        // by returning -1, and that result is not used here.
        ContentValues values = new ContentValues();
        values.put(KEY_ParachuteName, objballon.getName()); // ballon name
        values.put(KEY_ParachuteID, objballon.getPid()); // ballon id
        values.put(KEY_ParachutePrice, objballon.getPrice()); // ballon price
        values.put(KEY_ParachuteSpeed, objballon.getSpeed()); // ballon speed
        values.put(KEY_isParachuteUnlock, objballon.getIsParachuteUnlock()); // lock / unlock

        db.insert(TABLE_PARACHUTE, null, values);
    }

    /**
     * Sets the name on the row whose id equals Ballonid and returns the count of changed rows: 1
     * when the row exists, 0 when it does not, since id is the primary key.
     */
    public int updateBallonName(int Ballonid, String name) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ParachuteName, name); // name

        // updating row
        int update = db.update(TABLE_PARACHUTE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        // Closing the handle means the next method call reopens it through getWritableDatabase or
        // getReadableDatabase.
        db.close();
        return update;
    }

    /**
     * Ballonid selects the row by id, and pid is the new ParachuteID value written into it.
     */
    public int updateBallonID(int Ballonid, int pid) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The value and the where clause use different columns, so updateBallonID(3, 7) leaves row
        // 3's id at 3 and stores 7 in its ParachuteID column.
        values.put(KEY_ParachuteID, pid); // ballon id

        // updating row
        int update = db.update(TABLE_PARACHUTE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        db.close();
        return update;
    }

    /**
     * Same shape as the other parachute setters: only the price column changes, and the count is 0
     * when no row has this id.
     */
    public int updateBallonprice(int Ballonid, int price) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ParachutePrice, price); // price

        // updating row
        int update = db.update(TABLE_PARACHUTE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        db.close();
        return update;
    }

    /**
     * Writes the unlock flag. Ballonid is the row id, and the return value is the number of rows
     * changed.
     */
    public int updateBallonUnlock(int Ballonid, int isballonunlock) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The flag is stored exactly as passed, with no range check; the seed rows use 1 for
        // unlocked and 0 for locked, and readers get the raw int back through getBallon and
        // getAllBallon.
        values.put(KEY_isParachuteUnlock, isballonunlock); // lock / unlock

        // updating row
        int update = db.update(TABLE_PARACHUTE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        db.close();
        return update;
    }

    /**
     * Rewrites only the speed column of the row selected by id; the seeded speeds are 0, 5 and 10.
     */
    public int updateBallonspeed(int Ballonid, int speed) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ParachuteSpeed, speed); // speed

        // updating row
        int update = db.update(TABLE_PARACHUTE, values, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        db.close();
        return update;
    }

    /**
     * Looks up one row by KEY_ID and copies its six columns into a new Ballon, reading each by its
     * position in the projection array given to query.
     */
    public Ballon getBallon(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_PARACHUTE, new String[]{KEY_ID,
                        KEY_ParachuteName, KEY_ParachuteID, KEY_ParachutePrice,
                        KEY_ParachuteSpeed, KEY_isParachuteUnlock}, KEY_ID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        // moveToFirst's result is not checked, so the reads below assume the id matches an
        // existing row.
        if (cursor != null)
            cursor.moveToFirst();

        Ballon objballon = new Ballon();
        objballon.setId(cursor.getInt(0));
        objballon.setName(cursor.getString(1));
        objballon.setPid(cursor.getInt(2));
        objballon.setPrice(cursor.getInt(3));
        objballon.setSpeed(cursor.getInt(4));
        objballon.setIsParachuteUnlock(cursor.getInt(5));

        // The values are already copied into objballon, so closing the cursor and the handle here
        // leaves the returned object usable.
        cursor.close();
        db.close();
        return objballon;
    }

    /**
     * With SELECT * the columns return in CREATE order, id, name, ParachuteID, price, speed and
     * unlock flag, which is the 0 to 5 index mapping used below; ORDER BY id lists the seeded
     * parachutes as 1, 2, 3.
     */
    public List<Ballon> getAllBallon() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Ballon> objBallonlist = new ArrayList<Ballon>();
        String selectQuery = "SELECT  * FROM " + TABLE_PARACHUTE
                + " ORDER BY " + KEY_ID+ " ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null)
            cursor.moveToFirst();

        // The do-while reads the current row before its first moveToNext, so it expects at least
        // one parachute row to be present.
        do {
            Ballon objballon = new Ballon();
            objballon.setId(cursor.getInt(0));
            objballon.setName(cursor.getString(1));
            objballon.setPid(cursor.getInt(2));
            objballon.setPrice(cursor.getInt(3));
            objballon.setSpeed(cursor.getInt(4));
            objballon.setIsParachuteUnlock(cursor.getInt(5));
            objBallonlist.add(objballon);
        } while (cursor.moveToNext());
        cursor.close();
        db.close();
        return objBallonlist;
    }

    /**
     * Removes the row whose id is Ballonid; a missing id deletes nothing and raises no error, and
     * the current parachute value in the setting row is not touched.
     */
    public void deleteBallon(int Ballonid) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_PARACHUTE, KEY_ID + " = ?",
                new String[]{String.valueOf(Ballonid)});
        db.close();
    }

    // ///////////////////setting table
    // part//////////////////////////////////////////////////////////////////////////
    // insert value in setting table
    private void addSetting(SQLiteDatabase db, int volume, int totalscore,
                            int currentparachute) {
        // Called only from onCreate, with volume 1, total score 0 and current parachute 1; as the
        // only insert into the setting table, it is what keeps that table at one row.
        ContentValues values = new ContentValues();
        values.put(KEY_isvolume, volume); // volume on/off
        values.put(KEY_TotalScore, totalscore); // total score
        values.put(KEY_CurrentParachute, currentparachute); // current parachute

        db.insert(TABLE_SETTING, null, values);
    }

    // update isvolume
    public int updatevolume(int volume) {
        // The update has no where clause, so it rewrites isvolume on every setting row; with the
        // single seeded row it returns 1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_isvolume, volume); // volume on/off

        // updating row
        int update = db.update(TABLE_SETTING, values, null, null);
        db.close();
        return update;
    }

    /**
     * Overwrites the stored total instead of adding to it, so callers pass the new total: a stored
     * 1200 plus 300 earned must be sent as 1500.
     */
    public int updatetotalscore(int totalscore) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_TotalScore, totalscore); // total score

        // updating row
        int update = db.update(TABLE_SETTING, values, null, null);
        db.close();
        return update;
    }

    /**
     * Stores the number given without checking it against any parachute row's id or pid.
     */
    public int updateCurrentparachute(int currentparachute) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_CurrentParachute, currentparachute); // current parachute

        // updating row
        int update = db.update(TABLE_SETTING, values, null, null);
        db.close();
        return update;
    }

    /**
     * Reads isvolume from the first setting row through a writable handle and returns 0 when the
     * table has no rows.
     */
    public int getvolume() {
        SQLiteDatabase db = this.getWritableDatabase();

        int value = 0;
        String selectQuery = "SELECT " + KEY_isvolume + " FROM "
                + TABLE_SETTING;
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false on an empty result, which leaves value at its starting 0.
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Same pattern as getvolume for TotalScore: first row's value, or 0 when the table is empty.
     */
    public int gettotalscore() {
        SQLiteDatabase db = this.getWritableDatabase();
        int value = 0;
        String selectQuery = "SELECT " + KEY_TotalScore + " FROM "
                + TABLE_SETTING;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    /**
     * Same pattern for CurrentParachute; the seeded value is 1, and 0 comes back only if the table
     * has no rows.
     */
    public int getCurrentparachute() {
        SQLiteDatabase db = this.getWritableDatabase();
        int value = 0;
        String selectQuery = "SELECT " + KEY_CurrentParachute + " FROM "
                + TABLE_SETTING;
        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            value = cursor.getInt(0);
        }
        cursor.close();
        return value;
    }

    // //////////////////////stage table
    // part///////////////////////////////////////////////////////////////////////////////
    public boolean isStageExists(SQLiteDatabase db, int stageID) {
        // Uses the caller's handle, so it can run inside onCreate; SELECT 1 yields one row per
        // matching stage, and a count above zero means the id exists. stageID is an int, so the
        // text joined into the SQL is always a plain number.
        Cursor cursor = db.rawQuery("SELECT 1 FROM " + TABLE_STAGE + " WHERE "
                + KEY_stageID + " = " + stageID, new String[]{});
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * Gathers every Stage field into one row of values, then inserts it when the stage number is
     * new; for an existing number only the score is rewritten through updateScore, and the other
     * gathered values are dropped.
     */
    private void addStage(SQLiteDatabase db, Stage objstage) {
        ContentValues values = new ContentValues();
        values.put(KEY_stageID, objstage.getStageNo()); // stage id
        values.put(KEY_fixbg, objstage.getFixbg()); // fix bg
        values.put(KEY_movedownbg, objstage.getMovedownbg()); // move down bg
        values.put(KEY_movebg, objstage.getMovebg()); // move bg
        values.put(KEY_bird1, objstage.getBird1()); // bird1
        values.put(KEY_revbird1, objstage.getRevbird1()); // reverce bird1
        values.put(KEY_bird2, objstage.getBird2()); // bird2
        values.put(KEY_revbird2, objstage.getRevbird2()); // reverce bird2
        values.put(KEY_cloud1, objstage.getCloud1()); // cloud1
        values.put(KEY_cloud2, objstage.getCloud2()); // cloud2
        values.put(KEY_cloud3, objstage.getCloud3()); // cloud3
        values.put(KEY_topscore1, objstage.getTopscore1()); // topscore1
        values.put(KEY_topscore2, objstage.getTopscore2()); // topscore2
        values.put(KEY_topscore3, objstage.getTopscore3()); // topscore3
        values.put(KEY_isunlock, objstage.isIsunlock()); // unlock value
        values.put(KEY_Score, objstage.getScore()); // score
        values.put(KEY_isfreeze, objstage.getFreeze()); // freeze
        values.put(KEY_ParachuteStartingPos,
                objstage.getParachuteStartingPos()); // parachuteStartingPos
        values.put(KEY_ParachuteEndingPos, objstage.getParachuteEndingPos()); // parachuteEndingPos
        values.put(KEY_BirdEndingPos, objstage.getBirdEndingPos()); // birdEndingPos
        values.put(KEY_stageName, objstage.getStageName()); // stage name
        values.put(KEY_levelID, objstage.getLevelNo()); // level id

        // The existence check runs on the same db handle; the else branch calls updateScore, which
        // opens and closes a handle of its own through this helper.
        if (!isStageExists(db, objstage.getStageNo())) {
            db.insert(TABLE_STAGE, null, values);
        } else {
            this.updateScore(objstage.getStageNo(), objstage.getScore());
        }
    }

    /**
     * Replaces the stored score rather than keeping the higher one: updateScore(3, 250) writes 250
     * even when 400 was stored. Returns 1 when the stageid exists and 0 otherwise.
     */
    public int updateScore(int stageID, int score) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_Score, score); // score

        // updating row
        int update = db.update(TABLE_STAGE, values, KEY_stageID + " = ?",
                new String[]{String.valueOf(stageID)});
        db.close();
        return update;
    }

    /**
     * Changes fixbg and movebg together in one statement; movedownbg and the other stage columns
     * keep their values.
     */
    public int updatebckground(int stageID, int fixbg, int movebg) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_fixbg, fixbg); // background image
        values.put(KEY_movebg, movebg); // move background image

        // updating row
        int update = db.update(TABLE_STAGE, values, KEY_stageID + " = ?",
                new String[]{String.valueOf(stageID)});
        db.close();
        return update;
    }

    public int updateisUnlock(int stageID, boolean unclock) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        // The boolean becomes 1 or 0 because getStage and both list readers set isunlock to true
        // only when the column equals 1.
        if (unclock) {
            values.put(KEY_isunlock, 1); // for true
        } else {
            values.put(KEY_isunlock, 0); // for false
        }
        // updating row
        int update = db.update(TABLE_STAGE, values, KEY_stageID + " = ?",
                new String[]{String.valueOf(stageID)});
        db.close();
        return update;
    }

    /**
     * Fetches one stage by stageid and copies all twenty-two columns into a new Stage.
     */
    public Stage getStage(int id) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The projection names the columns explicitly, so indexes 0 to 21 below follow this array
        // rather than the table layout; a new column has to be added here and read at its matching
        // index.
        Cursor cursor = db.query(TABLE_STAGE, new String[]{KEY_stageID,
                        KEY_fixbg, KEY_movedownbg, KEY_movebg, KEY_bird1, KEY_revbird1,
                        KEY_bird2, KEY_revbird2, KEY_cloud1, KEY_cloud2, KEY_cloud3,
                        KEY_topscore1, KEY_topscore2, KEY_topscore3, KEY_isunlock,
                        KEY_Score, KEY_isfreeze, KEY_ParachuteStartingPos,
                        KEY_ParachuteEndingPos, KEY_BirdEndingPos, KEY_stageName,
                        KEY_levelID}, KEY_stageID + "=?",
                new String[]{String.valueOf(id)}, null, null, null, null);

        // As in getBallon, moveToFirst's result is not checked, so the reads assume a stage with
        // this id exists.
        if (cursor != null)
            cursor.moveToFirst();

        Stage objStage = new Stage();
        objStage.setStageNo(cursor.getInt(0));
        objStage.setFixbg(cursor.getInt(1));
        objStage.setMovedownbg(cursor.getInt(2));
        objStage.setMovebg(cursor.getInt(3));
        objStage.setBird1(cursor.getInt(4));
        objStage.setRevbird1(cursor.getInt(5));
        objStage.setBird2(cursor.getInt(6));
        objStage.setRevbird2(cursor.getInt(7));
        objStage.setCloud1(cursor.getInt(8));
        objStage.setCloud2(cursor.getInt(9));
        objStage.setCloud3(cursor.getInt(10));
        objStage.setTopscore1(cursor.getInt(11));
        objStage.setTopscore2(cursor.getInt(12));
        objStage.setTopscore3(cursor.getInt(13));
        // Any stored value other than 1, 0 included, gives a locked stage.
        if (cursor.getInt(14) == 1) {
            objStage.setIsunlock(true);
        } else {
            objStage.setIsunlock(false);
        }
        objStage.setScore(cursor.getInt(15));
        objStage.setFreeze(cursor.getInt(16));
        objStage.setParachuteStartingPos(cursor.getInt(17));
        objStage.setParachuteEndingPos(cursor.getInt(18));
        objStage.setBirdEndingPos(cursor.getInt(19));
        objStage.setStageName(cursor.getString(20));
        objStage.setLevelNo(cursor.getInt(21));

        cursor.close();
        db.close();
        return objStage;
    }

    /**
     * SELECT * returns the stage columns in CREATE order, which matches getStage's projection, so
     * the same 0 to 21 index mapping is reused; rows come out sorted by stageid, 1 to 25 for the
     * seeded data.
     */
    public List<Stage> getAllStage() {
        SQLiteDatabase db = this.getReadableDatabase();

        List<Stage> objstagelist = new ArrayList<Stage>();
        String selectQuery = "SELECT  * FROM " + TABLE_STAGE + " ORDER BY "
                + KEY_stageID + " ";
        Cursor cursor = db.rawQuery(selectQuery, null);

        if (cursor != null)
            cursor.moveToFirst();

        // The do-while reads before moving, so at least one stage row must be present when this
        // runs.
        do {
            Stage objStage = new Stage();
            objStage.setStageNo(cursor.getInt(0));
            objStage.setFixbg(cursor.getInt(1));
            objStage.setMovedownbg(cursor.getInt(2));
            objStage.setMovebg(cursor.getInt(3));
            objStage.setBird1(cursor.getInt(4));
            objStage.setRevbird1(cursor.getInt(5));
            objStage.setBird2(cursor.getInt(6));
            objStage.setRevbird2(cursor.getInt(7));
            objStage.setCloud1(cursor.getInt(8));
            objStage.setCloud2(cursor.getInt(9));
            objStage.setCloud3(cursor.getInt(10));
            objStage.setTopscore1(cursor.getInt(11));
            objStage.setTopscore2(cursor.getInt(12));
            objStage.setTopscore3(cursor.getInt(13));
            if (cursor.getInt(14) == 1) {
                objStage.setIsunlock(true);
            } else {
                objStage.setIsunlock(false);
            }
            objStage.setScore(cursor.getInt(15));
            objStage.setFreeze(cursor.getInt(16));
            objStage.setParachuteStartingPos(cursor.getInt(17));
            objStage.setParachuteEndingPos(cursor.getInt(18));
            objStage.setBirdEndingPos(cursor.getInt(19));
            objStage.setStageName(cursor.getString(20));
            objStage.setLevelNo(cursor.getInt(21));
            objstagelist.add(objStage);
        } while (cursor.moveToNext());
        cursor.close();
        db.close();
        return objstagelist;
    }

    /**
     * levelid is an int joined into the SQL, so getAllStageByLevel(2) runs SELECT * FROM stage
     * where levelid=2 ORDER BY stageid and returns the matching stages in stage order.
     */
    public List<Stage> getAllStageByLevel(int levelid) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<Stage> objstagelist = new ArrayList<Stage>();
        String selectQuery = "SELECT  * FROM " + TABLE_STAGE + " where "
                + KEY_levelID + "=" + levelid + " ORDER BY " + KEY_stageID
                + " ";

        Cursor cursor = db.rawQuery(selectQuery, null);

        // Here moveToFirst's result guards the loop, so a level with no stages skips the reads and
        // returns an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Stage objStage = new Stage();
                objStage.setStageNo(cursor.getInt(0));
                objStage.setFixbg(cursor.getInt(1));
                objStage.setMovedownbg(cursor.getInt(2));
                objStage.setMovebg(cursor.getInt(3));
                objStage.setBird1(cursor.getInt(4));
                objStage.setRevbird1(cursor.getInt(5));
                objStage.setBird2(cursor.getInt(6));
                objStage.setRevbird2(cursor.getInt(7));
                objStage.setCloud1(cursor.getInt(8));
                objStage.setCloud2(cursor.getInt(9));
                objStage.setCloud3(cursor.getInt(10));
                objStage.setTopscore1(cursor.getInt(11));
                objStage.setTopscore2(cursor.getInt(12));
                objStage.setTopscore3(cursor.getInt(13));
                if (cursor.getInt(14) == 1) {
                    objStage.setIsunlock(true);
                } else {
                    objStage.setIsunlock(false);
                }
                objStage.setScore(cursor.getInt(15));
                objStage.setFreeze(cursor.getInt(16));
                objStage.setParachuteStartingPos(cursor.getInt(17));
                objStage.setParachuteEndingPos(cursor.getInt(18));
                objStage.setBirdEndingPos(cursor.getInt(19));
                objStage.setStageName(cursor.getString(20));
                objStage.setLevelNo(cursor.getInt(21));
                objstagelist.add(objStage);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return objstagelist;
    }

    /**
     * Only objstage's stage number is read; the row is removed for good, and since onCreate runs
     * only for a new database file its seed rows are not written again to restore it.
     */
    public void deleteStage(Stage objstage) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_STAGE, KEY_stageID + " = ?",
                new String[]{String.valueOf(objstage.getStageNo())});
        db.close();
    }
}
