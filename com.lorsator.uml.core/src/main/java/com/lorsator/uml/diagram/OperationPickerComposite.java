/*
 * Builds an SWT panel that shows the project's UML model as a tree filtered down to the operations
 * the user has picked, with buttons to pick another through a model browser and to remove the
 * selected one. The constructor reads the project from the state model and, when an activity is
 * given, takes its operation list; createLayout then builds the tree before the button panel,
 * because setting the button state reads the tree selection. Two lists, selectedElements for the
 * filter and selectedOperations for the caller, are changed together by add and remove, and the
 * viewer is refreshed after each change so the filter runs again.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.InternalActivity;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.StateEditModel;
import com.lorsator.uml.ui.views.ViewContentProvider;
import com.lorsator.uml.ui.views.ViewLabelProvider;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.Node;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.internal.ui.util.PixelConverter;
import org.eclipse.jdt.internal.ui.util.SWTUtil;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.UMLPackage;

public class OperationPickerComposite 
	extends Composite 
{
    /**
     * Taken from the state model in the constructor and used both to load the model shown in the
     * tree and to scope the browser.
     */
    public IProject project = null;
    public IJavaElement javaElement = null;  
    
	private Button         addButton;  
	private Button         removeButton;  
	private TreeViewer     operationViewer;  

	/**
	 * While false, updateButtons disables both buttons whatever the selection.
	 */
	private boolean buttonsEnabled = true;

	/**
	 * Returned to the caller by getSelectedOperations; without an activity it starts as an empty
	 * list.
	 */
	private List<Operation>  selectedOperations;
	/**
	 * Read by the tree filter to decide which operations show; with an activity, both lists are
	 * taken from activity.getOperations().
	 */
	private List   selectedElements;  
	private EClass operationClass;
	private InternalActivity activity;

	/**
	 * Button and dialog texts are looked up once, when the class loads.
	 */
	private static final String addLabel = UMLResources.getString("Operation.new.label");
	private static final String removeTitle = UMLResources.getMessage(1151);
	private static final String removeMessage = UMLResources.getMessage(1152);
	private static final String removeText = UMLResources.getMessage(1156);

	/**
	 * stateModel must be non-null because its project is read; activity may be null, and then the
	 * picker starts with nothing picked.
	 */
	public OperationPickerComposite(Composite parent, int style, StateEditModel stateModel, InternalActivity activity) {
		super(parent, style);

		this.selectedOperations = new ArrayList<Operation>();
		this.selectedElements = new ArrayList();

		this.activity = activity;
		this.project = stateModel.getProject();

		if (activity != null) {
			this.selectedOperations = activity.getOperations();
		}
		// Runs last, after the project and lists are set, because building the tree reads both.
		createLayout();
	}

	/**
	 * Records the flag, enables or disables the composite and updates the buttons. The flag is read
	 * solely by updateButtons.
	 */
	public void setEnabled(boolean buttonsEnabled) {
		this.buttonsEnabled = buttonsEnabled;
		super.setEnabled(buttonsEnabled);
		updateButtons();
	}

	/**
	 * Returns the first selected tree element, or null for an empty selection; updateButtons
	 * relies on it, so the tree must exist before any button update.
	 */
	public Object getSelectedElement() {
		StructuredSelection selection = (StructuredSelection)operationViewer.getSelection();    
		if (selection.isEmpty()) {
			return null;
		}
		else {
			return selection.getFirstElement();
		}
	}

	/**
	 * Creates a push button that fills its column horizontally, with a width hint from SWTUtil.
	 */
	public Button createButton(Composite parent, String label, SelectionListener listener) {
		Button button = new Button(parent, SWT.PUSH);
		button.setText(label);
		button.addSelectionListener(listener);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.BEGINNING;
		data.widthHint = SWTUtil.getButtonWidthHint(button);
		button.setLayoutData(data);
		return button;
	}
	
	private Composite createButtonPanel(Composite parent) {
		Composite buttonComp = new Composite(parent, SWT.NONE);
		buttonComp.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		buttonComp.setLayout(layout);

		// One listener serves both buttons and tells them apart by the event's widget.
		ButtonListener listener = new ButtonListener();
		addButton    = createButton(buttonComp, addLabel    , listener);
		removeButton    = createButton(buttonComp, removeMessage    , listener);
		// Remove starts disabled; updateButtons then sets both buttons from buttonsEnabled and the
		// current selection.
		removeButton.setEnabled(false);
		updateButtons();
		
		return buttonComp;
	}

	/**
	 * Shows the project model through a content provider for the Operation class and keeps only
	 * elements that are, or own, a picked operation.
	 */
	private Control createTree(Composite parent) {
		operationClass = UMLPackage.eINSTANCE.getOperation();
		if (activity != null) {
			this.selectedElements = activity.getOperations();
		}
		operationViewer = new TreeViewer(parent);    
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		operationViewer.getControl().setLayoutData(data);

		operationViewer.setContentProvider(new ViewContentProvider(operationClass));
		operationViewer.setLabelProvider(new ViewLabelProvider());
		// The model comes from the model manager of project, so project must be set before this
		// runs.
		Model model = UMLModelCore.getModelManager(project).getProjectModel();
		operationViewer.setInput(model);    
		operationViewer.setSelection(new StructuredSelection(model));    

		//  add filter
		ViewerFilter viewerFilter = new ViewerFilter() {
			// Result flag shared by select and matchRecursive; select resets it after every call
			// so one element's match does not carry over to the next.
			public boolean matched = false;
			@Override
			public boolean select(Viewer viewer, Object parent, Object element) {
				matchRecursive(parent, element);
				boolean result = matched;
				matched = false;
				return result;
			}

			private void matchRecursive(Object parent, Object element) {
				// An operation that is not picked ends the search on that branch, since operations
				// are not searched for owned elements.
				if (operationClass.isInstance(element)) {
					if(selectedElements.contains(element)){
						matched = true;
						return;
					}
				}
				else if (element instanceof org.eclipse.uml2.uml.Package) {
					for (Object o : ((org.eclipse.uml2.uml.Package)element).allOwnedElements()) {
						matchRecursive(element, o);
					}
				}
				else if (element instanceof Classifier) {
					for (Object o : ((Classifier)element).allOwnedElements()) {
						matchRecursive (element, o);
					}
				}
			}

			// Tells the viewer that a property change on an operation needs filtering again;
			// changes on other elements do not.
			public boolean isFilterProperty(Object arg0, String arg1) {
				if(operationClass.isInstance(arg0)) return true;
					return false;
			}
		};

		operationViewer.addFilter(viewerFilter);

		// Remove is enabled only while the first selected element is an operation.
		operationViewer.addSelectionChangedListener(
				new ISelectionChangedListener() {
					public void selectionChanged(SelectionChangedEvent event) {
						StructuredSelection selection = 
							(StructuredSelection)event.getSelection();
						if (selection.isEmpty() == false) {
							Object selectedObject = selection.getFirstElement();
							if (operationClass.isInstance(selectedObject)) {
								removeButton.setEnabled(true);
							}
							else {
								removeButton.setEnabled(false);
							}
						}
						else {
							removeButton.setEnabled(false);
						}
					}
				}
		);    

		// Refreshed after the filter is added so the first view shows only picked operations and
		// their owners.
		operationViewer.refresh();
		return operationViewer.getTree();
	}               

	/**
	 * Opens a browser limited to operations; when it yields no element, nothing changes.
	 */
	private void addOperation() {
		ModelBrowser browser = new ModelBrowser(getShell(), project, "UML Operations Browser", UMLPackage.eINSTANCE.getOperation());
		browser.open();                                                                             
		Element selectedElement = browser.getSelectedElement();
		if (selectedElement == null) {
			return;
		}

		// Each list is checked on its own, so if both refer to the same list the operation is
		// still added once; the cast relies on the browser returning an Operation.
		if(!selectedElements.contains(selectedElement)) selectedElements.add(selectedElement);
		if(!selectedOperations.contains(selectedElement)) selectedOperations.add((Operation)selectedElement) ;

		// Refreshing runs the filter again so the new operation and its owners appear.
		operationViewer.refresh();    
	}
	
	/**
	 * Two-column grid: the tree fills one column, sized to about 60 by 6 characters, and the
	 * button panel spans both columns, so it wraps to the row below.
	 */
	private void createLayout() {
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.marginHeight = 5;
		layout.marginWidth = 5;
		setLayout(layout);

		PixelConverter converter = new PixelConverter(this);

		Control control = createTree((Composite)this);
		GridData data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessVerticalSpace = true;
		data.horizontalSpan = 1;
		data.widthHint = converter.convertWidthInCharsToPixels(60);
		data.heightHint = converter.convertHeightInCharsToPixels(6);
		control.setLayoutData(data);

		Composite buttonComp = createButtonPanel((Composite)this);
		data = new GridData();
		data.horizontalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = false;
		data.verticalAlignment = GridData.FILL;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.horizontalSpan = 2;
		buttonComp.setLayoutData(data);
	}

	/**
	 * Add follows buttonsEnabled alone; remove also needs the selected element to be an Operation.
	 */
	private void updateButtons() {
		if (buttonsEnabled) {
			addButton.setEnabled(true);

			Object selectedElement = getSelectedElement();
			if (selectedElement instanceof Operation) {
				removeButton.setEnabled(true);
			}
			else {
				removeButton.setEnabled(false);
			}  
		}
		else {
			addButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
	}

	/**
	 * With an empty selection it shows an error dialog; otherwise it takes the first selected
	 * element out of both lists and refreshes so the filter hides it.
	 */
	private void removeOperation() {
		StructuredSelection selection = (StructuredSelection)operationViewer.getSelection();    
		if (selection.isEmpty()) {
			MessageDialog.openError(getShell(), removeTitle, removeText);
		}
		else {
			// The cast relies on remove being enabled only while an operation is selected.
			Operation op =(Operation)selection.getFirstElement();
			selectedElements.remove(op);
			selectedOperations.remove(op);
			operationViewer.refresh();    
		}
	}  

	/**
	 * Removes every Node whose name equals name and returns the last one removed, or null when
	 * none matched; getName must not return null for any Node in the list.
	 */
	private Node removeNodeByName(List list, String name) {
		Node node = null;
		Iterator i = list.iterator();
		while (i.hasNext()) {
			Node n = (Node)i.next();
			if (n.getName().equals(name)) {
				node = n;
				i.remove();
			}
		}
		return node;
	}
	
	private class ButtonListener extends SelectionAdapter {
		public void widgetSelected(SelectionEvent e) {
			if (e.widget == addButton) {
				addOperation();
			}
			else if (e.widget == removeButton) {
				removeOperation();
			}
		}
		
		
	}

	/**
	 * Returns the list itself rather than a copy, so it reflects later adds and removes.
	 */
	public List<Operation> getSelectedOperations() {
		return selectedOperations;
	}
	
}
