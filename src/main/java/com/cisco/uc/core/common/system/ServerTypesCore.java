/*
 * Ten server type constants, with NotSet declared after the nine others.
 */
package com.cisco.uc.core.common.system;

public enum ServerTypesCore {
	
	CallManager,LDAPServer,CTIManager,Mailstore,VMWSServer,CASTServer,CUPServer,CUPServerBackup,WebConference,
	NotSet;
}
