/*
 * Element tool builder that creates a constraint whose text uses the note font preferences and
 * whose background colour is fixed.
 */
package com.lorsator.uml.ui.editors.editmodel.builders;

import com.lorsator.uml.CorePreferencesAccessor;
import com.lorsator.uml.ui.editors.editmodel.ConstraintEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

import org.eclipse.swt.graphics.RGB;

public class ConstraintEditModelBuilder extends ElementToolBuilder {

    @Override
    public GraphicalEditModel createModel(GraphicalEditModel paramGraphicalEditModel) {
        ConstraintEditModel constraint = EditmodelFactory.INSTANCE.createConstraint();
        // The preferences are read on every call, so each constraint takes the note font name,
        // size and style current when it is made.
        constraint.setTextPosition(CorePreferencesAccessor.getNoteFontName(),
        		CorePreferencesAccessor.getNoteFontSize(), CorePreferencesAccessor.getNoteFontStyle());
        // The components 100, 0, 50 are hard-coded and do not come from preferences.
        constraint.setBackgroundRGB(new RGB(100, 0, 50));
        return constraint;
    }

}
