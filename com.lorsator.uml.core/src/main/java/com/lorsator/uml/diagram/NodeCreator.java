/*
 * Creates or edits a UML Node for a diagram edit model: a Device, an ExecutionEnvironment or a
 * plain Node, chosen by the edit model's subtype. isCompatible records the target container and
 * calls configureNode(true). That names the new node with the next free name, adds it to the
 * container's represented element, applies a stereotype chosen from the edit model's status text,
 * and registers it as the UML element. close calls configureNode(false), which opens a properties
 * dialog; on index 0 it copies the name and stereotypes onto the node. isCompatible must run
 * before close, because configureNode reads graphicalEditModel before anything else.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.DeviceEditModel;
import com.lorsator.uml.ui.editors.editmodel.ExecutionEnvironmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.NodeEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;

public class NodeCreator extends UseCaseClassifierDelegate implements ExtendedDelegateModel2 {

	private Node node;
	private GraphicalEditModel graphicalEditModel;
	private IUMLModelManager modelManager;
	private SchemaEditModel schemaEditModel;

	/**
	 * Prefixes qualify each stereotype name with its profile, e.g. "Standard::Auxiliary", the form
	 * getApplicableStereotype is given.
	 */
	private String standardPrefix = "Standard::"; //$NON-NLS-1$
	private String deploymentPrefix = "Deployment::"; //$NON-NLS-1$
	private String auxiliaryStereotype = standardPrefix + "Auxiliary"; //$NON-NLS-1$
	private String utilityStereotype = standardPrefix + "Utility"; //$NON-NLS-1$
	private String implementationClassStereotype = standardPrefix + "ImplementationClass"; //$NON-NLS-1$
	private String serviceStereotype = standardPrefix + "Service"; //$NON-NLS-1$
	private String focusStereotype = standardPrefix + "Focus"; //$NON-NLS-1$
	private String implementStereotype = standardPrefix + "Implement"; //$NON-NLS-1$
	private String typeStereotype = standardPrefix + "Type"; //$NON-NLS-1$
	private String metaclassStereotype = standardPrefix + "Metaclass"; //$NON-NLS-1$
	private String processStereotype = standardPrefix + "Process"; //$NON-NLS-1$
	private String realizationStereotype = standardPrefix + "Realization"; //$NON-NLS-1$
	private String buildComponentStereotype = standardPrefix + "BuildComponent"; //$NON-NLS-1$
	private String specificationStereotype = standardPrefix + "Specification"; //$NON-NLS-1$
	private String subsystemStereotype = standardPrefix + "Subsystem"; //$NON-NLS-1$
	private String entityStereotype = standardPrefix + "Entity"; //$NON-NLS-1$
	private String scriptStereotype = standardPrefix + "Script"; //$NON-NLS-1$
	private String documentStereotype = standardPrefix + "Document"; //$NON-NLS-1$
	private String executableStereotype = standardPrefix + "Executable"; //$NON-NLS-1$
	private String fileStereotype = standardPrefix + "File"; //$NON-NLS-1$
	private String libraryStereotype = standardPrefix + "Library"; //$NON-NLS-1$
	private String sourceStereotype = standardPrefix + "Source"; //$NON-NLS-1$

	private String cloudNode = deploymentPrefix + "Cloud"; //$NON-NLS-1$
	private String communicationLinkNode = deploymentPrefix + "CommunicationLink"; //$NON-NLS-1$
	private String desktopNode = deploymentPrefix + "Desktop"; //$NON-NLS-1$
	private String ethernetNode = deploymentPrefix + "Ethernet"; //$NON-NLS-1$
	private String faxNode = deploymentPrefix + "Fax"; //$NON-NLS-1$
	private String fddiNode = deploymentPrefix + "FDDI"; //$NON-NLS-1$
	private String hubNode = deploymentPrefix + "Hub"; //$NON-NLS-1$
	private String laptopNode = deploymentPrefix + "Laptop"; //$NON-NLS-1$
	private String mainframeNode = deploymentPrefix + "Mainframe"; //$NON-NLS-1$
	private String minicomputerNode = deploymentPrefix + "Minicomputer"; //$NON-NLS-1$
	private String modemNode = deploymentPrefix + "Modem"; //$NON-NLS-1$
	private String plotterNode = deploymentPrefix + "Plotter"; //$NON-NLS-1$
	private String printerNode = deploymentPrefix + "Printer"; //$NON-NLS-1$
	private String radioTowerNode = deploymentPrefix + "RadioTower"; //$NON-NLS-1$
	private String routerNode = deploymentPrefix + "Router"; //$NON-NLS-1$
	private String satelliteNode = deploymentPrefix + "Satellite"; //$NON-NLS-1$
	private String satelliteDishNode = deploymentPrefix + "SatelliteDish"; //$NON-NLS-1$
	private String scannerNode = deploymentPrefix + "Scanner"; //$NON-NLS-1$
	private String towerNode = deploymentPrefix + "Tower"; //$NON-NLS-1$
	
	/**
	 * Device is tested before ExecutionEnvironment, and any other edit model gets a plain Node.
	 * Only this constructor sets schemaEditModel and modelManager, which configureNode, formatName
	 * and loadModel read.
	 */
	public NodeCreator(NodeEditModel delegatingModel, String name, IProject project, IDomainFactory factory) {
		super(delegatingModel, name, project, factory);
		this.schemaEditModel = delegatingModel;
		modelManager = UMLModelCore.getModelManager(getProject());
		if (delegatingModel instanceof DeviceEditModel) {
			node = UMLFactory.eINSTANCE.createDevice();
		} else if (delegatingModel instanceof ExecutionEnvironmentEditModel) {
			node = UMLFactory.eINSTANCE.createExecutionEnvironment();
		} else {
			node = UMLFactory.eINSTANCE.createNode();
		}
	}
	
	/**
	 * Wraps an existing node; schemaEditModel and modelManager stay unset here.
	 */
	public NodeCreator(NodeEditModel delegatingModel, Node node, IProject project, IDomainFactory factory) {
		super(delegatingModel, node, project, factory);
		this.node = node;
	}

	/**
	 * configureNode(true) has no branch returning false, so this returns true unless it throws.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel editModel) {
		this.graphicalEditModel = editModel;
		return configureNode(true);
	}

	/**
	 * The edit model's cache is cleared only when the dialog was confirmed with index 0.
	 */
	@Override
	public void close() {
		boolean cacheNode = configureNode(false);
		if (cacheNode) {
			getEditModel().clearCache();
		}
	}

	private boolean configureNode(boolean newNode) {
		String status = getEditModel().getStatus();
		IWorkbench w = UMLPlugin.getDefault().getWorkbench();
		// The represented element is read from the container recorded by isCompatible before the
		// close path replaces graphicalEditModel.
		Element from = (Element) ((SchemaEditModel) graphicalEditModel).getRepresentedElement();
		if (!newNode) {
			// The dialog is opened on the parent of the edit model, not on the container
			// recorded earlier.
			graphicalEditModel = getEditModel().getParent();
			IModelElementPropertiesDialog select = PointsFactory.getUMLComponentDiagramPoints().openComponentPropertiesDialog(w.getActiveWorkbenchWindow().getShell(), getProject(), newNode, graphicalEditModel);
			select.setEditModel(getEditModel());
			// Only a selection index of 0 applies the dialog's values; any other index falls
			// through the newNode test and returns false.
			if (select.getIndex() == 0) {
				if (node != null) {
					node.setName(((NodeEditModel) schemaEditModel).getItemName());
					applyProperties(select);
				}
				return true;
			}
		}
		// The name is the next unused one built from the localized label for the node's metaclass,
		// looked up among the owner of the target container.
		if (newNode) {
			String rst;
			if (getEditModel() instanceof DeviceEditModel) {
				rst = UMLModelHelper.getNextElementName(from.getOwner(), UMLResources.getString("ObjectDiagram.device.label"), UMLPackage.eINSTANCE.getDevice()); //$NON-NLS-1$
			} else if (getEditModel() instanceof ExecutionEnvironmentEditModel) {
				rst = UMLModelHelper.getNextElementName(from.getOwner(), UMLResources.getString("ObjectDiagram.executionEnvironment.label"), UMLPackage.eINSTANCE.getExecutionEnvironment()); //$NON-NLS-1$
			} else {
				rst = UMLModelHelper.getNextElementName(from.getOwner(), UMLResources.getString("ObjectDiagram.node.label"), UMLPackage.eINSTANCE.getNode()); //$NON-NLS-1$
			}
			((NodeEditModel) schemaEditModel).setItemName(rst);
			node.setName(rst);
			// Packages and components take the node as a packaged element and nodes take it as a
			// nested node; any other container leaves the node unowned.
			if (from != null && from instanceof org.eclipse.uml2.uml.Package) {
				((org.eclipse.uml2.uml.Package) from).getPackagedElements().add(node);
			} else if (from != null && from instanceof Component) {
				((Component) from).getPackagedElements().add(node);
			} else if (from != null && from instanceof Node) {
				((Node) from).getNestedNodes().add(node);
			}

			// The first substring match wins, so order matters: a status containing
			// "ImplementationClass" is caught before the "Implement" test, "SatelliteDish" before
			// "Satellite", and "RadioTower" before "Tower". Example: a status ending in
			// "_SatelliteDish" applies "Deployment::SatelliteDish". A null status or one matching
			// nothing leaves the node without a stereotype.
			if (status != null) {
				if (status.contains("Auxiliary")) {
					applyStereotype(auxiliaryStereotype, "auxiliary"); //$NON-NLS-1$
				} else if (status.contains("Utility")) {
					applyStereotype(utilityStereotype, "utility"); //$NON-NLS-1$
				} else if (status.contains("ImplementationClass")) {
					applyStereotype(implementationClassStereotype, "implementationClass"); //$NON-NLS-1$
				} else if (status.contains("Service")) {
					applyStereotype(serviceStereotype, "service"); //$NON-NLS-1$
				} else if (status.contains("Focus")) {
					applyStereotype(focusStereotype, "focus"); //$NON-NLS-1$
				} else if (status.contains("Implement")) {
					applyStereotype(implementStereotype, "implement"); //$NON-NLS-1$
				} else if (status.contains("_Type")) {
					applyStereotype(typeStereotype, "type"); //$NON-NLS-1$
				} else if (status.contains("Metaclass")) {
					applyStereotype(metaclassStereotype, "metaclass"); //$NON-NLS-1$
				} else if (status.contains("Process")) {
					applyStereotype(processStereotype, "process"); //$NON-NLS-1$
				} else if (status.contains("Realization")) {
					applyStereotype(realizationStereotype, "realization"); //$NON-NLS-1$
				} else if (status.contains("BuildComponent")) {
					applyStereotype(buildComponentStereotype, "BuildComponent"); //$NON-NLS-1$
				} else if (status.contains("Specification")) {
					applyStereotype(specificationStereotype, "specification"); //$NON-NLS-1$
				} else if (status.contains("Subsystem")) {
					applyStereotype(subsystemStereotype, "subsystem"); //$NON-NLS-1$
				} else if (status.contains("Entity")) {
					applyStereotype(entityStereotype, "entity"); //$NON-NLS-1$
				} else if (status.contains("Script")) {
					applyStereotype(scriptStereotype, "script"); //$NON-NLS-1$
				} else if (status.contains("Document")) {
					applyStereotype(documentStereotype, "document"); //$NON-NLS-1$
				} else if (status.contains("Executable")) {
					applyStereotype(executableStereotype, "executable"); //$NON-NLS-1$
				} else if (status.contains("File")) {
					applyStereotype(fileStereotype, "file"); //$NON-NLS-1$
				} else if (status.contains("Library")) {
					applyStereotype(libraryStereotype, "library"); //$NON-NLS-1$
				} else if (status.contains("Source")) {
					applyStereotype(sourceStereotype, "source"); //$NON-NLS-1$
				} else if (status.contains("Cloud")) {
					applyStereotype(cloudNode, "Cloud"); //$NON-NLS-1$
				} else if (status.contains("CommunicationLink")) {
					applyStereotype(communicationLinkNode, "Communication Link"); //$NON-NLS-1$
				} else if (status.contains("Desktop")) {
					applyStereotype(desktopNode, "Desktop"); //$NON-NLS-1$
				} else if (status.contains("Ethernet")) {
					applyStereotype(ethernetNode, "Ethernet"); //$NON-NLS-1$
				} else if (status.contains("Fax")) {
					applyStereotype(faxNode, "Fax"); //$NON-NLS-1$
				} else if (status.contains("FDDI")) {
					applyStereotype(fddiNode, "FDDI"); //$NON-NLS-1$
				} else if (status.contains("Hub")) {
					applyStereotype(hubNode, "Hub"); //$NON-NLS-1$
				} else if (status.contains("Laptop")) {
					applyStereotype(laptopNode, "Mainframe"); //$NON-NLS-1$
				} else if (status.contains("Mainframe")) {
					applyStereotype(mainframeNode, "Mainframe"); //$NON-NLS-1$
				} else if (status.contains("MiniComputer")) {
					applyStereotype(minicomputerNode, "Minicomputer"); //$NON-NLS-1$
				} else if (status.contains("Modem")) {
					applyStereotype(modemNode, "Modem"); //$NON-NLS-1$
				} else if (status.contains("Plotter")) {
					applyStereotype(plotterNode, "Plotter"); //$NON-NLS-1$
				} else if (status.contains("Printer")) {
					applyStereotype(printerNode, "Printer"); //$NON-NLS-1$
				} else if (status.contains("Mainframe")) {
					applyStereotype(mainframeNode, "Mainframe"); //$NON-NLS-1$
				} else if (status.contains("Mainframe")) {
					applyStereotype(mainframeNode, "Mainframe"); //$NON-NLS-1$
				} else if (status.contains("Mainframe")) {
					applyStereotype(mainframeNode, "Mainframe"); //$NON-NLS-1$
				} else if (status.contains("RadioTower")) {
					applyStereotype(radioTowerNode, "Radio Tower"); //$NON-NLS-1$
				} else if (status.contains("Router")) {
					applyStereotype(routerNode, "Router"); //$NON-NLS-1$
				} else if (status.contains("SatelliteDish")) {
					applyStereotype(satelliteDishNode, "Satellite Dish"); //$NON-NLS-1$
				} else if (status.contains("Satellite")) {
					applyStereotype(satelliteNode, "Satellite"); //$NON-NLS-1$
				} else if (status.contains("Scanner")) {
					applyStereotype(scannerNode, "Scanner"); //$NON-NLS-1$
				} else if (status.contains("Tower")) {
					applyStereotype(towerNode, "Tower"); //$NON-NLS-1$
				}
			}
			// Registering the node here lets getUmlElement and later processing see the newly
			// created element.
			setUmlElement(node);
			return true;
		}
		return false;
	}

	// Returns the first node of the model with the given name, or null
	public Node formatName(String name) {
		Iterator ti = modelManager.getProjectModel().allOwnedElements().iterator();
		while (ti.hasNext()) {
			Element semanticComponent = (Element) ti.next();
			if (semanticComponent instanceof Node && ((Node) semanticComponent).getName() != null && ((Node) semanticComponent).getName().equals(name)) {
				return (Node) semanticComponent;
			}
		}
		return null;
	}

	/**
	 * A context node takes precedence; otherwise the node is found by the edit model's item name.
	 * The UML element is reset only in that branch, and it becomes null when no node has that
	 * name.
	 */
	@Override
    public void loadModel(IProgressMonitor monitor) {
		if (getContext() != null) {
			setNode((Node) getContext());
		} else {
			setNode(formatName(((NodeEditModel) schemaEditModel).getItemName()));
			setUmlElement(getCreatedNode());
		}
	}

	public Node getCreatedNode() {
		return node;
	}

	public void setNode(Node s) {
		node = s;
	}

	/**
	 * The name is refreshed from the edit model, then the stereotypes are synced against the map
	 * built from the dialog's selection, if it has one; finally the node is marked through
	 * markElement.
	 */
	@Override
    public void applyProperties(IModelElementPropertiesDialog select) {
		
		NodeEditModel schema = (NodeEditModel) editModel;
		((NamedElement) node).setName(schema.getItemName());
		
		List list = select.getSelection();
		if (list != null) {
			Map props = StereotypeCompositeHelper.buildPropertyMap(list);
			StereotypeHelper.syncStereotypes(getProject(), node, props);
		}
		
		markElement(node);
	}

	/**
	 * Only the qualified name is used to find the stereotype; the second argument is not read.
	 */
	private void applyStereotype(String string, String val) {
		// A name whose profile does not apply to the node's package finds no stereotype, and nothing is applied.
		Stereotype s = node.getApplicableStereotype(string);
		if (s != null) {
			node.applyStereotype(s);
		}
	}

	/**
	 * Returns whatever node is current, which setNode or loadModel may have replaced since
	 * creation.
	 */
	@Override
	public Element getUmlElement() {
		return getCreatedNode();
	}
}
