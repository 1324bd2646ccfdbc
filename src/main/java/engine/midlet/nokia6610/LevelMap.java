package engine.midlet.nokia6610;

// The levels, read from levels.dat: for each level its start column and row,
// then its 10x10 tiles row by row, one byte each.
public class LevelMap {

	/**
	 * Each level takes 2 + 100 = 102 bytes, so level 3 starts at byte 306.
	 */
	private static final int LEVEL_SIZE = 2 + 10 * 10;

	private ScriptReader reader;

	private int startCol;

	private int startRow;

	private byte[] tiles = new byte[10 * 10];

	public LevelMap(ErrorListener listener) {
		this.reader = new ScriptReader(listener, "levels.dat", 0);
	}

	public void load(int levelNo) {
		this.reader.setPosition(levelNo * LEVEL_SIZE);
		this.startCol = this.reader.readByte();
		this.startRow = this.reader.readByte();
		for (int i = 0; i < 10 * 10; i++) {
			this.tiles[i] = this.reader.readByte();
		}
	}

	public int getStartCol() {
		return this.startCol;
	}

	public int getStartRow() {
		return this.startRow;
	}

	// High nibble: 0x10 and 0x40 to 0x90 walls, 0x20 a sheep; low nibble: 1 a good sheep spot, 2 to 10 floor looks.
	public int getTile(int col, int row) {
		// The mask turns the signed byte into 0 to 255, so a 0x90 wall reads 144, not -112.
		return this.tiles[row * 10 + col] & 0xff;
	}
}
