/*
 * Owns the Bluetooth adapter and runs one BLE scan that all registered listeners share. Callers
 * add a listener through findDevice or findOrganizationDevice, and both then call startScan. On
 * API 21 and later, results arrive through BleScanCallback. Before that they go directly to
 * CompatibilityScanCallback, and ScanThrottleTask uses the shared timer to switch scanning on and
 * off. The listener containers are locked on themselves because the scan callbacks copy them from
 * other threads. stopScan ends the scan and drops every listener. shutdown also cancels the timer
 * and nulls the context and the adapter.
 */
package com.elbebex.gameday.bluetooth.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.widget.Toast;

import com.elbebex.gameday.bluetooth.android.listener.IFindDeviceListener;
import com.elbebex.gameday.bluetooth.android.listener.IFindOrganizationDeviceListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.util.MultiMap;

import java.util.Collection;
import java.util.Date;
import java.util.LinkedList;
import java.util.Timer;
import java.util.UUID;

public class BluetoothEngine
{

	/**
	 * Pre-Lollipop throttling scans for 2000 ms and then pauses for 4000 ms, a 6000 ms cycle
	 * measured from m_lStartScanTime.
	 */
	static final long             SCAN_DURATION  = 2000;
	static final long             WAIT_DURATION  = 4000;
	private Context               m_context;

	BluetoothAdapter              m_bluetoothAdapter;
	private BluetoothManager      m_bluetoothManager;
	private BleScanCallback       m_scanCallback = null;

	private boolean               m_bInitialized = false;

	/**
	 * Plain listeners, told about every device seen; the callbacks read them through a copy.
	 */
	final Collection m_collFindDeviceListeners   = new LinkedList();
	/**
	 * Organization listeners keyed by organization UUID; each key's value is iterated as a
	 * collection of listeners.
	 */
	final MultiMap m_mapFindOrganizationDeviceListeners = new MultiMap();

	CompatibilityScanCallback     m_compatibilityScanCallback;

	/**
	 * True while a scan is active; startScan does nothing while it is set, so repeated find calls
	 * share one scan.
	 */
	boolean                       m_bScanning    = false;
	/**
	 * Wall-clock time the pre-Lollipop scan began; ScanThrottleTask measures its position in the
	 * cycle from it.
	 */
	long                          m_lStartScanTime = 0L;
	Timer                         m_throttleTimer  = new Timer("BluetoothThrottle");

	/**
	 * Without the BLE feature, or with no manager or adapter, a toast is shown and m_bInitialized
	 * stays false. The scan callbacks are created only when the feature is present.
	 */
	public BluetoothEngine(Context context)
	{
		m_context = context;
		
		
		if(isDeviceCapable(m_context))
		{
			AndroidUtils.init(context);
			if(m_bluetoothAdapter == null)
			{
				m_compatibilityScanCallback = new CompatibilityScanCallback(this);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					m_scanCallback = new BleScanCallback(this);
				}
				
				m_bluetoothManager = (BluetoothManager) m_context.getSystemService(Context.BLUETOOTH_SERVICE);
				if(m_bluetoothManager == null)
				{
					failBT();
				}
				else 
				{
					m_bluetoothAdapter = m_bluetoothManager.getAdapter();
					if(m_bluetoothAdapter == null)
					{
						failBT();
					}
					// stopScan acts only once an adapter is there to stop
					m_bInitialized = (m_bluetoothAdapter != null);
				}
			}
		}
		else
		{
			failBT();
		}
	}
	
	/**
	 * Shows a short toast, and skips it when there is no context.
	 */
	private void failBT()
	{
		if(m_context != null)
		{
			Toast.makeText(m_context, "Bluetooth LE unavailable", Toast.LENGTH_SHORT).show();
		}
	}
	
	public static boolean isDeviceCapable(Context context)
	{
		return (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE));
	}
	
	/**
	 * Starts only when at least one listener of either kind is registered; each count is read
	 * under its own container's lock.
	 */
	private void startScan()
	{
		if(!m_bScanning)
		{
			int iSize = 0;
			
			synchronized (m_collFindDeviceListeners)
			{
				iSize += m_collFindDeviceListeners.size();
			}
			
			synchronized (m_mapFindOrganizationDeviceListeners)
			{
				iSize += m_mapFindOrganizationDeviceListeners.size();
			}
			
			if(iSize != 0)
			{
				// Set only once a scan has started. If the scanner is null, for example with
				// Bluetooth off, a later call tries again.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					if( m_bluetoothAdapter.getBluetoothLeScanner() != null)
					{
						m_bScanning = true;
						m_bluetoothAdapter.getBluetoothLeScanner().startScan(null,
				                 new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_POWER).build(),
				                 m_scanCallback);
					}
				}
				else 
				{
					// Before Lollipop the scan is started here, and ScanThrottleTask runs after
					// SCAN_DURATION to pause and resume it.
					m_bScanning = true;
					m_lStartScanTime = new Date().getTime();
					m_throttleTimer.schedule(new ScanThrottleTask(this), SCAN_DURATION);
					m_bluetoothAdapter.startLeScan(m_compatibilityScanCallback);
				}
			}
		}
	}
	
	/**
	 * Listeners stay registered until stopScan clears them; a scan that is already running simply
	 * delivers to the new one as well.
	 */
	public void findDevice(IFindDeviceListener deviceListener)
	{
		synchronized (m_collFindDeviceListeners)
		{
			m_collFindDeviceListeners.add(deviceListener);
		}
		
		startScan();
	}
	
	public void findOrganizationDevice(UUID organizationUUID, IFindOrganizationDeviceListener organizationDeviceListener)
	{
		synchronized (m_mapFindOrganizationDeviceListeners)
		{
			m_mapFindOrganizationDeviceListeners.putValue(organizationUUID, organizationDeviceListener);
		}
		
		startScan();
	}
	
	public boolean isBluetoothEnabled()
	{
		return m_bluetoothAdapter != null && m_bluetoothAdapter.isEnabled(); 
	}
	
	/**
	 * stopScan needs the adapter, so it runs before the adapter is cleared; with the timer then
	 * null, ScanThrottleTask stops rescheduling itself.
	 */
	public void shutdown()
	{
		stopScan();
		
		if(m_throttleTimer != null)
		{
			m_throttleTimer.cancel();
			m_throttleTimer = null;
		}
		
		m_context        = null;
		m_bluetoothAdapter     = null;
		m_bluetoothManager = null;
	}
	
	/**
	 * Stops the platform scan only if one was started on an initialized engine, but the listeners
	 * are cleared in every case, so callers must register again to get results.
	 */
	public void stopScan()
	{
		if(m_bInitialized && m_bScanning)
		{
			m_bScanning = false;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
			{
				if( m_bluetoothAdapter.getBluetoothLeScanner() != null) {
					m_bluetoothAdapter.getBluetoothLeScanner().stopScan(m_scanCallback);
				}
			}
			else 
			{
				m_bluetoothAdapter.stopLeScan(m_compatibilityScanCallback);
			}
		}
		
		synchronized (m_collFindDeviceListeners)
		{
			m_collFindDeviceListeners.clear();
		}
		
		synchronized(m_mapFindOrganizationDeviceListeners)
		{
			m_mapFindOrganizationDeviceListeners.clear();
		}
	}
	
}
