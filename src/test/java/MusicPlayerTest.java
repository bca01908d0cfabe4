/*
 * Checks that play starts a new player for the given track after closing the previous one, and
 * that stop leaves the player field null.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

public class MusicPlayerTest {
	@Test
	public void playSwitchesTrackAndStopReleasesThePlayer() throws Exception {
		Phone.boot();
		MusicPlayer music = new MusicPlayer();
		music.play(1);
		Player first = music.player;
		assertEquals(Player.STARTED, first.getState());
		music.play(3);
		assertEquals(3, music.currentTrack);
		assertEquals(Player.CLOSED, first.getState());
		assertEquals(Player.STARTED, music.player.getState());
		music.stop();
		assertNull(music.player);
	}
}
