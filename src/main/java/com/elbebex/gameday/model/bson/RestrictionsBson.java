package com.elbebex.gameday.model.bson;

import org.bson.Document;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.gameday.model.Restrictions;
import com.elbebex.serialization.ICustomBsonSerializer;
import com.elbebex.serialization.bson.BsonUtils;

/**
 * BSON serialization implementation for {@link Restrictions}.
 */
public class RestrictionsBson implements ICustomBsonSerializer
{
   @Override
   public Restrictions fromDocument(Document bsonRestrictions)
   {
      // Loads through Restrictions(Collection), which drops any entry that is not a Restriction.
      return new Restrictions(BsonUtils.getList(bsonRestrictions, "restrictions", Restriction.class));
   }

   @Override
   public Class getSupportedClass()
   {
      return Restrictions.class;
   }

   /**
    * Create a BSON object for the restrictions object.
    * @param restrictions
    * @return BSON object containing the restrictions.
    */
   public Document toDocument(Restrictions restrictions)
   {
      // The list is wrapped under the single key "restrictions". fromDocument reads that same key.
      return new Document("restrictions", BsonUtils.toDocumentList(restrictions));
   }

   @Override
   public Document toDocument(Object restrictions)
   {
      // Any type other than Restrictions throws ClassCastException.
      return toDocument((Restrictions)restrictions);
   }
}
