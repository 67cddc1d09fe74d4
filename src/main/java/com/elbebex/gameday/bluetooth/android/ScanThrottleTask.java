/*
 * Timer task that pauses and resumes the pre-Lollipop scan, then schedules its successor for the
 * next switch. It stops rescheduling once scanning is off or the engine's timer is gone.
 */
package com.elbebex.gameday.bluetooth.android;

import java.util.Date;
import java.util.TimerTask;

class ScanThrottleTask extends TimerTask
{
	final BluetoothEngine engine;

	ScanThrottleTask(BluetoothEngine engine)
	{
		this.engine = engine;
	}

	@Override
	public void run()
	{
		// Caught because an exception escaping run would end the Timer thread and every later task
		// on it.
		try
		{
			if(engine.m_bScanning && engine.m_compatibilityScanCallback != null && engine.m_bluetoothAdapter != null)
			{
				long delay;
				// position within the current scan/wait cycle
				long sinceStart = (new Date().getTime() - engine.m_lStartScanTime) % (BluetoothEngine.SCAN_DURATION + BluetoothEngine.WAIT_DURATION);
				// Example: 8500 ms after the start, sinceStart is 2500, so scanning stops and the
				// next task runs 3500 ms later. That lands on the cycle boundary, where it
				// restarts scanning for 2000 ms.
				if(sinceStart > BluetoothEngine.SCAN_DURATION)
				{
					engine.m_bluetoothAdapter.stopLeScan(engine.m_compatibilityScanCallback);
					delay = BluetoothEngine.SCAN_DURATION + BluetoothEngine.WAIT_DURATION - sinceStart;
				}
				else
				{
					engine.m_bluetoothAdapter.startLeScan(engine.m_compatibilityScanCallback);
					delay = BluetoothEngine.SCAN_DURATION - sinceStart;
				}
				
				if(engine.m_throttleTimer != null)
				{
					engine.m_throttleTimer.schedule(new ScanThrottleTask(engine), delay);
				}
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
