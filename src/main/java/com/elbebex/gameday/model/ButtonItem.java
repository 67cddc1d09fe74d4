/*
 * Identifiable item whose id is fixed at construction; setId ignores its argument.
 */
package com.elbebex.gameday.model;

import com.elbebex.util.id.Identifiable;

public class ButtonItem extends Identifiable {

	private final String m_sId;

	public ButtonItem(final String sId) {
		m_sId = sId;
	}

	@Override
	public String getId() {
		return m_sId;
	}

	@Override
	public void setId(String id) {
	}

}
