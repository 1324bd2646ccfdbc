package engine.midlet.nokia6610;

public class Trig {

	// Sine of an angle in degrees, in 16.16 fixed point (65536 is 1.0).
	public static int sin(int degrees) {
		return (int)(Math.sin(Math.toRadians(degrees)) * 65536);
	}
}
