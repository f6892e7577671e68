package com.netease.ad.pic.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an ad image into frames. A GIF is read block by block (colour tables, graphic control
 * extension for delay, transparency and disposal, LZW image data, interlacing) and every frame
 * is drawn over the ones before it; any other image becomes one frame through BitmapFactory.
 */
public class GifDecoder {
	/**
	 * GIF codes are at most 12 bits, so the tables hold 4096 entries.
	 */
	private static final int MAX_STACK_SIZE = 4096;

	/**
	 * No state is kept between calls, so the one instance can be shared.
	 */
	private static GifDecoder instance = new GifDecoder();

	public static GifDecoder getInstance() {
		return instance;
	}

	/**
	 * Returns the first frame, the others linked through nextFrame; null if nothing decodes.
	 */
	public GifFrame synDecode(byte[] data) {
		// Six bytes is the GIF signature's length; anything shorter returns null even if it is
		// another image type.
		if (data == null || data.length < 6) {
			return null;
		}
		// Only "GIF" is checked; the version that follows is ignored.
		if (data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
			return bitmap == null ? null : new GifFrame(bitmap, 0);
		}
		GifFrame first = null;
		GifFrame last = null;
		try {
			// After the 6-byte header comes the screen descriptor: width, height, flags,
			// background index and aspect ratio, 7 bytes in all.
			int pos = 6;
			int width = readShort(data, pos);
			int height = readShort(data, pos + 2);
			int packed = data[pos + 4] & 0xff;
			pos += 7;
			int[] globalTable = null;
			if ((packed & 0x80) != 0) {
				// The table has 2^(n+1) entries, e.g. low bits 7 give 256 colours and 768 bytes.
				int size = 2 << (packed & 7);
				globalTable = readColorTable(data, pos, size);
				pos += size * 3;
			}
			// The canvas lives across frames, so each frame is drawn over the picture before it.
			int[] canvas = new int[width * height];
			int[] saved = null;
			int delay = 0;
			int transIndex = -1;
			int disposal = 0;
			boolean done = false;
			while (!done && pos < data.length) {
				int code = data[pos++] & 0xff;
				if (code == 0x21) {
					int label = data[pos++] & 0xff;
					if (label == 0xf9) {
						// Control block: its size byte is at pos, then come the flags, the delay
						// and the transparent index.
						int flags = data[pos + 1] & 0xff;
						disposal = (flags >> 2) & 7;
						// Delay comes in hundredths of a second, e.g. 5 becomes 50 ms.
						delay = readShort(data, pos + 2) * 10;
						transIndex = (flags & 1) != 0 ? data[pos + 4] & 0xff : -1;
					}
					// skipBlocks starts at the size byte, so the whole extension is skipped
					// whatever its label.
					pos = skipBlocks(data, pos);
				}
				else if (code == 0x2c) {
					// Image descriptor: left, top, width, height and flags, 9 bytes in all.
					int ix = readShort(data, pos);
					int iy = readShort(data, pos + 2);
					int iw = readShort(data, pos + 4);
					int ih = readShort(data, pos + 6);
					int flags = data[pos + 8] & 0xff;
					pos += 9;
					int[] table = globalTable;
					if ((flags & 0x80) != 0) {
						int size = 2 << (flags & 7);
						table = readColorTable(data, pos, size);
						pos += size * 3;
					}
					int minCodeSize = data[pos++] & 0xff;
					int end = skipBlocks(data, pos);
					// The decoder expects iw*ih pixels; a short stream leaves the rest at index 0.
					byte[] pixels = decodeLzw(joinBlocks(data, pos, end), minCodeSize, iw * ih);
					pos = end;

					// Disposal 3 restores the canvas from before this frame, so the copy is taken
					// before drawing.
					if (disposal == 3) {
						saved = (int[]) canvas.clone();
					}
					drawPixels(canvas, width, height, pixels, table, transIndex, ix, iy, iw, ih, (flags & 0x40) != 0);
					// Each frame is a full-canvas bitmap, not just the frame's rectangle.
					GifFrame frame = new GifFrame(Bitmap.createBitmap(canvas, width, height, Bitmap.Config.ARGB_8888), delay);
					if (first == null) {
						first = frame;
					} else {
						last.nextFrame = frame;
					}
					last = frame;

					// 按处置方式准备下一帧的底图
					if (disposal == 2) {
						// Disposal 2 clears the frame's rectangle to transparent 0 before the next
						// frame is drawn.
						for (int y = iy; y < iy + ih && y < height; y++) {
							for (int x = ix; x < ix + iw && x < width; x++) {
								canvas[y * width + x] = 0;
							}
						}
					} else if (disposal == 3 && saved != null) {
						canvas = saved;
					}
					// A control block applies to one image only, so a following frame without its
					// own block gets no delay, transparency or disposal.
					delay = 0;
					transIndex = -1;
					disposal = 0;
				}
				else {
					// 0x3b is the trailer; anything else cannot be read further
					done = true;
				}
			}
		} catch (IndexOutOfBoundsException e) {
			// a cut-off file keeps the frames read so far
		}
		// A cut-off file returns the frames decoded before the cut, or null when there are none.
		return first;
	}

	private static int readShort(byte[] data, int pos) {
		// Little-endian, e.g. bytes 0x40 0x01 give 320.
		return (data[pos] & 0xff) | ((data[pos + 1] & 0xff) << 8);
	}

	private static int[] readColorTable(byte[] data, int pos, int size) {
		// Always 256 entries, so any 8-bit index is in range; entries beyond the size stay 0,
		// which is transparent.
		int[] table = new int[256];
		for (int i = 0; i < size; i++) {
			int p = pos + i * 3;
			table[i] = 0xff000000 | ((data[p] & 0xff) << 16) | ((data[p + 1] & 0xff) << 8) | (data[p + 2] & 0xff);
		}
		return table;
	}

	/**
	 * Returns the position after the sub-blocks starting at pos and their zero terminator.
	 */
	private static int skipBlocks(byte[] data, int pos) {
		int size;
		// Each sub-block is a size byte followed by that many bytes, and a size of 0 ends the
		// chain.
		while ((size = data[pos++] & 0xff) != 0) {
			pos += size;
		}
		return pos;
	}

	private static byte[] joinBlocks(byte[] data, int pos, int end) {
		// end - pos is enough room, since it also counts the size bytes that are dropped.
		byte[] out = new byte[end - pos];
		int n = 0;
		int size;
		while (pos < end && (size = data[pos++] & 0xff) != 0) {
			System.arraycopy(data, pos, out, n, size);
			n += size;
			pos += size;
		}
		byte[] result = new byte[n];
		System.arraycopy(out, 0, result, 0, n);
		return result;
	}

	/**
	 * Variable code length LZW, as GIF writes it: codes packed from the low bit up, a clear code
	 * resetting the table, the end code stopping, the code size growing when the table fills a
	 * power of two, up to 12 bits.
	 */
	private static byte[] decodeLzw(byte[] block, int minCodeSize, int count) {
		byte[] pixels = new byte[count];
		short[] prefix = new short[MAX_STACK_SIZE];
		byte[] suffix = new byte[MAX_STACK_SIZE];
		byte[] stack = new byte[MAX_STACK_SIZE + 1];

		// E.g. with minCodeSize 8: clear is 256, end is 257, the first free code is 258, and codes
		// start at 9 bits.
		int clear = 1 << minCodeSize;
		int endCode = clear + 1;
		int available = clear + 2;
		int codeSize = minCodeSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int oldCode = -1;
		// Codes below clear are roots that stand for themselves.
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int datum = 0;
		int bits = 0;
		int first = 0;
		int top = 0;
		int in = 0;
		int pi = 0;
		while (pi < count) {
			if (top == 0) {
				if (bits < codeSize) {
					// When the data runs out, decoding stops and the remaining pixels stay 0.
					if (in >= block.length) {
						break;
					}
					// New bytes go above the bits already held, since GIF packs codes from the low
					// bit up.
					datum += (block[in++] & 0xff) << bits;
					bits += 8;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				// A code beyond the next free one cannot be valid, so decoding stops.
				if (code > available || code == endCode) {
					break;
				}
				if (code == clear) {
					codeSize = minCodeSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				// The first code after a clear is a root and is output directly.
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code not yet in the table is the previous string plus that string's first
				// character.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				// Walking back to the root pushes suffixes in reverse, and the stack pops them
				// back into order.
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				// Once the table is full at 4096, no more entries are added and codes stay 12 bits
				// until a clear.
				if (available < MAX_STACK_SIZE) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// E.g. when available reaches 512 the mask goes from 511 to 1023 and codes
					// grow to 10 bits.
					if ((available & codeMask) == 0 && available < MAX_STACK_SIZE) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			// One pixel is popped per pass of the loop.
			top--;
			pixels[pi++] = stack[top];
		}
		return pixels;
	}

	/**
	 * Draws the frame's pixels into the canvas at (ix, iy), leaving transparent ones out; an
	 * interlaced frame stores rows 0, 8, 16.. then 4, 12.. then 2, 6.. then 1, 3..
	 */
	private static void drawPixels(int[] canvas, int width, int height, byte[] pixels, int[] table,
			int transIndex, int ix, int iy, int iw, int ih, boolean interlace) {
		int pass = 0;
		int inc = 8;
		int line = 0;
		for (int row = 0; row < ih; row++) {
			int y = row;
			if (interlace) {
				// The passes are: rows from 0 step 8, from 4 step 8, from 2 step 4, then from 1
				// step 2. The next pass begins once line runs past ih.
				while (line >= ih && pass < 3) {
					pass++;
					if (pass == 1) {
						line = 4;
					} else if (pass == 2) {
						line = 2;
						inc = 4;
					} else {
						line = 1;
						inc = 2;
					}
				}
				y = line;
				line += inc;
			}
			y += iy;
			// Rows below the canvas are dropped, and the column test drops pixels past the right
			// edge.
			if (y >= height) {
				continue;
			}
			for (int col = 0; col < iw && ix + col < width; col++) {
				int index = pixels[row * iw + col] & 0xff;
				// Transparent pixels keep what the canvas held, and without a colour table nothing
				// is drawn.
				if (index != transIndex && table != null) {
					canvas[y * width + ix + col] = table[index];
				}
			}
		}
	}
}
