package engine.midlet.nokia6610;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

// Starts the game in MicroEmulator as the phone does, then, with the loop
// paused, moves it on frame by frame and presses its keys.
class Phone {

	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT_LEFT = -6, SOFT_RIGHT = -7;

	SheepManiaMIDlet midlet;

	SheepManiaGame game;

	Phone() throws Exception {
		// The MIDlet is loaded with the test's own class loader, so the casts to SheepManiaMIDlet
		// and SheepManiaGame hold.
		Headless.main(new String[] {"--usesystemclassloader", "engine.midlet.nokia6610.SheepManiaMIDlet"});
		attach();
	}

	// The phone starts the MIDlet once more, with the record store it has.
	void startAgain() throws Exception {
		((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
		attach();
	}

	// Keeps the level as the highest reached, then starts again.
	void reached(int level) throws Exception {
		ScoreStore scores = new ScoreStore();
		scores.open();
		scores.saveLevel(level);
		scores.close();
		startAgain();
	}

	private void attach() throws Exception {
		this.midlet = (SheepManiaMIDlet)MIDletBridge.getCurrentMIDlet();
		this.game = null;
		// Polls until the game canvas is current.
		while (this.game == null) {
			Thread.sleep(10L);
			this.game = (SheepManiaGame)Display.getDisplay(this.midlet).getCurrent();
		}
		// Pausing stops the game's own loop, so only frames() moves it on. The sleep lets a frame
		// already running finish.
		this.midlet.pauseApp();
		Thread.sleep(200L);
	}

	void frames(int count) {
		for (int i = 0; i < count; i++) {
			this.game.update();
		}
	}

	// A key pressed for one frame.
	void press(int keyCode) {
		// The frame in between lets update() see the key while it is still held.
		this.game.keyPressed(keyCode);
		frames(1);
		this.game.keyReleased(keyCode);
	}

	// From the logo to the menu item of that index.
	void menu(int index) {
		press(FIRE);
		frames(20);
		for (int i = 0; i < index; i++) {
			press(LEFT);
			frames(30);
		}
	}

	// From the logo through "start" and the "level N" screen into the level.
	void play() {
		menu(0);
		press(FIRE);
		frames(51);
	}

	// Walks a tile for each letter U, D, L or R, pushing what is in the way.
	void walk(String moves) {
		for (int i = 0; i < moves.length(); i++) {
			// Any other letter gives index -1, which throws ArrayIndexOutOfBoundsException.
			press(new int[] {UP, DOWN, LEFT, RIGHT}["UDLR".indexOf(moves.charAt(i))]);
			// Twelve frames let one step end before the next key.
			frames(12);
		}
	}

	// What the game prints, such as the sound stand-in's lines, while the keys are pressed.
	String printed(Runnable keys) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			keys.run();
		} finally {
			// System.out comes back even if the keys throw.
			System.setOut(console);
		}
		return out.toString().trim();
	}

	int get(String name) throws Exception {
		return ((Integer)field(this.game, name)).intValue();
	}

	static Object field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		// Lets the tests read private fields.
		field.setAccessible(true);
		return field.get(owner);
	}
}
