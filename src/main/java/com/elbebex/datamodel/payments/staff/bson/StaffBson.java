/*
 * Converts Staff to and from BSON documents in two layers. The static helpers here handle the id,
 * organization and names, and AbstractBeaconAttachableBson handles the fields held by the base
 * class. Both layers share one Document, so if they wrote the same key, the later put would win.
 */
package com.elbebex.datamodel.payments.staff.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.beacon.bson.AbstractBeaconAttachableBson;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class StaffBson implements ICustomBsonSerializer {
	@Override
	public Staff fromDocument(Document bson) {
		Staff staff = new Staff();
		
		populateDetails(staff, bson);
		// Runs after the staff's own fields are set and reads the base-class fields from the same
		// document.
		AbstractBeaconAttachableBson.populateDetails(staff, bson);
		
		return staff;
	}

	@Override
	public Class getSupportedClass() {
		return Staff.class;
	}

	@Override
	public Document toDocument(Object object) {
		return toDocument((Staff) object);
	}
	
	public Document toDocument(Staff staff) {
		Document bson = new Document();
		
		getDetails(staff, bson);
		AbstractBeaconAttachableBson.getDetails(staff, bson);
		
		return bson;
	}

	/**
	 * Static and given both the Staff and the target Document, so it adds only its four keys to
	 * whatever the document already holds.
	 */
	public static void getDetails(Staff staff, Document bson) {
		bson.put("_id", staff.getId());
		bson.put("org_id", staff.getOrganizationId());
		bson.put("name_first", staff.getFirstName());
		bson.put("name_last", staff.getLastName());
	}

	public static void populateDetails(Staff staff, Document bson) {
		staff.setId(BsonUtils.getId(bson));
		staff.setOrganizationId(BsonUtils.getString(bson, "org_id"));
		staff.setFirstName(BsonUtils.getString(bson, "name_first"));
		staff.setLastName(BsonUtils.getString(bson, "name_last"));
	}
}
