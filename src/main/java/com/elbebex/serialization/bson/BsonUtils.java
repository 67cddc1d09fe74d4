package com.elbebex.serialization.bson;

import a.b.ad;
import a.b.af;
import a.b.ag;
import a.b.as;
import a.b.b.al;
import a.b.b.ao;
import a.b.b.at;
import a.b.bc;
import a.b.f.a_2;
import a.b.f.f;
import a.b.m;
import a.b.r;
import a.b.u;

import com.elbebex.serialization.BsonSerializer;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that build query criteria and read typed values out of bc instances. Every getter
 * tolerates a null parent and a missing key, and returns null, 0, false or an empty list rather
 * than throwing.
 */
public abstract class BsonUtils {

    public static void add(bc parent, String key, Object object) {
        parent.b(key, toDocument(object));
    }

    /**
     * A null Date passed to the Date overloads becomes Long.MIN_VALUE through toLong, so the
     * criterion is still built, with Long.MIN_VALUE as the bound.
     */
    public static bc after(long time) {
        return new bc("$gt", time);
    }

    public static bc after(String key, long time) {
        return new bc(key, after(time));
    }

    public static bc after(String key, Date when) {
        return after(key, toLong(when));
    }

    public static bc after(Date when) {
        return after(toLong(when));
    }

    public static bc and(Collection<bc> criteriaDocuments) {
        return new bc("$and", toDocumentList(criteriaDocuments));
    }

    public static bc and(bc... criteriaDocuments) {
        return new bc("$and", toDocumentList((Object[]) criteriaDocuments));
    }

    public static bc before(long time) {
        return new bc("$lt", time);
    }

    public static bc before(String key, long time) {
        return new bc(key, before(time));
    }

    public static bc before(String key, Date when) {
        return before(key, toLong(when));
    }

    public static bc before(Date when) {
        return before(toLong(when));
    }

    /**
     * Each bound is its own key criterion, and the two are joined with $and. The lower bound is
     * excluded and the upper included: between(key, 10, 20) accepts 11 through 20 but not 10.
     */
    public static bc between(String key, long after, long before) {
        bc beforeDocument = new bc("$lte", before);
        bc beforeKeyDocument = new bc(key, beforeDocument);

        bc afterDocument = new bc("$gt", after);
        bc afterKeyDocument = new bc(key, afterDocument);

        return and(beforeKeyDocument, afterKeyDocument);
    }

    public static bc between(String key, Date after, Date before) {
        return between(key, toLong(after), toLong(before));
    }

    /**
     * Keyless form with the opposite bound kinds: the lower bound is included ($gte) and the upper
     * excluded ($lt). The caller places it under a key.
     */
    public static bc between(Date after, Date before) {
        return new bc("$gte", toLong(after))
                .a("$lt", toLong(before));
    }

    /**
     * Yields zero, one or two criteria depending on which dates are non-null, so two null dates
     * give an empty collection. Both bounds are exclusive.
     */
    public static Collection<bc> dateRange(String key, Date startDate, Date endDate) {

        Collection<bc> result = new LinkedList<bc>();

        if (startDate != null) {
            bc startDocument = new bc("$gt", startDate.getTime());
            startDocument = new bc(key, startDocument);
            result.add(startDocument);
        }

        if (endDate != null) {
            bc endDocument = new bc("$lt", endDate.getTime());
            endDocument = new bc(key, endDocument);
            result.add(endDocument);
        }

        return result;
    }

    public static bc equals(String key, Object value) {
        return new bc(key, value);
    }

    /**
     * BSON is little-endian, hence the buffer order. Any failure, including a null or malformed
     * array, is printed and yields null instead of propagating.
     */
    public static bc fromByteArray(byte[] bytes) {
        bc result = null;

        m reader = null;
        try {
            reader = new m(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            result = new ao().a(reader, al.a().a());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return result;
    }

    public static Object fromDocument(bc object, Class clazz) {
        return BsonSerializer.fromDocument(object, clazz);
    }

    /**
     * Anything that is not a bc, null included, converts to null.
     */
    public static Object fromDocument(Object object, Class clazz) {
        if (object instanceof bc) {
            return fromDocument((bc) object, clazz);

        } else {
            return null;
        }
    }

    /**
     * A null collection yields an empty list. Each element goes through BsonSerializer without
     * type filtering.
     */
    public static List fromDocuments(Collection<bc> documents, Class clazz) {

        List result = new ArrayList(CollectionUtils.size(documents));

        for (bc document : (Collection<bc>) CollectionUtils.makeNotNull(documents)) {
            result.add(BsonSerializer.fromDocument(document, clazz));
        }

        return result;
    }

    /**
     * Non-list values, null included, give an empty list rather than null.
     */
    public static List fromList(Object object, Class clazz) {
        if (object instanceof List) {
            return fromList((List) object, clazz);

        } else {
            return new LinkedList();
        }
    }

    /**
     * Items already of clazz are kept as they are. This check comes first, so a bc is not
     * converted when clazz is bc itself. Remaining bc items are converted and any other item is
     * dropped, so the result can be shorter than the input.
     */
    public static List fromList(List items, Class clazz) {

        List result;

        if (items != null) {
            result = new ArrayList<Object>(items.size());

            for (Object item : items) {
                if (clazz.isInstance(item)) {
                    result.add(item);

                } else if (item instanceof bc) {
                    result.add(BsonSerializer.fromDocument((bc) item, clazz));
                }
            }

        } else {
            result = new ArrayList<Object>(0);
        }

        return result;
    }

    /**
     * A missing key, a null parent and unrecognised types all give false. Strings go through
     * Boolean.parseBoolean, so "TRUE" is true but "yes" or "1" is false. Numbers are true when
     * non-zero.
     */
    public static boolean getBoolean(bc parent, String key) {

        boolean result = false;

        if (parent != null) {
            Object object = parent.get(key);
            if (object instanceof Boolean) {
                result = (Boolean) object;
            } else if (object instanceof String) {
                result = Boolean.parseBoolean((String) object);
            } else if (object instanceof Integer) {
                result = (Integer) object != 0;
            } else if (object instanceof Long) {
                result = (Long) object != 0;
            } else if (object instanceof u) {
                result = ((u) object).a();
            }
        }

        return result;
    }

    /**
     * Accepts both an a_2 value and a raw byte[]; anything else gives null.
     */
    public static byte[] getByteArray(bc parent, String key) {

        byte[] result;

        if (parent == null) {
            result = null;

        } else {

            Object object = parent.get(key);

            if (object instanceof a_2) {
                result = ((a_2) object).b();

            } else if (object instanceof byte[]) {
                result = (byte[]) object;

            } else {
                result = null;
            }
        }

        return result;
    }

    public static Date getDate(bc parent, String key) {
        return getDate(parent, key, Long.MIN_VALUE);
    }

    // A stored value equal to nullDate is read back as no date.
    public static Date getDate(bc parent, String key, long nullDate) {

        Date result = null;

        // The containsKey check is required: for a missing key getLong returns 0, which would
        // produce new Date(0) instead of null.
        if (parent != null && parent.containsKey(key)) {
            long epoch = getLong(parent, key);
            if (epoch != nullDate) {
                result = new Date(epoch);
            }
        }

        return result;
    }

    public static bc getDocument(bc parent, String key) {

        bc result;

        if (parent == null) {
            result = null;

        } else {
            Object object = parent.get(key);
            if (object instanceof bc) {
                result = (bc) object;

            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * Null unless the stored value is a bc; conversion goes through fromDocument.
     */
    public static Object getDocument(bc parent, String key, Class clazz) {

        Object result;

        if (parent == null) {
            result = null;

        } else {
            Object document = parent.get(key);
            result = fromDocument(document, clazz);
        }

        return result;
    }

    /**
     * Always returns a new, mutable list, and toBson relies on adding to it. Entries that are not
     * bc are skipped, and a value that is not a list gives an empty list.
     */
    public static List<bc> getDocumentList(bc parent, String key) {
        List<bc> result = new ArrayList<bc>();

        if (parent != null && parent.containsKey(key)) {
            Object object = parent.get(key);
            if (object instanceof List) {
                for (Object document : (List) object) {
                    if (document instanceof bc) {
                        result.add((bc) document);
                    }
                }
            }
        }

        return result;
    }

    public static double getDouble(bc parent, String key) {
        return parent == null ? 0 : toDouble(parent.get(key));
    }

    public static Enum getEnum(bc parent, String key, Class clazz) {
        return NullSafeUtils.toEnum(clazz, getString(parent, key));
    }

    public static Enum getEnum(bc parent, String key, Class clazz, Enum defaultValue) {
        return NullSafeUtils.toEnum(clazz, getString(parent, key), defaultValue);
    }

    /**
     * Names that do not resolve to a constant of clazz are skipped. clazz must be an enum type,
     * since EnumSet.noneOf rejects anything else.
     */
    public static EnumSet getEnumSet(bc parent, String key, Class clazz) {

        EnumSet result = EnumSet.noneOf(clazz);

        List<String> enumNames = getList(parent, key, String.class);
        for (String enumName : enumNames) {
            Enum enumValue = NullSafeUtils.toEnum(clazz, enumName);
            if (enumValue != null) {
                result.add(enumValue);
            }
        }

        return result;
    }

    public static float getFloat(bc parent, String key) {
        return parent == null ? 0 : toFloat(parent.get(key));
    }

    /**
     * Accepts a String id, or an f rendered with toString. Any other id type gives null.
     */
    public static String getId(bc parent) {

        String result;

        if (parent == null) {
            result = null;

        } else {
            Object idObject = parent.get("_id");
            if (idObject instanceof String) {
                result = (String) idObject;

            } else if (idObject instanceof f) {
                result = ((f) idObject).toString();

            } else {
                result = null;
            }
        }

        return result;
    }

    public static int getInteger(bc parent, String key) {
        return parent == null ? 0 : toInteger(parent.get(key));
    }

    /**
     * A missing key gives an empty list; fromList(List, Class) decides which elements survive.
     */
    public static List getList(bc parent, String key, Class clazz) {
        return parent == null || !parent.containsKey(key) ? new ArrayList() : fromList(parent.get(key), clazz);
    }

    public static long getLong(bc parent, String key) {
        return parent == null ? 0 : toLong(parent.get(key));
    }

    public static short getShort(bc parent, String key) {
        return parent == null ? 0 : toShort(parent.get(key));
    }

    /**
     * Only String and as values are returned. Numbers and other types give null, not their text.
     */
    public static String getString(bc parent, String key) {

        String result;

        if (parent == null || !parent.containsKey(key)) {
            result = null;

        } else {

            Object object = parent.get(key);
            if (object instanceof String) {
                result = (String) object;

            } else if (object instanceof as) {
                result = ((as) object).a();

            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * inList is stored as given, not copied or converted.
     */
    public static bc in(String key, Collection inList) {

        bc result = new bc();

        bc inDocument = new bc("$in", inList);
        result.b(key, inDocument);

        return result;
    }

    public static bc or(Collection<bc> criteriaDocuments) {
        return new bc("$or", toDocumentList(criteriaDocuments));
    }

    public static bc or(bc... criteriaDocuments) {
        return new bc("$or", toDocumentList((Object[]) criteriaDocuments));
    }

    /**
     * Malformed JSON gives null instead of an exception.
     */
    public static bc parse(String json) {

        bc result;

        try {
            result = bc.a(json);

        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    // Collects the contents of each pair of double quotes; the last character is not scanned.
    public static List parseJsonStringArray(String stringArray) {

        List result = new ArrayList();

        if (stringArray != null) {

            int length = stringArray.length();

            int start = 0;

            int state = 0;

            // For example, ["ab","c"] gives ab and c. A quote still open when the scan ends
            // contributes nothing.
            for (int i = 0; i < length - 1; i++) {

                if (state == 0) {
                    if (stringArray.charAt(i) == '"') {
                        start = i + 1;
                        state = 1;
                    }

                } else {
                    if (stringArray.charAt(i) == '"') {
                        String item = stringArray.substring(start, i);
                        result.add(item);
                        state = 0;
                    }
                }
            }
        }

        return result;
    }

    // Parses each top-level {...} block as its own document.
    public static List parseList(String list) {

        List result = new ArrayList();

        if (list != null) {

            int length = list.length();

            int start = 0;

            int level = 0;

            int state = 0;

            // For example, [{"a":{"b":1}},{"c":2}] yields two documents. Nesting is tracked by
            // counting braces only, so braces inside string values also change the level.
            for (int i = 0; i < length - 1; i++) {

                if (state == 0 && list.charAt(i) == '{') {
                    level++;
                    start = i;
                    state = 1;

                } else if (state == 1) {
                    if (list.charAt(i) == '{') {
                        level++;

                    } else if (list.charAt(i) == '}') {
                        level--;

                        // A block that fails to parse adds null, so entries in the result may be
                        // null.
                        if (level == 0) {
                            String item = list.substring(start, i + 1);
                            bc document = parse(item);
                            result.add(document);
                            state = 0;
                        }
                    }
                }
            }
        }

        return result;
    }

    /**
     * The result holds a single key, named after the root element.
     */
    public static bc toBson(Document document) {

        bc result = new bc();

        toBson(result, document.getDocumentElement());

        return result;
    }

    /**
     * Attributes become string values and child elements become nested documents. "#text" nodes
     * are skipped, so element text is not kept.
     */
    public static void toBson(bc parent, Node child) {

        bc document = new bc();

        NamedNodeMap attributes = child.getAttributes();

        if (attributes != null) {

            for (int index = 0; index < attributes.getLength(); index++) {
                Node attribute = attributes.item(index);
                document.b(attribute.getNodeName(), attribute.getNodeValue());
            }
        }

        NodeList children = child.getChildNodes();

        if (children != null) {

            for (int index = 0; index < children.getLength(); index++) {
                Node grandChild = children.item(index);
                if (!NullSafeUtils.isEqual(grandChild.getNodeName(), "#text")) {
                    toBson(document, grandChild);
                }
            }
        }

        // Repeated element names are collected into a list under the same key.
        List<bc> siblings = getDocumentList(parent, child.getNodeName());

        // The list case is checked first because getDocument gives null once the value is a list.
        // getDocumentList builds a new list, so the extended list has to be handed to parent
        // again. The first <item> is stored as a document, the second turns it into a two-element
        // list, and a third is appended.
        if (!CollectionUtils.isEmpty(siblings)) {
            siblings.add(document);
            parent.b(child.getNodeName(), siblings);

        } else {

            bc existingSibling = getDocument(parent, child.getNodeName());
            if (existingSibling != null) {
                List<bc> newSiblings = CollectionUtils.asArrayList(new bc[]{existingSibling, document});
                parent.b(child.getNodeName(), newSiblings);

            } else {
                parent.b(child.getNodeName(), document);
            }
        }
    }

    /**
     * A failure while writing is printed and yields null.
     */
    public static byte[] toByteArray(bc document) {

        byte[] result = null;

        r writer = null;
        try {
            a.b.d.a_2 stream = new a.b.d.a_2();
            writer = new r(stream);
            new ao().a(writer, document, at.a().a());
            result = stream.d();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            writer.close();
        }

        return result;
    }

    public static bc toDocument(String key, Object object) {
        return new bc(key, BsonSerializer.toDocument(object));
    }

    public static bc toDocument(Object object) {
        return BsonSerializer.toDocument(object);
    }

    /**
     * Arguments alternate key and value. An odd count returns null rather than dropping the last
     * key.
     */
    public static bc toDocument(String... pairs) {

        bc result;

        if (pairs.length % 2 != 0) {
            result = null;

        } else {
            result = new bc();
            for (int index = 0; index < pairs.length; index += 2) {
                result.b(pairs[index], pairs[index + 1]);
            }
        }

        return result;
    }

    public static List toDocumentList(Collection criteriaDocuments) {

        List result = new ArrayList(CollectionUtils.size(criteriaDocuments));

        for (Object criteriaDocument : CollectionUtils.makeNotNull(criteriaDocuments)) {
            if (criteriaDocument instanceof bc) {
                result.add((bc) criteriaDocument);

            } else {
                result.add(toDocument(criteriaDocument));
            }
        }

        return result;
    }

    /**
     * A null array gives an empty list; otherwise elements are converted the same way as in the
     * Collection overload.
     */
    public static List toDocumentList(Object... criteriaDocuments) {

        List result;

        if (criteriaDocuments == null) {
            result = new ArrayList(0);

        } else {
            result = new ArrayList(criteriaDocuments.length);
            for (Object criteriaDocument : criteriaDocuments) {
                if (criteriaDocument instanceof bc) {
                    result.add((bc) criteriaDocument);

                } else {
                    result.add(toDocument(criteriaDocument));
                }
            }
        }

        return result;
    }

    /**
     * Null and unrecognised types give 0, and Boolean maps to 1 or 0.
     */
    public static double toDouble(Object object) {

        double result;

        if (object instanceof Double) {
            result = (Double) object;

        } else if (object instanceof ad) {
            result = new Double(((ad) object).a());

        } else if (object instanceof Integer) {
            result = ((Integer) object).doubleValue();

        } else if (object instanceof af) {
            result = new Integer(((af) object).a()).doubleValue();

        } else if (object instanceof Short) {
            result = ((Short) object).doubleValue();

        } else if (object instanceof Long) {
            result = ((Long) object).doubleValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toDouble((String) object);

        } else if (object instanceof ag) {
            result = new Long(((ag) object).a()).doubleValue();

        } else if (object instanceof u) {
            result = ((u) object).a() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Enum constants become their names. Entries whose name is empty are skipped, so the list can
     * be shorter than enums.
     */
    public static List toEnumArray(Collection enums) {

        List result = new ArrayList(CollectionUtils.size(enums));

        for (Enum enumObject : (Collection<Enum>) CollectionUtils.makeNotNull(enums)) {
            String enumName = NullSafeUtils.toEnumName(enumObject);
            if (NullSafeUtils.isNotEmpty(enumName)) {
                result.add(enumName);
            }
        }

        return result;
    }

    /**
     * Long and double inputs are rounded to float precision, so 16777217L becomes 16777216.0f.
     */
    public static float toFloat(Object object) {

        float result;

        if (object instanceof Float) {
            result = (Float) object;

        } else if (object instanceof Double) {
            result = ((Double) object).floatValue();

        } else if (object instanceof ad) {
            result = new Double(((ad) object).a()).floatValue();

        } else if (object instanceof Integer) {
            result = ((Integer) object).floatValue();

        } else if (object instanceof af) {
            result = new Integer(((af) object).a()).floatValue();

        } else if (object instanceof Short) {
            result = ((Short) object).floatValue();

        } else if (object instanceof Long) {
            result = ((Long) object).floatValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = new Double(NullSafeUtils.toDouble((String) object)).floatValue();

        } else if (object instanceof ag) {
            result = new Long(((ag) object).a()).floatValue();

        } else if (object instanceof u) {
            result = ((u) object).a() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Wider values are narrowed. A Long keeps its low 32 bits, so 4294967297L gives 1. A Double
     * truncates toward zero and saturates: 2.9 gives 2, NaN gives 0 and 1e10 gives
     * Integer.MAX_VALUE.
     */
    public static int toInteger(Object object) {

        int result;

        if (object instanceof Integer) {
            result = (Integer) object;

        } else if (object instanceof af) {
            result = ((af) object).a();

        } else if (object instanceof Short) {
            result = ((Short) object).intValue();

        } else if (object instanceof Long) {
            result = ((Long) object).intValue();

        } else if (object instanceof Double) {
            result = ((Double) object).intValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toInteger((String) object);

        } else if (object instanceof ag) {
            result = new Long(((ag) object).a()).intValue();

        } else if (object instanceof ad) {
            result = new Double(((ad) object).a()).intValue();

        } else if (object instanceof u) {
            result = ((u) object).a() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Null input, or a failure while rendering, gives null.
     */
    public static String toJson(bc document) {

        String result;

        if (document != null) {
            try {
                result = document.a();
            } catch (Exception e) {
                e.printStackTrace();
                result = null;
            }

        } else {
            result = null;
        }

        return result;
    }

    /**
     * An empty or null collection gives "[]". A document that renders as null is appended as the
     * text null, as in "[{...},null]".
     */
    public static String toJson(Collection<bc> documents) {

        StringBuilder result = null;

        for (bc document : (Collection<bc>) CollectionUtils.makeNotNull(documents)) {
            if (result == null) {
                result = new StringBuilder("[");

            } else {
                result.append(",");
            }

            result.append(toJson(document));
        }

        if (result == null) {
            result = new StringBuilder("[");
        }

        result.append("]");

        return result.toString();
    }

    /**
     * A Double truncates toward zero and NaN gives 0. Null and unrecognised types give 0.
     */
    public static long toLong(Object object) {

        long result;

        if (object instanceof Integer) {
            result = ((Integer) object).longValue();

        } else if (object instanceof af) {
            result = new Integer(((af) object).a()).longValue();

        } else if (object instanceof Short) {
            result = ((Short) object).longValue();

        } else if (object instanceof Long) {
            result = (Long) object;

        } else if (object instanceof Double) {
            result = ((Double) object).longValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toLong((String) object);

        } else if (object instanceof ag) {
            result = ((ag) object).a();

        } else if (object instanceof ad) {
            result = new Double(((ad) object).a()).longValue();

        } else if (object instanceof u) {
            result = ((u) object).a() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Null maps to Long.MIN_VALUE, which is also getDate's default nullDate, so a null date
     * written this way reads back as null.
     */
    public static long toLong(Date when) {
        return toLong(when, Long.MIN_VALUE);
    }

    public static long toLong(Date when, long nullValue) {
        return when == null ? nullValue : when.getTime();
    }

    /**
     * Narrowing keeps the low 16 bits: 70000 gives 4464 and 40000 gives -25536.
     */
    public static short toShort(Object object) {

        short result;

        if (object instanceof Short) {
            result = (Short) object;

        } else if (object instanceof Integer) {
            result = ((Integer) object).shortValue();

        } else if (object instanceof af) {
            result = new Integer(((af) object).a()).shortValue();

        } else if (object instanceof Long) {
            result = ((Long) object).shortValue();

        } else if (object instanceof Double) {
            result = ((Double) object).shortValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? (short) 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toShort((String) object);

        } else if (object instanceof ag) {
            result = new Long(((ag) object).a()).shortValue();

        } else if (object instanceof ad) {
            result = new Double(((ad) object).a()).shortValue();

        } else if (object instanceof u) {
            result = ((u) object).a() ? (short) 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }
}
