/*
 * Supported image encodings, each paired with its MIME content type.
 */
package com.elbebex.util.image;

public enum ImageCodec {

  JPEG ("image/jpeg"),
  PNG ("image/png");
  
  public final String contentType;
  
  ImageCodec(String strContentType) {
    this.contentType = strContentType;
  }

}
