// Stand-in for the AIR runtime's Java API, which can't be had here; the real runtime brings its own.
package com.adobe.fre;

import java.nio.ByteBuffer;

/** An ActionScript BitmapData: width*height pixels of 4 bytes, readable between acquire and release. */
public class FREBitmapData extends FREObject {
	private final int width;
	private final int height;
	private final byte[] bits;
	private boolean acquired;

	/** Host side: a bitmap of the given pixels, 4 bytes a pixel, row by row. */
	public FREBitmapData(int width, int height, byte[] bits) {
		super(null);
		this.width = width;
		this.height = height;
		this.bits = bits;
	}

	public void acquire() {
		acquired = true;
	}

	public ByteBuffer getBits() {
		if (!acquired) throw new IllegalStateException("not acquired");
		return ByteBuffer.wrap(bits);
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public void release() {
		acquired = false;
	}
}
