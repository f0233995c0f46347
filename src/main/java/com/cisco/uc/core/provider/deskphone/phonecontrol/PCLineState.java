package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * Enumeration representing the state of a PCLine
 */
class PCLineState extends PCSyncInOutServiceState {

	@Override
	protected int computeState(IPCEntity entity) {
		// Line state is never computed from an entity. Any call that reaches here throws.
		throw new UnsupportedOperationException();
	}
	
	/* (non-Javadoc)
	 * @see com.cisco.uc.core.provider.deskphone.phonecontrol.PCEntityState#toString()
	 */
	@Override
	public String toString() {
		return JTAPIDecoder.getLineState(get());
	}
}
