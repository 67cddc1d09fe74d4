/*
 * Converts a ModifyGroupMeetingRequest to a six-field BSON Document and back. Each field is
 * written with a conversion suited to its type, and fromDocument reads it with the matching
 * BsonUtils getter, passing the values to the constructor in a fixed order.
 */
package com.elbebex.datamodel.payments.web.request.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMeetingRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

public class ModifyGroupMeetingRequestBson implements ICustomBsonSerializer<ModifyGroupMeetingRequest> {
  @Override public Document toDocument(ModifyGroupMeetingRequest request) {
    Document document = new Document("group_id", request.getGroupId());

    document.put("modifier_customer_id", request.getModifierCustomerId());
    // The venue type is written as the string from NullSafeUtils.toEnumName and read back with
    // BsonUtils.getEnum and VenueType.class.
    document.put("venue_type", NullSafeUtils.toEnumName(request.getVenueType()));
    document.put("venue_site_id", request.getVenueSiteId());
    document.put("meeting_location", BsonUtils.toDocument(request.getMeetingLocation()));
    // The meeting time is stored as the long from BsonUtils.toLong, and fromDocument turns that
    // field back into a date with BsonUtils.getDate.
    document.put("meeting_time", BsonUtils.toLong(request.getMeetingTime()));

    return document;
  }

  @Override public ModifyGroupMeetingRequest fromDocument(Document document) {
    // The order is group ID, modifier customer ID, venue type, venue site ID, location, time, and
    // it must match the constructor's parameters.
    return new ModifyGroupMeetingRequest(
        BsonUtils.getString(document, "group_id"),
        BsonUtils.getString(document, "modifier_customer_id"),
        BsonUtils.getEnum(document, "venue_type", VenueType.class),
        BsonUtils.getString(document, "venue_site_id"),
        BsonUtils.getDocument(document, "meeting_location", GridPoint.class),
        BsonUtils.getDate(document, "meeting_time")
    );
  }

  @Override public Class getSupportedClass() {
    return ModifyGroupMeetingRequest.class;
  }
}
