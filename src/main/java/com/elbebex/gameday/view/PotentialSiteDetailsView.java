/*
 * Shows a site from a ConvertPotentialSiteReply: a map with a marker at the site, its address, a
 * tappable website, a tappable phone number, and a Done button that advances the enclosing
 * PageView. init inflates the layout and requests the GoogleMap asynchronously. setRep fills the
 * text and places the marker if the map is already ready, while the map callback places it if the
 * reply arrived first, so either order works. The ILifecycleView methods pass the host's lifecycle
 * calls on to the MapView, which needs them, starting with onCreate, to display.
 */
package com.elbebex.gameday.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.elbebex.datamodel.payments.web.reply.ConvertPotentialSiteReply;
import com.elbebex.gameday.R;
import com.elbebex.gameday.drawable.ButtonDrawable;
import com.elbebex.gameday.drawable.ButtonDrawable.Padding;
import com.elbebex.gameday.util.AndroidUtils;
import com.elbebex.gameday.view.page.PageView;
import com.elbebex.gameday.view.tile.ILifecycleView;
import com.elbebex.util.NullSafeUtils;
import com.elbebex.util.draw.ColorUtils;
import com.elbebex.util.phone.PhoneUtils;

import java.util.HashMap;
import java.util.Map;

//=========================================================================

public class PotentialSiteDetailsView extends LinearLayout implements ILifecycleView
{
	private MapView m_map;

	/**
	 * The reply being shown; set only by setRep and read again by the map callback and by the
	 * click handlers when they run.
	 */
	ConvertPotentialSiteReply m_rep;
	
	/**
	 * Null until the async map callback fires; setRep checks it to decide whether to place the
	 * marker itself.
	 */
	GoogleMap m_googleMap;
	
	public PotentialSiteDetailsView( Context context )
	{
		super( context );
		init( context );
	}

	public PotentialSiteDetailsView( Context context, AttributeSet attrs )
	{
		super( context, attrs );
		init( context );
	}

	@SuppressLint("NewApi")
	public PotentialSiteDetailsView( Context context, AttributeSet attrs, int defStyle )
	{
		super( context, attrs, defStyle );
		init( context );
	}
	
	protected void init( final Context context )
	{
		LayoutInflater inflater = (LayoutInflater)context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
		inflater.inflate( R.layout.potential_site_details_view, this );

		AndroidUtils.setLatoLight( this, R.id.lbl_address );
		AndroidUtils.setLatoLight( this, R.id.lbl_website );
		AndroidUtils.setLatoLight( this, R.id.lbl_phone );

		View btn = findViewById( R.id.btn_submit );
		Map map = new HashMap();
		map.put( Padding.LEFT_OF_IMAGE, Color.WHITE );
		
		// Picks a black check icon on a bright primary color and a white one otherwise, so the
		// icon contrasts with the button background.
		int resId = ColorUtils.isBright( AndroidUtils.getPrimaryColor( getContext() ) ) ? R.drawable.ic_done_black_24dp : R.drawable.ic_done_white_24dp;
		AndroidUtils.setBackground( btn, new ButtonDrawable( context, resId, AndroidUtils.getPrimaryColor( context ), context.getString( R.string.Done ), null, AndroidUtils.getLatoLight( context ), 20, map, true ) );
		
		m_map = (MapView)findViewById( R.id.map );
		m_map.getMapAsync( new OnMapReadyCallback()
		{
			@Override
			public void onMapReady( GoogleMap googleMap )
			{
				// Any Throwable in this setup is caught and dropped, so a failure stops the
				// remaining configuration without propagating out of the callback.
				m_googleMap = googleMap;
				try
				{
					m_googleMap.getUiSettings().setCompassEnabled( false );
					m_googleMap.getUiSettings().setRotateGesturesEnabled( false );
					m_googleMap.getUiSettings().setTiltGesturesEnabled( false );
					m_googleMap.getUiSettings().setZoomControlsEnabled( false );
					// normal map type
					m_googleMap.setMapType( 1 );
					
					MapsInitializer.initialize( context );

					// The marker is placed here only when a reply with a site and a location whose
					// isZero() is false has already arrived; otherwise setRep places it later.
					if( m_rep != null &&
						m_rep.getSite() != null &&
						m_rep.getSite().getLocation() != null &&
						!m_rep.getSite().getLocation().isZero() )
					{
						LatLng latLng = new LatLng( m_rep.getSite().getLocation().getLatitudeDouble(), m_rep.getSite().getLocation().getLongitudeDouble() );
						m_googleMap.moveCamera( CameraUpdateFactory.newLatLngZoom( latLng, 16.0f ) );
						// Anchor 0.5, 1.0 puts the bottom center of the marker icon on the point,
						// and the info window shows the site name at once.
						m_googleMap.addMarker( new MarkerOptions()
											.position( latLng )
											.anchor( 0.5f, 1.0f )
											.title( m_rep.getSite().getName() ) ).showInfoWindow();
					}
				}
				catch ( Throwable e )
				{
				}
			}
		});
		
		btn.setOnClickListener( new OnClickListener()
		{
			@Override
			public void onClick( View v )
			{
				// Done moves the nearest PageView ancestor on to its next page.
				PageView pageView = AndroidUtils.getParentView( PotentialSiteDetailsView.this, PageView.class );
				pageView.nextPage();
			}
		});
	}

	//--------------------------------------------------------------------------------------

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		// The MapView has to receive onCreate before the other lifecycle calls for the map to
		// render.
		if( m_map != null )
			m_map.onCreate( savedInstanceState );
	}

	//--------------------------------------------------------------------------------------
	
	@Override
	public void onDestroy()
	{
		if( m_map != null )
			m_map.onDestroy();
	}

	//--------------------------------------------------------------------------------------
	
	@Override
	public void onLowMemory()
	{
		if( m_map != null )
			m_map.onLowMemory();
	}

	//--------------------------------------------------------------------------------------
	
	@Override
	public void onPause()
	{
		if( m_map != null )
			m_map.onPause();
	}

	//--------------------------------------------------------------------------------------
	
	@Override
	public void onResume()
	{
		if( m_map != null )
			m_map.onResume();
	}

	//--------------------------------------------------------------------------------------
	
	@Override
	public void onSaveInstanceState( Bundle outState )
	{
		if( m_map != null )
			m_map.onSaveInstanceState( outState );
	}

	//--------------------------------------------------------------------------------------

	public void setRep( ConvertPotentialSiteReply rep )
	{
		m_rep = rep;
		
		// Uses the same placement rule as the map callback; each call that passes it moves the
		// camera to zoom 16 and adds a marker without clearing earlier ones.
		if( m_googleMap != null &&
				m_rep != null &&
				m_rep.getSite() != null &&
				m_rep.getSite().getLocation() != null &&
				!m_rep.getSite().getLocation().isZero() )
		{
			LatLng latLng = new LatLng( m_rep.getSite().getLocation().getLatitudeDouble(), m_rep.getSite().getLocation().getLongitudeDouble() );
			m_googleMap.moveCamera( CameraUpdateFactory.newLatLngZoom( latLng, 16.0f ) );
			
			m_googleMap.addMarker( new MarkerOptions()
								.position( latLng )
								.anchor( 0.5f, 1.0f )
								.title( m_rep.getSite().getName() ) ).showInfoWindow();
		}
		
		// The address is blank when the reply has no site; the reply itself must not be null from
		// here on.
		AndroidUtils.setText( this, R.id.lbl_address, m_rep.getSite() != null ? m_rep.getSite().getSingleLineAddress() : "" );

		TextView lblWebsite = AndroidUtils.findView( this, R.id.lbl_website, TextView.class );
		lblWebsite.setText( m_rep.getWebsite() );
		lblWebsite.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Reads the website at click time; an empty value or a parse failure opens
				// nothing, otherwise the URI is handed to ACTION_VIEW.
				if( NullSafeUtils.isNotEmpty( m_rep.getWebsite() ) )
				{
					Uri uri = null;
					try{ uri = Uri.parse( m_rep.getWebsite() ); }catch( Exception ex ){}

					if( uri != null )
					{
						Intent intent = new Intent( Intent.ACTION_VIEW, uri );
						getContext().startActivity( intent );
					}
				}
			}
		});

		TextView lblPhone = AndroidUtils.findView( this, R.id.lbl_phone, TextView.class );
		lblPhone.setText( PhoneUtils.format( m_rep.getPhone() ) );
		lblPhone.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if( NullSafeUtils.isNotEmpty( m_rep.getPhone() ) )
				{
					// Passes CALL_PHONE to AndroidUtils.requestPermissions with a runnable that
					// builds a tel: URI from the phone read at that time and uses ACTION_CALL,
					// which places the call directly instead of opening the dialer.
					AndroidUtils.requestPermissions( getContext(), new Runnable()
					{
						@Override
						public void run()
						{
							Uri uri = null;
							try{ uri = Uri.parse( "tel:" + m_rep.getPhone() ); }catch( Exception ex ){}
	
							if( uri != null )
							{
								Intent intent = new Intent( Intent.ACTION_CALL, uri );
								getContext().startActivity( intent );
							}
						}
					}, Manifest.permission.CALL_PHONE );
				}
			}
		});
	}
}

//=========================================================================
