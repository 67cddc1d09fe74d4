package com.elbebex.datamodel.payments.verizon.bson;

import org.bson.Document;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.payments.verizon.VerizonSettings;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class VerizonSettingsBson implements ICustomBsonSerializer
{	
	@Override
	public VerizonSettings fromDocument(Document doc)
	{
		// The getters are passed in the constructor's parameter order: app, enabled, sponsored_by,
		// brand, campaign_id.
		return new VerizonSettings(
			BsonUtils.getEnum(doc, "app", App.class), 
			BsonUtils.getBoolean(doc, "enabled"),
			BsonUtils.getString(doc, "sponsored_by"),
			BsonUtils.getString(doc, "brand"),
			BsonUtils.getString(doc, "campaign_id"));
	}
	
	@Override
	public Class getSupportedClass()
	{
		return VerizonSettings.class;
	}
	
	public Document toDocument(VerizonSettings settings)
	{
		Document result = new Document();
		
		result.put("app", NullSafeUtils.toEnumName(settings.getApp()));
		result.put("enabled", settings.isEnabled());
		result.put("sponsored_by", settings.getSponsoredBy());
		result.put("brand", settings.getBrand());
		result.put("campaign_id", settings.getCampaignId());
		
		return result;
	}
	
	@Override
	public Document toDocument(Object obj)
	{
		// Casts and delegates, so any argument that is not a VerizonSettings throws
		// ClassCastException.
		return toDocument((VerizonSettings) obj);
	}
}
