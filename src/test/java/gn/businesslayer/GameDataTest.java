/*
 * Checks what a new database holds and that its update methods persist. The seed has 25 stages
 * with only the first unlocked, split 9, 9 and 7 over levels 1 to 3, and three balloons with only
 * the first unlocked. It starts with volume 1, total 0 and balloon 1 current. Each written value
 * is read back through the same handler.
 */
package gn.businesslayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gn.databaselayer.Ballon;
import gn.databaselayer.Stage;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Test
	public void newDatabaseIsSeededAndKeepsProgress() {
		AirManDatabaseHandler db = new AirManDatabaseHandler(RuntimeEnvironment.getApplication());

		List<Stage> stages = db.getAllStage();
		assertEquals(25, stages.size());
		assertTrue(stages.get(0).isIsunlock());
		for (int i = 1; i < stages.size(); i++) {
			assertEquals(i + 1, stages.get(i).getStageNo());
			assertFalse(stages.get(i).isIsunlock());
		}
		assertEquals(9, db.getAllStageByLevel(1).size());
		assertEquals(9, db.getAllStageByLevel(2).size());
		assertEquals(7, db.getAllStageByLevel(3).size());
		// A level with no stages gives an empty list rather than failing.
		assertEquals(0, db.getAllStageByLevel(4).size());

		List<Ballon> ballons = db.getAllBallon();
		assertEquals(3, ballons.size());
		assertEquals("Super Yellow", ballons.get(1).getName());
		assertEquals(15000, ballons.get(1).getPrice());
		assertEquals(10, ballons.get(2).getSpeed());
		assertEquals(1, ballons.get(0).getIsParachuteUnlock());
		assertEquals(0, ballons.get(2).getIsParachuteUnlock());
		assertEquals(1, db.getvolume());
		assertEquals(0, db.gettotalscore());
		assertEquals(1, db.getCurrentparachute());

		// updateScore returns the number of rows changed: 1 for an existing stage and 0 for id 99.
		assertEquals(1, db.updateScore(3, 450));
		assertEquals(0, db.updateScore(99, 450));
		assertEquals(450, db.getStage(3).getScore());
		db.updateisUnlock(2, true);
		assertTrue(db.getStage(2).isIsunlock());
		// updatetotalscore sets the total rather than adding to it, so the caller passes the old
		// total plus the gain.
		db.updatetotalscore(db.gettotalscore() + 450);
		assertEquals(450, db.gettotalscore());
		db.updateBallonUnlock(3, 1);
		db.updateCurrentparachute(3);
		assertEquals(1, db.getBallon(3).getIsParachuteUnlock());
		assertEquals(3, db.getCurrentparachute());
		db.updatevolume(0);
		assertEquals(0, db.getvolume());
	}
}
