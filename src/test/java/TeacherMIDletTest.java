/*
 * Checks that the booted MIDlet shows a GameCanvas whose thread starts track 0, and that the key
 * helpers map codes to actions and back.
 */
import static javax.microedition.lcdui.Canvas.*;
import static org.junit.Assert.*;

import org.junit.Test;

public class TeacherMIDletTest {
	@Test
	public void startShowsGameCanvasAndPlaysTheTitleTrack() throws Exception {
		GameCanvas canvas = (GameCanvas) Phone.boot().getCurrent();
		// The canvas thread calls play(0) by itself, so this waits up to five seconds.
		for (int i = 0; i < 50 && canvas.music.player == null; i++)
			Thread.sleep(100);
		assertNotNull(canvas.music.player);
		assertEquals(0, canvas.music.currentTrack);
	}

	@Test
	public void keysReachTheirActionsAndActionsComeBack() {
		// Pairs of key code and expected action; -6 and -7 give no action.
		int[][] keys = {{-1, UP}, {-2, DOWN}, {-3, LEFT}, {-4, RIGHT}, {-5, FIRE}, {-6, 0}, {-7, 0},
				{KEY_NUM2, UP}, {KEY_NUM8, DOWN}, {KEY_NUM4, LEFT}, {KEY_NUM6, RIGHT}, {KEY_NUM5, FIRE}};
		for (int i = 0; i < keys.length; i++)
			assertEquals(keys[i][1], TeacherMIDlet.minisoyoGameAction(TeacherMIDlet.minisoyoKeyConvert(keys[i][0])));
		assertEquals(KEY_NUM2, TeacherMIDlet.minisoyoKeyConvert(KEY_NUM2));
		int[] actions = {UP, DOWN, LEFT, RIGHT, FIRE, GAME_A, GAME_B, GAME_C, GAME_D};
		for (int i = 0; i < actions.length; i++)
			assertEquals(actions[i], TeacherMIDlet.minisoyoGameAction(TeacherMIDlet.minisoyoKeyCode(actions[i])));
	}
}
