/*
 * Wraps one createWireByName call on a delegate model in an undoable command. runCommandBody
 * stores the wire edit model it returns, built from the name and bounds given at construction, and
 * undo hands that model to onActivate.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.draw2d.geometry.Rectangle;

public class UML2ShowDependencyCommand extends DiagramAbstractCommand {
    private com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel model;
    private Rectangle bounds;
    private String name;
    /**
     * Null until runCommandBody runs, so undo on a command that never ran does nothing; only the
     * latest run's result is kept.
     */
    private com.lorsator.uml.ui.editors.editmodel.WireEditModel editModel;
   
    public UML2ShowDependencyCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateModel model, String name, Rectangle bounds) {
        super();
        this.model = model;
        this.name = name;
        this.bounds = bounds;
        setLabel(UMLResources.getString(644));
    }
    
    public UML2ShowDependencyCommand(String id) {
        super(id);
    }
    
    @Override
    public void undo() {
        if (editModel != null) {
            editModel.onActivate();
        }
    }
    
    @Override
    public void runCommandBody() {
        editModel = model.createWireByName(name,bounds, ShowScope.fromValue(1));
    }

}
