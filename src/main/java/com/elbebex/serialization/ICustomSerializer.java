/*
 * Converts objects of one supported class to and from byte ranges.
 */
package com.elbebex.serialization;

public interface ICustomSerializer
{
    Object fromByteArray(byte[] byArray, int offset, int count);
    Class getSupportedClass();
    byte[] toByteArray(Object object);
}
