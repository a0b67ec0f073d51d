package com.lorsator.uml.andromda;

import org.eclipse.jface.preference.PreferencePage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * An options page without any options.
 */
public class NoOptionsPreferencePage extends PreferencePage implements IWorkbenchPreferencePage
{

  /**
   * {@inheritDoc}
   */
  @Override
  public Control createContents(Composite parent)
  {
    //Doesn't have any content
    return null;
  }

  /**
   * {@inheritDoc}
   */
  public void init(IWorkbench workbench)
  {
    // Hides the Restore Defaults and Apply buttons. It is called from init because it only takes
    // effect before the page's controls are created.
    noDefaultAndApplyButton();
  }

}
