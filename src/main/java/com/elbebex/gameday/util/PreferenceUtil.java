package com.elbebex.gameday.util;

import org.bson.Document;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serialization.StringSet;
import com.elbebex.serialization.bson.BsonUtils;

import java.util.TreeSet;

/**
 * All values live in one SharedPreferences file, keyed by PrefName.name(). Renaming a constant
 * orphans whatever was stored under the old name.
 */
public class PreferenceUtil {
	/**
	 * Changing this file name loses access to every stored value.
	 */
	protected static final String PREFS_FILE = "LanternPrefs";
	
	/**
	 * Add a string to a string set in shared preferences
	 * @param prefName
	 * @param sNewString
	 * @param context
	 */
	public static void addToStringSet(PrefName prefName, String sNewString, Context context) {
		// This is a read-modify-write. Locking on the enum constant serializes only callers in
		// this process that go through these set methods.
		synchronized (prefName) {
			StringSet stringSet = (StringSet)getObject(prefName, context, StringSet.class);
			// When nothing is read back, the method starts a new sorted set.
			if (stringSet == null) { stringSet = new StringSet(new TreeSet<String>()); }
			stringSet.getSetStrings().add(sNewString);
			putObject(prefName, stringSet, context);
		}
	}
	
	/**
	 * @param prefName
	 * @param bDefault
	 * @param context
	 * @return boolean pref or default value if not found.
	 */
	public static boolean getBoolean(PrefName prefName, boolean bDefault, Context context) {
		Context ourContext = context.getApplicationContext();
		// Mode 0 is MODE_PRIVATE. The application context gives the same file whichever context is
		// passed in.
		SharedPreferences prefs = ourContext.getSharedPreferences(PREFS_FILE, 0);
		boolean bValue = prefs.getBoolean(prefName.name(), bDefault);
		return bValue;
	}
	
	public static Document getDocument(PrefName prefName, Context context) {
		return BsonUtils.parse(getString(prefName, "", context));
	}

	public static Editor getEditor(Context context) {
		Context ourContext = context.getApplicationContext();
		SharedPreferences prefs = ourContext.getSharedPreferences(PREFS_FILE, 0);
		Editor editor = prefs.edit();
		return editor;
	}
	
	/**
	 * Get the object corresponding to prefName
	 * @param prefName
	 * @param context
	 * @param class1
	 * @return
	 */
	public static Object getObject(PrefName prefName, Context context, Class class1) {
		String sString = getString(prefName, "", context);
		// This must match the type used in putObject, or stored objects will not read back.
		SerializationType serializationType = SerializationType.BASE64_ZIP_BSON;
		return SerializationEngine.deserialize(
			sString, class1, serializationType);
	}
	
	/**
	 * @param prefName
	 * @param sDefault
	 * @param context
	 * @return String pref or default value if not found.
	 */
	public static String getString(PrefName prefName, String sDefault, Context context) {
		Context ourContext = context.getApplicationContext();
		SharedPreferences prefs = ourContext.getSharedPreferences(PREFS_FILE, 0);
		String sValue = prefs.getString(prefName.name(), sDefault);
		return sValue;
	}
	
	public static boolean isInStringSet(PrefName prefName, String sQuery, Context context) {
		synchronized (prefName) {
			StringSet stringSet = (StringSet)getObject(prefName, context, StringSet.class);
			// A missing pref and a set with no string collection both count as absent.
			if ( (stringSet == null) || (stringSet.getSetStrings() == null) ) { return false; }
			return stringSet.getSetStrings().contains(sQuery);
		}
	}
	
	public static boolean isVisible(Activity activity) {
		// Keyed by canonical class name, matching what setVisible stores.
		return isVisible(activity.getClass().getCanonicalName(), activity);
	}
	
	public static boolean isVisible(String sClassName, Context context) {
		return isInStringSet(PrefName.VISIBLE_ACTIVITIES, sClassName, context.getApplicationContext());
	}
	
	public static void putBoolean(PrefName prefName, boolean bValue, Context context) {
		Editor editor = getEditor(context);
		editor.putBoolean(prefName.name(), bValue);
		// commit writes synchronously and blocks until the value is stored.
		editor.commit();
	}
	
	public static void putDocument(PrefName prefName, Document bsonDocument, Context context) {
		// Stored as JSON text; getDocument parses it back.
		String sValue = BsonUtils.toJson(bsonDocument);
		putString(prefName, sValue, context);
	}
	
	/**
	 * Put the object for prefName
	 * @param prefName
	 * @param object
	 * @param context
	 */
	public static void putObject(PrefName prefName, Object object, Context context) {
		String sString = SerializationEngine.serializeToString(
			object, SerializationType.BASE64_ZIP_BSON);
		putString(prefName, sString, context);
	}
	
	public static void putString(PrefName prefName, String sValue, Context context) {
		Editor editor = getEditor(context);
		editor.putString(prefName.name(), sValue);
		editor.commit();
	}
	
	/**
	 * Remove a string from a string set in shared preferences
	 * @param prefName
	 * @param sString
	 * @param context
	 */
	public static void removeFromStringSet(PrefName prefName, String sString, Context context) {
		synchronized (prefName) {
			StringSet stringSet = (StringSet)getObject(prefName, context, StringSet.class);
			// With no stored set there is nothing to remove, so nothing is written.
			if (stringSet != null) {
				stringSet.getSetStrings().remove(sString);				
				putObject(prefName, stringSet, context);
			}
		}
	}

	/**
	 * Records or removes the activity's canonical class name in RUNNING_ACTIVITIES. Anonymous or
	 * local classes have a null canonical name.
	 */
	public static void setRunning(Activity activity, boolean bRunning) {
		if (bRunning) {
			addToStringSet(
				PrefName.RUNNING_ACTIVITIES, 
				activity.getClass().getCanonicalName(), 
				activity.getApplicationContext());
		} else {
			removeFromStringSet(
				PrefName.RUNNING_ACTIVITIES, 
				activity.getClass().getCanonicalName(), 
				activity.getApplicationContext());
		}
	}

	/**
	 * Same as setRunning but for VISIBLE_ACTIVITIES, which isVisible reads.
	 */
	public static void setVisible(Activity activity, boolean bVisible) {
		if (bVisible) {
			addToStringSet(
				PrefName.VISIBLE_ACTIVITIES, 
				activity.getClass().getCanonicalName(), 
				activity.getApplicationContext());
		} else {
			removeFromStringSet(
				PrefName.VISIBLE_ACTIVITIES, 
				activity.getClass().getCanonicalName(), 
				activity.getApplicationContext());
		}
	}

	/**
	 * Items that we keep in persistant storage.
	 */
	public enum PrefName {
		
		/**
		 * The client configuration.
		 */
		CLIENT_CONFIG,
		
		/**
		 * The configuration of what POIs we currently need to be geofenced for.
		 */
		GEOFENCE_CONFIG,
		
		/**
		 * Unverified credit card payment.
		 */
		UNVERIFIED_PAYMENT,
		
		/**
		 * The activities are running.
		 */
		RUNNING_ACTIVITIES,
		
		/**
		 * The activities that are visible.
		 */
		VISIBLE_ACTIVITIES,
		
		/**
		 * The latest gps from the cache.
		 */
		GPS_CACHE,
		
		/**
		 * The latest notification id.
		 */
		NOTIFICATION_ID;
		
	}
	
}
