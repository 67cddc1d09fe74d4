/*
 * Maps notification events onto the alert, category and sound values that the APNS base serializer
 * asks for. Each Object overload casts its argument to AbstractNotificationEvent and delegates to
 * a typed overload that subclasses can override. internalGetData supplies a data document carrying
 * only the event name.
 */
package com.elbebex.datamodel.event.apns;

import org.bson.Document;

import com.elbebex.datamodel.event.AbstractNotificationEvent;
import com.elbebex.serialization.apns.AbstractAPNSSerializer;
import com.elbebex.util.NullSafeUtils;

public abstract class AbstractNotificationAPNSSerializer extends AbstractAPNSSerializer
{
	protected Object getAlert( AbstractNotificationEvent event )
	{
		Object oAlert;
		
		// With no title, the alert is the bare content string; with a title, it becomes a
		// title/body document, so title "Hi" and content "x" give {title: "Hi", body: "x"}.
		if( NullSafeUtils.isEmpty(event.getTitle()) )
			oAlert = event.getContent();
		else
		{
			Document docAlert = new Document();
			docAlert.append("title", event.getTitle());
			docAlert.append("body", event.getContent());
			oAlert = docAlert;
		}
		
		return oAlert;
	}
	
	@Override
	protected Object getAlert( Object oEvent )
	{
		return getAlert((AbstractNotificationEvent)oEvent);
	}
	
	protected String getCategory( AbstractNotificationEvent event )
	{
		return event.getEventName();
	}
	
	@Override
	protected String getCategory( Object oEvent )
	{
		return getCategory((AbstractNotificationEvent)oEvent);
	}
	
	protected String getSound( AbstractNotificationEvent event )
	{
		return "default";
	}
	
	@Override
	protected String getSound( Object oEvent )
	{
		return getSound((AbstractNotificationEvent)oEvent);
	}
	
	protected Document internalGetData( AbstractNotificationEvent event )
	{
		return new Document("name", event.getEventName());
	}
}
