/*
 * Binary serializer that finds a per-class ICustomSerializer in a static registry and delegates to
 * it. The registry is filled once at class load: each listed custom class goes to the loader's
 * loadClass, then every instance it returns is stored under its supported class. The list helpers
 * write and read a 4-byte count, then a 4-byte length and the bytes of each item. The read
 * position is shared with the caller through a MutableInt. The instance methods forward to the
 * static ones.
 */
package com.elbebex.serialization;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.util.LanternServiceLoader;
import com.elbebex.util.NullSafeUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomSerializer implements ISerializer
{
    /**
     * Supported Class to its ICustomSerializer, shared by all instances and emptied by destroy.
     */
    private static final Map m_mapSerializers;
    
    
    static
    {
        m_mapSerializers = loadSerializers();
    }

    
    public static Object deserialize(byte[] byArray, int index, Class type)
    {
        Object result = null;
        
        if (byArray == null)
        {
            result = null;
        }
        else
        {
            // Lookup here is by exact class only, so a subclass of a supported type gives null.
            Object serializer = m_mapSerializers.get(type);
            // The custom serializer gets the rest of the array: with 10 bytes and index 4 it reads
            // 6 bytes from offset 4.
            result = (serializer != null) ? 
                ((ICustomSerializer)serializer).fromByteArray(byArray, index, byArray.length - index) : 
                null;
        }
        
        return result;
    }

    
    public static List deserializeList(byte[] byArray, MutableInt index, Class type)
    {
        List result = new ArrayList();
        ICustomSerializer serializer = (ICustomSerializer)m_mapSerializers.get(type);
        // For an unregistered type nothing is read, index stays put and an empty list is returned.
        if (serializer != null)
        {
            // Example: count 2 with item lengths 3 and 5 consumes 4 + (4 + 3) + (4 + 5) = 20
            // bytes, leaving index just past the list.
            int count = NullSafeUtils.toInteger(byArray, index.intValue(), 4);
            index.add(4);
            for (int i = 0; i < count; i++)
            {
                int length = NullSafeUtils.toInteger(byArray, index.intValue(), 4);
                index.add(4);
                result.add(serializer.fromByteArray(byArray, index.intValue(), length));
                index.add(length);
            }
        }
        
        return result;
    }

    
    public static void destroy()
    {
        // Afterwards every lookup misses: deserialize and staticSerialize return null and lists
        // come back empty.
        m_mapSerializers.clear();
    }

    
    private static Map loadSerializers()
    {
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.beacon.custom.BeaconCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.custom.LocationCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.custom.OrderFulfillmentLocationCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.custom.RowCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.custom.SeatCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.location.custom.SectionCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass("com.elbebex.datamodel.payments.web.reply.custom.GetLocationsForSiteReplyCustom",
                ICustomSerializer.class);
        LanternServiceLoader.loadClass(
                "com.elbebex.datamodel.payments.web.request.custom.GetLocationsForSiteRequestCustom",
                ICustomSerializer.class);

        // If two serializers report the same supported class, the one put later replaces the
        // earlier.
        Map map = new HashMap();
        for (ICustomSerializer serializer : (Collection<ICustomSerializer>)LanternServiceLoader
                .getAllInstances(ICustomSerializer.class))
        {
            map.put(serializer.getSupportedClass(), serializer);
        }

        return map;
    }

    
    public static byte[] serializeList(Collection items)
    {
        byte[] result = null;
        
        try
        {
            if (items == null)
            {
                // An empty list: deserializeList always reads the count.
                result = NullSafeUtils.toByteArray(0);
            }
            else
            {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                stream.write(NullSafeUtils.toByteArray(items.size()));
                for (Object type : items)
                {
                    byte[] itemBytes = staticSerialize(type);
                    stream.write(NullSafeUtils.toByteArray(itemBytes.length));
                    stream.write(itemBytes);
                }
                
                result = stream.toByteArray();
            }
            
        }
        catch (Exception e)
        {
            // Any exception, such as an item with no serializer giving null bytes, drops the items
            // already written; the result is a lone zero count.
            e.printStackTrace();
            result = NullSafeUtils.toByteArray(0);
        }
        
        return result;
    }
    
    
    public static byte[] staticSerialize(Object object)
    {
        byte[] result = null;
        
        if (object == null)
        {
            result = null;
        }
        else
        {
            // Exact class first. Otherwise the first registered type the object is an instance of,
            // in HashMap order, which is unspecified when several match.
            ICustomSerializer ics = (ICustomSerializer)m_mapSerializers.get(object.getClass());

            if (ics == null)
            {
                for (ICustomSerializer serializer : (Collection<ICustomSerializer>) m_mapSerializers.values())
                {
                    if (serializer.getSupportedClass().isInstance(object))
                    {
                        ics = serializer;
                        break;
                    }
                }
            }
            
            // Null when no registered serializer accepts the object.
            result = (ics != null) ? ics.toByteArray(object) : null;
        }
        
        return result;
    }

    
    public Object deserialize(byte[] byArray, Class type)
    {
        return deserialize(byArray, 0, type);
    }

    
    public byte[] serialize(Object object)
    {
        return staticSerialize(object);
    }
}
