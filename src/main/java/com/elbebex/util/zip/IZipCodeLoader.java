/*
 * Supplies the zip-code table that ZipCodeUtils loads once and caches.
 */
package com.elbebex.util.zip;

public interface IZipCodeLoader
{
    ZipCode[] loadZipCodes();
}
