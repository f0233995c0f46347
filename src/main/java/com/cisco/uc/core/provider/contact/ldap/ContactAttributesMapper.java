/*
 * Turns one LDAP directory entry into a ContactDataCore, reading each contact field from the
 * attribute name that the configuration data maps to it. mapFromAttributes runs a fixed sequence
 * of per-group setters that all write into the same new contact, then marks it as coming from the
 * directory. Each setter skips a field whose configured attribute name is blank or whose attribute
 * is absent from the entry. When a value can't be read, the setter logs a warning instead of
 * throwing, so a bad attribute only leaves that field unset. The photo step depends on the user
 * logon name written earlier in the same call.
 */
package com.cisco.uc.core.provider.contact.ldap;

import com.cisco.uc.core.common.FileUtilities;
import com.cisco.uc.core.common.config.AdminDataKeys;
import com.cisco.uc.core.common.config.CDSConfigData;
import com.cisco.uc.core.common.contact.ContactDataCore;
import com.cisco.uc.core.provider.common.ldap.ImageEncodingUtils;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.ldap.core.AttributesMapper;

/**
 * Spring LDAP calls mapFromAttributes once per search result; no per-entry state is kept between
 * calls, only the configuration given at construction.
 */
class ContactAttributesMapper implements AttributesMapper {

	/**
	 * Source of every attribute name and of the photo admin values; its getters are called again
	 * for each entry mapped rather than cached here.
	 */
	private CDSConfigData configurationData;

	/**
	 * Uses the same logger name as ContactsPhoneNumberMatcher, so both write to one log category.
	 */
	private static final Logger LOGGER = Logger
			.getLogger("ContactLdapProvider");


	/**
	 * Constructor
	 * @param configurationData
	 */
	public ContactAttributesMapper(CDSConfigData configurationData){		
		this.configurationData = configurationData;
	}

	/** {@inheritDoc} */
	@Override
	public ContactDataCore mapFromAttributes(Attributes attributes)
			throws NamingException {
		// A fresh contact per entry; fields whose attributes are unconfigured or missing keep
		// whatever default ContactDataCore gives them.
		ContactDataCore contact = new ContactDataCore();		
		setNameData(attributes, contact);
		setPhoneNumbersData(attributes, contact);
		setEmailData(attributes,contact);
		// Must run before setUriData, because it stores the user logon name that processJPG turns
		// into the photo file name.
		setOrganizationData(attributes, contact);
		setUriData(attributes, contact);
		contact.setSource(ContactDataCore.ContactSource.DIRECTORY);
		setAddressData(attributes, contact);
		return contact;
	}

	private void setUriData(Attributes attributes, ContactDataCore contact) {
		Attribute attribute = null;

		// Only the first value of a multi-valued attribute is read; a non-String value fails the
		// cast, lands in the generic catch and leaves the URI unset.
		if (!StringUtils.isBlank(configurationData.getAttributeNameUri())) {
			attribute = attributes.get(configurationData.getAttributeNameUri());
			if (attribute != null) {
				try {
					String uri = (String) attribute.get();					
					contact.setUri(uri);
				} catch (NamingException e) {
					LOGGER.warn("Problem setting URI. " + e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting URI. " + e.getMessage());
				}
			}
		}
		
		// Photo handling is gated on the photo attribute name being configured, even in
		// substitution mode, which never reads that attribute itself.
		if (!StringUtils.isBlank(configurationData.getAttributeNamePhotoUri())) {

			String photoUri = "";
			try {

				// parseBoolean accepts "true" in any letter case; null or any other text selects
				// the direct-attribute branch below.
				if (Boolean.parseBoolean(configurationData
						.getAdminValue(AdminDataKeys.IS_PHOTO_URI_SUBSTITUTION_REQUIRED))) {
					// Photo URI substitution is in effect
					URI photoURI = substitutePhotoUriWithTokenFromAD(attributes);
					contact.setPhotoUri(photoURI.toString());
				} else {
					attribute = attributes.get(configurationData
							.getAttributeNamePhotoUri());
					if (attribute != null) {
						Object obj = attribute.get();
						// The photo attribute may hold raw image bytes or a text URI. Bytes are
						// written to a JPG file, and the file's path becomes the photo URI.
						if (obj instanceof byte[]) {
							processJPG(contact, (byte[]) obj);
						} else if (obj instanceof String) {
							photoUri = (String)attribute.get();
							// Parsing through URI rejects malformed text with URISyntaxException
							// before anything is stored, so an invalid value leaves the photo URI
							// unset.
							URI truePhotoUri = new URI(photoUri);
							contact.setPhotoUri(truePhotoUri.toString());
						} else {
							LOGGER.warn("The Object Returned from the User "
									+ "Photo attribute is not of a known type: "
									+ obj.toString());
						}
					}
				}
			} catch (ClassCastException e){
				// The specific handlers come before Exception so each failure kind keeps its own
				// message.
				LOGGER.warn("The photo URI attribute must be a string. " + e.getMessage());
			}catch (URISyntaxException e) {
				LOGGER.warn("Problem setting Photo URI - "
						+ "value from LDAP is not a valid URI. " + e.getMessage());
			} catch (NamingException e ) {
				LOGGER.warn("Problem setting Photo URI. " + e.getMessage());
			} catch (Exception e) {
				LOGGER.warn("Problem setting Photo URI. " + e.getMessage());
			} catch (Throwable t){
				// The final handler also catches Errors and logs the full stack trace. As a
				// result, nothing raised while building the photo URI leaves this method.
				LOGGER.warn("Problem setting Photo URI. " , t);
			}
		}
	}
	


	/**
	 * @param attributes - The LDAP Attributes from the SearchResult
	 * @return photoUri - the <URIWithToken> from CUP's admin data with the token handle substituted with actual userid from LDAP
	 * @throws NamingException - NamingException from get on Attribute object
	 * @throws Exception - Any other exception
	 */
	private URI substitutePhotoUriWithTokenFromAD(Attributes attributes)
			throws NamingException, Exception {

		String substitutedUri = "";
		String photoUriWithToken = "";
		String token = "";
		
		try{
			// Worked example: token "%%uid%%" and template "photos/%%uid%%.jpg". With the entry's
			// uid attribute holding "jdoe", the result is "photos/jdoe.jpg".
			token = configurationData
					.getAdminValue(AdminDataKeys.PHOTO_URI_SUBSTITUTUION_TOKEN);
			
			photoUriWithToken = configurationData
					.getAdminValue(AdminDataKeys.PHOTO_URI_WITH_TOKEN);
			
			// The contents of the attribute must be a String. An exception to this might be a
			// ClassCastException - which would be caught below.
			
			// the LDAP attribute named by the token (without its "%%" markers) replaces the
			// "%%xxxxxxx%%" token in the Photo Uri provided in CUP
			
			substitutedUri = (String) attributes.get(
					token.replaceAll("%%", "")).get();
		}
		catch(Exception exception){
			// Any failure above leads here, such as an absent attribute (attributes.get returns
			// null) or a non-String value. The value of the user account name attribute is used as
			// the substitute instead. If that attribute also fails, the exception propagates to
			// setUriData's handlers.
			LOGGER.warn("Unable to retrieve photoUri from LDAP. Maybe due to an incorrect subtitution field %%xxxxxx%% in CUP.");			
			substitutedUri = (String) attributes.get(
					configurationData.getAttributeNameUserAccountName()).get();
			
		}	

		// replaceFirst matches token as a regular expression and replaces only its first
		// occurrence, with the substituted value used as the replacement string.
		String substitutedPhotoUriString = photoUriWithToken.replaceFirst(
				token, substitutedUri);

		// A substituted string that isn't valid URI syntax raises URISyntaxException, which
		// setUriData logs.
		return new URI(substitutedPhotoUriString);

	}

	private void processJPG(ContactDataCore contact, byte[] photoByteArray)
			throws IOException {

		// Depends on the logon name set earlier by setOrganizationData; a null or empty escaped
		// name skips saving entirely and leaves the photo URI unset.
		String fileName = FileUtilities.escapeFileName(contact
				.getUserLogonName());
		if (!StringUtils.isEmpty(fileName)) {
			File avatarFile = ImageEncodingUtils.saveJPGFromByteArray(
					photoByteArray, FileUtilities.cscPhotoConfigDirectory,
					fileName);

			// The contact receives the canonical filesystem path itself, not a file: URI. An
			// IOException from saving or resolving the path propagates to setUriData's handlers.
			String photoUri = avatarFile.getCanonicalPath();

			contact.setPhotoUri(photoUri);
		}
	}

	/**
	 * Same pattern as every text field: a configured name, a present attribute, its first value
	 * cast to String, and any failure logged while the field stays unset.
	 */
	private void setEmailData(Attributes attributes, ContactDataCore contact) {
		Attribute attribute = null;

		if (!StringUtils.isBlank(configurationData.getAttributeNameEmail())) {
			attribute = attributes.get(configurationData
					.getAttributeNameEmail());
			if (attribute != null) {
				try {
					contact.setEmailAddress((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'email address'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'email address'. "
							+ e.getMessage());
				}
			}
		}
	}

	private void setOrganizationData(Attributes attributes,
			ContactDataCore contact) {
		Attribute attribute = null;

		// The logon name read here also feeds processJPG, which runs later in mapFromAttributes.
		if (!StringUtils.isBlank(configurationData
				.getAttributeNameUserAccountName())) {
			attribute = attributes.get(configurationData
					.getAttributeNameUserAccountName());
			if (attribute != null) {
				try {
					contact.setUserLogonName((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'user logon name'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'user logon name'. "
							+ e.getMessage());
				}
			}
		}

		// Each field in this method is independent; a failure reading the logon name does not stop
		// company or title from being set.
		if (!StringUtils.isBlank(configurationData.getAttributeNameCompany())) {
			attribute = attributes.get(configurationData
					.getAttributeNameCompany());
			if (attribute != null) {
				try {
					contact.setCompanyName((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'company name'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'company name'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData.getAttributeNameTitle())) {
			attribute = attributes
					.get(configurationData.getAttributeNameTitle());
			if (attribute != null) {
				try {
					contact.setTitle((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'title'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'title'. "
							+ e.getMessage());
				}
			}
		}
	}

	/**
	 * First, last and display names are read separately; no display name is derived from the other
	 * two when its attribute is missing.
	 */
	private void setNameData(Attributes attributes, ContactDataCore contact) {
		Attribute attribute = null;

		if (!StringUtils.isBlank(configurationData.getAttributeNameFirstName())) {
			attribute = attributes.get(configurationData
					.getAttributeNameFirstName());
			if (attribute != null) {
				try {
					contact.setFirstName((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'first name'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'first name'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData.getAttributeNameLastName())) {
			attribute = attributes.get(configurationData
					.getAttributeNameLastName());
			if (attribute != null) {
				try {
					contact.setLastName((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'last name'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'last name'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData
				.getAttributeNameDisplayName())) {
			attribute = attributes.get(configurationData
					.getAttributeNameDisplayName());
			if (attribute != null) {
				try {
					contact.setDisplayName((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'display name'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'display name'. "
							+ e.getMessage());
				}
			}
		}
	}

	/**
	 * All four numbers are stored exactly as the directory holds them; no phone number
	 * normalization happens here.
	 */
	private void setPhoneNumbersData(Attributes attributes,
			ContactDataCore contact) {
		Attribute attribute = null;

		if (!StringUtils.isBlank(configurationData
				.getAttributeNameBusinessPhone())) {
			attribute = attributes.get(configurationData
					.getAttributeNameBusinessPhone());
			if (attribute != null) {
				try {
					contact.setBusinessPhone((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'business phone'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'business phone'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData.getAttributeNameHomePhone())) {
			attribute = attributes.get(configurationData
					.getAttributeNameHomePhone());
			if (attribute != null) {
				try {
					contact.setHomePhone((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'home phone'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'home phone'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData
				.getAttributeNameMobilePhone())) {
			attribute = attributes.get(configurationData
					.getAttributeNameMobilePhone());
			if (attribute != null) {
				try {
					contact.setMobilePhone((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'mobile phone'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'mobile phone'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData.getAttributeNameOtherPhone())) {
			attribute = attributes.get(configurationData
					.getAttributeNameOtherPhone());
			if (attribute != null) {
				try {
					contact.setOtherPhone((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'other phone'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'other phone'. "
							+ e.getMessage());
				}
			}
		}
	}

	/**
	 * Called last in mapFromAttributes, after the source is set; each address part is independent,
	 * so a failure on one leaves the others intact.
	 */
	private void setAddressData(Attributes attributes, ContactDataCore contact) {
		Attribute attribute = null;

		if (!StringUtils.isBlank(configurationData
				.getAttributeNameStreetAddress())) {
			attribute = attributes.get(configurationData
					.getAttributeNameStreetAddress());
			if (attribute != null) {
				try {
					contact.setStreetAddress((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'street address'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'street address'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils
				.isBlank(configurationData.getAttributeNameLocation())) {
			attribute = attributes.get(configurationData
					.getAttributeNameLocation());
			if (attribute != null) {
				try {
					contact.setLocation((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'location'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'location'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData.getAttributeNameState())) {
			attribute = attributes
					.get(configurationData.getAttributeNameState());
			if (attribute != null) {
				try {
					contact.setState((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'state'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'state'. "
							+ e.getMessage());
				}
			}
		}

		if (!StringUtils.isBlank(configurationData
				.getAttributeNamePostalCode())) {
			attribute = attributes.get(configurationData
					.getAttributeNamePostalCode());
			if (attribute != null) {
				try {
					contact.setPostalCode((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'postal code'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'postal code'. "
							+ e.getMessage());
				}
			}
		}

		// Country follows the same skip-and-log rules as the other address fields.
		if (!StringUtils.isBlank(configurationData.getAttributeNameCountry())) {
			attribute = attributes.get(configurationData
					.getAttributeNameCountry());
			if (attribute != null) {
				try {
					contact.setCountry((String) attribute.get());
				} catch (NamingException e) {
					LOGGER.warn("Problem setting attribute value for 'country'. "
							+ e.getMessage());
				} catch (Exception e) {
					LOGGER.warn("Problem setting attribute value for 'country'. "
							+ e.getMessage());
				}
			}
		}
	}
}
