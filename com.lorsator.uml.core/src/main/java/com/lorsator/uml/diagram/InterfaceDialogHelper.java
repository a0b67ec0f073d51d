/*
 * Builds the content for the interface selection dialog and turns the user's choice into diagram
 * and UML model changes for provided and required interfaces. The create*Content methods choose
 * between two sources. A Java-backed classifier offers Java types: its super interfaces, or the
 * types found through its existing UML dependencies. UML-only classifiers, components and ports
 * get a selection of the folder that holds the model file. provideInterface and requireInterface
 * find the provider or client, open the dialog, create an interface edit model and delegate for
 * the chosen IType or UML Interface, add it beside the source, and attach a UML
 * InterfaceRealization or Dependency to the relationship. Workspace auto build is switched off
 * while these changes run and switched back on in a finally block.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.InterfaceSelectionDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.jdt.AtomicOperationCoordinator;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.uml2.helpers.HelperFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IType;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

/**
 * Holds only static helpers and keeps no instance state.
 */
public class InterfaceDialogHelper
{
	/**
	 * Dialog content for required interfaces that can also carry a map from each offered IType to
	 * the UML Dependency already linking the classifier to it, so a chosen type can reuse that
	 * dependency instead of creating a new one.
	 */
	public static class RequiredInterfaceContent extends InterfaceSelectionDialog.Content
	{
		/**
		 * Keys are ITypes and values are cast to Dependency on read; the map stays null unless
		 * setDependencies is called, which in this class happens only for Java-backed classifiers.
		 */
		public Map dependencies;

		public RequiredInterfaceContent(IType defaultElement,
				String dialogTitle, String labelText, String title,
				IType[] elements)
		{
			super(defaultElement, dialogTitle, labelText, title, elements);
		}

		public RequiredInterfaceContent(IType defaultElement,
				String dialogTitle, String labelText, String title,
				IType[] elements, IProject project, IStructuredSelection selection,
				String status)
		{
			super(defaultElement, dialogTitle, labelText, title, elements, project, selection, status); 
		}
		
		/**
		 * Returns null when the type is not a key, and throws NullPointerException when no map has
		 * been set.
		 */
		public Dependency getDependency(IType type)
		{
			return (Dependency) dependencies.get(type);
		}
		
		public void setDependencies(Map dependencies)
		{
			this.dependencies = dependencies;
		}

		public Map getDependencies()
		{
			return dependencies;
		}

		/**
		 * Scans the keys and returns the first one that equals type or is accepted by
		 * JavaModelHelper.isSupertypeOf(type, key), or null when none matches. With the HashMap
		 * built by createClassifierRequiredContent the key order is unspecified, so when several
		 * keys match, which one is returned is not fixed. The map must be set before this is
		 * called.
		 */
		public IType findMatchingType(IType type)
		{
			for (Iterator iterator = dependencies.keySet().iterator(); iterator
					.hasNext(); )
			{
				IType iType = (IType) iterator.next();
				if(type.equals(iType) || JavaModelHelper.isSupertypeOf(type, iType))
				{
					return iType;
				}
			}
			return null;
		}
	}

	/**
	 * Builds the provided-interface dialog content for a class or enumeration; the label embeds
	 * either the qualified Java name or the classifier's title.
	 */
	public static InterfaceSelectionDialog.Content createClassifierContent(ClassifierEditModel classifier)
	{
		IType type;
		String qualifiedName;
		IProject project = classifier.getProject();

		String defaultLabel = UMLResources.getString(1280);
		String dialogTitle = UMLResources.getString(1278);

		// A null status counts as Java-backed, the same as any status other than "UML", so
		// getModelElement must then return an IType or the cast fails.
		if (classifier.getStatus() == null || !classifier.getStatus().equals("UML"))
		{
			type = (IType) classifier.getModelElement();
			qualifiedName = UMLModelHelper.getQualifiedName(type);
			
			String labelText = UMLResources.getString(1279,qualifiedName);
			// The listed elements are the type's current super interfaces as reported by
			// JavaModelHelper, and the type itself is the dialog's default element.
			IType[] itypes = JavaModelHelper.getSuperInterfaces(type);
			return new InterfaceSelectionDialog.Content(type, dialogTitle, labelText, defaultLabel, itypes);
			
		}
		else
		{
			String labelText = UMLResources.getString(1279,classifier.getTitle());
			//we get an IResource instance
			IResource parentResource = EcoreModelUtils.findWorkspaceResource(((SchemaEditModel) classifier.eContainer()).eResource());
			//we select folder containing the UML file
			IStructuredSelection selectedElements = new StructuredSelection(parentResource.getParent());
			// A UML-only classifier gets no default type and no list; the dialog instead receives
			// the project and the model file's folder as its initial selection.
			return new InterfaceSelectionDialog.Content(null, dialogTitle, labelText, defaultLabel, null, project, selectedElements, "component" );			
		}
	}
	
	/**
	 * Same content as the UML branch of createClassifierContent, with the label built from the
	 * component's item name; the component must be contained directly in a SchemaEditModel or the
	 * cast fails.
	 */
	public static InterfaceSelectionDialog.Content createComponentContent(ComponentEditModel component)
	{
		SchemaEditModel module = (SchemaEditModel) component.eContainer();
		IProject project = component.getProject();
		IResource parentResource = EcoreModelUtils.findWorkspaceResource(module.eResource());
		IStructuredSelection selectedElements = new StructuredSelection(parentResource.getParent());
		String labelText = UMLResources.getString(1419, component.getItemName());
		String defaultLabel = UMLResources.getString(1280);
		String dialogTitle = UMLResources.getString(1278);
		return new InterfaceSelectionDialog.Content(null, dialogTitle, labelText, defaultLabel, null, project, selectedElements, "component" );			
	}
	
	/**
	 * Like createComponentContent, but the label text is empty because no name is put into it for
	 * a port.
	 */
	public static InterfaceSelectionDialog.Content createPortContent(PortEditModel port)
	{
		SchemaEditModel module = (SchemaEditModel) port.eContainer();
		IProject project = port.getProject();
		IResource parentResource = EcoreModelUtils.findWorkspaceResource(module.eResource());
		IStructuredSelection selectedElements = new StructuredSelection(parentResource.getParent());
		String labelText = "";
		String defaultLabel = UMLResources.getString(1280);
		String dialogTitle = UMLResources.getString(1278);
		return new InterfaceSelectionDialog.Content(null, dialogTitle, labelText, defaultLabel, null, project, selectedElements, "component" );			
	}

	/**
	 * For a Java-backed classifier, takes the dependencies that getAllDependencies returns for its
	 * UML classifier with the Interface and Usage metaclasses. It keeps only those whose supplier
	 * maps to an existing Java type and re-keys the map by IType. For example, with dependencies
	 * on interfaces A and B where only A has a Java type in the project, the dialog lists one type
	 * and the map holds A's IType with its Dependency. UML-only classifiers get folder-based
	 * content with no map.
	 */
	public static RequiredInterfaceContent createClassifierRequiredContent(ClassifierEditModel classifier)
	{
		RequiredInterfaceContent content = null;
		IProject project;
		IResource parentResource;
		IStructuredSelection selectedElements;
		
		String dialogTitle = UMLResources.getString(1281);
		String defaultLabel = UMLResources.getString(1283);

		if (classifier.getStatus() == null || !classifier.getStatus().equals("UML"))
		{
			IType type = (IType) classifier.getModelElement();
			project = type.getJavaProject().getProject();
			String qualifiedName = UMLModelHelper.getQualifiedName(type);
			String labelText = UMLResources.getString(1282,qualifiedName);
			/*Dependencies of a java element are not related to the java element, 
			 * but to its UML representation */
			Classifier classifier_java = UMLModelCore.findClassifierByType(project, type);
			
			Map dependencies = HelperFactory.dependency.getAllDependencies(classifier_java,
					UMLPackage.eINSTANCE.getInterface(), UMLPackage.eINSTANCE.getUsage()); 
			
			List itypes = new ArrayList();
			Map dep = new HashMap();
			Iterator it = dependencies.keySet().iterator();
			
			for(;it.hasNext();)
			{
				Classifier classifierDependency = (Classifier) it.next();
				IType ityp = UMLModelHelper.findJavaType(project, classifierDependency);
				// Suppliers with no Java type, or whose type no longer exists in the workspace,
				// are dropped, so the listed types and the map keys are the same set.
				if(ityp != null && ityp.exists())
				{
					dep.put(ityp, dependencies.get(classifierDependency));
				}
			}
			
			Collection col = dep.keySet();
			// The array is filled from the map's key set, so its order follows HashMap iteration
			// order.
			IType[] itypes2 = new IType[col.size()]; 
			col.toArray(itypes2);
			content = new RequiredInterfaceContent(type, dialogTitle, labelText, defaultLabel, itypes2);
			content.setDependencies(dep);
		}
		else
		{		
			project = classifier.getProject();
			String labelText = UMLResources.getString(1420,classifier.getItemName());
			//we get an IResource instance
			parentResource = EcoreModelUtils.findWorkspaceResource(((SchemaEditModel) classifier.eContainer()).eResource());
			//we select folder containing the UML file
			selectedElements = new StructuredSelection(parentResource.getParent());
			content = new RequiredInterfaceContent(null, dialogTitle, labelText, defaultLabel, null, project, selectedElements, "component" );			
		}
		return content;
	}
	
	/**
	 * Required-interface counterpart of createComponentContent; no dependency map is set, so
	 * requireInterface creates a fresh dependency for every component.
	 */
	public static RequiredInterfaceContent createComponentRequiredContent(ComponentEditModel component)
	{
		IProject project;
		IResource parentResource;
		IStructuredSelection selectedElements;
		project = component.getProject();
		SchemaEditModel module = (SchemaEditModel) component.eContainer();
		parentResource = EcoreModelUtils.findWorkspaceResource(module.eResource());
		selectedElements = new StructuredSelection(parentResource.getParent());
		String dialogTitle = UMLResources.getString(1281);
		String labelText = UMLResources.getString(1420, component.getItemName());
		String defaultLabel = UMLResources.getString(1283);
		return new RequiredInterfaceContent(null, dialogTitle, labelText, defaultLabel, null, project, selectedElements, "component" );			
	}
	
	/**
	 * Port version with an empty label; as with components, no dependency map is set.
	 */
	public static RequiredInterfaceContent createPortRequiredContent(PortEditModel port)
	{
		IProject project;
		IResource parentResource;
		IStructuredSelection selectedElements;
		project = port.getProject();
		SchemaEditModel module = (SchemaEditModel) port.eContainer();
		parentResource = EcoreModelUtils.findWorkspaceResource(module.eResource());
		selectedElements = new StructuredSelection(parentResource.getParent());
		String dialogTitle = UMLResources.getString(1281);
		String defaultLabel = UMLResources.getString(1283);
		return new RequiredInterfaceContent(null, dialogTitle, "", defaultLabel, null, project, selectedElements, "component" );			
	}

	/**
	 * Adds a provided interface to a class, enumeration, component or port. Returns true with no
	 * change when the project or provider is missing or of another kind. Returns false on cancel,
	 * when isVisible2 is false for a classifier, when adding the interface to the Java source
	 * fails, or when a UML realization is needed but the represented element is not a UML Class.
	 */
	public static boolean provideInterface(UML2DelegateModel delegate, InterfaceProviderEditModel relationship, SchemaEditModel schemaEditModel) 
	{
		ClassifierEditModel classifier = null;
		ComponentEditModel component = null;
		PortEditModel port = null;
		IType type = null;
		Object providedInterface = null;
		InterfaceSelectionDialog.Content content = null;
		InterfaceEditModel interfaceEditModel = null;
		
		// The router type is set before any check, so it is applied even when the method returns
		// early.
		relationship.setRouterType(UMLPreferences.getRouterInterfaceProvider());
		
		IProject project = schemaEditModel.getProject(); 
		GraphicalEditModel interfaceProvider = null;

		// The schema model itself becomes the provider only when it is a component and the
		// relationship starts at a diagram; in every other case the relationship source is used.
		if(schemaEditModel instanceof ComponentEditModel && (!(schemaEditModel instanceof ComponentEditModel) || relationship.getSource() instanceof DiagramEditModel))
		{
			interfaceProvider = schemaEditModel;
		}
		else
		{
			interfaceProvider = relationship.getSource();
		}
		 
		IDomainFactory domainFactory = schemaEditModel.getDomainFactory();
		
		if (project == null || interfaceProvider == null || !(interfaceProvider instanceof ClassEditModel
				|| interfaceProvider instanceof EnumerationEditModel || interfaceProvider instanceof ComponentEditModel 
				|| interfaceProvider instanceof PortEditModel))
			return true;

		// Components and ports receive the schema's project when they lack one, because the
		// content builders read getProject; classifiers must instead be visible.
		if (interfaceProvider instanceof ComponentEditModel) {
			component = (ComponentEditModel) interfaceProvider;
			if (component.getProject() == null)
				component.setProject(project);
		}
		else if (interfaceProvider instanceof PortEditModel) {
			port = (PortEditModel) interfaceProvider;
			if (port.getProject() == null)
				port.setProject(project);
		}
		else {
			classifier = (ClassifierEditModel) interfaceProvider;
			if (! classifier.isVisible2())
				return false;
		}

		InterfaceSelectionDialog dialog = null;
		
		// Exactly one of classifier, component and port is non-null here, because the kind check
		// above returns for anything else.
		if (classifier != null)
		{
			content = createClassifierContent(classifier);
			dialog = new InterfaceSelectionDialog(UMLPlugin.getShell(), content);
		}
		else if(component != null)
		{
			Component umlComponent = (Component) component.getRepresentedElement();
			content = createComponentContent(component);
			// A component's dialog also receives the nearest UML package of the represented
			// element, which must be a UML Component.
			dialog = new InterfaceSelectionDialog(UMLPlugin.getShell(), content, umlComponent.getNearestPackage());
		}
		else if(port != null && (port.getStatus() == null || !port.getStatus().equalsIgnoreCase("port with interface")))
		{
			content = createPortContent(port);
			dialog = new InterfaceSelectionDialog(UMLPlugin.getShell(), content);
		}
		
		// Cancelling returns before any model or build setting changes; a null dialog, left for a
		// port that already has an interface, skips this check.
		if (dialog != null && dialog.open() != Window.OK)
		{
			return false;
		}
		try
		{
			// Auto build stays off for the whole update, and the finally block turns it on again
			// after a false return or an exception as well.
			UMLModelCore.setAutoBuild(project, false);
			// a port with an interface already carries its type, so no selection is made
			if (dialog != null)
				providedInterface = dialog.getSelectedElement();
			else
				providedInterface = (Interface) ((Port) port.getRepresentedElement()).getType();
			interfaceEditModel = domainFactory.getEditModelFactory().createInterfaceEditModel(InterfaceKind.PROVIDER);
			ElementMarker2 delegateModel = null;
			
			// A Java type is keyed by its element key and gets a locked interface model with a
			// delegate from the factory; any other choice is cast to a UML Interface and wrapped
			// in an InterfaceClassifierDelegate.
			if (providedInterface instanceof IType)
			{
				String tid = PointsFactory.getUMLModelServicePoints().javaElementKey((IJavaElement) providedInterface);
				interfaceEditModel.setLocked(true);
				UMLModelCore.findClassifierByType(project, (IType) providedInterface);
				delegateModel = domainFactory.getDelegateModelFactory().
						createInterfaceDelegate(interfaceEditModel, tid, project);
			}
			else
			{
				delegateModel = new InterfaceClassifierDelegate(interfaceEditModel, (Interface)providedInterface, project, domainFactory);
			}
				
			interfaceEditModel.attachDelegate(delegateModel, schemaEditModel);
			// The new interface node is added to the parent of whichever provider was chosen, so
			// it sits in the same container as that provider.
			if (classifier != null)
				classifier.getParent().addChild(interfaceEditModel);
			else if (component != null)
				component.getParent().addChild(interfaceEditModel);
			else if (port != null)
				port.getParent().addChild(interfaceEditModel);
				
			relationship.setTargetFor(interfaceEditModel);
			Classifier supplier = null;
			// The supplier is the UML classifier found for a Java type, or the chosen UML
			// Interface itself.
			if (providedInterface instanceof IType)
			{
				supplier = UMLModelCore.findClassifierByType(project, (IType) providedInterface);
			}
			else
				supplier = (Classifier)providedInterface;
			
			
			if (classifier != null)
			{
				type = (IType) classifier.getModelElement();
				// The Java source is edited only when the classifier has a Java type and the
				// choice is also a Java type.
				if (type  != null && providedInterface instanceof IType)
				{
					// The source is changed only when the chosen interface is not already a
					// supertype, so choosing an interface the type already has adds nothing. When
					// the atomic operation fails, onActivate is called on the new interface model
					// and false is returned.
					if (! JavaModelHelper.isSupertypeOf(type, (IType) providedInterface))
					{
						AtomicOperationCoordinator aoc = new AtomicOperationCoordinator();
						aoc.addOperation(PointsFactory.getJavaCodeManager().createTypeOperation(type, (IType) providedInterface));
						boolean result = aoc.execute(UMLPlugin.NullProgressMonitor);
						if (! result)
						{
							interfaceEditModel.onActivate();
							return false;
						}
					}
					// The realization is looked up in the UML model of the Java type rather than
					// created here, and it becomes the relationship's UML element.
					Classifier source = UMLModelCore.findClassifierByType(project, type);
					InterfaceRealization ir = UMLModelCore.findInterfaceRealization(project, source, supplier);
					delegate.setUmlElement(ir);
					relationship.attachDelegate(delegate, schemaEditModel);
					relationship.attachDelegate(delegate, schemaEditModel);
					
				}
				else
				{
					// Reached with no Java type or with a UML Interface. The supplier serves as
					// both contract and supplier, so it must be an Interface. A represented
					// element that is not a UML Class cannot own the realization, so false is
					// returned.
					if (!(classifier.getRepresentedElement() instanceof org.eclipse.uml2.uml.Class))
					{
						interfaceEditModel.onActivate();
						return false;
					}
					// The realization is built by hand, with the supplier as its contract and its
					// only supplier, and it is owned by the represented UML Class.
					InterfaceRealization ir = UMLFactory.eINSTANCE.createInterfaceRealization();
					ir.setContract((Interface)supplier);
					ir.getSuppliers().add(supplier);
					((org.eclipse.uml2.uml.Class)classifier.getRepresentedElement()).getInterfaceRealizations().add(ir);
					
					delegate.setUmlElement(ir);
					relationship.attachDelegate(delegate, schemaEditModel);
					relationship.attachDelegate(delegate, schemaEditModel);
				}
			}
			// A component always gets a new realization owned by the UML Component; the supplier
			// must be a UML Interface or the cast fails.
			if (component != null)
			{	
				InterfaceRealization ir = UMLFactory.eINSTANCE.createInterfaceRealization();
				ir.setContract((Interface)supplier);
				ir.getSuppliers().add(supplier);
				((Component)component.getRepresentedElement()).getInterfaceRealizations().add(ir);
				
				delegate.setUmlElement(ir);
				relationship.attachDelegate(delegate, schemaEditModel);
			}
		}
		finally
		{
			UMLModelCore.setAutoBuild(project, true);
		}
		return true;
	}
	
	/**
	 * Lets a classifier, component or port require an interface chosen in the dialog, with the
	 * relationship getting a UML Dependency from the source's element to that interface. Returns
	 * false when the project or source is missing or of another kind, or when a classifier or
	 * component is not visible. It also returns false on cancel, or when no dependency can be
	 * found after one is created for a Java-backed classifier.
	 */
	public static boolean requireInterface(UML2DelegateModel delegate, RequiredInterfaceEditModel relationship, SchemaEditModel editModel)
	{
		RequiredInterfaceContent content = null;
		InterfaceSelectionDialog dialog = null;
		ClassifierEditModel classifier = null;
		ComponentEditModel component = null;
		PortEditModel port = null;
		relationship.setRouterType(UMLPreferences.getRouterRequiredInterface());
		
		IProject project = editModel.getProject();
		
		GraphicalEditModel source = relationship.getSource();
		IDomainFactory domainFactory = editModel.getDomainFactory();
		if (project == null || source == null || !(source instanceof ClassifierEditModel || source instanceof ComponentEditModel
				|| source instanceof PortEditModel))
			return false;
		
		// Unlike provideInterface, components must be visible here, and only ports receive the
		// schema's project.
		if (source instanceof ComponentEditModel)
		{
			component = (ComponentEditModel) source;
			if (! component.isVisible2())
				return false;
		}
		else if (source instanceof PortEditModel)
		{
			port = (PortEditModel) source;
			if (port.getProject() == null)
				port.setProject(project);
		}
		else
		{
			classifier = (ClassifierEditModel) source;
			if (! classifier.isVisible2())
				return false;
		}

		if (classifier != null)
		{
			content = createClassifierRequiredContent(classifier);
			dialog = new InterfaceSelectionDialog(
					UMLPlugin.getShell(),
					content);
		}
		else if(component != null)
		{
			Component umlComponent = (Component) component.getRepresentedElement();
			content = createComponentRequiredContent(component);			
			dialog = new InterfaceSelectionDialog(
					UMLPlugin.getShell(),
					content, umlComponent.getNearestPackage());
			
		}
		else if(port != null)
		{
			content = createPortRequiredContent(port);
			dialog = new InterfaceSelectionDialog(
					UMLPlugin.getShell(),
					content);			
		}
	
		// dialog is never null here, because the kind check leaves exactly one of the three
		// sources set.
		if (dialog.open() != Window.OK)
		{
			return false;
		}
		try
		{
			UMLModelCore.setAutoBuild(project, false);
			
			Object requiredInterface = dialog.getSelectedElement();
			InterfaceEditModel interfaceEditModel = domainFactory.getEditModelFactory().
			createInterfaceEditModel(InterfaceKind.REQUIRED);
			ElementMarker2 delegateModel = null;
			// Both Java and UML choices lock the interface model here, whereas provideInterface
			// locks it only for Java types.
			interfaceEditModel.setLocked(true);
			if (requiredInterface instanceof IType)
			{
				String tid = PointsFactory.getUMLModelServicePoints().javaElementKey((IType) requiredInterface);				
				delegateModel = domainFactory.getDelegateModelFactory().
						createInterfaceDelegate(interfaceEditModel, tid, project);
			}
			else 
			{
				delegateModel = new InterfaceClassifierDelegate(interfaceEditModel, (Interface)
						requiredInterface, 
						project, domainFactory);
			}
			interfaceEditModel.attachDelegate(delegateModel, editModel);
			if (classifier != null)
				classifier.getParent().addChild(interfaceEditModel);
			else if (component != null)
				component.getParent().addChild(interfaceEditModel);
			else if (port != null)
			{
				port.getParent().addChild(interfaceEditModel);
				
				// When the port has exactly two diagram elements and the second is a label, that
				// label takes the new interface's title.
				if(! source.getDiagramElements().isEmpty() && source.getDiagramElements().size() == 2)
				{
					Object obj = source.getDiagramElements().get(1);
					if(obj instanceof LabelObjectEditModel)
					{
						((LabelObjectEditModel)obj).setTitle(interfaceEditModel.getTitle());								
					}
				}
			}
				
			relationship.setTargetFor(interfaceEditModel);
			Dependency dep = null;
			Classifier supplier = null;
			Classifier client = null;
			// Any choice that is not a UML Interface is cast to IType.
			if (!(requiredInterface instanceof Interface))
				supplier = UMLModelCore.findClassifierByType(project, (IType) requiredInterface);
			else
				supplier = (Classifier)requiredInterface;
			if (classifier != null)
			{
				// A UML-only classifier's content is built without a map, so a new dependency
				// owned by the represented classifier is created here.
				if (classifier.getStatus() != null && classifier.getStatus().equals("UML"))
				{
					if (content.getDependencies() != null)
						dep = (Dependency) content.getDependencies().
								get(requiredInterface);
					if (dep == null)
						dep = ((Classifier)classifier.getRepresentedElement()).createDependency(supplier);
					delegate.setUmlElement(dep);
					relationship.attachDelegate(delegate, editModel);
				}
				else
				{
					// Java path: the client is the UML classifier for the Java type, and the map,
					// which is set for Java-backed content, supplies any existing dependency to
					// the chosen IType.
					client = UMLModelCore.findClassifierByType(project, (IType)classifier.getModelElement());
					dep = (Dependency) content.getDependencies().
							get(requiredInterface);

					// When none exists, one is created on the represented classifier and then read
					// back with findDependency between client and supplier; if that finds nothing,
					// the error is logged and false is returned.
					if (dep == null)
					{
						((Classifier)classifier.getRepresentedElement()).createDependency(supplier);
						dep = HelperFactory.dependency.findDependency
						(client, supplier, UMLPackage.eINSTANCE.getDependency());
						if (dep == null)
						{
							interfaceEditModel.onActivate();
							LogManager.error("dependency creation for required interface fails.");
							return false;
						}
					}
					delegate.setUmlElement(dep);
					relationship.attachDelegate(delegate, editModel);
				}
			}
			else if(component != null)
			{	
				// check for the existence of dependency
				if (content.getDependencies() != null)
					dep = (Dependency) content.getDependencies().
							get(requiredInterface);
				
				// An existing dependency would be reused, but component content carries no map, so
				// a new dependency owned by the UML component is created.
				Dependency dep2 = null; 
				if (dep != null )
					dep2 = dep;
				else
					dep2 = ((Classifier)component.getRepresentedElement()).createDependency(supplier);			
				delegate.setUmlElement(dep2);
				relationship.attachDelegate(delegate, editModel);
			}
			else if(port != null)
			{	
				// check for the existence of dependency
				if (content.getDependencies() != null)
					dep = (Dependency) content.getDependencies().
							get(requiredInterface);
				// Same rule for a port, with the dependency created on the represented UML Port.
				Dependency dep2 = null;; 
				if (dep == null )
					dep2 = ((Port)port.getRepresentedElement()).createDependency(supplier);
				else
					dep2 = dep;
				delegate.setUmlElement(dep2);
				relationship.attachDelegate(delegate, editModel);
			}
			
		}
		finally
		{
			UMLModelCore.setAutoBuild(project, true);
		}
		return true;
	}
	
	/**
	 * The current element becomes the client of the new dependency and the previous classifier its
	 * supplier.
	 */
	public static void addDependency(Classifier prevClassifier, NamedElement currClassifier)
	{
			currClassifier.createDependency(prevClassifier);
	}
}
