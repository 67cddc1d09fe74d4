/*
 * Handles the product list response. On success it either merges the fresh products into the
 * current order or starts a new order, then refills the adapter and switches between the product
 * table and the empty-store layout. An unpaid existing order keeps the user's quantities, matched
 * by product id and then by size name, and its server order id is voided and blanked. On failure
 * it shows a prompt whose retry reloads products and whose cancel closes the activity.
 */
package com.elbebex.gameday.activity;

import com.elbebex.datamodel.payments.Order;
import com.elbebex.datamodel.payments.Order.OrderType;
import com.elbebex.datamodel.payments.product.Product;
import com.elbebex.datamodel.payments.product.ProductSize;
import com.elbebex.gameday.R;
import com.elbebex.gameday.dialog.PromptDialog;
import com.elbebex.gameday.service.listener.AbstractServiceResponseHandler;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

class LsiProductsActivity$28 extends AbstractServiceResponseHandler<List<Product>> {
	final LsiProductsActivity activity;

	LsiProductsActivity$28( LsiProductsActivity activity ) {
		this.activity = activity;
	}

	public void handleResponse( ServiceResponse<List<Product>> response ) {
		if (response.isSuccessful()) {
			// A null payload becomes an empty list, and the untouched copy in
			// m_listOriginalProducts later decides whether the store shows as empty.
			List<Product> products = CollectionUtils.makeNotNull( response.getPayload() );
			this.activity.m_listOriginalProducts = CollectionUtils.duplicate( products );
			if (this.activity.m_order!= null) {
				// A paid order is left as it is, and none of the list, layout or progress updates
				// below run.
				if (this.activity.m_order.isPaid()) {
					return;
				}

				// The previous server order is voided and the id blanked, so the rebuilt order no
				// longer points at it.
				if (NullSafeUtils.isNotEmpty( this.activity.m_order.getId() )) {
					this.activity.m_serviceProxy.voidOrder( this.activity.m_order.getId() );
					this.activity.m_order.setId( "" );
				}

				// Index the old order's products by id; if two share an id, the later one wins.
				Map idsToProducts = new TreeMap();
				for (Product p : this.activity.m_order.getProducts()) {
					idsToProducts.put( p.getId(), p );
				}

				// Example: if the order held product A at quantity 2 with size M at 1, the new A
				// gets 2 and its size named M gets 1; products or sizes with no match keep the
				// server's values.
				for (Product p : products) {
					Product existing = (Product) idsToProducts.get( p.getId() );
					if (existing!= null) {
						p.setQuantity( existing.getQuantity() );
						for (ProductSize s1 : p.getSizes()) {
							for (ProductSize s2 : existing.getSizes()) {
								if (NullSafeUtils.isEqual( s1.getName(), s2.getName() )) {
									s1.setQuantity( s2.getQuantity() );
								}
							}
						}
					}
				}
				this.activity.m_order.setProducts( products );
			}
			else {
				// With no order yet, a new one is tied to the chosen experience and the event's
				// organization and site.
				this.activity.m_order = new Order();
				this.activity.m_order.setOrderType( OrderType.fromExperience( this.activity.m_experience ) );
				this.activity.m_order.setOrganizationId( this.activity.m_event.org.getId() );
				this.activity.m_order.setSiteId( this.activity.m_event.eventSite.getId() );
				this.activity.m_order.setProducts( products );
			}
			this.activity.m_adapter.clear();
			this.activity.m_adapter.addAll( this.activity.m_order.getProducts() );
			this.activity.onListViewItemChanged();
			// Visibility 8 is View.GONE and 0 is View.VISIBLE.
			if (CollectionUtils.isEmpty( this.activity.m_listOriginalProducts )) {
				this.activity.findViewById( R.id.tableProducts ).setVisibility( 8 );
				this.activity.findViewById( R.id.layoutEmptyStore ).setVisibility( 0 );
			}
			else {
				this.activity.findViewById( R.id.tableProducts ).setVisibility( 0 );
				this.activity.findViewById( R.id.layoutEmptyStore ).setVisibility( 8 );
			}
			this.activity.findViewById( R.id.layoutProducts ).setVisibility( 0 );
			this.activity.findViewById( R.id.layoutBottom ).setVisibility( 8 );
			this.activity.setProgressMessage( null );
		}
		else {
			this.activity.setProgressMessage( null );
			PromptDialog dialog = new PromptDialog( this.activity.getString( R.string.msg_server_error ), this.activity.getString( R.string.msg_failed_to_get_data ) );
			dialog.setConfirm( this.activity.getString( R.string.btn_retry ), new Runnable() {
						public void run() {
							LsiProductsActivity$28.this.activity.setProgressMessage( R.string.msg_loading_products );
							LsiProductsActivity$28.this.activity.getProducts();
						}
					} );
			dialog.setCancel( this.activity.getString( android.R.string.cancel ), new Runnable() {
						public void run() {
							LsiProductsActivity$28.this.activity.finish();
						}
					} );
			dialog.show( this.activity.getFragmentManager(), "" );
		}
	}
}
