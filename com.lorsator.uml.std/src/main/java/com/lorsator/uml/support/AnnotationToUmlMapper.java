/*
 * Keeps the UML model in step with a model annotation. During export, the annotation's trimmed
 * description becomes the single owned comment of the element. Dependencies already on the element
 * that pass UMLModelCore.checkDependency are then indexed by supplier name and dependency kind.
 * Each dependency in the annotation either reuses a match or creates a new one on the element from
 * getTargetElement, and any indexed dependency left unmatched is removed. Subclasses supply run
 * and the target element.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.java.annotations.IDependencyAnnotation;
import com.pelteno.java.annotations.IModelAnnotation;
import com.pelteno.uml2.helpers.HelperFactory;
import com.pelteno.uml2.model.IJavaAnnotation2UML;
import com.pelteno.uml2.model.IUMLModelMapper;
import com.pelteno.uml2.model.UMLModelManagerState;
import com.pelteno.utils.StringUtil;

import java.util.HashMap;
import java.util.Iterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.uml2.uml.Comment;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;

public abstract class AnnotationToUmlMapper implements IJavaAnnotation2UML {

    /**
     * Supplies the project and the manager state that java2UMLModel reads; the constructor sets
     * it.
     */
    public IUMLModelMapper mapper;

    public AnnotationToUmlMapper(IUMLModelMapper mapper) {
        this.mapper = mapper;
    }

	public abstract void run();

	/**
	 * The comment is written only in the MODEL_EXPORTING_LITERAL state, but the dependency sync
	 * runs in any state as long as the annotation is non-null; a null annotation changes nothing.
	 */
	public void java2UMLModel(IModelAnnotation annotation, Element element) {
	    
	    IProject project = mapper.getProject();
	    
        if (annotation != null && mapper.getState() == UMLModelManagerState.MODEL_EXPORTING_LITERAL) {
            String modelDescription = annotation.getDescription();
            if (modelDescription != null) {
                modelDescription = modelDescription.trim();
            }
            // A description that is null or only whitespace leaves the existing comments untouched
            // rather than clearing them.
            if (modelDescription != null && modelDescription.length() > 0) {
                EList ownedComments = element.getOwnedComments();
                Comment comment = null;
                if (!ownedComments.isEmpty()) {
                    Object[] comments = ownedComments.toArray();
                    comment = (Comment) comments[0];
                    // Removing index 1 once per extra comment deletes every comment after the
                    // first: with three comments, two removals leave only the first one, which is
                    // then overwritten.
                    for (int i = 1; i < comments.length; i++) {
                        ownedComments.remove(1);
                    }
                } else {
                    comment = element.createOwnedComment();
                }
                comment.setBody(StringUtil.encodeEndLine(modelDescription));
            }
        }
        if (annotation != null) {
            Element targetElement = getTargetElement();
            // With no target element, the description update above has already happened, but no
            // dependency is created or removed.
            if (targetElement == null) {
                return;
            }
            // The outer key is the supplier's fully qualified name and the inner key is the
            // dependency's EClass, so one dependency per supplier and kind is kept. If two
            // dependencies to the same supplier share a kind, the later one replaces the earlier
            // in the table and the earlier one is never removed below.
            HashMap<String, HashMap> umlTable = new HashMap<String, HashMap>();
            Iterator umlIterator = HelperFactory.dependency.getAllDependencies(element).iterator();
            while (umlIterator.hasNext()) {
                Dependency dependency = (Dependency) umlIterator.next();
                //recherche les dependance qui appartiennent au plugin
                if (UMLModelCore.checkDependency(project, dependency)) {
                    Object[] suppliers = dependency.getTargets().toArray(); 
                    for (int i = 0; i < suppliers.length; i++) {
                        Object supplier = suppliers[i];
                        // Targets that are not named cannot be matched against annotation supplier
                        // names, so they stay out of the table and are never removed.
                        if (!(supplier instanceof NamedElement)) {
                            continue;
                        }
                        //cherche le classifier correspondant a la dependence
                        String fullQualifiedClassifier = UMLModelHelper.getUMLFullQualifiedName((NamedElement) supplier);
                        HashMap supplierDependencies = umlTable.get(fullQualifiedClassifier);
                        if (supplierDependencies == null) {
                            supplierDependencies = new HashMap();
                            umlTable.put(fullQualifiedClassifier, supplierDependencies);
                        }
                        supplierDependencies.put(dependency.eClass(), dependency);
                    }
                }
            }
            Iterator iter = annotation.dependencesIterator();
            while (iter.hasNext()) {
                IDependencyAnnotation dependencyAnnotation = (IDependencyAnnotation) iter.next();
                EClass type = dependencyAnnotation.getKind().getType();
                String supplier = dependencyAnnotation.getSupplier();
                // Annotation supplier strings are used directly as keys, so they must have the
                // same form as UMLModelHelper.getUMLFullQualifiedName for an existing dependency
                // to be reused.
                HashMap supplierTable = umlTable.get(supplier);
                Dependency dependencyWrapper2 = null;
                if (supplierTable != null) {
                    dependencyWrapper2 = (Dependency) supplierTable.get(type);
                }
                Element supplierElement = UMLModelCore.getElementByName(project, supplier);
                // When the supplier cannot be resolved, any existing dependency stays in the
                // table, so the cleanup pass below deletes it.
                if (supplierElement == null) {
                    continue;
                }
                if (dependencyWrapper2 == null) {
                    dependencyWrapper2 = UMLModelCore.createDependency(project, type, targetElement, supplierElement);
                } else {
                    // Taking the reused dependency out of the table is what keeps the cleanup pass
                    // from deleting it.
                    supplierTable.remove(type);
                }
                // Stereotypes are applied to reused and newly created dependencies alike.
                StereotypeHelper.applyStereotypeMap(project, dependencyWrapper2, dependencyAnnotation.getStereotypes());
            }
            //supprime les liens qui n'apparaissent pas dans l'annotation du plugin
            Iterator toReMovedIter = umlTable.values().iterator();
            while (toReMovedIter.hasNext()) {
                HashMap depWrappers = (HashMap) toReMovedIter.next();
                Iterator depIterator = depWrappers.values().iterator();
                while (depIterator.hasNext()) {
                    Dependency dep = (Dependency) depIterator.next();
                    // Only dependencies that passed this same test were put in the table.
                    if (UMLModelCore.checkDependency(project, dep)) {
                        UMLModelCore.removeElement(project, (Element)dep);
                    }
                }
            }
        }
	}
	
	public abstract Element getTargetElement();
}
