/*
 * Static helpers that tidy and check contact fields. The normalize methods trim surrounding
 * whitespace. The isValid methods reject blank phone numbers and ids, and URIs that are null or
 * fail java.net.URI parsing.
 */
package com.cisco.uc.core.adapter.service.soap.v2.contact;

import java.net.URI;
import java.net.URISyntaxException;

import org.apache.commons.lang.StringUtils;

public class ContactValidator
{
	// Phone Numbers
	public static String normailizePhoneNumber(String phoneNumber)
	{
		// Never returns null, so the result can go straight to isValidPhoneNumber.
		return StringUtils.trimToEmpty(phoneNumber);
	}

	public static boolean isValidPhoneNumber(String phoneNumber)
	{
		boolean isValid = true;

		if (StringUtils.isBlank(phoneNumber))
			isValid = false;

		return isValid;
	}

	// Uri's
	public static String normailizeUri(String contactUri)
	{
		// Blank input becomes null here, and isValidUri rejects null.
		return StringUtils.trimToNull(contactUri);
	}

	public static boolean isValidUri(String uri)
	{
		boolean isValid = true;

		try
		{
			// A null uri is not a valid uri.
			if (uri == null)
				isValid = false;
			else
				new URI(uri);
		}
		catch (URISyntaxException e)
		{
			isValid = false;
		}

		return isValid;
	}

	// Contact Id's
	public static String normailizeId(String contactId)
	{
		return StringUtils.trimToEmpty(contactId);
	}

	public static boolean isValidContactId(String contactId)
	{
		boolean isValid = true;

		if (StringUtils.isBlank(contactId))
		{
			isValid = false;
		}

		return isValid;
	}
}
