package com.cisco.uc.core.provider.sso;

import com.cisco.uc.core.common.utils.DomainUtils;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.security.auth.callback.CallbackHandler;
import javax.security.sasl.Sasl;
import javax.security.sasl.SaslClient;
import javax.security.sasl.SaslException;

import org.apache.log4j.Logger;

/**
 * SaslClient backed by the single native GSSAPI context held by NativeSASLProvider. Each
 * constructor waits up to five seconds for the previous client's dispose before creating the next
 * native context.
 */
public class GSSAPINativeSaslClient implements SaslClient {

	private static Logger logger = Logger.getLogger("SSOProvider");

	private boolean authComplete = false;
	private boolean contextEstablished = false;
	private byte serverSupportedQOP = 0;
	private int serverMaxRecvSize = 0;
	private long maxTokenSize = 0;
	/**
	 * Starts at zero so the first client does not wait. Each constructor installs a fresh
	 * one-count latch, and that client's dispose counts it down.
	 */
	private static volatile CountDownLatch handshakeLatch = new CountDownLatch(0);
	private final CountDownLatch ownLatch;

	private static final int CLIENT_MAX_RECV_SIZE = 65536;

	GSSAPINativeSaslClient(String authorizationId, String protocol,
			String serverName, Map<String, ?> props, CallbackHandler cbh)
					throws SaslException {

		if (logger.isDebugEnabled()) {
			logger.debug("protocol=[" + protocol + "] serverName=[" + serverName + "]");
		}

		// argument serverName is a DNS name which could be a dns alias if the server has multiple dns 
		// names.  we should try to use the hostname that is always resolvable from this node.

		String serverFQDN = DomainUtils.resolveHostname(serverName,
				2000L,
				500L);

		String serverSPN = protocol + "/" + serverFQDN + "@"
				+ SSOUtils.getRealm();

		if (logger.isDebugEnabled()) {
			logger.debug("serverSPN: " + serverSPN);
		}

		logger.debug("waiting on latch");
		// we need to ensure that only one thread at a time executes the init code
		// below.  use a static reference to a CountDownLatch in synchronize.  
		synchronized (GSSAPINativeSaslClient.class)  {
			try {
				// If the previous client never disposes, this gives up after five seconds and
				// proceeds anyway. An interrupt is logged and ends the wait the same way.
				if (!handshakeLatch.await(5, TimeUnit.SECONDS)) {
					logger.warn("latch was not released");
				}
			} catch (InterruptedException ex) {
				logger.warn("wait on latch interrupted", ex);
			}
			handshakeLatch = new CountDownLatch(1);
			ownLatch = handshakeLatch;
		}
		logger.debug("finished waiting on latch");

		// Native failures are logged, not thrown, so construction still succeeds.
		try {
			// create the native object.
			// if tracing is enabled for tokens, tell the provider
			NativeSASLProvider.getInstance().create(serverSPN, SSOUtils.isTokenTraceEnabled());
		}
		catch (Throwable t) {
			logger.error("Error when calling native method", t);
		}
	}

	/**
	 * Call once per client. It frees the native context unless a newer client has replaced it, and
	 * releases this client's latch; if it is skipped,
	 * the next constructor waits the full five seconds.
	 */
	public void dispose() throws SaslException {
		if (logger.isDebugEnabled()) {
			logger.debug("dispose");
		}
		if (handshakeLatch == ownLatch) {
			try {
				NativeSASLProvider.getInstance().destroy();
			} catch (Throwable t) {
				logger.error("Error when calling native method", t);
			}
		}
		logger.debug("releasing latch");
		ownLatch.countDown();
	}

	/**
	 * Required by javax.security.sasl.SaslClient
	 * Native method uses GSSAPI based protocol wrappers, to generate security
	 * tokens to complete GSSAPI context
	 *
	 * Use challenge to determine supported Quality of Protections(QOPs)  supported
	 */

	public byte[] evaluateChallenge(byte[] challenge)
			throws SaslException {

		// Only logged. Because contextEstablished stays true, a later call runs the final-message
		// step again.
		if (authComplete) {
			logger.error("SASL Authentication already completed");
		}

		byte[] result = new byte[0];

		// While the native context is incomplete, challenges are fed to it. The first challenge
		// after completion is the SASL security-layer negotiation.
		if (!contextEstablished) {

			try { 
				// A null challenge throws here, is caught below and logged, and an empty response
				// is returned.
				byte[] tmpResult = NativeSASLProvider.getInstance().evaluateChallenge(
						challenge, challenge.length);

				if (tmpResult != null) {
					result = tmpResult;
				}
			} catch (Throwable t) {
				logger.error("Error when calling native method", t);
			}

			try {
				contextEstablished = NativeSASLProvider.getInstance().isComplete();
			} catch (Throwable t) {
				logger.error("Error when calling native method", t);
			}
		} else {
			// the challenge is the final response from the server, indicating that it's 
			// set the GSSAPI flags.   
			result = generateFinalOutputMessage(challenge);		
		}

		if (logger.isDebugEnabled()) {
			logger.debug("contextEstablished=[" + contextEstablished + "] result.length=[" + result.length + "]");
		}

		return result;
	}

	/**
	 * The unwrapped server message is 4 bytes. Byte 0 is a bitmask of supported QOPs and bytes 1-3
	 * are the server's maximum receive size, big-endian.
	 */
	private byte[] generateFinalOutputMessage(byte[] challenge) {

		logger.debug("generating final output message");
		byte[] result = new byte[0];

		if (challenge == null ||
				challenge.length == 0) {

			// this should not normally happen, but just return at this point.
			return result;
		}

		byte[] challengeUnWrapped = null;
		try {
			challengeUnWrapped = NativeSASLProvider.getInstance().unwrap(challenge, challenge.length);
		} catch (Throwable t) {
			logger.error("Error when calling native method", t);
		}

		if (challengeUnWrapped != null &&
				challengeUnWrapped.length == 4) {

			serverSupportedQOP = challengeUnWrapped[0];
			// server indicates what it's max recv size is in the remaining three bytes
			serverMaxRecvSize |= challengeUnWrapped[1] & 0xFF;
			serverMaxRecvSize <<= 8;
			serverMaxRecvSize |= challengeUnWrapped[2] & 0xFF;
			serverMaxRecvSize <<= 8;
			serverMaxRecvSize |= challengeUnWrapped[3] & 0xFF;

			if (logger.isDebugEnabled()) {
				logger.debug("serverSupportedQOP=[" + serverSupportedQOP + "] "
						+ "serverMaxRecvSize=[" + serverMaxRecvSize +"]");
			}

			try {
				maxTokenSize = NativeSASLProvider.getInstance().getMaxTokenSize();
				if (logger.isDebugEnabled()) {
					logger.debug("maxTokenSize: " + maxTokenSize);
				}
			} catch (Throwable t) {
				logger.error("Error when calling native method", t);
			}

			// Bit 0x01 means "no security layer", the only QOP this client offers. Without it no
			// reply is wrapped and authComplete stays false.
			if ((serverSupportedQOP & 0x01) == 0) {
				logger.error("Server does not support QOP of 1");
				return result;
			}

			// Bytes 1-3 here are 0x01 0x00 0x00 = 65536, the same value as CLIENT_MAX_RECV_SIZE;
			// change both together.
			byte[] response = new byte[4];
			// qop of 1, indicating no security layer. 
			response[0] = 1;
			// our max recv size, 0x010000
			response[1] = 1; 
			response[2] = 0;
			response[3] = 0;
			// wrap the final response for the server
			try {
				result = NativeSASLProvider.getInstance().wrap(response, response.length);
			} catch (Throwable t) {
				logger.error("Error when calling native method", t);
			}

			// This is set whether or not wrap succeeded.
			authComplete = true;

		} else {
			logger.error("unexpected response from server");
		}

		return result;
	}

	/**
	 * Required by javax.security.sasl.SaslClient
	 *
	 */
	public String getMechanismName() {
		return ("GSSAPI");
	}

	/**
	 * @see javax.security.sasl.SaslClient
	 */
	public Object getNegotiatedProperty(String propName) {

		// Every property is null until the final message has been built.
		if (!authComplete) {
			logger.error("Authentication has not completed");
			return null;
		}

		// Always "auth", because only QOP bit 0x01 is ever chosen.
		if (Sasl.QOP.equals(propName)) {
			return "auth";
		}

		if (Sasl.MAX_BUFFER.equals(propName)) {
			return Integer.toString(CLIENT_MAX_RECV_SIZE);
		}

		if (Sasl.RAW_SEND_SIZE.equals(propName)) {
			// Narrowed from long. It is 0 if getMaxTokenSize failed.
			return Integer.toString((int)maxTokenSize);
		}

		return null;
	}

	/**
	 * Required by javax.security.sasl.SaslClient
	 * create() function for GSSAPIProvider creates client context.
	 * forcing true here.
	 */
	public boolean hasInitialResponse() {
		// Per the SaslClient contract, the caller then first calls evaluateChallenge with an empty
		// challenge to get the native context's opening token.
		return true;
	}

	/**
	 * Required by javax.security.sasl.SaslClient
	 */
	public boolean isComplete() {
		return authComplete;
	}

	/**
	 * Passes the given bytes through the native provider.
	 * Returns an empty array when the arguments are invalid.
	 */
	public byte[] unwrap(byte[] incoming, int offset, int len)
			throws SaslException {

		byte[] result = new byte[0];

		if (logger.isDebugEnabled()) {
			logger.debug("unwrap offset=[" + offset + "] len=[" + len +"]");
		}

		if (incoming == null) {
			logger.error("incoming is null");
			return result;
		}

		if (incoming.length < offset + len) {
			logger.error("invalid arguments, incoming.length=[" + incoming.length + "]");
			return result;
		}

		// The slice is copied because the native call takes a whole array plus a length.
		byte[] toUnwrap = new byte[len];
		for (int i=0; i<len; i++) {
			toUnwrap[i] =  incoming[offset+i];
		}

		try {
			result = NativeSASLProvider.getInstance().unwrap(toUnwrap, len);
		} catch (Throwable t) {
			logger.error("Error when calling native method", t);
		}

		return result;
	}

	public byte[] wrap(byte[] outgoing, int offset, int len)
			throws SaslException {

		byte[] result = new byte[0];

		if (logger.isDebugEnabled()) {
			logger.debug("unwrap offset=[" + offset + "] len=[" + len +"]");
		}

		if (outgoing == null) {
			logger.error("incoming is null");
			return result;
		}

		if (outgoing.length < offset + len) {
			logger.error("invalid arguments, outgoing.length=[" + outgoing.length + "]");
			return result;
		}

		byte[] toWrap = new byte[len];
		for (int i=0; i<len; i++) {
			toWrap[i] =  outgoing[offset+i];
		}

		try {
			result = NativeSASLProvider.getInstance().wrap(toWrap, len);
		} catch (Throwable t) {
			logger.error("Error when calling native method", t);
		}

		return result;
	}
}
