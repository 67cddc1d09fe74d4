/*
 * Stand-in for Google Play services (which can't be had here): a result on its way from the
 * Google Play services app. The stand-ins' results are known at once; setResultCallback hands it
 * to the callback (posted to the main looper, where the real callbacks arrive).
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R extends Result>
{
    private final R m_result;

    /**
     * Made by the stand-ins with the result they answer.
     */
    public PendingResult(R result)
    {
        m_result = result;
    }

    public void setResultCallback(final ResultCallback<? super R> callback)
    {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run()
            {
                callback.onResult(m_result);
            }
        });
    }
}
