/*
 * A concrete DialRules subtype that adds no behavior; its toString only defers to DialRules.
 */
package com.cisco.uc.core.common.config.dialrules;

public class ApplicationDialRules extends DialRules {

	public ApplicationDialRules(DialRulesRaw dialRulesRaw) {
		super(dialRulesRaw);
	}
	
	public String toString() {
		return super.toString();
	}
	
}
