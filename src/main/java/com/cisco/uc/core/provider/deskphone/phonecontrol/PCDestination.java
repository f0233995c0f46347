package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Wrap the destination phone number and its associated context into 
 * a single class. This context specifies what type of address the 
 * passed in phone number is.  
 */
public class PCDestination
{
	private String phoneNumber;
	private PCPartyContext partyContext;
	/**
	 * Stays null until setDisplayName is called, because the constructor never sets it.
	 */
	private String displayName = null;
	
	
	/**
	 * Constructor, takes an Phone number and its PartyContext
	 * @param phoneNumber
	 * @param partyContext
	 */
	public PCDestination(String phoneNumber,
                         PCPartyContext partyContext)
	{
		// Both arguments are stored exactly as given, without null checks, and the getters return
		// them unchanged.
		this.phoneNumber = phoneNumber;
		this.partyContext = partyContext;
	}
	
	/**
	 *	Get the destination phone number	
	 */
	public String getPhoneNumber()		
	{ 
		return phoneNumber; 
	}	
	
	/**
	 * Get the PartyContext associated with the destination user
	 */
	public PCPartyContext getPartyContext()
	{ 
		return partyContext; 
	}

	/**
	 * Return the name of the user associated with this destination
	 */
	public String getDisplayName()					
	{
		return displayName;
	}

	/**
	 * Set the name of the user associated with this destination
	 */
	public void setDisplayName(String displayName)		
	{
		this.displayName = displayName;
	}

}
