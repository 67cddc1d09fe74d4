/*
 * Runs on the UI thread to hand one loaded bitmap, which may be null, to the listener of the
 * LanternServiceProxy$57 task that created it.
 */
package com.elbebex.gameday.service;

import android.graphics.Bitmap;

class LanternServiceProxy$57$1
    implements Runnable
{

    final LanternServiceProxy$57 outer;
    final Bitmap fBmp;

    public void run()
    {
        // With no listener set, the bitmap is simply dropped.
        if (outer._listener != null)
            outer._listener.onImageLoaded(outer._type, outer._sOwnerId, fBmp);
    }

    LanternServiceProxy$57$1(LanternServiceProxy$57 outer, Bitmap bitmap)
    {
        this.outer = outer;
        fBmp = bitmap;
    }
}
