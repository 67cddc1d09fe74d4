/*
 * Contract for decoding raw image bytes into a BufferedImage.
 */
package com.elbebex.util.image;

import java.awt.image.BufferedImage;

public interface IImageLoader {

  BufferedImage loadImage(byte[] baImageData);
  
}
