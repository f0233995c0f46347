/*
 * Parses a shim headers element into a HeadersExtension. parseExtension reads events until the
 * closing headers tag and stores each header's name attribute and text as one entry. Any failure
 * during parsing is logged and yields null instead of a partial extension.
 */
package com.cisco.uc.core.provider.instantmessage;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jivesoftware.smack.packet.PacketExtension;
import org.jivesoftware.smack.provider.PacketExtensionProvider;
import org.xmlpull.v1.XmlPullParser;

/**
 * A {@link HeadersExtensionProvider} is a PacketExtensionProvider which parses the headers.
 * 
 * <pre>
 *    &lt;headers xmlns="http://jabber.org/protocol/shim"&gt;
 *        &lt;header name="Urgency"&gt;high&lt;/header&gt;
 *    &lt;/headers&gt;
 * </pre>
 * 
 */
public class HeadersExtensionProvider implements PacketExtensionProvider
{
	static final String HEADER_ELEMENT_NAME = "header";
	static final String NAME_ATTRIBUTE = "name";
	
	static final Log LOGGER = LogFactory.getLog("CUPProvider");

	public PacketExtension parseExtension(XmlPullParser parser) throws Exception
	{
		HeadersExtension headersExtension = new HeadersExtension();

		try
		{
			boolean done = false;
			while (!done)
			{
				int eventType = parser.next();

				if (eventType == XmlPullParser.START_TAG)
				{
					if (HEADER_ELEMENT_NAME.equals(parser.getName()))
					{
						String headerName = parser.getAttributeValue(null, NAME_ATTRIBUTE);
						// nextText consumes the header's text and its end tag, so the loop resumes
						// after the closing header tag. A repeated name overwrites the earlier
						// value.
						String headerValue = parser.nextText();
						headersExtension.addHeader(headerName, headerValue);
					}
				}
				else if ((eventType == XmlPullParser.END_TAG) && parser.getName().equals(HeadersExtension.ELEMENT_NAME))
				{
					done = true;
				}
			}
		}
		catch (Throwable t)
		{
			// A parse error returns null instead of throwing, so the caller gets no headers
			// extension for this packet.
			headersExtension = null;
			LOGGER.warn("error parsing headers extension", t);
		}

		return headersExtension;
	}
}
