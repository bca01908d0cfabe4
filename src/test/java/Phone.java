import javax.microedition.lcdui.Display;

import org.microemu.app.Headless;

// Boots MicroEmulator's default device once for all tests, with TeacherMIDlet started on it
final class Phone {
	static synchronized Display boot() throws InterruptedException {
		if (TeacherMIDlet.instance == null)
			Headless.main(new String[] {"--appclassloader", "system", "TeacherMIDlet"});
		Display display = Display.getDisplay(TeacherMIDlet.instance);
		for (int i = 0; i < 100 && display.getCurrent() == null; i++)
			Thread.sleep(100);
		return display;
	}
}
