/*
 * Checks that dialog and event lines come back with their trailing newline, and that the first
 * dialog line carries no byte order mark.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class ScriptTest {
	@Test
	public void dialogLinesKeepTheirNewlineAndLineZeroLosesTheByteOrderMark() {
		DialogScript dialog = new DialogScript();
		assertEquals("Welcome, new teacher!\n", dialog.getDialog(0));
		assertEquals("Press 5 to start.\n", dialog.getDialog(25));
	}

	@Test
	public void eventTextIsItsLineWithItsNewline() {
		assertEquals("Two pupils are fighting.\n", new EventScript().getText(2));
	}
}
