/*
 * Runs a sheep-pushing puzzle game as a screen state machine: update() advances the screen held in
 * currentScreen once per tick, paint() draws it, and setScreen() frees the previous screen's
 * images and loads or renders what the next one needs. During play, updateHero() reads the
 * direction flags and asks the tryMove methods whether a step is allowed; a step may push a sheep
 * one cell when the cell beyond it is free. updateSheep() slides pushed sheep and sets levelDone
 * once every sheep rests on a goal cell. Positions are kept both as grid cells (row and column
 * 0..9, used for collisions) and as pixels (12 per cell, used for drawing). Cells change when a
 * move starts, and pixels catch up one per tick. init() must run first, and loadScores() and the
 * next-level screen read and write level progress through ScoreStore.
 */
package engine.midlet.nokia6610;

import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DeviceControl;

class SheepManiaGame extends ErrorListener {
	private Image backgroundImage;
	/**
	 * Draws into backgroundImage; loadLevel and the level-complete screen keep drawing through it
	 * after setScreen has built it.
	 */
	private Painter g;
	private ScriptReader scriptReader;
	private Image heroImage;
	private Image tileImage;
	private Image sheepImage;
	private Image titleImage;
	private Image optionsDownImage;
	private Image sheeptailImage;
	private Image cloudImage;
	private Image headImage;
	/**
	 * Title bounce on the menu: titleAngle climbs 9 per tick up to 900, and titleScale grows to
	 * damp each later bounce (see update).
	 */
	private int titleY;
	private int titleAngle;
	private int titleScale;
	/**
	 * Frame counters and countdown timers for the menu's tail, head and cloud animations.
	 */
	private int tailFrame;
	private int tailTimer;
	private int headFrame;
	private int headTimer;
	private int cloudTimer;
	private int cloudX;
	private boolean headDirUp;
	private TextRenderer textRenderer;
	private InfoScreen infoScreen;
	private ScoreStore scores;
	private int maxLevel;
	private int currentLevel;
	private int menuIndex;	// currently selected menu option
	private int menuX;		// X location of currently selected menu option
	/**
	 * Menu slide phase: 2 slides in from the right, 1 waits for input, 0 slides out to the left, 3
	 * slides out to the right, 4 slides in from the left.
	 */
	private int menuState;
	/**
	 * 0 while playing, 1 while asking to reset the level, 2 while asking to leave for the menu.
	 */
	private int pauseState;
	private int levelNo;	// current level number
	private int heroX;		// hero location in X
	private int heroY;		// hero location in Y
	private int heroCol;	// hero location in column number
	private int heroRow;	// hero location in row number
	/**
	 * The step in progress moves one pixel per tick along heroDirX or heroDirY until the pixel
	 * coordinate reaches heroTargetPix.
	 */
	private boolean heroMoving;
	private int heroDirX;
	private int heroDirY;
	private int heroTargetPix;
	/**
	 * Frame index into the hero strip of 18-pixel frames: 0..19 walking (five each for up, right,
	 * down, left), 20..35 pushing (four each), 36 and up blinking (nine each).
	 */
	private int heroAnim;
	private int animEnd;
	private int animStart;
	/**
	 * 0 up, 1 down, 2 right, 3 left, 4 standing, 5 blinking; animStart..animEnd bound the frames
	 * cycled, animReverse gives the direction of the next frame step, and animTick times the idle
	 * and blink frames.
	 */
	private int animState;
	private int animTick;
	private boolean animReverse;
	/**
	 * Set by the tryMove methods when the step they allowed also pushes a sheep; it selects the
	 * push frames.
	 */
	private boolean sheepPushed;
	/**
	 * Collision grid indexed [row][col]: 1 wall, 2 sheep start, 3 goal, 0 otherwise; filled by
	 * loadLevel.
	 */
	private byte[][] mapTiles;
	private LevelMap levelMap;
	private int[] sheepPixelX;	// sheep pixel location in X
	private int[] sheepPixelY;	// sheep pixel location in Y
	private int[] sheepCol;		// sheep column number
	private int[] sheepRow;		// sheep row number
	private boolean[] sheepMoving;
	private int[] sheepDX;
	private int[] sheepDY;
	private int[] sheepTargetPix;
	private int[] sheepAnim;	// sheep frame in current sprite image
	private int[] sheepTimer;
	private int sheepCount;
	private boolean levelDone;	// end of current level reached
	private Sound cursorSound;
	private Sound chimeSound;
	private Sound selectSound;
	private boolean soundOn;
	/**
	 * Answer picked in the pause question: 0 yes, 1 no.
	 */
	private int confirmSel;
	/**
	 * Counts ticks on the well-done and next-level screens.
	 */
	private int phaseTimer;
	/**
	 * Ticks since the current screen was entered; paint also uses it to blink the selected pause
	 * answer.
	 */
	private int stateTimer;

	/**
	 * Must run before update or paint: allocates the fixed-size sheep arrays and collision grid,
	 * creates the font renderer, score store and tones, then enters the intro screen.
	 */
	public void init() {
		paused = false;
		ready = true;
		soundOn = true;

		// Room for 20 sheep; loadLevel fills the first sheepCount entries, so a map with more than
		// 20 sheep throws ArrayIndexOutOfBoundsException.
		sheepPixelX = new int[20];
		sheepPixelY = new int[20];
		sheepCol = new int[20];
		sheepRow = new int[20];
		sheepMoving = new boolean[20];
		sheepDX = new int[20];
		sheepDY = new int[20];
		sheepTargetPix = new int[20];
		sheepAnim = new int[20];
		sheepTimer = new int[20];
		levelMap = new LevelMap(this);

		mapTiles = new byte[10][10];
		textRenderer = new TextRenderer(this, loadImage("font"), "font.txt");
		scores = new ScoreStore();
		maxLevel = 0;
		currentLevel = 0;

		// Three short tones, each given as frequency in hertz and duration in milliseconds, as the
		// Nokia Sound constructor takes them.
		cursorSound = new Sound(466, 20);
		chimeSound = new Sound(1047, 20);
		selectSound = new Sound(1976, 20);

		// Turns the display backlight to full brightness through the Nokia device API.
		DeviceControl.setLights(0, 100);
		setScreen(0);
	}

	/**
	 * Drops every screen image so the next screen's loads have room; textRenderer, levelMap and
	 * scores are kept. gc runs before and after a short sleep, and an interrupted sleep reports
	 * the error and skips the second gc.
	 */
	public void freeData() {
		backgroundImage = null;
		g = null;
		infoScreen = null;
		scriptReader = null;
		heroImage = null;
		tileImage = null;
		sheepImage = null;
		titleImage = null;
		optionsDownImage = null;
		sheeptailImage = null;
		cloudImage = null;
		headImage = null;

		Runtime runtime = Runtime.getRuntime();
		runtime.gc();
		try {
			Thread.sleep(100L);
		} catch (InterruptedException er) {
			reportError("freeData: sleep");
			return;
		}
		runtime.gc();
	}

	/**
	 * Clears stale key flags, frees the old images and resets stateTimer, then loads what the new
	 * screen's update and paint use; ready stays false until everything is in place.
	 */
	public void setScreen(int screen) {
		int x, y, tile;

		ready = false;
		anyKeyPressed = firePressed = softLeftPressed = softRightPressed = false; // keys of the screen before
		freeData();
		stateTimer = 0;
		currentScreen = screen;
		if (screen == 0) // INTRO
			backgroundImage = loadImage("logo");

		if (screen == 1) { // MENU
			backgroundImage = loadImage("options");
			titleImage = loadImage("title");
			optionsDownImage = loadImage("options_down");
			sheeptailImage = loadImage("sheeptail");
			cloudImage = loadImage("cloud");
			titleY = -61;
			titleAngle = 0;
			titleScale = 256;
			tailFrame = 0;
			tailTimer = random(50);
			headImage = loadImage("head");
			headFrame = 0;
			headDirUp = true;
			headTimer = random(100);
			cloudX = 0;
			cloudTimer = 0;
			// menuX 128 with menuState 2 makes the first option slide in from the right edge.
			menuIndex = 0;
			menuX = 128;
			menuState = 2;
		}

		if (screen == 6) // START GAME
		{
			levelNo = currentLevel;
			tileImage = loadImage("tile");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			g.setClip(0, 0, 128, 128);
			g.setColor(0);
			g.fillRect(0, 0, 128, 128);
			// Renders the floor backdrop: each 12x12 cell is clipped and the tile strip is drawn
			// shifted up by frame*12, so only one frame shows. Eleven cells per row cover 128
			// pixels, with the last one cut to 8.
			y = 0;
			while (y < 128) {
				x = 0;
				while (x < 128) {
					g.setClip(x, y, 12, 12);
					// The low three bits pick frame 8..15; for example, a result of 13 gives 13 &
					// 7 = 5, tile = (8 + 5) * 12 = 156, and frame 13 shows.
					tile = (8 + (random(138) & 7)) * 12;
					g.drawImage(tileImage, x, y - tile);
					x += 12;
				}
				random(1338);
				y += 12;
			}
		} else if (screen == 8) // COMPLETED GAME
		{
			levelNo = currentLevel;
			tileImage = loadImage("tile");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			g.setClip(0, 0, 128, 128);
			g.setColor(0);
			g.fillRect(0, 0, 128, 128);
			// Same floor backdrop as the start screen, behind the completion text.
			y = 0;
			while (y < 128) {
				x = 0;
				while (x < 128) {
					g.setClip(x, y, 12, 12);
					tile = (8 + (random(138) & 7)) * 12;
					g.drawImage(tileImage, x, y - tile);
					x += 12;
				}
				random(4138);
				y += 12;
			}
		} else if (screen == 7) // RESTART GAME
		{
			// A restart always begins at the first level, whatever was selected.
			levelNo = 0;
			currentLevel = 0;
			tileImage = loadImage("tile");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			g.setClip(0, 0, 128, 128);
			g.setColor(0);
			g.fillRect(0, 0, 128, 128);
			y = 0;
			while (y < 128) {
				x = 0;
				while (x < 128) {
					g.setClip(x, y, 12, 12);
					tile = (8 + (random(638) & 7)) * 12;
					g.drawImage(tileImage, x, y - tile);
					x += 12;
				}
				random(7138);
				y += 12;
			}
		} else if (screen == 2) // PLAY
		{
			// tileImage and g must be set before loadLevel, which draws the static level into
			// backgroundImage once.
			tileImage = loadImage("tile");
			heroImage = loadImage("hero");
			sheepImage = loadImage("sheep");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			pauseState = 0;
			levelNo = currentLevel;
			loadLevel();
		}

		if (screen == 4) // ABOUT
		{
			tileImage = loadImage("tile");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			g.setClip(0, 0, 128, 128);
			g.setColor(0);
			g.fillRect(0, 0, 128, 128);
			// Floor backdrop behind the scrolling info text.
			y = 0;
			while (y < 128) {
				x = 0;
				while (x < 128) {
					g.setClip(x, y, 12, 12);
					tile = (8 + (random(138) & 7)) * 12;
					g.drawImage(tileImage, x, y - tile);
					x += 12;
				}
				random(778);
				y += 12;
			}
			infoScreen = new InfoScreen(this, "about");
		} else if (screen == 5) // CREDITS
		{
			tileImage = loadImage("tile");
			backgroundImage = createImage(128, 128);
			g = backgroundImage.getGraphics();
			g.setClip(0, 0, 128, 128);
			g.setColor(0);
			g.fillRect(0, 0, 128, 128);
			y = 0;
			while (y < 128) {
				x = 0;
				while (x < 128) {
					g.setClip(x, y, 12, 12);
					tile = (8 + (random(555) & 7)) * 12;
					g.drawImage(tileImage, x, y - tile);
					x += 12;
				}
				random(123);
				y += 12;
			}
			infoScreen = new InfoScreen(this, "credits");
		}
		ready = true;
	}

	/**
	 * Enters the level-complete animation without setScreen, so the play images stay loaded for
	 * paint's case 3 and for the closing backdrop drawn through g.
	 */
	private void enterClearPhase() {
		stateTimer = 0;
		currentScreen = 3;
		phaseTimer = 0;
	}

	/**
	 * Rebuilds level levelNo from scratch: paints a random floor into backgroundImage, takes the
	 * layout and hero start from levelMap, draws walls and floor marks on top, fills mapTiles and
	 * the sheep arrays, and leaves the hero standing. The pause reset and the next-level screen
	 * both rely on it resetting all hero and sheep state.
	 */
	private void loadLevel() {
		int x, y, row, col, tile;
		int offset = -1;

		g.setClip(0, 0, 128, 128);
		g.setColor(0);
		g.fillRect(0, 0, 128, 128);
		y = 0;
		while (y < 128) {
			x = 0;
			while (x < 128) {
				g.setClip(x, y, 12, 12);
				tile = (8 + (random(654) & 7)) * 12;
				g.drawImage(tileImage, x, y - tile);
				x += 12;
			}
			random(444);
			y += 12;
		}
		levelMap.load(levelNo);
		heroCol = levelMap.getStartCol();
		heroRow = levelMap.getStartRow();
		heroX = heroCol * 12;
		heroY = heroRow * 12;
		heroAnim = 0;
		heroMoving = false;
		heroTargetPix = 0;
		heroDirX = 0;
		heroDirY = 0;
		sheepCount = 0;
		for (row = 0; row < 10; row++) {
			for (col = 0; col < 10; col++) {
				// Each map byte splits in two. The high nibble picks a wall look (0x10,
				// 0x40..0x90) or a sheep (0x20), and the low nibble 1..10 picks a floor mark, with
				// 1 the goal. The low nibble is applied second, so for 0x21 (sheep on a goal) the
				// cell becomes 3 and the goal frame is drawn.
				tile = levelMap.getTile(col, row);
				offset = -1;
				mapTiles[row][col] = 0;
				// Offsets are frame*12 in the tile strip: walls use frames 0..6 and floor marks
				// frames 7..16.
				switch (tile & 0xF0) {
				case 0x10: // wall
					offset = 0;
					mapTiles[row][col] = 1;
					break;
				case 0x40: // wall
					offset = 12;
					mapTiles[row][col] = 1;
					break;
				case 0x50: // wall
					offset = 24;
					mapTiles[row][col] = 1;
					break;
				case 0x60: // wall
					offset = 36;
					mapTiles[row][col] = 1;
					break;
				case 0x70: // wall
					offset = 48;
					mapTiles[row][col] = 1;
					break;
				case 0x80: // wall
					offset = 60;
					mapTiles[row][col] = 1;
					break;
				case 0x90: // wall
					offset = 72;
					mapTiles[row][col] = 1;
					break;
				// Sheep are drawn as sprites by paint, so no tile frame is chosen here.
				case 0x20: // sheep
					mapTiles[row][col] = 2;
					sheepCol[sheepCount] = col;
					sheepRow[sheepCount] = row;
					sheepPixelX[sheepCount] = col * 12;
					sheepPixelY[sheepCount] = row * 12;
					sheepAnim[sheepCount] = 0;
					sheepMoving[sheepCount] = false;
					sheepTimer[sheepCount] = 0;
					sheepCount++;
					break;
				default:
					break;
				}
				switch (tile & 0x0F) {
				case 1: // good sheep spot
					offset = 84;
					mapTiles[row][col] = 3;
					break;
				case 2:
					offset = 96;
					break;
				case 3:
					offset = 108;
					break;
				case 4:
					offset = 120;
					break;
				case 5:
					offset = 132;
					break;
				case 6:
					offset = 144;
					break;
				case 7:
					offset = 156;
					break;
				case 8:
					offset = 168;
					break;
				case 9:
					offset = 180;
					break;
				case 10:
					offset = 192;
					break;
				default:
					break;
				}
				// Cells with neither a wall nor a mark keep the random floor drawn above.
				if (offset != -1) {
					g.setClip(col * 12, row * 12, 12, 12);
					g.drawImage(tileImage, col * 12, row * 12 - offset);
				}
			}
		}
		// heroAnim was set to 0 above, so standing gives 5 * (0 / 5) + 2 = 2, the middle up-facing
		// frame.
		setHeroState(4);
	}

	/**
	 * Enters an animation state and sets its frame range. The move states 0..3 also shift heroRow
	 * or heroCol at once and set the pixel target one cell away, so a tryMove method must already
	 * have approved that cell; its sheepPushed result selects walk or push frames.
	 */
	void setHeroState(int state) {
		animState = state;
		switch (animState) {
		case 4: // standing
			sheepPushed = false;
			heroMoving = false;
			// Maps any frame back to the middle walking frame of the same direction: blink frame
			// 47 gives 5 * ((47 - 36) / 9) + 2 = 7, push frame 26 gives 5 * ((26 - 20) / 4) + 2 =
			// 7, and walk frame 9 gives 7, all facing right.
			if (heroAnim >= 36)
				heroAnim = 5 * ((heroAnim - 36) / 9) + 2;
			else if (heroAnim >= 20)
				heroAnim = 5 * ((heroAnim - 20) / 4) + 2;
			else
				heroAnim = 5 * (heroAnim / 5) + 2;
			animStart = heroAnim;
			animEnd = heroAnim;
			animReverse = false;
			animTick = 0;
			heroDirX = 0;
			heroDirY = 0;
			break;
		// Blink frames follow the facing: from frame 7, 7 / 5 = 1 gives frames 45..53. animReverse
		// true makes the frames first climb to animEnd and then fall back (see updateHero).
		case 5: // blinking
			heroMoving = false;
			animStart = 36 + (heroAnim / 5 * 9);
			animEnd = animStart + 8;
			heroAnim = animStart;
			animReverse = true;
			animTick = 0;
			heroDirX = 0;
			heroDirY = 0;
			break;
		// Walking cycles five frames and pushing four; the row changes now, while the pixel slide
		// happens in updateHero.
		case 0: // up
			animReverse = false;
			heroMoving = true;
			heroTargetPix = heroY - 12;
			heroDirY = -1;
			heroRow--;
			if (!sheepPushed) {
				animStart = 0;
				animEnd = animStart + 4;
				heroAnim = animStart;
			} else {
				animTick = 0;
				animStart = 20;
				animEnd = animStart + 3;
				heroAnim = animStart;
			}
			break;
		case 1: // down
			animReverse = false;
			heroMoving = true;
			heroTargetPix = heroY + 12;
			heroDirY = 1;
			heroRow++;
			if (!sheepPushed) {
				animStart = 10;
				animEnd = animStart + 4;
				heroAnim = animStart;
			} else {
				animTick = 0;
				animStart = 28;
				animEnd = animStart + 3;
				heroAnim = animStart;
			}
			break;
		case 2: // right
			animReverse = false;
			heroMoving = true;
			heroTargetPix = heroX + 12;
			heroDirX = 1;
			heroCol++;
			if (!sheepPushed) {
				animStart = 5;
				animEnd = animStart + 4;
				heroAnim = animStart;
			} else {
				animTick = 0;
				animStart = 24;
				animEnd = animStart + 3;
				heroAnim = animStart;
			}
			break;
		case 3: // left
			animReverse = false;
			heroMoving = true;
			heroTargetPix = heroX - 12;
			heroDirX = -1;
			heroCol--;
			if (!sheepPushed) {
				animStart = 15;
				animEnd = animStart + 4;
				heroAnim = animStart;
			} else {
				animTick = 0;
				animStart = 32;
				animEnd = animStart + 3;
				heroAnim = animStart;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Decides whether the hero may step one cell left. An empty non-wall cell allows it. A sheep
	 * there allows it only when the cell beyond is inside the grid, not a wall and free of other
	 * sheep; the sheep's column then moves at once and its pixel slide starts. Returns false at
	 * the edge, at a wall or at a blocked sheep.
	 */
	private boolean tryMoveLeft() {
		sheepPushed = false;
		if (heroCol > 0) {
			int x = heroCol - 1;
			int y = heroRow;
			if (x >= 0 && mapTiles[y][x] != 1) {
				// check sheep in the way
				int sheepAhead;
				for (sheepAhead = 0; sheepAhead < sheepCount; sheepAhead++) {
					if ((sheepCol[sheepAhead] == x) && (sheepRow[sheepAhead] == y))
						break;
				}
				if (sheepAhead == sheepCount) {
					// no sheep ahead
					return true;
				}
				// check that sheep could be moved
				int checkX = sheepCol[sheepAhead] - 1;
				if ((checkX < 0) || (mapTiles[sheepRow[sheepAhead]][checkX] == 1))
					return false;
				int s;
				// Sheep are compared by grid cell, so a sheep still sliding already occupies its
				// destination.
				for (s = 0; s < sheepCount; s++) {
					if ((s != sheepAhead) && (sheepCol[s] == checkX) && (sheepRow[s] == sheepRow[sheepAhead]))
						break;
				}
				if (s == sheepCount) {
					// move sheep ahead
					sheepCol[sheepAhead]--;
					sheepMoving[sheepAhead] = true;
					sheepTargetPix[sheepAhead] = sheepPixelX[sheepAhead] - 12;
					sheepDX[sheepAhead] = -1;
					sheepPushed = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Mirror of tryMoveLeft toward column 9.
	 */
	private boolean tryMoveRight() {
		sheepPushed = false;
		if (heroCol < 9) {
			int x = heroCol + 1;
			int y = heroRow;
			if (x >= 9)
				x = 9;
			if (mapTiles[y][x] != 1) {
				// check sheep in the way
				int sheepAhead;
				for (sheepAhead = 0; sheepAhead < sheepCount; sheepAhead++) {
					if ((sheepCol[sheepAhead] == x) && (sheepRow[sheepAhead] == y))
						break;
				}
				if (sheepAhead == sheepCount) {
					// no sheep ahead
					return true;
				}
				// check that sheep could be moved
				int checkX = sheepCol[sheepAhead] + 1;
				if (checkX > 9)
					return false;
				if (mapTiles[sheepRow[sheepAhead]][checkX] == 1)
					return false;
				int s;
				for (s = 0; s < sheepCount; s++) {
					if ((s != sheepAhead) && (sheepCol[s] == checkX) && (sheepRow[s] == sheepRow[sheepAhead]))
						break;
				}
				if (s == sheepCount) {
					// move sheep ahead
					sheepCol[sheepAhead]++;
					sheepMoving[sheepAhead] = true;
					sheepTargetPix[sheepAhead] = sheepPixelX[sheepAhead] + 12;
					sheepDX[sheepAhead] = 1;
					sheepPushed = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Mirror of tryMoveLeft toward row 0.
	 */
	private boolean tryMoveUp() {
		sheepPushed = false;
		if (heroRow > 0) {
			int x = heroCol;
			int y = heroRow - 1;
			if (y < 0)
				y = 0;
			if (mapTiles[y][x] != 1) {
				// check sheep in the way
				int sheepAhead;
				for (sheepAhead = 0; sheepAhead < sheepCount; sheepAhead++) {
					if ((sheepCol[sheepAhead] == x) && (sheepRow[sheepAhead] == y))
						break;
				}
				if (sheepAhead == sheepCount) {
					// no sheep ahead
					return true;
				}
				// check that sheep could be moved
				int checkY = sheepRow[sheepAhead] - 1;
				if ((checkY < 0) || (mapTiles[checkY][sheepCol[sheepAhead]] == 1))
					return false;
				int s;
				for (s = 0; s < sheepCount; s++) {
					if ((s != sheepAhead) && (sheepCol[s] == sheepCol[sheepAhead]) && (sheepRow[s] == checkY))
						break;
				}
				if (s == sheepCount) {
					// move sheep ahead
					sheepRow[sheepAhead]--;
					sheepMoving[sheepAhead] = true;
					sheepTargetPix[sheepAhead] = sheepPixelY[sheepAhead] - 12;
					sheepDY[sheepAhead] = -1;
					sheepPushed = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Mirror of tryMoveLeft toward row 9.
	 */
	private boolean tryMoveDown() {
		sheepPushed = false;
		if (heroRow < 9) {
			int x = heroCol;
			int y = heroRow + 1;
			if (y >= 9)
				y = 9;
			if (mapTiles[y][x] != 1) {
				// check sheep in the way
				int sheepAhead;
				for (sheepAhead = 0; sheepAhead < sheepCount; sheepAhead++) {
					if ((sheepCol[sheepAhead] == x) && (sheepRow[sheepAhead] == y))
						break;
				}
				if (sheepAhead == sheepCount) {
					// no sheep ahead
					return true;
				}
				// check that sheep could be moved
				int checkY = sheepRow[sheepAhead] + 1;
				if (checkY > 9)
					return false;
				if (mapTiles[checkY][sheepCol[sheepAhead]] == 1)
					return false;
				int s;
				for (s = 0; s < sheepCount; s++) {
					if ((s != sheepAhead) && (sheepCol[s] == sheepCol[sheepAhead]) && (sheepRow[s] == checkY))
						break;
				}
				if (s == sheepCount) {
					// move sheep ahead
					sheepRow[sheepAhead]++;
					sheepMoving[sheepAhead] = true;
					sheepTargetPix[sheepAhead] = sheepPixelY[sheepAhead] + 12;
					sheepDY[sheepAhead] = 1;
					sheepPushed = true;
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Runs once per play tick. It first steps the frame for the current state, then moves the hero
	 * one pixel. On reaching the target cell the hero stands; if the same direction is still held
	 * and allowed, the step restarts with the old frame and cycle direction kept, so holding a key
	 * walks smoothly from cell to cell.
	 */
	void updateHero() {
		// animate the hero
		if (animState == 4) {
			// animTick is compared before it is incremented, so a blink starts on the 72nd idle
			// tick.
			if (animTick++ > 70) {
				animTick = 0;
				setHeroState(5);
			}
		} else if (animState == 5) {
			// Blink frames change every third tick.
			if (animTick++ > 1) {
				animTick = 0;
				if (animReverse) {
					heroAnim++;
					if (heroAnim >= animEnd) {
						heroAnim = animEnd;
						animReverse = false;
					}
				} else {
					heroAnim--;
					if (heroAnim <= animStart) {
						setHeroState(4);
					}
				}
			}
		} else if (sheepPushed) {
			// Ping-pongs between animStart and animEnd one frame per tick; with animReverse false
			// at the start, the first step hits animStart and turns upward.
			if (animReverse)
				heroAnim++;
			else
				heroAnim--;
			if (heroAnim >= animEnd) {
				heroAnim = animEnd;
				animReverse = false;
			}
			if (heroAnim <= animStart) {
				heroAnim = animStart;
				animReverse = true;
			}
		} else {
			if (animReverse)
				heroAnim++;
			else
				heroAnim--;
			if (heroAnim >= animEnd) {
				heroAnim = animEnd;
				animReverse = false;
			}
			if (heroAnim <= animStart) {
				heroAnim = animStart;
				animReverse = true;
			}
		}

		// hero moving?
		int oldHeroAnim = heroAnim;
		boolean oldHeroReverse = animReverse;
		switch (animState) {
		case 0: // moving up
			heroY += heroDirY;
			if (heroY <= heroTargetPix) {
				// Standing must come first: it clears sheepPushed and the direction, which the
				// retry then sets afresh.
				setHeroState(4);
				if (upPressed) {
					if (tryMoveUp()) {
						setHeroState(0);
						heroAnim = oldHeroAnim;
						animReverse = oldHeroReverse;
					}
				}
			}
			break;
		case 1: // moving down
			heroY += heroDirY;
			if (heroY >= heroTargetPix) {
				setHeroState(4);
				if (downPressed) {
					if (tryMoveDown()) {
						setHeroState(1);
						heroAnim = oldHeroAnim;
						animReverse = oldHeroReverse;
					}
				}
			}
			break;
		case 2: // right
			heroX += heroDirX;
			if (heroX >= heroTargetPix) {
				setHeroState(4);
				if (rightPressed) {
					if (tryMoveRight()) {
						setHeroState(2);
						heroAnim = oldHeroAnim;
						animReverse = oldHeroReverse;
					}
				}
			}
			break;
		case 3: // left
			heroX += heroDirX;
			if (heroX <= heroTargetPix) {
				setHeroState(4);
				if (leftPressed) {
					if (tryMoveLeft()) {
						setHeroState(3);
						heroAnim = oldHeroAnim;
						animReverse = oldHeroReverse;
					}
				}
			}
			break;
		case 4: // standing
		case 5: // blinking
			// Directions are tried in the order left, right, up, down, and the first allowed one
			// wins, so a horizontal move takes precedence when keys are combined.
			if (leftPressed) {
				if (tryMoveLeft()) {
					setHeroState(3);
					break;
				}
			}
			if (rightPressed) {
				if (tryMoveRight()) {
					setHeroState(2);
					break;
				}
			}
			if (upPressed) {
				if (tryMoveUp()) {
					setHeroState(0);
					break;
				}
			}
			if (downPressed) {
				if (tryMoveDown()) {
					setHeroState(1);
					break;
				}
			}
			break;
		}
	}

	/**
	 * Slides each moving sheep one pixel toward its target, chimes when one stops on a goal, and
	 * picks animation frames: 2 and 3 for a sheep at rest on a goal, 0 and 1 otherwise. levelDone
	 * is set when every sheep is on a goal and still; with sheepCount 0 it is set on the first
	 * tick.
	 */
	private void updateSheep() {
		int s;
		int sheepIn = 0;

		for (s = 0; s < sheepCount; s++) {
			// is sheep moving?
			if (sheepMoving[s]) {
				// moving left?
				if (sheepDX[s] < 0) {
					sheepPixelX[s] += sheepDX[s];
					if (sheepPixelX[s] <= sheepTargetPix[s]) {
						// reached target
						sheepMoving[s] = false;
						sheepDX[s] = 0;
						sheepDY[s] = 0;
						// sheepCol and sheepRow already hold the destination, so this tests the
						// cell the sheep just reached.
						if ((mapTiles[sheepRow[s]][sheepCol[s]] == 3) && soundOn)
							chimeSound.play(1);
					}
				}
				// moving right?
				if (sheepDX[s] > 0) {
					sheepPixelX[s] += sheepDX[s];
					if (sheepPixelX[s] >= sheepTargetPix[s]) {
						// reached target
						sheepMoving[s] = false;
						sheepDX[s] = 0;
						sheepDY[s] = 0;
						if ((mapTiles[sheepRow[s]][sheepCol[s]] == 3) && soundOn)
							chimeSound.play(1);
					}
				}
				// moving up?
				if (sheepDY[s] < 0) {
					sheepPixelY[s] += sheepDY[s];
					if (sheepPixelY[s] <= sheepTargetPix[s]) {
						// reached target
						sheepMoving[s] = false;
						sheepDX[s] = 0;
						sheepDY[s] = 0;
						if ((mapTiles[sheepRow[s]][sheepCol[s]] == 3) && soundOn)
							chimeSound.play(1);
					}
				}
				// moving down?
				if (sheepDY[s] > 0) {
					sheepPixelY[s] += sheepDY[s];
					if (sheepPixelY[s] >= sheepTargetPix[s]) {
						// reached target
						sheepMoving[s] = false;
						sheepDX[s] = 0;
						sheepDY[s] = 0;
						if ((mapTiles[sheepRow[s]][sheepCol[s]] == 3) && soundOn)
							chimeSound.play(1);
					}
				}
			}

			// animate sheep
			if (mapTiles[sheepRow[s]][sheepCol[s]] == 3 && !sheepMoving[s]) {
				// Goal frames alternate between 2 and 3, each held for 2 + random(20) ticks; a
				// sheep arriving with another frame is switched to 2 first.
				if ((sheepAnim[s] >= 2) && (sheepAnim[s] <= 3)) {
					sheepTimer[s]--;
					if (sheepTimer[s] < 0) {
						sheepTimer[s] = 2 + random(20);
						if (sheepAnim[s] == 2)
							sheepAnim[s] = 3;
						else
							sheepAnim[s] = 2;
					}
				} else {
					sheepAnim[s] = 2;
				}
				sheepIn++;
			} else {
				// Frame 0 is held for 30 + random(50) ticks and frame 1 for only 5 + random(10);
				// any other frame is reset to 0.
				if ((sheepAnim[s] >= 0) && (sheepAnim[s] <= 1)) {
					sheepTimer[s]--;
					if (sheepTimer[s] < 0) {
						if (sheepAnim[s] == 0) {
							sheepTimer[s] = 5 + random(10);
							sheepAnim[s] = 1;
						} else {
							sheepTimer[s] = 30 + random(50);
							sheepAnim[s] = 0;
						}
					}
				} else {
					sheepAnim[s] = 0;
				}
			}
		}
		if (sheepIn == sheepCount) {
			// all sheep are in good spots
			levelDone = true;
		}
	}

	/**
	 * Clamps the stored level to 0..59, the valid level indexes; a failed open is only printed,
	 * and readLevel still runs. Both maxLevel and the menu's start level take the result.
	 */
	public void loadScores() {
		if (scores.open() == false) {
			System.out.println("Score open failed");
		}
		maxLevel = scores.readLevel();
		if (maxLevel < 0)
			maxLevel = 0;
		if (maxLevel > 59)
			maxLevel = 59;
		currentLevel = maxLevel;
	}

	public void closeScores() {
		if (scores != null) {
			scores.close();
		}
	}

	/**
	 * Advances the current screen by one tick. levelDone is cleared here, so only updateSheep in
	 * the same tick can set it. Cases clear the key flags they act on, so one press acts once.
	 */
	public void update() {
		levelDone = false;
		// perform the subclass update.
		int y;
		int x;
		int tile;
		switch (currentScreen) {
		case 0: // INTRO
			stateTimer++;
			// The intro leaves after 200 ticks or on any key.
			if (anyKeyPressed || stateTimer > 200) {
				anyKeyPressed = false;
				setScreen(1);
			}
			break;
		case 1: // MENU
			// After 100 ticks the angle stops at 900 and pins the title at y 0. At angles 180 and
			// 540 the angle is added to titleScale, which goes from 256 to 436 and then to 976.
			titleAngle += 9;
			if (titleAngle > 900) {
				titleAngle = 900;
				titleY = 0;
			} else {
				if (titleAngle % 360 == 180) {
					titleScale += titleAngle;
					if (titleScale > 65536)
						titleScale = 268435456;
				}
				// The sine product is shifted down 16 bits and offset by 30, then multiplied by
				// 256 and divided by titleScale, so each later bounce is smaller; at scale 976 it
				// is about a quarter of the first.
				titleY = (-(61 * Trig.sin(titleAngle)) >> 16) - 30;
				titleY = (titleY << 8) / titleScale;
			}
			// The tail cycles frames 0..2, waiting random(100) ticks between steps.
			tailTimer--;
			if (tailTimer < 0) {
				tailTimer = random(100);
				tailFrame++;
				if (tailFrame > 2)
					tailFrame = 0;
			}
			// The head steps through frames 0..6 every 4 ticks, holds random(50) at the top, steps
			// back down and holds random(200) at the bottom.
			headTimer--;
			if (headTimer < 0) {
				headTimer = 3;
				if (headDirUp) {
					headFrame++;
					if (headFrame > 6) {
						headFrame = 6;
						headTimer = random(50);
						headDirUp = false;
					}
				} else {
					headFrame--;
					if (headFrame < 0) {
						headFrame = 0;
						headTimer = random(200);
						headDirUp = true;
					}
				}
			}
			// The cloud moves 1 pixel every 5 ticks and resets after scrolling one full width;
			// paint draws a second copy beside it, so the loop shows no gap.
			cloudTimer++;
			if (cloudTimer > 4) {
				cloudTimer = 0;
				cloudX--;
				if (cloudX < -cloudImage.getWidth())
					cloudX = 0;
			}
			if (menuState == 2) {
				// move left into view
				menuX -= 8;
				if (menuX < 5) {
					menuX = 5;
					menuState = 1;
				}
			}
			if (menuState == 1) {
				// go left
				if (leftPressed) {
					leftPressed = false;
					menuState = 0; // move left
					if (soundOn)
						chimeSound.play(1);
				}
				// go right
				if (rightPressed) {
					rightPressed = false;
					menuState = 3; // move right
					if (soundOn)
						chimeSound.play(1);
				}
				if (menuIndex == 2) {
					// toggle sound
					if (upPressed || downPressed || softLeftPressed || softRightPressed) {
						softLeftPressed = false;
						softRightPressed = false;
						upPressed = false;
						downPressed = false;
						if (soundOn)
							soundOn = false;
						else
							soundOn = true;
					}
				}
				if (menuIndex == 1) {
					// choose level
					// go up
					if (leftPressed || upPressed) {
						leftPressed = false;
						upPressed = false;
						currentLevel++;
						if (currentLevel > maxLevel)
							currentLevel = 0;
						if (soundOn)
							cursorSound.play(1);
					}
					// go down
					if (rightPressed || downPressed) {
						rightPressed = false;
						downPressed = false;
						currentLevel--;
						if (currentLevel < 0)
							currentLevel = maxLevel;
						if (soundOn)
							cursorSound.play(1);
					}
					// Starts at the chosen level; the return skips the rest of the menu logic
					// after setScreen has freed the menu images.
					if (firePressed) {
						if (soundOn)
							chimeSound.play(3);
						firePressed = false;
						setScreen(6);
						return;
					}
				}
				// Option 1 has already returned on fire and option 2 has no case here, so fire
				// does nothing on the sound option.
				if (firePressed) {
					firePressed = false;
					switch (menuIndex) {
					case 0: // start
						if (soundOn)
							selectSound.play(1);
						setScreen(6);
						break;
					case 3: // about
						if (soundOn)
							selectSound.play(1);
						setScreen(4);
						break;
					case 4: // credits
						if (soundOn)
							selectSound.play(1);
						setScreen(5);
						break;
					case 5: // exit
						exitGame();
						break;
					}
				}

				// Soft-left acts like fire, except on the level option, where it steps the level
				// up.
				if (softLeftPressed) {
					softLeftPressed = false;
					switch (menuIndex) {
					case 0: // start
						if (soundOn)
							selectSound.play(1);
						setScreen(6);
						break;
					case 1: // level select
						currentLevel++;
						if (currentLevel > maxLevel)
							currentLevel = 0;
						break;
					case 3: // about
						if (soundOn)
							selectSound.play(1);
						setScreen(4);
						break;
					case 4: // credits
						if (soundOn)
							selectSound.play(1);
						setScreen(5);
						break;
					case 5: // exit
						exitGame();
						break;
					}
				}

				if (softRightPressed) {
					softRightPressed = false;
					if (menuIndex == 1) {
						currentLevel--;
						if (currentLevel < 0)
							currentLevel = maxLevel;
					}
				}

			}
			if (menuState == 0) {
				// move left out of view
				menuX -= 8;
				if (menuX < -64) {
					menuX = 128;
					menuIndex++;
					if (menuIndex > 5)
						menuIndex = 0;
					menuState = 2;
				}
			}
			if (menuState == 3) {
				// move right out of view
				menuX += 8;
				if (menuX > 128) {
					menuX = -64;
					menuIndex--;
					if (menuIndex < 0)
						menuIndex = 5;
					menuState = 4;
				}
			}
			if (menuState == 4) {
				// move right into view
				menuX += 8;
				if (menuX > 5) {
					menuX = 5;
					menuState = 1;
				}
			}
			break;
		case 2: // PLAY
			// While a question is open the game is frozen. (confirmSel ± 1) & 1 flips between 0
			// and 1; for example, (0 - 1) & 1 = 1. Yes on reset reloads the level, yes on exit
			// returns to the menu, and no or soft-right closes the question.
			if (pauseState != 0) {
				if (leftPressed || upPressed) {
					leftPressed = false;
					upPressed = false;
					confirmSel = (confirmSel - 1) & 1;
				}
				if (rightPressed || downPressed) {
					rightPressed = false;
					downPressed = false;
					confirmSel = (confirmSel + 1) & 1;
				}
				if (firePressed || softLeftPressed) {
					firePressed = false;
					softLeftPressed = false;
					if (confirmSel == 0) {
						if (pauseState == 1)
							loadLevel();
						else {
							setScreen(1);
							return;
						}
					}
					pauseState = 0;
				}
				if (softRightPressed) {
					softRightPressed = false;
					pauseState = 0;
				}
				break;
			}
			firePressed = false; // fire has no use while walking
			updateHero();
			updateSheep();
			// levelDone comes from this tick's updateSheep; the level-complete phase starts, and
			// this tick's pause keys are ignored.
			if (levelDone) {
				enterClearPhase();
				return;
			}
			// Soft-right asks to exit and soft-left to reset; both open with no selected.
			if (softRightPressed) {
				softRightPressed = false;
				pauseState = 2;
				confirmSel = 1;
			}
			if (softLeftPressed) {
				softLeftPressed = false;
				pauseState = 1;
				confirmSel = 1;
			}
			break;
		case 3: // LEVEL COMPLETE
			// Every second tick each sheep frame advances toward 20, and a sheep already at 20 is
			// counted. sheepFinished is local, so with sheep present the test can pass only on a
			// counting tick: a sheep at frame 2 needs 18 steps (36 ticks) and is counted on the
			// step after.
			int sheepFinished = 0;
			stateTimer++;
			if (stateTimer > 1) {
				stateTimer = 0;
				for (int i = 0; i < sheepCount; i++) {
					if (sheepAnim[i] < 20)
						sheepAnim[i]++;
					else {
						sheepAnim[i] = 20;
						sheepFinished++;
					}
				}
			}
			if (sheepFinished == sheepCount) {
				// all sheep finished animation
				g.setClip(0, 0, 128, 128);
				g.setColor(0);
				g.fillRect(0, 0, 128, 128);
				y = 0;
				while (y < 128) {
					x = 0;
					while (x < 128) {
						g.setClip(x, y, 12, 12);
						tile = (8 + (random(2338) & 7)) * 12;
						g.drawImage(tileImage, x, y - tile);
						x += 12;
					}
					random(123);
					y += 12;
				}
				currentScreen = 9;
			}
			break;
		case 4: // ABOUT
			// Scroll keys also clear anyKeyPressed, so scrolling does not close the screen.
			if (upPressed) {
				upPressed = false;
				anyKeyPressed = false;
				infoScreen.scrollUp();
				break;
			}
			if (downPressed) {
				downPressed = false;
				anyKeyPressed = false;
				infoScreen.scrollDown();
				break;
			}
			if (anyKeyPressed || softLeftPressed || softRightPressed) {
				anyKeyPressed = false;
				setScreen(1);
			}
			break;
		case 5: // CREDITS
			if (upPressed) {
				upPressed = false;
				anyKeyPressed = false;
				infoScreen.scrollUp();
				break;
			}
			if (downPressed) {
				downPressed = false;
				anyKeyPressed = false;
				infoScreen.scrollDown();
				break;
			}
			if (anyKeyPressed || softLeftPressed || softRightPressed) {
				anyKeyPressed = false;
				setScreen(1);
			}
			break;
		case 6: // START GAME
			stateTimer++;
			// The level title shows for 50 ticks or until a key is pressed.
			if (anyKeyPressed || stateTimer > 50) {
				anyKeyPressed = false;
				setScreen(2);
			}
			break;
		case 7: // RESTART GAME
			stateTimer++;
			if (anyKeyPressed || stateTimer > 50) {
				anyKeyPressed = false;
				setScreen(2);
			}
			break;
		case 8: // COMPLETE GAME
			stateTimer++;
			if (anyKeyPressed || stateTimer > 200) {
				anyKeyPressed = false;
				setScreen(1);
			}
			break;
		case 9: // level completed

			phaseTimer++;
			if (phaseTimer > 50 || firePressed) {
				firePressed = false;
				// Index 59 is the last level, so clearing it leads to the completion screen
				// instead of the next-level screen.
				if (levelNo + 1 > 59) {
					// all levels cleared
					setScreen(8);
					return;
				}
				phaseTimer = 0;
				currentScreen = 10;
			}
			break;
		case 10: // next level
			phaseTimer++;
			if (phaseTimer > 50 || firePressed) {
				firePressed = false;
				// levelNo advances only here. A new best is saved and maxLevel raised so the menu
				// can offer that level. loadLevel reuses g and tileImage from play, and
				// currentScreen is set directly so the play images stay loaded.
				levelNo++;
				currentLevel = levelNo;
				if (levelNo > 59) {
					// all levels cleared
					setScreen(8);
					return;
				}
				if (levelNo > maxLevel) {
					// new high level reached
					scores.saveLevel(levelNo);
					maxLevel = levelNo;
				}
				loadLevel();
				currentScreen = 2;
			}
			break;
		}
	}

	/**
	 * Draws the current screen onto the given painter, which shadows the field g. Sprites come
	 * from vertical strips; one frame is selected by clipping to it and drawing the strip shifted
	 * up by frame times frame height.
	 */
	public void paint(Painter g) {
		// perform the subclass paint.
		switch (currentScreen) {
		case 0: // INTRO
			g.setClip(0, 0, 128, 128);
			g.setColor(0xffffff);
			g.fillRect(0, 0, 128, 128);
			g.drawImage(backgroundImage, 12, 23);
			break;
		case 1: // MENU
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.drawImage(cloudImage, cloudX, 58);
			g.drawImage(cloudImage, cloudX + cloudImage.getWidth(), 58);
			g.drawImage(titleImage, 10, titleY);
			g.drawImage(optionsDownImage, 0, 128 - optionsDownImage.getHeight());
			// The tail sheet holds three stacked frames and the head sheet seven, so each clip is
			// a third or a seventh of the sheet's height.
			g.setClip(98, 48, sheeptailImage.getWidth(), sheeptailImage.getHeight() / 3);
			g.drawImage(sheeptailImage, 98, 48 - (tailFrame * sheeptailImage.getHeight() / 3));
			g.setClip(59, 58, headImage.getWidth(), headImage.getHeight() / 7);
			g.drawImage(headImage, 59, 58 - (headFrame * headImage.getHeight() / 7));
			g.setClip(0, 0, 128, 128);
			switch (menuIndex) {
			case 0:
				textRenderer.drawString(menuX, 110, "start", g);
				break;
			case 1:
				textRenderer.drawString(menuX, 110, "start level " + (currentLevel + 1), g);
				break;
			case 2:
				String soundState = "sound";
				if (soundOn)
					soundState += " on";
				else
					soundState += " off";
				textRenderer.drawString(menuX, 110, soundState, g);
				break;
			case 3:
				textRenderer.drawString(menuX, 110, "about", g);
				break;
			case 4:
				textRenderer.drawString(menuX, 110, "credits", g);
				break;
			case 5:
				textRenderer.drawString(menuX, 110, "exit", g);
				break;
			default:
				break;
			}
			break;
		case 2: // PLAY
			int x, y;
			g.setClip(0, 0, 128, 128);
			g.setColorRGB(0, 120, 255);
			g.fillRect(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			// The 18-pixel hero frame is centred on its 12-pixel cell by drawing 3 pixels up and
			// left; heroAnim 7 shifts the strip up 126 pixels.
			x = heroX - 3;
			y = heroY - 3;
			g.setClip(x, y, 18, 18);
			g.drawImage(heroImage, x, y - heroAnim * 18);
			for (int s = 0; s < sheepCount; s++) {
				x = sheepPixelX[s];
				y = sheepPixelY[s];
				g.setClip(x, y, 12, 12);
				g.drawImage(sheepImage, x, y - sheepAnim[s] * 12);
			}
			if (pauseState != 0) {
				// reset clip to full screen
				g.setClip(0, 0, 128, 128);
				String label;
				if (pauseState == 1)
					label = "reset level ?";
				else
					label = " exit game ?";
				textRenderer.drawString(10, 40, label, g);
				textRenderer.drawString(63, 70, ":", g);
				// stateTimer counts paint calls here, and the selected answer is drawn only on
				// even counts, so it blinks.
				stateTimer++;
				if (confirmSel == 0) {
					if ((stateTimer & 1) == 0)
						textRenderer.drawString(30, 70, "yes", g);
					textRenderer.drawString(80, 70, "no", g);
				} else {
					textRenderer.drawString(30, 70, "yes", g);
					if ((stateTimer & 1) == 0)
						textRenderer.drawString(80, 70, "no", g);
				}
			}
			break;
		case 3: // LEVEL COMPLETE
			int s;
			g.setClip(0, 0, 128, 128);
			g.setColorRGB(0, 120, 255);
			g.fillRect(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			x = heroX - 3;
			y = heroY - 3;
			g.setClip(x, y, 18, 18);
			g.drawImage(heroImage, x, y - heroAnim * 18);
			for (s = 0; s < sheepCount; s++) {
				x = sheepPixelX[s];
				y = sheepPixelY[s];
				g.setClip(x, y, 12, 12);
				g.drawImage(sheepImage, x, y - sheepAnim[s] * 12);
			}
			break;
		case 4: // ABOUT
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			infoScreen.paint(g);
			break;
		case 5: // CREDITS
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			infoScreen.paint(g);
			break;
		case 6: // START GAME
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.setColor(0xffffff);
			textRenderer.drawString(38, 58, "level " + (levelNo + 1), g);
			break;
		case 7: // RESTART GAME
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.setColor(0xffffff);
			textRenderer.drawString(38, 58, "level " + (levelNo + 1), g);
			break;
		case 8: // COMPLETE GAME
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.setColor(0xffffff);
			textRenderer.drawString(3, 4, "congratulations", g);
			textRenderer.drawString(32, 24, "you have", g);
			textRenderer.drawString(12, 38, "mastered this", g);
			textRenderer.drawString(44, 52, "game", g);
			textRenderer.drawString(8, 76, "watch out for", g);
			textRenderer.drawString(8, 100, "sheep mania ii", g);
			break;
		case 9: // level completed
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.setColor(0xffffff);
			textRenderer.drawString(30, 58, "well done", g);
			break;
		case 10: // next level
			g.setClip(0, 0, 128, 128);
			g.drawImage(backgroundImage, 0, 0);
			g.setColor(0xffffff);
			textRenderer.drawString(30, 58, "level", g);
			// levelNo still holds the finished level here, so +2 shows the next one: after index 4
			// (shown as level 5) it reads 6.
			textRenderer.drawString(80, 58, Integer.toString(levelNo + 1 + 1), g);
			break;
		}
	}

}
