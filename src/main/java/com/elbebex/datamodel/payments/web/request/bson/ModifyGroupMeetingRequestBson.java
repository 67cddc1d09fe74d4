package com.elbebex.datamodel.payments.web.request.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.group.VenueType;
import com.elbebex.datamodel.payments.web.request.ModifyGroupMeetingRequest;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.grid.GridPoint;

/**
 * All six fields are read back positionally, so adding a field means changing both methods and
 * matching the constructor's order.
 */
public class ModifyGroupMeetingRequestBson implements ICustomBsonSerializer<ModifyGroupMeetingRequest> {
  @Override public bc toDocument(ModifyGroupMeetingRequest request) {
    bc document = new bc("group_id", request.getGroupId());

    document.b("modifier_customer_id", request.getModifierCustomerId());
    // Written through NullSafeUtils but read with BsonUtils.getEnum. The stored string must be one
    // that getEnum maps to VenueType.
    document.b("venue_type", NullSafeUtils.toEnumName(request.getVenueType()));
    document.b("venue_site_id", request.getVenueSiteId());
    document.b("meeting_location", BsonUtils.toDocument(request.getMeetingLocation()));
    // Written with BsonUtils.toLong and read with BsonUtils.getDate, so those two must agree on
    // the stored form.
    document.b("meeting_time", BsonUtils.toLong(request.getMeetingTime()));

    return document;
  }

  @Override public ModifyGroupMeetingRequest fromDocument(bc document) {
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
