package com.nokia.mid.sound;

// Stand-in for the Nokia UI API's Sound, which no registry serves: it plays
// nothing and prints one line for each effect, so that it can be seen.
public class Sound {

	private int freq;

	private long duration;

	public Sound(int freq, long duration) {
		this.freq = freq;
		this.duration = duration;
	}

	public void play(int loops) {
		System.out.println("sound: " + this.freq + " Hz, " + this.duration + " ms, " + loops + " loops");
	}
}
