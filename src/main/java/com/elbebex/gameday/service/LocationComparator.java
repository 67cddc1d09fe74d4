/*
 * Orders locations by name: numerically when both names convert to a nonzero integer, and by plain
 * name comparison otherwise.
 */
package com.elbebex.gameday.service;

import com.elbebex.datamodel.payments.location.Location;
import com.elbebex.util.NullSafeUtils;

import java.util.Comparator;

class LocationComparator implements Comparator<Location>
{
    final LoadLocationsTask owner;

    LocationComparator( LoadLocationsTask owner )
    {
        this.owner = owner;
    }

    public int compare( Location lhs, Location rhs )
    {
        Integer int1 = NullSafeUtils.toInteger( lhs.getName() );
        Integer int2 = NullSafeUtils.toInteger( rhs.getName() );
        // For the names "9" and "10", the numeric branch puts 9 before 10, where text order would
        // put "10" first.
        if ( int1 != 0 && int2 != 0 )
        {
            return int1.compareTo( int2 );
        }
        else
        {
            return NullSafeUtils.compare( lhs.getName(), rhs.getName() );
        }
    }
}
