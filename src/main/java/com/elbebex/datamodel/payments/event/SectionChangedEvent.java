/*
 * Immutable event carrying the changed Section object itself, reported under the fixed name
 * SectionChanged.
 */
package com.elbebex.datamodel.payments.event;

import com.elbebex.datamodel.event.AbstractLanternEvent;
import com.elbebex.datamodel.payments.location.Section;

/************************************************************************************
 * The SectionChangedEvent object represents the event that a section
 * has changed.
 */
public class SectionChangedEvent extends AbstractLanternEvent
	{
	// Constants

	public static final String NAME = "SectionChanged";

	// Construction

	public SectionChangedEvent()
		{
		// The no-argument form leaves the section null, so consumers of getSection must allow for
		// that.
		m_section = null;
		}

	public SectionChangedEvent (
			Section section
			)

		{
		// The Section reference is kept as passed, with no copy.
		m_section = section;
		}

	// Attributes

	@Override
	public String getEventName()
		{
		return NAME;
		}

	public Section getSection()
		{
		return m_section;
		}

	// Implementation

	private final Section    m_section;
	}
