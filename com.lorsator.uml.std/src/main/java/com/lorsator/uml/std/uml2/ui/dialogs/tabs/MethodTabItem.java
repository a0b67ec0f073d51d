/*
 * Builds and drives one tab of a member dialog that edits a method or UML operation through an
 * IMethodBuilder: name, return type or UML meta-type, array dimension, visibility, parameters,
 * thrown exceptions and modifiers. The expected order is construct, createContent to build the
 * widgets, addListeners to wire them, initFields to load the builder's values, and enableFields to
 * apply read-only and context rules. After that, checkPerformCompletion validates the widgets,
 * getCurrentState snapshots them, and save copies them back into the builder. The parameter table,
 * the metaType vector and the builder's own parameter list are kept in step by the add, edit,
 * remove and move handlers, and two static fields hold the meta-type radio and the chosen UML type
 * for all instances.
 */
package com.lorsator.uml.std.uml2.ui.dialogs.tabs;

import com.lorsator.common.comparaison.DataHolder;
import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.AbstractStereotypeDialog;
import com.lorsator.uml.support.Messages;
import com.lorsator.uml.support.ProjectTypes;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.std.external.profile.ExtensionTabItemNotifier;
import com.lorsator.uml.swt.SWTHelper;
import com.lorsator.uml.ui.editors.dialogs.AssociationDialogConstants;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.util.RadioGroup;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.model.builders.IMethodBuilder;
import com.lorsator.uml.util.jdt.Parameter;
import com.lorsator.uml.util.jdt.SubtypeScope;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.jdt.JavaConstants;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaConventions;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ColumnWeightData;
import org.eclipse.jface.viewers.TableLayout;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.dialogs.SelectionDialog;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * This dialog tab item allows editing an operation.
 */

public class MethodTabItem extends MemberTabItem {

	/**
	 * Disabled unless the tab is editable, the owner is a class and the parent allows abstract
	 * methods; its selection is ignored in save for interface sources.
	 */
	private Button abstractButton;

	private Button addExceptionButton;

	private Button addParameterButton;

	private Button editParameterButton;

	private Button finalButton;

	private Button moveParameterDownButton;

	private Button moveParameterUpButton;

	private Button nativeButton;

	private Button removeExceptionButton;

	private Button removeParameterButton;

	private Button staticButton;

	private Button synchronizedButton;

	private Button typeButton;

	/**
	 * Holds the array dimension as text; parsed wherever it is read, with anything unparsable
	 * treated as 0.
	 */
	private Combo dimensionCombo;

	/**
	 * Read-only combo, so any type name it must show is first added to its items before its text
	 * is set.
	 */
	private Combo returnTypeCombo;

	private IProject project;

	private List exceptionsList;

	private RadioGroup visibilityRadioGroup;

	private Table parametersTable;

	private Text nameText;

	/**
	 * Parallel to visibilityValues: the label at index i is shown for the value at index i in the
	 * radio group.
	 */
	private String[] visibilityLabels = { "public", "protected", "package",
			"private" };

	private String[] visibilityValues = { "public", "protected", "package",
			"private" };

	/**
	 * True when the owning type is a class; it gates the abstract check box in enableFields.
	 */
	private boolean isInClass = false;

	/**
	 * When true, save always writes abstract as false and initFields forces the visibility to
	 * public.
	 */
	private boolean isInterfaceSource;

	/**
	 * Only the second and third constructors set this; with the first it stays false, which keeps
	 * the abstract box disabled.
	 */
	private boolean parentIsAbstract;

	/**
	 * Set when the edit model status is "UML" or "UML association class", or when the builder's
	 * UML element carries a "UML" annotation; it selects the meta-type layout just like a non-Java
	 * method.
	 */
	private boolean isUMLClassifier;

	/**
	 * Forced to false in createContent when the edit model status is exactly "UML"; together with
	 * isUMLClassifier it decides which return-type controls exist.
	 */
	private boolean isJavaMethod = true;

	/**
	 * Java type picked with the browse button; save passes it to the builder as the source type
	 * and it stays null until a type is chosen.
	 */
	public IType classType;

	/**
	 * Static, so every MethodTabItem shares the meta-type radio created by the latest
	 * createContent call; isMetaModelReturnType reads it.
	 */
	private static Button metaModel;

	/**
	 * Radio that selects the Java return type; only created in the meta-type layout, so it stays
	 * null for plain Java methods.
	 */
	private Button returnType;

	private Button metaModelBrowse;

	private Text metaTypeText;

	/**
	 * Static UML type shown in metaTypeText, set from the browse dialog or from the operation's
	 * return parameter and read through getSelectedType.
	 */
	private static Element selectedType;

	/**
	 * Meta-type flag for the parameter being created or edited: editParameter sets it from the UML
	 * parameter's "MetaType" annotation, setMetaType lets the parameter dialogs set it, and the
	 * add handler stores it in metaType.
	 */
	private boolean isMetaType;

	/**
	 * True while an edit-parameter action runs and false for an add action; exposed through
	 * isToEdit to the parameter dialogs that receive this tab.
	 */
	private boolean isToEdit = false;

	/**
	 * One flag per parameter row telling whether that parameter's type is a meta-type; indices
	 * follow the table rows, but the vector may be shorter than the table, so readers check its
	 * size first.
	 */
	private Vector<Boolean> metaType = new Vector<Boolean>();

	/**
	 * Construct a MethodTabItem.
	 * 
	 * @param tabFolder
	 *            The method tab component.
	 * @param model
	 *            Method elements information.
	 * @param cls
	 *            The element to be modelled.
	 * @param parentElement
	 *            IType class, parent of the method.
	 * @param label
	 *            The label for this tab item.
	 * @param isInterfaceSource
	 *            Whether the method is declared in an interface.
	 * @param readOnly
	 *            Controls whether or not the fields should be writable.
	 */
	public MethodTabItem(AbstractStereotypeDialog tabFolder,
			SchemaEditModel model, EClass cls, IType parentElement,
			String label, boolean isInterfaceSource, boolean readOnly) {

		// Unlike the other constructors this one calls isClass without a null check on
		// parentElement and leaves isUMLClassifier and parentIsAbstract false.
		super(tabFolder, model, cls, parentElement, label, readOnly);
		project = model.getProject();
		this.isInterfaceSource = isInterfaceSource;
		this.setTabLabel(Messages.getString(122));
		try {
			isInClass = parentElement.isClass();
		} catch (JavaModelException e) {
			// On failure isInClass keeps its default false.
			e.printStackTrace();
		}
	}

	/**
	 * Construct a MethodTabItem.
	 * 
	 * @param tabFolder
	 *            The method tab component.
	 * @param model
	 *            Method elements information.
	 * @param cls
	 *            The element to be modelled.
	 * @param parentElement
	 *            IType class, parent of the method.
	 * @param label
	 *            The label for this tab item.
	 * @param isInterfaceSource
	 *            Whether the method is declared in an interface.
	 * @param parentIsAbstract
	 *            Whether the parent allows abstract methods.
	 * @param readOnly
	 *            Controls whether or not the fields should be writable.
	 */
	public MethodTabItem(AbstractStereotypeDialog tabFolder,
			SchemaEditModel model, EClass cls, IType parentElement,
			String label, boolean isInterfaceSource, boolean parentIsAbstract,
			boolean readOnly) {

		super(tabFolder, model, cls, parentElement, label, readOnly);
		project = model.getProject();
		this.isInterfaceSource = isInterfaceSource;
		this.parentIsAbstract = parentIsAbstract;
		this.isUMLClassifier = false;
		// The edit model status string decides UML mode: only the exact values "UML" and "UML
		// association class" switch it on; a null status keeps Java mode.
		if (model.getStatus() != null
				&& (model.getStatus().equals("UML") || model.getStatus()
						.equals("UML association class")))
			isUMLClassifier = true;

		this.setTabLabel(Messages.getString(122));
		// With no Java parent the tab works on a UML element, so class-ness comes from whether the
		// represented element is a UML Class.
		if (parentElement != null) {
			try {
				isInClass = parentElement.isClass();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		else {
			// test parentElement == null => classe Uml
			isInClass = (model.getRepresentedElement() instanceof org.eclipse.uml2.uml.Class);
		}
	}

	/**
	 * Construct a MethodTabItem.
	 * 
	 * @param tabFolder
	 *            The method tab component.
	 * @param model
	 *            Method elements information.
	 * @param cls
	 *            The element to be modelled.
	 * @param parentElement
	 *            IType class, parent of the method.
	 * @param label
	 *            The label for this tab item.
	 * @param isInterfaceSource
	 *            Whether the method is declared in an interface.
	 * @param parentIsAbstract
	 *            Whether the parent allows abstract methods.
	 * @param readOnly
	 *            Controls whether or not the fields should be writable.
	 * 
	 * @param isJavaMethod
	 *            Indicate if the method is a Java Method
	 */
	public MethodTabItem(AbstractStereotypeDialog tabFolder,
			SchemaEditModel model, EClass cls, IType parentElement,
			String label, boolean isInterfaceSource, boolean parentIsAbstract,
			boolean readOnly, boolean isJavaMethod) {

		super(tabFolder, model, cls, parentElement, label, readOnly);
		this.project = model.getProject();
		this.isInterfaceSource = isInterfaceSource;
		this.parentIsAbstract = parentIsAbstract;
		this.isJavaMethod = isJavaMethod;
		this.isUMLClassifier = false;
		// Same status test as the previous constructor; the extra isJavaMethod argument then lets
		// a caller request UML mode even for a Java-backed model.
		if (model.getStatus() != null
				&& (model.getStatus().equals("UML") || model.getStatus()
						.equals("UML association class")))
			isUMLClassifier = true;

		this.setTabLabel(Messages.getString(122));
		if (parentElement != null) {
			try {
				isInClass = parentElement.isClass();
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		else {
			// test parentElement == null => classe Uml
			isInClass = (model.getRepresentedElement() instanceof org.eclipse.uml2.uml.Class);
		}
	}

	/**
	 * Read the IType information.
	 * 
	 * This implementation does nothing.
	 */
	public void read() {
	}

	/*
	 * Saves the state of this tab item.
	 */
	public void save() {

		// Read-only tabs skip every builder write but still reach super.save.
		if (!isReadOnly()) {

			IMethodBuilder builder = getBuilder();
			builder.setMemberName(nameText.getText());

			// The Java return-type combo is used when its radio is selected or when there is no
			// meta-type layout at all; otherwise the meta-type text becomes the member type name.
			if ((returnType != null && returnType.getSelection()) || isJavaMethod) {
				builder.setMemberTypeName(returnTypeCombo.getText());
			} else {
				builder.setMemberTypeName(metaTypeText.getText());
			}
			builder.setSourceType(classType);
			// An empty or non-numeric dimension combo saves as 0.
			int dimension = 0;
			try {
				dimension = Integer.parseInt(dimensionCombo.getText());
			} catch (NumberFormatException e) {
				// don't care
			}
			builder.setDimension(dimension);
			builder.setVisibility(visibilityRadioGroup.getSelectedValue());
			// getParameters rebuilds the list from the table rows and the metaType flags, so the
			// builder receives the order and values currently shown.
			builder.setParameters(getParameters());
			builder.setExceptionTypes(exceptionsList.getItems());

			builder.setStatic(staticButton.getSelection());
			builder.setFinal(finalButton.getSelection());
			// Interfaces never get an abstract flag from this tab, whatever the check box shows.
			if (isInterfaceSource) {
				builder.setAbstract(false);
			} else {
				builder.setAbstract(abstractButton.getSelection());
			}
			builder.setSynchronized(synchronizedButton.getSelection());
			builder.setNative(nativeButton.getSelection());
			builder.printSummary();
		}
		super.save();
	}

	/**
	 * Get the margin to be applied when creating the tab item content.
	 * 
	 * @return The margin to be applied when creating the tab item content.
	 */
	public int getMargin() {

		return 5;
	}

	/**
	 * Get the number of columns in the dialog grid layout.
	 * 
	 * @return The number of columns in the dialog grid layout.
	 */
	public int getNumColumns() {

		return 3;
	}

	/**
	 * Add any listeners required by this tab item.
	 * 
	 * @param notifier
	 *            The dialog changed notifier.
	 */
	public void addListeners(final ExtensionTabItemNotifier notifier) {

		// returnTypeCombo is created unconditionally by createContent, so this guard only matters
		// if addListeners runs before it.
		if (returnTypeCombo != null) {
			returnTypeCombo.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent event) {

					// When the dimension is positive but the typed name has no brackets yet,
					// manageArrayType appends them; e.g. dimension 2 and text "int" becomes
					// "int[][]". Text that already contains "[]" is left alone, which keeps the
					// text written back by manageArrayType from being extended again.
					int dimension = 0;
					try {
						dimension = Integer
								.parseInt(dimensionCombo.getText());
					} catch (NumberFormatException e) {
						// no action
					}
					int indexOfBrackets = returnTypeCombo.getText()
							.indexOf("[]");
					if ((dimension > 0) && (indexOfBrackets == -1))
						manageArrayType(returnTypeCombo.getText());
				}
			});

			returnTypeCombo.addFocusListener(new FocusAdapter() {

				// Same bracket completion as the modify listener, repeated when the combo loses
				// focus so a name typed and left is also completed.
				public void focusLost(FocusEvent event) {

					int dimension = 0;
					try {
						dimension = Integer
								.parseInt(dimensionCombo.getText());
					} catch (NumberFormatException e) {
						dimension = 0;
					}
					int indexOfBrackets = returnTypeCombo.getText()
							.indexOf("[]");
					if ((dimension > 0) && (indexOfBrackets == -1))
						manageArrayType(returnTypeCombo.getText());
				}
			});
		}

		if (typeButton != null) {
			typeButton.addSelectionListener(new SelectionAdapter() {

				public void widgetSelected(SelectionEvent event) {

					// A cancelled type dialog returns null and leaves the combo unchanged; a
					// chosen type is shown with the current dimension's brackets.
					classType = chooseType();
					if (classType != null) {
						manageArrayType(classType.getFullyQualifiedName());
					}
				}
			});
		}
		// Any dimension change rebuilds the return type text from its base name plus one "[]" per
		// dimension.
		dimensionCombo.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {

				manageArrayType(returnTypeCombo.getText());
			}
		});
		// Reports a change only when the typed name differs from the builder's stored name.
		nameText.addModifyListener(new ModifyListener() {

			public void modifyText(ModifyEvent event) {

				if (!nameText.getText().equals(getBuilder().getMemberName()))
					notifier.hasChanged(MethodTabItem.this);
			}
		});
		if (returnTypeCombo != null) {
			returnTypeCombo.addModifyListener(new ModifyListener() {

				public void modifyText(ModifyEvent event) {

					// A void return cannot be an array, so the dimension is reset to 0 in both the
					// combo and the builder and the combo is locked; any other type restores the
					// builder's dimension and unlocks it.
					if (returnTypeCombo.getText().equals("void")) {
						// If the return type is void , the dimensionCombo is
						// set to 0
						SWTHelper.setComboText(dimensionCombo, "0");
						getBuilder().setDimension(0);
						dimensionCombo.setEnabled(false);

					} else {
						SWTHelper.setComboText(dimensionCombo,
								String.valueOf(getBuilder().getDimension()));
						dimensionCombo.setEnabled(true);
					}
					notifier.hasChanged(MethodTabItem.this);
				}
			});
		}
		// Reports a change only when abstract is also checked, the combination that
		// checkPerformCompletion rejects.
		finalButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				if (abstractButton.getSelection())
					notifier.hasChanged(MethodTabItem.this);
			}
		});
		// Mirror of the final handler: a change is reported only while final is checked.
		abstractButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				if (finalButton.getSelection())
					notifier.hasChanged(MethodTabItem.this);
			}
		});

		// if it is not a Java Method listeners must be added
		if (!isJavaMethod || isUMLClassifier) {
			metaTypeText.addModifyListener(new ModifyListener() {
				public void modifyText(ModifyEvent event) {
					if (!(metaTypeText.getText().equals(getBuilder()
							.getMemberTypeName()))) {
						notifier.hasChanged(MethodTabItem.this);
					}
				}
			});
			metaModel.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// Only the radio being turned on counts as a change; the deselect event of the
					// partner radio is ignored.
					if (MethodTabItem.metaModel.getSelection()) {
						notifier.hasChanged(MethodTabItem.this);
					}
				}
			});
			returnType.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					if (MethodTabItem.this.returnType.getSelection()) {
						notifier.hasChanged(MethodTabItem.this);
					}
				}
			});
		}
		// The superclass listeners are added last, after all of this tab's widgets are wired.
		super.addListeners(notifier);
	}

	/**
	 * Check that the contents of the method fields are valid.
	 */
	public void checkPerformCompletion() {

		/* Read-only elements are by definition valid. */
		if (isReadOnly()) {
			// The checks run in a fixed order and stop at the first problem, so only one message
			// is shown at a time.
			setStatus(Status.OK_STATUS);
			return;
		}

		String name = nameText.getText();
		if (name.equals("")) {
			this.setErrorStatus(UMLResources.getString(123));
			return;
		}
		// An empty return type is an error only for plain Java methods; in UML mode the type may
		// come from the meta-type text instead.
		if (returnTypeCombo != null && returnTypeCombo.getText().equals("")) {
			if (!isUMLClassifier && isJavaMethod) {
				this.setErrorStatus(UMLResources.getString(124));
				return;
			}
		}

		// A return type that is neither built in, a Java type of the project nor a named model
		// element gives a warning; the method returns at once, so the later checks are not run
		// while this warning stands.
		if (returnTypeCombo != null
				&& !ProjectTypes.isBuiltinType(returnTypeCombo.getText())
				&& !ProjectTypes.containsJavaType(getBuilder().getProject(),
						returnTypeCombo.getText())
				&& !ProjectTypes.containsElementNamed(getBuilder().getProject(),
						returnTypeCombo.getText())) {
			setWarningStatus(UMLResources.getString(1422));
			return;
		}
		/*
		 * A method cannot be both abstract and final.
		 */
		if (finalButton.getSelection() && abstractButton.getSelection()) {
			setErrorStatus(UMLResources.getString(1015));
			return;
		}

		// java conventions
		IStatus status = JavaConventions.validateMethodName(name);
		if (!status.isOK()) {
			setStatus(status);
			return;
		}

		// Stays true only if every parameter type is built in, a project Java type or a named
		// model element; an unknown type only yields a warning at the end.
		boolean existingTypes = true;

		IMethod ownerMethod = getBuilder().getMethod();
		final Parameter[] parameters = getParameters();
		getBuilder().getParameters();

		String[] arguments = new String[parameters.length];
		for (int x = 0; x < parameters.length; x++) {
			if (!ProjectTypes.isBuiltinType(parameters[x].getTypeName())
					&& !ProjectTypes.containsJavaType(getBuilder().getProject(),
							parameters[x].getTypeName())
					&& !ProjectTypes.containsElementNamed(getBuilder().getProject(),
							parameters[x].getTypeName())) {
				existingTypes = false;
			}

			// Signatures are only needed for the duplicate lookup, which runs only for Java
			// methods, so UML operations leave these entries null.
			if (!isJavaMethod)
				continue;

			// Builds an unresolved JDT type signature per parameter, e.g. "int" becomes "I" and
			// "String" becomes "QString;", matching how getMethod identifies overloads.
			arguments[x] = Signature.createTypeSignature(parameters[x].getTypeName(),
					false);
		}

		// check for duplicate name
		if (getParentClass() != null && isJavaMethod) {
			// getMethod returns a handle for name plus parameter signatures; exists tells whether
			// the parent already declares that exact signature.
			final IMethod candidateDuplicateMethod = getParentClass().getMethod(
					name, arguments);
			if (candidateDuplicateMethod.exists()) {

				// allowed if it the same method
				if ((ownerMethod == null)
						|| ((ownerMethod != null) && (!ownerMethod
								.equals(candidateDuplicateMethod)))) {
					// duplicate, set Error
					setErrorStatus(UMLResources.getString(126));
					return;
				}
			}
		}

		if (!existingTypes)
			this.setWarningStatus(UMLResources.getString(1423));
		else
			setStatus(Status.OK_STATUS);
	}

	/*
	 * Creates the content of this tab item.
	 */
	public void createContent(Composite parent, ExtensionTabItemNotifier notifier) {

		// Captured for the model browser dialog opened from the meta-type browse button.
		final Shell shell = parent.getShell();

		/* create name - row 1*/

		Label nameLabel = new Label(parent, SWT.NONE);
		nameLabel.setText(UMLResources.getString(119));
		// Each row fills the three grid columns from getNumColumns: here a label plus a text
		// spanning two cells.
		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		nameLabel.setLayoutData(gd);

		nameText = new Text(parent, SWT.SINGLE | SWT.BORDER);
		// Focus starts on the name; initFields selects its text in creation mode so typing
		// replaces the default name.
		nameText.setFocus();
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 250;
		gd.horizontalSpan = 2;
		nameText.setLayoutData(gd);

		// if is UML select by default the meta type
		if (this.container.getEditModel() != null
				&& this.container.getEditModel().getStatus() != null
				&& this.container.getEditModel().getStatus().equals("UML"))
			isJavaMethod = false;
		if (isJavaMethod && !isUMLClassifier) {
			/* create return type - row 2*/

			Label returnTypeLabel = new Label(parent, SWT.NONE);
			returnTypeLabel.setText(UMLResources.getString(120));
			returnTypeLabel.setLayoutData(new GridData(
					GridData.FILL_HORIZONTAL));
		}

		else { // UML
			// UML layout: one row with the meta-type radio, its text and a browse button, then a
			// row with the Java return-type radio, combo and type button; each radio toggles which
			// pair is enabled.
			metaModel = new Button(parent, SWT.RADIO);
			metaModel.setText(UMLResources
					.getStringForKey("MethodProperties.umlreturnType.label"));
			gd = new GridData(GridData.FILL_HORIZONTAL);
			metaModel.setLayoutData(gd);
			if (isForCreation()) {
				metaModel.setSelection(true);

			} else {

				// Scans the operation's owned parameters until the return parameter is found,
				// taking its type as the selected UML type; each earlier parameter adds one flag
				// to metaType, true when it has a "MetaType" annotation.
				boolean find = false;
				for (Iterator iter = ((Operation) getBuilder().getUmlElement())
						.getOwnedParameters().iterator(); iter.hasNext()
						&& !find;) {
					org.eclipse.uml2.uml.Parameter p = (org.eclipse.uml2.uml.Parameter) iter.next();
					if (p.getDirection().getName().equals("return")) {
						find = true;
						this.selectedType = p.getType();
					} else {
						metaType.add(p.getEAnnotation("MetaType") != null);
					}
				}
			}

			metaModel.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					// Enables the meta-type text and browse button and disables the Java combo and
					// type button; returnType's handler does the reverse.
					MethodTabItem.metaModel.setSelection(true);
					metaModelBrowse.setEnabled(true);
					metaTypeText.setEnabled(true);
					returnTypeCombo.setEnabled(false);
					typeButton.setEnabled(false);
				}
			});

			metaTypeText = new Text(parent, SWT.BORDER);
			gd = new GridData(GridData.FILL_HORIZONTAL);
			metaTypeText.setLayoutData(gd);

			metaModelBrowse = new Button(parent, SWT.PUSH);
			metaModelBrowse.setText(UMLResources.getStringForKey("Dialogs.browseModel.label"));
			gd = new GridData(3);
			metaModelBrowse.setLayoutData(gd);
			metaModelBrowse.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					// Offers only UML Classifier elements of the project; on OK the element
					// becomes the shared selected type and its name is shown in the text.
					ModelBrowser dialog = new ModelBrowser(shell,
							MethodTabItem.this.project,
							"Select UML type", UMLPackage.eINSTANCE
									.getClassifier());

					if (dialog.open() == Window.OK) {
						MethodTabItem.this.selectedType = dialog.getSelectedElement();
						MethodTabItem.this.metaTypeText
								.setText(((NamedElement) MethodTabItem.this.selectedType)
										.getName());
					}
				}
			});

			returnType = new Button(parent, SWT.RADIO);
			returnType.setText(UMLResources.getString(120));
			gd = new GridData(GridData.FILL_HORIZONTAL);
			returnType.setLayoutData(gd);

			returnType.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {

					MethodTabItem.metaModel.setSelection(false);
					metaModelBrowse.setEnabled(false);
					metaTypeText.setEnabled(false);
					returnTypeCombo.setEnabled(true);
					typeButton.setEnabled(true);
				}
			});
		}

		// Created in both layouts after the radio or label, so it always lands in the second
		// column of the return-type row.
		returnTypeCombo = new Combo(parent, SWT.READ_ONLY);
		// Starts with the primitive return types; other type names are added to the items as they
		// are chosen, because a read-only combo can only show listed items.
		returnTypeCombo.setItems(JavaConstants.RETURN_TYPE_PRIMITIVES);

		gd = new GridData(GridData.FILL_HORIZONTAL);
		returnTypeCombo.setLayoutData(gd);

		// Attaches class-name assistance from the superclass to the return-type combo.
		installClassAssist(returnTypeCombo);

		typeButton = new Button(parent, SWT.PUSH);
		typeButton.setText("   " + UMLResources.getString(948) + "   ");
		gd = new GridData(3);
		typeButton.setLayoutData(gd);

		/* create dimension */

		Label dimensionLabel = new Label(parent, SWT.NONE);
		dimensionLabel.setText(UMLResources.getString(71));
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.widthHint = 150;
		dimensionLabel.setLayoutData(gd);

		dimensionCombo = new Combo(parent, SWT.READ_ONLY);
		dimensionCombo.setItems(AssociationDialogConstants.DIGIT_CHOICES);

		// Empty label filling the third grid cell so the next row starts at column one.
		new Label(parent, SWT.NONE);

		/* create visibility */

		Label visibilityLabel = new Label(parent, SWT.NONE);
		visibilityLabel.setText(UMLResources.getString(122));
		visibilityLabel.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		// Value strings come from visibilityValues; save and getCurrentState read the selected
		// value, not the label.
		visibilityRadioGroup = new RadioGroup(parent, SWT.NONE);
		visibilityRadioGroup.setLabels(visibilityLabels);
		visibilityRadioGroup.setValues(visibilityValues);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 2;
		visibilityRadioGroup.setLayoutData(gd);

		/* create parameters */

		createParametersGroup(parent, notifier);

		/* create exceptions */

		createExceptionsGroup(parent);

		/* create modifiers */

		createModifiersGroup(parent);

		// Superclass content is added after this tab's own groups.
		super.createContent(parent, notifier);
	}

	/**
	 * Edit the parameter at the given index.
	 * 
	 * @param index
	 *            The index of the parameter to edit
	 */
	public void editParameter(int index) {

		// A parameter is matched to a UML parameter by the name in its table row; the first match
		// supplies the UML type and the meta-type flag.
		boolean trouve = false;
		isMetaType = false;
		Type type = null;
		TableItem[] items = parametersTable.getItems();
		final int count = parametersTable.getItemCount();
		// Names of all other rows, used to reject a rename that collides; the edited row itself is
		// left out so keeping its name is allowed.
		String[] existingNames = new String[count - 1];
		for (int i = 0, c = 0; i < count; i++) {
			if (i == index)
				continue;
			existingNames[c++] = items[i].getText(1);
		}

		final String existingName = items[index].getText(1);

		// The UML parameters are searched for non-Java methods that have a UML element, and for
		// UML classifiers.
		if (!isJavaMethod	&& getBuilder().getUmlElement() != null|| isUMLClassifier) {

			for (Iterator iter = ((Operation) getBuilder().getUmlElement())
					.getOwnedParameters().iterator(); iter.hasNext() && !trouve;) {
				org.eclipse.uml2.uml.Parameter p = (org.eclipse.uml2.uml.Parameter) iter.next();

				if (p.getName() != null)
					if (p.getName().equals(existingName)) {
						trouve = true;
						type = p.getType();
						if (p.getEAnnotation("MetaType") != null) {
							isMetaType = true;
						}
					}
			}
		}
		final String existingTypeName = items[index].getText(0);
		String typeName = existingTypeName;
		Object classType = items[index].getData();
		String tmp = typeName;
		// Splits an array type into base name and dimension by counting "[]" pairs from the first
		// bracket; e.g. "String[][]" gives typeName "String" and taille 2.
		int indexCrochet = tmp.indexOf("[]");
		int taille = 0;
		if (indexCrochet != -1) {
			tmp = tmp.substring(indexCrochet);
			typeName = typeName.substring(0, indexCrochet);
			int indexSuiv = 0;
			while ((indexSuiv = tmp.indexOf("[]")) != -1) {
				taille++;
				tmp = tmp.substring(indexSuiv + 2);
			}
		}

		// When the UML type maps to a Java type in the project, the dialog is seeded with that
		// Java type's fully qualified name instead of the base name.
		if (type != null) {

			IType parentType = UMLModelHelper.findJavaType(getProject(), type);
			if (parentType != null)
				typeName = parentType.getFullyQualifiedName();
		}

		ParameterEditDialog dialog = new ParameterEditDialog(UMLPlugin
				.getShell(), this, project, existingNames, existingName,
				typeName, taille);

		if (dialog.open() == Window.OK) {

			final String parameterName = dialog.getParameterName();
			String parameterTypeName = dialog.getParameterType();
			// The row keeps its old type object unless the type text changed, in which case the
			// dialog's Java type replaces it.
			if (!existingTypeName.equals(parameterTypeName))
				classType = dialog.getIType();

			dialog.getParameterMultiplicity();

			// existingNames is local, so sorting it here only prepares the binary search.
			Arrays.sort(existingNames);

			// A negative result means the new name is not used by any other row.
			if (Arrays.binarySearch(existingNames, parameterName) < 0) {
				items[index].setBackground(parametersTable
						.getDisplay().getSystemColor(SWT.COLOR_WHITE));
				items[index].setText(new String[] { parameterTypeName,
						parameterName });
				items[index].setData(classType);

				parametersTable.setSelection(index);
				parametersTable.showSelection();
				// The flag is replaced at the same index only when metaType already has an entry
				// for this row.
				if (index < metaType.size()) {
					metaType.remove(index);
					metaType.insertElementAt(isMetaType, index);
				}
				((ExtensionTabItemNotifier) parametersTable.getData())
						.hasChanged(MethodTabItem.this);

			} else {
				String title = UMLResources.getString(133);
				String text = UMLResources.getFormattedString(134, parameterName);
				MessageDialog.openError(UMLPlugin.getShell(), title, text);
			}
		}
	}

	/**
	 * Enable or disable the contained fields.
	 */
	public void enableFields() {

		// Only the read-only state is applied here; the meta-type radios below are set from the
		// UML element regardless of it.
		boolean enabled = !isReadOnly();
		nameText.setEnabled(enabled);
		if (!isJavaMethod || isUMLClassifier) {
			// In creation mode, or when the UML element carries a "MetaType" annotation, the
			// meta-type return is preselected and the Java combo and button are disabled;
			// otherwise the Java return is selected and the meta-type controls are disabled.
			if (isForCreation() || (getBuilder().getUmlElement() != null && getBuilder().getUmlElement()
					.getEAnnotation("MetaType") != null)) {
				metaModel.setSelection(true);
				returnType.setSelection(false);
				returnTypeCombo.setEnabled(false);
				typeButton.setEnabled(false);
			} else {
				metaModel.setSelection(false);
				returnType.setSelection(true);
				metaModelBrowse.setEnabled(false);
				metaTypeText.setEnabled(false);
			}
		}
		dimensionCombo.setEnabled(enabled);
		staticButton.setEnabled(enabled);
		finalButton.setEnabled(enabled);
		nativeButton.setEnabled(enabled);
		// Abstract needs an editable tab, a class owner and a parent that allows abstract methods.
		abstractButton.setEnabled(enabled && isInClass && parentIsAbstract);
		synchronizedButton.setEnabled(enabled);
		enableParametersButtons();
		addExceptionButton.setEnabled(enabled);
		removeExceptionButton.setEnabled(enabled);
		parametersTable.setEnabled(enabled);
		exceptionsList.setEnabled(enabled);
		// Interface methods keep the public visibility set in initFields.
		visibilityRadioGroup.setEnabled(enabled && !isInterfaceSource);
		// The native box is always hidden, though its state is still loaded, saved and
		// snapshotted.
		nativeButton.setVisible(false);
		// This second setEnabled wins over the earlier one: a void return keeps the dimension
		// locked even when the tab is editable.
		dimensionCombo.setEnabled(enabled
				&& !getBuilder().getMemberTypeName().equals("void"));

		super.enableFields();
	}

	/**
	 * Enable or disable the parameters association action buttons.
	 * 
	 * This is the add, edit, remove and move buttons associated with the
	 * parameters table.
	 */
	public void enableParametersButtons() {

		// Add needs only an editable tab; edit, remove and move also need at least one selected
		// row.
		final boolean enabled = (parametersTable.getSelectionCount() > 0);
		final boolean enabledNotRO = !isReadOnly();
		addParameterButton.setEnabled(enabledNotRO);
		editParameterButton.setEnabled(enabled && enabledNotRO);
		removeParameterButton.setEnabled(enabled && enabledNotRO);
		moveParameterDownButton.setEnabled(enabled && enabledNotRO);
		moveParameterUpButton.setEnabled(enabled && enabledNotRO);
	}

	/**
	 * Initialize all the fields within this dialog.
	 */
	public void initFields() {

		IMethodBuilder builder = getBuilder();
		// A "UML" annotation on the builder's element also switches the tab to UML classifier
		// mode, after the constructor's status test.
		if (builder.getUmlElement() != null
				&& builder.getUmlElement().getEAnnotation("UML") != null) {
			isUMLClassifier = true;
		}
		if (isForCreation()) {
			// set the default method name & see if there is already default
			// name
			if ((builder.getMemberName() == null)
					|| ((builder.getMemberName() != null) && (builder.getMemberName().equals("")))) {

				nameText.setText(getNextMethodName((ClassifierEditModel) this.modelContainer));
			}
			nameText.setFocus();
			nameText.selectAll();

			if (isJavaMethod) {

				// A non-empty builder type is shown; otherwise a Java method starts as void, and
				// non-Java methods always start as void.
				if ((builder.getMemberTypeName() != null)
						&& ((builder.getMemberTypeName() == null) || (!builder.getMemberTypeName()
								.equals(""))))
					SWTHelper.setComboText(
							returnTypeCombo, builder.getMemberTypeName());
				else
					SWTHelper.setComboText(returnTypeCombo, "void");
			} else {
				SWTHelper.setComboText(returnTypeCombo, "void");

			}

			visibilityRadioGroup.setSelectedValue(builder.getVisibility2());
		} else {
			// The meta-type text is filled only when the UML element carries a "MetaType"
			// annotation, in which case the builder's member type name is the meta-type name.
			if ((!isJavaMethod || isUMLClassifier
					|| builder.getMemberTypeName() == null || builder.getMemberTypeName().equals(""))
					&& getBuilder().getUmlElement() != null
					&& getBuilder().getUmlElement().getEAnnotation(
							"MetaType") != null) {

				metaTypeText.setText(getBuilder().getMemberTypeName());
			}

			// The builder name wins when it differs from the text; only when the builder has no
			// differing name does a UML method fall back to the UML element's name.
			if ((builder.getMemberName() != null)
					&& (!nameText.getText().equals(builder.getMemberName()))) {
				SWTHelper.setTextControlText(nameText,
						builder.getMemberName());
				nameText.selectAll();
			} else if (isUMLClassifier || !isJavaMethod) {
				SWTHelper.setTextControlText(nameText,
						builder.getUmlElement().getName());
				nameText.selectAll();
			}

			// The dimension is set before manageArrayType runs, because that method reads the
			// combo to decide how many bracket pairs to append.
			SWTHelper.setComboText(dimensionCombo, String.valueOf(builder.getDimension()));

			// The builder's type is added to the read-only combo's items if missing, then
			// normalised with brackets for the current dimension; an empty type shows void.
			if (!builder.getMemberTypeName().equals("")) {
				if (!Arrays.asList(returnTypeCombo.getItems()).contains(builder.getMemberTypeName()))
					returnTypeCombo.add(builder.getMemberTypeName());
				manageArrayType(builder.getMemberTypeName());
			} else
				SWTHelper.setComboText(returnTypeCombo, "void");

			// Visibility comes from one of three sources: public for interfaces, the UML element's
			// visibility literal in UML mode, or the builder's Java visibility.
			if (isInterfaceSource) {
				visibilityRadioGroup.setSelectedValue("public");
			} else if (isUMLClassifier || !isJavaMethod) {

				/*
				 * Get the visibility from the UML member
				 */
				visibilityRadioGroup.setSelectedValue(this.getBuilder().getUmlElement().getVisibility().getLiteral());
			} else {

				visibilityRadioGroup.setSelectedValue(builder.getVisibility2());

			}

			staticButton.setSelection(builder.isStatic());
			finalButton.setSelection(builder.isFinal());
			abstractButton.setSelection(builder.isAbstract());
			synchronizedButton.setSelection(builder.isSynchronized());
			nativeButton.setSelection(builder.isNative());
			// The table is cleared first because createParametersTable already filled it from the
			// builder.
			parametersTable.removeAll();
			// Rows come from the builder's Java parameters when a Java method exists, otherwise
			// from the UML operation, whose rows also carry the UML type as data.
			if (builder.getMethod() != null)
				setParameters(builder.getParameters());
			else
				this
						.setParameters((Operation) builder.getUmlElement());

			// Cleared for the same reason as the parameter table: createExceptionsList filled it
			// once already.
			exceptionsList.removeAll();
			setExceptions(builder.getExceptionTypes());

		}
		super.initFields();
	}

	/**
	 * Find next default method name, if default exists.
	 */

	public String getNextMethodName(ClassifierEditModel model) {

		// -1 means no existing operation uses the prefix, so the bare prefix is returned.
		int maxsequence = -1;
		String sequence = "";
		String prefix = "Method";

		// UML models, matched case-insensitively here, and non-Java methods use the "Operation"
		// prefix; Java methods use "Method".
		if ((model.getStatus() != null
				&& (model.getStatus().equalsIgnoreCase("UML") || model
						.getStatus()
						.equalsIgnoreCase("UML association class")))
				|| !isJavaMethod) {

			prefix = "Operation";
		}
		// getAllOperations also covers inherited operations, so a default name never repeats one
		// from a superclass.
		java.util.List existingMethod = ((Classifier) model.getRepresentedElement())
				.getAllOperations();
		for (Iterator iter = existingMethod.iterator(); iter.hasNext();) {
			Element method = (Element) iter.next();

			String methodName = ((NamedElement) method).getName();
			// The suffix after the prefix is read as a number, the bare prefix counting as 0; e.g.
			// "Method", "Method3" and "MethodX" give a maximum of 3 ("MethodX" fails to parse and
			// is skipped), so the result is "Method4".
			if (methodName != null && methodName.startsWith(prefix)) {
				String sequenceStr = methodName.substring(prefix.length());
				if (sequenceStr.length() == 0) {
					sequenceStr = "0";

				}
				try {

					int sequenceInt = Integer.parseInt(sequenceStr);
					maxsequence = sequenceInt > maxsequence ? sequenceInt
							: maxsequence;
				} catch (Exception e) {
				}
			}
		}

		// Bare prefix when nothing matched; otherwise one more than the highest suffix found.
		return maxsequence == -1 ? prefix : prefix + (++maxsequence);
	}

	/**
	 * Gets the current state of the fields within this dialog.
	 */
	public DataHolder getCurrentState() {

		// Adds this tab's values to the superclass snapshot in a fixed order; a widget value not
		// added here, such as the meta-type text, is not part of the snapshot.
		final DataHolder data = super.getCurrentState();
		data.add(nameText.getText());
		data.add(returnTypeCombo.getText());
		data.add(dimensionCombo.getText());
		data.addBoolean(isInterfaceSource);
		data.add(visibilityRadioGroup.getSelectedValue());
		data.addBoolean(staticButton.getSelection());
		data.addBoolean(finalButton.getSelection());
		data.addBoolean(abstractButton.getSelection());
		data.addBoolean(synchronizedButton.getSelection());
		data.addBoolean(nativeButton.getSelection());
		data.add(getParameters());
		data.add(exceptionsList.getItems());
		return data;
	}

	/**
	 * Gets the builder object associated with this tab item.
	 * 
	 * @return The builder object associated with this tab item.
	 */
	private IMethodBuilder getBuilder() {
		// The superclass builder field is always used as an IMethodBuilder by this tab.
		return (IMethodBuilder) builder;
	}

	/**
	 * Set the exception List Parameter
	 * 
	 * @param exceptions -
	 *            the exceptions to be displayed.
	 */

	private void setExceptions(Collection exceptions) {

		// A null collection leaves the list unchanged; entries are appended as strings after any
		// existing items.
		if (exceptions == null)
			return;

		for (Iterator iter = exceptions.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			exceptionsList.add(element);

		}
	}

	/**
	 * Set the parameters parameter
	 * 
	 * @param parms -
	 *            the parameters to be displayed
	 */
	private void setParameters(Collection parms) {

		// Java parameters fill both columns, type then name, and leave the row's data null.
		if (parms == null)
			return;
		for (Iterator iterator = parms.iterator(); iterator.hasNext();) {
			Parameter element = (Parameter) iterator.next();
			TableItem row = new TableItem(parametersTable, SWT.NONE);
			row.setBackground(parametersTable.getDisplay()
					.getSystemColor(SWT.COLOR_WHITE));
			row.setText(new String[] { element.getTypeName(), element.getName() });
		}
	}

	/**
	 * Set the parameters parameter
	 * 
	 * @param methode -
	 *            the operation whose parameters are displayed
	 */
	private void setParameters(Operation methode) {

		// Unnamed UML parameters, including an unnamed return parameter, get no row.
		for (Iterator iter = methode.getOwnedParameters().iterator(); iter
				.hasNext();) {
			org.eclipse.uml2.uml.Parameter parameter = (org.eclipse.uml2.uml.Parameter) iter.next();
			if (parameter.getName() != null) {
				TableItem row = new TableItem(parametersTable, SWT.NONE);
				row.setBackground(parametersTable.getDisplay()
						.getSystemColor(SWT.COLOR_WHITE));

				// An untyped parameter shows an empty type name.
				String typeName = "";
				if (parameter.getType() != null) {
					typeName = parameter.getType().getName();
				}

				// Get the type dimension
				final int dimension = UMLModelCore
						.getModelManager(getProject()).getDimension(parameter);

				// The model manager's dimension becomes bracket pairs on the type name, e.g. "int"
				// with dimension 2 shows as "int[][]", matching what editParameter splits apart
				// again.
				if (dimension > 0) {

					for (int i = 0; i < dimension; i++) {
						typeName += "[]";
					}

				}// end if typeDimension

				row.setText(new String[] { typeName, parameter.getName() });
				// The UML type is kept as row data so getParameters passes it on with the
				// parameter.
				row.setData(parameter.getType());
			}
		}
	}

	/**
	 * Builds one Parameter per table row in display order, from the name column, the type column
	 * and the row data.
	 */
	private Parameter[] getParameters() {
		TableItem[] items = parametersTable.getItems();

		int size = items.length;
		Parameter[] parameters = new Parameter[size];

		for (int i = 0; i < size; i++) {
			TableItem item = items[i];

			// Rows with no metaType entry make get throw, and then get a Parameter built without a
			// meta-type flag.
			try {
				parameters[i] = new Parameter(item.getText(1), item.getText(0),
						item.getData(), this.metaType.get(i));
			} catch (Exception e) {
				parameters[i] = new Parameter(item.getText(1), item.getText(0),
						item.getData());
			}
		}

		return parameters;
	}

	private IType chooseType() {

		// The type search covers the whole Java project of the builder.
		IJavaProject rootJavaScope = JavaCore.create(getBuilder().getProject());
		IJavaSearchScope scope = SearchEngine
				.createJavaSearchScope(new IJavaElement[] { rootJavaScope });
		SelectionDialog dialog = null;

		try {
			dialog = JavaUI.createTypeDialog(typeButton.getShell(),
					new ProgressMonitorDialog(typeButton.getShell()), scope,
					256, false);
		} catch (JavaModelException e) {
			e.printStackTrace();
		}
		dialog.setTitle(UMLResources.getString(128));
		dialog.setMessage(UMLResources.getString(127));
		// Only the first selected type is returned; cancel yields null.
		if (dialog.open() == Window.OK) {
			Object[] types = dialog.getResult();
			return (IType) types[0];
		}
		return null;
	}

	/**
	 * Creates the add exception button and adds the selection listener.
	 */
	private void createAddExceptionButton(Composite parent) {

		addExceptionButton = new Button(parent, SWT.NONE);
		addExceptionButton.setText(UMLResources.getString(139));

		addExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				IType javaLangThrowable;
				try {
					// The dialog is limited to subtypes of java.lang.Throwable in the project and
					// allows several selections.
					javaLangThrowable = UMLModelHelper.findType(project,
							"java.lang.Throwable");
					SubtypeScope code = new SubtypeScope(getJavaProject(),
							javaLangThrowable);

					SelectionDialog dialog = JavaUI.createTypeDialog(
							addExceptionButton.getShell(),
							new ProgressMonitorDialog(addExceptionButton
									.getShell()), code,
							256, true);

					dialog.setTitle(UMLResources.getString(140));
					dialog.setMessage(UMLResources.getString(141));

					if (dialog.open() == Window.OK) {
						Object[] types = dialog.getResult();
						// Each chosen type is added by fully qualified name unless the list
						// already holds it; every duplicate raises its own error box.
						for (int i = 0; i < types.length; i++) {
							String exceptionName = ((IType) types[i]).getFullyQualifiedName();
							// Re-read for every type so names added earlier in this loop count as
							// existing.
							String[] existingNames = exceptionsList.getItems();
							Arrays.sort(existingNames);
							if (Arrays
									.binarySearch(existingNames, exceptionName) < 0) {

								exceptionsList.add(exceptionName);
								exceptionsList
										.setSelection(new String[] { exceptionName });

								// The builder is updated at the same time as the list, so the two
								// stay in the same order.
								getBuilder().addExceptionType(exceptionName);
							} else {
								String title = UMLResources.getString(142);
								String text = UMLResources.getString(143);
								MessageDialog.openError(UMLPlugin.getShell(),
										title, text);
							}

						}
					}
				} catch (JavaModelException e) {

				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				super.widgetDefaultSelected(event);
			}
		});
	}

	/**
	 * Creates the add parameter button and adds the selection listener.
	 */
	private void createAddParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		addParameterButton = new Button(parent, SWT.NONE);
		addParameterButton.setText(UMLResources.getString(132));

		addParameterButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				// Marks the dialog as being in add mode for code that calls isToEdit.
				isToEdit = false;
				TableItem[] items = parametersTable.getItems();
				final int count = parametersTable.getItemCount();
				String[] existingNames = new String[count];
				for (int i = 0; i < count; i++)
					existingNames[i] = items[i].getText(1);

				ParameterCreationDialog dialog = new ParameterCreationDialog(
						UMLPlugin.getShell(), MethodTabItem.this,
						project, existingNames);
				if (dialog.open() == Window.OK) {
					// When code formatting after insertion is enabled, the name gets the first JDT
					// argument prefix and suffix, e.g. prefix "p" turns "value" into "pvalue".
					String parameterName = (CorePreferencesAccessor.formatAfterCodeInsertion()) ? getStyledName(dialog
							.getParameterName())
							: dialog.getParameterName();

					String parameterTypeName = dialog.getParameterType();
					Object classType = dialog.getIType();
					//  pour type non javaElement mais appartenat au projet
					if (classType == null) {
						classType = dialog.getSelectedType();
					}
					Arrays.sort(existingNames);
					// The styled name is the one compared against existing names.
					if (Arrays.binarySearch(existingNames, parameterName) < 0) {
						TableItem item = new TableItem(parametersTable,
								SWT.NONE);
						item.setBackground(parametersTable.getDisplay()
								.getSystemColor(SWT.COLOR_WHITE));

						// The new row is the last one, so its index is the row count minus one.
						int count1 = parametersTable.getItemCount();
						int parameterI = count1 - 1;
						item.setText(new String[] { parameterTypeName,
								parameterName });
						item.setData(classType);

						parametersTable.setSelection(parameterI);
						parametersTable.showSelection();

						// Appends the current isMetaType so the new row has a matching metaType
						// entry at the same index.
						metaType.add(isMetaType);
						notifier.hasChanged(MethodTabItem.this);

					} else {
						String title = UMLResources.getString(133);
						String text = UMLResources.getFormattedString(134, parameterName);
						MessageDialog.openError(UMLPlugin.getShell(), title,
								text);
					}
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				LogManager.debug("button addParameterButton default selected");
			}
		});
	}

	/**
	 * Creates the edit parameter button and adds the selection listener.
	 */
	private void createEditParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		editParameterButton = new Button(parent, SWT.NONE);
		editParameterButton.setText(UMLResources.getString(1014));

		editParameterButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				// Every selected row is edited in turn, each with its own dialog.
				isToEdit = true;
				int[] indices = parametersTable.getSelectionIndices();
				for (int i = 0; i < indices.length; i++) {
					final int index = indices[i];
					editParameter(index);
				}
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				LogManager.debug("button addParameterButton default selected");
			}
		});

	}

	/**
	 * Create the buttons which modify the method exceptions.
	 * 
	 * @param parent
	 *            the parent composite
	 */

	private void createExceptionsButtons(Composite parent) {

		// Create and configure the composite widget which
		// holds the buttons
		Composite buttons = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buttons.setLayoutData(gd);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttons.setLayout(layout);
		// Buttons are stacked vertically with equal size since pack is false.
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		// Create and configure the buttons
		createAddExceptionButton(buttons);
		createRemoveExceptionButton(buttons);
	}

	/**
	 * Create the group for <strong>exceptions</strong>.
	 * 
	 * @param parent
	 *            the parent composite
	 */

	private void createExceptionsGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);

		// Create and setup the group
		group.setText(UMLResources.getString(138));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		group.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Two columns: the exceptions list and the stacked buttons beside it.
		layout.numColumns = 2;
		group.setLayout(layout);

		createExceptionsList(group);

	}

	/**
	 * Creates the exceptions list and the buttons which manipulate it.
	 */
	private void createExceptionsList(Composite parent) {

		exceptionsList = new List(parent, SWT.BORDER | SWT.H_SCROLL
				| SWT.V_SCROLL | SWT.MULTI);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		exceptionsList.setLayoutData(gd);

		// Filled from the builder at creation; initFields clears and refills it when editing.
		setExceptions(getBuilder().getExceptionTypes());

		createExceptionsButtons(parent);
	}

	/**
	 * Creates the group for modifiers.
	 */
	private void createModifiersGroup(Composite parent) {

		Group group = new Group(parent, SWT.NONE);

		group.setText(UMLResources.getString(145));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		group.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		group.setLayout(layout);
		// Five columns hold the five modifier check boxes in one row.
		layout.numColumns = 5;

		staticButton = new Button(group, SWT.CHECK);
		// Each check box starts from the builder's flag; initFields sets them again when editing.
		staticButton.setSelection(getBuilder().isStatic());
		staticButton.setText("static");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		staticButton.setLayoutData(gd);

		finalButton = new Button(group, SWT.CHECK);
		finalButton.setText("final");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		finalButton.setSelection(getBuilder().isFinal());
		finalButton.setLayoutData(gd);

		abstractButton = new Button(group, SWT.CHECK);
		abstractButton.setText("abstract");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		abstractButton.setSelection(getBuilder().isAbstract());
		abstractButton.setLayoutData(gd);

		synchronizedButton = new Button(group, SWT.CHECK);
		synchronizedButton.setText("synchronized");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		synchronizedButton.setSelection(getBuilder().isSynchronized());
		synchronizedButton.setLayoutData(gd);

		nativeButton = new Button(group, SWT.CHECK);
		nativeButton.setText("native");
		gd = new GridData(GridData.FILL_HORIZONTAL);
		nativeButton.setSelection(getBuilder().isNative());
		nativeButton.setLayoutData(gd);

		// hide the modifiers group when the parent type is not a class
		boolean isClass = true;
		if (getParentClass() != null) {
			try {
				isClass = getParentClass().isClass();
			} catch (JavaModelException e) {
				LogManager.logError(e);
			}
		}
		if (!isClass)
			group.setVisible(false);

	}

	/**
	 * Creates the move parameter down button and adds the selection listener.
	 */
	private void createMoveParameterDownButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		moveParameterDownButton = new Button(parent, SWT.NONE);
		moveParameterDownButton.setText(UMLResources.getString(137));

		moveParameterDownButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				// Does nothing for no selection or for the last row, but still redraws and reports
				// a change.
				final int index = parametersTable.getSelectionIndex();
				if (index != -1
						&& index < (parametersTable.getItemCount() - 1)) {
					// get the data to move
					TableItem row2Move = parametersTable.getItem(index + 1);
					// Swaps type text, name text and data of the selected row and the one below;
					// e.g. rows [a, b, c] with a selected become [b, a, c] with the selection on
					// the second row.
					String rowData0 = row2Move.getText(0);
					String rowData1 = row2Move.getText(1);
					Object rowData = row2Move.getData();

					row2Move = parametersTable.getItem(index);

					// set the data into the previous position
					TableItem previousRow = parametersTable
							.getItem(index + 1);

					previousRow.setText(0, row2Move.getText(0));
					previousRow.setText(1, row2Move.getText(1));
					previousRow.setData(row2Move.getData());

					// set the data into the new position
					row2Move.setText(0, rowData0);
					row2Move.setText(1, rowData1);
					row2Move.setData(rowData);
					// Flags are swapped only when both indices exist in metaType.
					if (index + 1 < metaType.size())
						Collections.swap(metaType, index, index + 1);

					parametersTable.setSelection(index + 1);

					// The builder's parameter list is reordered the same way so it matches the
					// table.
					getBuilder().moveParameterDown(index);
				}
				parametersTable.setRedraw(true);
				parametersTable.redraw();

				notifier.hasChanged(MethodTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				LogManager.debug("button move down default selected");
			}
		});
	}

	/**
	 * Creates the move parameter up button and adds the selection listener.
	 */
	private void createMoveParameterUpButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		moveParameterUpButton = new Button(parent, SWT.NONE);
		moveParameterUpButton.setText(UMLResources.getString(136));

		moveParameterUpButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				final int index = parametersTable.getSelectionIndex();
				// The first row cannot move up; otherwise the row swaps with the one above, as in
				// the move-down handler.
				if (index > 0) { // not the first element

					// get the data to move
					TableItem row2Move = parametersTable.getItem(index - 1);
					String rowData0 = row2Move.getText(0);
					String rowData1 = row2Move.getText(1);
					Object rowData = row2Move.getData();

					row2Move = parametersTable.getItem(index);

					// set the data into the previous position
					TableItem previousRow = parametersTable
							.getItem(index - 1);

					previousRow.setText(0, row2Move.getText(0));
					previousRow.setText(1, row2Move.getText(1));
					previousRow.setData(row2Move.getData());

					// set the data into the new position
					row2Move.setText(0, rowData0);
					row2Move.setText(1, rowData1);
					row2Move.setData(rowData);
					// Both indices index-1 and index must exist in metaType before swapping.
					if (index < metaType.size())
						Collections.swap(metaType, index - 1, index);
					parametersTable.setSelection(index - 1);

					// Reorders the builder's parameters by the original index, as the move-down
					// handler does.
					getBuilder().moveParameterUp(index);
				}

				parametersTable.setRedraw(true);
				parametersTable.redraw();
				notifier.hasChanged(MethodTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				LogManager.debug("button move up default selected");
			}
		});
	}

	/**
	 * Create the buttons which modify the method parameters.
	 * 
	 * @param parent
	 *            the parent composite
	 */

	private void createParametersButtons(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		// Create and configure the composite widget which
		// holds the buttons
		Composite buttons = new Composite(parent, SWT.NONE);
		GridData gd = new GridData();
		gd.verticalAlignment = GridData.BEGINNING;
		buttons.setLayoutData(gd);

		RowLayout layout = new RowLayout(SWT.VERTICAL);
		buttons.setLayout(layout);
		layout.justify = true;
		layout.marginBottom = 5;
		layout.marginLeft = 5;
		layout.marginRight = 5;
		layout.marginTop = 5;
		layout.spacing = 5;
		layout.pack = false;

		// Create and configure the buttons
		createAddParameterButton(buttons, notifier);
		createRemoveParameterButton(buttons, notifier);
		createEditParameterButton(buttons, notifier);
		createMoveParameterUpButton(buttons, notifier);
		createMoveParameterDownButton(buttons, notifier);
	}

	/**
	 * Create the group for <strong>parameters</strong>.
	 * 
	 * @param parent
	 *            the parent composite
	 */

	private void createParametersGroup(Composite parent,
			ExtensionTabItemNotifier notifier) {

		Group group = new Group(parent, SWT.NONE);

		// Create and setup the group
		group.setText(UMLResources.getString(129));

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		gd.horizontalSpan = 3;
		group.setLayoutData(gd);

		GridLayout layout = new GridLayout();
		// Two columns: the parameters table and the button column.
		layout.numColumns = 2;
		group.setLayout(layout);
		createParametersTable(group, notifier);

	}

	/**
	 * Creates the parameters table and the buttons which manipulate it.
	 */
	private void createParametersTable(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		parametersTable = new Table(parent, SWT.BORDER | SWT.V_SCROLL
				| SWT.MULTI | SWT.FULL_SELECTION);

		GridData gd = new GridData(GridData.FILL_BOTH);
		gd.grabExcessHorizontalSpace = true;
		gd.grabExcessVerticalSpace = true;
		parametersTable.setLayoutData(gd);

		parametersTable.setHeaderVisible(true);
		parametersTable.setLinesVisible(false);
		// The notifier is stored here so editParameter can report changes through the table's
		// data.
		parametersTable.setData(notifier);

		TableLayout tableLayout = new TableLayout();
		parametersTable.setLayout(tableLayout);

		// 1st column with the types (string)
		TableColumn column = new TableColumn(parametersTable, SWT.NONE);
		// Type and name columns get equal weight; column 0 always holds the type text and column 1
		// the name, which every handler relies on.
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		column.setText(UMLResources.getString(130));

		// 2nd column with the name (string)
		TableColumn column2 = new TableColumn(parametersTable, SWT.NONE);
		tableLayout.addColumnData(new ColumnWeightData(50, true));
		column2.setText(UMLResources.getString(131));

		/*
		 * Add a selection handler to allow the buttons to enable The method
		 * 'widgetDefaultSelected' controls the event where a user double
		 * clicks(or does something else specific) on a table item.
		 */
		parametersTable.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent event) {

				enableParametersButtons();
			}

			// A double click edits every selected row, like the edit button, then refreshes the
			// button states.
			public void widgetDefaultSelected(SelectionEvent event) {

				int[] indices = parametersTable.getSelectionIndices();
				for (int i = 0; i < indices.length; i++) {
					final int index = indices[i];
					editParameter(index);
				}

				enableParametersButtons();
			}
		});

		/* Pack the columns so that they fit the header names. */
		column.pack();
		column2.pack();

		// Initial rows come from the builder's Java parameters; initFields replaces them when
		// editing.
		setParameters(getBuilder().getParameters());

		createParametersButtons(parent, notifier);
	}

	/**
	 * Creates the remove exception button and adds the selection listener.
	 */
	private void createRemoveExceptionButton(Composite parent) {

		removeExceptionButton = new Button(parent, SWT.NONE);
		removeExceptionButton.setText(UMLResources.getString(144));

		removeExceptionButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				final int[] indices = exceptionsList.getSelectionIndices();

				// Removes the same indices from the list and from the builder so their orders stay
				// aligned.
				exceptionsList.remove(indices);
				getBuilder().removeExceptions(indices);
				exceptionsList.deselectAll();

				exceptionsList.setRedraw(true);
				exceptionsList.redraw();

			}

			public void widgetDefaultSelected(SelectionEvent event) {

				// none
			}
		});
	}

	/**
	 * Creates the remove parameter button and adds the selection listener.
	 */
	private void createRemoveParameterButton(Composite parent,
			final ExtensionTabItemNotifier notifier) {

		removeParameterButton = new Button(parent, SWT.NONE);
		removeParameterButton.setText(UMLResources.getString(135));

		removeParameterButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent event) {

				final int[] indices = parametersTable.getSelectionIndices();

				// The same selected indices are removed from the table, the builder and then
				// metaType.
				parametersTable.remove(indices);

				getBuilder().removeParameters(indices);

				parametersTable.deselectAll();

				parametersTable.setRedraw(true);
				parametersTable.redraw();

				for (int i = 0; i < indices.length; i++) {
					try {
						// Indices beyond the vector's size throw and are skipped.
						metaType.remove(indices[i]);
					} catch (Exception e) {
						continue;
					}
				}

				notifier.hasChanged(MethodTabItem.this);
			}

			public void widgetDefaultSelected(SelectionEvent event) {

				LogManager.debug("button removeParameterButton default selected");
			}
		});
	}

	/**
	 * Select the return type among the choices of the ComboBox, depending to
	 * the dimension of the Array
	 * 
	 * @param returnTypeName
	 *            The name of the return type
	 */

	private void manageArrayType(String returnTypeName) {

		// An empty name is left as is, so no brackets are added to nothing.
		if (returnTypeName.equals(""))
			return;
		// Only the part before the first "[]" is kept, then the current dimension's brackets are
		// appended; e.g. "int[]" with dimension 3 becomes "int[][][]". A name starting with
		// brackets is not cut, since the index must be above 0.
		int indexBracket = returnTypeName.indexOf("[]");
		if (indexBracket > 0)
			returnTypeName = returnTypeName.substring(0, indexBracket);

		int dimension = 0;
		try {
			dimension = Integer.parseInt(dimensionCombo.getText());
		} catch (NumberFormatException e) {
			dimension = 0;
		}

		StringBuffer modifier = new StringBuffer();

		for (int i = 0; i < dimension; i++) {
			modifier.append("[]");
		}

		returnTypeName = returnTypeName + modifier.toString();

		// The result is added to the read-only combo's items when missing, so that setting the
		// combo text can show it.
		if (!Arrays.asList(returnTypeCombo.getItems()).contains(
				returnTypeName))
			returnTypeCombo.add(returnTypeName);
		// The builder's type name and dimension are updated at once, not only at save time.
		getBuilder().setMemberTypeName(returnTypeName);
		getBuilder().setDimension(dimension);
		SWTHelper.setComboText(returnTypeCombo, returnTypeName);
	}

	private boolean containKeyReturn(String ch) {

		StringTokenizer st = new StringTokenizer(ch, " ");
		String token = null;

		while (st.hasMoreTokens()) {
			token = st.nextToken();
			if (token.equals("return"))
				return true;
			if (token.startsWith("return")
					&& (token.charAt(token.indexOf("return")
							+ "return".length()) == '\"' || token
							.charAt(token.indexOf("return")
									+ "return".length()) == '\'')) {
				return true;
			}
			if (token.endsWith("return")
					&& ((token.charAt(token.indexOf("return") - 1) == ';') || ((token
							.charAt(token.indexOf("return") - 1) == '}'))))
				return true;
			if (token.contains("return")
					&& ((((token.charAt(token.indexOf("return") - 1) == ';') || (token
							.charAt(token.indexOf("return") - 1) == '}')) && ((token
							.charAt(token.indexOf("return")
									+ "return".length()) == '\"') || (token
							.charAt(token.indexOf("return")
									+ "return".length()) == '\'')))))
				return true;
		}
		return false;
	}

	private boolean isReturnLine(String line) {

		StringTokenizer st = new StringTokenizer(line, " ");
		String token = null;

		int count = 0;
		while (st.hasMoreTokens()) {
			token = st.nextToken();
			count++;
			if (token.equals("return") && count == 1)
				return true;
			if (count == 1 && token.startsWith("return")
					&& ((token.charAt(token.indexOf("return")
							+ "return".length()) == '\"') || (token.charAt(token
							.indexOf("return")
							+ "return".length()) == '\''))) {
				return true;
			}

		}
		return false;
	}

	/**
	 * The project comes from the edit model given to the constructor.
	 */
	private IProject getProject() {
		return project;
	}

	/**
	 * Returns the selected UML type.
	 * 
	 * @return selectedType
	 */
	public static Element getSelectedType() {
		// Static: returns the UML type last chosen or loaded by any MethodTabItem, or null if
		// none.
		return selectedType;
	}

	/**
	 * 
	 * @return whether the meta model return type is selected
	 */
	public static boolean isMetaModelReturnType() {
		// Reads the static radio shared by all instances; it is only created in the meta-type
		// layout.
		return metaModel.getSelection();
	}

	public boolean isJavaMethod() {

		return isJavaMethod;
	}

	public boolean isMetaType() {

		return isMetaType;
	}

	public boolean isToEdit() {

		return isToEdit;
	}

	public boolean isUMLClassifier() {

		return isUMLClassifier;
	}

	/**
	 * Called from outside this class to set the flag that the add handler stores for the next new
	 * parameter.
	 */
	public void setMetaType(boolean isMetaArgument) {

		this.isMetaType = isMetaArgument;
	}

	private String getStyledName(String nameToStyle) {

		// Uses JDT's code-assist argument prefix and suffix options, each a comma-separated list
		// of which only the first entry is taken; e.g. prefix "p,arg" gives "p". A missing or null
		// option adds nothing.
		Map options = JavaCore.getOptions();
		String prefix = "", suffix = "";
		if (options.containsKey(JavaCore.CODEASSIST_ARGUMENT_PREFIXES)
				&& options.get(JavaCore.CODEASSIST_ARGUMENT_PREFIXES) != null) {
			prefix = options.get(JavaCore.CODEASSIST_ARGUMENT_PREFIXES)
					.toString();
			prefix = (prefix.indexOf(',') == -1) ? prefix : prefix.substring(0,
					prefix.indexOf(','));
		}
		if (options.containsKey(JavaCore.CODEASSIST_ARGUMENT_SUFFIXES)
				&& options.get(JavaCore.CODEASSIST_ARGUMENT_SUFFIXES) != null) {
			suffix = options.get(JavaCore.CODEASSIST_ARGUMENT_SUFFIXES)
					.toString();
			suffix = (suffix.indexOf(',') == -1) ? suffix : suffix.substring(0,
					suffix.indexOf(','));
		}
		return prefix + nameToStyle + suffix;
	}
}
