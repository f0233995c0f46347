package com.cisco.uc.core.common.utils;

import com.cisco.uc.core.common.logging.voicemail.LoggingMgr;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;

public class URIUtils {
	static Log logger = LoggingMgr.getLogger(URIUtils.class.getPackage()
			.getName());

	static final String SIP = "sip";
	static final String IM = "im";

	/**
	 * Null-safe equality: two nulls are equal, and a null against a non-null URI is not.
	 */
	public static boolean uriEquals(URI uri1, URI uri2) {
		if (uri1 == null && uri2 == null) {
			return true;
		}
		if (uri1 != null) {
			return uri1.equals(uri2);
		}
		return uri2.equals(uri1);
	}

	/**
	 * Null input logs a warning and gives null; blank input gives null silently; a syntax error is
	 * logged and gives null.
	 */
	public static URI buildURI(String input) {
		if (input == null) {
			logger.warn("String input for URI is null ");
			return null;
		}
		URI uri = null;
		if (StringUtils.isNotBlank(input)) {
			try {
				// Prefixes match case-sensitively, so "SIP:a@b" takes the default branch and
				// becomes im:SIP:a@b.
				if (input.startsWith("sip:")) {
					input = input.substring(4, input.length());
					uri = new URI(SIP, input, null);
				} else if (input.startsWith("im:")) {
					input = input.substring(3, input.length());
					uri = new URI(IM, input, null);
				} else {
					// default when no scheme is provided URI is created with scheme IM
					uri = new URI(IM, input, null);
				}
			} catch (URISyntaxException ex) {
				// Logs the input with any scheme prefix already removed.
				logger.warn("URISyntaxException for : " + input, ex);
			}
		}
		return uri;
	}

	public static List<URI> buildURIs(List<String> inputList) {
		List<URI> result = new ArrayList<URI>();
		// inputList must not be null; entries that yield no URI are skipped.
		for (String input : inputList) {
			URI uri = buildURI(input);
			if (uri != null) {
				result.add(uri);
			}
		}
		return result;
	}

	/**
	 * Returns the non-escaped scheme-specific part of the uri
	 */
	public static String toUnescapedString(URI uri) {
		if (uri != null) {
			return uri.getSchemeSpecificPart();
		} else {
			logger.warn("uri was null");
			return null;
		}
	}

	/**
	 * Returns the raw (escaped) scheme-specific part of the uri
	 * without unescaping it.
	 */
	public static String toEscapedString(URI uri) {
		if (uri != null) {
			return uri.getRawSchemeSpecificPart();
		} else {
			logger.warn("uri was null");
			return null;
		}
	}

	/**
	 * Returns the unescaped address of the uri without any part after a
	 * '/' that follows the '@', or null if the address has no '@'.
	 */
	public static String toBareAddressString(URI uri) {
		if (uri == null) {
			return null;
		}

		String userUriStr = toUnescapedString(uri); //Handle unescaped URIs

		// The last '@' is used, so a user part containing '@' stays whole.
		int atIndex = userUriStr.lastIndexOf("@");
		if (atIndex == -1) {
			return null;
		}
		if (atIndex + 1 > userUriStr.length()) {
			return userUriStr;
		}

		//Strip a trailing part that starts with a '/' after the '@'
		int slashIndex = userUriStr.indexOf("/");
		if (slashIndex > 0 && slashIndex > atIndex) {
			return userUriStr.substring(0, slashIndex);
		}

		return userUriStr;
	}

	public static String getDomainFromURI(URI uri) {
		String domain = "";

		if (uri != null) {
			if (StringUtils.isNotBlank(uri.getSchemeSpecificPart())) {
				String uriString = uri.toString();
				int indexOfAt = uriString.lastIndexOf("@");
				if (indexOfAt != -1) {
					domain = uriString.substring(indexOfAt + 1, uriString.length());
				}
			}
		}
		return domain;
	}
}
