/*
 * An empty request type with no fields or behavior of its own.
 */
package com.elbebex.datamodel.request;

public class BasicRequest {

}
