package engine.midlet.nokia6610;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The start: the phone runs this MIDlet, which shows the game and runs its loop.
public class SheepManiaMIDlet extends MIDlet implements Runnable {

	private SheepManiaGame game;

	private boolean running;

	protected void startApp() {
		if (this.game == null) {
			this.game = new SheepManiaGame();
			this.game.midlet = this;
			this.game.setFullScreenMode(true);
			this.game.init();
			this.game.loadScores();
			Display.getDisplay(this).setCurrent(this.game);
			this.running = true;
			new Thread(this).start();
		}
		this.game.paused = false;
	}

	protected void pauseApp() {
		this.game.paused = true;
	}

	protected void destroyApp(boolean unconditional) {
		this.running = false;
		this.game.closeScores();
	}

	// About 25 frames a second while the game is ready and not paused.
	public void run() {
		while (this.running) {
			if (this.game.ready && !this.game.paused) {
				this.game.update();
				this.game.repaint();
				this.game.serviceRepaints();
			}
			try {
				Thread.sleep(40L);
			} catch (InterruptedException e) {
				this.game.reportError("run: sleep");
			}
		}
	}
}
