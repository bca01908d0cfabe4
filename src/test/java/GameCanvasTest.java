/*
 * Drives a fresh GameCanvas per test through key presses and ticks, then reads its public fields
 * to check screens, music tracks, event opening, the palette cycle and the school clock;
 * Phone.boot runs first so the emulator's display exists.
 */
import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

public class GameCanvasTest {
	private GameCanvas canvas;

	@Before
	public void make() throws Exception {
		Phone.boot();
		canvas = new GameCanvas();
	}

	/**
	 * Puts the teacher one tile above the target on the school screen, so one down press steps
	 * onto it and runs checkEvent at the default day 1, hour 8 unless the test set others.
	 */
	private void walkOnto(int x, int y) {
		canvas.screen = 2;
		canvas.x = x;
		canvas.y = y - 1;
		canvas.keyPressed(-2); // down
	}

	@Test
	public void fireLeadsFromTheTitleThroughTheDialogToTheSchool() {
		canvas.keyPressed(-5);
		assertEquals(1, canvas.screen);
		assertEquals(0, canvas.line);
		assertEquals(2, canvas.music.currentTrack);
		for (int i = 1; i < 26; i++)
			canvas.keyPressed(53);
		assertEquals(1, canvas.screen);
		canvas.keyPressed(-5);
		assertEquals(2, canvas.screen);
		assertEquals(1, canvas.music.currentTrack);
	}

	@Test
	public void steppingOntoAnEventOpensItOnce() {
		walkOnto(13, 4);
		assertEquals(3, canvas.screen);
		assertEquals(0, canvas.event);
		assertTrue(canvas.script.flags[0]);
		assertEquals(3, canvas.music.currentTrack);
		canvas.keyPressed(-5);
		assertEquals(2, canvas.screen);
		assertEquals(1, canvas.music.currentTrack);
		walkOnto(13, 4);
		assertEquals(2, canvas.screen);
	}

	@Test
	public void flaggedEventsAndEventsOutOfHoursStayClosed() {
		canvas.day = 18;
		walkOnto(17, 5); // event 12 starts flagged
		assertEquals(2, canvas.screen);
		canvas.day = 6;
		canvas.hour = 14;
		// The end hour is exclusive, so hour 14 misses this event.
		walkOnto(35, 8); // event 1 runs from 13 to 14
		assertEquals(2, canvas.screen);
	}

	@Test
	public void ticksTurnThePaletteOnTheTitleAndTheClockInTheSchool() {
		int[] before = new int[4];
		for (int i = 0; i < 4; i++)
			before[i] = canvas.teacher.getColor(i);
		for (int i = 0; i < 10; i++)
			canvas.tick();
		for (int i = 0; i < 4; i++)
			assertEquals(before[(i + 1) % 4], canvas.teacher.getColor(i));

		canvas.screen = 2;
		canvas.hour = 16;
		// The tick count goes on from 10, so tick 50 turns 16 into 17, and tick 100 passes 17,
		// giving hour 8 of day 2.
		for (int i = 0; i < 50; i++)
			canvas.tick();
		assertEquals(17, canvas.hour);
		for (int i = 0; i < 50; i++)
			canvas.tick();
		assertEquals(2, canvas.day);
		assertEquals(8, canvas.hour);
	}

	@Test
	public void theMapEdgeAndUnmappedKeysChangeNothing() {
		canvas.screen = 2;
		canvas.keyPressed(-3); // left
		assertEquals(0, canvas.x);
		canvas.keyPressed(49);
		assertEquals(2, canvas.screen);
		assertEquals(0, canvas.x);
		assertEquals(0, canvas.y);
	}
}
