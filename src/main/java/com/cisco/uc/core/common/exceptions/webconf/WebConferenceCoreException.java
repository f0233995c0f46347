/*
 * Carries web conference failures as CoreException details so callers can read the message,
 * conference handle and numeric error separately. Every constructor first records msg under
 * WebConfMessage, either directly or by chaining to one that does. It then adds the handle under
 * WebConfID, the error under WebConfError and any extra entries from a supplied map, in that
 * order.
 */
package com.cisco.uc.core.common.exceptions.webconf;

import com.cisco.uc.core.common.exceptions.CoreException;
import com.cisco.uc.core.common.exceptions.CoreExceptionDetailKey;
import com.cisco.uc.core.common.exceptions.CoreExceptionErrorCode;

import java.util.Map;

public class WebConferenceCoreException extends CoreException
{
  private static final long serialVersionUID = -5507151905580070620L;

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg)
  {
    super(code, msg);

    this.addDetail(CoreExceptionDetailKey.WebConfMessage, msg);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, Throwable t)
  {
    super(code, msg, t);
    this.addDetail(CoreExceptionDetailKey.WebConfMessage, msg);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, Throwable t, Map<CoreExceptionDetailKey, String> details)
  {
    super(code, msg, t);
    this.addDetail(CoreExceptionDetailKey.WebConfMessage, msg);
    // details must be non-null, since addDetails iterates over its keys; its entries are added
    // after WebConfMessage.
    this.addDetails(details);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, String handle)
  {
    this(code, msg);

    this.addDetail(CoreExceptionDetailKey.WebConfID, handle);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, String handle, Throwable t)
  {
    this(code, msg, t);

    this.addDetail(CoreExceptionDetailKey.WebConfID, handle);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, int error)
  {
    this(code, msg);

    // The int is stored as its decimal text, so an error of -1 becomes the detail "-1".
    this.addDetail(CoreExceptionDetailKey.WebConfError, Integer.toString(error));
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, int error, Map<CoreExceptionDetailKey, String> details)
  {
    this(code, msg);

    this.addDetail(CoreExceptionDetailKey.WebConfError, Integer.toString(error));
    this.addDetails(details);
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, int error, Throwable t)
  {
    this(code, msg, t);

    this.addDetail(CoreExceptionDetailKey.WebConfError, Integer.toString(error));
  }

  /**
   * Chains through the handle constructor, so the details land as WebConfMessage, then WebConfID,
   * then WebConfError.
   */
  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, String handle, int error)
  {
    this(code, msg, handle);

    this.addDetail(CoreExceptionDetailKey.WebConfError, Integer.toString(error));
  }

  public WebConferenceCoreException(CoreExceptionErrorCode code, String msg, String handle, int error, Throwable t)
  {
    this(code, msg, handle, t);

    this.addDetail(CoreExceptionDetailKey.WebConfError, Integer.toString(error));
  }

  /**
   * Delegates straight to CoreException; the private addDetails relies on it for each map entry.
   */
  @Override
  public void addDetail(CoreExceptionDetailKey key, String value)
  {
    super.addDetail(key, value);
  }

  /**
   * Copies each key and value of the map through addDetail, one entry at a time.
   */
  private void addDetails(Map<CoreExceptionDetailKey, String> details)
  {
    for (CoreExceptionDetailKey key : details.keySet())
    {
      String message = details.get(key);
      addDetail(key, message);
    }
  }

}
