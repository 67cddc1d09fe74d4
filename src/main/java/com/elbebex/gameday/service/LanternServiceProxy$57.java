/*
 * Loads one image away from the UI thread. run calls waitForService first, fetches the bitmap by
 * type, owner id and change date while the connection is bound, then posts the result to the UI
 * thread through LanternServiceProxy$57$1.
 */
package com.elbebex.gameday.service;

import android.graphics.Bitmap;

import com.elbebex.datamodel.payments.image.ImageType;
import com.elbebex.gameday.service.listener.ILoadImageListener;
import com.elbebex.gameday.util.AndroidUtils;

import java.util.Date;

class LanternServiceProxy$57 implements Runnable {

    final LanternServiceProxy proxy;
    final ILoadImageListener _listener;
    final ImageType _type;
    final String _sOwnerId;
    final Date _dtChanged;

    LanternServiceProxy$57(LanternServiceProxy proxy, ImageType type, String sOwnerId, Date dtChanged, ILoadImageListener listener) {
        this.proxy = proxy;
        _type = type;
        _sOwnerId = sOwnerId;
        _dtChanged = dtChanged;
        _listener = listener;
    }

    public void run() {
        proxy.waitForService();
        Bitmap bBmp = null;
        // If the connection is still not bound after the wait, the bitmap stays null and the
        // listener receives null.
        if (proxy.m_serviceConnection.isConnected())
            bBmp = proxy.m_serviceConnection.service.getImage(_type, _sOwnerId, _dtChanged);
        AndroidUtils.runOnUIThread(new LanternServiceProxy$57$1(this, bBmp));
    }


}
