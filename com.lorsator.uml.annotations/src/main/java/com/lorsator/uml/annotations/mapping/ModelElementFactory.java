/*
 * Static helpers that build the annotated model. Each helper creates an object through the
 * JavaAnnotatedModelFactory singleton, sets its name, and for attributes also a description, or
 * for operations a full qualifier name. It then appends the object to one of the owner's
 * containment lists and returns it.
 */
package com.lorsator.uml.annotations.mapping;

public class ModelElementFactory {
   
    public static AnnotatedModelClassifier addOperation(ServiceContainer owner, String name, String key) {
        AnnotatedModelClassifier nm = 
        	JavaAnnotatedModelFactory.INSTANCE.createAnnotatedModelClassifier();
        nm.setName(name);
        // The key becomes the full qualifier name, and the new AnnotatedModelClassifier goes into the owner's
        // operations list.
        nm.setFullQualifierName(key);
        owner.getOperations().add(nm);
        return nm;
    }
    
    /**
     * The new element goes into the owner's children list, and in doing so the owner becomes its
     * container.
     */
    public static NamedModelElement addAttribute(NamedElement owner, String name, String description) {
        NamedModelElement nm = 
        	JavaAnnotatedModelFactory.INSTANCE.createAnnotationElement();
        nm.setName(name);
        nm.setDescription(description);
        owner.getChildren().add(nm);
        return nm;
    }
    /**
     * A parameter is stored in the owned properties list; in ClassModelImpl that list accepts only
     * Stereotyped elements.
     */
    public static Stereotyped addParameter(AnnotatedModelClassifier owner, String name) {
        Stereotyped nm = 
        	JavaAnnotatedModelFactory.INSTANCE.createAnnotatedModelProperty();
        nm.setName(name);
        owner.getOwnedProperties().add(nm);
        return nm;
    }
    /**
     * An exception is stored in the owned methods list, as an OperationMapping.
     */
    public static OperationMapping addException(AnnotatedModelClassifier owner, String name) {
        OperationMapping nm = 
        	JavaAnnotatedModelFactory.INSTANCE.createAnnotatedModelMethod();
        nm.setName(name);
        owner.getOwnedMethods().add(nm);
        return nm;
    }

    /**
     * A dependency is a named marker appended to the owner's dependencies list.
     */
    public static NamedElementMarker addDependency(ServiceContainer owner, String name) {
        NamedElementMarker nm = 
        	JavaAnnotatedModelFactory.INSTANCE.createReferenceAnnotatedModel();
        nm.setName(name);
        owner.getDependencies().add(nm);
        return nm;
    }
    
}
