/*
 * Loads a named resource into memory and reads it as binary data or as text, depending on the mode
 * given at construction. Every reader method works from one shared cursor, position, checked
 * against the loaded content and its cached length. In text mode (1), skipWhitespace, skipLine and
 * matches move or test the cursor. The peeking readers leave the cursor in place for setPosition
 * to move. In mode 0 the text helpers return false or an empty string.
 */
package engine.midlet.nokia6610;

import java.io.IOException;
import java.io.InputStream;

public class ScriptReader {

	private int spaceChar = 32; // ' '
	private int tabChar = 9; // '\t'
	private int carriageReturnChar = 13; // '\r'
	private int newlineChar = 10; // '\n'
	private int digitZeroChar = 48; // '0'
	private int digitNineChar = 57; // '9'
	private int minusChar = 45; // '-'

	private int position;

	private StringBuffer content;

	private String fileName;

	private boolean failed;

	private ErrorListener listener;

	private int mode;

	private int length = 0;

	/**
	 * Each byte read becomes one char (0–255), so content mirrors the file byte for byte. A
	 * missing resource takes the same IOException path, which sets failed and reports "file: "
	 * plus the name to the listener.
	 */
	public ScriptReader(ErrorListener listener, String fileName, int mode) {
		this.listener = listener;
		this.position = 0;
		this.failed = false;
		this.fileName = fileName;
		this.mode = mode;

		try {
			InputStream f = getClass().getResourceAsStream(
				"/" + this.fileName);

			if (f == null) {
				throw new IOException();
			}

			this.content = new StringBuffer();
			int c;

			while ((c = f.read()) != -1) {
				this.content.append((char)c);
			}

			length = this.content.length();

			f.close();

		} catch (IOException e) {
			this.failed = true;
			this.listener.onError("file: " + this.fileName);
		}
	}

	public int getPosition() {
		return this.position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Past the end this returns 0 instead of throwing, so a zero byte and the end of the data look
	 * alike to the caller.
	 */
	public byte readByte() {

		if (this.position >= this.length){
			return 0;
		}
		else{
			return (byte)this.content.charAt(this.position++);
		}
	}

	// In text mode the number is parsed without moving the read position.
	public int readInt() {
		if (this.mode == 1) {
			int position = this.position;
			int bytesRead = 0;
			int endLoop = 0;

			// Counts digits and minus signs from the cursor, and returns 0 if the content ends
			// inside that run. For "-12 x", bytesRead is 3 and "-12" parses to -12.
			do {
				char c = this.content.charAt(position);

				if (!(c >= digitZeroChar && c <= digitNineChar) && !(c == minusChar)) {
					endLoop = 1;
				} else {
					position++;
					bytesRead++;

					if (position >= this.length){
						return 0;
					}
				}
			} while (endLoop != 1);

			if (bytesRead <= 0){
				return 0;
			}
			else{
				char[] buf = new char[bytesRead];
				this.content.getChars(this.position, this.position + bytesRead, buf, 0);

				return Integer.parseInt(new String(buf));
			}
		}
		else {

			// Outside text mode, four chars are read little-endian and the cursor advances by 4:
			// bytes 0x01, 0x02, 0x00, 0x00 give 1 + 2*256 = 513.
			return (this.content.charAt(position++) & 0xFF
				| (this.content.charAt(position++) & 0xFF) << 8
				| (this.content.charAt(position++) & 0xFF) << 16
				| (this.content.charAt(position++) & 0xFF) << 24);
		}
	}

	public boolean skipLine() {
		if (this.mode == 0) {
			return false;
		} else {
			int endLoop = 0;

			do {
				char c = this.content.charAt(this.position);

				if (!(c == newlineChar)) {
					this.position++;

					if (this.position >= this.length){
						return false;
					}
				} else {
					endLoop = 1;
				}
			} while (endLoop != 1);

			// Steps past the newline itself, so on true the cursor sits at the first char of the
			// next line.
			this.position++;

			if (this.position >= this.length){
				return false;
			}
			else{
				return true;
			}
		}
	}

	public boolean skipWhitespace() {
		if (this.mode == 0) {
			return false;
		} else {
			int endLoop = 0;

			do {
				char c = this.content.charAt(this.position);

				if (!(c == spaceChar
					|| c == tabChar
					|| c == carriageReturnChar
					|| c == newlineChar)) {
						endLoop = 1;
					} else {
						this.position++;

						if (this.position >= this.length) {
							return false;
						}
					}
			} while (endLoop != 1);

			// True means the cursor rests on a non-whitespace char inside the content.
			return true;
		}
	}

	public boolean matches(String str) {
		if (this.mode == 0) {
			return false;
		} else {
			int length = str.length();

			// Compares in place without moving the cursor; a string that runs past the end of the
			// content gives false instead of throwing.
			for (int i = 0; i < length; i++) {
				char chr = str.charAt(i);
				if (this.position + i >= this.length || chr != this.content.charAt(this.position + i)) {
					return false;
				}
			}

			return true;
		}
	}

	// Returns the text up to the end of the line without moving the read position.
	public String readToken() {
		if (this.mode == 0) {
			return "";
		} else {
			int position = this.position;
			int endLoop = 0;

			do {
				char c = this.content.charAt(position);

				if (!(c == carriageReturnChar || c == newlineChar)) {
					position++;
					if (position >= this.length) {
						// A line with no CR or LF before the content ends yields the marker ":end"
						// instead of its text.
						return ":end";
					}
				} else {
					endLoop = 1;
				}

			} while (endLoop != 1);

			char[] buf = new char[position - this.position];

			this.content.getChars(this.position, position, buf, 0);

			return new String(buf);
		}
	}
}
