/*
 * Static limits that the max-texture-size views write after a hardware draw.
 */
package com.mivorio.dev661623.app697047;

/**
 * Maximum texture size read from a hardware canvas, 0 until read.
 */
public final class TextureLimits {

    static int maxWidth;
    static int maxHeight;

    private TextureLimits() {
    }
}
