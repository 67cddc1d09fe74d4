/*
 * Lists two menu assignment types, SITE_ID and OFL_ID.
 */
package com.elbebex.datamodel.payments.menu;

public enum MenuAssignmentType {
   SITE_ID, OFL_ID
}
