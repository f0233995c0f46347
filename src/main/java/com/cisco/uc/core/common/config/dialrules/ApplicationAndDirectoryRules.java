/*
 * Pairs one ApplicationDialRules with one DirectoryLookupDialRules so both rule sets travel as a
 * single value. The constructor stores the given references without null checks, and each getter
 * returns that same instance.
 */
package com.cisco.uc.core.common.config.dialrules;

public class ApplicationAndDirectoryRules {

	private ApplicationDialRules applicationDialRules;
	private DirectoryLookupDialRules directoryLookupDialRules;
	
	public ApplicationAndDirectoryRules(ApplicationDialRules applicationDialRules, DirectoryLookupDialRules directoryLookupDialRules) {
		this.applicationDialRules = applicationDialRules;
		this.directoryLookupDialRules = directoryLookupDialRules;
	}

	public ApplicationDialRules getApplicationDialRules() {
		return this.applicationDialRules;
	}
	
	public DirectoryLookupDialRules getDirectoryLookupDialRules() {
		return this.directoryLookupDialRules;
	}
	
	
	
}
