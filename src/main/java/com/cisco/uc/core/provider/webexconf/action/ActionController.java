/*
 * Runs an Action against the provider's WebExApi and reports each outcome to the shared
 * WebExProviderUpdater. After an SSO failure it makes one more attempt. doAction drives the retry
 * loop. invokeAction makes one attempt, records success or error on the provider, and updates
 * ready state and health in its finally block. Only WebConferenceSSOException escapes an attempt;
 * any other exception is reported and that attempt yields null.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceCoreException;
import com.cisco.uc.core.common.exceptions.webconf.WebConferenceSSOException;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.webexconf.WebExProviderUpdater;
import com.cisco.uc.core.provider.webexconf.utils.Tuple;

/**
 * 
 * Class used to control how failures are handled when a call to the WebAPI is
 * made.
 * 
 */
public class ActionController<T>
{

	protected WebExProviderUpdater provider = null;

	/** Default number of retry requests on failure */
	private int MAX_NUMBER_OF_SSO_TOKEN_RETRYS = 2;
	private int MAX_NUMBER_NORMAL_RETRYS = 1;

	public ActionController( WebExProviderUpdater provider )
	{
		this.provider = provider;
	}

	/**
	 * 
	 * @param action
	 *            Handles retries when an action fails. An operation will be
	 *            invoked by calling this method and will retry if the operation
	 *            was not successfull.
	 * @return T the type of object that was requested
	 */
	public T doAction( Action<T> action )
	{
		boolean hasSSOExceptionOccured = false;
		int numberOfRetrys = 0;
		T type = null;
		// Trace: a count of 0 is below 1, so the first attempt runs. If it succeeds or fails with
		// a non-SSO error, the count of 1 ends the loop. After an SSO failure the flag is set and
		// 1 < 2 allows a second attempt; a count of 2 then ends it. Two SSO failures return null.
		while ( numberOfRetrys < MAX_NUMBER_NORMAL_RETRYS
				|| (numberOfRetrys < MAX_NUMBER_OF_SSO_TOKEN_RETRYS && hasSSOExceptionOccured) )
		{
			numberOfRetrys++;
			try
			{
				type = invokeAction( action );
			}
			// this is so catch issues that exist with obtaining WEBEX sso tickets
			catch ( final WebConferenceSSOException webSSOEx )
			{
				hasSSOExceptionOccured = true;
				// The credentials are refreshed on the provider before the loop decides whether to
				// try again.
				provider.setUserCredentialsWithSSOTicket();
			}
		}
		return type;
	}

	/**
	 * Invoks the operation being requested
	 * 
	 * @param action
	 *            the operation or action taken on the WEBAPI to retreive data
	 * @return T the type of object that is expected
	 */
	private T invokeAction( Action<T> action )
	{
		// Starts as failed, so any exception not marked otherwise below is reported as a failed
		// connection.
		ServerConnectionStatusCore status = ServerConnectionStatusCore.LastConnectFailed;
		T type = null;
		try
		{
			type = action.doAction( provider.getWebExApi() );
			status = ServerConnectionStatusCore.LastConnectSucceeded;
			provider.setLastError( CoreExceptionErrorCode.NoError );

		}
		catch ( final WebConferenceSSOException webSSOEx )
		{
			// Rethrown so doAction can retry. Because invokeAction declares no throws clause, this
			// exception type must be unchecked. The finally block still runs and reports the
			// failed status.
			throw webSSOEx;
		}
		catch ( final Exception e )
		{
			if ( e instanceof WebConferenceCoreException )
			{
				// The server answered, so the connection itself is reported as succeeded
				status = ServerConnectionStatusCore.LastConnectSucceeded;
			}
			final Tuple<CoreException, Boolean> webConfExe = provider
					.getWebConfExceptionAndIsTaskRescheduled( e );
			provider.processAndNotifyError( webConfExe.getLeft() );

		}
		finally
		{
			provider.checkAndNotifyReadyState();
			provider.updateHealth( status );
		}
		return type;
	}
}
