/*
 * Lets a PNG's palette colours be read and changed without decoding pixels. create finds the PLTE
 * chunk, records where its entries and CRC lie, and decodes an initial Image from the caller's
 * array, which is kept and edited directly rather than copied. setColor and replaceColor rewrite
 * RGB bytes and set dirty; getImage then rewrites the PLTE CRC and decodes a new Image, so edits
 * appear only on the next getImage.
 */
import javax.microedition.lcdui.Image;

/**
 * Holds PNG bytes whose PLTE entries, 3-byte RGB colours, can be edited in place.
 */
public final class PaletteImage {
  private Image image;
  private byte[] data;
  private int paletteOffset;
  /**
   * Index of the four CRC bytes that directly follow the palette data.
   */
  private int crcOffset;
  public int colorCount;
  private boolean dirty;

  private PaletteImage() {}

  public static PaletteImage create(byte[] imageData) {
    if (imageData == null) throw new NullPointerException();

    PaletteImage palImg = new PaletteImage();
    palImg.data = imageData;
    palImg.parseChunks();

    palImg.image = Image.createImage(palImg.data, 0, palImg.data.length);
    return palImg;
  }

  public final Image getImage() {
    if (dirty) rebuildImage();
    return image;
  }

  public final void setColor(int index, int argb) {
    if (index < 0 || index >= colorCount) throw new IllegalArgumentException();

    // Entry 2 starts at paletteOffset + 6; the alpha byte of argb is ignored.
    int offset = paletteOffset + index * 3;
    data[offset]     = (byte)((argb >> 16) & 0xff);
    data[offset + 1] = (byte)((argb >> 8) & 0xff);
    data[offset + 2] = (byte)(argb & 0xff);
    dirty = true;
  }

  public final void replaceColor(int sourceColor, int destColor) {
    byte sourceR = (byte)((sourceColor >> 16) & 0xff);
    byte sourceG = (byte)((sourceColor >> 8) & 0xff);
    byte sourceB = (byte)(sourceColor & 0xff);

    int offset = paletteOffset;
    for (int i = 0; i < colorCount; i++) {
      // Both sides are signed bytes, so they compare consistently; the break means only the first
      // matching entry changes.
      if (sourceR == data[offset] && sourceG == data[offset + 1] && sourceB == data[offset + 2]) {
        data[offset] = (byte)((destColor >> 16) & 0xff);
        data[offset + 1] = (byte)((destColor >> 8) & 0xff);
        data[offset + 2] = (byte)(destColor & 0xff);
        dirty = true;
        break;
      }
      offset += 3;
    }
  }

  public final int getColor(int index) {
    if (index < 0 || index >= colorCount) throw new IllegalArgumentException();

    int offset = paletteOffset + index * 3;
    // The result is 0xRRGGBB with a zero alpha byte.
    return ((data[offset] & 0xff) << 16) |
           ((data[offset + 1] & 0xff) << 8) |
           (data[offset + 2] & 0xff);
  }

  private void rebuildImage() {
    writeCrc();

    image = Image.createImage(data, 0, data.length);
    dirty = false;
    System.gc();
  }

  private void parseChunks() {
    // skip the 8-byte PNG signature
    int pos = 8;

    // walk the chunks until the PLTE chunk is found
    while (!(data[pos + 4] == 0x50 && data[pos + 5] == 0x4c &&
             data[pos + 6] == 0x54 && data[pos + 7] == 0x45)) {
      // A chunk is 4 length bytes, 4 type bytes, its data and a 4-byte CRC, so an IHDR of length
      // 13 advances 25 bytes; with no PLTE chunk the walk runs past the array and throws.
      pos += 8 + readInt(pos) + 4;
    }

    int dataSize = readInt(pos);
    // For example, 48 data bytes give 16 entries; paletteOffset skips the length and type fields.
    colorCount = dataSize / 3;
    paletteOffset = pos + 8;
    crcOffset = pos + 8 + dataSize;
  }

  private int readInt(int offset) {
    return ((data[offset] & 0xff) << 24) |
           ((data[offset + 1] & 0xff) << 16) |
           ((data[offset + 2] & 0xff) << 8) |
           (data[offset + 3] & 0xff);
  }

  private void writeCrc() {
    // CRC over the PLTE chunk type and data
    int crc = Crc32.checksum(data, paletteOffset - 4, 4 + colorCount * 3);

    data[crcOffset] = (byte)((crc >> 24) & 0xff);
    data[crcOffset + 1] = (byte)((crc >> 16) & 0xff);
    data[crcOffset + 2] = (byte)((crc >> 8) & 0xff);
    data[crcOffset + 3] = (byte)(crc & 0xff);
  }
}
