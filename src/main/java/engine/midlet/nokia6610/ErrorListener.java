package engine.midlet.nokia6610;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

// The full-screen canvas the game runs on: it keeps the keys pressed as flags,
// loads the images and reports errors.
public abstract class ErrorListener extends Canvas {

	public boolean paused;
	public boolean ready;
	public int currentScreen;

	public boolean anyKeyPressed;
	public boolean upPressed;
	public boolean downPressed;
	public boolean leftPressed;
	public boolean rightPressed;
	public boolean firePressed;
	public boolean softLeftPressed;
	public boolean softRightPressed;

	SheepManiaMIDlet midlet;

	private Random random = new Random();

	public abstract void paint(Painter g);

	protected void paint(Graphics graphics) {
		if (this.ready) {
			paint(new Painter(graphics));
		}
	}

	protected void keyPressed(int keyCode) {
		this.anyKeyPressed = true;
		if (keyCode == -6) {
			this.softLeftPressed = true;
		} else if (keyCode == -7) {
			this.softRightPressed = true;
		} else if (getGameAction(keyCode) == FIRE) {
			this.firePressed = true;
		} else {
			setArrow(keyCode, true);
		}
	}

	// The shepherd walks while an arrow is held; the game clears the other flags as it reads them.
	protected void keyReleased(int keyCode) {
		setArrow(keyCode, false);
	}

	private void setArrow(int keyCode, boolean pressed) {
		switch (getGameAction(keyCode)) {
		case UP:
			this.upPressed = pressed;
			break;
		case DOWN:
			this.downPressed = pressed;
			break;
		case LEFT:
			this.leftPressed = pressed;
			break;
		case RIGHT:
			this.rightPressed = pressed;
			break;
		}
	}

	public Image loadImage(String name) {
		try {
			return new Image(javax.microedition.lcdui.Image.createImage("/" + name + ".png"));
		} catch (IOException e) {
			reportError("image: " + name);
			return null;
		}
	}

	public Image createImage(int width, int height) {
		return new Image(javax.microedition.lcdui.Image.createImage(width, height));
	}

	// A number from 0 to n - 1.
	public int random(int n) {
		return this.random.nextInt(n);
	}

	public void reportError(String message) {
		System.out.println("error: " + message);
	}

	public void onError(String message) {
		reportError(message);
	}

	public void exitGame() {
		this.midlet.destroyApp(true);
		this.midlet.notifyDestroyed();
	}
}
