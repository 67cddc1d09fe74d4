/*
 * Static helpers that treat an int as a packed ARGB color: alpha in bits 24-31, then red, green
 * and blue, each 0-255. The accessors split the channels out and rgb packs them back. The
 * brightness, grayscale and contrast helpers all go through luminosity and the 0-255 clamp.
 */
package com.elbebex.util.draw;

import com.elbebex.util.NullSafeUtils;

public abstract class ColorUtils {

	/**
	 * Adds factor to each channel and clamps it, and resets alpha to 0xFF; e.g. red 250, green 16,
	 * blue 16 with factor 20 give 0xFFFF2424.
	 */
	public static int adjustColorBrightness(int color, int factor) {
		return rgb(trimRGB(red(color) + factor), trimRGB(green(color) + factor), trimRGB(blue(color) + factor));
	}

	public static int alpha(int color) {
		return (color >> 24) & 0xff;
	}

	public static int blue(int color) {
		return color & 0xff;
	}

	/**
	 * Returns 0 (alpha included) when hex is null, is not six characters after an optional leading
	 * '#', or does not decode to three bytes.
	 */
	public static int fromHex(String hex) {

		int color = 0x000000;

		if (null != hex) {

			if (hex.startsWith("#"))
				hex = hex.substring(1).trim();

			if (hex.length() == 6) {
				byte[] bytes = NullSafeUtils.fromHex(hex);
				if (null != bytes && bytes.length == 3)
					color = rgb((bytes[0] & 0xFF), (bytes[1] & 0xFF), (bytes[2] & 0xFF));
			}
		}
		return color;
	}

	public static int getContrastingColor(int color) {
		return isBright(color) ? 0xFF000000 : 0xFFFFFFFF;
	}

	public static int grayscale(int color) {
		int gray = luminosity(color);
		return rgb(gray, gray, gray);
	}

	public static int green(int color) {
		return (color >> 8) & 0xff;
	}

	public static boolean isBright(int color) {
		// Pure green gives 183, above 160, so it is bright and its contrast is black; pure red
		// gives 53 and gets white.
		return luminosity(color) > 0xA0;
	}

	public static int luminosity(int color) {
		return trimRGB((int) (.21 * red(color) + .72 * green(color) + .07 * blue(color)));
	}

	public static int red(int color) {
		return (color >> 16) & 0xff;
	}

	public static int rgb(int r, int g, int b) {
		return rgb(0xff, r, g, b);
	}

	/**
	 * The parts are ORed without masking, so each must be 0-255 or it spills into the neighbouring
	 * channel.
	 */
	public static int rgb(int a, int r, int g, int b) {
		return (a << 24) | (r << 16) | (g << 8) | b;
	}

	private static int trimRGB(int rgb) {
		if (rgb < 0)
			rgb = 0;
		else if (rgb > 255)
			rgb = 255;
		return rgb;
	}

	public static int withAlpha(int alpha, int color) {
		return (alpha << 24) | (0xFFFFFF & color);
	}
}
