package com.welvevia.gui.oas;

import com.welvevia.util.event.DefaultEventType;
import com.welvevia.util.event.EventType;

/**
 * Event types for the status message list; the closure of a STATUS_MSG event is the message
 * String.
 */
public class StatusMsgTypes
{
  public static final EventType STATUS_MSG = new DefaultEventType();

  private StatusMsgTypes()
  {
  }
}
