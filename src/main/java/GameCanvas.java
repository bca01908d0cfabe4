import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The game screen: title, dialog, school and event, run by its own thread
public final class GameCanvas extends Canvas implements Runnable {
	public MusicPlayer music = new MusicPlayer();
	public DialogScript dialog = new DialogScript();
	public EventScript script = new EventScript();
	public PaletteImage teacher;
	public int screen = 0; // 0 title, 1 dialog, 2 school, 3 event
	public int line;
	public int event;
	public int day = 1;
	public int hour = 8; // 8 to 17
	public int x; // the teacher's tile on the 64 by 32 school map
	public int y;
	public int ticks;

	public GameCanvas() {
		try {
			DataInputStream in = new DataInputStream(getClass().getResourceAsStream("teacher.png"));
			byte[] data = new byte[in.available()];
			in.readFully(data);
			in.close();
			teacher = PaletteImage.create(data);
		} catch (Exception e) {
			System.out.println(e);
		}
	}

	public final void run() {
		music.play(0);
		while (true) {
			tick();
			repaint();
			try {
				Thread.sleep(100);
			} catch (InterruptedException e) {
			}
		}
	}

	public final void tick() {
		ticks++;
		if (screen == 0 && ticks % 10 == 0) {
			// Turn the palette by one entry: entry i takes the colour of entry i+1, the last the first's
			int first = teacher.getColor(0);
			for (int i = 0; i < teacher.colorCount - 1; i++)
				teacher.setColor(i, teacher.getColor(i + 1));
			teacher.setColor(teacher.colorCount - 1, first);
		} else if (screen == 2 && ticks % 50 == 0) {
			if (++hour > 17) {
				hour = 8;
				day++;
			}
			checkEvent();
		}
	}

	protected final void keyPressed(int keyCode) {
		int key = TeacherMIDlet.minisoyoKeyConvert(keyCode);
		if (TeacherMIDlet.minisoyoGameAction(key) == 0)
			key = TeacherMIDlet.minisoyoKeyCode(getGameAction(keyCode));
		int action = TeacherMIDlet.minisoyoGameAction(key);

		if (action == FIRE) {
			if (screen == 0) {
				screen = 1;
				line = 0;
				music.play(2);
			} else if (screen == 1 && ++line == dialog.lengths.length || screen == 3) {
				screen = 2;
				music.play(1);
			}
		} else if (screen == 2 && action != 0) {
			if (action == UP && y > 0) y--;
			if (action == DOWN && y < 31) y++;
			if (action == LEFT && x > 0) x--;
			if (action == RIGHT && x < 63) x++;
			checkEvent();
		}
	}

	// Opens the first unflagged event whose day, hour and tile are the current ones
	private void checkEvent() {
		for (int i = 0; i < script.count; i++) {
			int[][] e = script.events[i];
			if (script.flags[i] || hour < e[1][0] || hour >= e[1][1] || x != e[3][0] || y != e[3][1])
				continue;
			for (int d = 0; d < e[0].length; d++) {
				if (e[0][d] == day) {
					script.flags[i] = true;
					event = i;
					screen = 3;
					music.play(3);
					return;
				}
			}
		}
	}

	protected final void paint(Graphics g) {
		int w = getWidth();
		int h = getHeight();
		Image image = teacher.getImage();
		g.setColor(0xffffff);
		g.fillRect(0, 0, w, h);
		g.setColor(0x000000);
		if (screen == 2) {
			g.drawImage(image, x * w / 64, y * h / 32, Graphics.LEFT | Graphics.TOP);
			g.drawString("Day " + day + " " + (hour < 10 ? "0" : "") + hour + ":00", 0, 0, Graphics.LEFT | Graphics.TOP);
			return;
		}
		// The teacher stands in the middle of every other screen, under a line of text
		String text = screen == 0 ? "Press 5" : screen == 1 ? dialog.getDialog(line) : script.getText(event);
		g.drawImage(image, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
		g.drawString(text.trim(), w / 2, 0, Graphics.HCENTER | Graphics.TOP);
	}
}
