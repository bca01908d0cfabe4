/*
 * Holds a fixed table of 21 events, each made of four int groups, plus per-event boolean flags
 * (entries 12, 16 and 17 start true), a six-int slot array and a line index for eventscript.dat.
 * The constructor scans the resource once to record each line's byte offset and length. getText
 * reopens the resource, skips to that offset with DialogScript.readAt and decodes the line as
 * UTF-8.
 */
import java.io.InputStream;

// Event table plus line-indexed access to eventscript.dat
public final class EventScript {
	// Each event holds four groups of values
	public int[][][] events = { 
			{ {1, 4, 5,	}, { 8, 18	 }, {3},	{13, 4		} }, // 0
			{ {6, 7, 8,	}, { 13, 14	 }, {1},  {35, 8		} }, // 1
			{ {13, 14,	}, { 17, 18	 }, {0},  {40, 8		} }, // 2
			{ {15,	},	{ 11, 13	 }, {2},  {18, 15		} }, // 3
			{ {18, 19, 21	},	{ 8, 11	 }, {0},  {10, 12		} }, // 4
			{ {20, 21, 22 },	{ 10, 14 }, {7},  {14, 10		} }, // 5
			{ {26	},			{ 8, 9	 }, {3},  {13, 4		} }, // 6
			{ {29 },			{ 13, 14 }, {0},  {40, 8		} }, // 7
			{ {1, 5, 6 },		{ 13, 15 }, {4},  {17, 5		} }, // 8
			{ {8 }, 			{ 12, 18 }, {4},	{16, 6		} }, // 9
			{ {11, 12 },		{ 10, 12 }, {7},	{14, 10		} }, // 10
			{ {18, 19, 20 },	{ 11, 15 }, {1},	{35, 8		} }, // 11
			{ {18, 19, 20, 21, 22 },{ 8, 18  }, {4},	{17, 5		} }, // 12
			{ {25 },			{ 8, 10	 }, {7},	{14, 10		} }, // 13
			{ {29 }, 			{ 15, 16 }, {4},	{17, 5		} }, // 14
			{ {1, 6, 7 }, 		{ 9, 12	 }, {0},  {10, 12		} }, // 15
			{ {12, 13, 14 }, 	{ 8, 18	 }, {0},  {56, 25		} }, // 16
			{ {15, 18, 19 },	{ 8, 18	 }, {7},  {14, 10		} }, // 17
			{ {20, 21, 22 },	{ 8, 16	 }, {8},  {3, 10		} }, // 18
			{ {27 },			{ 11, 15 }, {3},  {13, 4		} }, // 19
			{ {29 },			{ 17, 18 }, {1},  {35, 9		} }, // 20
	};

	/**
	 * This works only because events is declared above, so it is already set; count then sizes
	 * flags, offsets and lengths to match the table.
	 */
	public int count = events.length; // number of events

	public boolean[] flags;
	public int[] slots;
	public int[] offsets;
	public int[] lengths;

	public EventScript() {
		flags = new boolean[count];
		slots = new int[6];
		lengths = new int[count];
		offsets = new int[count];

		flags[12] = true;
		flags[16] = true;
		flags[17] = true;
		readIndex();
	}

	private void readIndex() {
		// Scan the file once and record where each line starts and how long it is
		InputStream in = getClass().getResourceAsStream("eventscript.dat");
		boolean hasMore;
		byte b;
		int offset = 0;
		int length;
		// Each recorded length includes the line's newline byte, so offsets chain: a first line
		// "ab\n" gives length 3 and the next offset 3.
		for (int i = 0; i < count; ++i) {
			hasMore = true;
			b = 0;
			length = 0;
			while (hasMore) {
				try {
					b = (byte)in.read();
				}
				catch (Exception e) {}
				++ length;
				// read returns -1 at end of file, which casts to byte -1 and is counted too; a
				// data byte 0xFF would also end the line.
				if (b == 0x0a || b == -1) {
					hasMore = false;  // end of line or end of file
				}
			}
			this.offsets[i] = offset;
			this.lengths[i] = length;
			offset += length;
		}
		try {
			in.close();
		}
		catch (Exception ex) {}
	}

	public final String getText(int index) {
		InputStream in = getClass().getResourceAsStream("eventscript.dat");
		// The buffer holds the newline as well, so the returned text keeps it.
		byte[] data = new byte[lengths[index]];

		String str = null;		
		try {
			DialogScript.readAt(in, offsets[index], data);
			str = new String(data, "UTF-8");
		} 
		catch (Exception e) {
			System.out.println(e);
		}		
		try {
			in.close();
		}
		catch (Exception ex) {}
		// str stays null if reading or decoding threw.
		return str;
	}
}
