/*
 * Holds the order and staff member being watched for, when that staff member was first detected,
 * and whether their departure has already been reported.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.staff.Staff;

import java.util.Date;

class LanternService$DeliveryStaff {
   public Date encounter;
   public boolean egress;
   public String orderId;
   public Staff staff;
   final LanternService service;

   public LanternService$DeliveryStaff(LanternService service, String orderId, Staff staff) {
      this.service = service;
      this.orderId = orderId;
      this.staff = staff;
      this.encounter = null;
      this.egress = false;
   }
}
