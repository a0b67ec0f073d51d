/*
 * Shows the project's UML model as a tree and lets the user pick one element of a given EClass,
 * optionally rejecting some subtypes of it. The tree's content provider is given filterType. A
 * ViewerFilter hides elements that neither match nor contain a match. A selection listener enables
 * OK only while the selected element is an instance of filterType. okPressed stores that element
 * for getSelectedElement before the dialog closes.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.ui.views.ViewContentProvider;
import com.lorsator.uml.ui.views.ViewLabelProvider;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.UMLPackage;

public class ModelBrowser extends SelectionDialog {

  private Element selectedElement;
  private IProject project;
  private List<Node> nodes = new ArrayList<>();
  private TreeViewer treeViewer;
  private String title;
  /**
   * An element must be an instance of this type to count as a match in the filter and to enable
   * OK.
   */
  private EClass filterType;
  /**
   * The filter rejects elements of these types. The caller's list is held as
   * passed.
   */
  private List<EClass> excludedTypes = new ArrayList<>();

  public ModelBrowser(Shell parent, IProject project, String title) {
  	super(parent);
  	this.project = project;
  	this.title = title;
  	// Any named element can be picked, as okPressed expects.
  	this.filterType = UMLPackage.eINSTANCE.getNamedElement();
  }
  
  /**
   * excludedTypes stays empty with this constructor, so every instance of filterType is accepted.
   */
  public ModelBrowser(Shell parent, IProject project, String title, EClass filterType) {
  	super(parent);
  	this.project = project;
  	this.title = title;
  	this.filterType = filterType;
  }
  
  public ModelBrowser(Shell parent, IProject project, String title, EClass filterType, List<EClass> excludedTypes) {
  	super(parent);
  	this.project = project;
  	this.title = title;
  	this.filterType = filterType;
  	this.excludedTypes = excludedTypes;
  }

  public void configureShell(Shell shell) {
     super.configureShell(shell);
     shell.setText(title);
  }

  public Control createButtonBar(Composite parent) {
     Control control = super.createButtonBar(parent);
     getButton(IDialogConstants.OK_ID).setText("OK");
     // OK stays disabled until the selection listener sees an element of filterType.
     getButton(IDialogConstants.OK_ID).setEnabled(false);
     getButton(IDialogConstants.CANCEL_ID).setText("Cancel");
     return control; 
  }
   
  public Control createDialogArea(Composite parent) {
     Composite composite = (Composite) super.createDialogArea(parent);
     
     GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 15;
		gridLayout.marginWidth = 15;
		composite.setLayout(gridLayout);
		
		treeViewer = new TreeViewer(parent);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
      gridData.heightHint = convertHeightInCharsToPixels(20);
      gridData.widthHint= convertWidthInCharsToPixels(80);
      treeViewer.getControl().setLayoutData(gridData);
      
      treeViewer.setContentProvider(new ViewContentProvider(filterType));
      treeViewer.setLabelProvider(new ViewLabelProvider());
      
      Model model = UMLModelCore.getModelManager(project).getProjectModel();
      treeViewer.setInput(model);
      // The selection listener is added further down, after this initial selection, so the
      // preselected model root does not enable OK.
      treeViewer.setSelection(new StructuredSelection(model));
      
		// accepted is a scratch flag: checkElement sets it, and select reads it and then clears it
		// for the next element.
		ViewerFilter filter = new ViewerFilter() {

			public boolean accepted = false;
			public boolean select(Viewer viewer, Object parentElement, Object element) {
			
			checkElement(parentElement, element);
			boolean result = accepted;
			accepted = false;
			return result;
			}
			
			// A matching element is accepted unless it is also an instance of an excluded type. A
			// non-matching Package or Classifier is walked through all its owned elements
			// recursively, and accepted ends up holding the verdict of the last matching element
			// visited. For example, in a package owning Class A (allowed) followed by Class B
			// (excluded), the walk sets true and then false, so the package is hidden. Other
			// non-matching elements leave accepted false.
			private void checkElement(Object parentElement, Object element) {
				
				if (filterType.isInstance(element)) {
					/* Reject the element if it is an instance of one of the listed types */
					Iterator iterator = excludedTypes.iterator();
					while (iterator.hasNext()) {
						EClass eClass = (EClass) iterator.next();
						if (eClass.isInstance(element)) {
							accepted = false;
							return;
						}
					}
					/* Accept the element */
					accepted = true;
					return;
				} else {
					if (element instanceof org.eclipse.uml2.uml.Package) {
						Iterator iterator = ((org.eclipse.uml2.uml.Package) element).allOwnedElements().iterator();
						while (iterator.hasNext()) {
							Object childElement = iterator.next();
							checkElement(element, childElement);
						}
					} else if (element instanceof Classifier) {
						Iterator iterator = ((Classifier) element).allOwnedElements().iterator();
						while (iterator.hasNext()) {
							Object childElement = iterator.next();
							checkElement(element, childElement);
						}
					}
				}
			}
		};
		treeViewer.addFilter(filter);
		
		treeViewer.addSelectionChangedListener(new ISelectionChangedListener() {

			public void selectionChanged(SelectionChangedEvent event) {

  			StructuredSelection selection = (StructuredSelection) event.getSelection();
  			if (!selection.isEmpty()) {
  				Object selectedElement = selection.getFirstElement();
  				if (!filterType.isInstance(selectedElement)) {
  					getButton(IDialogConstants.OK_ID).setEnabled(false);
  				} else {
  					getButton(IDialogConstants.OK_ID).setEnabled(true);
  				}  				
  			} else {
  				getButton(IDialogConstants.OK_ID).setEnabled(false);
  			}
			}
		});
     return composite;
  }

    /**
     * The cast requires filterType to be NamedElement or a subtype of it; OK is enabled only when
     * an instance of filterType is selected.
     */
    public void okPressed() {
		StructuredSelection selection = (StructuredSelection) treeViewer.getSelection();
		if (!selection.isEmpty()) {
			selectedElement = (NamedElement) selection.getFirstElement();
  		}
		super.okPressed();
  }
  
  /**
   * Null until OK is pressed with a non-empty selection.
   */
  public Element getSelectedElement() {
  	return selectedElement;
  }
}
