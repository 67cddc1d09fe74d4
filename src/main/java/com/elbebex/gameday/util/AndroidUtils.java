/*
 * Static Android helpers: a 40-thread daemon pool with batch and UI-thread dispatch, view lookup
 * and styling, drawable and paint builders, font loading, object serialization into bundles and
 * intents, permission checks, notifications, and debug logging to external storage. Call init
 * first. It creates the Handler that runOnUIThread posts through, bound to the calling thread's
 * looper. It also records the pixels-per-dp factor that toPixels, toDP, textPaint and the scaling
 * toBitmap rely on. Objects written by putBundleObject, putExtraObject and putIntentStateObject
 * are keyed by class canonical names, which the matching get methods rebuild to read them back.
 * Loading the class also sets JVM-wide TLS system properties.
 */
package com.elbebex.gameday.util;

import org.apache.commons.io.IOUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.telephony.TelephonyManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.StateSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.PopupMenu.OnMenuItemClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.security.ProviderInstaller;
import com.google.android.gms.maps.model.LatLng;
import com.elbebex.datamodel.event.INotificationEvent.AlertMechanism;
import com.elbebex.datamodel.payments.Order;
import com.elbebex.gameday.R;
import com.elbebex.gameday.activity.IPermissionHandler;
import com.elbebex.gameday.activity.IProxyActivity;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.model.EventData;
import com.elbebex.gameday.service.LanternServiceProxy;
import com.elbebex.gameday.util.PreferenceUtil.PrefName;
import com.elbebex.gameday.view.ActionBarEventView;
import com.elbebex.gameday.view.ActionBarLogoView;
import com.elbebex.gameday.view.ActionBarTeamView;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.ResourceLoader;
import com.elbebex.util.date.DateUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.filesystem.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class AndroidUtils
{
    /**
     * Core and max are both 40, so the queue is unbounded and the pool never grows past 40
     * threads; extra tasks wait in FIFO order.
     */
    private static final ThreadPoolExecutor m_executor = new ThreadPoolExecutor(40, 40, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * Zero until init runs, so toPixels returns 0 for any input before then.
     */
    private static float                    m_fPixelsPerDP;
    /**
     * Typeface cache keyed by font file name, created lazily by getFont; only successful loads are
     * stored.
     */
    private static Map                      m_mapFonts = null;
    /**
     * Set once by the first init call and bound to that thread's looper; while it is null,
     * runOnUIThread called from a background thread drops its Runnable.
     */
    private static Handler                  m_handler = null;
    /**
     * Suffix for worker thread names, incremented on each thread creation.
     */
    static int                              m_iThreadCnt = 0;

    static
    {
        // Lets idle core threads exit after the 60-second keep-alive, so the pool shrinks to zero
        // when unused.
        m_executor.allowCoreThreadTimeOut(true);
        
        m_executor.setThreadFactory(new ThreadFactory(){

            @Override
            public Thread newThread(Runnable r)
            {
                Thread thread = new Thread(r, "Gameday Thread " + m_iThreadCnt++);
                // Daemon threads do not keep the JVM alive on their own.
                thread.setDaemon(true);
                return thread;
            }});
        
        // JVM-wide properties set once when the class loads; https.protocols lists only TLSv1.2
        // and TLSv1.1, and the values apply to any code in the process that reads them later.
        System.setProperty("deployment.security.SSLv2Hello", "false");
        System.setProperty("deployment.security.SSLv3", "false");
        System.setProperty("deployment.security.TLSv1", "false");
        System.setProperty("deployment.security.TLSv1.1", "true");
        System.setProperty("deployment.security.TLSv1.2", "true");
        System.setProperty("jsse.enableSNIExtension", "false");
        System.setProperty("https.protocols", "TLSv1.2,TLSv1.1");
    }

    /**
     * Decodes a string in the standard encoded-polyline format into LatLng points: 5-bit chunks
     * offset by 63, zigzag sign, deltas in units of 1e-5 degrees. Null gives an empty list. A
     * string that ends mid-value throws StringIndexOutOfBoundsException from charAt, because the
     * inner loops keep reading until they see a chunk below 0x20.
     */
    public static List decodePolyline(final String encoded)
    {
        final List coords = new ArrayList();

        if (encoded != null)
        {
            final int len = encoded.length();
            int index = 0;
            // Running totals; each decoded value is a delta added to the previous point.
            int lat = 0;
            int lng = 0;

            while (index < len)
            {
                int shift = 0;
                int result = 0;

                while (true)
                {
                    // Each character minus 63 carries 5 data bits plus a continuation flag at
                    // 0x20. Chunks arrive least significant first, so each one is shifted 5 bits
                    // further. Example: 'A' is 65, giving b = 2 with no continuation, so result =
                    // 2.
                    final int b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;

                    if (b < 0x20)
                    {
                        break;
                    }
                }

                // Zigzag sign: an even result halves to a non-negative delta and an odd one is
                // bit-inverted. Example: result 2 gives +1, result 1 gives ~0 = -1, result 3 gives
                // ~1 = -2.
                lng += (result & 0x01) != 0 ? ~(result >> 1) : (result >> 1);

                shift = 0;
                result = 0;

                while (true)
                {
                    final int b = encoded.charAt(index++) - 63;
                    result |= (b & 0x1f) << shift;
                    shift += 5;

                    if (b < 0x20)
                    {
                        break;
                    }
                }

                lat += (result & 0x01) != 0 ? ~(result >> 1) : (result >> 1);

                // The first decoded value of each pair, held in lng, becomes the LatLng first
                // argument (latitude). Dividing by 1E5 turns units back into degrees, so a delta
                // of +1 moves 0.00001 degrees.
                coords.add(new LatLng(lng / 1E5, lat / 1E5));
            }
        }

        return coords;
    }

    /**
     * The same pool that runBatch, runOffUIThread and the delayed runOnUIThread use, so work
     * submitted here competes for its 40 threads.
     */
    public static ExecutorService executor()
    {
        return m_executor;
    }

    public static Paint fillPaint(final int iColor)
    {
        final Paint paint = new Paint();

        paint.setColor(iColor);
        paint.setStyle(Style.FILL);

        return paint;
    }

    /**
     * Returns null instead of throwing when the activity or class is null, the id is not found, or
     * the view is of another type.
     */
    public static <T extends View> T findView(final Activity activity, final int iId, final Class<T> cls)
    {
        T view = null;

        if (activity != null && cls != null)
        {
            final View temp = activity.findViewById(iId);

            if (cls.isInstance(temp))
            {
                view = cls.cast(temp);
            }
        }

        return view;
    }

    public static <T extends View> T findView(final View viewRoot, final int iId, final Class<T> cls)
    {
        T view = null;

        if (viewRoot != null && cls != null)
        {
            final View temp = viewRoot.findViewById(iId);

            if (cls.isInstance(temp))
            {
                view = cls.cast(temp);
            }
        }

        return view;
    }

    /**
     * Shows and wires the activity's action bar only when the R.id.actionbar view is an instance
     * of cls. Otherwise it leaves the bar untouched and returns null, which the set callers treat
     * as nothing to do. activity and cls must be non-null.
     */
    private static View getActionBar(final LsiAbstractActivity activity, final Class cls)
    {
        final View view = activity.findViewById(R.id.actionbar);

        if (cls.isInstance(view))
        {
            view.setVisibility(View.VISIBLE);

            final Button button = (Button)view.findViewById(R.id.actionbar_options);

            if (button != null)
            {
                final PopupMenu menu;

                // The three-argument PopupMenu constructor with gravity exists only from KitKat
                // (API 19), so older devices use the default anchor gravity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                { 
                    menu = new PopupMenu(activity, view, Gravity.RIGHT);
                }
                else
                {
                    menu = new PopupMenu(activity, view);
                }

                // This first menu is built only to count items; if the activity adds none, the
                // options button is hidden.
                activity.onCreateOptionsMenu(menu.getMenu());

                if (menu.getMenu().size() == 0)
                {
                    button.setVisibility(View.GONE);
                }
                else
                {
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(final View button)
                        {
                            // A fresh popup is built on every click, so the menu reflects whatever
                            // the activity adds at that moment.
                            final PopupMenu popup = new PopupMenu(activity, view);

                            activity.onCreateOptionsMenu(popup.getMenu());

                            popup.setOnMenuItemClickListener(new OnMenuItemClickListener(){
                                @Override
                                public boolean onMenuItemClick(final MenuItem item)
                                {
                                    return activity.onOptionsItemSelected(item);
                                }});
                            popup.show();
                        }});
                }
            }

            final Button back = (Button)view.findViewById(R.id.actionbar_back);

            if (back != null)
            {
                // The root activity of a task has nothing to go back to, so the back button is
                // hidden there.
                if (activity.isTaskRoot())
                {
                    back.setVisibility(View.GONE);
                }
                else
                {
                    back.setVisibility(View.VISIBLE);
                    back.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(final View arg0)
                        {
                            activity.onBackPressed();
                        }});
                }
            }

            return (View)cls.cast(view);
        }

        return null;
    }

    /**
     * Finds the smallest rectangle holding every pixel with alpha above 0 and writes it into
     * rBounds; right and bottom are inclusive indices, not one past. Example: in a 4x4 bitmap
     * where only (1,2) is opaque, the result is left 1, top 2, right 1, bottom 2. A fully
     * transparent bitmap keeps the starting values, left = width and right = 0, so left > right
     * means nothing was found.
     */
    public static void getBitmapInnerBounds(final Bitmap bitmap, final Rect rBounds)
    {
        if (bitmap != null && rBounds != null)
        {
            // Starts inverted so the first opaque pixel's min and max replace every edge.
            rBounds.left   = bitmap.getWidth();
            rBounds.top    = bitmap.getHeight();
            rBounds.right  = 0;
            rBounds.bottom = 0;

            final int[] aiPixels = new int[bitmap.getWidth() * bitmap.getHeight()];

            // One bulk read with stride equal to the width, so pixel (x, y) sits at index y *
            // width + x.
            bitmap.getPixels(aiPixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());

            for (int x = 0; x < bitmap.getWidth(); x++)
            {
                for (int y = 0; y < bitmap.getHeight(); y++)
                {
                    if (ColorUtils.alpha(aiPixels[(y * bitmap.getWidth()) + x]) > 0)
                    {
                        rBounds.left   = Math.min(rBounds.left,   x);
                        rBounds.top    = Math.min(rBounds.top,    y);
                        rBounds.right  = Math.max(rBounds.right,  x);
                        rBounds.bottom = Math.max(rBounds.bottom, y);
                    }
                }
            }
        }
    }

    /**
     * Reads the value putBundleObject stored under the class canonical name. Because
     * putBundleObject keys by the object's runtime class, reading with a superclass or interface
     * finds no entry. cls must be non-null.
     */
    public static Object getBundleObject(final Bundle b, final Class cls)
    {
        return SerializationEngine.deserialize(getBundleStringExtra(b, cls.getCanonicalName()), cls, SerializationType.BASE64_ZIP_BSON);
    }

    public static String getBundleStringExtra(final Bundle b, final String name)
    {
        return b == null ? null : b.getString(name);
    }

    public static int getColor(final Context context, final int iResId)
    {
        // A null context gives 0, which as a color is fully transparent.
        return context == null ? 0 : context.getResources().getColor(iResId);
    }

    /**
     * Walks the ContextWrapper chain through getBaseContext until it finds a context of the
     * requested type. A wrapper whose base is itself stops the walk, and a null context or base
     * ends in null. Example: a wrapper around an activity resolves to that activity.
     */
    public static <T> T getContext(final Context context, final Class<T> cls)
    {
        if (cls.isInstance(context))
        {
            return cls.cast(context);
        }
        else if (context instanceof ContextWrapper && ((ContextWrapper)context).getBaseContext() != context)
        {
            return getContext(((ContextWrapper)context).getBaseContext(), cls);
        }

        return null;
    }

    public static DisplayMetrics getDisplayMetrics(final Context context)
    {
        final DisplayMetrics dm = new DisplayMetrics(); 
        final WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(dm); 

        return dm; 
    }

    public static Drawable getDrawable(final Context context, final int iResId)
    {
        return context == null ? null : context.getResources().getDrawable(iResId);
    }

    /**
     * Looks up the extra under cls's canonical name, the key putExtraObject uses for an object of
     * exactly that class.
     */
    public static <T> T getExtraObject(final Intent i, final Class cls)
    {
        return i == null ? null : (T)getBundleObject(i.getExtras(), cls);
    }

    public static <T> T getExtraObject(final Intent i, final String name, final Class cls)
    {
        // Unlike the overload above, the key is given explicitly; the value must still be
        // BASE64_ZIP_BSON text.
        return i == null ? null : (T)SerializationEngine.deserialize(getBundleStringExtra(i.getExtras(), name), cls, SerializationType.BASE64_ZIP_BSON);
    }

    /**
     * Loads a bundled font through a temporary file. The bytes come from the classpath resource
     * /fonts/<name>, are written into getStoragePath(), loaded with Typeface.createFromFile and
     * then deleted. Returns null when storage permission is missing or the resource is empty.
     * Loaded fonts are cached by name, so the file round-trip happens once per font; a failed load
     * is not cached and is retried on the next call.
     */
    public static Typeface getFont(final Context context, final String strFontName)
    {
        Typeface typeface = null;

        // The temporary file goes on external storage, so no font loads without write permission;
        // below API 23 hasPermission always reports it as granted.
        if (!hasPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
        {
            // Not allowed
        }
        else
        {
            if (m_mapFonts == null)
            {
                m_mapFonts = new TreeMap();
            }

            typeface = (Typeface)m_mapFonts.get(strFontName);

            if (typeface == null)
            {
                // Order.class serves only as the anchor for the classpath resource lookup.
                final byte[] aFont = ResourceLoader.getByteArrayResource(Order.class, "/fonts/" + strFontName);

                if (!CollectionUtils.isEmpty(aFont))
                {
                    FileUtils.writeFile(getStoragePath(), strFontName, aFont);

                    typeface = Typeface.createFromFile(getStoragePath() + strFontName);

                    if (typeface != null)
                    {
                        m_mapFonts.put(strFontName, typeface);
                    }

                    // The file is needed only while createFromFile reads it.
                    FileUtils.deleteFile(getStoragePath(), strFontName);
                }
            }
        }

        return typeface;
    }

    public static boolean getIntentBooleanExtra(final Intent intent, final String strName)
    {
        if (intent != null && intent.getExtras() != null)
        {
            return intent.getExtras().getBoolean(strName, false);
        }

        return false;
    }

    /**
     * Reads what putIntentStateObject wrote. The key is the source object's class canonical name
     * followed by the state class canonical name, and the value is raw ZIP_BSON bytes, not Base64
     * text. Any null argument gives null.
     */
    public static <T> T getIntentStateObject(final Object source, final Bundle bundle, final Class stateClass)
    {
        return source == null || bundle == null || stateClass == null ? null : (T)SerializationEngine.deserialize(bundle.getByteArray(source.getClass().getCanonicalName() + stateClass.getCanonicalName()), stateClass, SerializationType.ZIP_BSON);
    }

    public static String getIntentStringExtra(final Intent i, final String name)
    {
        return i == null ? null : getBundleStringExtra(i.getExtras(), name);
    }

    public static Typeface getLatoLight(final Context context)
    {
        return getFont(context, "lato_light.ttf");
    }

    public static Typeface getLatoRegular(final Context context)
    {
        return getFont(context, "lato_regular.ttf");
    }

    /**
     * Returns the permissions not yet granted, in the order given; below API 23 the list is always
     * empty because hasPermission reports every permission as granted.
     */
    public static List getMissingPermissions(final Context context, final String... astrPermissions)
    {
        final List missing = new ArrayList(astrPermissions.length);

        for (String strPermission : astrPermissions)
        {
            if (!hasPermission(context, strPermission))
            {
                missing.add(strPermission);
            }
        }

        return missing;
    }

    /**
     * Walks up the parents and returns the nearest ancestor of the requested type. It returns null
     * once a parent is not a View, such as the view root or a detached view's null parent. view
     * must be non-null.
     */
    public static <T extends View> T getParentView(final View view, final Class<T> cls)
    {
        if (!View.class.isInstance(view.getParent()))
        {
            return null;
        }
        else if (cls.isInstance(view.getParent()))
        {
            return cls.cast(view.getParent());
        }

        return getParentView((View)view.getParent(), cls);
    }

    public static int getPrimaryColor(final Context context)
    {
        final LsiAbstractActivity activity = getContext(context, LsiAbstractActivity.class);

        // Falls back to opaque dark gray when the context does not resolve to an
        // LsiAbstractActivity.
        return activity != null ? activity.getPrimaryColor() : 0xff404040;
    }

    public static LanternServiceProxy getServiceProxy(final Context context)
    {
        final IProxyActivity activity = getContext(context, IProxyActivity.class);

        // Null when no IProxyActivity is found in the context chain.
        return activity != null ? activity.getServiceProxy() : null;
    }

    /**
     * Returns the first child, in child order, of the nearest ViewGroup ancestor that is of the
     * requested type and is not the view itself; null when none matches.
     */
    public static <T extends View> T getSiblingView(final View view, final Class<T> cls)
    {
        final ViewGroup group = getParentView(view, ViewGroup.class);

        if (group != null)
        {
            for (int i = 0; i < group.getChildCount(); i++)
            {
                final View sibling = group.getChildAt(i);

                if (sibling != view && cls.isInstance(sibling))
                {
                    return cls.cast(sibling);
                }
            }
        }

        return null;
    }

    public static String getStoragePath()
    {
        // Ends with a separator so callers can append a file name directly, giving <external
        // storage>/Lantern/<name>.
        return (new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath())).append(File.separator).append("Lantern").append(File.separator).toString();
    }

    /**
     * Null or empty input gives the device default zone. An unknown ID does not reach that
     * fallback, because TimeZone.getTimeZone returns GMT for IDs it cannot parse.
     */
    public static TimeZone getTimeZone(final String strTimeZone)
    {
        TimeZone timeZone = null;

        if (NullSafeUtils.isNotEmpty(strTimeZone))
        {
            try
            {
                timeZone = TimeZone.getTimeZone(strTimeZone);
            }
            catch (Exception ex) {}
        }

        return timeZone == null ? TimeZone.getDefault() : timeZone;
    }

    /**
     * Returns 0 if the package lookup fails.
     */
    public static int getVersionCode(final Context context)
    {
        int code = 0;

        try
        {
            final PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);

            if (info != null)
            {
                code = info.versionCode;
            }
        }
        catch (PackageManager.NameNotFoundException e) {}

        return code;
    }

    public static boolean hasPermission(final Context context, final String strPermission)
    {
        // Runtime permissions exist from API 23 (M); earlier versions grant them at install time,
        // so every permission counts as held there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || context.checkSelfPermission(strPermission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Later calls keep the first Handler but recompute the pixels-per-dp factor. Calling this from
     * a thread without a looper makes the Handler constructor throw.
     */
    public static void init(final Context context)
    {
        try
        {
            // Asks Google Play services to update the security provider; a failure is printed and
            // startup continues.
            ProviderInstaller.installIfNeeded(context);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        if (m_handler == null)
        {
            m_handler = new Handler();
        }

        // Pixels for one dp at the current display density, for example 2.0 on a 320 dpi screen.
        m_fPixelsPerDP = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());
    }

    public static boolean isDebug()
    {
        return false;
    }

    /**
     * True only when the SIM operator name contains strCarrier, ignoring case, and the active
     * network is mobile. Example: operator "Metro Wireless" matches "wireless". strCarrier must be
     * non-null.
     */
    public static boolean isOnCarrier(final Context context, final String strCarrier)
    {
        final TelephonyManager telephony = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        final ConnectivityManager connectivity = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // makeNotNull guards against a missing operator name before toLowerCase is called.
        if (telephony != null && connectivity != null && NullSafeUtils.makeNotNull(telephony.getSimOperatorName()).toLowerCase().contains(strCarrier.toLowerCase()))
        {
            final NetworkInfo info = connectivity.getActiveNetworkInfo();

            return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
        }
        else if (telephony == null || connectivity == null)
        {
            Log.d("FreeBee Integration", "Permissions not granted, could not get instance of TelephonyManager");
        }

        return false;
    }

    public static boolean isUIThread()
    {
        // Looper.myLooper is null on threads without a looper, so pool threads report false.
        return Looper.getMainLooper().equals(Looper.myLooper());
    }

    public static void layout(final View view, final Rect rArg)
    {
        view.layout(rArg.left, rArg.top, rArg.right, rArg.bottom);
    }

    /**
     * Appends the message plus CRLF to log.txt under getStoragePath.
     */
    public static void log(final String strMsg)
    {
        writeDebugData("log.txt", NullSafeUtils.toByteArray(strMsg + "\r\n"));
    }

    /**
     * Logs the current thread's stack one frame per line; the list starts with the frames of
     * getStackTrace and of this method.
     */
    public static void logStacktrace()
    {
        final StringBuilder sb = new StringBuilder();

        for (StackTraceElement elem : Thread.currentThread().getStackTrace())
        {
            sb.append(elem.toString());
            sb.append("\n");
        }

        log(sb.toString());
    }

    public static void logStacktrace(final Throwable ex)
    {
        final StringWriter sw = new StringWriter();
        final PrintWriter pw = new PrintWriter(sw);

        ex.printStackTrace(pw);

        log(sw.toString());

        pw.close();
    }

    public static void logWithDate(final String strMsg)
    {
        // The timestamp always uses the America/Chicago zone, not the device zone.
        writeDebugData("log.txt", NullSafeUtils.toByteArray((DateUtils.formatShortDateTime(TimeZone.getTimeZone("America/Chicago"), new Date()) + " - " + strMsg) + "\r\n"));
    }

    /**
     * Posts a notification and replaces the one this method posted before, using a counter kept in
     * preferences. Example: stored "0" is read, "1" is stored, id 0 is cancelled and the new
     * notification is posted as id 1; the next call cancels 1 and posts 2. alerts must be
     * non-null. The return value is always 0, not the posted id.
     */
    public static int notifyUser(final Context context, final String strTitle, final String strText, final Intent clickIntent, final EnumSet alerts)
    {
        int iID = NullSafeUtils.toInteger(PreferenceUtil.getString(PrefName.NOTIFICATION_ID, "0", context));

        PreferenceUtil.putString(PrefName.NOTIFICATION_ID, String.valueOf(iID+1), context);

        final NotificationCompat.Builder ncb = new NotificationCompat.Builder(context);

        ncb.setSmallIcon(R.mipmap.lsi_notification);
        ncb.setContentTitle(strTitle);
        ncb.setContentText(strText);

        // Priority 0 is the default priority.
        ncb.setPriority(0);
        ncb.setAutoCancel(true);

        if (clickIntent != null)
        {
            // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the target activity instead
            // of stacking a new one on top.
            clickIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // The request code is always 0 and FLAG_CANCEL_CURRENT cancels an earlier
            // PendingIntent with the same code and an equal intent before this one is created.
            ncb.setContentIntent(PendingIntent.getActivity(context, 0, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        }

        // The bits match NotificationCompat.DEFAULT_SOUND (1) and DEFAULT_VIBRATE (2).
        // DEFAULT_LIGHTS (4) is never set; LED is handled by setLights below.
        int iAlerts = 0;

        // Sound sets bit 1 and vibrate sets bit 2; the combined mask goes to ncb.setDefaults.
        iAlerts = alerts.contains(AlertMechanism.SOUND    ) ? iAlerts|1 : iAlerts;
        iAlerts = alerts.contains(AlertMechanism.VIBRATE  ) ? iAlerts|2 : iAlerts;

        ncb.setDefaults(iAlerts);

        if (alerts.contains(AlertMechanism.LED))
        {
            // White light, one second on and one second off.
            ncb.setLights(Color.rgb(255,255,255), 1000, 1000);
        }

        final NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (nm != null)
        {
            // Cancels the previous notification (id iID) before posting under the next id.
            nm.cancel(iID);
            nm.notify(iID+1, ncb.build());
        }

        return 0;
    }

    /**
     * Stores the object as BASE64_ZIP_BSON text under its runtime class canonical name, so a
     * second object of the same class overwrites the first. Null arguments do nothing.
     */
    public static void putBundleObject(final Bundle b, final Object o)
    {
        if (b != null && o != null)
        {
            b.putString(o.getClass().getCanonicalName(), SerializationEngine.serializeToString(o, SerializationType.BASE64_ZIP_BSON));
        }
    }

    /**
     * Same key and format as putBundleObject but on the intent's extras; returns the intent for
     * chaining.
     */
    public static Intent putExtraObject(final Intent i, final Object o)
    {
        if (i != null && o != null)
        {
            i.putExtra(o.getClass().getCanonicalName(), SerializationEngine.serializeToString(o, SerializationType.BASE64_ZIP_BSON));
        }

        return i;
    }

    public static void putIntentStateObject(final Object source, final Bundle bundle, final Object state)
    {
        if (source != null && bundle != null && state != null)
        {
            // The key combines both class names, so one source can store several state types, and
            // different sources can store the same type, without their entries colliding.
            bundle.putByteArray(source.getClass().getCanonicalName() + state.getClass().getCanonicalName(), SerializationEngine.serialize(state, SerializationType.ZIP_BSON));
        }
    }

    /**
     * Any Throwable from registering is swallowed, so the caller gets no signal that registration
     * failed. From API 33 on, the receiver is flagged as not exported, so broadcasts from other apps
     * do not reach it.
     */
    public static void registerReceiver(final Context context, final BroadcastReceiver receiver, final IntentFilter filter)
    {
        if (receiver != null)
        {
            try
            {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
                else
                    context.registerReceiver(receiver, filter);
            }
            catch (Throwable ex) {}
        }
    }

    /**
     * Delegates to the hosting LsiAbstractActivity; if the context does not resolve to one,
     * nothing happens and neither callback runs.
     */
    public static void requestPermissions(final Context context, final Runnable onComplete, final IPermissionHandler onError, final String... astrPermissions)
    {
        final LsiAbstractActivity activity = getContext(context, LsiAbstractActivity.class);

        if (activity != null)
        {
            activity.requestPermissions(onComplete, onError, astrPermissions);
        }
    }

    public static void requestPermissions(final Context context, final Runnable onComplete, final String... astrPermissions)
    {
        final LsiAbstractActivity activity = getContext(context, LsiAbstractActivity.class);

        if (activity != null)
        {
            activity.requestPermissions(onComplete, astrPermissions);
        }
    }

    public static Drawable roundedDrawable(final int iColor, final int iRadius)
    {
        // The pressed color is the base color brightened by 30 through ColorUtils.
        return roundedDrawable(iColor, ColorUtils.adjustColorBrightness(iColor, 30), iRadius);
    }

    public static Drawable roundedDrawable(final int iColor, final int iPressedColor, final int iRadius)
    {
        // The disabled color is the grayscale of the pressed color, not of the base color.
        return roundedDrawable(iColor, iPressedColor, ColorUtils.grayscale(iPressedColor), iRadius);
    }

    public static Drawable roundedDrawable(final int iColor, final int iPressedColor, final int iDisabledColor, final int iRadius)
    {
        // Eight radii give the x and y radius for each of the four corners, so the same value
        // rounds all corners equally. Three separate shapes are needed because each holds its own
        // paint color.
        final ShapeDrawable        normal   = new ShapeDrawable(new RoundRectShape(new float[]{iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius}, null, null));
        final ShapeDrawable        pressed  = new ShapeDrawable(new RoundRectShape(new float[]{iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius}, null, null));
        final ShapeDrawable        disabled = new ShapeDrawable(new RoundRectShape(new float[]{iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius, iRadius}, null, null));
        final StateListDrawable    drawable = new StateListDrawable();

        normal.getPaint().setColor(iColor);
        pressed.getPaint().setColor(iPressedColor);
        disabled.getPaint().setColor(iDisabledColor);

        // StateListDrawable takes the first matching state, so pressed must come before enabled.
        // The wildcard at the end catches views that are neither pressed nor enabled, that is,
        // disabled ones.
        drawable.addState(new int[]{android.R.attr.state_pressed}, pressed);
        drawable.addState(new int[]{android.R.attr.state_enabled}, normal);
        drawable.addState(StateSet.WILD_CARD, disabled);

        return drawable;
    }

    /**
     * Returns at once. onComplete runs on the UI thread (its callers fill views), and only if every
     * task finished without throwing. An empty collection runs onComplete almost immediately.
     */
    public static void runBatch(final Collection<Runnable> tasks, final Runnable onComplete)
    {
        final List<Future> futures = new ArrayList<Future>();

        //
        // Start all of the tasks...
        //
        for (Runnable task : CollectionUtils.makeNotNull(tasks))
        {
            // Tasks go onto the shared pool in order and may run in parallel, up to 40 at a time.
            futures.add(m_executor.submit(task));
        }

        //
        // Add a "wait and join" task to call onComplete...
        //
        m_executor.execute(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    for (Future future : futures)
                    {
                        // get blocks in submission order; the first task that threw ends the loop
                        // with ExecutionException, and onComplete is skipped.
                        future.get();
                    }

                    if (onComplete != null)
                    {
                        // Posting needs the Handler created by init; without it, onComplete is
                        // dropped.
                        runOnUIThread(onComplete);
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                }
            }});
    }

    /**
     * When already off the UI thread, r runs inline and the caller waits for it; on the UI thread
     * it is queued on the pool.
     */
    public static void runOffUIThread(final Runnable r)
    {
        if (r != null)
        {
            if (isUIThread())
            {
                m_executor.execute(r);
            }
            else
            {
                r.run();
            }
        }
    }

    public static void runOnUIThread(final Runnable r)
    {
        if (r != null)
        {
            // On the UI thread, r runs immediately, before this call returns, rather than being
            // posted.
            if (isUIThread())
            {
                r.run();
            }
            else if (m_handler != null)
            {
                // If init has not run, m_handler is null and r is silently dropped.
                m_handler.post(r);
            }
        }
    }

    /**
     * When called from the UI thread, the sleep happens on a pool thread. From any other thread
     * runOffUIThread runs inline, so the caller itself blocks for lDelay milliseconds. An
     * interrupt ends the wait early, and r still runs.
     */
    public static void runOnUIThread(final Runnable r, final long lDelay)
    {
        runOffUIThread(new Runnable() {
            @Override
            public void run()
            {
                try
                {
                    Thread.sleep(lDelay);
                }
                catch (InterruptedException e) {}

                runOnUIThread(r);
            }});
    }

    public static void setBackground(final View view, final Bitmap bitmap)
    {
        setBackground(view, new BitmapDrawable(view.getResources(), bitmap));
    }

    @SuppressLint("NewApi")
    public static void setBackground(final View view, final Drawable drawable)
    {
        // View.setBackground exists only from API 16 (Jelly Bean), so older versions use
        // setBackgroundDrawable; SuppressLint silences the lint warning about the newer call.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN)
        {
            view.setBackgroundDrawable(drawable);
        }
        else
        {
            view.setBackground(drawable);
        }
    }

    /**
     * Builds a pressed/enabled background from one color. Color 0 (transparent) gets a translucent
     * gray press color with alpha 0x4C (76 of 255, about 30%). A bright color is darkened by 20
     * when pressed and a dark one brightened by 20, so the press shows either way. No state covers
     * disabled, so a disabled view shows no background.
     */
    public static void setClickableBackground(final View view, final int iColor)
    {
        final StateListDrawable background = new StateListDrawable();

        if (iColor == 0)
        {
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(0x4C404040));
        }
        else if (ColorUtils.isBright(iColor))
        {
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ColorUtils.adjustColorBrightness(iColor, -20)));
        }
        else
        {
            background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(ColorUtils.adjustColorBrightness(iColor, 20)));
        }

        background.addState(new int[]{android.R.attr.state_enabled}, new ColorDrawable(iColor));

        setBackground(view, background);
    }

    public static void setEventTitle(final LsiAbstractActivity activity, final EventData event)
    {
        final ActionBarEventView view = (ActionBarEventView)getActionBar(activity, ActionBarEventView.class);

        if (view != null)
        {
            view.setEvent(event);
        }
    }

    /**
     * Unlike the Activity overloads, this method and the View overloads of setLatoLight,
     * setLatoRegular and setText assume the id exists and is a TextView; otherwise they throw
     * NullPointerException or ClassCastException.
     */
    public static void setFont(final View viewParent, final int iResId, final Typeface font)
    {
        ((TextView)viewParent.findViewById(iResId)).setTypeface(font);
    }

    /**
     * Silently skips a missing id or a view that is not a TextView, because lookup goes through
     * findView.
     */
    public static void setLatoLight(final Activity activity, final int iResId)
    {
        final TextView view = findView(activity, iResId, TextView.class);

        if (view != null)
        {
            view.setTypeface(getLatoLight(activity));
        }
    }

    public static void setLatoLight(final View viewParent, final int iResId)
    {
        ((TextView)viewParent.findViewById(iResId)).setTypeface(getLatoLight(viewParent.getContext()));
    }

    public static void setLatoRegular(final Activity activity, final int iResId)
    {
        final TextView view = findView(activity, iResId, TextView.class);

        if (view != null)
        {
            view.setTypeface(getLatoRegular(activity));
        }
    }

    public static void setLatoRegular(final View viewParent, final int iResId)
    {
        ((TextView)viewParent.findViewById(iResId)).setTypeface(getLatoRegular(viewParent.getContext()));
    }

    public static void setLogo(final LsiAbstractActivity activity, final int iLogoResId)
    {
        // Decodes the resource into a new Bitmap on every call.
        setLogo(activity, BitmapFactory.decodeResource(activity.getResources(), iLogoResId));
    }

    public static void setLogo(final LsiAbstractActivity activity, final Bitmap bitmapLogo)
    {
        final ActionBarLogoView view = (ActionBarLogoView)getActionBar(activity, ActionBarLogoView.class);

        if (view != null)
        {
            view.setLogo(bitmapLogo);
        }
    }

    public static void setTeamTitle(final LsiAbstractActivity activity, final EventData event)
    {
        final ActionBarTeamView view = (ActionBarTeamView)getActionBar(activity, ActionBarTeamView.class);

        if (view != null)
        {
            view.setEvent(event);
        }
    }

    /**
     * Uses the same ActionBarTeamView as setTeamTitle; with any other action bar type nothing
     * happens.
     */
    public static void setTeamTitleLogo(final LsiAbstractActivity activity, final Bitmap bitmapLogo)
    {
        final ActionBarTeamView view = (ActionBarTeamView)getActionBar(activity, ActionBarTeamView.class);

        if (view != null)
        {
            view.setLogo(bitmapLogo);
        }
    }

    public static void setText(final View viewParent, final int iResId, final String strText)
    {
        ((TextView)viewParent.findViewById(iResId)).setText(strText);
    }

    public static void setText(final View viewParent, final int iResId, final int iRIdText)
    {
        ((TextView)viewParent.findViewById(iResId)).setText(iRIdText);
    }

    public static void setText(final View viewParent, final int iResId, final String strText, final int iColor)
    {
        final TextView view = (TextView)viewParent.findViewById(iResId);

        view.setText(strText);
        view.setTextColor(iColor);
    }

    /**
     * Throws NullPointerException if the id is not found under viewParent.
     */
    public static void setVisibility(final View viewParent, final int iResId, final int iVisibility)
    {
        viewParent.findViewById(iResId).setVisibility(iVisibility);
    }

    public static void showToast(final Context context, final int iResIdText)
    {
        Toast.makeText(context, iResIdText, Toast.LENGTH_LONG).show();
    }

    public static void showToast(final Context context, final String strText)
    {
        Toast.makeText(context, strText, Toast.LENGTH_LONG).show();
    }

    /**
     * The text size is given in dp and converted with toPixels, so it is 0 before init. Center
     * alignment means the x passed to drawText is the text's midpoint.
     */
    public static TextPaint textPaint(final int iColor, final int iSizeDP, final Typeface font)
    {
        final TextPaint ret = new TextPaint();

        ret.setStyle(Style.FILL);
        ret.setTextAlign(Align.CENTER);
        ret.setTextSize(toPixels(iSizeDP));
        ret.setColor(iColor);
        ret.setTypeface(font);

        return ret;
    }

    /**
     * Returns null for null or empty input, or when BitmapFactory cannot decode the bytes.
     */
    public static Bitmap toBitmap(final byte[] aBitmap)
    {
        Bitmap bitmap = null;

        if (aBitmap != null && aBitmap.length != 0)
        {
            final BitmapFactory.Options opt = new BitmapFactory.Options();

            opt.inDither = false;
            opt.inPurgeable = true;
            opt.inInputShareable = true;
            // 32 KB scratch buffer for the decoder.
            opt.inTempStorage = new byte[32768];

            bitmap = BitmapFactory.decodeByteArray(aBitmap, 0, aBitmap.length, opt);
        }

        return bitmap;
    }

    /**
     * The height argument goes through toPixels, so it is treated as dp, and the bitmap is scaled
     * uniformly with filtering to that height. Example: a 100-pixel-high image with height 100 at
     * 1.5 pixels per dp becomes 150 pixels high at scale 1.5; at exactly 1.0 the decoded bitmap is
     * returned as is. The bytes must decode, or getHeight throws NullPointerException.
     */
    public static Bitmap toBitmap(final byte[] aBitmap, final int iHeightPixels)
    {
        final Bitmap bitmap = toBitmap(aBitmap);
        final int iHeight = toPixels(iHeightPixels);

        if (bitmap.getHeight() != iHeight)
        {
            final float fScale = (float)iHeight / (float)bitmap.getHeight();

            final Matrix matrix = new Matrix();

            matrix.setScale(fScale, fScale);

            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }

        return bitmap;
    }

    public static float toDP(final int iPixels)
    {
        // The quotient is cut to an int before it is returned as a float, so fractions are lost: 5
        // pixels at 2 pixels per dp give 2.0.
        return (int)((float)iPixels / m_fPixelsPerDP);
    }

    public static int toPixels(final int iDP)
    {
        // Truncates toward zero: 3 dp at 1.5 pixels per dp is 4.5, giving 4.
        return (int)((float)iDP * m_fPixelsPerDP);
    }

    public static void unregisterReceiver(final Context context, final BroadcastReceiver receiver)
    {
        if (receiver != null)
        {
            try
            {
                // unregisterReceiver throws IllegalArgumentException for a receiver that is not
                // registered; the catch makes a second unregister a no-op.
                context.unregisterReceiver(receiver);
            }
            catch (Throwable ex) {}
        }
    }

    /**
     * Synchronized on the class, so appends from several threads do not interleave. strPath may
     * include subdirectories; everything before the last separator is created with mkdirs. Data is
     * only appended, never truncated, and errors are printed and dropped.
     */
    public synchronized static void writeDebugData(final String strPath, final byte[] aData)
    {
        final String filePath = getStoragePath() + strPath;
        FileOutputStream fos = null;

        try
        {
            final String[] aParts = NullSafeUtils.splitLast(filePath, File.separator);
            final File dirs = new File(aParts[0]);

            dirs.mkdirs();

            final File file = new File(filePath);

            if (!file.exists())
            {
                file.createNewFile();
            }

            // The true argument opens the file in append mode.
            fos = new FileOutputStream(file,true);

            fos.write(aData);
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
        finally
        {
            // closeQuietly accepts null, so a failure before the stream opened still reaches this
            // line without a further exception.
            IOUtils.closeQuietly(fos);
        }
    }

    public static void writeDebugJson(final String strPath, final String strJson)
    {
        // Writes the text as is, with no line ending, after any earlier content in the file.
        writeDebugData(strPath, NullSafeUtils.toByteArray(strJson));
    }
}
