/*
 * Outside services a ThirdPartyAlias can refer to, stored in BSON by enum name.
 */
package com.elbebex.datamodel.payments.alias;

public enum ThirdParty {
	SEAT_GEEK,
	GOOGLE,
	SPORT_RADAR
}
