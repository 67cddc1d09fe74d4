package com.elbebex.datamodel.payments.verizon.bson;

import a.b.bc;

import com.elbebex.datamodel.App;
import com.elbebex.datamodel.payments.verizon.VerizonSettings;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class VerizonSettingsBson implements ICustomBsonSerializer
{	
	@Override
	public VerizonSettings fromDocument(bc doc)
	{
		// Arguments follow the VerizonSettings constructor order. The three string reads have the
		// same type, so swapping them would still compile.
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
	
	public bc toDocument(VerizonSettings settings)
	{
		bc result = new bc();
		
		result.b("app", NullSafeUtils.toEnumName(settings.getApp()));
		result.b("enabled", settings.isEnabled());
		result.b("sponsored_by", settings.getSponsoredBy());
		result.b("brand", settings.getBrand());
		result.b("campaign_id", settings.getCampaignId());
		
		return result;
	}
	
	@Override
	public bc toDocument(Object obj)
	{
		return toDocument((VerizonSettings) obj);
	}
}
