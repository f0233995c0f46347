package com.cisco.uc.core.common.instantmessage;

/**
 * Defines the possible priorities for a Instant message.
 */
public enum InstantMessagePriority
{
	/**
	 * Declaration order is LOW, NORMAL, HIGH. Reordering changes ordinal() and compareTo results.
	 */
	LOW, NORMAL, HIGH;
}
