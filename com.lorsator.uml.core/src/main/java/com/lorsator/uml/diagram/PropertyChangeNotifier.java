/*
 * Holds a PropertyChangeSupport and a PropertyChangeEvent so the event can be fired later. Both
 * can be replaced before firing.
 */
package com.lorsator.uml.diagram;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeSupport;

public class PropertyChangeNotifier
{
  private PropertyChangeSupport support;
  private PropertyChangeEvent   event;

  public PropertyChangeNotifier(PropertyChangeSupport support,
                                PropertyChangeEvent event)
  {
    this.support = support;
    this.event = event;
  }

  public void setEvent(PropertyChangeEvent event)
  {
    this.event = event;
  }

  public PropertyChangeEvent getEvent()
  {
    return event;
  }

  public void setSupport(PropertyChangeSupport support)
  {
    this.support = support;
  }

  public PropertyChangeSupport getSupport()
  {
    return support;
  }

  /**
   * Fires whatever event is stored at the time of the call. PropertyChangeSupport does not notify
   * listeners when the old and new values are equal and non-null.
   */
  public void firePendingEvent()
  {
    support.firePropertyChange(getEvent());
  }
}
