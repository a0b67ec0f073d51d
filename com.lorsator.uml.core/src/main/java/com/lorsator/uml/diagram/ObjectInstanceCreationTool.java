/*
 * Creates and edits UML instance specifications for object-diagram nodes. The label constructor
 * builds a new unowned InstanceSpecification and copies the edit model's status into creationKind.
 * isCompatible matches substrings of creationKind to pick a classifier kind, a tool label and at
 * most one stereotype. It then places the instance and classifier in the diagram's package and
 * calls finishInstance, which names them or lets the user pick an existing classifier. close
 * reruns finishInstance in dialog mode, and the context menu offers object links found by scanning
 * other instances' slots, which createLinkTo draws.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectInstanceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ObjectLinkEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.diagrams.RouterType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InstanceValue;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Slot;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.ValueSpecification;

/**
 * Shared state between calls: isCompatible fills createdClassifier and toolLabel, and
 * finishInstance reads both, so isCompatible must run first on the creation path.
 */
public class ObjectInstanceCreationTool extends LifelineDelegateModel implements MenuDelegateModel {

	/**
	 * Null until isCompatible matches a creation branch; the existing-element path replaces it
	 * with the browsed classifier, and while it is null no classifier is attached to the instance.
	 */
	private Classifier createdClassifier;
	/**
	 * Created unowned by the label constructor; it only becomes part of the model when
	 * isCompatible adds it to the diagram's package.
	 */
	private InstanceSpecification instanceSpec;
	/**
	 * Base name for generated element names; the constructor value is a placeholder that
	 * isCompatible always overwrites.
	 */
	public String toolLabel;
	public boolean enabled;
	/**
	 * Assigned only by the label constructor; the other constructor leaves it null.
	 */
	private IUMLModelManager modelManager;

	/**
	 * Stereotype names are qualified as profile name, two colons, stereotype name, because
	 * getApplicableStereotype in applyStereotype looks them up by qualified name.
	 */
	private String standardPrefix = "Standard::";
	private String deploymentPrefix = "Deployment::";

	// core stereotypes
	private String auxiliaryStereotype = standardPrefix + "Auxiliary";
	private String utilityStereotype = standardPrefix + "Utility";
	private String implementationClassStereotype = standardPrefix + "ImplementationClass";
	private String serviceStereotype = standardPrefix + "Service";
	private String focusStereotype = standardPrefix + "Focus";
	private String implementStereotype = standardPrefix + "Implement";
	private String typeStereotype = standardPrefix + "Type";
	private String metaclassStereotype = standardPrefix + "Metaclass";
	private String processStereotype = standardPrefix + "Process";
	private String realizationStereotype = standardPrefix + "Realization";
	private String buildComponentStereotype = standardPrefix + "BuildComponent";
	private String specificationStereotype = standardPrefix + "Specification";
	private String subsystemStereotype = standardPrefix + "Subsystem";
	private String entityStereotype = standardPrefix + "Entity";
	private String scriptStereotype = standardPrefix + "Script";
	private String documentStereotype = standardPrefix + "Document";
	private String executableStereotype = standardPrefix + "Executable";
	private String fileStereotype = standardPrefix + "File";
	private String libraryStereotype = standardPrefix + "Library";
	private String sourceStereotype = standardPrefix + "Source";

	// deployment stereotypes
	private String cloudStereotype = deploymentPrefix + "Cloud";
	private String communicationLinkStereotype = deploymentPrefix + "CommunicationLink";
	private String desktopStereotype = deploymentPrefix + "Desktop";
	private String ethernetStereotype = deploymentPrefix + "Ethernet";
	private String faxStereotype = deploymentPrefix + "Fax";
	private String fddiStereotype = deploymentPrefix + "FDDI";
	private String hubStereotype = deploymentPrefix + "Hub";
	private String laptopStereotype = deploymentPrefix + "Laptop";
	private String mainframeStereotype = deploymentPrefix + "Mainframe";
	private String minicomputerStereotype = deploymentPrefix + "Minicomputer";
	private String modemStereotype = deploymentPrefix + "Modem";
	private String plotterStereotype = deploymentPrefix + "Plotter";
	private String printerStereotype = deploymentPrefix + "Printer";
	private String radioTowerStereotype = deploymentPrefix + "RadioTower";
	private String routerStereotype = deploymentPrefix + "Router";
	private String satelliteStereotype = deploymentPrefix + "Satellite";
	private String satelliteDishStereotype = deploymentPrefix + "SatelliteDish";
	private String scannerStereotype = deploymentPrefix + "Scanner";
	private String towerStereotype = deploymentPrefix + "Tower";

	/**
	 * Assigned only by the label constructor.
	 */
	public ObjectInstanceEditModel instanceModel;
	/**
	 * Status string read once from the edit model at construction; later status changes are not
	 * seen, and every kind decision in this class is a substring test on it.
	 */
	public String creationKind;

	/**
	 * Wraps an existing element, so the cast requires namedElement to be an InstanceSpecification
	 * or a ClassCastException is thrown; creationKind, toolLabel, instanceModel and modelManager
	 * all stay null here.
	 */
	public ObjectInstanceCreationTool(ObjectInstanceEditModel editModel, NamedElement namedElement, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, namedElement, project, domainFactory);

		this.instanceSpec = (InstanceSpecification) namedElement;
	}

	/**
	 * Creation constructor: it prepares a fresh InstanceSpecification whose name, classifier and
	 * owner are set later by isCompatible and finishInstance.
	 */
	public ObjectInstanceCreationTool(ObjectInstanceEditModel editModel, String label, IProject project,
			IDomainFactory domainFactory) {
		super(editModel, label, project, domainFactory);
		this.instanceModel = editModel;
		this.toolLabel = UMLResources.getString("CompositeStructureDiagram.toolBar.partMenu.label");
		this.modelManager = UMLModelCore.getModelManager(getProject());
		this.instanceSpec = UMLFactory.eINSTANCE.createInstanceSpecification();
		this.creationKind = this.editModel.getStatus();
	}

	/**
	 * Returns the name of the first classifier typing the context instance, or an empty string
	 * when the context is not an InstanceSpecification or has no classifiers.
	 */
	public String getDelegateName() {

		Element modelElement = (Element) getContext();

		if (modelElement instanceof InstanceSpecification) {

			InstanceSpecification node = (InstanceSpecification) modelElement;
			if (node != null && node.getClassifiers().size() > 0) {
				return node.getClassifiers().get(0).getName();
			} else {

				return "";
			}
		} else {

			return "";
		}
	}

	/**
	 * Builds a dot-separated path from the containing packages down to the context element,
	 * leaving out the enclosing Model; for instance i in package b inside package a inside the
	 * Model, the result is a.b.i.
	 */
	public String getQualifiedName() {
		NamedElement modelElement = (NamedElement) getContext();
		if (modelElement == null) {
			return "";
		}

		StringBuffer name = new StringBuffer();
		NamedElement owner = (NamedElement) modelElement.eContainer();
		// The direct owner's name is always inserted, even when that owner is the Model itself, so
		// an element owned directly by Model M yields M.i.
		name.insert(0, owner.getName());
		// Walks up one container at a time and prefixes each owner's name plus a dot, stopping at
		// the first Model; tracing a.b.i: start with b, owner a gives a.b, owner Model stops the
		// loop.
		while (!(owner instanceof Model)) {
			owner = (NamedElement) owner.eContainer();
			if (!(owner instanceof Model)) {
				name.insert(0, owner.getName() + ".");
			}
		}

		name.append("." + modelElement.getName());

		return name.toString();
	}

	/**
	 * Translates the edit model's slot map from element-name keys to property names; each key is
	 * resolved in the project, and when no element is found the raw key is used instead.
	 */
	public Map getSlotMap() {
		Map props = new HashMap(15);
		HashMap slots = getInstanceEditModel().getSlots();
		for (Iterator it = slots.keySet().iterator(); it.hasNext();) {
			String slotId = (String) it.next();
			// Null keys are skipped; if two keys resolve to the same property name, the one
			// iterated later overwrites the earlier value.
			if (slotId != null) {
				Property property = (Property) UMLModelCore.getElementByName(getProject(), slotId);
				String name = property != null ? property.getName() : slotId;
				props.put(name, slots.get(slotId));
			}
		}

		return props;
	}

	/**
	 * Chooses what to create from creationKind, adds the instance and any new classifier to the
	 * represented package, applies at most one stereotype, and returns the result of
	 * finishInstance in automatic mode.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel schemaEditModel) {

		// Branches are tested in order and the first substring match wins; the Class_, Component_,
		// Node_ and Artifact_ forms let stereotyped variants reach the same classifier kind.
		if (creationKind.contains("Create Class Instance") || creationKind.contains("Class_")) {
			createdClassifier = UMLFactory.eINSTANCE.createClass();
			toolLabel = UMLResources.getString("ObjectDiagram.class.label");
		} else if (creationKind.contains("Create Interface Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createInterface();
			toolLabel = "Interface";
		}else if (creationKind.contains("Create Signal Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createSignal();
			toolLabel = "Signal";
		}else if (creationKind.contains("Create Data Type Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createDataType();
			toolLabel = UMLResources.getString("ObjectDiagram.dataType.label");
		}else if (creationKind.contains("Create Enumeration Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createEnumeration();
			toolLabel = "Enumeration";
		} else if (creationKind.contains("Create Component Instance") || creationKind.contains("Component_")){
			createdClassifier = UMLFactory.eINSTANCE.createComponent();
			toolLabel = UMLResources.getString("ObjectDiagram.component.label");
		} else if (creationKind.contains("Create Node Instance") || creationKind.contains("Node_")){
			createdClassifier = UMLFactory.eINSTANCE.createNode();
			toolLabel = UMLResources.getString("ObjectDiagram.node.label");
		} else if (creationKind.contains("Create Artifact Instance") || creationKind.contains("Artifact_")){
			createdClassifier = UMLFactory.eINSTANCE.createArtifact();
			toolLabel = UMLResources.getString("ObjectDiagram.artifact.label");
		} else if (creationKind.contains("Create Deployment Specification Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createDeploymentSpecification();
			toolLabel = UMLResources.getString("ObjectDiagram.deploymentSpecification.label");
		} else if (creationKind.contains("Create Device Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createDevice();
			toolLabel = UMLResources.getString("ObjectDiagram.device.label");
		} else if (creationKind.contains("Create Execution Environment Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createExecutionEnvironment();
			toolLabel = UMLResources.getString("ObjectDiagram.component.label");
		} else if (creationKind.contains("Create Collaboration Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createCollaboration();
			toolLabel = "Collaboration";
		} else if (creationKind.contains("Create Use Case Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createUseCase();
			toolLabel = UMLResources.getString("ObjectDiagram.useCase.label");
		} else if (creationKind.contains("Create Actor Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createActor();
			toolLabel = UMLResources.getString("ObjectDiagram.actor.label");
		} else if (creationKind.contains("Create State Machine Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createStateMachine();
			toolLabel = UMLResources.getString("ObjectDiagram.stateMachine.label");
		} else if (creationKind.contains("Create Primitive Type Instance")){
			createdClassifier = UMLFactory.eINSTANCE.createPrimitiveType();
			toolLabel = UMLResources.getString("ObjectDiagram.primitiveType.label");
		}else if (creationKind.contains("Simple Instance")) {
			toolLabel = UMLResources.getString("ObjectDiagram.instanceSpecification.label");
		}else{
			toolLabel = UMLResources.getString("ObjectDiagram.toolbar.instanceMenu.label");
		}

		SchemaEditModel parentObject = (SchemaEditModel) schemaEditModel;
		// The instance is added to the represented element before the classifier step, and this
		// cast is not guarded, so the represented element must be a Package.
		Element p = (Element) parentObject.getRepresentedElement();
		((org.eclipse.uml2.uml.Package) p).getPackagedElements().add(instanceSpec);

		// now add classifier
		if (createdClassifier != null && p != null && p instanceof org.eclipse.uml2.uml.Package) {
			((org.eclipse.uml2.uml.Package) p).getPackagedElements().add(createdClassifier);
			// Only the first matching stereotype is applied; order matters where one name contains
			// another, such as ImplementationClass being tested before Implement.
			if (creationKind.contains("Auxiliary")) {
				applyStereotype(auxiliaryStereotype, "auxiliary");
			} else if (creationKind.contains("Utility")) {
				applyStereotype(utilityStereotype, "utility");
			} else if (creationKind.contains("ImplementationClass")) {
				applyStereotype(implementationClassStereotype, "implementationClass");
			} else if (creationKind.contains("Service")) {
				applyStereotype(serviceStereotype, "service");
			} else if (creationKind.contains("Focus")) {
				applyStereotype(focusStereotype, "focus");
			} else if (creationKind.contains("Implement")) {
				applyStereotype(implementStereotype, "implement");
			} else if (creationKind.contains("_Type")) {
				applyStereotype(typeStereotype, "type");
			} else if (creationKind.contains("Metaclass")) {
				applyStereotype(metaclassStereotype, "metaclass");
			} else if (creationKind.contains("Process")) {
				applyStereotype(processStereotype, "process");
			} else if (creationKind.contains("Realization")) {
				applyStereotype(realizationStereotype, "realization");
			} else if (creationKind.contains("BuildComponent")) {
				applyStereotype(buildComponentStereotype, "BuildComponent");
			} else if (creationKind.contains("Specification") && !creationKind.contains("Deployment Specification")) {
				applyStereotype(specificationStereotype, "specification");
			} else if (creationKind.contains("Subsystem")) {
				applyStereotype(subsystemStereotype, "subsystem");
			} else if (creationKind.contains("Entity")) {
				applyStereotype(entityStereotype, "entity");
			} else if (creationKind.contains("Script")) {
				applyStereotype(scriptStereotype, "script");
			} else if (creationKind.contains("Document")) {
				applyStereotype(documentStereotype, "document");
			} else if (creationKind.contains("Executable")) {
				applyStereotype(executableStereotype, "executable");
			} else if (creationKind.contains("File")) {
				applyStereotype(fileStereotype, "file");
			} else if (creationKind.contains("Library")) {
				applyStereotype(libraryStereotype, "library");
			} else if (creationKind.contains("Source")) {
				applyStereotype(sourceStereotype, "source");
			} else if (creationKind.contains("Cloud")) {
				applyStereotype(cloudStereotype, "Cloud");
			} else if (creationKind.contains("CommunicationLink")) {
				applyStereotype(communicationLinkStereotype, "Communication Link");
			} else if (creationKind.contains("Desktop")) {
				applyStereotype(desktopStereotype, "Desktop");
			} else if (creationKind.contains("Ethernet")) {
				applyStereotype(ethernetStereotype, "Ethernet");
			} else if (creationKind.contains("Fax")) {
				applyStereotype(faxStereotype, "Fax");
			} else if (creationKind.contains("FDDI")) {
				applyStereotype(fddiStereotype, "FDDI");
			} else if (creationKind.contains("Hub")) {
				applyStereotype(hubStereotype, "Hub");
			} else if (creationKind.contains("Laptop")) {
				applyStereotype(laptopStereotype, "Laptop");
			} else if (creationKind.contains("Mainframe")) {
				applyStereotype(mainframeStereotype, "Mainframe");
			} else if (creationKind.contains("MiniComputer")) {
				applyStereotype(minicomputerStereotype, "Minicomputer");
			} else if (creationKind.contains("Modem")) {
				applyStereotype(modemStereotype, "Modem");
			} else if (creationKind.contains("Plotter")) {
				applyStereotype(plotterStereotype, "Plotter");
			} else if (creationKind.contains("Printer")) {
				applyStereotype(printerStereotype, "Printer");
			} else if (creationKind.contains("Mainframe")) {
				applyStereotype(mainframeStereotype, "Mainframe");
			} else if (creationKind.contains("Mainframe")) {
				applyStereotype(mainframeStereotype, "Mainframe");
			} else if (creationKind.contains("Mainframe")) {
				applyStereotype(mainframeStereotype, "Mainframe");
			} else if (creationKind.contains("RadioTower")) {
				applyStereotype(radioTowerStereotype, "Radio Tower");
			} else if (creationKind.contains("Router")) {
				applyStereotype(routerStereotype, "Router");
			} else if (creationKind.contains("SatelliteDish")) {
				applyStereotype(satelliteDishStereotype, "Satellite Dish");
			} else if (creationKind.contains("Satellite")) {
				applyStereotype(satelliteStereotype, "Satellite");
			} else if (creationKind.contains("Scanner")) {
				applyStereotype(scannerStereotype, "Scanner");
			} else if (creationKind.contains("Tower")) {
				applyStereotype(towerStereotype, "Tower");
			}
		}

		// Registers the new instance as this delegate's UML element before naming, so the rest of
		// the delegate works on it.
		this.setUmlElement(instanceSpec);

		return finishInstance(true,schemaEditModel);
	}

	/**
	 * The stereotype goes on the classifier, while the plain keyword goes on the instance
	 * specification; the classifier has to be in the package already, because applicable
	 * stereotypes come from profiles applied to its containing packages.
	 */
	private void applyStereotype(String stName, String stKeyword) {
		Stereotype st = this.createdClassifier.getApplicableStereotype(stName);
		this.createdClassifier.applyStereotype(st);
		// Add the keyword to the instance specification
		instanceSpec.addKeyword(stKeyword);
	}

	/**
	 * Two modes: with autoCreate it names the new elements, and without it it shows the properties
	 * dialog; it returns true when the instance was named or the dialog was confirmed and false
	 * otherwise, including when the browser is cancelled.
	 */
	private boolean finishInstance(boolean autoCreate,GraphicalEditModel schemaEditModel) {
		IWorkbench workbench = UMLPlugin.getDefault().getWorkbench();
		Element p = (Element) ((SchemaEditModel)schemaEditModel).getRepresentedElement();
		if (autoCreate && p != null) {

			String name = "";

			if (p != null) {
				// The simple instance is named from the tool label, made unique among elements of
				// the instance's own runtime class in the package.
				if (creationKind.contains("Simple Instance")) {
					name = generateUniqueName(this.instanceSpec.getClass(), p, toolLabel);
				} else if (creationKind.contains("Existent Elements Instance")) {
					ModelBrowser dlg = null;

					// The bare kind uses an exact match and browses any Classifier, while the
					// longer kinds narrow the browser to one metaclass by substring.
					if (creationKind.equals("Existent Elements Instance")) {
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getClassifier());
					}else if (creationKind.contains("Existent Elements Instance Interface")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getInterface());
					}else if (creationKind.contains("Existent Elements Instance Signal")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getSignal());
					}else if (creationKind.contains("Existent Elements Instance Data Type")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getDataType());
					}else if (creationKind.contains("Existent Elements Instance Enumeration")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getEnumeration());
					}else if (creationKind.contains("Existent Elements Instance Component")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getComponent());
					}else if (creationKind.contains("Existent Elements Instance Node")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getNode());
					}else if (creationKind.contains("Existent Elements Instance Device")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getDevice());
					}else if (creationKind.contains("Existent Elements Instance Execution Environment")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getExecutionEnvironment());
					}else if (creationKind.contains("Existent Elements Instance Artifact")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getArtifact());
					}else if (creationKind.contains("Existent Elements Instance Deployment Specification")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getDeploymentSpecification());
					}else if (creationKind.contains("Existent Elements Instance Collaboration")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getCollaboration());
					}else if (creationKind.contains("Existent Elements Instance Use Case")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getUseCase());
					}else if (creationKind.contains("Existent Elements Instance Actor")){
						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getActor());
					}else if (creationKind.contains("Existent Elements Instance Class")){

						// For classes an extra list holding the Component, Node, Behavior and
						// AssociationClass metaclasses is passed to the browser together with the
						// Class metaclass.
						List<EClass> c = new ArrayList<EClass>();

						c.add(UMLPackage.eINSTANCE.getComponent());
						c.add(UMLPackage.eINSTANCE.getNode());
						c.add(UMLPackage.eINSTANCE.getBehavior());
						c.add(UMLPackage.eINSTANCE.getAssociationClass());

						dlg = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(),
								"Select UML type", UMLPackage.eINSTANCE.getClass_(), c);
					}


					// Cancelling the browser ends creation with false before any name is assigned.
					if (dlg.open() != Window.OK) {
						return false;
					}
					Element selectedType = dlg.getSelectedElement();
					// The name is the chosen type's name plus Instance, made unique, so picking
					// Order when OrderInstance exists gives OrderInstance1.
					name = generateUniqueName(this.instanceSpec.getClass(), p, ((NamedElement) selectedType).getName() + "Instance");
					// The chosen existing classifier replaces createdClassifier so that the step
					// below types the instance with it.
					createdClassifier = (Classifier) selectedType;
				} else {
					// This branch relies on isCompatible having created a classifier; with a label
					// of Node and existing Node and Node1, the classifier becomes Node2 and the
					// instance Node2Instance.
					String classifierName = generateUniqueName(this.createdClassifier.getClass(), p, toolLabel);

					createdClassifier.setName(classifierName);
					name = classifierName + "Instance";
				}
				((ObjectInstanceEditModel) editModel).setItemName(name);
				// The edit model's item name and the UML instance name are kept identical.
				instanceSpec.setName(name);

				// now add classifier
				if (createdClassifier != null && p != null && p instanceof org.eclipse.uml2.uml.Package) {
					instanceSpec.getClassifiers().add(createdClassifier);
				}
				return true;
			}
		} else {
			// Dialog mode: the properties dialog is built from resource messages for the current
			// edit model and its item name.
			ObjectInstanceEditModel elem = getInstanceEditModel();
			String modelElPropsTitle = UMLResources.getMessage(757);
			String modelElPropsMsg = UMLResources.getMessage(758);
			String uiHint = UMLResources.getMessage(725);

			IModelElementPropertiesDialog dlg = PointsFactory.getObjectDiagramPoints().createPropertiesDialog(
					UMLPlugin.getShell(), elem, getProject(), false, schemaEditModel , elem.getItemName(),
					modelElPropsTitle, modelElPropsMsg, uiHint);
			dlg.setEditModel(elem);

			// Index 0 is treated as confirmation; any other index falls through and returns false.
			if (dlg.getIndex() == 0) {
				// Copies the edit model's item name back onto the UML instance.
				instanceSpec.setName(((ObjectInstanceEditModel)editModel).getItemName());
				// The selected stereotype entries are turned into a property map and synced onto
				// the instance specification, not onto its classifier.
				List stList = dlg.getSelection();
				if (stList != null) {
					Map propsValues = StereotypeCompositeHelper.buildPropertyMap(stList);
					StereotypeHelper.syncStereotypes(getProject(), instanceSpec, propsValues);
				}

				elem.updateLabel();
				return true;
			}
		}
		return false;
	}

	/**
	 * Closing finishes the instance in dialog mode, using the parent of this node's schema edit
	 * model as the diagram model.
	 */
	@Override
	public void close() {
		finishInstance(false,this.getSchemaEditModel().getParent());
	}

	/**
	 * Looks at every element owned directly or indirectly by elem whose class matches C and whose
	 * name starts with basename, and takes the largest numeric suffix, where an exact match counts
	 * as 0; the result is basename when nothing matched, otherwise basename followed by that
	 * maximum plus one.
	 */
	public String generateUniqueName(Class C, Element elem, String basename) {
		int idx = -1;
		for (Iterator iter = elem.allOwnedElements().iterator(); iter.hasNext();) {
			Element el = (Element) iter.next();
			if (C.isInstance(el)) {
				String foundName = ((NamedElement) el).getName();
				if (foundName != null && foundName.startsWith(basename)) {
					// Tracing basename Node over names Node, Node3 and NodeX: the suffixes are
					// empty (0), 3 and X (skipped), so idx ends at 3 and the result is Node4.
					foundName = foundName.substring(basename.length());
					if (foundName.length() == 0) {
						idx = Math.max(idx, 0);
					} else {
						// Suffixes that are not integers, including digit strings too long for an
						// int, fail to parse and are ignored.
						try {
							int i = Integer.parseInt(foundName);
							idx = Math.max(idx, i);
						} catch (Exception e) {
						}
					}
				}
			}
		}
		return (idx == -1) ? basename : (basename + ++idx);
	}

	public ObjectInstanceEditModel getInstanceEditModel() {
		return (ObjectInstanceEditModel) editModel;
	}

	/**
	 * The links submenu is added before the inherited entries from populateMenu.
	 */
	public void contributeMenu(IMenuManager menu) {
		addLinkMenu(menu);
		populateMenu(menu);
	}

	/**
	 * Adds a links submenu after the group-tools anchor; candidate links are only gathered when
	 * the schema edit model reports itself not visible, and otherwise the submenu is added with no
	 * show-links entry.
	 */
	private void addLinkMenu(IMenuManager menu) {
		MenuManager mainMenu = new MenuManager(UMLResources.getString("ClassifierEditPart.contextMenu.model.links.submenu.label"),
				"item-object-links");
		final MenuManager sub = new MenuManager(UMLResources.getString("DiagramEditor.menu.showElementLinks.label"));
		if (!this.getSchemaEditModel().isVisible()) {
			SchemaEditModel parentObject = getSchemaEditModel();
			InstanceSpecification element = (InstanceSpecification) getContext();

			// Scans every InstanceSpecification in the whole model for one that acts as a link:
			// one of its slots refers to this element and another slot refers to some other
			// instance.
			for (Iterator iterator = element.getModel().allOwnedElements().iterator(); iterator.hasNext();) {
				Element findElem = (Element) iterator.next();
				if (findElem instanceof InstanceSpecification) {
					boolean hasLine = false;
					// Instances already drawn as a connection of this node are skipped, so
					// existing links are not offered again.
					for (WireEditModel link : (List<WireEditModel>) parentObject.getConnections()) {
						if (link.getRepresentedElement() != null
								&& link.getRepresentedElement() instanceof InstanceSpecification
								&& link.getRepresentedElement().equals(findElem)) {
							hasLine = true;
							break;
						}
					}
					if (hasLine) {
						continue;
					}
					for (Iterator iterator2 = ((InstanceSpecification) findElem).getSlots().iterator(); iterator2
							.hasNext();) {
						final Slot slot = (Slot) iterator2.next();
						for (Iterator iterator3 = (slot.getValues()).iterator(); iterator3.hasNext();) {
							ValueSpecification value = (ValueSpecification) iterator3.next();
							// Once a slot pointing at this element is found, every other slot's
							// instance values that point elsewhere become menu entries; a link
							// instance L with slots to this element and to X yields an entry X
							// that draws L from here to X.
							if (value instanceof InstanceValue && ((InstanceValue) value).getInstance().equals(element)) {
								// <<candidate>> findElem --> <<element>> element
								for (Iterator iterator4 = (((InstanceSpecification) findElem).getSlots())
										.iterator(); iterator4.hasNext();) {
									Slot slot2 = (Slot) iterator4.next();
									if (!slot2.equals(slot)) {
										for (Iterator iterator5 = (slot2
												.getValues()).iterator(); iterator5
														.hasNext();) {
											ValueSpecification value2 = (ValueSpecification) iterator5
													.next();
											if (value2 instanceof InstanceValue
													&& !((InstanceValue) value2).getInstance()
															.equals(element)) {

												// <<candidate>> findElem --> <<value2>>

												final InstanceSpecification candidate = (InstanceSpecification) findElem;
												final InstanceValue value3 = (InstanceValue) value2;
												// The entry is labelled with the far instance's
												// name, and running it creates a new link with
												// manual routing.
												Action a = new Action(value3.getInstance().getName(), null) {
													public void run() {
														createLinkTo(candidate, value3.getInstance(), true);
													}
												};
												a.setImageDescriptor(
														SystemResourcesManager.umlInstanceSpecificationIcon);
												sub.add(a);
											}
										}
									}
								}
							}
						}
					}
				}
			}

			mainMenu.add(sub);
		}
		menu.insertAfter("group-tools", mainMenu);
	}

	/**
	 * Draws the link instance candidate as a connection from this node to the node showing
	 * instance; it does nothing if this node already has a connection representing candidate.
	 */
	public void createLinkTo(InstanceSpecification candidate, InstanceSpecification instance, boolean newLink) {
		ObjectInstanceEditModel source = (ObjectInstanceEditModel) getSchemaEditModel();
		ObjectLinkEditModel connection = null;

		for (WireEditModel cc : (List<WireEditModel>) source.getConnections()) {
			if (cc.getRepresentedElement().equals(candidate)) {
				connection = (ObjectLinkEditModel) cc;
				break;
			}
		}
		if (connection != null) {
			return;
		}
		SchemaEditModel parent = (SchemaEditModel) source.getRoot();
		// Reuses the diagram node already showing the target instance, if there is one.
		SchemaEditModel target = parent.getProxyModel(instance);
		IModelViewFactory modelViewFactory = parent.getDomainFactory().getModelViewFactory();
		if (target == null) {
			// A missing target node is created beside the source, offset by the source's width
			// plus 300 and height plus 50; a source at (100,100) sized 200x80 places it at
			// (400,230).
			Rectangle newBounds = source.getBounds().getCopy();
			target = modelViewFactory.createEditModel(getProject(), instance, parent);
			Point location = newBounds.getLocation();
			location.translate(newBounds.width + 300, newBounds.height + 50);
			target.setLocation(location);
			parent.addChild(target);
			// The root is told its size changed and the parent finishes its update so the new node
			// is laid out before the connection attaches to it.
			this.editModel.getRoot().notifySizeChanged();
			parent.finishUpdate();
		}

		connection = EditmodelFactory.INSTANCE.createObjectLink();
		// The connection gets its own delegate bound to the link instance, so the link element is
		// represented by this connection.
		connection.attachDelegate(new ObjectLinkDelegate(connection, candidate,
				parent.getProject(), parent.getDomainFactory()), parent);
		if (connection != null) {
			connection.setSource(this.editModel);
			connection.setTargetFor(target);
			connection.updateEnds();
			connection.refreshBounds();
			connection.setLabelText(candidate.getName());
			// New links use manual routing; other links use Manhattan routing.
			connection.setRouterType(
					newLink ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
		}

		// The connection is locked and its bounds refreshed once more after the router type is
		// set, then the diagram is updated again.
		connection.setLocked(true);
		connection.refreshBounds();
		this.editModel.getRoot().notifySizeChanged();
		parent.finishUpdate();
	}

	@Override
	public void destroyRelationships(IProgressMonitor monitor, Element context, IMember member) {
		InstanceSpecification element = (InstanceSpecification) context;
		List<Element> rels = new ArrayList<Element>();
		for (Iterator iterator = element.getModel().allOwnedElements().iterator(); iterator.hasNext();) {
			Element findElem = (Element) iterator.next();
			if (findElem instanceof InstanceSpecification) {
				for (Iterator iterator2 = ((InstanceSpecification) findElem).getSlots().iterator(); iterator2
						.hasNext();) {
					for (Iterator iterator3 = ((Slot) iterator2.next()).getValues().iterator(); iterator3
							.hasNext();) {
						ValueSpecification value = (ValueSpecification) iterator3.next();
						if (value instanceof InstanceValue && ((InstanceValue) value).getInstance().equals(element)) {
							rels.add(findElem);
						}
					}
				}
			}
		}

		super.destroyRelationships(monitor, context, member);
	}

}
