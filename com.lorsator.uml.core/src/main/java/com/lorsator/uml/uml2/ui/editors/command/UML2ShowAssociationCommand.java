/*
 * Wraps one addWireByName call on a delegate classifier in an undoable command. runCommandBody
 * keeps the wire edit model it returns, built from the name and bounds given at construction, and
 * undo passes that same model to onActivate.
 */
package com.lorsator.uml.uml2.ui.editors.command;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.DiagramAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;

import org.eclipse.draw2d.geometry.Rectangle;

public class UML2ShowAssociationCommand extends DiagramAbstractCommand {
    private com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier;
    private Rectangle bounds;
    private String name;
    /**
     * Set only by runCommandBody and null until then, so undo before a run does nothing; a second
     * run replaces the first result.
     */
    private com.lorsator.uml.ui.editors.editmodel.WireEditModel editModel;
   
    public UML2ShowAssociationCommand(com.lorsator.uml.uml2.ui.editors.delegation.UML2DelegateClassifier classifier, String name, Rectangle bounds) {
        super();
        this.classifier = classifier;
        this.name = name;
        this.bounds = bounds;
        setLabel(UMLResources.getString(207));
    }
    
    public UML2ShowAssociationCommand(String id) {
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
        editModel = classifier.addWireByName(name,bounds, ShowScope.fromValue(1));
    }

}
