/*
 * UmlElement subclass whose only override reports MODEL_ELEMENT as its EMF class.
 */
package com.lorsator.uml.diagram;

import org.eclipse.emf.ecore.EClass;

public class ModelElementImpl2 extends UmlElement implements NamedDiagramElement 
{
    public EClass eStaticClass() 
    {
        return ModelPackage.Literals.MODEL_ELEMENT;
    }
} // ModelElementImpl2
