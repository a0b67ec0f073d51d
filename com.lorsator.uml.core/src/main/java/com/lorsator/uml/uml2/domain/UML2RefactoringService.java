/*
 * Implements the refactoring service for UML2; moveTo and rename both return without acting on the
 * given edit models.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.domain.IRefactoringService;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;

public class UML2RefactoringService implements IRefactoringService {

    @Override
    public void moveTo(GraphicalEditModel element, GraphicalEditModel oldParent, GraphicalEditModel newParent) {
    }

    @Override
    public void rename(GraphicalEditModel element) {
    }

}
