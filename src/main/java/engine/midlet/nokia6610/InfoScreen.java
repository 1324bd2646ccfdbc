package engine.midlet.nokia6610;

import java.util.Vector;

// A text screen, such as about or credits: the lines of its text file up to
// the line :end, scrolled a line at a time.
public class InfoScreen {

	private static final int LINE_HEIGHT = 12;

	private TextRenderer textRenderer;

	private Vector lines = new Vector();

	private int topLine;

	public InfoScreen(ErrorListener listener, String name) {
		this.textRenderer = new TextRenderer(listener, listener.loadImage("font"), "font.txt");
		ScriptReader reader = new ScriptReader(listener, name + ".txt", 1);
		String line;
		while (!(line = reader.readToken()).equals(":end")) {
			this.lines.addElement(line);
			reader.skipLine();
		}
	}

	public void scrollUp() {
		if (this.topLine > 0) {
			this.topLine--;
		}
	}

	public void scrollDown() {
		if (this.topLine < this.lines.size() - 1) {
			this.topLine++;
		}
	}

	public void paint(Painter g) {
		for (int i = this.topLine; i < this.lines.size(); i++) {
			this.textRenderer.drawString(4, 4 + (i - this.topLine) * LINE_HEIGHT, (String)this.lines.elementAt(i), g);
		}
	}
}
