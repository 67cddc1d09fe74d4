/*
 * Maps each SerializationType to a chain of ISerializer instances built once in the static block,
 * and routes serialize and deserialize calls through that chain. A wrapping serializer transforms
 * the output of the one it wraps. For DES_BSON, an object is written as BSON, zipped, passed to
 * DESSerializer and then URL-safe Base64 encoded, and reading undoes these steps in reverse.
 * getRequest takes the type code from a stream's first byte and decodes the remaining bytes with
 * the matching chain.
 */
package com.elbebex.serialization;

import org.apache.commons.io.IOUtils;

import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;
import java.util.TreeMap;

public abstract class SerializationEngine
{
  /**
   * Keyed by enum constant, which TreeMap orders by declaration. BASE64_JSON_RAW_REPLY has no
   * entry, so calls with that type return null.
   */
  private static Map m_mapSerializers;

  static
  {
    m_mapSerializers = new TreeMap();
    m_mapSerializers.put(SerializationType.NONE, new NullSerializer());
    m_mapSerializers.put(SerializationType.JSON, new JsonSerializer());
    m_mapSerializers.put(SerializationType.BASE64_JSON, new Base64Serializer(new JsonSerializer()));
    m_mapSerializers.put(SerializationType.ZIP_JSON, new ZipSerializer(new JsonSerializer()));
    m_mapSerializers.put(SerializationType.JAVA, new JavaSerializer());
    m_mapSerializers.put(SerializationType.ZIP_JAVA, new ZipSerializer(new JavaSerializer()));
    m_mapSerializers.put(SerializationType.BSON, new BsonSerializer());
    m_mapSerializers.put(SerializationType.ZIP_BSON, new ZipSerializer(new BsonSerializer()));
    m_mapSerializers.put(SerializationType.DES_BSON, new URLSafeBase64Serializer(new DESSerializer(new ZipSerializer(new BsonSerializer()))));
    m_mapSerializers.put(SerializationType.URL_BASE64, new URLSafeBase64Serializer(new NullSerializer()));
    m_mapSerializers.put(SerializationType.BASE64_ZIP_BSON, new Base64Serializer(new ZipSerializer(new BsonSerializer())));
    m_mapSerializers.put(SerializationType.AES_STRING, new URLSafeBase64Serializer(new AESSerializer(new NullSerializer())));
    m_mapSerializers.put(SerializationType.CUSTOM, new CustomSerializer());
    m_mapSerializers.put(SerializationType.BASE64_BSON, new Base64Serializer(new BsonSerializer()));
  }

  public SerializationEngine()
  {
  }

  /**
   * Encodes the string as UTF-8 and hands the bytes to the registered chain. Null input, an
   * unregistered type or an encoding exception each yield null.
   */
  public static <T> T deserialize(String s, Class clazz, SerializationType serializationtype)
  {
    T obj = null;
    if(s == null)
      return obj;
    ISerializer iserializer = (ISerializer)m_mapSerializers.get(serializationtype);
    if(iserializer == null)
      return obj;
    try
    {
      return (T) iserializer.deserialize(s.getBytes("UTF-8"), clazz);
    }
    catch(UnsupportedEncodingException unsupportedencodingexception)
    {
      return obj;
    }
  }

  /**
   * Same lookup as the String overload, but input that CollectionUtils.isEmpty reports empty
   * returns null before any lookup.
   */
  public static <T> T deserialize(byte data[], Class clazz, SerializationType serializationtype)
  {
    if(CollectionUtils.isEmpty(data))
      return null;
    ISerializer iserializer = (ISerializer)m_mapSerializers.get(serializationtype);
    if(iserializer == null)
      return null;
    else
      return (T) iserializer.deserialize(data, clazz);
  }

  /**
   * Afterwards the map is null, so this must follow the last serialize or deserialize call.
   */
  public static void destroy()
  {
    m_mapSerializers = null;
  }

  /**
   * A null or empty stream, or an IOException while reading, gives a Request of type NONE with a
   * null payload.
   */
  public static Request getRequest(InputStream inputstream, Class clazz)
  {
    if(inputstream == null)
      return new Request(SerializationType.NONE, null);
    try
    {
      // the first byte of the stream selects the serialization type
      int i;
      if((i = inputstream.read()) == -1)
        return new Request(SerializationType.NONE, null);
      // A first byte of 55, the character '7', becomes 7 and selects BSON; a raw byte 7 selects
      // BSON too.
      SerializationType serializationtype = SerializationType.fromInt(i);
      byte data[] = IOUtils.toByteArray(inputstream);
      return new Request(serializationtype, deserialize(data, clazz, serializationtype));
    }
    catch(IOException ioexception)
    {
      ioexception.printStackTrace();
      return new Request(SerializationType.NONE, null);
    }
  }

  /**
   * Unknown names fall back to BASE64_JSON, whereas fromString falls back to JSON.
   */
  public static SerializationType getType(String s)
  {
    try
    {
      return SerializationType.valueOf(s);
    }
    catch(IllegalArgumentException illegalargumentexception)
    {
      return SerializationType.BASE64_JSON;
    }
  }

  public static byte[] serialize(Object obj, SerializationType serializationtype)
  {
    if(obj == null)
      return null;
    ISerializer iserializer = (ISerializer)m_mapSerializers.get(serializationtype);
    if(iserializer == null)
      return null;
    else
      return iserializer.serialize(obj);
  }

  /**
   * Returns an empty string when serialize gives null, as for a null object or an unregistered
   * type.
   */
  public static String serializeToString(Object obj, SerializationType serializationtype)
  {
    byte data[] = serialize(obj, serializationtype);
    if(data == null)
      return "";
    else
      return NullSafeUtils.toString(data);
  }

  /**
   * Pairs the type read from a stream with the object decoded from the bytes after it.
   */
  public static class Request
  {
    private final SerializationType m_type;
    private final Object m_payload;

    public Request(SerializationType serializationtype, Object obj)
    {
      m_type = serializationtype;
      m_payload = obj;
    }

    public Object getPayload()
    {
      return m_payload;
    }

    public SerializationType getSerializationType()
    {
      return m_type;
    }
  }

  /**
   * Each constant's code is the value getRequest reads from the first byte of a stream.
   */
  public enum SerializationType
  {
    NONE(0),
    JSON(1),
    ZIP_JSON(2),
    BASE64_JSON(3),
    JAVA(4),
    ZIP_JAVA(5),
    BASE64_JSON_RAW_REPLY(6),
    BSON(7),
    ZIP_BSON(8),
    DES_BSON(9),
    URL_BASE64(10),
    BASE64_ZIP_BSON(11),
    AES_STRING(12),
    CUSTOM(13),
    BASE64_BSON(14);

    public final int iType;

    private SerializationType(int i)
    {
      iType = i;
    }

    /**
     * Matches each code truncated to byte. A negative byte is left unshifted, matches no code and
     * falls back to JSON.
     */
    public static SerializationType fromByte(byte value)
    {
      int i = value;
      // ASCII digit characters are mapped to their numeric value
      if(i > 47)
        i -= 48;
      SerializationType types[] = values();
      int j = types.length;
      for(int k = 0; k < j; k++)
      {
        SerializationType serializationtype = types[k];
        if((byte)serializationtype.iType == i)
          return serializationtype;
      }

      return JSON;
    }

    /**
     * Any value above 47 is shifted down by 48, so both '9' (57) and a raw 9 give DES_BSON. Values
     * matching no code, such as 15 or 70, fall back to JSON.
     */
    public static SerializationType fromInt(int i)
    {
      // ASCII digit characters are mapped to their numeric value
      if(i > 47)
        i -= 48;
      SerializationType types[] = values();
      int j = types.length;
      for(int k = 0; k < j; k++)
      {
        SerializationType serializationtype = types[k];
        if(serializationtype.iType == i)
          return serializationtype;
      }

      return JSON;
    }

    /**
     * Exact enum-name lookup that returns JSON instead of throwing for an unknown name.
     */
    public static SerializationType fromString(String s)
    {
      try
      {
        return valueOf(s);
      }
      catch(IllegalArgumentException illegalargumentexception)
      {
        return JSON;
      }
    }
  }
}
