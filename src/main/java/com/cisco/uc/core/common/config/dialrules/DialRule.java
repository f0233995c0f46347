package com.cisco.uc.core.common.config.dialrules;

public class DialRule {
    
    //"RulePriority" used to order rules when sorting (lower priority first).
    protected int rulePriority = 0;

	protected String stringBeginningWith;
	protected int numberOfDigits;
	protected int numberOfDigitsToRemove;
	protected String stringToPrefix;
	
	/**
	 * Nulls from the raw rule become "" or 0, so matches() and appliesTo() never meet a null
	 * field; a missing BeginsWith then matches any start.
	 */
	DialRule(DialRuleRaw dialRuleRaw) {
		String beginsWith = dialRuleRaw.getBeginsWith();
		if(beginsWith == null) {
			beginsWith = ""; // Easier to handle a null differently
		}
		stringBeginningWith = beginsWith;
				
		// defaults to 0 (if not in XML file)
		numberOfDigits = dialRuleRaw.getNumDigits() != null ? dialRuleRaw.getNumDigits() : 0;
		this.rulePriority=dialRuleRaw.getRulePriority();
		
		numberOfDigitsToRemove = dialRuleRaw.getDigitsToRemove() != null ? dialRuleRaw.getDigitsToRemove() : 0;
		
		String prefixWith = dialRuleRaw.getPrefixWith();
		if(prefixWith == null) {
			prefixWith = ""; // Easier to handle a null differently
		}
		stringToPrefix = prefixWith;
	}
	
	/**
	 * Does a rule apply to this number? I.e. Does it match the rule?
	 * 
	 * @param aPhoneNumber Number to see if any rules apply to
	 * @return true if it applies
	 */
	public boolean matches(String aPhoneNumber) {
		// Check for null argument
		if (aPhoneNumber != null) {

			// Check the length (0 means any length) and the BeginsWith value
			if ((0 == this.numberOfDigits)
					|| (aPhoneNumber.length() == this.numberOfDigits)) {
				// Both conditions must hold. With NumDigits=4 and BeginsWith="2", "2345" matches
				// but "23456" and "3456" do not.
				return aPhoneNumber.startsWith(this.stringBeginningWith);
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	/***
	 * Return the modified string.
	 * Note: This does NOT check if the rule applies - caller needs to do that!
	 * 
	 * @param aPhoneNumber - number to modify
	 * @return modified number
	 */
	public String appliesTo(String aPhoneNumber) {
		// With DigitsToRemove=1 and PrefixWith="9", "5551234" becomes "9551234". Removing more
		// digits than the number has throws StringIndexOutOfBoundsException.
		if (aPhoneNumber != null) {
			// Remove the configured number of leading digits
			String trimmedNumber = aPhoneNumber
					.substring(this.numberOfDigitsToRemove);

			// Add prefix
			return this.stringToPrefix + trimmedNumber;
		} else {
			// A null number is rejected here, whereas matches() just returns false for it.
			throw new IllegalArgumentException();
		}
	}
	
	public String toString() {
		StringBuffer buf = new StringBuffer();
		
		buf.append("BeginsWith=");
		buf.append(this.stringBeginningWith);
		buf.append(";");

		buf.append("NumDigits=");
		buf.append(this.numberOfDigits);
		buf.append(";");
		
		buf.append("DigitsToRemove=");
		buf.append(this.numberOfDigitsToRemove);
		buf.append(";");
		
		buf.append("PrefixWith=");
		buf.append(this.stringToPrefix);
		buf.append(";");
		
		buf.append("RulePriority=");
		buf.append(this.rulePriority);
		return buf.toString();
	}

    public int getRulePriority() {
        return rulePriority;
    }

}
