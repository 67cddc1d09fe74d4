/*
 * Converts VerifyEmailKey to and from a BSON document keyed by "_id", holding user_id, email, key
 * and a date stored as a long.
 */
package com.elbebex.datamodel.password.bson;

import org.bson.Document;

import com.elbebex.datamodel.password.VerifyEmailKey;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class VerifyEmailKeyBson implements ICustomBsonSerializer
{
	@Override
	public VerifyEmailKey fromDocument( Document doc )
	{
		// Reading goes through the five-argument constructor, so the stored email is lowercased
		// again and a null email or key passes through makeNotNull.
		return new VerifyEmailKey(BsonUtils.getId(doc),
				BsonUtils.getString(doc, "user_id"),
				BsonUtils.getString(doc, "email"),
				BsonUtils.getString(doc, "key"),
				BsonUtils.getDate(doc, "date"));
	}
	
	@Override
	public Class getSupportedClass()
	{
		return VerifyEmailKey.class;
	}
	
	public Document toDocument( VerifyEmailKey key )
	{
		Document doc = new Document("_id", key.getId());
		doc.append("email", key.getEmail());
		doc.append("key", key.getKey());
		doc.append("user_id", key.getUserId());
		// The date is written as a long and read back with getDate under the same "date" key.
		doc.append("date", BsonUtils.toLong(key.getDate()));
		return doc;
	}

	@Override
	public Document toDocument( Object oCustom )
	{
		return toDocument((VerifyEmailKey)oCustom);
	}
}
