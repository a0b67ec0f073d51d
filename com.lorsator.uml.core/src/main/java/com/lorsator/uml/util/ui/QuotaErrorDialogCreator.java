/*
 * Builds the error dialog for a quota breach. getMessage formats resource text 1097 with the
 * quota, and create returns a Runnable that opens a LicenseListDialog listing the stored responses
 * under that same text.
 */
package com.lorsator.uml.util.ui;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.resources.UMLResources;
import com.pelteno.license.IErrorDialogCreator;

import java.util.List;

public class QuotaErrorDialogCreator implements IErrorDialogCreator
{
  public List responses;
  public int quota;

  public QuotaErrorDialogCreator(List responses, int quota)
  {
    this.responses = responses;
    this.quota = quota;
  }

  public String getMessage()
  {
    return UMLResources.getString(1097, quota);
  }

  /**
   * Fields are read only when the Runnable runs, so changes made to responses or quota after
   * create are still shown.
   */
  public Runnable create()
  {
    return new Runnable()
    {
      public void run()
      {
        new LicenseListDialog(UMLPlugin.getShell(), responses, UMLResources
          .getString(1097, quota)).open();
      }
    };
  }

}
