/*
 * Converts EventReminder objects to and from BSON documents with customer_id, event_id, team_id,
 * scheduled_time and sent_time fields. Times are stored as longs through BsonUtils.toLong and are
 * read back with BsonUtils.getDate.
 */
package com.elbebex.datamodel.payments.ops.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ops.EventReminder;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

public class EventReminderBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return EventReminder.class;
   }

   /**
    * Called through ICustomBsonSerializer; the cast throws ClassCastException for any other type.
    */
   public Document toDocument(Object doObject) {
      return toDocument((EventReminder) doObject);
   }

   public EventReminder fromDocument(Document document) {
      EventReminder reminder;

      reminder = new EventReminder();
      reminder.setCustomerId(BsonUtils.getString(document, "customer_id"));
      reminder.setEventId(BsonUtils.getString(document, "event_id"));
      reminder.setTeamId(BsonUtils.getString(document, "team_id"));
      reminder.setScheduledTime(BsonUtils.getDate(document, "scheduled_time"));
      // Both times use the plain getDate, with no fallback like the one LocationHistoryBson passes
      // for exit_time.
      reminder.setSentTime(BsonUtils.getDate(document, "sent_time"));
      return reminder;
   }

   public Document toDocument(EventReminder reminder) {
      Document document;

      // No _id is written, so the document holds only these five fields.
      document = new Document("customer_id", reminder.getCustomerId());
      document.put("event_id", reminder.getEventId());
      document.put("team_id", reminder.getTeamId());
      document.put("scheduled_time", BsonUtils.toLong(reminder.getScheduledTime()));
      document.put("sent_time", BsonUtils.toLong(reminder.getSentTime()));
      return document;
   }
}
