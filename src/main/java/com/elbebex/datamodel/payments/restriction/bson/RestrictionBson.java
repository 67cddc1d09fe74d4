package com.elbebex.datamodel.payments.restriction.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class RestrictionBson implements ICustomBsonSerializer {

	@Override
	public Restriction fromDocument(bc bson) {
		return new Restriction(
				BsonUtils.getString(bson, "org_id"),
				BsonUtils.getString(bson, "category"),
				BsonUtils.getInteger(bson, "quantity_threshold"),
				BsonUtils.getBoolean(bson, "purchase_allowed"),
				BsonUtils.getBoolean(bson, "confirmation_required"),
				BsonUtils.getString(bson, "description"));
}

	@Override
	public Class getSupportedClass() {
		return Restriction.class;
	}

	@Override
	public bc toDocument(Object object) {
		return toDocument((Restriction) object);
	}

	/**
	 * These are the same six keys read by fromDocument. Renaming one on either side breaks reading
	 * back stored restrictions.
	 */
	public bc toDocument(Restriction restriction) {
		bc bson = new bc("org_id", restriction.getOrganizationId());
		bson.b("category", restriction.getCategory());
		bson.b("quantity_threshold", restriction.getQuantityThreshold());
		bson.b("purchase_allowed", restriction.isPurchaseAllowed());
		bson.b("confirmation_required", restriction.isConfirmationRequired());
		bson.b("description", restriction.getRestrictionDescription());
		
		return bson;
	}

}
