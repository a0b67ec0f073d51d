/*
 * Creates a UML connector for a connection drawn on a composite structure diagram, and edits its
 * properties afterwards. The constructor makes an unowned connector. When the parent schema
 * represents a StructuredClassifier, attachToParent replaces it with a connector owned there under
 * a unique name, wires two ends to the elements behind the source and target, registers it and
 * marks it created. close opens the connector dialog and, if the connector was created here,
 * copies the edit model's name, leaf flag, visibility and chosen stereotypes onto it. The
 * stereotype methods and flush act on the element returned by getElement.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ConnectorEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.ConnectableElement;
import org.eclipse.uml2.uml.Connector;
import org.eclipse.uml2.uml.ConnectorEnd;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.StructuredClassifier;
import org.eclipse.uml2.uml.UMLFactory;
import org.eclipse.uml2.uml.VisibilityKind;

/**
 * A ConnectorDelegate implementation that creates and edits UML connectors.
 *
 */
public class ConnectorEditTool extends AbstractConnectionEditTool implements ConnectorDelegate {

    /**
     * The connector being built or edited. It is replaced in attachToParent when the parent can
     * own it, or through setConnector.
     */
    private Connector connector;
    private IUMLModelManager modelManager;
    private ConnectorEditModel connectorModel;
    /**
     * Set only by attachToParent; close copies dialog values onto the connector only when this is
     * true.
     */
    private boolean created;

    public ConnectorEditTool(ConnectorEditModel model, String namePrefix, IProject project,
        IDomainFactory modelFactory) {
        super(model, namePrefix, project, modelFactory);
        connectorModel = model;
        modelManager = UMLModelCore.getModelManager(getProject());

        connector = UMLFactory.eINSTANCE.createConnector();
        // Overrides the prefix passed in with the localized connector label, so generated names
        // start with that label.
        this.namePrefix = UMLResources.getString("CompositeStructureDiagram.toolBar.connector.label");
    }


    @Override
    public boolean attachToParent(GraphicalEditModel parent) {
        // Only a SchemaEditModel carries a represented UML element, so any other parent refuses
        // the attachment.
        if( !(parent instanceof SchemaEditModel)){
            return false;
        }
        // The UML owner is the element the parent represents.
        Element newParent = (Element) ((SchemaEditModel)parent).getRepresentedElement();
        ConnectorEditModel eMark = (ConnectorEditModel)editModel;
        GraphicalEditModel source = eMark.getSource();
        GraphicalEditModel target = eMark.getTarget();
        
        // The name is computed from the class of the connector made in the constructor, before
        // that connector is replaced. It goes into both the name and the display name of the edit
        // model, so the diagram label matches.
        String name = uniqueName(connector.getClass(), newParent, namePrefix);
        eMark.setName(name);
        eMark.setDisplayName(name);
        // For any other owner, the connector made in the constructor is kept and receives the
        // ends, without an owner being set.
        if( newParent instanceof StructuredClassifier){
            connector = ((StructuredClassifier)newParent).createOwnedConnector(name);
        }
        
        connector.setVisibility(VisibilityKind.PUBLIC_LITERAL);
        ConnectorEnd sourceEnd = UMLFactory.eINSTANCE.createConnectorEnd();
        ConnectorEnd targetEnd = UMLFactory.eINSTANCE.createConnectorEnd();
        // The source and target edit models are cast to SchemaEditModel and their represented
        // elements to ConnectableElement; a model of another kind makes these casts throw.
        sourceEnd.setRole((ConnectableElement) ((SchemaEditModel)source).getRepresentedElement());
        targetEnd.setRole((ConnectableElement) ((SchemaEditModel)target).getRepresentedElement());
        // The source end is added first, so end 0 holds the source role and end 1 the target role.
        connector.getEnds().add(sourceEnd);
        connector.getEnds().add(targetEnd);
        registerElement( (Element)connector);
        created = true;

        return true;

    }

    /**
     * Copies the edited name, leaf flag and visibility onto the connector; VisibilityKind.get maps
     * the edit model's visibility value to the matching literal.
     */
    private void applyProperties(ConnectorEditModel eMark, IModelElementPropertiesDialog modelElementProperties) {
            connector.setName(eMark.getName());
            connector.setIsLeaf(eMark.isLeaf());

            connector.setVisibility(VisibilityKind.get(eMark.getVisibility()));

            // A null selection leaves the applied stereotypes untouched. Otherwise the selection
            // is turned into a property map and applied to the connector within the project.
            List stereotypes = modelElementProperties.getSelection();
            if (stereotypes != null) {
                    Map map = StereotypeCompositeHelper.buildPropertyMap( stereotypes);
                    StereotypeHelper.applyStereotypeMap( getProject(), connector, map);
            }
    }
    

    /**
     * Returns the prefix, followed by one more than the highest index already used
     * by an owned element of the given class whose name starts with the prefix.
     */
    public String uniqueName( Class baseClass, Element parent, String namePrefix) {

        // Stays -1 while no matching name is found, which makes the method return the bare prefix.
        int highestIndex = -1;

        // allOwnedElements covers all nested elements, not only direct children, so names deeper
        // in the owner also count.
        for (Iterator iter = parent.allOwnedElements().iterator(); iter.hasNext();) {
        	Element child = (Element) iter.next();
            if (baseClass.isInstance(child)) {
                String childName = ((NamedElement)child).getName();
                // Matching children must be NamedElements, because the cast is unchecked. A null
                // name or a name with another prefix is skipped.
                if (childName == null || !childName.startsWith(namePrefix))
                    continue;
                String indexString = childName.substring(namePrefix.length());
                // A name equal to the prefix counts as index 0. With prefix "Connector" and only
                // "Connector" present, the result is "Connector1"; with "Connector" and
                // "Connector2" present, it is "Connector3".
                if (indexString.length() == 0) {
                    highestIndex = Math.max(highestIndex, 0);
                } else {
                    // A suffix that is not an integer, such as the "_a" in "Connector_a", is
                    // ignored by the empty catch.
                    try {
                        int index = Integer.parseInt(indexString);
                        highestIndex = Math.max(highestIndex, index);
                    } catch (Exception e) {
                    }
                }
            }
        }

        if (highestIndex == -1) {
            return namePrefix;
        } else {
            return namePrefix + (highestIndex + 1);
        }
    }
    
    @Override
    public void close(){

        ConnectorEditModel eMark = (ConnectorEditModel)getEditModel();
        IModelElementPropertiesDialog dialog = PointsFactory.getUMLCompositeStructureDiagramPoints().openConnectorDialog( UMLPlugin.getShell(), eMark, false, "", "");

        dialog.setEditModel( eMark);
        // Dialog index 0 leads to the updates; any other index leaves both the connector and the
        // edit model unchanged.
        if ( dialog.getIndex() == 0) {
            // Only a connector made by attachToParent in this tool gets the dialog values written
            // back.
            if( created){
                this.applyProperties( eMark, dialog);
            }
            eMark.setDisplayName( eMark.getName());

            // Runs after the properties are written, so the edit model's stereotypes are replaced
            // by those now applied to the element and the label shows the new set.
            eMark.replaceStereotypes( (List) null, getStereotypes());
            eMark.updateLabel();
        }
    }
    
    
    @Override
    public Element getUmlElement() {
        return connector;
    }

    public void setConnector( Connector connector) {
        this.connector = connector;
    }

    @Override
    public void setActiveEditModel( GraphicalEditModel activeEditModel) {
        

    }

    @Override
    public List<Stereotype> getStereotypesByFlag(boolean isAppliedStereotype) {
        // The flag is not used; the stereotypes available to the element in the project are
        // returned.
        return UMLModelCore.getAvailableStereotypes(getProject(), (Element) getElement());
    }

    @Override
    public List<Stereotype> getStereotypes() {
        return UMLModelCore.getAppliedStereotypes(getProject(), (Element) getElement());
    }

    @Override
    public void addStereotype(Stereotype stereotype) {
        ((Element) getElement()).applyStereotype(stereotype);
    }

    @Override
    public Object getStereotypeValue(Stereotype stereotype, String propertyName ) {
        return ((Element) getElement()).getValue(stereotype, propertyName);
    }

    @Override
    public void setStereotypeValue(
        Stereotype stereotype, String propertyName, Object value) {
        
        ((Element) getElement()).setValue(stereotype, propertyName, value);
    }

    @Override
    public void flush() {
        // When an element is present it is destroyed and so removed from the model; with none,
        // nothing happens.
        if (getElement() != null) {
        	((Element)getElement()).destroy();
        }
    }
    
}
