package com.elbebex.serialization;

import org.bson.Document;

public interface ICustomBsonSerializer
{
    Object fromDocument(Document document);
    Class getSupportedClass();
    Document toDocument(Object object);
}
