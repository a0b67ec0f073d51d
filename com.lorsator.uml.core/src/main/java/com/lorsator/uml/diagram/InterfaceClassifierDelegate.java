/*
 * Creates UML interfaces for an InterfaceEditModel and binds them into the diagram. isCompatible
 * follows one of two paths. In an all-model-elements diagram it builds the Interface directly
 * under the represented element and binds it immediately. Otherwise it opens a new-interface
 * dialog and, once that is confirmed, schedules finishCreation on the UI thread. finishCreation
 * looks up the UML classifier for the created Java type, binds it, adds the edit model to the
 * container, sets compartment visibility, and shows related wires according to the diagram's wire
 * option.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.ui.diagrams.DiagramResourceUtil;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.WireShowOption;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.ui.editors.editmodel.options.DiagramOptions;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.NewClassifierDialog;
import com.lorsator.util.EditorSelected;
import com.pelteno.uml2.model.UMLModelHelper;

import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.PackageableElement;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class InterfaceClassifierDelegate extends UML2DelegateClassifier implements ElementMarker2
{

	/**
	 * Instantiates a new interface classifier delegate.
	 * 
	 * @param owner
	 *            the owner
	 * @param umlLabel
	 *            the uml label
	 * @param iProject
	 *            the i project
	 * @param domainFactory
	 *            the domain factory
	 */
	public InterfaceClassifierDelegate(InterfaceEditModel owner, String umlLabel, IProject iProject, IDomainFactory domainFactory)
	{
		super(owner, umlLabel, iProject, domainFactory);
	}

	/**
	 * Instantiates a new interface classifier delegate.
	 * 
	 * @param owner
	 *            the owner
	 * @param umlEntity
	 *            the uml entity
	 * @param iProject
	 *            the i project
	 * @param domainFactory
	 *            the domain factory
	 */
	public InterfaceClassifierDelegate(InterfaceEditModel owner, Interface umlEntity, IProject iProject, IDomainFactory domainFactory)
	{
		super(owner, umlEntity, iProject, domainFactory);
	}

	@Override
	public boolean isCompatible(GraphicalEditModel graphicalModel)
	{
		// The given model must be a SchemaEditModel whose container is a DiagramEditModel;
		// otherwise these casts throw ClassCastException.
		final SchemaEditModel editModel = (SchemaEditModel) graphicalModel;
		final DiagramEditModel de = (DiagramEditModel) editModel.getContainer();
		if (de instanceof AllModelElementsDiagramEditModel)
		{
			// create the interface directly inside the represented model element
			final Classifier element = UMLFactory.eINSTANCE.createInterface();
			// Two annotations are added: one with the source "UML" and one whose source is the
			// text returned by EditorSelected.getSelectedText.
			element.createEAnnotation("UML");
			element.createEAnnotation(EditorSelected.getSelectedText());
			final PackageableElement parent = (PackageableElement) editModel.getRepresentedElement();
			// The name comes from UMLModelHelper.getNextElementName for the parent, with the base
			// "Interface" and the Interface metaclass, and the edit model's title is set to the
			// same name.
			element.setName(UMLModelHelper.getNextElementName(parent, "Interface", UMLPackage.eINSTANCE.getInterface()));
			this.editModel.setTitle(element.getName());
			// If the parent is not a Package, Class or Interface, the new element is added to no
			// owner, yet it is still bound and true is returned.
			if (parent instanceof org.eclipse.uml2.uml.Package)
			{
				((org.eclipse.uml2.uml.Package) parent).getPackagedElements().add(element);
			} else if (parent instanceof org.eclipse.uml2.uml.Class)
			{
				((org.eclipse.uml2.uml.Class) parent).getNestedClassifiers().add(element);
			} else if (parent instanceof Interface)
			{
				((org.eclipse.uml2.uml.Interface) parent).getNestedClassifiers().add(element);
			}
			this.setUmlElement((org.eclipse.uml2.uml.Element) element);
			return true;
		} else
		{
			// The dialog starts from the selection for the edit model's package fragment, the
			// project and the represented namespace; create() builds the dialog's controls before
			// the enclosing-type settings are applied.
			final NewClassifierDialog ncd = NewClassifierDialog.newInterfaceDialog(
									UMLPlugin.getShell(),
									DiagramResourceUtil.getSelectionFor(editModel, ((UML2DelegateModel) editModel.getDelegate()).getPackageFragment()), editModel.getProject(),
									(Namespace) editModel.getRepresentedElement());
			ncd.create();
			if (editModel instanceof ClassifierEditModel)
			{
				// For a ClassifierEditModel, the model element is cast to a JDT IType and, when
				// not null, is used as the enclosing type.
				final IType classifier = (IType) editModel.getModelElement();
				if (classifier != null)
				{
					ncd.setEnclosingType(classifier, false);
					ncd.setEnclosingTypeSelection(true, false);
				}
			}
			// The rest runs later on the UI thread, so the caller gets true before the element exists.
			if (ncd.open() == Window.OK)
			{
				Display.getDefault().asyncExec(new Runnable()
				{

					public void run()
					{
						finishCreation(editModel, ncd);
					}
				});
				return true;
			}
		}
		// Reached when the dialog is cancelled; nothing is created or bound.
		return false;
	}

	@Override
	public String getExtraInfo()
	{
		// The fixed tag "interface" is returned for every instance.
		return "interface";
	}

	/**
	 * Finish creation.
	 * 
	 * @param editModel
	 *            the edit model
	 * @param ncd
	 *            the ncd
	 */
	public void finishCreation(SchemaEditModel editModel, NewClassifierDialog ncd)
	{
		// The created Java type is mapped to its UML classifier, which the cast requires to be an
		// Interface. It is bound and made the active edit model before addChild, so the child is
		// added already bound.
		IType neu = ncd.getCreatedType();
		final Interface elem = (Interface) UMLModelCore.findClassifierByType(getProject(), neu);
		setUmlElement((Element) elem);
		setActiveEditModel((GraphicalEditModel) editModel);
		final DiagramEditModel de = (DiagramEditModel) editModel.getContainer();
		// When the class diagram's feature flag is set, the new interface is marked as a PROVIDER
		// kind.
		if (de instanceof ClassDiagramEditModel && ((ClassDiagramEditModel) de).getPreference().isFeatureFlag())
		{
			((InterfaceEditModel) this.editModel).setKind(InterfaceKind.PROVIDER);
		}
		editModel.addChild(this.editModel);
		if (de instanceof ClassDiagramEditModel)
		{
			// In a class diagram, the attribute, operation and literal flags come from the diagram
			// preference. When both attributes and operations are shown, the height grows by 20,
			// so 100x60 becomes 100x80. The stereotype index comes from the grid height, and the
			// comment is cleared.
			final UMLClassDiagramPreference pref = (UMLClassDiagramPreference) ((ClassDiagramEditModel) de).getPreference();
			if (elem instanceof Classifier)
			{
				elem.getModel();
				final ClassifierEditModel classEdit = (ClassifierEditModel) editModel.getModelOf(elem);
				final UMLClassDiagramClassifierPreference cc = (UMLClassDiagramClassifierPreference) classEdit.getPreference();
				cc.setShowAttributes(pref.isShowAttributes());
				cc.setShowOperations(pref.isShowOperations());
				cc.setShowNames(pref.isShowLiterlas());
				if (cc.isShowAttributes() && cc.isShowOperations())
					classEdit.setPreferredSize(classEdit.getPreferredSize().expand(0, 20));
				classEdit.setDefaultStereotypeIndex(((ClassDiagramEditModel) de).getGridHeight());
				classEdit.setComment("");
			}
		} else
		{
			// On any other diagram, attributes and operations are shown and names are hidden,
			// whatever the preferences say.
			final ClassifierEditModel classEdit = (ClassifierEditModel) editModel.getModelOf(elem);
			final UMLClassDiagramClassifierPreference cc = (UMLClassDiagramClassifierPreference) classEdit.getPreference();
			cc.setShowAttributes(true);
			cc.setShowOperations(true);
			cc.setShowNames(false);
		}
		// Inheritance support is checked first, so when an option supports both inheritance and
		// dependence, only showAssociations runs; both calls use the IN_DIAGRAM scope.
		final DiagramOptions options = de.getOptions();
		if (options instanceof ClassDiagramOptions)
		{
			final int option = ((ClassDiagramOptions) options).getWireOptions();
			if (WireShowOption.supportsInheritance(option))
				showAssociations(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
			else if (WireShowOption.supportsDependance(option))
				showElement(new InheritanceStateImpl(), ShowScope.IN_DIAGRAM);
		}
	}
}
