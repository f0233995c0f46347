package com.cisco.uc.core.provider.voicemail.imap;

/**
 * Called by VMStatusBucket while it holds both the bucket lock and the listener list lock.
 */
public interface IVMStatusListener
{
	/**
	 * Callback when Status has changed
	 */
	public void VMStatusChanged(VMStatusChangedEvent event);
}
