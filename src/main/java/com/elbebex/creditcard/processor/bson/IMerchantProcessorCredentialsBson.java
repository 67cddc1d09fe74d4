/*
 * Reads merchant credentials from BSON without knowing their concrete class in advance. The
 * constructor loads the known credentials implementations and keeps one instance per processor.
 * fromDocument reads the "processor" value, finds the matching instance, and passes the whole
 * document to BsonSerializer with that instance's runtime class, so the concrete type decides
 * which fields are read.
 */
package com.elbebex.creditcard.processor.bson;

import org.bson.Document;

import com.elbebex.creditcard.processor.CreditCardProcessor;
import com.elbebex.creditcard.processor.IMerchantProcessorCredentials;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.LanternServiceLoader;

import java.util.Collection;
import java.util.Map;
import java.util.TreeMap;

public class IMerchantProcessorCredentialsBson
	implements ICustomBsonSerializer
{
	/**
	 * Holds one prototype per processor; a later instance that reports the same processor replaces
	 * an earlier one.
	 */
	private final Map m_mapCredentials = new TreeMap();

	public IMerchantProcessorCredentialsBson()
	{
		LanternServiceLoader.loadClass("com.elbebex.creditcard.elavon.ElavonMerchantCredentials", IMerchantProcessorCredentials.class);
		LanternServiceLoader.loadClass("com.elbebex.creditcard.authorizenet.AuthorizeNetMerchantCredentials", IMerchantProcessorCredentials.class);
		for (IMerchantProcessorCredentials creds : (Collection<IMerchantProcessorCredentials>) LanternServiceLoader.getAllInstances(IMerchantProcessorCredentials.class))
			m_mapCredentials.put(creds.getProcessor(), creds);
	}

	@Override
	public IMerchantProcessorCredentials fromDocument(Document doc)
	{
		IMerchantProcessorCredentials instance = (IMerchantProcessorCredentials) m_mapCredentials.get(BsonUtils.getEnum(doc, "processor", CreditCardProcessor.class));
		// A processor value with no registered credentials class gives null instead of an
		// exception.
		return instance == null ? null : (IMerchantProcessorCredentials) BsonSerializer.fromDocument(doc, instance.getClass());
	}

	@Override
	public Class getSupportedClass()
	{
		return IMerchantProcessorCredentials.class;
	}

	public Document toDocument(IMerchantProcessorCredentials merchantProcessorCredentials)
	{
		return null;
	}

	@Override
	public Document toDocument(Object expectedInstance)
	{
		return toDocument((IMerchantProcessorCredentials) expectedInstance);
	}
}
