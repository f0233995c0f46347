/*
 * Names the five reasons a call can be created for.
 */
package com.cisco.uc.core.provider.deskphone.phonecontrol;

public enum PCCallCreationReasonCode
{
   NORMAL,
   UNPARK,
   PARK_REMINDER,
   CONFERENCE,
   TRANSFER;
}
