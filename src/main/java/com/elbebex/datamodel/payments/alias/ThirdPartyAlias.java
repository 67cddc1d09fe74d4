/*
 * Mutable holder that pairs a lanternId and an AliasType with the identifier an outside service
 * uses for the same record. The four-argument constructor sets every field at once, while
 * ThirdPartyAliasBson uses the empty constructor and then the setters. No field is validated, so
 * any of them may be null.
 */
package com.elbebex.datamodel.payments.alias;

public class ThirdPartyAlias {
	private AliasType type;
	private String lanternId;
	private ThirdParty thirdParty;
	private String thirdPartyId;
	
	/**
	 * Leaves every field null; ThirdPartyAliasBson.fromDocument starts here and fills the fields
	 * through the setters.
	 */
	public ThirdPartyAlias() {
		
	}
	
	public ThirdPartyAlias(AliasType type, String lanternId,
			ThirdParty thirdParty, String thirdPartyId) {
		this.type = type;
		this.lanternId = lanternId;
		this.thirdParty = thirdParty;
		this.thirdPartyId = thirdPartyId;
	}
	
	public String getLanternId() {
		return lanternId;
	}
	public ThirdParty getThirdParty() {
		return thirdParty;
	}
	public String getThirdPartyId() {
		return thirdPartyId;
	}
	public AliasType getType() {
		return type;
	}
	public void setLanternId(String lanternId) {
		this.lanternId = lanternId;
	}
	public void setThirdParty(ThirdParty thirdParty) {
		this.thirdParty = thirdParty;
	}
	public void setThirdPartyId(String thirdPartyId) {
		this.thirdPartyId = thirdPartyId;
	}
	public void setType(AliasType type) {
		this.type = type;
	}
	
}
