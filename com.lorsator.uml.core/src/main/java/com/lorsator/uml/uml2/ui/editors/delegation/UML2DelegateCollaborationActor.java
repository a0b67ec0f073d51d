/*
 * Delegate for collaboration actor edit models. Both constructors pass straight to
 * UML2DelegateModel, the two name queries throw IllegalStateException on every call, and close
 * does nothing.
 */
package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.diagram.NamedDelegateModel3;
import com.lorsator.uml.ui.editors.editmodel.CollaborationActorEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.uml2.uml.Classifier;

public class UML2DelegateCollaborationActor extends UML2DelegateModel 
                implements NamedDelegateModel3 {

    public UML2DelegateCollaborationActor(CollaborationActorEditModel cem,
                    String m, IProject p, IDomainFactory d) {
        super(cem, m, p, d);
    }

    public UML2DelegateCollaborationActor(CollaborationActorEditModel cem,
                    Classifier c, IProject p, IDomainFactory d) {
        super(cem, c, p, d);
    }

    /**
     * Callers must not ask this delegate for its classifier or stereotype names; both queries fail
     * unconditionally.
     */
    public String getClassifierName() {
        throw new IllegalStateException();
    }
    public String[] getStereotypeNames() {
    	throw new IllegalStateException();
    }

    @Override
    public void close() {
    }
}
