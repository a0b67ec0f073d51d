package com.lorsator.uml.std.external.profile;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.IContributionItem;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.Stereotype;

/**
 * A profile's contribution for one diagram and element: actions, new actions and extra property
 * tab items.
 */
public interface ProfileFragment {
    IContributionItem[] getActions();
    void setDiagramType(int diagramType);
    /**
     * Gets the diagram type of the element in question
     * @return the type of the diagram that is open and to be configured
     */
    int getDiagramType();
    Element getElement();
    void setElementType(int elementType);
    /**
     * Gets the element type of the element in question
     * @return the type of the element that is selected
     */
    int getElementType();    
    ExtensionTabItem[] getExtensionTabItems();    
    /**
     * The model is an untyped Object, so callers must know which class they stored.
     */
    void setModel(Object srcModel);
    Object getModel();
    IContributionItem[] getNewActions();
    void setProfile(LorsatorProfile profile);
    LorsatorProfile getProfile();
    /**
     * The stereotype is set by name but read back as a UML2 Stereotype, with separate full and
     * short name getters.
     */
    void setStereotype(String stereotype);
    Stereotype getStereotype();
    String getStereotypeFullName();
    String getStereotypeShortName();
    /**
     * Initialises the fragment
     * @param project the project of the fragment
     */
    void init(IProject project);
}
