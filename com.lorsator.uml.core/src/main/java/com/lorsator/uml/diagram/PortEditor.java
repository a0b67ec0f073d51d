/*
 * Creates a UML Port when a port shape is dropped onto a diagram element, and later copies the
 * port's settings from a properties dialog onto that Port. isCompatible first takes the port's
 * edit model off its parent and builds a named Port. It then attaches the Port according to the
 * drop target's edit model kind and the creation mode held in portOption. In some modes it also
 * asks the user for an existing classifier or for a name for a new Class or Interface. close runs
 * showPortDialog, which writes title, conjugation, multiplicity, aggregation and stereotypes from
 * the edit model back onto the Port, and nextUniqueName builds numbered names.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.dialogs.ModelBrowser;
import com.lorsator.uml.ui.editors.dialogs.NewClassifierNameDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompositeStructureDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.OwnedAttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;
import com.pelteno.uml2.model.UMLModelHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.window.Window;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.AggregationKind;
import org.eclipse.uml2.uml.Collaboration;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Interface;
import org.eclipse.uml2.uml.LiteralUnlimitedNatural;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Node;
import org.eclipse.uml2.uml.Port;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Type;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.UMLPackage;
import org.eclipse.uml2.uml.UseCase;

public class PortEditor extends UML2DelegateModel implements ExtendedDelegateModel2{
	
	/**
	 * Creation mode copied from the edit model status in isCompatible; while it is empty, none of
	 * the mode branches for a class in a composite structure diagram match, so that case attaches
	 * no port.
	 */
	private String portOption = "";
	private Element selectedType;
	
	public PortEditor(PortEditModel editModel, String name, IProject project, IDomainFactory domainFactory) {
		super(editModel, name, project, domainFactory);
	}

	/**
	 * Returns false when the user cancels a dialog or enters a blank name; otherwise stores the
	 * new Port through setUmlElement and returns true.
	 */
	@Override
	public boolean isCompatible(GraphicalEditModel model) {
		IWorkbench  workbench = UMLPlugin.getDefault().getWorkbench();
		PortEditModel portEditModel = (PortEditModel)getSchemaEditModel();
		
		// The node is removed before any dialog opens, and none of the false returns below put it
		// back.
		portEditModel.getParent().removeNode(portEditModel);
		
		Port port = UMLFactory.eINSTANCE.createPort();
		
		// Default name comes from the helper, using "Port" as the base and the drop target's
		// represented element as the scope; the title is set to the same name.
		port.setName(UMLModelHelper.getNextElementName((Element)((SchemaEditModel)model).getRepresentedElement(), "Port" ,UMLPackage.eINSTANCE.getPort()));
		portEditModel.setTitle(port.getName());
		
		// A null or blank status keeps whatever portOption this instance already holds.
		if (portEditModel.getStatus() != null && !portEditModel.getStatus().trim().equalsIgnoreCase("")) {
			portOption  = portEditModel.getStatus();
		}
		
		// This test runs before the last branch, which also matches ClassEditModel, so a class
		// only reaches that last branch when it is outside a composite structure diagram.
		if ( (model instanceof ClassEditModel) && model.getContainer() instanceof CompositeStructureDiagramEditModel) {
			org.eclipse.uml2.uml.Class cl = (org.eclipse.uml2.uml.Class) ((SchemaEditModel)model).getRepresentedElement();
			
			if (portOption.equalsIgnoreCase("Existent Elements Port")) {
				ModelBrowser browser = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(), "Select UML type", UMLPackage.eINSTANCE.getClassifier());
				if (browser.open() == Window.OK) {
					Element element = browser.getSelectedElement();
					
					// Numbered against owned elements of cl that share the selected element's
					// runtime class; for example, a chosen "Engine" with "Engine" and "Engine2"
					// already present gives "Engine3".
					String name = nextUniqueName(element.getClass(), cl, ((NamedElement)element).getName());
					
					port.setName(name);
					port.setType((Type)element);
					
					cl.getOwnedAttributes().add(port);
					
					// The type "1" is the multiplicity key applyMultiplicity reads later, and the
					// conjugated flag later becomes isService.
					portEditModel.setConjugated(true);
					portEditModel.setType("1");
					
					portEditModel.setTitle(name + " : " + name);
					// Label takes the form "<Kind> name", and showPortDialog later splits it at ">
					// " to build the label object's title.
					portEditModel.setLabel("<"+ getElementKind(element) +"> " + name);
					
				} else	{
					return false;
				}
			} else if (portOption.equalsIgnoreCase("port with class") || portOption.equalsIgnoreCase("port with interface")) {
				// Unlike the part branch further down, no parent edit model is passed to the
				// dialog here.
				NewClassifierNameDialog newClassifierNameDialog = new NewClassifierNameDialog(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), null);
				int result = newClassifierNameDialog.open();
				String entry;
				
				if (result == Dialog.OK){
					entry = newClassifierNameDialog.getEnteredName();
				}else{
					return false;
				}
				// A blank entry returns false before the port is attached or any classifier is
				// created.
				if(entry.trim().equalsIgnoreCase("")){
					return false;
				}
				
				if (portOption.equalsIgnoreCase("port with class")) {
					portEditModel.setLabel("<Class> " + entry);
					
					port.setName(entry);
					cl.getOwnedAttributes().add(port);
					
					org.eclipse.uml2.uml.Class newClass = UMLFactory.eINSTANCE.createClass();
					newClass.setName(entry);
					port.setType((Type)newClass);
					
					// Here the new class goes into cl's package, whereas the part branch nests it
					// inside the class that owns the part.
					cl.getPackage().getPackagedElements().add(newClass);
					
					portEditModel.setTitle(entry + " : " + newClass.getName());
				} else {
					portEditModel.setLabel("<Interface> " + entry);
					
					port.setName(entry);
					cl.getOwnedAttributes().add(port);
					
					Interface interfaces = UMLFactory.eINSTANCE.createInterface();
					interfaces.setName(entry);
					port.setType((Type)interfaces);
					
					cl.getPackage().getPackagedElements().add(interfaces);
					
					portEditModel.setTitle(entry + " : " + interfaces.getName());
				}
				portEditModel.setConjugated(true);
				portEditModel.setType("1");
				
			} else if (portOption.equalsIgnoreCase("port")) {
				cl.getOwnedAttributes().add(port);
			}
		} else if (model instanceof OwnedAttributeEditModel) {
			// The part's Property; the browser and new-classifier modes cast its type to Class
			// before adding the port to it.
			Property ownedAttribute = (Property) ((SchemaEditModel)model).getRepresentedElement();
			
			if (portOption.equalsIgnoreCase("Existent Elements Port")) {
				ModelBrowser browser = new ModelBrowser(workbench.getActiveWorkbenchWindow().getShell(), getProject(), "Select UML type", UMLPackage.eINSTANCE.getClassifier());
				if (browser.open() == Window.OK) {
					Element element = browser.getSelectedElement();
					
					// The suffix is counted against the part's type, because the port is added to
					// that type rather than to the part.
					String name = nextUniqueName(element.getClass(), ownedAttribute.getType(), ((NamedElement)element).getName());
					Type type = ownedAttribute.getType();
					port.setName(name);
					port.setType((Type)element);
					
					((org.eclipse.uml2.uml.Class)type).getOwnedAttributes().add(port);
					
					// Giving the part composite aggregation follows from its type now owning a
					// port.
					ownedAttribute.setAggregation(AggregationKind.getByName("composite"));
					portEditModel.setConjugated(true);
					portEditModel.setType("1");
					
					portEditModel.setTitle(name + " : " + name);
					portEditModel.setLabel("<"+ getElementKind(element) +"> " + name);
					
				} else	{
					return false;
				}
			} else if (portOption.equalsIgnoreCase("port with class") || portOption.equalsIgnoreCase("port with interface")) {
				NewClassifierNameDialog newClassifierNameDialog = new NewClassifierNameDialog(UMLPlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell(), (ItemEditModel)editModel.getParent());
				int result = newClassifierNameDialog.open();
				String entry;
				
				if (result == Dialog.OK){
					entry = newClassifierNameDialog.getEnteredName();
				}else{
					return false;
				}
				if(entry.trim().equalsIgnoreCase("")){
					return false;
				}
				
				portEditModel.setTitle(entry);
				
				if (portOption.equalsIgnoreCase("port with class")) {
					portEditModel.setLabel("<Class> " + entry);
					
					org.eclipse.uml2.uml.Class newClass = UMLFactory.eINSTANCE.createClass();
					newClass.setName(entry);
					// The new class is nested in the class that owns the part, found through
					// getClass_, not in the part's type.
					ownedAttribute.getClass_().getNestedClassifiers().add(newClass);
					port.setType((Type)newClass);
					portEditModel.setTitle(entry + " : " + newClass.getName());
				} else {
					portEditModel.setLabel("<Interface> " + entry);
					
					Interface interfaces = UMLFactory.eINSTANCE.createInterface();
					interfaces.setName(entry);
					ownedAttribute.getClass_().getNestedClassifiers().add(interfaces);
					portEditModel.setTitle(entry + " : " + interfaces.getName());
					port.setType((Type)interfaces);
				}
				// Only after the classifier is created is the port named and added to the part's
				// type.
				Type type = ownedAttribute.getType();
				port.setName(entry);
				((org.eclipse.uml2.uml.Class)type).getOwnedAttributes().add(port);
				
				portEditModel.setConjugated(true);
				portEditModel.setType("1");
				
				ownedAttribute.setAggregation(AggregationKind.getByName("composite"));
			} else {
				// With no matching mode, the target's own status decides which cast applies; a
				// null or unknown status leaves the port unattached but the method still returns
				// true.
				if (model.getStatus() != null) {
					if (model.getStatus().equalsIgnoreCase("Class Part")) {
						org.eclipse.uml2.uml.Class type = (org.eclipse.uml2.uml.Class)ownedAttribute.getType();
						type.getOwnedAttributes().add(port);
					} else if (model.getStatus().equalsIgnoreCase("Component Part")) {
						Component type = (Component)ownedAttribute.getType();
						type.getOwnedAttributes().add(port);
					} else if (model.getStatus().equalsIgnoreCase("Node Part")) {
						Node type = (Node)ownedAttribute.getType();
						type.getOwnedAttributes().add(port);
					}
				}
			}
		} else if (model instanceof ComponentEditModel || model instanceof ClassEditModel) {
			// Component edit models are also cast to Class, since a UML Component is a Class.
			org.eclipse.uml2.uml.Class component = (org.eclipse.uml2.uml.Class)((SchemaEditModel)model).getRepresentedElement();
			
			port.setAggregation(AggregationKind.getByName("composite"));
			component.getOwnedAttributes().add(port);
		}
		
		// Every port that reaches this point gets a "UML" annotation, whichever branch was taken.
		port.createEAnnotation("UML");
		
		setUmlElement(port);
		
		return true;
	}
	
	/**
	 * Checks run from subtype to supertype because Component, Node and Activity are Classes in UML
	 * and would otherwise be reported as "Class"; an unmatched element gives "", so the label
	 * becomes "<> name".
	 */
	private String getElementKind(Element element) {
		if (element instanceof Actor) {
			return "Actor";
		}
		else if (element instanceof Collaboration) {
			return "Collaboration";
		}
		else if (element instanceof UseCase) {
			return "UseCase";
		}
		else if (element instanceof Component) {
			return "Component";
		}
		else if (element instanceof org.eclipse.uml2.uml.Activity) {
			return "Activity";
		}
		else if (element instanceof org.eclipse.uml2.uml.Node) {
			return "Node";
		}
		else if (element instanceof org.eclipse.uml2.uml.Interface) {
			return "Interface";
		}
		else if (element instanceof org.eclipse.uml2.uml.Class) {
			return "Class";
		} else
			return "";
	}
	
	/**
	 * Maps the edit model's type string to bounds, e.g. "*" gives 0..unlimited and "1..*" gives
	 * 1..unlimited; any other string leaves the bounds as they were.
	 */
	private void applyMultiplicity(Property ownedAttribute) {
		if ( ((PortEditModel)editModel).getType().equals("0..1")) {
			ownedAttribute.setLower(0);
			ownedAttribute.setUpper(1);
		} else if (((PortEditModel)editModel).getType().equals("1")) {
			ownedAttribute.setLower(1);
			ownedAttribute.setUpper(1);
		} else if (((PortEditModel)editModel).getType().equals("*")) {
			ownedAttribute.setLower(0);
			ownedAttribute.setUpper(LiteralUnlimitedNatural.UNLIMITED);
		} else if (((PortEditModel)editModel).getType().equals("1..*")) {
			ownedAttribute.setLower(1);
			ownedAttribute.setUpper(LiteralUnlimitedNatural.UNLIMITED);
		}
	}
	
	/**
	 * Returns true only when the dialog was built with showDelayDialog false and reports index 0;
	 * the port is changed only in that case.
	 */
	private boolean showPortDialog(boolean showDelayDialog, GraphicalEditModel model) {
		IWorkbench  workbench = UMLPlugin.getDefault().getWorkbench();
		if (showDelayDialog == false) {
			IModelElementPropertiesDialog dialog = PointsFactory.getUMLCompositeStructureDiagramPoints().createPortPropertiesDialog(
					workbench.getActiveWorkbenchWindow().getShell(),
					(PortEditModel)editModel,
					showDelayDialog,
					model,
					"",
					"",
					"",
					""
					);
			dialog.setEditModel(getEditModel());
			if (dialog.getIndex() == 0) {
				Port oldPort = (Port) element;
				
				PortEditModel portEditModel = (PortEditModel)editModel;
				
				Port port = (Port)editModel.getRepresentedElement();
				if (selectedType != null)
					port.setType((Type)selectedType);
				
				if (!portEditModel.getDiagramElements().isEmpty()) {
					Object testObject = (portEditModel).getDiagramElements().get(0);

					if (testObject instanceof LabelObjectEditModel) {
						LabelObjectEditModel labelObject = (LabelObjectEditModel) testObject;
					
						// For a label "<Class> Engine" and title "e1", indexOf finds "> " and the
						// +2 skips it, so the label object's title becomes "e1 : Engine".
						int encloseElementKind = (portEditModel).getLabel().indexOf("> ");
						if (encloseElementKind != -1) {
							labelObject.setTitle( ( (portEditModel).getTitle() ) + " : " + ( (portEditModel).getLabel().substring( encloseElementKind + 2) ) );
						} else {
							labelObject.setTitle((portEditModel).getTitle());
						}
					}
					
				}
						
				// The port is rebuilt from the edit model in this order: its name from the title,
				// isService from the conjugated flag, its bounds from the type string, and its
				// aggregation from the default value looked up by literal name.
				port.setName(portEditModel.getTitle());
				port.setIsService(portEditModel.isConjugated());
				
				applyMultiplicity(port);
				
				port.setAggregation(AggregationKind.getByName((portEditModel).getDefaultValue()));
				List selectedStereotypesString = dialog.getSelection();
				// A null selection leaves the stereotypes as they are; otherwise they are synced
				// on the inherited element to match the built map.
				if(selectedStereotypesString != null){
					Map value = StereotypeCompositeHelper.buildPropertyMap(selectedStereotypesString);
					StereotypeHelper.syncStereotypes(getProject(), element , value);
				}
				return true;
			} else
				return false;
		} else {
			return false;
		}
	}
	
	@Override
	public void close() {
		GraphicalEditModel model = getEditModel().getParent();
		
		while(!(model instanceof DiagramEditModel) ) {
			if (model.getParent() != null)
				model = model.getParent();
		}
		
		// The edit model cache is cleared only when the dialog's changes were applied.
		if (showPortDialog(false, getEditModel().getParent()))
			getEditModel().clearCache();
	}
	
	// Returns baseName, or baseName followed by one more than the highest numeric suffix
	// already used by owned elements of targetClass.
	public String nextUniqueName(Class targetClass, Element parentElement, String baseName) {
		// -1 means no owned element of the target class starts with baseName. An exact match
		// counts as 0, so "Engine" alone yields "Engine1", and a suffix that does not parse as a
		// number, as in "EngineX", is skipped by the catch.
		int max = -1;
					
		// allOwnedElements also covers indirectly owned elements, so names deeper in the
		// containment tree raise the suffix too.
		List sub = parentElement.allOwnedElements();
		
		for (Iterator i = sub.iterator();i.hasNext();) {
			Element element = (Element)i.next();
			if (targetClass.isInstance(element)) {
				String name = ((NamedElement)element).getName();
				if (name != null && name.startsWith(baseName)) {
					String sub2 = name.substring(baseName.length());
					if (sub2.length() == 0) {
						max = Math.max(max, 0);
					} else {
						try {
							max = Math.max(max, Integer.parseInt(sub2));
						} catch (Exception e) {
							//continue
						}
					}
				}
			}
		}
			
		return max == -1 ? baseName : (baseName + String.valueOf(++max));
	}
	
}
