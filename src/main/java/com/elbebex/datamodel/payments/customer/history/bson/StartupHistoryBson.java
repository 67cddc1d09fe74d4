package com.elbebex.datamodel.payments.customer.history.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.customer.history.StartupHistory;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

/************************************************************************************
 * The StartupHistoryBson manages translation to and from BSON
 * for instances of the StartupHistory class.
 */
public class StartupHistoryBson implements ICustomBsonSerializer
	{
	// Construction

	public StartupHistoryBson()
		{
		}

	// Operations

	@Override
	public StartupHistory fromDocument (Document doc)
		{
		StartupHistory sh = new StartupHistory (
			BsonUtils.getString       (doc,"customer_id"),
			(GridPoint)BsonUtils.getDocument (doc,"pt_customer",GridPoint.class),
			BsonUtils.getDate         (doc,"startup_time")
			);
		return sh;
		}

	/**
	 * Names the one class whose instances this serializer translates.
	 */
	@Override
	public Class getSupportedClass()
		{
		return StartupHistory.class;
		}

	@Override
	public Document toDocument (Object obj)
		{
		// Casts to StartupHistory and hands off to the typed overload. Any other object type
		// throws ClassCastException here.
		return toDocument ((StartupHistory)obj);
		}

	public Document toDocument (StartupHistory sh)
		{
		// Builds the document key by key, matching the keys that fromDocument reads.
		Document doc = new Document ("customer_id",sh.getCustomerId());
		// The location is nested as its own sub-document through the generic serializer.
		// fromDocument reverses this with getDocument and GridPoint.class.
		doc.put ("pt_customer",BsonSerializer.toDocument(sh.getCustomerLocation()));
		// The Date is stored through BsonUtils.toLong rather than as a BSON date.
		doc.put ("startup_time",BsonUtils.toLong (sh.getStartupTime()));
		return doc;
		}
	}
