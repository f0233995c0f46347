/*
 * Reported to a provider's state listener through notifyProviderStateListener.
 */
package com.cisco.uc.core.provider.common;

/**
 * Enum values used to represent result of provider's attempt to start
 */
public enum ProviderStateCore {
	StartSuccess,
	StartFailed,
	Stopped,
	Unknown;
}
