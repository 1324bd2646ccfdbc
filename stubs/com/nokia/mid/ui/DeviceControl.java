package com.nokia.mid.ui;

// Stand-in for the Nokia UI API's DeviceControl, which no registry serves: the
// emulated phone has no lights to set, so it prints one line.
public class DeviceControl {

	public static void setLights(int num, int level) {
		System.out.println("lights: " + num + " at " + level);
	}
}
