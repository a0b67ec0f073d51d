/*
 * Wire model contract adding get and set for an endpoint string, plus a display-name setter.
 */
package com.lorsator.uml.ui.editors.editmodel;

public interface ObjectLinkEditModel extends WireEditModel {

  public abstract void setEndpoint(String s);

  public abstract String getEndpoint();

  public abstract void setDisplayName(String displayName);
}
