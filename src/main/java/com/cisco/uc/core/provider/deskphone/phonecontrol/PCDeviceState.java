package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Enumeration representing the state of a PCDevice
 */
class PCDeviceState extends PCSyncInOutServiceState {
	
	/* (non-Javadoc)
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityState#toString()
	 */
	@Override
	public String toString() {
		return JTAPIDecoder.getDeviceState(get());
	}

	@Override
	protected int computeState(IPCEntity entity) {
		// Entities other than PCDevice leave the state unchanged.
		if( !(entity instanceof PCDevice)) {
			return PCEntityStateInterface.UNCHANGED;
		}
		
		PCDevice device = (PCDevice) entity;
		
		// map the terminal state to the device state
		switch( device.getTerminal().getState() ) {
		case 0:
			return PCInOutServiceStateConstants.OUT_OF_SERVICE;
		case 1:
			return PCInOutServiceStateConstants.IN_SERVICE;
		default:
			return PCEntityStateInterface.UNCHANGED;
		}	
	}
}
