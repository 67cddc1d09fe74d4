/*
 * Callback pair for loading sites of sale as an untyped List, or a status code.
 */
package com.elbebex.gameday.service.listener;

import java.util.List;

public interface ILoadSitesOfSaleListener {
	
	public void onSitesOfSaleLoaded(List lsSitesOfSale);
	
	public void onLoadSitesOfSaleFailed(int iStatusCode);
	
}
