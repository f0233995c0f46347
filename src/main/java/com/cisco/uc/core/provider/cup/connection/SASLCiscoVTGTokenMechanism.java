/*
 * SASL mechanism that authenticates with one base64 token holding the escaped user, the domain and
 * a one-time password. The password and domain are static, set through the package-level setters
 * before login and shared by every instance. Each authenticate call builds the token from them and
 * sends it in a single auth element. It then clears the password, so a token is sent only once.
 */
package com.cisco.uc.core.provider.cup.connection;

import java.io.IOException;
import java.nio.charset.Charset;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.packet.Packet;
import org.jivesoftware.smack.sasl.SASLMechanism;
import org.jivesoftware.smack.util.Base64;

public class SASLCiscoVTGTokenMechanism extends SASLMechanism {
	protected static final Logger LOGGER = Logger.getLogger("CUPSoapProvider");

	/**
	 * Base64 token from the latest authenticate call, sent by authenticate().
	 */
	private String authenticationText;
	private static String ciscoOneTimePassword = "";
	private static String serverDomain = "";

	/**
	 * Both overloads ignore the host and the password or callback handler; the token comes only
	 * from the username and the static values.
	 */
	@Override
	public void authenticate(final String username, final String host, final CallbackHandler callbackHandler) throws IOException, XMPPException {
		LOGGER.debug("Inside authenticate in SASLCiscoVTGTokenMechanism with CallbackHandler");
		this.authenticationText = getVTGToken(username);
		authenticate();
	}

	@Override
	public void authenticate(final String username, final String host, final String password) throws IOException, XMPPException {
		LOGGER.debug("Inside authenticate in SASLCiscoVTGTokenMechanism with Password");
		this.authenticationText = getVTGToken(username);
		authenticate();
	}

	/**
	 * For user "a b", domain "dom" and password "p", escaping gives "a\20b". The text is then
	 * "userid=a\20b@dom", a NUL byte, then "token=p". A blank password only logs and leaves the
	 * token field empty.
	 */
	private String getVTGToken(final String username) {
		String escapedUsername = getEscapedUsername(username);
		LOGGER.debug("escapedUsername " + escapedUsername + "     serverDomain " + serverDomain);
		if (StringUtils.isBlank(ciscoOneTimePassword)) {
			LOGGER.debug("ciscoOneTimePassword is empty inside SASLCiscoVTGTokenMechanism class ");
		}
		String vtgToken = "userid=" + escapedUsername + "@" + serverDomain + '\0' + "token=" + ciscoOneTimePassword;
		// The token is encoded as UTF-8. DONT_BREAK_LINES keeps the Base64 text on a
		// single line inside the auth element.
		String vtgTokenBase64 = Base64.encodeBytes(vtgToken.getBytes(Charset.forName("UTF-8")), Base64.DONT_BREAK_LINES);
		LOGGER.debug("vtgToken.length " + vtgTokenBase64.length());
		return vtgTokenBase64;
	}

	/*
	* Escapes the username for use as a JID node.
	*/
	private String getEscapedUsername(final String username) {
		String escapedUsername = org.jivesoftware.smack.util.StringUtils.escapeNode(username);
		return escapedUsername;
	}

	@Override
	public void challengeReceived(final String challenge) throws IOException {
		super.challengeReceived(challenge);
	}

	@Override
	protected SASLAuthentication getSASLAuthentication() {
		return super.getSASLAuthentication();
	}

	@Override
	public void handle(final Callback[] callbacks) throws IOException, UnsupportedCallbackException {
		super.handle(callbacks);
	}

	public SASLCiscoVTGTokenMechanism(final SASLAuthentication saslAuthentication) {
		super(saslAuthentication);
	}

	/**
	 * Must match the name the connection manager registers this class under.
	 */
	@Override
	protected String getName() {
		return "CISCO-VTG-TOKEN";
	}

	/**
	 * Writes the auth element by hand with the mechanism name and token, then empties the shared
	 * password. A second authenticate before a new setter call therefore sends an empty token.
	 */
	@Override
	protected void authenticate() throws IOException, XMPPException {
		StringBuilder stanza = new StringBuilder();
		stanza.append("<auth xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\" mechanism=\"").append(getName());
		stanza.append("\">").append(authenticationText).append("</auth>");
		getSASLAuthentication().send(stanza.toString());
		setCiscoOneTimePassword("");
	}

	/**
	 * Packet form of the same auth element; a null name is rejected, while the text is not
	 * checked.
	 */
	public class AuthMechanism extends Packet {
		private final String name;
		private final String authenticationText;

		public AuthMechanism(final String name, final String authenticationText) {
			if (name == null) {
				throw new NullPointerException("SASL mechanism name shouldn't be null.");
			}
			this.name = name;
			this.authenticationText = authenticationText;
		}

		@Override
		public String toXML() {
			StringBuilder stanza = new StringBuilder();
			stanza.append("<auth xmlns=\"urn:ietf:params:xml:ns:xmpp-sasl\" mechanism=\"").append(name);
			stanza.append("\">").append(authenticationText).append("</auth>");
			return stanza.toString();
		}
	}

	/**
	 * @param ciscoOneTimePassword the ciscoOneTimePassword to set
	 */
	static void setCiscoOneTimePassword(final String ciscoOneTimePassword) {
		// Static, so the value applies to every instance and to the next token built.
		SASLCiscoVTGTokenMechanism.ciscoOneTimePassword = ciscoOneTimePassword;
	}

	/**
	 * @param serverDomain the serverDomain to set
	 */
	static void setServerDomain(final String serverDomain) {
		SASLCiscoVTGTokenMechanism.serverDomain = serverDomain;
	}
}
