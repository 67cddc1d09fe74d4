/*
 * Loads the site's locations once, from a local cache when it is current or from the payments
 * service otherwise, and indexes them on the service for later lookups. Locations end up in
 * m_mapLocations keyed by id and sections in m_listSections, while rows and seats are grouped in
 * m_mapRows and m_mapSeats by parent id, with each list sorted by LocationComparator. A fetched
 * reply is written back to the cache with the site's locations-changed stamp, so a later run can
 * skip the network call.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.datamodel.payments.location.Row;
import com.elbebex.datamodel.payments.location.Seat;
import com.elbebex.datamodel.payments.location.Section;
import com.elbebex.datamodel.payments.web.reply.GetLocationsForSiteReply;
import com.elbebex.gameday.util.LogTimer;
import com.elbebex.serialization.SerializationEngine;
import com.elbebex.serialization.SerializationEngine.SerializationType;
import com.elbebex.serviceproxy.ServiceResponse;
import com.elbebex.serviceproxy.payments.PaymentsServiceProxy;
import com.elbebex.util.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;

class LoadLocationsTask implements Runnable
{
    final LanternService service;
    final String cacheName;

    LoadLocationsTask( LanternService s, String n )
    {
        service = s;
        cacheName = n;
    }

    public void run()
    {
        // A non-null map means the locations are already loaded, so the task does nothing. The map
        // is assigned only when a reply exists, so a failed load leaves it null and a later run
        // tries again.
        if ( service.m_mapLocations == null )
        {
            LogTimer timer = new LogTimer( "Load Locations" );
            GetLocationsForSiteReply reply = null;

            // The cache entry counts as current unless isStale reports it stale against the site's
            // locations-changed value. The cached file is read in the CUSTOM format, the same
            // format used when writing it below.
            if ( !service.m_locCache.isStale( cacheName, service.m_site.getLocationsChanged() ) )
            {
                reply = SerializationEngine.deserialize( service.m_locCache.getFile( cacheName ), GetLocationsForSiteReply.class, SerializationEngine.SerializationType.CUSTOM );
            }
            else
            {
                ServiceResponse<GetLocationsForSiteReply> response = PaymentsServiceProxy.getLocationsForSite( service.m_site.getId() );
                // On a failed response or a null payload, nothing is cached and reply stays null.
                if ( response.isSuccessful() )
                {
                    reply = response.getPayload();
                    if ( reply != null )
                    {
                        service.m_locCache.putFile( cacheName, SerializationEngine.serialize( reply, SerializationType.CUSTOM ), service.m_site.getLocationsChanged() );
                    }
                }
            }

            if ( reply != null )
            {
                service.m_mapLocations = new TreeMap<String, Location>();
                for ( Location location : CollectionUtils.makeNotNull( reply.getLocations() ) )
                {
                    if ( location != null )
                    {
                        service.m_mapLocations.put( location.getId(), location );
                        if ( location instanceof Section )
                        {
                            service.m_listSections.add( (Section) location );
                            continue;
                        }
                        else if ( location instanceof Row )
                        {
                            // Rows and seats are bucketed under their parent id, and each list is
                            // created on first use.
                            List<Row> listRows = service.m_mapRows.get( location.getParentId() );
                            if ( listRows == null )
                            {
                                listRows = new ArrayList<Row>();
                                service.m_mapRows.put( location.getParentId(), listRows );
                            }
                            listRows.add( (Row) location );
                        }
                        else if ( location instanceof Seat )
                        {
                            List<Seat> listSeats = service.m_mapSeats.get( location.getParentId() );
                            if ( listSeats == null )
                            {
                                listSeats = new ArrayList<Seat>();
                                service.m_mapSeats.put( location.getParentId(), listSeats );
                            }
                            listSeats.add( (Seat) location );
                        }
                    }
                }

                // Sort the locations so that they display properly with
                // ordinarily numbered names.
                LocationComparator comparator = new LocationComparator( this );
                // Sorting waits until every bucket is filled, so each list is ordered once over
                // its complete contents.
                Collections.sort( service.m_listSections, comparator );
                for ( List<Row> list : service.m_mapRows.values() )
                {
                    Collections.sort( list, comparator );
                }
                for ( List<Seat> list : service.m_mapSeats.values() )
                {
                    Collections.sort( list, comparator );
                }
            }
            // The timer stops whether or not a reply was obtained.
            timer.stop();
        }
    }
}
