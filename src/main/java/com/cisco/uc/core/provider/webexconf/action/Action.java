/*
 * Single unit of work run against a WebExApi, returning a typed result.
 */
package com.cisco.uc.core.provider.webexconf.action;

import com.cisco.uc.core.provider.webexconf.WebExApi;

public interface Action<T>
{
    T doAction( WebExApi webApi ) throws Exception;
}
