/*
 * Tool builder for generalization wires: createModel chooses the wire type from the element it is
 * given, and isValidSource decides which elements may start a wire. Class, interface and
 * component-interface elements get a plain generalization; every other element gets a component
 * generalization. Either way the wire is returned locked with status "Generalization".
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.diagram.NodeEditModel2;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentGeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

public class ComponentGeneralizationEditModelBuilder extends  WireToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        // A null argument fails every instanceof test here, so it falls through to the component
        // generalization below.
        if((paramGraphicalEditModel instanceof ClassEditModel) || (paramGraphicalEditModel instanceof InterfaceEditModel)
        || (paramGraphicalEditModel instanceof ComponentInterfaceEditModel) ) {
            GeneralizationEditModel components = EditmodelFactory.INSTANCE.createGeneralization();
            components.setLocked(true);
            components.setStatus("Generalization");
            return components;
        }
        ComponentGeneralizationEditModel comp = EditmodelFactory.INSTANCE.createComponentGeneralization();
        comp.setLocked(true);
        comp.setStatus("Generalization");
        return comp;

    }

    @Override
    public boolean isValidSource(GraphicalEditModel paramGraphicalEditModel) {
        // NodeEditModel2 elements are accepted before the inherited check runs, so the superclass
        // rules can never reject them.
        if(paramGraphicalEditModel instanceof NodeEditModel2)
            return true;
        else if(!super.isValidSource(paramGraphicalEditModel))
            return false;
        // Once past the inherited check, schema elements qualify only when isVisible2 is true; any
        // other type passes.
        if((paramGraphicalEditModel instanceof SchemaEditModel))
            return ((SchemaEditModel)paramGraphicalEditModel).isVisible2();
        else
            return true;
    }
}
