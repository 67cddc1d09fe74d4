/*
 * Converts objects of one supported class to and from BSON documents.
 */
package com.elbebex.serialization;

import org.bson.Document;

public interface ICustomBsonSerializer<T>
{
    T fromDocument(Document document);
    Class getSupportedClass();
    Document toDocument(T object);
}
