/*
 * Checks the about and credits screens opened from the menu, ScriptReader on a missing file and
 * past its end, and TextRenderer's drawing, by comparing pixels of images drawn on.
 */
package engine.midlet.nokia6610;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class TextTest {

	@Test
	public void aboutShowsAndScrolls() throws Exception {
		readAndScroll(3, 4, "sheep mania");
	}

	@Test
	public void creditsShowAndScroll() throws Exception {
		readAndScroll(4, 5, "sheep mania");
	}

	// Opens the screen from the menu, scrolls past both ends, and goes back with another key.
	private void readAndScroll(int menuIndex, int screen, String firstLine) throws Exception {
		Phone phone = new Phone();
		phone.menu(menuIndex);
		phone.press(Phone.FIRE);
		// Item 3 opens screen 4 and item 4 screen 5, given five frames to do so.
		phone.frames(5);
		assertEquals(screen, phone.game.currentScreen);
		InfoScreen info = (InfoScreen)Phone.field(phone.game, "infoScreen");
		Vector lines = (Vector)Phone.field(info, "lines");
		assertEquals(firstLine, lines.firstElement());
		// UP at the top stays at 0; one DOWN more than the line count still stops at the last
		// line, as scrollDown keeps topLine below lines.size().
		phone.press(Phone.UP);
		assertEquals(0, ((Integer)Phone.field(info, "topLine")).intValue());
		for (int i = 0; i <= lines.size(); i++) {
			phone.press(Phone.DOWN);
		}
		assertEquals(lines.size() - 1, ((Integer)Phone.field(info, "topLine")).intValue());
		phone.press(Phone.UP);
		assertEquals(lines.size() - 2, ((Integer)Phone.field(info, "topLine")).intValue());
		assertEquals(screen, phone.game.currentScreen);
		// After FIRE the game must stay on screen 1 for 30 more frames.
		phone.press(Phone.FIRE);
		assertEquals(1, phone.game.currentScreen);
		phone.frames(30);
		assertEquals(1, phone.game.currentScreen);
	}

	@Test
	public void aMissingFileIsReportedAndNothingMatchesPastTheEnd() throws Exception {
		Phone phone = new Phone();
		// The printed line has the form reportError gives, error: then the message.
		assertEquals("error: file: none.txt", phone.printed(() -> new ScriptReader(phone.game, "none.txt", 1)));
		ScriptReader reader = new ScriptReader(phone.game, "about.txt", 1);
		// skipLine returns false once no line is left; after that matches finds nothing.
		while (reader.skipLine()) {
		}
		assertFalse(reader.matches(":end"));
	}

	@Test
	public void textIsDrawnGlyphByGlyphAndTheSpaceOnlyMovesOn() throws Exception {
		Phone phone = new Phone();
		Image font = phone.game.loadImage("font");
		TextRenderer text = new TextRenderer(phone.game, font, "font.txt");
		Image line = black(phone, 48);
		// The test expects glyphs 8 pixels wide, so four characters from x 4 fill columns 4 to 35
		// and column 36 on stays black.
		text.drawString(4, 0, "ab c", line.getGraphics());
		int[] blank = pixels(black(phone, 8), 0);
		for (int i = 0; i < 4; i++) {
			Image glyph = black(phone, 8);
			text.drawString(0, 0, "ab c".substring(i, i + 1), glyph.getGraphics());
			// Each glyph drawn alone must match its slice of the line at 4 + i * 8; only the
			// space, i = 2, is blank.
			assertEquals(i == 2, Arrays.equals(blank, pixels(glyph, 0)));
			assertArrayEquals(pixels(glyph, 0), pixels(line, 4 + i * 8));
		}
		assertArrayEquals(blank, pixels(line, 36));
	}

	// The white glyphs are drawn on black.
	private Image black(Phone phone, int width) {
		// A new mutable MIDP image starts white, so it is filled black; 10 rows match what pixels
		// reads.
		Image image = phone.game.createImage(width, 10);
		Painter g = image.getGraphics();
		g.setColor(0);
		g.fillRect(0, 0, width, 10);
		return image;
	}

	private int[] pixels(Image image, int x) {
		// Reads an 8 by 10 block from column x, row 0, as rows 8 wide.
		int[] rgb = new int[8 * 10];
		image.image.getRGB(rgb, 0, 8, x, 0, 8, 10);
		return rgb;
	}
}
