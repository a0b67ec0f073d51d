/*
 * Finds or lazily creates a classifier's display preference on a class diagram. An attribute
 * resolves through its grandparent classifier, a classifier through its own parent as diagram
 * context. A new preference is seeded from the class diagram's preference, which is created and
 * reset first if the diagram lacks one, or from fresh reset defaults when the context's container
 * is not a class diagram. It is then stored on the classifier, so later calls return that same
 * object.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.AttributeEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramPreference;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramClassifierPreference;
import com.lorsator.uml.ui.editors.editmodel.UMLClassDiagramPreference;

public class ClassifierPreferenceResolver {
	
	/**
	 * The attribute's parent, and that element's parent, must both exist. The second
	 * one is taken as the owning classifier. Otherwise an IllegalStateException is thrown.
	 */
	public static UMLClassDiagramClassifierPreference forAttribute(final AttributeEditModel attribute){
		ClassifierEditModel parent;
		if(attribute.getParent() == null || (parent = (ClassifierEditModel) attribute.getParent().getParent()) == null)
			throw new IllegalStateException(attribute.getClass().getName() + "isn't zoombie.");
		
		return forClassifier(parent);
	}
	
	public static UMLClassDiagramClassifierPreference forClassifier(final ClassifierEditModel classifier){
		// The classifier's parent is used as the diagram context for the lookup.
		return forClassifierInDiagram(classifier, classifier.getParent());
	}
	
	/**
	 * Returns the stored preference if present; only when none exists is a new one built, seeded
	 * and stored, so seeding happens once per classifier. When model is null the new preference is
	 * stored without seeding.
	 */
	public static UMLClassDiagramClassifierPreference forClassifierInDiagram(final ClassifierEditModel classifier, final GraphicalEditModel model){
		UMLClassDiagramClassifierPreference userPref = (UMLClassDiagramClassifierPreference)classifier.getPreference();
		if(userPref == null){
			userPref = (UMLClassDiagramClassifierPreference) classifier.getDomainFactory().getEditModelFactory().createClassDiagramClassifierPreference();
			if(model != null){
				if(model.getContainer() instanceof ClassDiagramEditModel){
					final ClassDiagramEditModel classDiagram;
					ClassDiagramPreference classDiagramPreference;
					if((classDiagram = (ClassDiagramEditModel) model.getContainer()) != null ){
						if((classDiagramPreference = classDiagram.getClassDiagramPreference()) == null){
							// A diagram without a preference gets one created, reset to defaults
							// and saved on the diagram, so every later classifier in it seeds from
							// that shared object.
							classDiagramPreference = classifier.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
							classDiagramPreference.resetDefaults();							
							classDiagram.setClassDiagramPreference(classDiagramPreference);
						}
						userPref.applyPreference(classDiagramPreference, classifier);	
						// applyPreference also copies the visibilities (setDiagramPreference); the
						// display mode, the compartments shown, is copied explicitly after it.
						userPref.setUmlPreference((UMLClassDiagramPreference) classDiagramPreference);
					}else if(model instanceof CompartmentEditModel && model.getParent() instanceof ClassifierEditModel){
						userPref.copyFrom(((ClassifierEditModel)model.getParent()).getPreference());
					}
				}else{
					// Outside a class diagram the seed is a throwaway preference reset to defaults
					// and not stored anywhere.
					final ClassDiagramPreference classDiagramPreference = classifier.getDomainFactory().getEditModelFactory().createClassDiagramPreference();
					classDiagramPreference.resetDefaults();
					userPref.applyPreference(classDiagramPreference, classifier);	
				}
			}	
			classifier.setPreference(userPref);
		}	
		return userPref;	
	}
}
