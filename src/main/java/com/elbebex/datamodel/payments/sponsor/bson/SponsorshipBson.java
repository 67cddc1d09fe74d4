package com.elbebex.datamodel.payments.sponsor.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.Experience;
import com.elbebex.datamodel.payments.sponsor.Sponsorship;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.NullSafeUtils;

public class SponsorshipBson implements ICustomBsonSerializer {

	@Override
	public Sponsorship fromDocument(Document bson) {
		Sponsorship inst = new Sponsorship();
		
		inst.setId(BsonUtils.getId(bson));
        inst.setExperience(BsonUtils.getEnum(bson, "experience", Experience.class));
        inst.setEventId(BsonUtils.getString(bson, "event_id"));
        inst.setSiteId(BsonUtils.getString(bson, "site_id"));
        inst.setTeamId(BsonUtils.getString(bson, "team_id"));
        inst.setStartTime(BsonUtils.getDate(bson, "start_time"));
        inst.setEndTime(BsonUtils.getDate(bson, "end_time"));
        inst.setPinChanged(BsonUtils.getDate(bson, "pin_changed"));
		
		return inst;
	}

	@Override
	public Class getSupportedClass() {
		return Sponsorship.class;
	}

	@Override
	public Document toDocument(Object instance) {
		return toDocument((Sponsorship) instance);
	}

	public Document toDocument(Sponsorship sponsorship) {
		Document bson = new Document();
		
		bson.put("_id", sponsorship.getId());
		bson.put("experience", NullSafeUtils.toEnumName(sponsorship.getExperience()));
		bson.put("event_id", sponsorship.getEventId());
		bson.put("site_id", sponsorship.getSiteId());
		bson.put("team_id", sponsorship.getTeamId());
		// The three dates are written through BsonUtils.toLong rather than as Date values, and
		// fromDocument reads them back with BsonUtils.getDate.
		bson.put("start_time", BsonUtils.toLong(sponsorship.getStartTime()));
		bson.put("end_time", BsonUtils.toLong(sponsorship.getEndTime()));
		bson.put("pin_changed", BsonUtils.toLong(sponsorship.getPinChanged()));
		
		return bson;
	}

}
