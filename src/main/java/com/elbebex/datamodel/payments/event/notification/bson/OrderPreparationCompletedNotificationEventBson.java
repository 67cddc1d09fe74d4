/*
 * Converts preparation-completed events to and from BSON: the shared notification details plus the
 * order id and the preparation-completed time, kept as a long under prep_completed_time.
 */
package com.elbebex.datamodel.payments.event.notification.bson;

import java.util.Date;

import org.bson.Document;

import com.elbebex.datamodel.event.bson.AbstractNotificationEventBson;
import com.elbebex.datamodel.payments.event.notification.OrderPreparationCompletedNotificationEvent;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class OrderPreparationCompletedNotificationEventBson implements ICustomBsonSerializer {

	@Override
	public Class getSupportedClass() {
		return OrderPreparationCompletedNotificationEvent.class;
	}
	
	@Override
	public Document toDocument(Object obj) {
		return toDocument((OrderPreparationCompletedNotificationEvent)obj);
	}
	
	public Document toDocument(OrderPreparationCompletedNotificationEvent obj) {
		Document d = new Document();
		AbstractNotificationEventBson.getDetails(obj, d);
		
		d.put("order_id", obj.getOrderId());
		// toLong turns the Date into a number for storage and getDate in fromDocument converts it
		// back, so changing one side requires changing the other.
		d.put("prep_completed_time", BsonUtils.toLong(obj.getPreparationCompletedTime()));

		return d;
	}

	@Override
	public OrderPreparationCompletedNotificationEvent fromDocument(Document doc) {
		
		String orderId = BsonUtils.getString(doc, "order_id");
		Date prepCompletedTime = BsonUtils.getDate(doc, "prep_completed_time");
		
		// The event is built from its two fields before populateDetails copies the shared details
		// onto it.
		OrderPreparationCompletedNotificationEvent evt = new OrderPreparationCompletedNotificationEvent(orderId, prepCompletedTime);
		AbstractNotificationEventBson.populateDetails(evt, doc);
		return evt;
	}
}
