/*
 * Builds query criteria documents using the $gt, $lt, $gte, $lte, $and, $or and $in operators from
 * keys, longs and Dates, turning each Date into epoch milliseconds through toLong and a null Date
 * into Long.MIN_VALUE. Its getters read loosely typed values out of a Document and pass them
 * through the toX converters. Those converters accept boxed Java numbers, booleans, strings and
 * the Bson wrapper types. Conversion between Documents and other objects is handed to
 * BsonSerializer. Other helpers move documents to and from BSON bytes and JSON text, split
 * JSON-like list strings by scanning their characters, and turn a W3C DOM tree into nested
 * documents; every member is static and no state is kept between calls.
 */
package com.elbebex.serialization.bson;

import org.bson.BsonDouble;
import org.bson.BsonInt32;
import org.bson.BsonInt64;
import org.bson.BsonString;
import org.bson.codecs.DecoderContext;
import org.bson.codecs.DocumentCodec;
import org.bson.codecs.EncoderContext;
import org.bson.Document;
import org.bson.types.Binary;
import org.bson.types.ObjectId;
import org.bson.BsonBinaryReader;
import org.bson.BsonBinaryWriter;
import org.bson.BsonBoolean;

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

import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Static helpers that build query criteria and read typed values out of Document instances. Every getter
 * tolerates a null parent and a missing key, and returns null, 0, false or an empty list rather
 * than throwing.
 */
public abstract class BsonUtils {

    public static void add(Document parent, String key, Object object) {
        parent.put(key, toDocument(object));
    }

    /**
     * Builds only the operator part, {$gt: time}, with an exclusive bound and no key; the keyed
     * overload wraps it under a key.
     */
    public static Document after(long time) {
        return new Document("$gt", time);
    }

    public static Document after(String key, long time) {
        return new Document(key, after(time));
    }

    /**
     * A null Date becomes Long.MIN_VALUE through toLong, so the condition then matches any larger
     * stored long.
     */
    public static Document after(String key, Date when) {
        return after(key, toLong(when));
    }

    public static Document after(Date when) {
        return after(toLong(when));
    }

    public static Document and(Collection<Document> criteriaDocuments) {
        return new Document("$and", toDocumentList(criteriaDocuments));
    }

    public static Document and(Document... criteriaDocuments) {
        return new Document("$and", toDocumentList((Object[]) criteriaDocuments));
    }

    /**
     * Exclusive upper bound, {$lt: time}, with no key; the keyed overloads wrap it.
     */
    public static Document before(long time) {
        return new Document("$lt", time);
    }

    public static Document before(String key, long time) {
        return new Document(key, before(time));
    }

    public static Document before(String key, Date when) {
        return before(key, toLong(when));
    }

    public static Document before(Date when) {
        return before(toLong(when));
    }

    /**
     * The lower bound is exclusive and the upper bound inclusive: between("t", 100, 200) gives
     * {$and: [{t: {$lte: 200}}, {t: {$gt: 100}}]}, which matches 101 through 200. The two
     * conditions sit in separate documents under the same key, so they are joined with $and rather
     * than merged into one.
     */
    public static Document between(String key, long after, long before) {
        Document beforeDocument = new Document("$lte", before);
        Document beforeKeyDocument = new Document(key, beforeDocument);

        Document afterDocument = new Document("$gt", after);
        Document afterKeyDocument = new Document(key, afterDocument);

        return and(beforeKeyDocument, afterKeyDocument);
    }

    public static Document between(String key, Date after, Date before) {
        return between(key, toLong(after), toLong(before));
    }

    /**
     * Unlike the keyed overloads, this returns one operator document with an inclusive lower bound
     * and an exclusive upper bound, {$gte: after, $lt: before}, for the caller to place under a
     * key; null Dates become Long.MIN_VALUE.
     */
    public static Document between(Date after, Date before) {
        return new Document("$gte", toLong(after))
                .append("$lt", toLong(before));
    }

    /**
     * Returns zero, one or two separate keyed conditions, one for each non-null Date, and both
     * bounds are exclusive; with both Dates null the collection is empty. The result fits
     * and(Collection), which joins the conditions with $and.
     */
    public static Collection<Document> dateRange(String key, Date startDate, Date endDate) {

        Collection<Document> result = new LinkedList<Document>();

        if (startDate != null) {
            Document startDocument = new Document("$gt", startDate.getTime());
            startDocument = new Document(key, startDocument);
            result.add(startDocument);
        }

        if (endDate != null) {
            Document endDocument = new Document("$lt", endDate.getTime());
            endDocument = new Document(key, endDocument);
            result.add(endDocument);
        }

        return result;
    }

    public static Document equals(String key, Object value) {
        return new Document(key, value);
    }

    /**
     * Decodes one BSON document with DocumentCodec; BSON stores its numbers little-endian, which
     * is why the buffer order is set. Any failure, such as a null or truncated array, is printed
     * and the method returns null, and the reader is closed either way.
     */
    public static Document fromByteArray(byte[] bytes) {
        Document result = null;

        BsonBinaryReader reader = null;
        try {
            reader = new BsonBinaryReader(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
            result = new DocumentCodec().decode(reader, DecoderContext.builder().build());
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                reader.close();
            }
        }

        return result;
    }

    public static Object fromDocument(Document object, Class clazz) {
        return BsonSerializer.fromDocument(object, clazz);
    }

    /**
     * Anything that is not a Document, null included, converts to null.
     */
    public static Object fromDocument(Object object, Class clazz) {
        // The cast makes the call resolve to the Document overload, so it does not recurse into
        // this method.
        if (object instanceof Document) {
            return fromDocument((Document) object, clazz);

        } else {
            return null;
        }
    }

    /**
     * The list is presized to the input and holds one converted object for each document, in
     * iteration order.
     */
    public static List fromDocuments(Collection<Document> documents, Class clazz) {

        List result = new ArrayList(CollectionUtils.size(documents));

        for (Document document : CollectionUtils.makeNotNull(documents)) {
            result.add(BsonSerializer.fromDocument(document, clazz));
        }

        return result;
    }

    /**
     * A value that is not a List, null included, gives an empty LinkedList. A List is cast so that
     * the call picks the List overload.
     */
    public static List fromList(Object object, Class clazz) {
        if (object instanceof List) {
            return fromList((List) object, clazz);

        } else {
            return new LinkedList();
        }
    }

    /**
     * Items already of clazz are kept as they are. This check comes first, so a Document is not
     * converted when clazz is Document itself. Remaining Document items are converted and any other item is
     * dropped, so the result can be shorter than the input.
     */
    public static List fromList(List items, Class clazz) {

        List result;

        if (items != null) {
            result = new ArrayList<Object>(items.size());

            for (Object item : items) {
                // For clazz String and items ["a", 5, {…}], the result is ["a",
                // BsonSerializer.fromDocument({…}, String.class)]; the 5 is dropped.
                if (clazz.isInstance(item)) {
                    result.add(item);

                } else if (item instanceof Document) {
                    result.add(BsonSerializer.fromDocument((Document) item, clazz));
                }
            }

        } else {
            // A null list gives an empty list that can still be added to.
            result = new ArrayList<Object>(0);
        }

        return result;
    }

    /**
     * Accepts Boolean and BsonBoolean. A String goes through Boolean.parseBoolean, which is true
     * only for "true" in any case, so "yes" and "1" read as false. For Integer or Long any nonzero
     * value is true, so 2 reads as true. A Double, a missing key or any other type reads as false.
     */
    public static boolean getBoolean(Document parent, String key) {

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
            } else if (object instanceof BsonBoolean) {
                result = ((BsonBoolean) object).getValue();
            }
        }

        return result;
    }

    /**
     * A Binary gives its data and a raw byte[] is returned as stored; any other value, a missing
     * key or a null parent gives null.
     */
    public static byte[] getByteArray(Document parent, String key) {

        byte[] result;

        if (parent == null) {
            result = null;

        } else {

            Object object = parent.get(key);

            if (object instanceof Binary) {
                result = ((Binary) object).getData();

            } else if (object instanceof byte[]) {
                result = (byte[]) object;

            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * Long.MIN_VALUE as the no-date marker matches toLong(Date), which writes a null Date as that
     * value, so a null written that way reads back as null.
     */
    public static Date getDate(Document parent, String key) {
        return getDate(parent, key, Long.MIN_VALUE);
    }

    // A stored value equal to nullDate is read back as no date.
    public static Date getDate(Document parent, String key, long nullDate) {

        Date result = null;

        // The containsKey check stops a missing key from reading as 0 through getLong and turning
        // into new Date(0).
        if (parent != null && parent.containsKey(key)) {
            // getLong accepts any numeric, boolean or numeric-string form, so a stored Integer or
            // Double also yields a Date.
            long epoch = getLong(parent, key);
            if (epoch != nullDate) {
                result = new Date(epoch);
            }
        }

        return result;
    }

    public static Document getDocument(Document parent, String key) {

        Document result;

        if (parent == null) {
            result = null;

        } else {
            Object object = parent.get(key);
            if (object instanceof Document) {
                result = (Document) object;

            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * Null unless the stored value is a Document; conversion goes through fromDocument.
     */
    public static <T> T getDocument(Document parent, String key, Class clazz) {

        T result;

        if (parent == null) {
            result = null;

        } else {
            Object document = parent.get(key);
            result = (T) fromDocument(document, clazz);
        }

        return result;
    }

    /**
     * Always returns a new, mutable list, and toBson relies on adding to it. Entries that are not
     * Document are skipped, and a value that is not a list gives an empty list.
     */
    public static List<Document> getDocumentList(Document parent, String key) {
        List<Document> result = new ArrayList<Document>();

        if (parent != null && parent.containsKey(key)) {
            Object object = parent.get(key);
            if (object instanceof List) {
                for (Object document : (List) object) {
                    if (document instanceof Document) {
                        result.add((Document) document);
                    }
                }
            }
        }

        return result;
    }

    public static double getDouble(Document parent, String key) {
        return parent == null ? 0 : toDouble(parent.get(key));
    }

    /**
     * The value is read by name through getString, so an enum stored in any other form reaches
     * NullSafeUtils.toEnum as null.
     */
    public static <T extends Enum> T getEnum(Document parent, String key, Class clazz) {
        return (T) NullSafeUtils.toEnum(clazz, getString(parent, key));
    }

    public static <T extends Enum> T getEnum(Document parent, String key, Class clazz, Enum defaultValue) {
        return (T) NullSafeUtils.toEnum(clazz, getString(parent, key), defaultValue);
    }

    /**
     * Reads a list of enum names, the same shape toEnumArray produces. getList drops entries that
     * are not Strings, and names that NullSafeUtils.toEnum maps to null are skipped, so only
     * constants that are found are added. A missing key gives an empty set that is still typed to
     * clazz.
     */
    public static EnumSet getEnumSet(Document parent, String key, Class clazz) {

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

    public static float getFloat(Document parent, String key) {
        return parent == null ? 0 : toFloat(parent.get(key));
    }

    /**
     * A String id is returned as it is and an ObjectId as its hexadecimal text; any other id type,
     * such as a number, gives null.
     */
    public static String getId(Document parent) {

        String result;

        if (parent == null) {
            result = null;

        } else {
            Object idObject = parent.get("_id");
            if (idObject instanceof String) {
                result = (String) idObject;

            } else if (idObject instanceof ObjectId) {
                result = ((ObjectId) idObject).toString();

            } else {
                result = null;
            }
        }

        return result;
    }

    public static int getInteger(Document parent, String key) {
        return parent == null ? 0 : toInteger(parent.get(key));
    }

    /**
     * A missing key gives a fresh ArrayList. A value that is present goes through fromList, which
     * returns an empty LinkedList when the value is not a list.
     */
    public static List getList(Document parent, String key, Class clazz) {
        return parent == null || !parent.containsKey(key) ? new ArrayList() : fromList(parent.get(key), clazz);
    }

    public static long getLong(Document parent, String key) {
        return parent == null ? 0 : toLong(parent.get(key));
    }

    public static short getShort(Document parent, String key) {
        return parent == null ? 0 : toShort(parent.get(key));
    }

    /**
     * Only String and BsonString values are returned. Numbers and other types give null, not their text.
     */
    public static String getString(Document parent, String key) {

        String result;

        if (parent == null || !parent.containsKey(key)) {
            result = null;

        } else {

            Object object = parent.get(key);
            if (object instanceof String) {
                result = (String) object;

            } else if (object instanceof BsonString) {
                result = ((BsonString) object).getValue();

            } else {
                result = null;
            }
        }

        return result;
    }

    /**
     * The collection is stored as the same object, {key: {$in: inList}}, not as a copy.
     */
    public static Document in(String key, Collection inList) {

        Document result = new Document();

        Document inDocument = new Document("$in", inList);
        result.put(key, inDocument);

        return result;
    }

    /**
     * Converts the items in the same way as and, but puts them under $or.
     */
    public static Document or(Collection<Document> criteriaDocuments) {
        return new Document("$or", toDocumentList(criteriaDocuments));
    }

    public static Document or(Document... criteriaDocuments) {
        return new Document("$or", toDocumentList((Object[]) criteriaDocuments));
    }

    /**
     * Any parse failure becomes null, so the caller has to check the result; parseList adds such
     * nulls to its list as they are.
     */
    public static Document parse(String json) {

        Document result;

        try {
            result = Document.parse(json);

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

            // State 0 looks for an opening quote and state 1 looks for the closing one. For
            // ["a","bc"] the result is a and bc; a quote still open when the scan ends adds
            // nothing.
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

            // level counts nested braces, so only the brace that brings it back to 0 ends an item.
            // For [{a:{b:1}},{c:2}] the first item opens at level 1, rises to 2 at the inner
            // brace, drops back and ends at the second closing brace, which gives {a:{b:1}}.
            for (int i = 0; i < length - 1; i++) {

                // Characters outside a block, such as commas and brackets, are skipped while state
                // is 0.
                if (state == 0 && list.charAt(i) == '{') {
                    level++;
                    start = i;
                    state = 1;

                } else if (state == 1) {
                    if (list.charAt(i) == '{') {
                        level++;

                    } else if (list.charAt(i) == '}') {
                        level--;

                        if (level == 0) {
                            String item = list.substring(start, i + 1);
                            Document document = parse(item);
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
     * The root element becomes the only key of the result, named after its tag; for example <a
     * x="1"/> gives {a: {x: "1"}}.
     */
    public static Document toBson(org.w3c.dom.Document document) {

        Document result = new Document();

        toBson(result, document.getDocumentElement());

        return result;
    }

    /**
     * Attributes become string entries and each child element recurses into this element's new
     * document, so the whole subtree is built before it is attached to parent.
     */
    public static void toBson(Document parent, Node child) {

        Document document = new Document();

        NamedNodeMap attributes = child.getAttributes();

        if (attributes != null) {

            for (int index = 0; index < attributes.getLength(); index++) {
                Node attribute = attributes.item(index);
                document.put(attribute.getNodeName(), attribute.getNodeValue());
            }
        }

        NodeList children = child.getChildNodes();

        if (children != null) {

            for (int index = 0; index < children.getLength(); index++) {
                Node grandChild = children.item(index);
                // Text nodes are skipped, so element text never reaches the document; only
                // attributes and child elements do.
                if (!NullSafeUtils.isEqual(grandChild.getNodeName(), "#text")) {
                    toBson(document, grandChild);
                }
            }
        }

        // Repeated element names are collected into a list under the same key.
        List<Document> siblings = getDocumentList(parent, child.getNodeName());

        // With three <b/> children under one parent, the first is stored as a Document. The second
        // finds that Document and replaces it with a two-item list. The third finds the list
        // through getDocumentList, adds itself to the fresh copy and stores that copy back under
        // the same key.
        if (!CollectionUtils.isEmpty(siblings)) {
            siblings.add(document);
            parent.put(child.getNodeName(), siblings);

        } else {

            Document existingSibling = getDocument(parent, child.getNodeName());
            if (existingSibling != null) {
                List<Document> newSiblings = CollectionUtils.asArrayList(new Document[]{existingSibling, document});
                parent.put(child.getNodeName(), newSiblings);

            } else {
                parent.put(child.getNodeName(), document);
            }
        }
    }

    /**
     * Encodes with DocumentCodec into a growable buffer and returns its bytes; a failure during
     * encoding is printed and gives null.
     */
    public static byte[] toByteArray(Document document) {

        byte[] result = null;

        BsonBinaryWriter writer = null;
        try {
            org.bson.io.BasicOutputBuffer stream = new org.bson.io.BasicOutputBuffer();
            writer = new BsonBinaryWriter(stream);
            new DocumentCodec().encode(writer, document, EncoderContext.builder().build());
            result = stream.toByteArray();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            writer.close();
        }

        return result;
    }

    /**
     * Wraps the converted object as the only entry under key.
     */
    public static Document toDocument(String key, Object object) {
        return new Document(key, BsonSerializer.toDocument(object));
    }

    public static Document toDocument(Object object) {
        return BsonSerializer.toDocument(object);
    }

    /**
     * The arguments alternate key and value, and the values are stored as strings; an odd count
     * gives null. ("a", "1", "b", "2") gives {a: "1", b: "2"}, and a repeated key keeps its last
     * value.
     */
    public static Document toDocument(String... pairs) {

        Document result;

        if (pairs.length % 2 != 0) {
            result = null;

        } else {
            result = new Document();
            for (int index = 0; index < pairs.length; index += 2) {
                result.put(pairs[index], pairs[index + 1]);
            }
        }

        return result;
    }

    public static List toDocumentList(Collection criteriaDocuments) {

        List result = new ArrayList(CollectionUtils.size(criteriaDocuments));

        for (Object criteriaDocument : CollectionUtils.makeNotNull(criteriaDocuments)) {
            if (criteriaDocument instanceof Document) {
                result.add((Document) criteriaDocument);

            } else {
                result.add(toDocument(criteriaDocument));
            }
        }

        return result;
    }

    /**
     * A null array gives an empty list; otherwise each item follows the same rule as in the
     * Collection overload.
     */
    public static List toDocumentList(Object... criteriaDocuments) {

        List result;

        if (criteriaDocuments == null) {
            result = new ArrayList(0);

        } else {
            result = new ArrayList(criteriaDocuments.length);
            for (Object criteriaDocument : criteriaDocuments) {
                if (criteriaDocument instanceof Document) {
                    result.add((Document) criteriaDocument);

                } else {
                    result.add(toDocument(criteriaDocument));
                }
            }
        }

        return result;
    }

    public static double toDouble(Object object) {

        double result;

        if (object instanceof Double) {
            result = (Double) object;

        } else if (object instanceof BsonDouble) {
            result = new Double(((BsonDouble) object).getValue());

        } else if (object instanceof Integer) {
            result = ((Integer) object).doubleValue();

        } else if (object instanceof BsonInt32) {
            result = new Integer(((BsonInt32) object).getValue()).doubleValue();

        } else if (object instanceof Short) {
            result = ((Short) object).doubleValue();

        } else if (object instanceof Long) {
            result = ((Long) object).doubleValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toDouble((String) object);

        } else if (object instanceof BsonInt64) {
            result = new Long(((BsonInt64) object).getValue()).doubleValue();

        } else if (object instanceof BsonBoolean) {
            result = ((BsonBoolean) object).getValue() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Turns each enum into its name through NullSafeUtils.toEnumName and drops entries whose name
     * is empty, so the list can be shorter than the input.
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
     * Long and double sources are narrowed, so large values lose precision; 16777217L reads as
     * 16777216.0f.
     */
    public static float toFloat(Object object) {

        float result;

        if (object instanceof Float) {
            result = (Float) object;

        } else if (object instanceof Double) {
            result = ((Double) object).floatValue();

        } else if (object instanceof BsonDouble) {
            result = new Double(((BsonDouble) object).getValue()).floatValue();

        } else if (object instanceof Integer) {
            result = ((Integer) object).floatValue();

        } else if (object instanceof BsonInt32) {
            result = new Integer(((BsonInt32) object).getValue()).floatValue();

        } else if (object instanceof Short) {
            result = ((Short) object).floatValue();

        } else if (object instanceof Long) {
            result = ((Long) object).floatValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? 1 : 0;

        } else if (object instanceof String) {
            result = new Double(NullSafeUtils.toDouble((String) object)).floatValue();

        } else if (object instanceof BsonInt64) {
            result = new Long(((BsonInt64) object).getValue()).floatValue();

        } else if (object instanceof BsonBoolean) {
            result = ((BsonBoolean) object).getValue() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * Wider values are narrowed. A Long keeps only its low 32 bits, so 4294967297L gives 1. A
     * Double is truncated toward zero, so 3.9 gives 3 and -3.9 gives -3.
     */
    public static int toInteger(Object object) {

        int result;

        if (object instanceof Integer) {
            result = (Integer) object;

        } else if (object instanceof BsonInt32) {
            result = ((BsonInt32) object).getValue();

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

        } else if (object instanceof BsonInt64) {
            result = new Long(((BsonInt64) object).getValue()).intValue();

        } else if (object instanceof BsonDouble) {
            result = new Double(((BsonDouble) object).getValue()).intValue();

        } else if (object instanceof BsonBoolean) {
            result = ((BsonBoolean) object).getValue() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    /**
     * A null document or an exception from Document.toJson gives null; the exception is printed.
     */
    public static String toJson(Document document) {

        String result;

        if (document != null) {
            try {
                result = document.toJson();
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
     * Joins the JSON of each document with commas inside brackets. A null or empty collection
     * gives "[]", and a null entry, or one whose toJson fails, shows up as the text null.
     */
    public static String toJson(Collection<Document> documents) {

        StringBuilder result = null;

        for (Document document : CollectionUtils.makeNotNull(documents)) {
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
     * Dispatches like toInteger but without narrowing longs. A Double is truncated toward zero,
     * Strings go through NullSafeUtils.toLong, and null or any type not listed gives 0.
     */
    public static long toLong(Object object) {

        long result;

        if (object instanceof Integer) {
            result = ((Integer) object).longValue();

        } else if (object instanceof BsonInt32) {
            result = new Integer(((BsonInt32) object).getValue()).longValue();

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

        } else if (object instanceof BsonInt64) {
            result = ((BsonInt64) object).getValue();

        } else if (object instanceof BsonDouble) {
            result = new Double(((BsonDouble) object).getValue()).longValue();

        } else if (object instanceof BsonBoolean) {
            result = ((BsonBoolean) object).getValue() ? 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }

    public static long toLong(Date when) {
        return toLong(when, Long.MIN_VALUE);
    }

    /**
     * nullValue sets the marker stored for a missing Date; passing the same value as getDate's
     * nullDate reads it back as null.
     */
    public static long toLong(Date when, long nullValue) {
        return when == null ? nullValue : when.getTime();
    }

    /**
     * Narrowing keeps the low 16 bits, so Integer 70000 gives 4464, since 70000 - 65536 = 4464.
     */
    public static short toShort(Object object) {

        short result;

        if (object instanceof Short) {
            result = (Short) object;

        } else if (object instanceof Integer) {
            result = ((Integer) object).shortValue();

        } else if (object instanceof BsonInt32) {
            result = new Integer(((BsonInt32) object).getValue()).shortValue();

        } else if (object instanceof Long) {
            result = ((Long) object).shortValue();

        } else if (object instanceof Double) {
            result = ((Double) object).shortValue();

        } else if (object instanceof Boolean) {
            result = ((Boolean) object) ? (short) 1 : 0;

        } else if (object instanceof String) {
            result = NullSafeUtils.toShort((String) object);

        } else if (object instanceof BsonInt64) {
            result = new Long(((BsonInt64) object).getValue()).shortValue();

        } else if (object instanceof BsonDouble) {
            result = new Double(((BsonDouble) object).getValue()).shortValue();

        } else if (object instanceof BsonBoolean) {
            result = ((BsonBoolean) object).getValue() ? (short) 1 : 0;

        } else {
            result = 0;
        }

        return result;
    }
}
