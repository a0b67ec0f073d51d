/*
 * Abstract preference object whose EMF metaclass is reported as the DiagramPreference class of the
 * editmodel package, so reflective EMF code treats every subclass as a diagram preference.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.DiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * Base class of diagram preferences.
 *
 */
public abstract class AbstractDiagramPreference extends PreferenceImpl
        implements
            DiagramPreference

{

    /**
     * @see org.eclipse.emf.ecore.EObject#eStaticClass()
     */
    @Override
    public EClass eStaticClass()
    {
        return EditmodelPackage.eINSTANCE.getDiagramPreference();
    }

}
