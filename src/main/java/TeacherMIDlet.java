import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class TeacherMIDlet extends MIDlet {
	private GameCanvas canvas;
	public static TeacherMIDlet instance;

	public TeacherMIDlet() {
		instance = this;
		canvas = new GameCanvas();
		// The canvas is shown and its thread started here, once, so startApp and pauseApp have
		// nothing to do and GameCanvas must be Runnable.
		Display.getDisplay(instance).setCurrent(canvas);

		new Thread(canvas).start();
	}

	public final void startApp() {
	}

	public final void pauseApp() {
	}

	public final void destroyApp(boolean unconditional) {
	}

	// Maps device key codes (soft keys, fire, arrows) to the game's own key codes
	public static int minisoyoKeyConvert(int keyCode) {
		// Only these seven negative codes are remapped; any other code passes through unchanged,
		// so number keys keep their own values (for example, -3 becomes 2 and 52 stays 52).
		if (keyCode == -6) return 21;
		if (keyCode == -7) return 22;
		if (keyCode == -5) return 20;
		if (keyCode == -1) return 1;
		if (keyCode == -2) return 6;
		if (keyCode == -3) return 2;
		if (keyCode == -4) return 5;
		return keyCode;
	}

	// Maps the game's key codes to Canvas game actions
	public static int minisoyoGameAction(int keyCode) {
		// Codes 21 and 22 give no game action, so those keys never count as fire or a direction.
		if (keyCode == 21) return 0;
		if (keyCode == 22) return 0;
		if (keyCode == 20 || keyCode == Canvas.KEY_NUM5) return Canvas.FIRE;
		if (keyCode == 1 || keyCode == Canvas.KEY_NUM2) return Canvas.UP;
		if (keyCode == 6 || keyCode == Canvas.KEY_NUM8) return Canvas.DOWN;
		if (keyCode == 2 || keyCode == Canvas.KEY_NUM4) return Canvas.LEFT;
		if (keyCode == 5 || keyCode == Canvas.KEY_NUM6) return Canvas.RIGHT;
		if (keyCode == Canvas.KEY_POUND) return Canvas.GAME_D;
		if (keyCode == Canvas.KEY_STAR) return Canvas.GAME_C;
		if (keyCode == Canvas.KEY_NUM9) return Canvas.GAME_B;
		if (keyCode == Canvas.KEY_NUM7) return Canvas.GAME_A;
		return 0;
	}

	// Maps Canvas game actions back to the game's key codes
	public static int minisoyoKeyCode(int gameAction) {
		// GAME_A to GAME_D return the codes 55, 57, 42 and 35, which minisoyoGameAction maps back
		// to the same actions.
		if (gameAction == Canvas.UP) return 1;
		if (gameAction == Canvas.DOWN) return 6;
		if (gameAction == Canvas.LEFT) return 2;
		if (gameAction == Canvas.RIGHT) return 5;
		if (gameAction == Canvas.FIRE) return 20;
		if (gameAction == Canvas.GAME_A) return Canvas.KEY_NUM7;
		if (gameAction == Canvas.GAME_B) return Canvas.KEY_NUM9;
		if (gameAction == Canvas.GAME_C) return Canvas.KEY_STAR;
		if (gameAction == Canvas.GAME_D) return Canvas.KEY_POUND;
		return 0;
	}
}
