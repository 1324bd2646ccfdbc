package engine.midlet.nokia6610;

// Writes text with the glyphs of a font image. The font's text file holds, a
// line each, the characters of the image in the order they are stacked from
// the top, then the width and the height of a glyph.
public class TextRenderer {

	private Image font;

	private String characters;

	private int width;

	private int height;

	public TextRenderer(ErrorListener listener, Image font, String fileName) {
		this.font = font;
		ScriptReader reader = new ScriptReader(listener, fileName, 1);
		this.characters = reader.readToken();
		reader.skipLine();
		this.width = reader.readInt();
		reader.skipLine();
		this.height = reader.readInt();
	}

	// A character the font lacks, such as the space, only moves on.
	public void drawString(int x, int y, String text, Painter g) {
		for (int i = 0; i < text.length(); i++) {
			int glyph = this.characters.indexOf(text.charAt(i));
			if (glyph >= 0) {
				g.setClip(x, y, this.width, this.height);
				g.drawImage(this.font, x, y - glyph * this.height);
			}
			x += this.width;
		}
	}
}
