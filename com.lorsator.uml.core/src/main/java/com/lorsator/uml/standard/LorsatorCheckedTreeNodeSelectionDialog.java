package com.lorsator.uml.standard;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.util.TreeNode;
import com.pelteno.utils.ArrayConstants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.viewers.CheckStateChangedEvent;
import org.eclipse.jface.viewers.ICheckStateListener;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.BusyIndicator;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.dialogs.ISelectionStatusValidator;
import org.eclipse.ui.dialogs.SelectionStatusDialog;
import org.eclipse.ui.internal.WorkbenchMessages;

/**
 * Checkbox tree selection dialog whose checked state is restored from, and collected back into, a
 * TreeNode. The providers, input, sorter, filters and size must be set before open(), because the
 * tree is built from them when the shell is created.
 */
public abstract class LorsatorCheckedTreeNodeSelectionDialog extends SelectionStatusDialog
{

  private LorsatorCheckboxTreeViewer viewer;
  public Object input;
  public boolean empty;
  private ILabelProvider labelProvider;
  private ITreeContentProvider contentProvider;
  private ViewerSorter sorter;
  private ISelectionStatusValidator validator = null;
  private List filters;
  private IStatus status = new Status(IStatus.OK, "org.eclipse.ui", IStatus.OK, "", null); //$NON-NLS-1$
  private String emptyMessage = WorkbenchMessages.CheckedTreeSelectionDialog_nothing_available; 
  private Object[] expandedElements;
  private boolean expandAll = true;
  private int heightInChars = 18;
  private int widthInChars = 60;
  private TreeNode treeNode = new TreeNode();
  public void setTreeNode(TreeNode node){
		this.treeNode=node;
	}
	public TreeNode getTreeNode() {
		return treeNode;
	}
  public LorsatorCheckedTreeNodeSelectionDialog(Shell parentShell, String message)
  {
    super(parentShell);
    // Until OK is pressed the result is an empty list. After cancel it is null, and after OK it is
    // the checked elements.
    setResult(new ArrayList(0));
    setStatusLineAboveButtons(true);
    expandedElements = null;
    expandAll = true;
    int shellStyle = getShellStyle();
    // Adds maximize and resize to the inherited shell style, so the tree can be enlarged by the
    // user.
    setShellStyle(shellStyle | SWT.MAX | SWT.RESIZE);
    setTitle(UMLResources.getString(496));
    setMessage(message);
  }
  /* non java-docs
   * @see Window#create()
   */
  public void create()
  {
    // super.create() builds the dialog area, so the viewer exists only after this call.
    super.create();
    List initialSelections = getInitialElementSelections();
    if (initialSelections != null) {
		viewer.setCheckedElements(initialSelections.toArray());
	}
    // Explicit expanded elements win over expandAll. -1 expands every level.
    if (expandedElements != null){
		viewer.setExpandedElements(expandedElements);
	}else if (expandAll){
		viewer.expandToLevel(-1);
	}
    // Runs after the initial selections, so the stored tree state is applied on top of them. A
    // null node skips the restore.
    if(treeNode != null)
    {
    	viewer.restoreCheckedState(treeNode);
    }
    // Sets the status line and the OK button for the state just restored.
    validateSelection();
  }

  /**
   * Sets the validator used to ensure that the selection is valid. 
   * @param aValidator the validator to validate the selection.
   */
  public void setValidator(ISelectionStatusValidator aValidator)
  {
    validator = aValidator;
  }
  /**
   * Adds a filter to the list of filters for the receiver
   * @param filter org.eclipse.jface.viewers.ViewerFilter
   */
  public void addViewerFilter(ViewerFilter filter)
  {
    // The list is created on the first filter. Filters are applied in the order they were added.
    if (filters == null)
    {
      filters = new ArrayList(4);
    }
    filters.add(filter);
  }
  /**
   * Convenience method to open this dialog.
   * @return <code>Window.OK</code> if user selected element(s) in the dialog, 
   *  and <code>Window.CANCEL</code> if the user made no selection or cancelled the dialog
   */
  public int open()
  {
    // Computed before the shell exists because createDialogArea reads it to disable the controls.
    empty = isEmpty(input);
    BusyIndicator.showWhile(null, new Runnable()
    {
      public void run()
      {
        openShell();
      }
    });
    return getReturnCode();
  }
  public void openShell()
  {
    super.open();
  }
  /**
   * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
   */
  public void cancelPressed()
  {
    setResult(null);
    super.cancelPressed();
  }

  /**
   * Computes and sets the result to be returned from this dialog when it closes.
   */
  public void computeResult()
  {
    // Arrays.asList gives a fixed-size list: callers can't add to or remove from the result.
    setResult(Arrays.asList(viewer.getCheckedElements()));
  }
  /**
   * Creates the viewer used to show the list.
   *
   * @param parent the parent composite for the viewer
   * @return the viewer
   */
  public LorsatorCheckboxTreeViewer createViewer(Composite parent)
  {
    return new LorsatorCheckboxTreeViewer(parent, SWT.BORDER);
  }
  /**
   * @see Dialog#createDialogArea(Composite)
   */
  public Control createDialogArea(Composite parent)
  {
    Composite composite = (Composite) super.createDialogArea(parent);
    Label messageLabel = createMessageArea(composite);
    Tree treeWidget = createTree(composite);
    Control buttons = createSelectionButtons(composite);
    // Default hint is 60 characters wide by 18 rows high. setDialogSize changes it.
    GridData data = new GridData(GridData.FILL_BOTH | GridData.GRAB_VERTICAL);
    data.widthHint = convertWidthInCharsToPixels(widthInChars);
    data.heightHint = convertHeightInCharsToPixels(heightInChars);
    treeWidget.setLayoutData(data);
    // With nothing to show, the label, tree and Select/Deselect buttons stay visible but disabled.
    if (empty)
    {
      messageLabel.setEnabled(false);
      treeWidget.setEnabled(false);
      buttons.setEnabled(false);
    }
    return composite;
  }
  /**
   * Creates the "Select All" and "Deselect All" buttons.
   * @param parent the parent composite
   * @return the composite holding the buttons
   */
  public Composite createSelectionButtons(Composite parent)
  {
    Composite composite = new Composite(parent, SWT.RIGHT);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    composite.setLayout(layout);
    GridData data = new GridData(GridData.HORIZONTAL_ALIGN_END | GridData.GRAB_HORIZONTAL);
    data.grabExcessHorizontalSpace = true;
    parent.setData(data);
    Button selectButton = createButton(composite, 18, WorkbenchMessages.CheckedTreeSelectionDialog_select_all, false);  //$NON-NLS-1$
    SelectionListener listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        viewerOf(LorsatorCheckedTreeNodeSelectionDialog.this).checkAllItems();
        // Revalidate after a bulk check change so the OK button follows the new selection.
        validateSelection();
      }
    };
    selectButton.addSelectionListener(listener);
    Button deselectButton = createButton(composite, 19, WorkbenchMessages.CheckedTreeSelectionDialog_deselect_all, false); //$NON-NLS-1$
    listener = new SelectionAdapter()
    {
      public void widgetSelected(SelectionEvent e)
      {
        viewerOf(LorsatorCheckedTreeNodeSelectionDialog.this).setCheckedElements(ArrayConstants.EMPTY_OBJECT_ARRAY);
        validateSelection();
      }
    };
    deselectButton.addSelectionListener(listener);
    return composite;
  }
  /**
   * Create the treeViewer
   * @param parent org.eclipse.swt.widgets.Composite
   */
  public Tree createTree(Composite parent)
  {
    // Providers, sorter and filters are installed before setInput, so the first population already
    // uses them.
    viewer = createViewer(parent);
    viewer.setContentProvider(contentProvider);
    viewer.setLabelProvider(labelProvider);
    viewer.addCheckStateListener(new ICheckStateListener()
    {
      public void checkStateChanged(final CheckStateChangedEvent event)
      {
        handleCheckStateChanged(event);
      }
    });
    viewer.setSorter(sorter);
    if (filters != null)
    {
      int i = 0;
      while (i != filters.size())
      {
        viewer.addFilter((ViewerFilter) filters.get(i));
        i++;
      }
    }
    viewer.setInput(input);
    return viewer.getTree();
  }
  public void handleCheckStateChanged(final CheckStateChangedEvent event)
  {
    validateSelection();
  }
  public boolean isEmpty(Object object)
  {
    // Needs the content provider set. An input is empty when no element survives every filter.
    Object[] elements = contentProvider.getElements(object);
    if (elements.length > 0 && filters != null)
    {
      for (int i = 0; i < filters.size(); i++)
      {
        elements = ((ViewerFilter) filters.get(i)).filter(viewer, object, elements);
      }
    }
    if (elements.length == 0)
    {
      return true;
    }
    return false;
  }
  /**
   * Collects the checked nodes into the tree node before the dialog closes.
   */
  @Override
  public void okPressed()
  {
	  // The node is cleared first so only the nodes checked now are collected. onBeforeOk then
	  // sees the filled node before the dialog closes.
	  if (treeNode != null)
	  {
		  treeNode.clear();
		  viewer.collectCheckedNodes(treeNode);
	  }
	  onBeforeOk();
      super.okPressed();
  }
  /**
   * Hook for subclasses, called after collection and before the dialog closes. Empty by default.
   */
  public void onBeforeOk()  {	  }
  /**
   * Sets the empty message to be displayed if no element matches the "show" selection.
   * <p>
   * <b>Note:</b>  This method must be invoked before <code>create</code>
   * to have an effect.
   * </p>
   * @param message the message to be displayed if no elements 
   */
  public void setEmptyListMessage(String message)
  {
    emptyMessage = message;
  }
  public void setExpandAll(boolean expand)
  {
    expandAll = expand;
  }
  public void setExpandedElements(Object[] elements)
  {
    expandedElements = elements;
  }
  /**
   * Sets the initial selection to be shown in this dialog's viewer.
   * @param selection initially selected element.
   */
  public void setInitialSelection(Object selection)
  {
    setInitialSelections(new Object[]
    {
      selection
    });
  }
  public void setInput(Object object)
  {
    input = object;
  }
  /**
   * Sets the label provider for this dialog's viewer.
   * <p>
   * <b>Note:</b>  This method must be invoked before <code>create</code>
   * to have an effect.
   * @param provider the label provider to set
   */
  public void setLabelProvider(ILabelProvider provider)
  {
    labelProvider = provider;
  }
  /**
   * Return this dialog's content provider.
   * @return the content provider
   */
  public ITreeContentProvider getContentProvider()
  {
    return contentProvider;
  }
  /**
   * Returns the label provider.
   * @return the label provider
   */
  public ILabelProvider getLabelProvider()
  {
    return labelProvider;
  }
  /**
   * Sets the content provider for this dialog's viewer.
   * @param provider the content provider to set
   */
  public void setContentProvider(ITreeContentProvider provider)
  {
    contentProvider = provider;
  }
  /**
   * Sets the width and height of the tree automatically created in the dialog. 
   * These values are used when the tree layout data is computed.
   * The default is 18*60.
   * This method must be called before the dialog is opened.
   * @param width the width of the dialog in characters
   * @param height the height of the dialog in characters
   */
  public void setDialogSize(int width, int height)
  {
    widthInChars = width;
    heightInChars = height;
  }
  /**
   * Sets the sorter for the dialog's viewer.
   * @param treeSorter the sorter to set
   */
  public void setSorter(ViewerSorter treeSorter)
  {
    sorter = treeSorter;
  }
  /**
   * Returns the viewer used to show the tree.
   */
  public LorsatorCheckboxTreeViewer getTreeViewer()
  {
    return viewer;
  }
  /*
   * Hook that should be called whenever the validation status changes. 
   * This method sets the states of the OK button and updates the
   * status line.
   */
  public void validateSelection()
  {
    // An empty input always yields an error status with emptyMessage. Without a validator, any
    // earlier non-OK status is reset to OK.
    if (!empty)
    {
      if (validator != null)
      {
        status = validator.validate(viewer.getCheckedElements());
        updateStatus(status);
      }
      else if (!status.isOK())
      {
        status = new Status(IStatus.OK, "org.eclipse.ui", IStatus.OK, "", null); //$NON-NLS-1$
      }
    }
    else
    {
      status = new Status(IStatus.ERROR, "org.eclipse.ui", IStatus.OK, emptyMessage, null); //$NON-NLS-1$
    }
    updateStatus(status);
  }
  /**
   * Returns the viewer of the given dialog.
   */
  public static LorsatorCheckboxTreeViewer viewerOf(LorsatorCheckedTreeNodeSelectionDialog d)
  {
    return d.viewer;
  }
}
