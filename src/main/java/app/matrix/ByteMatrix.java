/*
 * Keeps a byte grid stored row-first, so cell (x, y) is grid[y][x], and prints each cell as two
 * characters: 0 and 1 as digits, other values blank.
 */
package app.matrix;

public final class ByteMatrix {

  public final byte[][] grid;

    public final int width;
    public final int height;

  public ByteMatrix(int width, int height) {
    grid =
        new byte[height][width];
    this.width = width;
    this.height = height;
  }

  @Override
  public String toString() {
      // Capacity is a sizing hint: a 3 by 2 grid needs 12 cell characters plus 2 newlines, exactly
      // 14.
      final StringBuilder result = new StringBuilder(2 * width * height + 2);

    for (int y = 0; y < height; ++y) {
        final byte[] bytesY = grid[y];
      for (int x = 0; x < width; ++x) {
        switch (bytesY[x]) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

  public byte getCell(int x, int y) {
    return grid[y][x];
  }

  public void setCell(int x, int y, int value) {
    // Narrowed to a byte, so 256 is stored as 0.
    grid[y][x] = (byte) value;
  }

  public void setCellFlag(int x, int y, boolean val) {
      grid[y][x] = (byte) (val ? 1 : 0);
  }

}
