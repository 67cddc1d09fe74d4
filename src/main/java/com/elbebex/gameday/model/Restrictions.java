/*
 * An ArrayList of Restriction objects. The collection constructor keeps only Restriction elements
 * from a mixed input and flattens one level of nested collections into the list.
 */
package com.elbebex.gameday.model;

import com.elbebex.datamodel.payments.restriction.Restriction;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Restrictions array class.
 */
public class Restrictions extends ArrayList<Restriction>
{
   /**
    * Constructor.
    */
   public Restrictions()
   {
      super();
   }

   /**
    * Constructor.
    * @param iCapacity
    */
   public Restrictions(int iCapacity)
   {
      super(iCapacity);
   }

   /**
    * Constructor.
    * @param coll
    */
   public Restrictions(Collection coll)
   {
      super();

      for (Object objCol : CollectionUtils.makeNotNull(coll))
      {
         // Only one level is flattened. Deeper collections and non-Restriction elements are
         // skipped. For example, [r1, [r2, "x"], [[r3]]] gives [r1, r2].
         if (objCol instanceof Collection)
         {
            for (Object obj : CollectionUtils.makeNotNull((Collection) objCol))
            {
               if (obj instanceof Restriction)
               {
                  add((Restriction)obj);
               }
            }
         }
         else if (objCol instanceof Restriction)
         {
            add((Restriction) objCol);
         }
      }
   }

   /** Serialization version. */
   private static final long serialVersionUID = 1L;
}
