/*
 * Computes target sizes that keep an image's width-to-height ratio. Callers can pin the height or
 * the width, fit the image inside a box (constrainAspect), or make it cover a minimum box
 * (wrapAspect). Scaled sides are rounded to the nearest integer.
 */
package com.elbebex.util.image;

public abstract class AspectUtils {
  
  public static ImageSize constrainHeight(int nMaxHeight, int nOrigWidth, int nOrigHeight) {
    // For example, a 400x300 image with nMaxHeight 150 gives 400/300*150 = 200, so 200x150.
    return new ImageSize((int) Math.round((double) nOrigWidth/nOrigHeight*nMaxHeight), nMaxHeight);
  }
  
  public static ImageSize constrainWidth(int nMaxWidth, int nOrigWidth, int nOrigHeight) {
    return new ImageSize(nMaxWidth, (int) Math.round((double) nOrigHeight/nOrigWidth*nMaxWidth));
  }
  
  public static ImageSize constrainAspect(int nMaxWidth, int nMaxHeight, int nOrigWidth, int nOrigHeight) {
    ImageSize sizeRet = null;
    // This is the height the image would have with its width pinned to nMaxWidth. For a 400x300
    // image in a 200x100 box it is 150, which exceeds 100, so the width becomes round(133.3) and
    // the result is 133x100.
    int nConstrainWidthHeight = (int) Math.round((double) nOrigHeight/nOrigWidth*nMaxWidth);
    if (nConstrainWidthHeight > nMaxHeight) { // Too fat: constrain height and scale width
      sizeRet = new ImageSize((int) Math.round((double) nOrigWidth/nOrigHeight*nMaxHeight), nMaxHeight);
    } else if (nConstrainWidthHeight < nMaxHeight) {
      sizeRet = new ImageSize(nMaxWidth, nConstrainWidthHeight);
    } else sizeRet = new ImageSize(nMaxWidth, nMaxHeight);
    return sizeRet;
  }
  
  public static ImageSize wrapAspect(int nMinWidth, int nMinHeight, int nOrigWidth, int nOrigHeight) {
    ImageSize sizeRet = null;
    // For a 400x300 image with minimum 200x100, the pinned-width height is 150, which is at least
    // 100, so the result is 200x150 and both sides meet the minimum.
    int nConstrainWidthHeight = (int) Math.round((double) nOrigHeight/nOrigWidth*nMinWidth);
    if (nConstrainWidthHeight > nMinHeight) {
      sizeRet = new ImageSize(nMinWidth, nConstrainWidthHeight);
    } else if (nConstrainWidthHeight < nMinHeight) { // Too fat: constrain height and scale width
      sizeRet = new ImageSize((int) Math.round((double) nOrigWidth/nOrigHeight*nMinHeight), nMinHeight);
    } else sizeRet = new ImageSize(nMinWidth, nMinHeight);
    return sizeRet;
  }
  
}
