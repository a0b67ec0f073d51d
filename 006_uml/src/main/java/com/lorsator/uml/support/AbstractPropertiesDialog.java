package com.lorsator.uml.support;
public abstract class AbstractPropertiesDialog extends DialogBase {
  public AbstractPropertiesDialog(org.eclipse.swt.widgets.Shell s, org.eclipse.core.resources.IProject p){super(s,p);}
}
