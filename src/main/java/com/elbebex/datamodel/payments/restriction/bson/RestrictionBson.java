package com.elbebex.datamodel.payments.restriction.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class RestrictionBson implements ICustomBsonSerializer {

	@Override
	public Restriction fromDocument(Document bson) {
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
	public Document toDocument(Object object) {
		return toDocument((Restriction) object);
	}

	/**
	 * These are the same six keys read by fromDocument. Renaming one on either side breaks reading
	 * back stored restrictions.
	 */
	public Document toDocument(Restriction restriction) {
		Document bson = new Document("org_id", restriction.getOrganizationId());
		bson.put("category", restriction.getCategory());
		bson.put("quantity_threshold", restriction.getQuantityThreshold());
		bson.put("purchase_allowed", restriction.isPurchaseAllowed());
		bson.put("confirmation_required", restriction.isConfirmationRequired());
		bson.put("description", restriction.getRestrictionDescription());
		
		return bson;
	}

}
