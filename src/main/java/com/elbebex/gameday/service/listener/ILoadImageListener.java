/*
 * Callback receiving a loaded Android Bitmap together with its ImageType and image name.
 */
package com.elbebex.gameday.service.listener;

import android.graphics.Bitmap;

import com.elbebex.datamodel.payments.image.ImageType;

public interface ILoadImageListener {
	
	public void onImageLoaded(ImageType imageType, String sImageName, Bitmap bmpImage);
	
}
