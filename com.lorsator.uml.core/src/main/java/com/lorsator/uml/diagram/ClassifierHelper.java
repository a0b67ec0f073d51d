/*
 * Answers generalization queries on a UML classifier: its direct parents, all its ancestors, and
 * the Generalization elements whose general end is that classifier. The two parent queries
 * delegate to the UML2 ClassifierOperations and copy the result into a HashSet, so duplicates
 * collapse and order is lost. The specialization query walks every object in the classifier's
 * resource, so it finds only generalizations stored in that same resource.
 */
package com.lorsator.uml.diagram;

import com.pelteno.uml2.helpers.IClassifierHelper;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.uml2.uml.Classifier;
import org.eclipse.uml2.uml.Generalization;
import org.eclipse.uml2.uml.internal.operations.ClassifierOperations;
import org.eclipse.uml2.uml.util.UMLSwitch;

public class ClassifierHelper implements IClassifierHelper {
    /* (non-Javadoc)
     * @see com.pelteno.uml2.helpers.IClassifierHelper#getSuperclasses(org.eclipse.uml2.uml.Classifier)
     */
    public Set getSuperclasses(final Classifier classifier) {
        Set superclasses = new HashSet(); 
        // The caller gets a new HashSet, so adding to or removing from it leaves the model's own
        // parent list unchanged.
        superclasses.addAll(ClassifierOperations.parents(classifier));
        return superclasses;
    }
    /* (non-Javadoc)
     * @see com.pelteno.uml2.helpers.IClassifierHelper#getAllSuperclasses(org.eclipse.uml2.uml.Classifier)
     */
    public Set getAllSuperclasses(final Classifier classifier) {
        Set superclasses = new HashSet(); 
        superclasses.addAll(ClassifierOperations.allParents(classifier));
        return superclasses;
    }
    /* (non-Javadoc)
     * @see com.pelteno.uml2.helpers.IClassifierHelper#findSpecializations(org.eclipse.uml2.uml.Classifier)
     */
    public Set findSpecializations(final Classifier classifier) {
        Set specializations = new HashSet();
        UMLSwitch switch1 = new UMLSwitch() {
            // The set collects the Generalization elements themselves, not their specific
            // classifiers; the match is by identity (==) with the queried classifier, and any
            // other object yields null and is skipped.
            public Object caseGeneralization(Generalization generalization) {
                Classifier general = generalization.getGeneral();
                if (general == classifier) {
                    return generalization;
                }
                return null;
            }
            
        };
        // eResource() is null for a classifier not held in a resource, and this line then throws.
        Iterator treeIterator = classifier.eResource().getAllContents();
        while (treeIterator.hasNext()) {
            EObject eObject = (EObject)treeIterator.next();
            Object object = switch1.doSwitch(eObject);
            if (object != null) {
                specializations.add(object);
            }
        }
        return specializations;
    }
}
