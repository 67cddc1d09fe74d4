package com.elbebex.serialization;

import a.b.bc;

public interface ICustomBsonSerializer
{
    Object fromDocument(bc document);
    Class getSupportedClass();
    bc toDocument(Object object);
}
