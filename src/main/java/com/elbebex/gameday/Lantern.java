/*
 * Performs one-time client setup. It records the starting activity in preferences, sets the global
 * API key on PaymentsServiceProxy, and stores a serialized LanternConfig as the client config
 * document. A static flag makes every later call do nothing, so only the first call's arguments
 * take effect.
 */
package com.elbebex.gameday;

import android.content.Context;

import com.elbebex.datamodel.Domain;
import com.elbebex.datamodel.payments.ChargeEnvironment;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.gameday.activity.LsiAbstractActivity;
import com.elbebex.gameday.config.LanternConfig;
import com.elbebex.gameday.config.LanternDomain;
import com.elbebex.gameday.util.PreferenceUtil;
import com.elbebex.serialization.BsonSerializer;
import com.elbebex.serialization.StringSet;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;

import java.util.Set;
import java.util.TreeSet;

abstract public class Lantern {

	private static boolean m_bInitialized = false;



	public static void initialize(Context ctx, String sTeamId, String sApiKey, Customer cust, LanternDomain domain, ChargeEnvironment env) {
		if(!m_bInitialized) {
			m_bInitialized = true;

			// The running and visible activity sets start with the calling context's class name
			// only when the context is an LsiAbstractActivity; otherwise both are stored empty.
			Set<String> runningActivities = new TreeSet<String>();
			if(ctx instanceof LsiAbstractActivity)
				runningActivities.add(ctx.getClass().getCanonicalName());

			PreferenceUtil.putObject(PreferenceUtil.PrefName.RUNNING_ACTIVITIES, new StringSet(runningActivities), ctx);
			PreferenceUtil.putObject(PreferenceUtil.PrefName.VISIBLE_ACTIVITIES, new StringSet(runningActivities), ctx);



			PaymentsServiceProxy.API_KEY = sApiKey;


			// Any domain other than PRODUCTION, null included, maps to Domain.FIBER.
			Domain dom = Domain.FIBER;
			if(domain == LanternDomain.PRODUCTION) dom = Domain.PAYMENTS;

			LanternConfig conf = new LanternConfig(sTeamId, sApiKey, cust, dom, env);
			PreferenceUtil.putDocument(PreferenceUtil.PrefName.CLIENT_CONFIG, BsonSerializer.toDocument(conf), ctx);
		}
	}

}
