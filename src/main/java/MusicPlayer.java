/*
 * Loads four MIDI resources into byte arrays once, then plays any of them in an endless loop
 * through a Player built on an in-memory stream. play records the track, closes any current player
 * through stop, and starts the new one. stop releases the player and asks for a collection.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class MusicPlayer {
	public Player player = null;

	private String[] fileNames = {
			"start.mid", 
			"run.mid", 
			"dialog.mid", 
			"fight.mid",
	};

	private int[] fileSizes = {
			3985, 
			791, 
			2331, 
			3589,
	};

	private byte[][] musicData = null;
	public int currentTrack;
	public boolean stopping = false;

	// Loads all MIDI tracks into memory up front
	public MusicPlayer() {
		DataInputStream in = null;
		musicData = new byte[fileNames.length][];			
		for (int idx = 0; idx < fileNames.length; idx++) {
			// Sizes come from fileSizes; a shorter resource makes readFully throw, which is
			// swallowed.
			musicData[idx] = new byte[fileSizes[idx]];
			try {
				in = new DataInputStream(getClass().getResourceAsStream(fileNames[idx]));
				in.readFully(musicData[idx]);
				in.close();
				in = null;
			}
			catch (Exception e) {
			} 
			
			finally {
				if (in != null) {
					try {
						in.close();
						in = null;
					}
					catch (Exception e) {
					}
				}				
			}
		}
	}

	// Stops the current track and plays the given one in a loop
	public final void play(int track) {
		currentTrack = track;
		stop();		
		try {
			player = Manager.createPlayer(new ByteArrayInputStream(musicData[track]), "audio/midi");
			// A loop count of -1 repeats the track indefinitely.
			if (!stopping) player.setLoopCount(-1);
			if (!stopping) player.start();
		} 
		catch (Exception e) {	}	
	}
	
	public final void stop(){
		if(player != null){
			stopping = true;
			player.close();
			player = null;
			stopping = false;
			System.gc();
		}
	}
}
