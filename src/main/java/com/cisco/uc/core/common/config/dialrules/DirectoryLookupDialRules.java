/*
 * A concrete DialRules subtype that adds nothing beyond the DialRules constructor.
 */
package com.cisco.uc.core.common.config.dialrules;

public class DirectoryLookupDialRules extends DialRules {
	
	public DirectoryLookupDialRules(DialRulesRaw dialRulesRaw) {
		super(dialRulesRaw);
	}
}
