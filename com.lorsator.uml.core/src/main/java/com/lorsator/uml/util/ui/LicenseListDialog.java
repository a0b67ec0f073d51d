/*
 * Shows a list of license responses in a two-column table inside a title-area dialog, with the
 * caller's message shown as an error. The constructor only stores the list and the message.
 * createDialogArea builds a composite that fills the parent and a single-selection table viewer in
 * it. It wires a label provider that reads each row's host name and user name from a Response, and
 * a content provider that turns the list into rows. It then sets the list as input, followed by
 * the shell text, the title and the message.
 */
package com.lorsator.uml.util.ui;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.pelteno.license.Response;
import com.pelteno.utils.ArrayConstants;

import java.util.Collection;
import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.ILabelProviderListener;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITableLabelProvider;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class LicenseListDialog extends LorsatorTitleAreaDialog
{
  /**
   * Rows of the table; each element must be a Response, because the label provider casts every
   * element to that type, and a null list gives an empty table.
   */
  public List responses;
  /**
   * Text placed in the title area with error severity.
   */
  public String message;

  public LicenseListDialog(Shell shell, List responses, String message)
  {
    super(shell);
    this.responses = responses;
    this.message = message;
  }

  public Control createDialogArea(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.NULL);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
    composite.setLayout(new GridLayout());

    // SINGLE lets at most one row be selected; both scroll bars appear when the rows or columns
    // overflow.
    TableViewer viewer = new TableViewer(composite, SWT.SINGLE | SWT.H_SCROLL
      | SWT.V_SCROLL | SWT.BORDER);

    Table table = viewer.getTable();
    GridData gd = new GridData(GridData.FILL_BOTH);
    gd.grabExcessHorizontalSpace = true;
    gd.grabExcessVerticalSpace = true;
    table.setLayoutData(gd);
    table.setHeaderVisible(true);
    table.setLinesVisible(true);

    // The table layout shares the table width among columns by the weights added below in column
    // order, so a 500 pixel table gives 150 and 350 pixels for weights 30 and 70.
    TableLayout layout = new TableLayout();
    table.setLayout(layout);
    TableColumn columnModule = new TableColumn(table, SWT.NONE);
    columnModule.setText(UMLResources.getString(1098));
    layout.addColumnData(new ColumnWeightData(30, true));
    columnModule.pack();

    TableColumn columnInclude = new TableColumn(table, SWT.NONE);
    columnInclude.setText(UMLResources.getString(1099));
    layout.addColumnData(new ColumnWeightData(70, true));
    columnInclude.pack();

    viewer.setLabelProvider(new ITableLabelProvider()
    {

      public Image getColumnImage(Object element, int columnIndex)
      {
        return null;
      }


      // Column 0 shows the response's host name, column 1 its user name, and any other index falls
      // back to a fixed text; an element that is not a Response throws a ClassCastException.
      public String getColumnText(Object element, int columnIndex)
      {
        if (columnIndex == 0)
          return ((Response)element).getHostName();
        else if (columnIndex == 1)
          return ((Response)element).getUsername();
        else
          return "unknown"; //$NON-NLS-1$
      }


      public void addListener(ILabelProviderListener listener)
      {
      }


      public void dispose()
      {
      }


      // Returning false means no property change ever forces a row to be relabelled.
      public boolean isLabelProperty(Object element, String property)
      {
        return false;
      }


      public void removeListener(ILabelProviderListener listener)
      {
      }

    });

    viewer.setContentProvider(new IStructuredContentProvider()
    {
      // Any Collection is copied into an array, so later changes to the list are not seen until
      // new input is set; null or any other input yields the shared empty array.
      public Object[] getElements(Object inputElement)
      {
        if (inputElement instanceof Collection)
          return ((Collection)inputElement).toArray();
        return ArrayConstants.EMPTY_OBJECT_ARRAY;
      }

      public void dispose()
      {
      }

      public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
      {
      }
    });

    // The providers are set first because the viewer reads its elements and labels through them as
    // soon as it gets input.
    viewer.setInput(responses);

    getShell().setText(UMLResources.getString(1096));
    setTitle(UMLResources.getString(1100));
    // Error severity makes the title area show the message as an error rather than as plain
    // information.
    setMessage(message, IMessageProvider.ERROR);

    return composite;
  }

}
