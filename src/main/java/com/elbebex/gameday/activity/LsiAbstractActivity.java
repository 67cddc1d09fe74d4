/*
 * Base activity that passes lifecycle callbacks on to an optional ILifecycleView, records running
 * and visible state in preferences, manages a single wait dialog, and wraps runtime permission
 * requests with success and failure callbacks. requestPermissions stores a PermissionRequest under
 * a free request code, and onRequestPermissionsResult removes it and chooses the callback from the
 * grant results. The m_bStateSaved flag is set in onStop and cleared in onCreate, onStart,
 * onResume and onActivityResult, and setProgressMessage leaves the dialog alone while it is set.
 * The lifecycle view only sees onCreate if setLifeCycleView was called before this activity's
 * onCreate runs.
 */
package com.elbebex.gameday.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import com.elbebex.datamodel.payments.team.Team;
import com.elbebex.gameday.dialog.WaitDialog;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class LsiAbstractActivity extends Activity
{
    /**
     * May be null; every forwarding call checks it first.
     */
    private ILifecycleView m_lifecycleView;
    /**
     * The one dialog shown by setProgressMessage, or null when none is up; onStop dismisses and
     * clears it.
     */
    WaitDialog m_waitDialog = null;
    /**
     * Pending permission requests keyed by request code; every access synchronizes on the map
     * itself.
     */
    private final Map<Integer, PermissionRequest> m_mapPermissionRequests = new HashMap<Integer, PermissionRequest>();
    /**
     * True from onStop until the next onCreate, onStart, onResume or onActivityResult.
     */
    boolean m_bStateSaved = false;

    public abstract int getPrimaryColor();

    /**
     * Falls back to the grey 0xff404040 when there is no team, as the EventData overload does.
     */
    public int getPrimaryColor( Team team ) {
        return ( team == null ) ? 0xff404040 : team.getPrimaryColor();
    }

    public int getPrimaryColor( EventData eventData ) {
        return ( ( eventData != null ) && ( eventData.team != null ) ) ? eventData.team.getPrimaryColor() : 0xff404040;
    }

    public boolean isShuttingDown() {
        // isDestroyed exists only from API 18, so on older devices only isFinishing is checked.
        return ( ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 ) && ( isDestroyed() ) ) || ( isFinishing() );
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult( requestCode, resultCode, data );
        // A result can be delivered before onResume, so the flag is cleared here to let the result
        // handler update the wait dialog.
        m_bStateSaved = false;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        m_bStateSaved = false;
        // onDestroy sets this back to false.
        PreferenceUtil.setRunning( this, true );

        // The view gets onCreate before the superclass runs its own.
        if ( m_lifecycleView != null ) {
            m_lifecycleView.onCreate( savedInstanceState );
        }

        super.onCreate( savedInstanceState );

        // Hides the action bar when the theme supplies one.
        if ( getActionBar() != null ) getActionBar().hide();
    }

    @Override
    protected void onDestroy() {
        PreferenceUtil.setRunning( this, false );

        if ( m_lifecycleView != null ) {
            m_lifecycleView.onDestroy();
        }

        super.onDestroy();
    }

    public void onLowMemory() {
        if ( m_lifecycleView != null ) {
            m_lifecycleView.onLowMemory();
        }

        super.onLowMemory();
    }

    @Override
    protected void onPause() {
        super.onPause();

        if ( m_lifecycleView != null ) {
            m_lifecycleView.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] aPermissionsGranted, int[] aGrantResult ) {
        super.onRequestPermissionsResult( requestCode, aPermissionsGranted, aGrantResult );

        final PermissionRequest permissionRequest;

        synchronized ( m_mapPermissionRequests ) {
            // Removing the entry under the lock means each code is handled at most once; codes
            // this class never issued give null and are ignored.
            permissionRequest = m_mapPermissionRequests.remove( requestCode );
        }

        if ( permissionRequest != null ) {
            // Grant results are matched to needed permissions by index, so the lengths must agree;
            // otherwise the failure handler receives an empty set.
            if ( ( aGrantResult != null ) && ( permissionRequest.m_neededPermissions != null ) && ( aGrantResult.length == permissionRequest.m_neededPermissions.length ) ) {

                // Turn this into a set
                final Set<String> permissionsGranted = CollectionUtils.asHashSet( permissionRequest.m_previouslyGrantedPermissions );
                // Starts by treating every needed permission as granted, then drops each one whose
                // result is not PERMISSION_GRANTED.
                CollectionUtils.addAll( permissionsGranted, permissionRequest.m_neededPermissions );

                for ( int i = 0; i < aGrantResult.length; i++ ) {
                    final int grantResult = aGrantResult[ i ];

                    if ( grantResult != PackageManager.PERMISSION_GRANTED ) {
                        permissionsGranted.remove( permissionRequest.m_neededPermissions[ i ] );
                    }
                }

                // Success only if nothing was dropped: with 1 previously granted and 2 needed, one
                // denial leaves a set of 2 against the expected 3, so the failure handler is
                // called with those 2.
                if ( permissionsGranted.size() == permissionRequest.m_neededPermissions.length + permissionRequest.m_previouslyGrantedPermissions.length ) {
                    NullSafeUtils.run( permissionRequest.m_success );
                }
                else if ( permissionRequest.m_failure != null ) {
                    // The set holds the permissions already held plus those granted just now.
                    permissionRequest.m_failure.onFailed( permissionsGranted );
                }
            }
            else if ( permissionRequest.m_failure != null ) {
                permissionRequest.m_failure.onFailed( new HashSet<String>() );
            }
        }
    }

    @Override
    protected void onResume() {
        m_bStateSaved = false;

        // As in onCreate, the view is notified before the superclass call.
        if ( m_lifecycleView != null ) {
            m_lifecycleView.onResume();
        }

        super.onResume();
    }

    protected void onSaveInstanceState( Bundle outState ) {
        if ( m_lifecycleView != null ) {
            // The view writes its state into outState before the superclass saves its own.
            m_lifecycleView.onSaveInstanceState( outState );
        }

        super.onSaveInstanceState( outState );
    }

    @Override
    protected void onStart() {
        m_bStateSaved = false;
        // onStop sets this back to false.
        PreferenceUtil.setVisible( this, true );
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Set first so later setProgressMessage calls do nothing until the activity is started or
        // resumed again.
        m_bStateSaved = true;
        PreferenceUtil.setVisible( this, false );

        if ( m_waitDialog != null ) {
            // Dismisses allowing state loss, since the instance state may already have been saved
            // by now.
            m_waitDialog.dismissAllowingStateLoss();
            m_waitDialog = null;
        }

        super.onStop();
    }

    /**
     * Splits the permissions into those already held and those still needed; if none are needed,
     * success runs at once on the calling thread; otherwise the system prompt is shown and the
     * outcome arrives later in onRequestPermissionsResult.
     */
    public void requestPermissions( Runnable success, IPermissionHandler failure, String... permissions ) {
        final List<String> neededPermissions = new ArrayList<String>();
        final List<String> previouslyGrantedPermissions = new ArrayList<String>();

        for ( String permission : permissions ) {
            if ( !AndroidUtils.hasPermission( this, permission ) ) {
                neededPermissions.add( permission );
            }
            else {
                previouslyGrantedPermissions.add( permission );
            }
        }

        if ( neededPermissions.isEmpty() ) {
            success.run();
        }
        else {
            int requestCode;

            synchronized ( m_mapPermissionRequests ) {
                // The code starts at 1000 plus the number of pending requests, e.g. two pending
                // gives 1002, and moves up past codes still pending; entries are removed in
                // onRequestPermissionsResult.
                requestCode = 1000 + m_mapPermissionRequests.size();
                while ( m_mapPermissionRequests.containsKey( requestCode ) ) {
                    requestCode++;
                }
                // Grant results come back in the order of this array, which the index match in
                // onRequestPermissionsResult depends on.
                final String[] neededPermissionsArray = neededPermissions.toArray( new String[ neededPermissions.size() ] );
                m_mapPermissionRequests.put( requestCode, new PermissionRequest( success, failure, previouslyGrantedPermissions.toArray( new String[ previouslyGrantedPermissions.size() ] ), neededPermissionsArray ) );
                // The entry is stored before the request is sent, so the result handler can find
                // it under this code.
                requestPermissions( neededPermissionsArray, requestCode );
            }
        }
    }

    /**
     * With no failure handler, a denial produces no callback.
     */
    public void requestPermissions( Runnable success, String... permissions ) {
        requestPermissions( success, null, permissions );
    }

    public void setLifeCycleView( ILifecycleView lifecycleView ) {
        m_lifecycleView = lifecycleView;
    }

    public void setProgressMessage( int messageId ) {
        setProgressMessage( getString( messageId ) );
    }

    public void setProgressMessage( int messageId, boolean bCancelable ) {
        setProgressMessage( getString( messageId ), bCancelable );
    }

    public void setProgressMessage( String message ) {
        setProgressMessage( message, true );
    }

    /**
     * Posts to the UI thread; a null or empty message dismisses the dialog, the first non-empty
     * one creates and shows it, and later ones only change its text, so bCancelable counts only
     * when a new dialog is created.
     */
    public void setProgressMessage( final String message, final boolean bCancelable ) {
        AndroidUtils.runOnUIThread( new Runnable() {
            @Override
            public void run() {
                // While the activity is shutting down or its state is saved, the dialog is neither
                // shown, changed nor dismissed.
                if ( ( !isShuttingDown() ) && ( !m_bStateSaved ) ) {
                    if ( NullSafeUtils.isEmpty( message ) ) {
                        if ( m_waitDialog != null ) {
                            m_waitDialog.dismissAllowingStateLoss();
                            m_waitDialog = null;
                        }
                    }
                    else {
                        if ( m_waitDialog == null ) {
                            m_waitDialog = new WaitDialog( message );
                            m_waitDialog.setCancelable( bCancelable );
                            // The tag is empty; the dialog is tracked through m_waitDialog
                            // instead.
                            m_waitDialog.show( getFragmentManager(), "" );
                        }
                        else {
                            m_waitDialog.setMessage( message );
                        }
                    }
                }
            }
        } );
    }

    /**
     * What onRequestPermissionsResult needs for one request: both callbacks and how the
     * permissions were split when the request was made.
     */
    static class PermissionRequest
    {
        public final Runnable m_success;
        public final IPermissionHandler m_failure;
        public final String[] m_previouslyGrantedPermissions;
        public final String[] m_neededPermissions;

        public PermissionRequest( Runnable success, IPermissionHandler failure, String[] previouslyGrantedPermissions, String[] neededPermissions ) {
            m_success = success;
            m_failure = failure;
            m_previouslyGrantedPermissions = previouslyGrantedPermissions;
            m_neededPermissions = neededPermissions;
        }
    }
}
