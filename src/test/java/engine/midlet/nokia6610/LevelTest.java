/*
 * Plays the first level through Phone's keys and frames and reads the game's private fields by
 * reflection to check where the shepherd and the sheep end up, which pushes are refused, the reset
 * and exit questions, and the screens that follow a solved level. The last test loads all 60
 * levels of levels.dat through LevelMap alone and checks how each is laid out.
 */
package engine.midlet.nokia6610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Hashtable;

import org.junit.Test;

// Level 1: the shepherd at column 3, row 4, a wall on his left; sheep 0 on his
// right with its spot two tiles on, then a wall; sheep 1 at column 6, row 5,
// its spot at column 4, row 5.
public class LevelTest {

	/**
	 * One letter per step, as Phone.walk reads them; the test expects these moves, from level 60's
	 * start, to finish it.
	 */
	private static final String LEVEL_60 = "UULUUURRRDLULULLLDDDDDRDDLLLURRDRULURRRR";

	@Test
	public void theShepherdWalksAndPushesUnlessSomethingIsBehind() throws Exception {
		Phone phone = new Phone();
		phone.play();
		assertEquals(2, phone.game.currentScreen);
		phone.walk("L");
		assertEquals(3, phone.get("heroCol"));
		// Sheep 0 starts at column 4 beside him, so this step pushes it to column 5 and he takes
		// column 4.
		phone.walk("R");
		assertEquals(4, phone.get("heroCol"));
		assertEquals(5, sheepCol(phone)[0]);

		// This push brings sheep 0 onto its spot at column 6, and exactly one effect line is
		// expected to be printed for it.
		assertEquals("sound: 1047 Hz, 20 ms, 1 loops", phone.printed(() -> phone.walk("R")));
		assertEquals(6, sheepCol(phone)[0]);

		// The wall at column 7 behind sheep 0 refuses the push, so neither moves.
		phone.walk("R");
		assertEquals(5, phone.get("heroCol"));
		assertEquals(6, sheepCol(phone)[0]);
		// He goes down from (5,4) to (5,6), right to (6,6), then up into sheep 1 at (6,5); sheep 0
		// at (6,4) stands behind it, so the push fails.
		phone.walk("DDRU");
		assertEquals(6, phone.get("heroCol"));
		assertEquals(6, phone.get("heroRow"));
		assertEquals(5, ((int[])Phone.field(phone.game, "sheepRow"))[1]);
	}

	// With row 4 and column 3 opened up to the edge, sheep 0 stands in the
	// last column and sheep 1 in the last row: neither can be pushed off.
	@Test
	public void aSheepAtTheEdgeStays() throws Exception {
		Phone phone = new Phone();
		phone.play();
		// Field.get returns the game's own arrays, not copies, so writing into them changes the
		// level being played.
		byte[][] mapTiles = (byte[][])Phone.field(phone.game, "mapTiles");
		int[] sheepRow = (int[])Phone.field(phone.game, "sheepRow");
		for (int i = 5; i < 10; i++) {
			// mapTiles is indexed [row][col]: this sets row 4 from column 5 and column 3 from row
			// 5, out to index 9, to tile 0.
			mapTiles[4][i] = mapTiles[i][3] = 0;
		}
		sheepCol(phone)[0] = 9;
		sheepCol(phone)[1] = 3;
		sheepRow[1] = 9;
		// Five steps take him from column 3 to 8; the sixth would push sheep 0 past column 9 and
		// is refused.
		phone.walk("RRRRRR");
		assertEquals(8, phone.get("heroCol"));
		assertEquals(9, sheepCol(phone)[0]);
		// Back to column 3, then down from row 4 to row 8; the last two steps would push sheep 1
		// past row 9.
		phone.walk("LLLLLDDDDDD");
		assertEquals(8, phone.get("heroRow"));
		assertEquals(9, sheepRow[1]);
	}

	@Test
	public void allSheepInMeansWellDoneAndTheNextLevel() throws Exception {
		Phone phone = new Phone();
		phone.play();
		// Two pushes put sheep 0 on column 6; he then goes round below sheep 1 to (7,5) and pushes
		// it left twice onto column 4.
		phone.walk("RRDDRRULL");
		assertEquals(3, phone.game.currentScreen);
		// The screens after a solved level last a fixed count of frames, 40, then 51, then 51,
		// before the next level and the stored level 1.
		phone.frames(40);
		assertEquals(9, phone.game.currentScreen);
		phone.frames(51);
		assertEquals(10, phone.game.currentScreen);
		phone.frames(51);
		assertEquals(2, phone.game.currentScreen);
		assertEquals(1, phone.get("levelNo"));
		assertEquals(1, ((ScoreStore)Phone.field(phone.game, "scores")).readLevel());
	}

	@Test
	public void resetLevelAsksAndPutsTheLevelBack() throws Exception {
		Phone phone = new Phone();
		phone.play();
		phone.walk("R");
		// FIRE straight after SOFT_LEFT closes the question and leaves sheep 0 at column 5.
		phone.press(Phone.SOFT_LEFT);
		assertEquals(1, phone.get("pauseState"));
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("pauseState"));
		assertEquals(5, sheepCol(phone)[0]);
		// After LEFT, the same FIRE puts sheep 0 and the shepherd back at their starting columns.
		phone.press(Phone.SOFT_LEFT);
		phone.press(Phone.LEFT);
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("pauseState"));
		assertEquals(4, sheepCol(phone)[0]);
		assertEquals(3, phone.get("heroCol"));
	}

	@Test
	public void exitGameAsksAndGoesToTheMenu() throws Exception {
		Phone phone = new Phone();
		phone.play();
		phone.press(Phone.FIRE);
		// A second SOFT_RIGHT closes the exit question; FIRE straight away keeps screen 2, and
		// only with UP first does FIRE reach screen 1.
		phone.press(Phone.SOFT_RIGHT);
		phone.frames(1);
		assertEquals(2, phone.get("pauseState"));
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(0, phone.get("pauseState"));
		phone.press(Phone.SOFT_RIGHT);
		phone.press(Phone.FIRE);
		assertEquals(0, phone.get("pauseState"));
		assertEquals(2, phone.game.currentScreen);
		phone.press(Phone.SOFT_RIGHT);
		phone.press(Phone.UP);
		phone.press(Phone.FIRE);
		assertEquals(1, phone.game.currentScreen);
	}

	@Test
	public void afterLevel60TheCongratulationsThenTheMenu() throws Exception {
		Phone phone = new Phone();
		// Saving 59 and restarting makes index 59, the last level, the first one played.
		phone.reached(59);
		phone.play();
		assertEquals(59, phone.get("levelNo"));
		phone.walk(LEVEL_60);
		// The same 40 and 51 frames as after level 1 lead to screen 8 instead of another level,
		// then 201 more to screen 1.
		phone.frames(40 + 51);
		assertEquals(8, phone.game.currentScreen);
		phone.frames(201);
		assertEquals(1, phone.game.currentScreen);
	}

	@Test
	public void everyLevelIsWalledWithAsManySpotsAsSheepAndAFreeStart() throws Exception {
		LevelMap map = new LevelMap(new Phone().game);
		Hashtable levels = new Hashtable();
		for (int level = 0; level < 60; level++) {
			map.load(level);
			StringBuffer tiles = new StringBuffer();
			int sheep = 0, spots = 0, sheepIn = 0;
			for (int row = 0; row < 10; row++) {
				for (int col = 0; col < 10; col++) {
					int tile = map.getTile(col, row);
					// A wall is any tile from 0x40 up or with high nibble 0x10; rows and columns 0
					// and 9 may hold only walls.
					assertTrue(tile >= 0 && tile < 0xA0);
					boolean wall = tile >= 0x40 || (tile & 0xF0) == 0x10;
					assertTrue(wall || (row > 0 && row < 9 && col > 0 && col < 9));
					sheep += (tile & 0xF0) == 0x20 ? 1 : 0;
					spots += (tile & 0x0F) == 1 ? 1 : 0;
					// 0x21 is a sheep already standing on a spot.
					sheepIn += tile == 0x21 ? 1 : 0;
					tiles.append((char)tile);
				}
			}
			// At least one sheep is not yet in, so no level starts solved; the start tile's high
			// nibble 0 means neither wall nor sheep.
			assertTrue(sheep > 0 && sheep == spots && sheepIn < sheep);
			assertEquals(0, map.getTile(map.getStartCol(), map.getStartRow()) & 0xF0);
			// The 100 tiles as characters form a key; a repeated key means two levels are the
			// same.
			assertFalse(levels.containsKey(tiles.toString()));
			levels.put(tiles.toString(), tiles);
		}
	}

	/**
	 * Returns the game's own array, so the edge test moves sheep by writing into it.
	 */
	private int[] sheepCol(Phone phone) throws Exception {
		return (int[])Phone.field(phone.game, "sheepCol");
	}
}
