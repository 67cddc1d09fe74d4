/*
 * Groups an organization's named menu with a collection of products. MenuBson writes the id as _id
 * and reads the products back as AvailableProduct entries.
 */
package com.elbebex.datamodel.payments.menu;

import com.elbebex.util.id.Identifiable;

import java.util.Collection;

public class Menu extends Identifiable {
   /**
    * Raw collection held by reference; the getter returns this same object.
    */
   private Collection m_collProducts;
   private String m_sId;
   private String m_sOrgId;
   private String m_sName;

   public Menu(String id, String orgId, String name, Collection products) {
      m_sId = id;
      m_sOrgId = orgId;
      m_sName = name;
      m_collProducts = products;
   }

   /**
    * Leaves the id null; setId can assign it later.
    */
   public Menu(String orgId, String name, Collection products) {
      this(null, orgId, name, products);
   }

   public String getId() {
      return m_sId;
   }

   public String getName() {
      return m_sName;
   }

   public String getOrgId() {
      return m_sOrgId;
   }

   public Collection getProducts() {
      return m_collProducts;
   }

   public void setId(String id) {
      m_sId = id;
   }

   public void setName(String name) {
      m_sName = name;
   }

   public void setOrgId(String orgId) {
      m_sOrgId = orgId;
   }

   public void setProducts(Collection products) {
      m_collProducts = products;
   }
}
