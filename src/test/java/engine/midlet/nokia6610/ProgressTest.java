/*
 * Checks that the highest level reached survives a restart and bounds the start level the menu
 * offers.
 */
package engine.midlet.nokia6610;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressTest {

	@Test
	public void theLevelSavedIsOfferedOnTheNextStart() throws Exception {
		Phone phone = new Phone();
		((ScoreStore)Phone.field(phone.game, "scores")).saveLevel(4);
		// FIRE on menu item 5 ends the MIDlet with 4 stored; startAgain reads it back.
		phone.menu(5);
		phone.press(Phone.FIRE);
		phone.startAgain();
		assertEquals(4, phone.get("maxLevel"));
		phone.play();
		assertEquals(2, phone.game.currentScreen);
		assertEquals(4, phone.get("levelNo"));
	}

	@Test
	public void theStartLevelWrapsWithinTheLevelsReached() throws Exception {
		Phone phone = new Phone();
		phone.reached(2);
		phone.menu(1);
		assertEquals(2, phone.get("currentLevel"));
		// UP raises and DOWN lowers the start level, wrapping within 0 to the saved 2: UP from 2
		// gives 0.
		phone.press(Phone.UP);
		assertEquals(0, phone.get("currentLevel"));
		phone.press(Phone.DOWN);
		assertEquals(2, phone.get("currentLevel"));
		phone.press(Phone.DOWN);
		// The soft keys leave it at 1.
		phone.press(Phone.SOFT_LEFT);
		phone.press(Phone.SOFT_RIGHT);
		assertEquals(1, phone.get("currentLevel"));
		phone.press(Phone.FIRE);
		phone.frames(51);
		assertEquals(2, phone.game.currentScreen);
		assertEquals(1, phone.get("levelNo"));
	}
}
