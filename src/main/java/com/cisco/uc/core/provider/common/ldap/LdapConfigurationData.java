/*
 * Holds the settings for reaching and searching an LDAP directory: a server URI, up to five base
 * DNs, a search time limit kept as text, and the attribute names to read for each contact field.
 * Both constructors fill every attribute name through setAttributeNames, put empty strings in the
 * unused base DNs and set the time limit to "5000". After construction any field can be changed
 * through its setter. equals and hashCode cover the same full set of fields, so two instances with
 * identical settings compare equal and hash alike, and instances can be written out and read back
 * with Java serialization.
 */
package com.cisco.uc.core.provider.common.ldap;

import java.io.Serializable;

/**
 * Configuration data used to connect and query the LDAP server
 */
public class LdapConfigurationData implements Serializable {
	
	/**
	 * Fixed stream identifier; Java serialization refuses to read a stored instance whose
	 * identifier differs, so changing this value makes earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = -4305820307212273512L;
	
	/**
	 * Directory server address; the setter and the two-argument constructor accept any string,
	 * null included, without checking its form.
	 */
	private String serverUri;
	/**
	 * First of up to five search bases. The other four default to empty strings rather than null,
	 * and equals treats an empty string and null as different values.
	 */
	private String baseDN1;
	private String baseDN2;
	private String baseDN3;
	private String baseDN4;
	private String baseDN5;
	/**
	 * Each attributeName field holds the name of the directory attribute to read for one contact
	 * field, not the value itself; setAttributeNames gives all of them their starting names.
	 */
	private String attributeNameBusinessPhone;
	private String attributeNameCommonName;
	private String attributeNameCompanyName;
	private String attributeNameDisplayName;
	private String attributeNameEmail;
	private String attributeNameFirstName;
	private String attributeNameHomePhone;
	private String attributeNameLastName;
	private String attributeNameMobilePhone;
	/**
	 * Key and value of the object class pair, by default objectclass and person; this class stores
	 * and compares them like the other names and never combines them into a filter itself.
	 */
	private String attributeNameObjectClassKey;
	private String attributeNameObjectClassValue;
	private String attributeNameOtherPhone;
	private String attributeNamePhotoUri;
	private String attributeNameTitle;
	private String attributeNameUri;
	private String attributeNameUserLogonName;
	private String attributeNameUserAccountName;
	private String attributeNameStreetAddress;
	private String attributeNameLocation;
	private String attributeNameState;
	private String attributeNamePostalCode;
	private String attributeNameCountry;
	/**
	 * Search time limit kept as text, "5000" after either constructor; this class never parses it,
	 * so the setter also accepts a non-numeric value.
	 */
	private String searchTimeLimit;
	
	/**
	 * Leaves the server URI and all five base DNs as empty strings until they are set through the
	 * setters. Calling setAttributeNames before the assignments below is harmless, because it
	 * touches none of these fields.
	 */
	public LdapConfigurationData() {
		// Set the names for several different attributes
		setAttributeNames();
		// Set up some default values
		this.baseDN1 = "";
		this.baseDN2 = "";
		this.baseDN3 = "";
		this.baseDN4 = "";
		this.baseDN5 = "";
		this.serverUri = "";
		// Stored as the text "5000"; no unit is attached to it anywhere in this class.
		this.searchTimeLimit = "5000";
	}
	
	/**
	 * Stores the given server URI and first base DN as passed, with no null or format check. The
	 * remaining base DNs, the time limit and the attribute names get the same defaults as in the
	 * no-argument constructor.
	 */
	public LdapConfigurationData(String serverUri, String baseDN1) {
		// Set the LDAP fields for this object
		this.serverUri = serverUri;
		this.baseDN1 = baseDN1;
		this.baseDN2 = "";
		this.baseDN3 = "";
		this.baseDN4 = "";
		this.baseDN5 = "";
		this.searchTimeLimit = "5000";
		// Set the names for several different attributes
		setAttributeNames();
	}
	
	/**
	 * Assigns the default name to all 22 attribute-name fields, overwriting whatever they held. It
	 * is private and called only from the two constructors, so custom names have to be applied
	 * through the setters after construction; calling it again later would wipe them out.
	 */
	private void setAttributeNames() {
		this.attributeNameBusinessPhone = "telephoneNumber";
		this.attributeNameCommonName = "cn";
		this.attributeNameCompanyName = "company";
		this.attributeNameDisplayName = "displayName";
		this.attributeNameEmail = "mail";
		this.attributeNameFirstName = "givenName";
		this.attributeNameHomePhone = "homePhone";
		this.attributeNameLastName = "sn";
		this.attributeNameMobilePhone = "mobile";
		this.attributeNameObjectClassKey = "objectclass";
		this.attributeNameObjectClassValue = "person";
		this.attributeNameOtherPhone = "otherTelephone";
		this.attributeNamePhotoUri = "photoUri";
		this.attributeNameTitle = "title";
		this.attributeNameUri = "msRTCSIP-PrimaryUserAddress";
		this.attributeNameUserLogonName = "userPrincipalName";
		this.attributeNameUserAccountName = "sAMAccountName";
		this.attributeNameStreetAddress = "streetAddress";
		this.attributeNameLocation = "l";
		this.attributeNameState = "st";
		this.attributeNamePostalCode = "postalCode";
		this.attributeNameCountry = "co";
	}

	public String getServerUri() {
		return serverUri;
	}

	/**
	 * Replaces the URI without any check; the field takes part in equals and hashCode.
	 */
	public void setServerUri(String serverUri) {
		this.serverUri = serverUri;
	}
	
	public String getBaseDN1() {
		return this.baseDN1;
	}
	
	/**
	 * Sets only the first of the five search bases; the other four keep their own values.
	 */
	public void setBaseDN1(String baseDN) {
		this.baseDN1 = baseDN;
	}
	
	public String getBaseDN2() {
		return this.baseDN2;
	}

	public void setBaseDN2(String baseDN2) {
		this.baseDN2 = baseDN2;
	}

	public String getBaseDN3() {
		return this.baseDN3;
	}

	public void setBaseDN3(String baseDN3) {
		this.baseDN3 = baseDN3;
	}

	public String getBaseDN4() {
		return this.baseDN4;
	}

	public void setBaseDN4(String baseDN4) {
		this.baseDN4 = baseDN4;
	}

	public String getBaseDN5() {
		return this.baseDN5;
	}
	
	public void setBaseDN5(String baseDN5) {
		this.baseDN5 = baseDN5;
	}

	/**
	 * Returns the configured attribute name, which is null only if a caller set it to null.
	 */
	public String getAttributeNameBusinessPhone() {
		return attributeNameBusinessPhone;
	}

	public void setAttributeNameBusinessPhone(String attributeNameBusinessPhone) {
		this.attributeNameBusinessPhone = attributeNameBusinessPhone;
	}

	public String getAttributeNameCommonName() {
		return attributeNameCommonName;
	}

	public void setAttributeNameCommonName(String attributeNameCommonName) {
		this.attributeNameCommonName = attributeNameCommonName;
	}

	public String getAttributeNameCompanyName() {
		return attributeNameCompanyName;
	}

	public void setAttributeNameCompanyName(String attributeNameCompanyName) {
		this.attributeNameCompanyName = attributeNameCompanyName;
	}

	public String getAttributeNameDisplayName() {
		return attributeNameDisplayName;
	}

	public void setAttributeNameDisplayName(String attributeNameDisplayName) {
		this.attributeNameDisplayName = attributeNameDisplayName;
	}

	public String getAttributeNameEmail() {
		return attributeNameEmail;
	}

	public void setAttributeNameEmail(String attributeNameEmail) {
		this.attributeNameEmail = attributeNameEmail;
	}

	public String getAttributeNameFirstName() {
		return attributeNameFirstName;
	}

	public void setAttributeNameFirstName(String attributeNameFirstName) {
		this.attributeNameFirstName = attributeNameFirstName;
	}

	public String getAttributeNameHomePhone() {
		return attributeNameHomePhone;
	}

	public void setAttributeNameHomePhone(String attributeNameHomePhone) {
		this.attributeNameHomePhone = attributeNameHomePhone;
	}

	public String getAttributeNameLastName() {
		return attributeNameLastName;
	}

	public void setAttributeNameLastName(String attributeNameLastName) {
		this.attributeNameLastName = attributeNameLastName;
	}

	public String getAttributeNameMobilePhone() {
		return attributeNameMobilePhone;
	}

	public void setAttributeNameMobilePhone(String attributeNameMobilePhone) {
		this.attributeNameMobilePhone = attributeNameMobilePhone;
	}

	public String getAttributeNameObjectClassKey() {
		return attributeNameObjectClassKey;
	}

	public void setAttributeNameObjectClassKey(String attributeNameObjectClassKey) {
		this.attributeNameObjectClassKey = attributeNameObjectClassKey;
	}

	public String getAttributeNameObjectClassValue() {
		return attributeNameObjectClassValue;
	}

	public void setAttributeNameObjectClassValue(
			String attributeNameObjectClassValue) {
		this.attributeNameObjectClassValue = attributeNameObjectClassValue;
	}

	public String getAttributeNameOtherPhone() {
		return attributeNameOtherPhone;
	}

	public void setAttributeNameOtherPhone(String attributeNameOtherPhone) {
		this.attributeNameOtherPhone = attributeNameOtherPhone;
	}

	public String getAttributeNamePhotoUri() {
		return attributeNamePhotoUri;
	}

	public void setAttributeNamePhotoUri(String attributeNamePhotoUri) {
		this.attributeNamePhotoUri = attributeNamePhotoUri;
	}

	public String getAttributeNameTitle() {
		return attributeNameTitle;
	}

	public void setAttributeNameTitle(String attributeNameTitle) {
		this.attributeNameTitle = attributeNameTitle;
	}

	public String getAttributeNameUri() {
		return attributeNameUri;
	}

	public void setAttributeNameUri(String attributeNameUri) {
		this.attributeNameUri = attributeNameUri;
	}

	public String getAttributeNameUserLogonName() {
		return attributeNameUserLogonName;
	}

	public void setAttributeNameUserLogonName(String attributeNameUserLogonName) {
		this.attributeNameUserLogonName = attributeNameUserLogonName;
	}
	
	public String getAttributeNameUserAccountName() {
		return attributeNameUserAccountName;
	}
	
	public void setAttributeNameUserAccountName(String attributeNameUserAccountName) {
		this.attributeNameUserAccountName = attributeNameUserAccountName;
	}

	public String getSearchTimeLimit() {
		return searchTimeLimit;
	}

	/**
	 * Takes the limit as text with no range or number check; the value also feeds equals and
	 * hashCode.
	 */
	public void setSearchTimeLimit(String searchTimeLimit) {
		this.searchTimeLimit = searchTimeLimit;
	}

	public String getAttributeNameStreetAddress() {
		return attributeNameStreetAddress;
	}

	public void setAttributeNameStreetAddress(String attributeNameStreetAddress) {
		this.attributeNameStreetAddress = attributeNameStreetAddress;
	}

	public String getAttributeNameLocation() {
		return attributeNameLocation;
	}

	public void setAttributeNameLocation(String attributeNameLocation) {
		this.attributeNameLocation = attributeNameLocation;
	}

	public String getAttributeNameState() {
		return attributeNameState;
	}

	public void setAttributeNameState(String attributeNameState) {
		this.attributeNameState = attributeNameState;
	}

	public String getAttributeNamePostalCode() {
		return attributeNamePostalCode;
	}

	public void setAttributeNamePostalCode(String attributeNamePostalCode) {
		this.attributeNamePostalCode = attributeNamePostalCode;
	}
	
	public String getAttributeNameCountry() {
		return attributeNameCountry;
	}
	
	public void setAttributeNameCountry(String attributeNameCountry) {
		this.attributeNameCountry = attributeNameCountry;
	}

	/**
	 * Folds every field into one int with the usual multiply-by-31-and-add step, in a fixed order:
	 * the 22 attribute names alphabetically, then baseDN1 to baseDN5, searchTimeLimit and
	 * serverUri. A null field adds 0. With only two fields whose hashes are h1 and h2, the result
	 * would be 31 * (31 * 1 + h1) + h2 = 961 + 31*h1 + h2, and int overflow simply wraps. Because
	 * every setter changes an input, mutating an instance while it sits in a HashSet or as a
	 * HashMap key leaves it filed under a stale hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((attributeNameBusinessPhone == null) ? 0
						: attributeNameBusinessPhone.hashCode());
		result = prime
				* result
				+ ((attributeNameCommonName == null) ? 0
						: attributeNameCommonName.hashCode());
		result = prime
				* result
				+ ((attributeNameCompanyName == null) ? 0
						: attributeNameCompanyName.hashCode());
		result = prime
				* result
				+ ((attributeNameCountry == null) ? 0
						: attributeNameCountry.hashCode());
		result = prime
				* result
				+ ((attributeNameDisplayName == null) ? 0
						: attributeNameDisplayName.hashCode());
		result = prime
				* result
				+ ((attributeNameEmail == null) ? 0 : attributeNameEmail
						.hashCode());
		result = prime
				* result
				+ ((attributeNameFirstName == null) ? 0
						: attributeNameFirstName.hashCode());
		result = prime
				* result
				+ ((attributeNameHomePhone == null) ? 0
						: attributeNameHomePhone.hashCode());
		result = prime
				* result
				+ ((attributeNameLastName == null) ? 0 : attributeNameLastName
						.hashCode());
		result = prime
				* result
				+ ((attributeNameLocation == null) ? 0 : attributeNameLocation
						.hashCode());
		result = prime
				* result
				+ ((attributeNameMobilePhone == null) ? 0
						: attributeNameMobilePhone.hashCode());
		result = prime
				* result
				+ ((attributeNameObjectClassKey == null) ? 0
						: attributeNameObjectClassKey.hashCode());
		result = prime
				* result
				+ ((attributeNameObjectClassValue == null) ? 0
						: attributeNameObjectClassValue.hashCode());
		result = prime
				* result
				+ ((attributeNameOtherPhone == null) ? 0
						: attributeNameOtherPhone.hashCode());
		result = prime
				* result
				+ ((attributeNamePhotoUri == null) ? 0 : attributeNamePhotoUri
						.hashCode());
		result = prime
				* result
				+ ((attributeNamePostalCode == null) ? 0
						: attributeNamePostalCode.hashCode());
		result = prime
				* result
				+ ((attributeNameState == null) ? 0 : attributeNameState
						.hashCode());
		result = prime
				* result
				+ ((attributeNameStreetAddress == null) ? 0
						: attributeNameStreetAddress.hashCode());
		result = prime
				* result
				+ ((attributeNameTitle == null) ? 0 : attributeNameTitle
						.hashCode());
		result = prime * result
				+ ((attributeNameUri == null) ? 0 : attributeNameUri.hashCode());
		result = prime
				* result
				+ ((attributeNameUserAccountName == null) ? 0
						: attributeNameUserAccountName.hashCode());
		result = prime
				* result
				+ ((attributeNameUserLogonName == null) ? 0
						: attributeNameUserLogonName.hashCode());
		// The base DNs, the time limit and the server URI come after the attribute names;
		// reordering these steps changes every hash value but does not affect equality.
		result = prime * result + ((baseDN1 == null) ? 0 : baseDN1.hashCode());
		result = prime * result + ((baseDN2 == null) ? 0 : baseDN2.hashCode());
		result = prime * result + ((baseDN3 == null) ? 0 : baseDN3.hashCode());
		result = prime * result + ((baseDN4 == null) ? 0 : baseDN4.hashCode());
		result = prime * result + ((baseDN5 == null) ? 0 : baseDN5.hashCode());
		result = prime
				* result
				+ ((searchTimeLimit == null) ? 0 : searchTimeLimit.hashCode());
		result = prime * result
				+ ((serverUri == null) ? 0 : serverUri.hashCode());
		return result;
	}

	/**
	 * Compares the same 29 fields as hashCode and returns false at the first difference, so equal
	 * instances always produce equal hashes.
	 */
	@Override
	public boolean equals(Object obj) {
		// A reference to the same object skips all the field comparisons.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Requires the exact same runtime class, so an instance of a subclass is never equal to a
		// plain LdapConfigurationData, even when all fields match.
		if (getClass() != obj.getClass())
			return false;
		// The class check above guarantees that this cast succeeds.
		LdapConfigurationData other = (LdapConfigurationData) obj;
		// Each block is a null-aware comparison: two nulls match, a null against a non-null does
		// not, and otherwise String.equals decides. That check is case-sensitive, so cn and CN
		// count as different names.
		if (attributeNameBusinessPhone == null) {
			if (other.attributeNameBusinessPhone != null)
				return false;
		} else if (!attributeNameBusinessPhone
				.equals(other.attributeNameBusinessPhone))
			return false;
		if (attributeNameCommonName == null) {
			if (other.attributeNameCommonName != null)
				return false;
		} else if (!attributeNameCommonName.equals(other.attributeNameCommonName))
			return false;
		if (attributeNameCompanyName == null) {
			if (other.attributeNameCompanyName != null)
				return false;
		} else if (!attributeNameCompanyName
				.equals(other.attributeNameCompanyName))
			return false;
		if (attributeNameCountry == null) {
			if (other.attributeNameCountry != null)
				return false;
		} else if (!attributeNameCountry.equals(other.attributeNameCountry))
			return false;
		if (attributeNameDisplayName == null) {
			if (other.attributeNameDisplayName != null)
				return false;
		} else if (!attributeNameDisplayName
				.equals(other.attributeNameDisplayName))
			return false;
		if (attributeNameEmail == null) {
			if (other.attributeNameEmail != null)
				return false;
		} else if (!attributeNameEmail.equals(other.attributeNameEmail))
			return false;
		if (attributeNameFirstName == null) {
			if (other.attributeNameFirstName != null)
				return false;
		} else if (!attributeNameFirstName.equals(other.attributeNameFirstName))
			return false;
		if (attributeNameHomePhone == null) {
			if (other.attributeNameHomePhone != null)
				return false;
		} else if (!attributeNameHomePhone.equals(other.attributeNameHomePhone))
			return false;
		if (attributeNameLastName == null) {
			if (other.attributeNameLastName != null)
				return false;
		} else if (!attributeNameLastName.equals(other.attributeNameLastName))
			return false;
		if (attributeNameLocation == null) {
			if (other.attributeNameLocation != null)
				return false;
		} else if (!attributeNameLocation.equals(other.attributeNameLocation))
			return false;
		if (attributeNameMobilePhone == null) {
			if (other.attributeNameMobilePhone != null)
				return false;
		} else if (!attributeNameMobilePhone
				.equals(other.attributeNameMobilePhone))
			return false;
		if (attributeNameObjectClassKey == null) {
			if (other.attributeNameObjectClassKey != null)
				return false;
		} else if (!attributeNameObjectClassKey
				.equals(other.attributeNameObjectClassKey))
			return false;
		if (attributeNameObjectClassValue == null) {
			if (other.attributeNameObjectClassValue != null)
				return false;
		} else if (!attributeNameObjectClassValue
				.equals(other.attributeNameObjectClassValue))
			return false;
		if (attributeNameOtherPhone == null) {
			if (other.attributeNameOtherPhone != null)
				return false;
		} else if (!attributeNameOtherPhone
				.equals(other.attributeNameOtherPhone))
			return false;
		if (attributeNamePhotoUri == null) {
			if (other.attributeNamePhotoUri != null)
				return false;
		} else if (!attributeNamePhotoUri.equals(other.attributeNamePhotoUri))
			return false;
		if (attributeNamePostalCode == null) {
			if (other.attributeNamePostalCode != null)
				return false;
		} else if (!attributeNamePostalCode
				.equals(other.attributeNamePostalCode))
			return false;
		if (attributeNameState == null) {
			if (other.attributeNameState != null)
				return false;
		} else if (!attributeNameState.equals(other.attributeNameState))
			return false;
		if (attributeNameStreetAddress == null) {
			if (other.attributeNameStreetAddress != null)
				return false;
		} else if (!attributeNameStreetAddress
				.equals(other.attributeNameStreetAddress))
			return false;
		if (attributeNameTitle == null) {
			if (other.attributeNameTitle != null)
				return false;
		} else if (!attributeNameTitle.equals(other.attributeNameTitle))
			return false;
		if (attributeNameUri == null) {
			if (other.attributeNameUri != null)
				return false;
		} else if (!attributeNameUri.equals(other.attributeNameUri))
			return false;
		if (attributeNameUserAccountName == null) {
			if (other.attributeNameUserAccountName != null)
				return false;
		} else if (!attributeNameUserAccountName
				.equals(other.attributeNameUserAccountName))
			return false;
		if (attributeNameUserLogonName == null) {
			if (other.attributeNameUserLogonName != null)
				return false;
		} else if (!attributeNameUserLogonName
				.equals(other.attributeNameUserLogonName))
			return false;
		// Base DNs compare as exact strings, so an empty string from the constructors does not
		// match a null set later through a setter, and DNs that differ only in spacing or case are
		// unequal.
		if (baseDN1 == null) {
			if (other.baseDN1 != null)
				return false;
		} else if (!baseDN1.equals(other.baseDN1))
			return false;
		if (baseDN2 == null) {
			if (other.baseDN2 != null)
				return false;
		} else if (!baseDN2.equals(other.baseDN2))
			return false;
		if (baseDN3 == null) {
			if (other.baseDN3 != null)
				return false;
		} else if (!baseDN3.equals(other.baseDN3))
			return false;
		if (baseDN4 == null) {
			if (other.baseDN4 != null)
				return false;
		} else if (!baseDN4.equals(other.baseDN4))
			return false;
		if (baseDN5 == null) {
			if (other.baseDN5 != null)
				return false;
		} else if (!baseDN5.equals(other.baseDN5))
			return false;
		if (searchTimeLimit == null) {
			if (other.searchTimeLimit != null)
				return false;
		} else if (!searchTimeLimit.equals(other.searchTimeLimit))
			return false;
		if (serverUri == null) {
			if (other.serverUri != null)
				return false;
		} else if (!serverUri.equals(other.serverUri))
			return false;
		// Reached only when all 29 fields matched.
		return true;
	}
	
	
}
