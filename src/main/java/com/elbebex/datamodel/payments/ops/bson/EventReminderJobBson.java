package com.elbebex.datamodel.payments.ops.bson;

import a.b.bc;

import com.elbebex.datamodel.payments.ops.EventReminderJob;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;
import com.elbebex.util.CollectionUtils;

public class EventReminderJobBson implements ICustomBsonSerializer {
   public Class getSupportedClass() {
      return EventReminderJob.class;
   }

   public bc toDocument(Object doObject) {
      return toDocument((EventReminderJob) doObject);
   }

   public EventReminderJob fromDocument(bc document) {
      EventReminderJob job;

      job = new EventReminderJob();

      // The job's date string is the document _id, so there is one job document per date string.
      job.setDate(BsonUtils.getId(document));
      job.setRunning(BsonUtils.getBoolean(document, "running"));
      // Customers come back as a hash set, so their order is not kept across a write and a read.
      job.setCustomers(CollectionUtils.asHashSet(BsonUtils.getList(document,
                                                                   "customers",
                                                                   String.class)));
      return job;
   }

   public bc toDocument(EventReminderJob job) {
      bc document;

      document = new bc("_id", job.getDate());
      document.b("running", job.isRunning());
      // The set is written as is, but it is read back as a list of String. Every member must
      // therefore be a String.
      document.b("customers", job.getCustomers());
      return document;
   }
}
