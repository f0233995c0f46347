package com.cisco.uc.core.provider.webexconf;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;
import com.cisco.uc.core.provider.common.ServerConnectionStatusCore;
import com.cisco.uc.core.provider.webexconf.utils.Tuple;

/**
 * Contract a provider implements to give access to its WebExApi and to turn call failures into
 * CoreException with a reschedule flag. It also reports errors, ready state and health to the
 * registry listener, records the last error, and stores the SSO ticket in the user credentials.
 */
public interface WebExProviderUpdater
{

    /**
     * @return WebExApi get WebExApi object
     */
    WebExApi getWebExApi();

    /**
     * getWebConfExceptionAndIsTaskRescheduled
     * <p>
     * This method converts the exception to a CoreException and adds failed task into the task list
     * </p>
     * @param exception The exception that occurred
     * @return Tuple<CoreException, isTaskRescheduled> CoreException is the exception turned into
     * a CoreException and Boolean indicating whether the task was rescheduled or not
     */
    Tuple<CoreException, Boolean> getWebConfExceptionAndIsTaskRescheduled(Exception exception);

    /**
     * processAndNotifyError
     * <p>
     * This method processes and notifies error to the server registry listener
     * <p>
     * @param  exception CoreException thrown by webex conference calls
     */
    void processAndNotifyError(CoreException exception);

    /**
     * checkAndNotifyReadyState
     * <p>
     * This method checks if the server is in ready state and notifies state
     * change to the registry listener
     * Also updates the provider health
     * <p>
     */
    void checkAndNotifyReadyState();

    /**
     * updateHealth
     * <p>
     * This method updates the provider health and notifies registry listener
     * </p>
     * @param status server connection status as received from the webex conference
     */
    void updateHealth(ServerConnectionStatusCore status);

    /**
     * @param lastError
     *            the lastError statement to set
     */
    void setLastError(CoreExceptionErrorCode lastError);

    /**
     * setUserCredentialsWithSSOTicket
     * <P>Sets the user credentials with the sso ticket returned from the web ex server.</P>
     * @return True if the SSO ticket has been set in userCredentials.
     */
    boolean setUserCredentialsWithSSOTicket();

}
