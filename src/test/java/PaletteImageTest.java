/*
 * Loads teacher.png into a PaletteImage and checks palette reads and writes, index range checks,
 * first-match replacement, image rebuilding with a correct PLTE checksum, and the standalone
 * CRC-32 against java.util.zip.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.util.zip.CRC32;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

public class PaletteImageTest {
	private byte[] png;
	private PaletteImage palette;

	@Before
	public void load() throws Exception {
		Phone.boot();
		DataInputStream in = new DataInputStream(getClass().getResourceAsStream("teacher.png"));
		png = new byte[in.available()];
		in.readFully(png);
		palette = PaletteImage.create(png);
	}

	@Test
	public void entriesRoundTripAndIndexesOutOfRangeAreRejected() {
		assertEquals(4, palette.colorCount);
		// The alpha byte is dropped: getColor returns only the low 24 bits.
		palette.setColor(3, 0xff123456);
		assertEquals(0x123456, palette.getColor(3));
		try {
			palette.getColor(4);
			fail();
		} catch (IllegalArgumentException e) {
		}
		try {
			palette.setColor(-1, 0);
			fail();
		} catch (IllegalArgumentException e) {
		}
	}

	@Test
	public void replaceColorChangesOnlyTheFirstMatch() {
		// Entries 1 and 2 both hold the colour; replaceColor edits only the lower index.
		palette.setColor(1, 0xabcdef);
		palette.setColor(2, 0xabcdef);
		palette.replaceColor(0xabcdef, 0x010203);
		assertEquals(0x010203, palette.getColor(1));
		assertEquals(0xabcdef, palette.getColor(2));
	}

	@Test
	public void anEditRebuildsTheImageWithThePngCrc() {
		Image before = palette.getImage();
		palette.setColor(0, 0xff0000);
		Image after = palette.getImage();
		assertNotSame(before, after);
		int[] rgb = new int[1];
		after.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		assertEquals(0xff0000, rgb[0] & 0xffffff);

		// The PLTE chunk follows the signature and IHDR: length at 33, type at 37, CRC after the 12 data bytes
		CRC32 crc = new CRC32();
		// The png array given to create is read after the edit, so the edit is written into it; 16
		// bytes cover the type and four 3-byte entries, putting the stored CRC at 37 + 16 = 53.
		crc.update(png, 37, 16);
		long written = ((png[53] & 0xffL) << 24) | ((png[54] & 0xff) << 16) | ((png[55] & 0xff) << 8) | (png[56] & 0xff);
		assertEquals(crc.getValue(), written);
	}

	@Test
	public void crc32MatchesJavaUtilZip() {
		byte[] data = "123456789".getBytes();
		CRC32 crc = new CRC32();
		// Checksums bytes 2 to 6, "34567", comparing as int since Crc32.checksum returns an int.
		crc.update(data, 2, 5);
		assertEquals((int) crc.getValue(), Crc32.checksum(data, 2, 5));
	}
}
