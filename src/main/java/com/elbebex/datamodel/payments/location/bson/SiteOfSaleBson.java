package com.elbebex.datamodel.payments.location.bson;

import org.bson.Document;

import com.elbebex.datamodel.bson.AddressBson;
import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.grid.GridPoint;

public class SiteOfSaleBson implements ICustomBsonSerializer {

	@Override
	public SiteOfSale fromDocument(Document bsonObject) {
		// The constructor needs the id, third party id, org id, name and grid point up front, so
		// these are read before the object exists.
		SiteOfSale saleSite = new SiteOfSale(BsonUtils.getId(bsonObject),
				BsonUtils.getString(bsonObject, "third_party_id"),
				BsonUtils.getString(bsonObject, "org_id"),
				BsonUtils.getString(bsonObject, "name"),
				(GridPoint) BsonUtils.getDocument(bsonObject, "location",
						GridPoint.class));
		// The password is kept as raw bytes through BsonUtils.getByteArray.
		saleSite.setPassword(BsonUtils.getByteArray(bsonObject, "password"));
		saleSite.setBackgroundChanged(BsonUtils.getDate(bsonObject,
				"bkgnd_time"));
		saleSite.setLogoChanged(BsonUtils.getDate(bsonObject, "logo_time"));
		saleSite.setBannerChanged(BsonUtils.getDate(bsonObject, "banner_time"));
		saleSite.setLocationsChanged(BsonUtils.getDate(bsonObject,
				"locations_time"));
		saleSite.setProductsChanged(BsonUtils.getDate(bsonObject,
				"products_time"));
		saleSite.setBackgroundTextColor(BsonUtils.getInteger(bsonObject,
				"bkgnd_text_color"));
		saleSite.setPurchaseMessage(BsonUtils.getString(bsonObject,
				"purchase_message"));
		// The restriction message is stored under the key restriction, and the writer below uses
		// the same key.
		saleSite.setRestrictionMessage(BsonUtils.getString(
				bsonObject, "restriction"));
		saleSite.setRestrictionConfirmation(BsonUtils.getString(
				bsonObject, "restriction_confirmation"));

		saleSite.setGeofenceRadius(BsonUtils.getInteger(bsonObject,
				"geofence_radius"));

		saleSite.setStandardGratuity(BsonUtils.getString(bsonObject,
				"standard_gratuity"));
		saleSite.setShowCurrency(BsonUtils.getBoolean(bsonObject,
				"show_currency"));
		// Experiences come back as a set of Experience values built from the stored array.
		saleSite.setExperiences(BsonUtils.getEnumSet(bsonObject,
				"experiences", Experience.class));
		saleSite.setTimeZoneId(BsonUtils.getString(bsonObject, "time_zone_id"));

		// Address fields are read from the same flat document, after the site's own keys.
		AddressBson.populateAddress(saleSite, bsonObject);
		return saleSite;
	}

	@Override
	public Class getSupportedClass() {
		return SiteOfSale.class;
	}

	public Document toDocument(SiteOfSale saleSite) {
		// The id is the first key, matching the _id that BsonUtils.getId reads back.
		Document bsonObject = new Document("_id", saleSite.getId());

		bsonObject.put("third_party_id", saleSite.getThirdPartyId());
		bsonObject.put("org_id", saleSite.getOrgId());
		bsonObject.put("name", saleSite.getName());
		bsonObject.put("location",
				BsonSerializer.toDocument(saleSite.getLocation()));
		bsonObject.put("password", saleSite.getPassword());
		bsonObject.put("bkgnd_time",
				BsonUtils.toLong(saleSite.getBackgroundChanged()));
		bsonObject.put("logo_time",
				BsonUtils.toLong(saleSite.getLogoChanged()));
		bsonObject.put("banner_time",
				BsonUtils.toLong(saleSite.getBannerChanged()));
		bsonObject.put("locations_time",
				BsonUtils.toLong(saleSite.getLocationsChanged()));
		bsonObject.put("products_time",
				BsonUtils.toLong(saleSite.getProductsChanged()));

		bsonObject.put("bkgnd_text_color",
				saleSite.getBackgroundTextColor());
		bsonObject.put("purchase_message",
				saleSite.getPurchaseMessage());

		bsonObject.put("restriction",
				saleSite.getRestrictionMessage());
		bsonObject.put("restriction_confirmation",
				saleSite.getRestrictionConfirmation());

		bsonObject.put("geofence_radius",
				saleSite.getGeofenceRadius());

		bsonObject.put("standard_gratuity",
				saleSite.getStandardGratuity());

		bsonObject.put("show_currency", saleSite.isShowCurrency());

		// BsonUtils.toEnumArray turns the experience set into the array form that getEnumSet reads
		// back.
		bsonObject.put("experiences",
				BsonUtils.toEnumArray(saleSite.getExperiences()));

		bsonObject.put("time_zone_id", saleSite.getTimeZoneId());
		AddressBson.populateBSONObject(bsonObject, saleSite);
		return bsonObject;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((SiteOfSale) object);
	}

}
