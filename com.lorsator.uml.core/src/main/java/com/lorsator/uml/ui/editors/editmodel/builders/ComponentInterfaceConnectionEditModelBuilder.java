/*
 * Builder for a composite interface-connection wire that links classes, enumerations and
 * interfaces. isValidSource admits classes, enumerations and interfaces with kind value 1 or 2,
 * and each must also be visible through isVisible2. canConnect then allows a class/enumeration
 * pair with at least one visible end, or an interface pair made of one PROVIDER and one REQUIRED.
 * createModel builds a locked container that holds three locked child wires: an interface
 * provider, an interface connection and a required interface. Each child's router type comes from
 * its own preference.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.UMLPreferences;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceConnectionEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceKind;
import com.lorsator.uml.ui.editors.editmodel.InterfaceProviderEditModel;
import com.lorsator.uml.ui.editors.editmodel.RequiredInterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.tools.InterfaceConnectionWires;
import com.lorsator.uml.ui.editors.editmodel.tools.ToolsFactory;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;

public class ComponentInterfaceConnectionEditModelBuilder extends WireToolBuilder {

        /**
         * Shared instance created when the class loads; the field is public and not final, so
         * other code can reassign it.
         */
        public static ComponentInterfaceConnectionEditModelBuilder instance = new ComponentInterfaceConnectionEditModelBuilder();

        @Override
        public boolean canConnect(GraphicalEditModel source, GraphicalEditModel target)
        {
            // The inherited checks run first and can veto any pair before the type rules below.
            if(!super.canConnect(source, target))
                return false;
            // Taken when either end is neither a class nor an enumeration. For example,
            // class-to-interface enters here and returns false, because only
            // interface-to-interface pairs are tested further.
            if(!(source instanceof ClassEditModel) && !(source instanceof EnumerationEditModel) || !(target instanceof ClassEditModel) && !(target instanceof EnumerationEditModel))
            {
                // a provider and a required interface may be connected to each other
                if((source instanceof InterfaceEditModel) && (target instanceof InterfaceEditModel))
                {
                    InterfaceEditModel sourceInterface = (InterfaceEditModel)source;
                    InterfaceEditModel targetInterface = (InterfaceEditModel)target;
                    InterfaceKind interfacekind = sourceInterface.getKind();
                    InterfaceKind interfacekind1 = targetInterface.getKind();
                    // Only opposite kinds match. Two providers, two required interfaces, or any
                    // other kind fall through to false.
                    if(interfacekind == InterfaceKind.PROVIDER && interfacekind1 == InterfaceKind.REQUIRED || interfacekind == InterfaceKind.REQUIRED && interfacekind1 == InterfaceKind.PROVIDER)
                        return true;
                }
                return false;
            }
            // Both ends are classes or enumerations at this point, viewed as classifiers for the
            // visibility test.
            ClassifierEditModel sourceClassifier = (ClassifierEditModel)source;
            ClassifierEditModel targetClassifier = (ClassifierEditModel)target;
            // The pair is refused only when neither end is visible; one visible end is enough.
            if(!sourceClassifier.isVisible2() && !targetClassifier.isVisible2())
                return false;
            return true;
        }

        @Override
        public boolean isValidSource(GraphicalEditModel paramGraphicalEditModel) {
            // Elements the superclass rejects never reach the type-specific visibility checks.
            if(!super.isValidSource(paramGraphicalEditModel))
                return false;
            if(paramGraphicalEditModel instanceof ClassEditModel) {
                ClassEditModel classEditModel = (ClassEditModel)paramGraphicalEditModel;
                return classEditModel.isVisible2();
            }
            if(paramGraphicalEditModel instanceof EnumerationEditModel) {
                EnumerationEditModel enumerationEditModel = (EnumerationEditModel)paramGraphicalEditModel;
                return enumerationEditModel.isVisible2();
            }
            else if(paramGraphicalEditModel instanceof InterfaceEditModel) {
                InterfaceEditModel interfaceModel = (InterfaceEditModel)paramGraphicalEditModel;
                // Dispatch is on the kind's integer value. Values 1 and 2 leave the switch and go
                // on to the visibility test; 0 and any other value reject the interface.
                switch(interfaceModel.getKind().getValue())
                {
                case 0:
                default:
                    return false;

                case 2:
                case 1:
                    break;
                }
        return interfaceModel.isVisible2();
            }

        // Every other element type is rejected, even if the superclass accepted it.
        return false;
    }
       @Override
       public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        // The child wires are added to getWires3 in order: provider, then connection, then
        // required. Each child gets its router type and lock after it is added.
        InterfaceConnectionWires interfaceconnection = ToolsFactory.INSTANCE.createInterfaceConnectionWires();
        // The container's own routing is fixed at Manhattan, while the three children take their
        // router types from separate preferences.
        interfaceconnection.setRouterType(RouterType.MANHATTAN_LITERAL);
        InterfaceProviderEditModel e = EditmodelFactory.INSTANCE.createInterfaceProvider();
        interfaceconnection.getWires3().add(e);
        e.setRouterType(UMLPreferences.getRouterInterfaceProvider());
        e.setLocked(true);
        InterfaceConnectionEditModel conn = EditmodelFactory.INSTANCE.createInterfaceConnection();
        interfaceconnection.getWires3().add(conn);
        conn.setRouterType(UMLPreferences.getRouterInterfaceConnection());
        conn.setLocked(true);
        RequiredInterfaceEditModel requiredInterface = EditmodelFactory.INSTANCE.createRequiredInterface();
        interfaceconnection.getWires3().add(requiredInterface);
        requiredInterface.setRouterType(UMLPreferences.getRouterRequiredInterface());
        requiredInterface.setLocked(true);
        // The edge anchor and lock are set on the container, not on the children.
        interfaceconnection.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
        interfaceconnection.setLocked(true);
        return interfaceconnection;
    }

}
