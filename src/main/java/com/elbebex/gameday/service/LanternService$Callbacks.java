/*
 * Receives beacon scan callbacks for locations, order fulfillment devices and staff, and turns
 * them into app broadcasts, background tasks and server reports for the owning LanternService.
 * Section sightings are ranked in the service's m_mapRankedSections, and a SectionChanged
 * broadcast is sent only when the service's detected section differs before and after a sighting.
 * Entering and leaving a location are broadcast and then handed to executor tasks. Delivery staff
 * tracking shares the service's m_deliveryStaff record with the event receiver: ingress stamps the
 * encounter and alerts the user, and a later egress for the same staff reports the detection once.
 */
package com.elbebex.gameday.service;

import android.content.Intent;

import com.elbebex.datamodel.payments.beacon.Beacon;
import com.elbebex.datamodel.payments.event.CustomerEnterLocationEvent;
import com.elbebex.datamodel.payments.event.CustomerExitLocationEvent;
import com.elbebex.datamodel.payments.event.SectionChangedEvent;
import com.elbebex.datamodel.payments.event.notification.DeliveryStaffNearbyNotificationEvent;
import com.elbebex.datamodel.payments.fulfillment.OrderFulfillmentDevice;
import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.staff.Staff;
import com.elbebex.datamodel.payments.web.request.PutDeliveryStaffDetectionRequest;
import com.elbebex.gameday.activity.LsiProductsActivity;
import com.elbebex.gameday.bluetooth.ILocationScanListener;
import com.elbebex.gameday.bluetooth.IOFDScanListener;
import com.elbebex.gameday.bluetooth.IStaffScanListener;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;
import com.elbebex.util.NullSafeUtils;

import java.util.Date;

class LanternService$Callbacks implements ILocationScanListener, IOFDScanListener, IStaffScanListener {
   final LanternService service;

   LanternService$Callbacks(LanternService service) {
      this.service = service;
   }

   /**
    * Device sightings go straight to DevicePushTask on the shared executor, so the scan callback
    * thread does no network or serialization work itself.
    */
   @Override
   public void onDetected(Beacon beacon, int rssi, OrderFulfillmentDevice device) {
      AndroidUtils.executor().submit(new DevicePushTask(this, device, beacon, rssi));
   }

   @Override
   public void onDetected(Beacon beacon, int rssi, Location location) {
      if(location instanceof Section) {
         // The detected section is read before and after the map update so that a change caused by
         // this one sighting can be spotted.
         Section previousSection = this.service.getDetectedSection();
         Section section = (Section)location;
         // Writes lock the map itself; a new sighting for the same section id replaces the earlier
         // entry, keeping only the latest rssi and time.
         synchronized(this.service.m_mapRankedSections) {
            this.service.m_mapRankedSections.put(section.getId(), new LanternService$SectionRank(this.service, rssi, (new Date()).getTime(), section));
         }

         Section detectedSection = this.service.getDetectedSection();
         // Repeated sightings that leave the detected section unchanged produce no broadcast.
         if(!NullSafeUtils.isEqual(previousSection, detectedSection)) {
            SectionChangedEvent event = new SectionChangedEvent(detectedSection);
            Intent intent = new Intent();
            intent.setAction(LanternService.lanternEvent);
            intent.putExtra(LanternService.eventType, "SectionChanged");
            intent.putExtra(LanternService.eventData, SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
            this.service.sendBroadcast(intent);
         }
      }

   }

   @Override
   public void onDetected(Beacon beacon, int rssi, Staff staff) {
   }

   /**
    * The customer and timestamp are captured once in the event, so the in-app broadcast and
    * EnterLocationEventTask see the same object; setPackage keeps the broadcast inside this app.
    */
   @Override
   public void onEnterLocation(Location location) {
      CustomerEnterLocationEvent event = new CustomerEnterLocationEvent(this.service.internalGetCustomer(), location, new Date());
      Intent intent = new Intent();
      intent.setAction(LanternService.lanternEvent);
      intent.setPackage(this.service.getPackageName());
      intent.putExtra(LanternService.eventType, "CustomerEnterLocation");
      intent.putExtra(LanternService.eventData, SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
      this.service.sendBroadcast(intent);
      AndroidUtils.executor().execute(new EnterLocationEventTask(this, event));
   }

   /**
    * Mirrors onEnterLocation with an exit event and ExitLocationEventTask.
    */
   @Override
   public void onExitLocation(Location location) {
      CustomerExitLocationEvent event = new CustomerExitLocationEvent(this.service.internalGetCustomer(), location, new Date());
      Intent intent = new Intent();
      intent.setAction(LanternService.lanternEvent);
      intent.setPackage(this.service.getPackageName());
      intent.putExtra(LanternService.eventType, "CustomerExitLocation");
      intent.putExtra(LanternService.eventData, SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
      this.service.sendBroadcast(intent);
      AndroidUtils.executor().execute(new ExitLocationEventTask(this, event));
   }

   @Override
   public void onOFDEgress(OrderFulfillmentDevice device) {
   }

   @Override
   public void onOFDIngress(OrderFulfillmentDevice device) {
   }

   /**
    * Reports only for the staff member currently tracked, only after an ingress has stamped
    * encounter, and only once, because egress is set to true before the request is sent.
    */
   @Override
   public void onStaffEgress(Staff staff) {
      if(this.service.m_deliveryStaff != null && this.service.m_deliveryStaff.staff != null && this.service.m_deliveryStaff.encounter != null && this.service.m_deliveryStaff.staff.equals(staff) && !this.service.m_deliveryStaff.egress) {
         this.service.m_deliveryStaff.egress = true;
         // The value sent is half the milliseconds between ingress and egress: an encounter at t=0
         // ms and egress at t=30000 ms gives 30000 / 2 = 15000.
         PaymentsServiceProxy.putDeliveryStaffDetection(new PutDeliveryStaffDetectionRequest(this.service.m_deliveryStaff.orderId, this.service.m_deliveryStaff.staff.getId(), ((new Date()).getTime() - this.service.m_deliveryStaff.encounter.getTime()) / 2L));
      }

   }

   /**
    * Fires once per tracked delivery: encounter must still be null and is set at once, so later
    * ingress callbacks for the same staff fall through.
    */
   @Override
   public void onStaffIngress(Staff staff) {
      if(this.service.m_deliveryStaff != null && this.service.m_deliveryStaff.staff != null && this.service.m_deliveryStaff.encounter == null && this.service.m_deliveryStaff.staff.equals(staff)) {
         this.service.m_deliveryStaff.encounter = new Date();
         DeliveryStaffNearbyNotificationEvent event = new DeliveryStaffNearbyNotificationEvent(this.service.m_deliveryStaff.orderId, this.service.m_deliveryStaff.staff);
         Intent intent = new Intent();
         intent.setAction(LanternService.lanternEvent);
         intent.putExtra(LanternService.eventType, event.getEventName());
         intent.putExtra(LanternService.eventData, SerializationEngine.serializeToString(event, SerializationEngine.SerializationType.BASE64_ZIP_BSON));
         this.service.sendBroadcast(intent);
         // only notify when the products screen is not already showing
         if(!PreferenceUtil.isInStringSet(PreferenceUtil.PrefName.VISIBLE_ACTIVITIES, LsiProductsActivity.class.getCanonicalName(), this.service.getApplicationContext())) {
            // Tapping the notification opens the products screen.
            Intent activityIntent = new Intent(this.service.getApplicationContext(), LsiProductsActivity.class);
            AndroidUtils.notifyUser(this.service.getApplicationContext(), event.getTitle(), event.getContent(), activityIntent, event.getAlertMechanisms());
         }
      }

   }
}
