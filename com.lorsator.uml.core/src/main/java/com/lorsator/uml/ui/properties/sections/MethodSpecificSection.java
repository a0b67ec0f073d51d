/*
 * Builds a property sheet section that edits one method of a class diagram: a name field, a row of
 * four visibility radio buttons and a row of five modifier check buttons. setInput takes the
 * MethodEditModel from the selected edit part, copies one model flag into each button, asks the
 * Java model whether the member is a constructor, and builds a fresh method dialog. Each widget
 * handler first refreshes that dialog and then, for most widgets, calls refresh to re-read the
 * model and reset its selection. createControls must run before setInput, which writes into the
 * widgets, and setInput must run before any widget event.
 */
package com.lorsator.uml.ui.properties.sections;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.diagram.ClassifierEditPart;
import com.lorsator.uml.diagram.MethodEditModelImpl;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.MethodEditModel;
import com.lorsator.uml.uml2.model.UMLModelHelper;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.core.runtime.Assert;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.views.properties.tabbed.AbstractPropertySection;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.NamedElement;

/**
 * The widgets below are static. Every instance shares the set created by the latest
 * createControls, and the static setters called in setInput store those same widgets back.
 */
public class MethodSpecificSection extends AbstractPropertySection {

	/**
	 * Outer flat form composite, the parent of the name label, the name text and both groups;
	 * every FormData built below lays out a child of it or of one of the groups.
	 */
	private Composite flatForm;
	private ClassifierEditPart editPart;
	private CLabel nameLabel;
	/**
	 * Public and static, so code outside this class can read or replace the shared name field;
	 * setInput writes the selected method's title into it.
	 */
	public static Text nameText;

	private Button anchorControl;
	
	private MemberEditModel memberModel;
	private Classifier classifier;
	private String name = new String();
	private Group visibilityGroup;

	/**
	 * Model of the latest setInput; refresh reads it through getEditModel and the name and
	 * protected handlers read it through getEditModelOf when they fire.
	 */
	private MethodEditModel editModel;
	/**
	 * Set to the same object as editModel near the end of setInput and read only there, for the
	 * Java member lookup, the parent model and the dialog's edit model.
	 */
	private MethodEditModel currentModel;
	public static Button publicButton, protectedButton, packageButton, privateButton;
	/**
	 * Recreated in every setInput and refreshed first by each widget handler; it stays null until
	 * the first setInput has run.
	 */
	public IModelElementPropertiesDialog dialog;
	private AbstractGraphicalEditPart graphicalEditPart;
	private Group modifiersGroup;
	private static Button staticButton, finalButton, abstractButton, synchronisedButton, nativeButton;
	private CLabel modifiersLabel;
	public static Combo typeCombo;

	@Override
	public void createControls(Composite parent, TabbedPropertySheetPage tabbedPropertySheetPage) {
		// The superclass call stores the page and must come before getWidgetFactory, which returns
		// that page's widget factory.
		super.createControls(parent, tabbedPropertySheetPage);
		flatForm = getWidgetFactory().createFlatFormComposite(parent);
		nameLabel = getWidgetFactory().createCLabel(flatForm, "Name : ");
		nameLabel.setLayoutData(createNameLabelData());
		nameText = getWidgetFactory().createText(flatForm, "");
		nameText.setLayoutData(createNameTextData());
		nameText.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				// Enter applies the new name
				if (e.keyCode == SWT.CR) {
					// dialog is assigned only in setInput. setInput must run before any widget
					// event, or every handler here fails on a null dialog.
					dialog.refresh();
					// The new title is read from the widget that fired, which is the shared name
					// text, and is set on the model before its cache is cleared and its label
					// updated.
					getEditModelOf(MethodSpecificSection.this).setTitle(((Text) e.widget).getText());
					getEditModelOf(MethodSpecificSection.this).clearCache();
					getEditModelOf(MethodSpecificSection.this).updateLabel();
					refresh();
				}
			}
		});
		// A FormLayout on the group lets the radio buttons inside be placed with FormData, the
		// same way as the controls on the flat form.
		visibilityGroup = getWidgetFactory().createGroup(flatForm, "Visibility");
		visibilityGroup.setLayout(new FormLayout());
		visibilityGroup.setLayoutData(createVisibilityGroupData());
		// SWT.RADIO buttons that share the visibility group as parent are mutually exclusive, so
		// selecting one clears the other three and fires an event for each.
		publicButton = getWidgetFactory().createButton(visibilityGroup, "Public", SWT.FLAT | SWT.RADIO);
		publicButton.setLayoutData(createPublicButtonData());
		publicButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// A radio group reports the button losing selection as well as the one gaining it.
				// The check limits the handler to the newly selected button.
				if (publicButton.getSelection()) {
					dialog.refresh();
					refresh();
				}
			}
		});
		protectedButton = getWidgetFactory().createButton(visibilityGroup, "Protected", SWT.FLAT | SWT.RADIO);
		protectedButton.setLayoutData(createProtectedButtonData());
		protectedButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (protectedButton.getSelection()) {
					dialog.refresh();
					// Unlike the other three visibility handlers, this one also clears the model's
					// cache and updates its label before calling refresh.
					getEditModelOf(MethodSpecificSection.this).clearCache();
					getEditModelOf(MethodSpecificSection.this).updateLabel();
					refresh();
				}					
			}
		});
		packageButton = getWidgetFactory().createButton(visibilityGroup, "Package", SWT.FLAT | SWT.RADIO);
		packageButton.setLayoutData(createPackageButtonData());
		packageButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (packageButton.getSelection()) {
					dialog.refresh();
					refresh();
				}
			}
		});
		privateButton = getWidgetFactory().createButton(visibilityGroup, "Private", SWT.FLAT | SWT.RADIO);
		privateButton.setLayoutData(createPrivateButtonData());
		privateButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				if (privateButton.getSelection()) {
					dialog.refresh();
					refresh();
				}
			}
		});
		modifiersGroup = getWidgetFactory().createGroup(flatForm, "Modifiers");
		modifiersGroup.setLayout(new FormLayout());
		modifiersGroup.setLayoutData(createModifiersGroupData());
		// Check buttons are independent of one another, so any mix of the five modifiers can be
		// selected at the same time.
		staticButton = getWidgetFactory().createButton(modifiersGroup, "Static", SWT.FLAT | SWT.CHECK);
		staticButton.setLayoutData(createStaticButtonData());
		// A check button fires this on both checking and unchecking, so the handler runs on every
		// toggle.
		staticButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				dialog.refresh();
				refresh();
			}
		});
		finalButton = getWidgetFactory().createButton(modifiersGroup, "Final", SWT.FLAT | SWT.CHECK);
		finalButton.setLayoutData(createFinalButtonData());
		finalButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				dialog.refresh();
				refresh();
			}
		});
		abstractButton = getWidgetFactory().createButton(modifiersGroup, "Abstract", SWT.FLAT | SWT.CHECK);
		abstractButton.setLayoutData(createAbstractButtonData());
		abstractButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				dialog.refresh();
				refresh();
			}
		});
		synchronisedButton = getWidgetFactory().createButton(modifiersGroup, "Synchronised", SWT.FLAT | SWT.CHECK);
		synchronisedButton.setLayoutData(createSynchronisedButtonData());
		synchronisedButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				// This handler only refreshes the dialog; it does not call refresh, so the edit
				// model's selection is left as it was.
				dialog.refresh();
			}
		});
		nativeButton = getWidgetFactory().createButton(modifiersGroup, "Native", SWT.FLAT | SWT.CHECK);
		nativeButton.setLayoutData(createNativeButtonData());
		nativeButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent event) {
				dialog.refresh();
				refresh();
			}
		});
	}

	/**
	 * This only re-reads the edit model and resets its selection. The widget states are set from
	 * the model in setInput alone.
	 */
	@Override
	public void refresh() {
		// getEditModel returns this same field, so the model stays the one from setInput; before
		// any setInput the field is null and the next call throws a NullPointerException.
		editModel = getEditModel();
		editModel.resetSelection();
	}

	@Override
	public void setInput(IWorkbenchPart part, ISelection selection) {
		super.setInput(part, selection);
		Assert.isTrue(selection instanceof IStructuredSelection);
		Object input = ((IStructuredSelection) selection).getFirstElement();
		Assert.isTrue(input instanceof EditPart);
		// The first element's model must be a MethodEditModel. The assert above checks only for an
		// EditPart, and any other model makes this cast throw.
		editModel = (MethodEditModel) ((EditPart) input).getModel();
		setEditModel(editModel);
		editModel.getDefaultValue();
		// The title is kept in name and shown in the name field, whose text the Enter handler
		// later sets back on the model as the new title.
		this.name = editModel.getTitle();
		nameText.setText(name);
		setNameText(nameText);
		// Each button's selection is copied from one boolean getter of the model, as paired in the
		// calls below, and each widget is then stored back through its static setter.
		publicButton.setSelection(editModel.isVolatile());
		setPublicButton(publicButton);
		protectedButton.setSelection(editModel.isReadOnly());
		setProtectedButton(protectedButton);
		packageButton.setSelection(editModel.isTransient());
		setPackageButton(packageButton);
		privateButton.setSelection(editModel.isDeprecated());
		setPrivateButton(privateButton);
		nativeButton.setSelection(editModel.isOrdered());
		// Native is hidden for every input. The constructor branch hides it again, and the method
		// branch never shows it.
		nativeButton.setVisible(false);
		setNativeButton(nativeButton);
		abstractButton.setSelection(editModel.isStatic());
		setAbstractButton(abstractButton);
		staticButton.setSelection(editModel.isLeaf());
		setStaticButton(staticButton);
		synchronisedButton.setSelection(editModel.isNative());
		setSynchronisedButton(synchronisedButton);
		finalButton.setSelection(editModel.isUnique());
		setFinalButton(finalButton);
		// From here on currentModel is the same object as editModel; the member lookup, the parent
		// model and the dialog all take it from this field.
		currentModel = editModel;
		// The method can be null. isConstructor then stays false, and the method dialog is created
		// with a null method.
		IMethod method = (IMethod) UMLModelHelper.findJavaMember(
				currentModel.getProject(), (NamedElement) currentModel
						.getRepresentedElement());
		// The active window's shell is passed only by the method branch; the constructor branch
		// passes UMLPlugin.getShell() instead.
		Shell shell = UMLPlugin.getDefault().getWorkbench()
				.getActiveWorkbenchWindow().getShell();
		// A JavaModelException from isConstructor is caught and ignored, leaving this false, so
		// the member is then handled as a method.
		boolean isConstructor = false;
		try {
			if (method != null)
				isConstructor = method.isConstructor();
		} catch (JavaModelException e) {
		}
		// The dialog is rebuilt for each input, so handlers never reach the dialog of a previously
		// selected method.
		dialog = null;
		// Constructors cannot be renamed here, and their modifiers group and check buttons are
		// hidden. The method branch makes them visible again.
		if (isConstructor) {
			// Both branches pass the parent ClassifierEditModel and the same method; they differ
			// in the shell, the final boolean and which widgets end up shown.
			dialog = PointsFactory.getClassDiagramPoints().createMethodDialog(
					UMLPlugin.getShell(),
					(ClassifierEditModel) currentModel.getParentModel(),
					method, false);
			// Read-only for constructors; since the field is shared and keeps its last setting,
			// the method branch must make it editable again.
			nameText.setEditable(false);
			modifiersGroup.setVisible(false);
			staticButton.setVisible(false);
			finalButton.setVisible(false);
			abstractButton.setVisible(false);
			synchronisedButton.setVisible(false);
			nativeButton.setVisible(false);

		} else {
			dialog = PointsFactory.getClassDiagramPoints().createMethodDialog(
					shell,
					(ClassifierEditModel) currentModel.getParentModel(),
					method, true);
			// Each flag reset here undoes the constructor branch for the next method selected;
			// native is the one control this branch leaves hidden.
			nameText.setEditable(true);
			modifiersGroup.setVisible(true);
			staticButton.setVisible(true);
			finalButton.setVisible(true);
			abstractButton.setVisible(true);
			synchronisedButton.setVisible(true);
		}
		// The edit model must be a MethodEditModelImpl, or this cast throws.
		dialog.setEditModel((MethodEditModelImpl) currentModel);
	}

	/**
	 * Returns null while no graphical edit part is held.
	 */
	public GraphicalEditModel getGraphicalEditModel() {
		if (graphicalEditPart != null)
			return (GraphicalEditModel) graphicalEditPart.getModel();
		else
			return null;
	}
	private FormData createNameLabelData() {
		FormData data = new FormData();
		// A negative offset places the label 5 pixels above the top edge of the form.
		data.top = new FormAttachment(0, -5);
		data.left = new FormAttachment(anchorControl, 10, SWT.LEFT);
		return data;
	}
	
	private FormData createNameTextData() {
		FormData data = new FormData();
		// Attaching left to nameLabel places the text 5 pixels to the right of the label's right
		// edge, so the field widens as the label text grows.
		data.left = new FormAttachment(nameLabel, 5);
		// The right edge sits at 45% of the form's width. The groups below share it, so their
		// columns line up.
		data.right = new FormAttachment(45, 0);
		// The text's top sits at -4, one pixel lower than the label's -5 offset from the top edge
		// of the form.
		data.top = new FormAttachment(0, -4);
		return data;
	}

	public FormData createVisibilityGroupData() {
		FormData data = new FormData();
		data.left = new FormAttachment(anchorControl, 10, SWT.LEFT);
		data.right = new FormAttachment(45, 0);
		// Places the visibility group 4 pixels below the bottom of the name text, stretching from
		// the left offset to the 45% mark.
		data.top = new FormAttachment(nameText, 4, SWT.BOTTOM);
		return data;
	}
	
	/**
	 * The first radio button starts at 10% of the group's width; protected, package and private
	 * each attach their left edge 5 pixels after the right edge of the button before them.
	 */
	private FormData createPublicButtonData() {
		FormData data = new FormData();
		data.left = new FormAttachment(10, 0);
		data.top = new FormAttachment(nameText, 5);
		return data;
	}

	private FormData createProtectedButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(publicButton, 5);
		return data;
	}

	private FormData createPackageButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(protectedButton, 5);
		return data;
	}

	private FormData createPrivateButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(packageButton, 5);
		return data;
	}

	public FormData createModifiersGroupData() {
		FormData data = new FormData();
		data.left = new FormAttachment(anchorControl, 10, SWT.LEFT);
		data.right = new FormAttachment(45, 0);
		// Stacks the modifiers group 2 pixels below the visibility group.
		data.top = new FormAttachment(visibilityGroup, 2, SWT.BOTTOM);
		return data;
	}

	/**
	 * Starts the modifiers row at 10% of the group's width; final, abstract, synchronised and
	 * native each follow the previous check button by 5 pixels, in that order.
	 */
	private FormData createStaticButtonData() {
		FormData data = new FormData();
		data.left = new FormAttachment(10, 0);
		data.top = new FormAttachment(nameText, 5);
		return data;
	}

	private FormData createFinalButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(staticButton, 5);
		return data;
	}
	
	private FormData createAbstractButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(finalButton, 5);
		return data;
	}
	
	private FormData createSynchronisedButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(abstractButton, 5);
		return data;
	}
	
	private FormData createNativeButtonData() {
		FormData data = new FormData();
		data.top = new FormAttachment(nameText, 5);
		data.left = new FormAttachment(synchronisedButton, 5);
		return data;
	}
	
	/**
	 * Aligned on the same left offset as the two groups and placed 8 pixels below the bottom of
	 * the modifiers group.
	 */
	public FormData createTypeComboData() {
		FormData data = new FormData();
		data.left = new FormAttachment(anchorControl, 10, SWT.LEFT);
		data.top = new FormAttachment(modifiersGroup, 8, SWT.BOTTOM);
		return data;
	}
		
	/**
	 * Shares the type combo's top, 8 pixels under the modifiers group, and ends at the same 45%
	 * mark as the name text and the groups.
	 */
	public FormData createDefaultValueData() {
		FormData data = new FormData();
		data.left = new FormAttachment(modifiersLabel, 5);
		data.right = new FormAttachment(45, 0);
		data.top = new FormAttachment(modifiersGroup, 8, SWT.BOTTOM);
		return data;
	}

	/**
	 * Returns null until some instance has run createControls, since only that method creates the
	 * shared widgets.
	 */
	public static Text getNameText() {
		return nameText;
	}

	public static void setNameText(Text nameText) {
		MethodSpecificSection.nameText = nameText;
	}	

	/**
	 * Null until the first setInput, because nothing else in the class assigns the field.
	 */
	public MethodEditModel getEditModel() {
		return editModel;
	}

	/**
	 * Called from setInput with the model just read; replacing it changes what refresh and the
	 * handlers act on, since they read this field at the moment they run.
	 */
	public void setEditModel(MethodEditModel editModel) {
		this.editModel = editModel;
	}

	public static Button getAbstractButton() {
		return abstractButton;
	}

	public static void setAbstractButton(Button abstractButton) {
		MethodSpecificSection.abstractButton = abstractButton;
	}

	public static Button getFinalButton() {
		return finalButton;
	}

	public static void setFinalButton(Button finalButton) {
		MethodSpecificSection.finalButton = finalButton;
	}

	public static Button getStaticButton() {
		return staticButton;
	}

	public static void setStaticButton(Button staticButton) {
		MethodSpecificSection.staticButton = staticButton;
	}

	public static Button getSynchronisedButton() {
		return synchronisedButton;
	}

	public static void setSynchronisedButton(Button synchronisedButton) {
		MethodSpecificSection.synchronisedButton = synchronisedButton;
	}

	public static Button getNativeButton() {
		return nativeButton;
	}

	public static void setNativeButton(Button nativeButton) {
		MethodSpecificSection.nativeButton = nativeButton;
	}

	public static Combo getTypeCombo() {
		return typeCombo;
	}

	public static void setTypeCombo(Combo typeCombo) {
		MethodSpecificSection.typeCombo = typeCombo;
	}

	public static Button getPackageButton() {
		return packageButton;
	}

	public static void setPackageButton(Button packageButton) {
		MethodSpecificSection.packageButton = packageButton;
	}

	public static Button getPrivateButton() {
		return privateButton;
	}

	public static void setPrivateButton(Button privateButton) {
		MethodSpecificSection.privateButton = privateButton;
	}

	public static Button getProtectedButton() {
		return protectedButton;
	}

	public static void setProtectedButton(Button protectedButton) {
		MethodSpecificSection.protectedButton = protectedButton;
	}

	public static Button getPublicButton() {
		return publicButton;
	}

	public static void setPublicButton(Button publicButton) {
		MethodSpecificSection.publicButton = publicButton;
	}

	/**
	 * Listeners call this when an event fires, so they act on the edit model from the latest
	 * setInput, not the one current when they were created.
	 */
	public static MethodEditModel getEditModelOf(MethodSpecificSection methodSpecificSection) {
		return methodSpecificSection.editModel;
	}
}
