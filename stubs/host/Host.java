// Stand-in for the part of Android that hosts the app, on Robolectric: it creates the app's
// service, hands its binder to bindService, delivers startService intents to onStartCommand,
// launches the activities the app starts, and runs the main looper while the app's worker threads
// (AndroidUtils.executor) finish, until the app is idle.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.elbebex.gameday.Lantern;
import com.elbebex.gameday.service.LanternService;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.util.AndroidUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public final class Host
{
	private final Application m_app = RuntimeEnvironment.getApplication();
	private final Map<Class<?>, Service> m_services = new HashMap<>();
	private final List<Launched> m_activities = new ArrayList<>();
	private int m_iStartId = 0;

	public Host()
	{
		// Each run is a new app process: the app's process-wide state starts unset, and no work of
		// an earlier run is still going.
		drainWorkers(30000);
		freshProcess();
		// A device has an ANDROID_ID; the app's customer is keyed by it.
		if (Settings.Secure.getString(m_app.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
			Settings.Secure.putString(m_app.getContentResolver(), Settings.Secure.ANDROID_ID, "5c0f1e2d3a4b6978");
		}
		// bindService(LanternService) is answered with the binder of the one service instance.
		LanternService service = Robolectric.buildService(LanternService.class).create().get();
		m_services.put(LanternService.class, service);
		shadowOf(m_app).setComponentNameAndServiceForBindService(new ComponentName(m_app, LanternService.class), service.onBind(new Intent()));
	}

	private static void drainWorkers(long lTimeoutMs)
	{
		ThreadPoolExecutor executor = (ThreadPoolExecutor) AndroidUtils.executor();
		long lEnd = System.currentTimeMillis() + lTimeoutMs;
		while ((executor.getActiveCount() > 0 || !executor.getQueue().isEmpty()) && System.currentTimeMillis() < lEnd) {
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private static void freshProcess()
	{
		try {
			Field initialized = Lantern.class.getDeclaredField("m_bInitialized");
			initialized.setAccessible(true);
			initialized.setBoolean(null, false);
			Field config = LanternServiceProxy.class.getDeclaredField("CONFIG");
			config.setAccessible(true);
			config.set(null, null);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Launches an activity the way the launcher does, then runs the app until it is idle. */
	public <T extends Activity> T start(Class<T> cls, Intent intent)
	{
		launch(intent == null ? new Intent(m_app, cls) : intent.setClass(m_app, cls), null, -1);
		settle(30000);
		return current(cls);
	}

	/** The newest running (not finishing) activity, if it is of the given class. */
	public <T extends Activity> T current(Class<T> cls)
	{
		for (int i = m_activities.size() - 1; i >= 0; i--) {
			Activity activity = m_activities.get(i).controller.get();
			if (!activity.isFinishing()) {
				return cls.isInstance(activity) ? cls.cast(activity) : null;
			}
		}
		return null;
	}

	public Activity current()
	{
		return current(Activity.class);
	}

	public <T extends Service> T service(Class<T> cls)
	{
		return cls.cast(m_services.get(cls));
	}

	/**
	 * Runs the main looper, started services and started activities until the main looper and the
	 * app's executor have stayed idle for a moment, or the time is up.
	 */
	public void settle(long lTimeoutMs)
	{
		ThreadPoolExecutor executor = (ThreadPoolExecutor) AndroidUtils.executor();
		long lEnd = System.currentTimeMillis() + lTimeoutMs;
		int iQuiet = 0;
		while (iQuiet < 5 && System.currentTimeMillis() < lEnd) {
			shadowOf(Looper.getMainLooper()).idle();
			boolean bWork = deliverStarts() | finishActivities();
			if (!bWork && executor.getActiveCount() == 0 && executor.getQueue().isEmpty()
					&& shadowOf(Looper.getMainLooper()).isIdle()) {
				iQuiet++;
			} else {
				iQuiet = 0;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private boolean deliverStarts()
	{
		boolean bWork = false;
		Intent intent;
		while ((intent = shadowOf(m_app).getNextStartedService()) != null) {
			bWork = true;
			Service service = m_services.get(classOf(intent));
			if (service == null) {
				service = Robolectric.buildService(classOf(intent).asSubclass(Service.class), intent).create().get();
				m_services.put(service.getClass(), service);
			}
			service.onStartCommand(intent, 0, ++m_iStartId);
		}
		while ((intent = shadowOf(m_app).getNextStartedActivity()) != null) {
			if (intent.getComponent() != null && m_app.getPackageName().equals(intent.getComponent().getPackageName())) {
				bWork = true;
				Activity caller = current();
				int iRequestCode = -1;
				ShadowActivity.IntentForResult forResult = caller == null ? null : shadowOf(caller).peekNextStartedActivityForResult();
				if (forResult != null && forResult.intent.filterEquals(intent)) {
					shadowOf(caller).getNextStartedActivityForResult();
					iRequestCode = forResult.requestCode;
				}
				launch(intent, caller, iRequestCode);
			}
		}
		return bWork;
	}

	private void launch(Intent intent, Activity caller, int iRequestCode)
	{
		Launched below = top();
		if (below != null) {
			below.controller.pause();
		}
		Launched launched = new Launched();
		launched.controller = Robolectric.buildActivity(classOf(intent).asSubclass(Activity.class), intent);
		launched.intent = intent;
		launched.caller = caller;
		launched.iRequestCode = iRequestCode;
		m_activities.add(launched);
		launched.controller.setup();
	}

	private Launched top()
	{
		for (int i = m_activities.size() - 1; i >= 0; i--) {
			if (!m_activities.get(i).controller.get().isFinishing()) {
				return m_activities.get(i);
			}
		}
		return null;
	}

	/**
	 * An activity that finished is destroyed, its result goes to the activity that started it for
	 * a result, and the activity below it is resumed.
	 */
	private boolean finishActivities()
	{
		boolean bWork = false;
		for (int i = m_activities.size() - 1; i >= 0; i--) {
			Launched launched = m_activities.get(i);
			Activity activity = launched.controller.get();
			if (activity.isFinishing()) {
				bWork = true;
				m_activities.remove(i);
				launched.controller.pause().stop().destroy();
				if (launched.caller != null && launched.iRequestCode >= 0) {
					shadowOf(launched.caller).receiveResult(launched.intent, shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
				}
				Launched below = top();
				if (below != null && i == m_activities.size()) {
					below.controller.resume();
				}
			}
		}
		return bWork;
	}

	private static final class Launched
	{
		ActivityController<? extends Activity> controller;
		Intent intent;
		Activity caller;
		int iRequestCode;
	}

	private static Class<?> classOf(Intent intent)
	{
		try {
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
