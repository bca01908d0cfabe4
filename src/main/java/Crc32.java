/**
 * Computes the standard reflected CRC-32 (polynomial 0xedb88320) over a byte range, building its
 * 256-entry lookup table on first use and inverting the final register.
 */
public final class Crc32 {
  private static int[] crcTable;

  private static void buildTable() {
    crcTable = new int[256];
    for (int n = 0; n < 256; n++) {
      int c = n;
      for (int k = 0; k < 8; k++) {
        c = ((c & 1) == 1) ? (0xedb88320 ^ (c >>> 1)) : (c >>> 1);
      }
      crcTable[n] = c;
    }
  }

  private static int update(byte[] arr, int offset, int len) {
    int crc = 0xffffffff;
    // The table is filled lazily here, so callers need no setup step.
    if (Crc32.crcTable == null) buildTable();
    for (int n = offset; n < offset + len; n++) {
      crc = Crc32.crcTable[(crc ^ arr[n]) & 0xff] ^ (crc >>> 8);
    }
    return crc;
  }

  public static int checksum(byte[] arr, int offset, int len) {
    return ~update(arr, offset, len);
  }

  private Crc32() {}
}
