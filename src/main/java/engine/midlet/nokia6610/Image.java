package engine.midlet.nokia6610;

// The game's own image: a MIDP image, drawn on through a Painter.
public class Image {

	javax.microedition.lcdui.Image image;

	public Image(javax.microedition.lcdui.Image image) {
		this.image = image;
	}

	public Painter getGraphics() {
		return new Painter(this.image.getGraphics());
	}

	public int getWidth() {
		return this.image.getWidth();
	}

	public int getHeight() {
		return this.image.getHeight();
	}
}
