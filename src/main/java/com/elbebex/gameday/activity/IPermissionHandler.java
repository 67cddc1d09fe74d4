/*
 * Callback told which permissions ended up granted when a permission request fails.
 */
package com.elbebex.gameday.activity;

import java.util.Set;

public interface IPermissionHandler
{
    void onFailed(Set<String> permissionsGranted);
}
