/*
 * Lets an object add options-menu items and handle their selection.
 */
package com.elbebex.gameday.menu;

import android.view.Menu;
import android.view.MenuItem;

public interface IMenuContributor {

    void onCreateOptionsMenu(Menu menu);

    void onOptionsItemSelected(MenuItem item);
    
}
