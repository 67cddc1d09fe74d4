/*
 * Contract for turning objects into bytes and bytes back into a requested type.
 */
package com.elbebex.serialization;

public interface ISerializer
{
    Object deserialize(byte[] byArray, Class cls);
    byte[] serialize(Object obj);
}
