package com.elbebex.datamodel.payments.event.notification.bson;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.DeliveryStaffNearbyNotificationEvent;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * Stores delivery-staff-nearby events as BSON: the shared fields plus the order id and a nested
 * staff document.
 */
public class DeliveryStaffNearbyNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return DeliveryStaffNearbyNotificationEvent.class;
	}

	@Override
	public Document toDocument(Object obj) {
		return toDocument((DeliveryStaffNearbyNotificationEvent)obj);
	}
	
	public Document toDocument(DeliveryStaffNearbyNotificationEvent obj) {
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// The staff member is stored as a nested document and read back with getDocument as
		// Staff.class, so the Staff mapping must work in both directions.
		d.put("delivery_staff", BsonSerializer.toDocument(obj.getDeliveryStaff()));
		
		return d;
	}
	
	@Override
	public DeliveryStaffNearbyNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc,  "order_id");
		Staff deliveryStaff = BsonUtils.getDocument(doc, "delivery_staff", Staff.class);
		
		DeliveryStaffNearbyNotificationEvent evt = new DeliveryStaffNearbyNotificationEvent(orderId, deliveryStaff);
		// Shared fields are populated only after the event is built from its own values.
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
