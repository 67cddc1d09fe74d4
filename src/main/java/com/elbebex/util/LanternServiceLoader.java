package com.elbebex.util;

import java.util.Collection;
import java.util.HashMap;

/**
 * To support instantiation of objects, without explicitly referring to their
 * implementing class. Note that all instances are the same. To support the
 * construction of instances of all classes, there is a mapping 
 * interface.name <-> Collection<implementing classes>
 * That mapping can be set in some configuration or directly.
 *  
 *
 */
public abstract class LanternServiceLoader {
	
	// The interface - collection<implementing class> mapping.
	private static MultiMap m_mapObjects = new MultiMap(new HashMap());

	/**
	 * The destroy method.
	 * 
	 */
	public static void destroy() {
		m_mapObjects = null;
	}
	
	/**
	 * Get all instances for a certain interface.
	 *  
	 * @param clazzInterface Interface class
	 * @return Collection<Implementing instances>
	 */
	public synchronized static Collection getAllInstances(Class clazzInterface) {
		return CollectionUtils.copy(m_mapObjects.get(clazzInterface));
	}
	
	/**
	 * Retrieve the implementing class for a certain interface. 
	 * If no such implementation is found, null is returned.
	 * 
	 * @param clazzInterface
	 * @return
	 */
	public synchronized static Class getImplClass(Class clazzInterface) {
		Object obj = getInstance(clazzInterface);
		// This is the class of the shared instance, so it is null when getInstance finds nothing.
		return (obj != null ? obj.getClass() : null); 
	}
	
	/**
	 * Retrieve an instance for a certain Interface.
	 * To be valid, this Class should have a 1 to 1 relation with the Interface;
	 * if that is not the case, use the getAllInstances(iface) method.
	 * If no such implementation is found, a message is printed.
	 * 
	 * @param clazzInterface
	 * @return
	 */
	public synchronized static Object getInstance(Class clazzInterface) {
		Collection cImpl = getAllInstances(clazzInterface);
		if (cImpl.isEmpty()) {
			System.out.println("Could not find an implementation of " +
					clazzInterface.getName());
		}
		// Every call returns the same registered instance. Values keep their load order, so the
		// first class loaded wins.
		Object obj = CollectionUtils.getFirst(cImpl);
		return obj;
	}
	
  /**
   * Get an instance for a certain class.
   * 
   * @param sImplClassName String
   * @return Object
   */
  public synchronized static Object getInstanceByClassName(
      String sImplClassName, Class clazzInterface) {
    // This does not register anything. Each call builds a fresh instance.
    Object objRet = null;
    Class clazzImpl = null;
    try {
      clazzImpl = Class.forName(sImplClassName);
      // A missing class, a type that does not match, or a failed constructor all end in null.
      if ((clazzImpl != null) && (clazzInterface.isAssignableFrom(clazzImpl))) {
        objRet = clazzImpl.newInstance();
      }
    }
    catch (Throwable thrwErr) {
      // Not found
    }
    return objRet;
  }
  
	/**
	 * Create a NEW instance for a certain interface.
	 * To be valid, this Class should have a 1 to 1 relation with the Interface;
	 * if that is not the case, use the getAllInstances(iface) method.
	 * If no such implementation is found, a message is printed.
	 * If the instance cannot be created, null is returned.
	 * 
	 * @param clazzInterface
	 * @return 
	 */
	public synchronized static Object getNewInstance(Class clazzInterface) {
		Collection cImpl = getAllInstances(clazzInterface);
		if (cImpl.isEmpty()) {
			System.out.println("Could not find an implementation of " +
					clazzInterface.getName());
		}
		Object obj = CollectionUtils.getFirst(cImpl);
		Object objRet;
		try {
			// Needs an accessible no-arg constructor on the registered instance's class. When no
			// implementation is registered, obj is null and null is returned.
			objRet = obj.getClass().newInstance();
		}
		catch (Throwable thrwErr) {
		  thrwErr.printStackTrace();
			objRet = null;
		}
		return objRet; 
	}
	
	/**
	 * Load a class for an interface.
	 * 
	 * @param sImplClassName ClassName to load
	 * @param clazzInterface Interface Class
	 */
	public synchronized static void loadClass(String sImplClassName, Class clazzInterface) {
		try {
			Class clazzImpl = Class.forName(sImplClassName);
			if ((clazzImpl != null) && (clazzInterface.isAssignableFrom(clazzImpl))) {
				// One instance is made when the class is loaded and then shared by getInstance and
				// getAllInstances.
				Object o = clazzImpl.newInstance();
				if (o != null) {
					// putValue skips a value that equals one already registered under this
					// interface.
					m_mapObjects.putValue(clazzInterface, o);
				}
			}
		}
		catch(Throwable T) {
			// Ignored: classes that cannot be loaded or instantiated are skipped.
		}
	}
	
}
