package engine.midlet.nokia6610;

import javax.microedition.lcdui.Graphics;

// Draws on the screen or on an image through MIDP's Graphics.
public class Painter {

	private Graphics graphics;

	public Painter(Graphics graphics) {
		this.graphics = graphics;
	}

	public void setClip(int x, int y, int width, int height) {
		this.graphics.setClip(x, y, width, height);
	}

	public void setColor(int rgb) {
		this.graphics.setColor(rgb);
	}

	public void setColorRGB(int red, int green, int blue) {
		this.graphics.setColor(red, green, blue);
	}

	public void fillRect(int x, int y, int width, int height) {
		this.graphics.fillRect(x, y, width, height);
	}

	// Draws the image with its top left corner at (x, y).
	public void drawImage(Image image, int x, int y) {
		this.graphics.drawImage(image.image, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
