/*
 * Wraps a notification event with the id of the user it belongs to and an optional storage id. It
 * compares two such records by user and by the events' own isIdentical. The id getters pass their
 * values through makeNotNull.
 */
package com.elbebex.datamodel.event.db;

import com.elbebex.datamodel.event.INotificationEvent;
import com.elbebex.util.Identical;
import com.elbebex.util.NullSafeUtils;

public class DBNotificationEvent implements Identical
{
	private INotificationEvent m_event;
	private String m_sId;
	private String m_sUserId;
	
	public DBNotificationEvent( String sUserId, INotificationEvent event )
	{
		this(null, sUserId, event);
	}
	
	public DBNotificationEvent( String sId, String sUserId, INotificationEvent event )
	{
		m_sId = sId;
		m_sUserId = sUserId;
		m_event = event;
	}
	
	public INotificationEvent getEvent()
	{
		return m_event;
	}
	
	public String getId()
	{
		return NullSafeUtils.makeNotNull(m_sId);
	}
	
	public String getUserId()
	{
		return NullSafeUtils.makeNotNull(m_sUserId);
	}
	
	public boolean isIdentical( DBNotificationEvent that )
	{
		boolean bIdentical = false;
		
		// Records match only when the user ids are equal, both events implement Identical, and the
		// first event reports the second identical. The storage id is not compared, so a record
		// with an id and one without can still match.
		if( NullSafeUtils.isEqual(this.getUserId(), that.getUserId()) )
			if( (this.getEvent() instanceof Identical) )
				if( (that.getEvent() instanceof Identical) )
					bIdentical = ((Identical)this.getEvent()).isIdentical((Identical)that.getEvent());
		
		return bIdentical;
	}

	@Override
	public boolean isIdentical( Object oOther )
	{
		return isIdentical((DBNotificationEvent)oOther);
	}
}
