/*
 * Lets the user pick one interface and keeps the choice in selectedElement for the caller to read
 * after the dialog closes. A Content object carries the labels, the candidate IType list, and
 * either a describing type or a project, selection and kind string. The kind decides which project
 * the Java browser searches and where new interfaces are created. A choice can come from a table
 * click, the Java type browser, the new-classifier dialog or, when Content has no type, a UML
 * model browser. All but the model browser go through updateSelection, which also sets the
 * read-only text, the OK button and the error message.
 */
package com.lorsator.uml.ui.editors.dialogs;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorTitleAreaDialog;
import com.lorsator.uml.ui.contentProvider.DefaultListContentProvider;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.uml.util.jdt.JavaModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaElementLabelProvider;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Shows a list of available interfaces and returns the interface selected by
 * the user.
 */
public class InterfaceSelectionDialog extends LorsatorTitleAreaDialog {

	/**
	 * Parameters for one opening of the dialog. Either description is set and the project comes
	 * from its Java project, or description is null and project, selection and kind come through
	 * the longer constructor.
	 */
	public static class Content {

		public IType description;

		public String title = "Interface Decription Dialog";

		public String providerLabel = "Interface Title Dialog";

		public String interfaces = "Provider Interfaces:";

		public IType[] interfaceTypes;
		
		public IProject project;
		
		public IStructuredSelection selection;
		
		/**
		 * The dialog compares this with "component" ignoring case. Any other value, including the
		 * empty default, takes the type-based paths, and those need description.
		 */
		public String kind = "";

		public Content(IType description, String providerLabel, String title,
				String interfaces, IType[] interfaceTypes) {
			this.description = description;
			this.providerLabel = providerLabel;
			this.title = title;
			this.interfaces = interfaces;
			this.interfaceTypes = interfaceTypes;
		}
		
		public Content(IType description, String providerLabel, String title,
				String interfaces, IType[] interfaceTypes,IProject project,IStructuredSelection selection,String kind) {
			this.description = description;
			this.providerLabel = providerLabel;
			this.title = title;
			this.interfaces = interfaces;
			this.interfaceTypes = interfaceTypes;
			this.project = project;
			this.selection = selection;
			this.kind = kind;
		}

		/**
		 * Returns the title field, which createDialogArea shows as the message line under the
		 * title.
		 */
		public String getDescription() {

			return this.title;
		}

		/**
		 * Returns providerLabel, which createDialogArea passes to setTitle.
		 */
		public String getTitle() {

			return this.providerLabel;
		}

		/**
		 * Returns the interfaces field, shown as the label above the list.
		 */
		public String getProviderLabel() {

			return this.interfaces;
		}

		public IType[] getInterfaces() {

			return this.interfaceTypes;
		}

		/**
		 * Reads the Java project from description, so description must not be null. browseJava
		 * calls this only when kind is not component.
		 */
		public IJavaProject getJavaProject() {
			return description.getJavaProject();
		}
		
		
		/**
		 * Falls back to the stored project when there is no describing type, so the component path
		 * and the model browser still have a project to work in.
		 */
		public IProject getProject() {
			if(description == null){
				return project;
			}else{
				return description.getJavaProject().getProject();
			}
		}

		public IType getType() {
			return description;
		}
		
		public String getKind(){
			return kind;
		}

	}

	public Content content;

	/**
	 * The current selection
	 */
	public Object selectedElement;

	private static final int LIST_WIDTH_CHARS = 15;

	private static final int LIST_HEIGHT_CHARS = 8;

	public TableViewer interfaceList;

	public Text selectedInterfaceText;

	/**
	 * Set only by the three-argument constructor and used as the owner namespace for new
	 * interfaces on the component path; otherwise it stays null.
	 */
	private Namespace namespace;
	
	/**
	 * Creates a dialog to allow user to choose a interfaces.
	 * 
	 * @param parentShell
	 *            the shell under which to create this dialog
	 */
	public InterfaceSelectionDialog(Shell parentShell, Content content) {
		super(parentShell);
		this.content = content;
	}
	
	public InterfaceSelectionDialog(Shell parentShell, Content content,Namespace namespace) {
		super(parentShell);
		this.content = content;
		this.namespace = namespace;
	}

	/**
	 * Returns the selected element.
	 * 
	 * @return The selected element, or <code>null</code> if no selection was
	 *         made.
	 */
	public Object getSelectedElement() {
		// Holds an IType when the choice came from the list, the Java browser or the
		// new-classifier dialog, but a UML NamedElement when it came from the model browser, so
		// callers must check the type.
		return selectedElement;
	}

	/**
	 * Creates and returns the label provider for the elements.
	 * 
	 * @return The element label provider.
	 */
	public ILabelProvider createLabelProvider() {
		return new JavaElementLabelProvider(1296);
	}

	/**
	 * Notifies that the selection of the list has changed.
	 * 
	 * @param element
	 *            the current selection
	 */
	@SuppressWarnings("deprecation")
	public void updateSelection(IType element) {
		
		// Stored before any check, so a choice that is then refused is still what
		// getSelectedElement returns.
		this.selectedElement = element;
		String message = null;

		if (element == null) {
			selectedInterfaceText.setText("");
		} else {

			// Shows the qualified name, unlike the model browser path, which shows the simple
			// name.
			selectedInterfaceText.setText(UMLModelHelper.getQualifiedName((IJavaElement) selectedElement));
		}

		Button okButton = getButton(IDialogConstants.OK_ID);
		// For component kind every choice, including none, leaves OK enabled.
		if(content.kind.equalsIgnoreCase("component")){
			okButton.setEnabled(true);
		}else if(content.kind.equals("component") || content.description.equals(element)){
			message = UMLResources.getString("InterfaceSelectionDialog..error.interfaceConnexionWithHimSelf");
			okButton.setEnabled(false);
		}else{
			if (okButton != null){
				// Otherwise OK is enabled only when something is chosen. With null, as on first
				// opening, it stays disabled.
				okButton.setEnabled(element != null);
			}
		}
		
		// A null message clears any earlier error, so a valid pick after the self-reference error
		// removes the message.
		setErrorMessage(message);

	}

	@Override
	public Control createContents(Composite parent) {
		// The OK button exists only after super.createContents, so the first updateSelection(null)
		// has to run here. In createDialogArea, getButton would still return null.
		Control contents = super.createContents(parent);
		updateSelection(null);
		return contents;
	}

	@Override
	public Control createDialogArea(Composite parent) {
		
		Composite composite = (Composite) super.createDialogArea(parent);
		
		// A one-column grid stacks the label, the read-only text, the list label, the list and the
		// button row from top to bottom.
		Composite contents = new Composite(composite, SWT.NONE);
		GridLayout gridLayout = new GridLayout();
		gridLayout.marginWidth = convertHorizontalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		gridLayout.marginHeight = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_MARGIN);
		gridLayout.horizontalSpacing = convertHorizontalDLUsToPixels(IDialogConstants.HORIZONTAL_SPACING);
		gridLayout.verticalSpacing = convertVerticalDLUsToPixels(IDialogConstants.VERTICAL_SPACING);
		gridLayout.numColumns = 1;
		contents.setLayout(gridLayout);
		contents.setLayoutData(new GridData(GridData.FILL_BOTH));
		contents.setFont(parent.getFont());

		Label label = new Label(contents, SWT.NONE);
		label.setText("Selected Interface:");

		selectedInterfaceText = new Text(contents, SWT.BORDER|SWT.READ_ONLY);
		selectedInterfaceText.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		
		Label label2 = new Label(contents, SWT.NONE);
		label2.setText(content.getProviderLabel());
		label2.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		

		// Sized to about 15 characters wide and 8 lines high. Its input is the interfaceTypes
		// array from Content as given.
		interfaceList = new TableViewer(contents, SWT.BORDER|SWT.READ_ONLY);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.heightHint = convertHeightInCharsToPixels(LIST_HEIGHT_CHARS);
		data.widthHint = convertWidthInCharsToPixels(LIST_WIDTH_CHARS);
		interfaceList.getControl().setLayoutData(data);
		interfaceList.setLabelProvider(createLabelProvider());
		interfaceList.setContentProvider(DefaultListContentProvider.instance);
		interfaceList.setInput(content.interfaceTypes);
		// Table clicks go through onSelectionChanged and so through updateSelection.
		interfaceList.addSelectionChangedListener(new ISelectionChangedListener() {
			public void selectionChanged(SelectionChangedEvent event) {
				InterfaceSelectionDialog.this.onSelectionChanged(event);
			}
		});
		
		// Five columns leave room for the two or three buttons on one row.
		Composite topComposite = new Composite(contents, SWT.NONE);
		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridLayout = new GridLayout();
		gridLayout.numColumns = 5;
		topComposite.setLayoutData(gridData);
		topComposite.setLayout(gridLayout);

		Button newClassButton = new Button(topComposite, SWT.NONE);
		newClassButton.setText("N&ew...");
		setButtonLayoutData(newClassButton);
		// Both default selection and plain selection open the same dialog, so keyboard activation
		// and mouse clicks behave alike.
		newClassButton.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				openNewClassifierDialog(event);
			}
			@Override
			public void widgetSelected(SelectionEvent event) {
				openNewClassifierDialog(event);
			}
		});
				
		Button browserjava = new Button(topComposite, SWT.NONE);
		browserjava.setText("Browse Java..");
		setButtonLayoutData(browserjava);
		browserjava.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetDefaultSelected(SelectionEvent event) {
				browseJava(event);
			}

			@Override
			public void widgetSelected(SelectionEvent event) {
				browseJava(event);
			}
		});
		
			// The model browser is offered only when Content has no describing type, so it
			// searches the project stored in Content.
			if(content.getType() == null){
			
				Button browsermodel = new Button(topComposite, SWT.NONE);
				browsermodel.setText("Browse Model..");
				setButtonLayoutData(browsermodel);
				browsermodel.addSelectionListener(new SelectionListener() {
					@Override
					public void widgetDefaultSelected(SelectionEvent event) {

						ModelBrowser interfacebrowser=new ModelBrowser(getShell(),
																			content.getProject(),
																			"UML Interfaces Browser",
																			UMLPackage.eINSTANCE.getInterface());
						interfacebrowser.open();
						
						// A cancelled browse returns null and leaves the earlier choice in place.
						Object browsed = interfacebrowser.getSelectedElement();
						if(browsed != null){
							selectedElement = browsed;
						}
						
						// This path sets selectedElement and the text directly, not through
						// updateSelection. The OK button and error message keep their previous
						// state, and the text shows the simple name.
						if(selectedElement != null){
							selectedInterfaceText.setText(((NamedElement)selectedElement).getName());
						}
					}
	
					@Override
					public void widgetSelected(SelectionEvent event) {
	
						ModelBrowser interfacebrowser=new ModelBrowser(getShell(),
																			content.getProject(),
																			"UML Interfaces Browser",
																			UMLPackage.eINSTANCE.getInterface());
						interfacebrowser.open();
						
						Object browsed = interfacebrowser.getSelectedElement();
						if(browsed != null){
							selectedElement = browsed;
						}
						
						if(selectedElement != null){
							selectedInterfaceText.setText(((NamedElement)selectedElement).getName());
						}
						
					}
				});
			}

		// The shell title is fixed; the title area text and the message come from Content.
		getShell().setText("Interface selection");
		setTitle(content.getTitle());
		setMessage(content.getDescription());

		return composite;
	}

	@SuppressWarnings("deprecation")
	public void browseJava(SelectionEvent event) {

		Object[] result = null;
		IJavaSearchScope scope;

		SelectionDialog dialog;
		try {
			// Component kind searches the elements JavaModelHelper gives for the plain project.
			// Other kinds search those for the Java project of the describing type.
			if (content.getKind().equalsIgnoreCase("Component")) {

				scope = SearchEngine.createJavaSearchScope(JavaModelHelper.getSearchElements(content.project));
				dialog = JavaUI.createTypeDialog(getShell(), PlatformUI.getWorkbench().getProgressService(), scope, 4,false);
				
			} else {

				scope = SearchEngine.createJavaSearchScope(JavaModelHelper.getJavaSearchElements(content.getJavaProject()));
				dialog = JavaUI.createTypeDialog(getShell(), PlatformUI.getWorkbench().getProgressService(), scope, 4,false);
				
			}

			// Only the first result is used, and a cancelled dialog leaves the selection
			// unchanged.
			if ( dialog.open() == SelectionDialog.OK ){
				
				result = dialog.getResult();

				if ( result.length > 0 ){
					updateSelection((IType) result[0]);
				}
			}

		} catch (JavaModelException e) {
			// Java model failures go to ExceptionHandler, and the current selection stays as it
			// was.
			ExceptionHandler.handle(e);
		}

	}
	
	public void openNewClassifierDialog(SelectionEvent event) {

		NewClassifierDialog dialog;
		IType type = content.getType();
		IProject project = content.getProject();

		// Component kind creates the interface with the Content selection in the namespace given
		// to the constructor. Otherwise it goes into the namespace of the UML classifier found for
		// the describing type, with that type's package as the selection.
		if (content.getKind().equalsIgnoreCase("Component")) {
							dialog = NewClassifierDialog.newInterfaceDialog(this.getShell(), content.selection, content.project, namespace);
		} else {
				// This path needs a describing type and a UML classifier for it in the project.
				Classifier classifier = UMLModelCore.findClassifierByType(project, type);
				IStructuredSelection selection = new StructuredSelection(type.getPackageFragment());
	
				dialog = NewClassifierDialog.newInterfaceDialog(this.getShell(), selection, project, classifier.getNamespace());
		}
		// A created type is handled like a list pick, so the self-reference check and the OK state
		// apply to it too.
		if (dialog.open() == LorsatorTitleAreaDialog.OK ) {
			updateSelection(dialog.getCreatedType());
		}
	
	}

	public void onSelectionChanged(SelectionChangedEvent event) {
		ISelection selection = this.interfaceList.getSelection();
		if (selection instanceof IStructuredSelection){	
			
			// An empty selection gives null from getFirstElement, which clears the
			// selected-interface text.
			IType type = (IType) ((IStructuredSelection) selection).getFirstElement();
			
			updateSelection(type);
		}
	}


}
