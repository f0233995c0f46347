/*
 * Encodes the connection state machine as an 11 by 11 boolean table, filled once in a static
 * initializer, where a row is the current state and a column is the target. A new instance starts
 * in IDLE through the superclass constructor. canTransitionTo answers whether a move is legal by
 * reading the row of the inherited current state, and toString turns that state into its name.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

/**
 * State class for PCConnections (direct subclass of PCEntityState). This class
 * implements the PCConnections state machine and helps the caller determine 
 * legal state transitions.
 * 
 */
class PCConnState extends PCEntityState {

	/**
	 * These values 0 through 10 also serve as row and column indexes into TRANSITION_TABLE, so
	 * they must stay dense and below NUMBER_OF_STATES.
	 */
	public static final int CREATED = 0;
	public static final int INITIATED = 1;
	public static final int DIALING = 2;
	public static final int IN_PROGRESS = 3;
	public static final int ALERTING = 4;	
	public static final int CONNECTED = 5;
	public static final int DISCONNECTED = 6;	
	public static final int FAILED = 7;
	public static final int UNKNOWN = 8;
	public static final int QUEUED = 9;
	public static final int IDLE = 10;
	
	/**
	 * Must equal the number of state constants, since it sizes both table dimensions and bounds
	 * the range check in canTransitionTo.
	 */
	private static final int NUMBER_OF_STATES = 11;
	/**
	 * Indexed as [from][to]. Cells that are never assigned stay false by Java array defaults, so
	 * the explicit false assignments below only spell out the rule. Every diagonal cell is false,
	 * so asking to move into the current state always returns false.
	 */
	protected static final boolean[][] TRANSITION_TABLE =
		new boolean[NUMBER_OF_STATES][NUMBER_OF_STATES];

	static {
		// initialize transition table
		
		// from IDLE
		TRANSITION_TABLE[IDLE][CREATED] = true;
		// IDLE may move to any other state. No row ever sets an IDLE column to true, so once a
		// connection leaves IDLE it can never return to it.
		TRANSITION_TABLE[IDLE][INITIATED] = true;
		TRANSITION_TABLE[IDLE][DIALING] = true;
		TRANSITION_TABLE[IDLE][IN_PROGRESS] = true;
		TRANSITION_TABLE[IDLE][ALERTING] = true;
		TRANSITION_TABLE[IDLE][CONNECTED] = true;
		TRANSITION_TABLE[IDLE][FAILED] = true;
		TRANSITION_TABLE[IDLE][DISCONNECTED] = true;
		TRANSITION_TABLE[IDLE][UNKNOWN] = true;
		TRANSITION_TABLE[IDLE][QUEUED] = true;
		TRANSITION_TABLE[IDLE][IDLE] = false;
		
		// from CREATED
		TRANSITION_TABLE[CREATED][CREATED] = false;
		// CREATED allows the same targets as IDLE. Only the IDLE and UNKNOWN rows lead into
		// CREATED.
		TRANSITION_TABLE[CREATED][INITIATED] = true;
		TRANSITION_TABLE[CREATED][DIALING] = true;
		TRANSITION_TABLE[CREATED][IN_PROGRESS] = true;
		TRANSITION_TABLE[CREATED][ALERTING] = true;
		TRANSITION_TABLE[CREATED][CONNECTED] = true;
		TRANSITION_TABLE[CREATED][FAILED] = true;
		TRANSITION_TABLE[CREATED][DISCONNECTED] = true;
		TRANSITION_TABLE[CREATED][UNKNOWN] = true;
		TRANSITION_TABLE[CREATED][QUEUED] = true;
		TRANSITION_TABLE[CREATED][IDLE] = false;
	
		// from INITIATED
		TRANSITION_TABLE[INITIATED][CREATED] = false;
		TRANSITION_TABLE[INITIATED][INITIATED] = false;
		// Besides the exits shared by most live states (FAILED, DISCONNECTED, UNKNOWN, QUEUED),
		// INITIATED may only dial or connect directly; it cannot skip to IN_PROGRESS or ALERTING.
		TRANSITION_TABLE[INITIATED][DIALING] = true;
		TRANSITION_TABLE[INITIATED][IN_PROGRESS] = false;
		TRANSITION_TABLE[INITIATED][ALERTING] = false;
		TRANSITION_TABLE[INITIATED][CONNECTED] = true;
		TRANSITION_TABLE[INITIATED][FAILED] = true;
		TRANSITION_TABLE[INITIATED][DISCONNECTED] = true;
		TRANSITION_TABLE[INITIATED][UNKNOWN] = true;
		TRANSITION_TABLE[INITIATED][QUEUED] = true;
		TRANSITION_TABLE[INITIATED][IDLE] = false;

		// from DIALING
		TRANSITION_TABLE[DIALING][CREATED] = false;
		TRANSITION_TABLE[DIALING][INITIATED] = false;
		TRANSITION_TABLE[DIALING][DIALING] = false;
		TRANSITION_TABLE[DIALING][IN_PROGRESS] = false;
		TRANSITION_TABLE[DIALING][ALERTING] = false;
		TRANSITION_TABLE[DIALING][CONNECTED] = true;
		TRANSITION_TABLE[DIALING][FAILED] = true;
		TRANSITION_TABLE[DIALING][DISCONNECTED] = true;
		TRANSITION_TABLE[DIALING][UNKNOWN] = true;
		TRANSITION_TABLE[DIALING][QUEUED] = true;
		TRANSITION_TABLE[DIALING][IDLE] = false;

		// from IN_PROGRESS
		TRANSITION_TABLE[IN_PROGRESS][CREATED] = false;
		TRANSITION_TABLE[IN_PROGRESS][INITIATED] = false;
		TRANSITION_TABLE[IN_PROGRESS][DIALING] = false;
		TRANSITION_TABLE[IN_PROGRESS][IN_PROGRESS] = false;
		// Apart from IDLE, CREATED and UNKNOWN, IN_PROGRESS is the only state that can reach
		// ALERTING.
		TRANSITION_TABLE[IN_PROGRESS][ALERTING] = true;
		TRANSITION_TABLE[IN_PROGRESS][CONNECTED] = true;
		TRANSITION_TABLE[IN_PROGRESS][FAILED] = true;
		TRANSITION_TABLE[IN_PROGRESS][DISCONNECTED] = true;
		TRANSITION_TABLE[IN_PROGRESS][UNKNOWN] = true;
		TRANSITION_TABLE[IN_PROGRESS][QUEUED] = true;
		TRANSITION_TABLE[IN_PROGRESS][IDLE] = false;

		// from ALERTING
		TRANSITION_TABLE[ALERTING][CREATED] = false;
		TRANSITION_TABLE[ALERTING][INITIATED] = false;
		TRANSITION_TABLE[ALERTING][DIALING] = false;
		TRANSITION_TABLE[ALERTING][IN_PROGRESS] = false;
		TRANSITION_TABLE[ALERTING][ALERTING] = false;
		TRANSITION_TABLE[ALERTING][CONNECTED] = true;
		TRANSITION_TABLE[ALERTING][FAILED] = true;
		TRANSITION_TABLE[ALERTING][DISCONNECTED] = true;
		TRANSITION_TABLE[ALERTING][UNKNOWN] = true;
		TRANSITION_TABLE[ALERTING][QUEUED] = true;
		TRANSITION_TABLE[ALERTING][IDLE] = false;
		
		// from CONNECTED
		TRANSITION_TABLE[CONNECTED][CREATED] = false;
		TRANSITION_TABLE[CONNECTED][INITIATED] = false;
		TRANSITION_TABLE[CONNECTED][DIALING] = false;
		TRANSITION_TABLE[CONNECTED][IN_PROGRESS] = false;
		TRANSITION_TABLE[CONNECTED][ALERTING] = false;
		TRANSITION_TABLE[CONNECTED][CONNECTED] = false;
		// A CONNECTED connection has no way back to any setup state; it can only end, be queued or
		// become unknown.
		TRANSITION_TABLE[CONNECTED][FAILED] = true;
		TRANSITION_TABLE[CONNECTED][DISCONNECTED] = true;
		TRANSITION_TABLE[CONNECTED][UNKNOWN] = true;
		TRANSITION_TABLE[CONNECTED][QUEUED] = true;
		TRANSITION_TABLE[CONNECTED][IDLE] = false;
		
		// from FAILED
		TRANSITION_TABLE[FAILED][CREATED] = false;
		TRANSITION_TABLE[FAILED][INITIATED] = false;
		TRANSITION_TABLE[FAILED][DIALING] = false;
		TRANSITION_TABLE[FAILED][IN_PROGRESS] = false;
		TRANSITION_TABLE[FAILED][ALERTING] = false;
		TRANSITION_TABLE[FAILED][CONNECTED] = false;
		TRANSITION_TABLE[FAILED][FAILED] = false;
		// From FAILED the only legal move is DISCONNECTED.
		TRANSITION_TABLE[FAILED][DISCONNECTED] = true;
		TRANSITION_TABLE[FAILED][UNKNOWN] = false;
		TRANSITION_TABLE[FAILED][QUEUED] = false;
		TRANSITION_TABLE[FAILED][IDLE] = false;
		
		// from DISCONNECTED
		TRANSITION_TABLE[DISCONNECTED][CREATED] = false;
		// DISCONNECTED is terminal because every cell in its row is false, so canTransitionTo
		// returns false for every target.
		TRANSITION_TABLE[DISCONNECTED][INITIATED] = false;
		TRANSITION_TABLE[DISCONNECTED][DIALING] = false;
		TRANSITION_TABLE[DISCONNECTED][IN_PROGRESS] = false;
		TRANSITION_TABLE[DISCONNECTED][ALERTING] = false;
		TRANSITION_TABLE[DISCONNECTED][CONNECTED] = false;	
		TRANSITION_TABLE[DISCONNECTED][FAILED] = false;
		TRANSITION_TABLE[DISCONNECTED][DISCONNECTED] = false;
		TRANSITION_TABLE[DISCONNECTED][UNKNOWN] = false;
		TRANSITION_TABLE[DISCONNECTED][QUEUED] = false;
		TRANSITION_TABLE[DISCONNECTED][IDLE] = false;

		// from QUEUED
		TRANSITION_TABLE[QUEUED][CREATED] = false;
		TRANSITION_TABLE[QUEUED][INITIATED] = false;
		TRANSITION_TABLE[QUEUED][DIALING] = false;
		TRANSITION_TABLE[QUEUED][IN_PROGRESS] = false;
		TRANSITION_TABLE[QUEUED][ALERTING] = false;
		// QUEUED can leave to CONNECTED or an ending state but cannot go back to any setup state.
		TRANSITION_TABLE[QUEUED][CONNECTED] = true;	
		TRANSITION_TABLE[QUEUED][FAILED] = true;
		TRANSITION_TABLE[QUEUED][DISCONNECTED] = true;
		TRANSITION_TABLE[QUEUED][UNKNOWN] = true;
		TRANSITION_TABLE[QUEUED][QUEUED] = false;
		TRANSITION_TABLE[QUEUED][IDLE] = false;

		// from UNKNOWN
		TRANSITION_TABLE[UNKNOWN][CREATED] = true;
		// UNKNOWN acts as a recovery row that can reach every state except itself and IDLE. For
		// example, UNKNOWN to CONNECTED, which is TRANSITION_TABLE[8][5], is true.
		TRANSITION_TABLE[UNKNOWN][INITIATED] = true;
		TRANSITION_TABLE[UNKNOWN][DIALING] = true;
		TRANSITION_TABLE[UNKNOWN][IN_PROGRESS] = true;
		TRANSITION_TABLE[UNKNOWN][ALERTING] = true;
		TRANSITION_TABLE[UNKNOWN][CONNECTED] = true;	
		TRANSITION_TABLE[UNKNOWN][FAILED] = true;
		TRANSITION_TABLE[UNKNOWN][DISCONNECTED] = true;
		TRANSITION_TABLE[UNKNOWN][UNKNOWN] = false;
		TRANSITION_TABLE[UNKNOWN][QUEUED] = true;
		TRANSITION_TABLE[UNKNOWN][IDLE] = false;
	}

	/**
	 * Constructor
	 */	
	public PCConnState() {
		// Starting in IDLE means the first check is made against the most permissive row.
		super(IDLE);	
	}
	
	/**
	 * Can this connection, in its current state, transition into the new state?
	 * @param	newState	The new state to be in 
	 * @return	true	yes
	 * 			false	no
	 */
	public boolean canTransitionTo(int newState) {
		// Rejects out-of-range targets, so canTransitionTo(11) or canTransitionTo(-1) returns
		// false instead of throwing ArrayIndexOutOfBoundsException.
		if (newState < 0 || newState >= NUMBER_OF_STATES)
			return false;

		// Example: with the current state DIALING (2), canTransitionTo(5) reads
		// TRANSITION_TABLE[2][5] and returns true, while canTransitionTo(4), which is ALERTING,
		// returns false.
		return TRANSITION_TABLE[state][newState];
	}
	
	/**
	 * Convert state value to string
	 * @return String of state name
	 */
	public String toString() {
		// Names come from the inherited current state value. The default branch returns INVALID
		// for any value outside 0 through 10.
		switch (state)	{
			case CREATED:
				return "CREATED";				
			case INITIATED:
				return "INITIATED";
			case DIALING:
				return "DIALING";				
			case IN_PROGRESS:
				return "IN_PROGRESS";
			case ALERTING:
				return "ALERTING";				
			case CONNECTED:
				return "CONNECTED";
			case DISCONNECTED:
				return "DISCONNECTED";
			case FAILED:
				return "FAILED";
			case QUEUED:
				return "QUEUED";
			case IDLE:
				return "IDLE";
			case UNKNOWN:
				return "UNKNOWN";	
			default:
				return "INVALID";
		}
	}
}
