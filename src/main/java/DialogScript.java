import java.io.IOException;
import java.io.InputStream;

// Line-indexed access to dialogscript.dat
public final class DialogScript {
	/**
	 * This must match the number of lines in dialogscript.dat; lines past the end of the file get
	 * length 1.
	 */
	private static int count = 26; // number of dialog lines
	public int[] offsets;
	public int[] lengths;

	public DialogScript() {
		offsets = new int[count];
		lengths = new int[count];
		readIndex();
	}

	private void readIndex() {
		// Scan the file once and record where each line starts and how long it is
		InputStream in = getClass().getResourceAsStream("dialogscript.dat");
		boolean hasMore;
		byte b;
		int offset = 0;
		int length;
		for (int i = 0; i < count; i++) {
			hasMore = true;
			length = 0;
			b = 0;
			while (hasMore) {
				try {
					b = (byte) in.read();
				} catch (Exception e) {
				}
				// The count includes the newline byte, so each stored line keeps its trailing '\n'
				// and offsets are in bytes, not characters.
				length++;
				if (b == 0x0a || b == -1)
					hasMore = false; // end of line or end of file
			}
			offsets[i] = offset;
			lengths[i] = length;
			offset += length;
		}
		try {
			in.close();
		} catch (Exception e) {
		}
	}

	public final String getDialog(int index) {
		byte[] data;
		String str = null;

		InputStream in = getClass().getResourceAsStream("dialogscript.dat");
		// The raw bytes are read first and decoded as UTF-8 afterwards, because the offsets count
		// bytes.
		data = new byte[lengths[index]]; 
		try {
			readAt(in, offsets[index], data);
			str = new String(data, "UTF-8");
		} catch (Exception e) {
			System.out.println(e);
		}
		try {
			in.close();
		} catch (Exception e) {
		}
		if (index == 0) return str.substring(1, str.length()); // drop the first character of the first line
		
		return str;
	}

	// Fills data from the given byte offset; skip and read may take fewer bytes than asked, so each
	// goes on until done or the end of the stream, which leaves the rest of data zero.
	static void readAt(InputStream in, int offset, byte[] data) throws IOException {
		long skipped = in.skip(offset);
		while (skipped < offset && in.read() != -1)
			skipped++;
		int filled = 0, got;
		while (filled < data.length && (got = in.read(data, filled, data.length - filled)) > 0)
			filled += got;
	}
}
