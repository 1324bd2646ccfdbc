/*
 * Starts the game in the emulator and checks the logo, the sliding menu, sound effects, exit and
 * pausing, through Phone's keys and frames and reflection on the game and the MIDlet.
 */
package engine.midlet.nokia6610;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

	@Test
	public void logoThenMenuAfterAKeyOrByItself() throws Exception {
		Phone phone = new Phone();
		assertEquals(0, phone.game.currentScreen);
		// Left alone, the logo gives way to screen 1 within 201 frames; a key press does it at
		// once.
		phone.frames(201);
		assertEquals(1, phone.game.currentScreen);

		phone = new Phone();
		phone.press(Phone.FIRE);
		assertEquals(1, phone.game.currentScreen);
	}

	@Test
	public void leftAndRightSlideThroughTheMenu() throws Exception {
		Phone phone = new Phone();
		phone.menu(5);
		assertEquals(5, phone.get("menuIndex"));
		// From item 5 one more LEFT wraps to item 0, and RIGHT wraps back; each slide gets 30
		// frames.
		phone.press(Phone.LEFT);
		phone.frames(30);
		assertEquals(0, phone.get("menuIndex"));
		phone.press(Phone.RIGHT);
		phone.frames(30);
		assertEquals(5, phone.get("menuIndex"));
	}

	@Test
	public void effectsPlayOnlyWhileSoundIsOn() throws Exception {
		Phone phone = new Phone();
		phone.menu(2);
		// None of these keys prints an effect line, slides included; after SOFT_LEFT on this item
		// one LEFT prints exactly one.
		assertEquals("", phone.printed(() -> {
			phone.press(Phone.DOWN);
			phone.press(Phone.LEFT);
			phone.frames(30);
			phone.press(Phone.RIGHT);
			phone.frames(30);
		}));
		assertEquals("sound: 1047 Hz, 20 ms, 1 loops", phone.printed(() -> {
			phone.press(Phone.SOFT_LEFT);
			phone.press(Phone.LEFT);
		}));
	}

	@Test
	public void exitEndsTheMIDletAndClosesTheStore() throws Exception {
		Phone phone = new Phone();
		phone.menu(5);
		phone.press(Phone.FIRE);
		assertNotSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
		assertFalse(((Boolean)Phone.field(phone.midlet, "running")).booleanValue());
		// getNumRecords on a closed RecordStore throws RecordStoreNotOpenException, so reaching
		// fail means the store is still open.
		try {
			((RecordStore)Phone.field(Phone.field(phone.game, "scores"), "store")).getNumRecords();
			fail("the record store is still open");
		} catch (RecordStoreNotOpenException e) {
		}
	}

	@Test
	public void theGameStandsStillWhilePaused() throws Exception {
		Phone phone = new Phone();
		// Phone left the game paused; since the game exists, startApp only clears paused, and the
		// running loop thread advances stateTimer.
		phone.midlet.startApp();
		Thread.sleep(300L);
		int timer = phone.get("stateTimer");
		assertTrue(timer > 0);
		phone.midlet.pauseApp();
		// The wait lets a frame in progress finish before the reading that must then stay the
		// same.
		Thread.sleep(100L);
		timer = phone.get("stateTimer");
		Thread.sleep(300L);
		assertEquals(timer, phone.get("stateTimer"));
		phone.midlet.startApp();
		Thread.sleep(300L);
		assertTrue(phone.get("stateTimer") > timer);
	}
}
