/*
 * Stores an EventReminderJob as a BSON document whose _id is the job's date string, together with
 * a running flag and a customers list. It also rebuilds the job from such a document.
 */
package com.elbebex.datamodel.payments.ops.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.ops.EventReminderJob;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class EventReminderJobBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return EventReminderJob.class;
   }

   public Document toDocument(Object doObject) {
      return toDocument((EventReminderJob) doObject);
   }

   public EventReminderJob fromDocument(Document document) {
      EventReminderJob job;

      job = new EventReminderJob();

      // Because the date string is the _id, a collection can hold at most one job document per
      // date string.
      job.setDate(BsonUtils.getId(document));
      job.setRunning(BsonUtils.getBoolean(document, "running"));
      // The stored list is turned into a HashSet, which drops any duplicate customer ids.
      job.setCustomers(CollectionUtils.asHashSet(BsonUtils.getList(document,
                                                                   "customers",
                                                                   String.class)));
      return job;
   }

   public Document toDocument(EventReminderJob job) {
      Document document;

      document = new Document("_id", job.getDate());
      document.put("running", job.isRunning());
      document.put("customers", job.getCustomers());
      return document;
   }
}
