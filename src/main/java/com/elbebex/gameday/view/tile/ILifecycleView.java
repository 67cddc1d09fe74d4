/*
 * Declares callbacks matching the Android activity lifecycle, for views that need these events.
 */
package com.elbebex.gameday.view.tile;

import android.os.Bundle;

public interface ILifecycleView
{
    void onCreate(Bundle savedInstanceState);
    void onDestroy();
    void onLowMemory();
    void onPause();
    void onResume();
    void onSaveInstanceState(Bundle outState);
}
