/*
 * Linear interpolation helpers: each blends a start and end value by a fraction, and the Rect form
 * applies the int form to each edge separately.
 */
package com.elbebex.gameday.util;

import android.graphics.Rect;

public abstract class AnimationUtils {
	
	/*********************************************************
	 * PUBLIC API
	 *********************************************************/
	public static float animate(float fStart, float fEnd, float fDistance) {
		// fDistance 0 gives fStart and 1 gives fEnd; 10 to 20 at 0.25 gives 12.5, and values
		// outside 0..1 extrapolate.
		float fTarget = (fStart * (1f - fDistance)) + (fEnd * fDistance);
		return fTarget;
	}
	
	public static int animate(int iStart, int iEnd, float fDistance) {
		// The cast truncates toward zero, so 10 to 13 at 0.5 gives 11.5, which becomes 11.
		int iTarget = (int)((iStart * (1f - fDistance)) + (iEnd * fDistance));
		return iTarget;
	}
	
	public static Rect animateRect(Rect rcStart, Rect rcEnd, float fDistance) {
		int iLeft = animate(rcStart.left, rcEnd.left, fDistance);
		int iTop = animate(rcStart.top, rcEnd.top, fDistance);
		int iRight = animate(rcStart.right, rcEnd.right, fDistance);
		int iBottom = animate(rcStart.bottom, rcEnd.bottom, fDistance);
		Rect rcAnimation = new Rect(iLeft, iTop, iRight, iBottom);
		return rcAnimation;
	}
	
}
