/*
 * Converts a GetLocationsForSiteReply to and from bytes by serializing only its list of Location
 * objects through CustomSerializer; getSupportedClass reports which reply type this converter
 * handles.
 */
package com.elbebex.datamodel.payments.web.reply.custom;

import org.apache.commons.lang.mutable.MutableInt;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.serialization.CustomSerializer;
import com.elbebex.serialization.ICustomSerializer;

public class GetLocationsForSiteReplyCustom
	implements ICustomSerializer
{
	public GetLocationsForSiteReply fromByteArray(byte[] byteArray, int nOffset, int nLen)
	{
		// Starts at nOffset, wrapped in the MutableInt that deserializeList takes, and builds a
		// new reply around the returned Location list.
		return new GetLocationsForSiteReply(CustomSerializer.deserializeList(byteArray, new MutableInt(nOffset), Location.class));

	}//fromByteArray

	public Class getSupportedClass()
	{
		return GetLocationsForSiteReply.class;

	}//getSupportedClass

	public byte[] toByteArray(GetLocationsForSiteReply reply)
	{
		// A null reply becomes an empty array instead of a serialized list.
		return (reply == null) ? (new byte[0]) : CustomSerializer.serializeList(reply.getLocations());

	}//toByteArray

	public byte[] toByteArray(Object objectToSerialize)
	{
		// A non-null object of any other type throws ClassCastException here, while null reaches
		// the overload above and yields an empty array.
		return toByteArray((GetLocationsForSiteReply)objectToSerialize);

	}//toByteArray
}
