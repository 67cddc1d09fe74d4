/*
 * Lets the user edit an address and zip code, geocodes them away from the UI thread, shows the
 * spot on an embedded map and, on save, builds a new SiteOfSale from the latest geocode result and
 * the map's center. setSite fills the fields and hooks up the text watchers: address edits
 * schedule a lookup through an ExpirationNotifier, while a five-character zip starts one at once.
 * Each lookup takes a sequence number, and only the newest may store its result or move the
 * camera. The host must forward lifecycle calls so the MapView works, and must call setSite before
 * terminate.
 */
package com.elbebex.gameday.view;

import com.elbebex.gameday.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.elbebex.datamodel.payments.customer.Customer;
import com.elbebex.datamodel.payments.location.SiteOfSale;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.model.GeocodeResult;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.util.GeocodeUtil;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.CollectionUtils;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.expiration.ExpirationNotifier;
import com.elbebex.util.expiration.IExpirationListener;
import com.elbebex.util.grid.GridPoint;

import java.util.Date;
import java.util.Locale;

public class ModifyHomeAddressView extends LinearLayout
								  implements ILifecycleView {

    private MapView m_map;
    
    /**
     * Assigned in the map-ready callback; while it is null, updateLocation runs no lookup and
     * m_geocodeResult keeps whatever it held.
     */
    GoogleMap m_googleMap;
    /**
     * The site being edited; save replaces it with a newly built SiteOfSale, which getSite then
     * returns.
     */
    SiteOfSale m_site;
    Customer m_customer;
    ExpirationNotifier m_notifier;
    /**
     * Result of the newest lookup; null when that lookup found nothing or threw, and save is
     * refused while it is null.
     */
    GeocodeResult m_geocodeResult;
    boolean m_bIsHome = false;
    /**
     * Raised once per lookup; read and written only under this object's monitor, together with
     * m_geocodeResult.
     */
    int m_nLookupSeq = 0;

    public ModifyHomeAddressView(Context context) {
        super(context);
        init(context);
    }
    public ModifyHomeAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    @SuppressLint("NewApi")
	public ModifyHomeAddressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    /**
     * Returns the run of leading digits, stopping at the first non-digit: "123 Main St" gives
     * "123", while "Apt 5" and an empty address give "".
     */
    final String getHouseNumber(String sAddress) {
    	StringBuilder sb = new StringBuilder();
    	for (int ii = 0; ii < NullSafeUtils.length(sAddress); ii++) {
    		char c = sAddress.charAt(ii);
    		if (c >= '0' && c <= '9') {
    			sb.append(c);
    		}
    		else {
    			break;
    		}
    	}
    	return sb.toString();
    }
    /**
     * Recenters the map on the result, unlike seeding from a stored site.
     */
    final void updateLocation(String sAddress, String sZipCode) {
    	updateLocation(sAddress, sZipCode, true);
    }
    /**
     * Synchronized because it is called on the UI thread, while setGeocodeResult compares against
     * it from the background thread.
     */
    private synchronized int nextLookup() {
    	return ++m_nLookupSeq;
    }
    /**
     * Refuses a stale result: if lookup 3 finishes after lookup 4 has started, m_nLookupSeq is 4,
     * so nothing is stored and false is returned.
     */
    private synchronized boolean setGeocodeResult(int nSeq, GeocodeResult result) {
    	if (nSeq != m_nLookupSeq) {
    		return false;
    	}
    	m_geocodeResult = result;
    	return true;
    }
    /**
     * Builds the query "address, zip", for example "12 Oak St" and "02139" give "12 Oak St,
     * 02139"; an empty address leaves just the zip. The sequence number is taken on the calling
     * thread, so lookup order follows call order.
     */
    final void updateLocation(final String sAddress, String sZipCode, final boolean bSetCenter) {

    	final StringBuilder sb = new StringBuilder(sAddress);
    	if (!sAddress.isEmpty()) {
    		sb.append(", ");
    	}
    	sb.append(sZipCode);
    	final int nSeq = nextLookup();
    	
		AndroidUtils.runOffUIThread(new Runnable() {

			@Override
			public void run() {

				if (m_googleMap != null) {
			    	try {
			            Geocoder coder = new Geocoder(ModifyHomeAddressView.this.getContext().getApplicationContext(), Locale.getDefault());
			            // Asks the platform geocoder for at most one match.
			            Address loc = CollectionUtils.getFirst(coder.getFromLocationName(sb.toString(), 1));
			            GeocodeResult found = (loc != null) ? GeocodeResult.fromAddress(loc) : null;
			            
			            // The fallback runs when the platform geocoder finds nothing. An address
			            // neither finds leaves no result, not an earlier lookup's.
			            if (found == null) {
				            found = GeocodeUtil.getAddress(sb.toString());
			            }
			            final GeocodeResult result = found;
			            // Stored before the house-number check below; it is the same object, so
			            // that change is still seen by save.
			            final boolean bLatest = setGeocodeResult(nSeq, result);
			            
				        if (result != null) {
				        	//
				        	// The geocoder may return a different house number than the
				        	// one entered; if so, keep the user's address as typed.
				        	//
				        	String sServiceHouseNumber = getHouseNumber(result.getAddress().getAddress());
				        	// Typed "12 Oak St" against a geocoded "14 Oak St" gives "12" versus
				        	// "14", so the stored address becomes "12 Oak St"; the coordinates
				        	// stay the geocoder's.
				        	String sUserHouseNumber = getHouseNumber(sAddress);
				        	if (!sServiceHouseNumber.equals(sUserHouseNumber)) {
				        		result.getAddress().setAddress(sAddress);
				        	}
				        
				        	// A stale lookup still patches its own result but never moves the
				        	// camera; seeding from a stored site passes false because the camera
				        	// is placed separately.
				        	if (bSetCenter && bLatest) {
				        		AndroidUtils.runOnUIThread(new Runnable() {
					        		
									@Override
									public void run() {
				
										if (m_googleMap != null) {
								        	// Zooms to 18, closer than the 16 used for initial
								        	// placement.
								        	m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
								            	result.getLocation().getLatitudeDouble(),
								            	result.getLocation().getLongitudeDouble()), 18.0f));												
										}
									}
					        	});
				        	}
				        }
			    	}
			    	catch (Exception ex) {
			    		// Any failure, such as a Geocoder IOException, is logged, and the
			    		// latest lookup leaves no result.
			    		ex.printStackTrace();
			    		setGeocodeResult(nSeq, null);
			    	}
				}
			}
		});
    }
    
    public SiteOfSale getSite() {
    	return m_site;
    }

    /**
     * Inflates the layout, styles the text, wires cancel and save, then requests the map
     * asynchronously.
     */
    protected void init(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.modifywork, this);

        AndroidUtils.setLatoLight(this, R.id.texttitle);
        AndroidUtils.setLatoLight(this, R.id.address);
        AndroidUtils.setLatoLight(this, R.id.zip);

        View viewBackground = findViewById(R.id.scorelayer);
        AndroidUtils.setBackground(viewBackground, 	new ButtonDrawable(context,
	    		R.string.btn_cancel,
	    		AndroidUtils.getColor(context, R.color.homemodifyview_backbackground),
	    		AndroidUtils.getLatoLight(context),
	    		20,
	    		0));

        // This layer acts as cancel: it closes the parent PageView without touching m_site.
        viewBackground.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getParent() instanceof PageView) {
					((PageView)getParent()).terminate();
				}
			}
		});

        View viewButton = findViewById(R.id.buttonsave);
        AndroidUtils.setBackground(viewButton, new ButtonDrawable(
        		context.getString(R.string.word_save),
        		AndroidUtils.getPrimaryColor(getContext()),
        		AndroidUtils.getLatoLight(context),
        		20,
        		0));
        
        m_map = (MapView)findViewById(R.id.map);
        m_map.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
            	m_googleMap = googleMap;
            	try {
            		m_googleMap.getUiSettings().setCompassEnabled(false);
            		m_googleMap.getUiSettings().setRotateGesturesEnabled(false);
            		m_googleMap.getUiSettings().setTiltGesturesEnabled(false);
            		m_googleMap.getUiSettings().setZoomControlsEnabled(false);
            		m_googleMap.setMapType(4);
            		MapsInitializer.initialize(context);
            		
            		// With no usable stored location (no site, no location, or a zero point), the
            		// camera goes to the device position. Otherwise it goes to the stored
            		// coordinates, and the stored address is geocoded here because a setSite call
            		// made before the map was ready skipped its lookup.
            		if (m_site == null  ||  m_site.getLocation() == null  ||  m_site.getLocation().isZero()) {
	                    // We're going to set the initial location to where the user's current position 
	                    // is (which could theoretically be 0,0!)
	                	GridPoint pt = AndroidUtils.getServiceProxy(getContext()).getCurrentPosition();
	                	if (pt != null) {
	                	    m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pt.getLatitudeDouble(), pt.getLongitudeDouble()), 16.0f));                		
	                	}                		
            		}
            		else {
            			
            			updateLocation(m_site.getAddress(), m_site.getZipCode(), false);
            			
                	    m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(m_site.getLocation().getLatitudeDouble(), m_site.getLocation().getLongitudeDouble()), 16.0f));                		
            		}
            	}
            	catch (Throwable ex) {
            		// Any failure is only logged, so the steps after the failing call are skipped.
            		Log.e("ModifyHomeAddressView", "Map setup failed", ex);
            	}
            }
        });

        // Save builds a fresh SiteOfSale rather than changing the one passed to setSite.
        viewButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				// Save is refused while the latest lookup has no result.
				if (m_geocodeResult == null) {
					AndroidUtils.showToast(getContext(), R.string.text_addressmustvalid);
				}
				else {
						
					SiteOfSale site = new SiteOfSale();
					
					if (m_bIsHome) {
						// A home site is named from the customer's first name, so m_customer must
						// be set when m_bIsHome is true.
						site.setName(getResources().getString(R.string.text_xshomeaddress, m_customer.getFirstName()));
					}
					else {
						site.setName(m_geocodeResult.getAddress().getAddress());					
					}
					site.setAddress(m_geocodeResult.getAddress().getAddress());
					// This geocoded point is replaced below by the map center whenever one is
					// available, so a user who pans the map saves the panned spot.
					site.setLocation(m_geocodeResult.getLocation());
					site.setCity(m_geocodeResult.getAddress().getCity());
					site.setState(m_geocodeResult.getAddress().getState());
					site.setZipCode(m_geocodeResult.getAddress().getZipCode());
					
		        	if (m_googleMap != null) {
		        		CameraPosition pt = m_googleMap.getCameraPosition();
		        		if (pt != null  &&  pt.target != null) {
		        			site.setLocation(new GridPoint(pt.target.latitude, pt.target.longitude));		        			
		        		}
		        	}		        	
					
					// Kept so the host can read it through getSite after the page closes.
					m_site = site;
					
					if (getParent() instanceof PageView) {
						((PageView)getParent()).terminate();
					}
				}
			}
		});
    }

    /**
     * This lifecycle method and the ones below pass the host's calls on to the MapView, which
     * needs them to draw and to release resources.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (m_map != null) {
            m_map.onCreate(savedInstanceState);
        }
    }
    @Override
    public void onResume() {
        if (m_map != null) {
            m_map.onResume();
        }
    }

    @Override
    public void onPause() {
        if (m_map != null) {
            m_map.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (m_map != null) {
            m_map.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (m_map != null) {
            m_map.onLowMemory();
        }
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
	    if (m_map != null) {
	    	m_map.onSaveInstanceState(outState);
	    }
    }

	/**
	 * May run before or after the map is ready; either way the camera ends up at the stored or
	 * device position.
	 */
	public void setSite(Customer customer, SiteOfSale site, boolean bIsHome) {

		m_bIsHome = bIsHome;
		m_customer = customer;
		m_site = site;
		
        // If the map is not ready yet, the map-ready callback does this placement instead.
        if (m_googleMap != null) {
    		if (m_site == null  ||  m_site.getLocation() == null  ||  m_site.getLocation().isZero()) {
                // We're going to set the initial location to where the user's current position 
                // is (which could theoretically be 0,0!)
            	GridPoint pt = AndroidUtils.getServiceProxy(getContext()).getCurrentPosition();
            	if (pt != null) {
            	    m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(pt.getLatitudeDouble(), pt.getLongitudeDouble()), 16.0f));                		
            	}                		
    		}
    		else {
                m_googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(m_site.getLocation().getLatitudeDouble(), m_site.getLocation().getLongitudeDouble()), 16.0f));                		
    		}
        }
		
		if (m_site != null) {
			
        	AndroidUtils.setText(this, R.id.address, m_site.getAddress());
        	AndroidUtils.setText(this, R.id.zip, m_site.getZipCode());

        	// Passes false so the camera stays where the block above put it; the lookup only fills
        	// m_geocodeResult, so saving without edits still works.
        	updateLocation(m_site.getAddress(), m_site.getZipCode(), false);
		}

		final EditText addressField = (EditText)findViewById(R.id.address);
		final EditText zipField = (EditText)findViewById(R.id.zip);
		
		//
		// This sequence of stuff ensures that we don't poll the geocoding service
		// EVERY time the user hits a key.  We delay for 1 seconds before updating
		// the map and geocoding.
		//
		m_notifier = new ExpirationNotifier(new IExpirationListener<String>() {
			@Override
			public void onExpired(String sId) {
				
				AndroidUtils.runOnUIThread(new Runnable() {
					
					@Override
					public void run() {
						
						String sAddress = addressField.getText().toString();
						String sZip = zipField.getText().toString();
						
						updateLocation(sAddress, sZip);
					}
				});
			}
		});

        addressField.addTextChangedListener(new AbstractTextWatcher() {
            @Override 
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// Address edits schedule a lookup only while the zip has exactly five characters,
            	// due 1000 ms after this keystroke.
            	if (zipField.getText().toString().length() == 5) {
            		m_notifier.putExpiration("MAP_UPDATE", new Date((new Date()).getTime() + 1000));            		
            	}
            }
        });
        

        zipField.addTextChangedListener(new AbstractTextWatcher() {
            @Override 
            public void onTextChanged(CharSequence s, int start, int before, int count) {    	
            	final String sAddress = addressField.getText().toString();
            	final String sZip = zipField.getText().toString();
            	// A five-character zip starts a lookup at once, without the delay, after dropping
            	// focus and hiding the soft keyboard.
            	if (sZip.length() == 5) {
                	zipField.clearFocus();
                	InputMethodManager imm = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                	imm.hideSoftInputFromWindow(zipField.getWindowToken(), 0);
            		updateLocation(sAddress, sZip);
            	}
            }
        });    	
	}
	
	/**
	 * Stops the notifier set up by setSite, so pending address lookups no longer fire.
	 */
	public void terminate() {
		m_notifier.terminate();
		m_notifier = null;
	}
}
