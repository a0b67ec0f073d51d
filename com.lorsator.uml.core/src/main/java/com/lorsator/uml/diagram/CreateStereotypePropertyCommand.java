/*
 * Adds a property to the stereotype behind a ProfileStereotypeEditModel as an undoable command.
 * Callers set the name and value before execute, which creates the property through
 * UMLProfileModelHelper and keeps the result. Undo destroys that property and then refreshes the
 * edit model and clears its cache.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.LorsatorAbstractCommand;
import com.lorsator.uml.ui.editors.editmodel.profile.ProfileStereotypeEditModel;
import com.lorsator.uml.uml2.model.UMLProfileModelHelper;

import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.Stereotype;

public class CreateStereotypePropertyCommand extends LorsatorAbstractCommand {
    
    private ProfileStereotypeEditModel stereotypeEditModel;
    private Property property;
    private String propertyName;
    private String propertyValue;

    public CreateStereotypePropertyCommand(ProfileStereotypeEditModel stereotypeEditModel) {
        super(UMLResources.getMessage(1190));
        this.stereotypeEditModel = stereotypeEditModel;
    }
    
    public void setPropertyName(String name) {
        this.propertyName = name;
    }
    
    public void setPropertyValue(String value) {
        this.propertyValue = value;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.standard.LorsatorAbstractCommand#execute()
     */
    @Override
    public void execute() {
        // The represented element must be a Stereotype, or the cast throws ClassCastException; a
        // name or value that was never set is passed on as null.
        property = UMLProfileModelHelper.createProperty((Stereotype)stereotypeEditModel.getRepresentedElement(), 
        propertyName, propertyValue);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.standard.LorsatorAbstractCommand#undo()
     */
    @Override
    public void undo() {
        // Undo before execute, or after creation returned null, leaves the model and the edit
        // model untouched.
        if(property != null) {
            UMLProfileModelHelper.destroyElement(property);
            stereotypeEditModel.refresh4();
            stereotypeEditModel.clearCache();
        }
    }

}
