/*
 * Hands out the profile-specific controller for each UML element kind and diagram kind, or null
 * where a kind gets none. Every method builds a new controller object on each call and passes it
 * the profileId given to the constructor, so nothing is cached or shared between calls. Diagram
 * kinds get a ProfileMenuContributor2, several element kinds a ProfileMenuContributor, and
 * classes, interfaces, components and nodes get a RangeDescriptor or a StereotypedLabel. Callers
 * must handle the null results.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.domain.IDelegateControllerFactory;
import com.lorsator.uml.ui.editors.controllers.IGenericController;

public class ControllerFactory implements IDelegateControllerFactory {
    /**
     * Profile identifier passed to every controller created by this factory.
     */
    private int profileId;

    /**
     * Constructor
     */
    public ControllerFactory(final int theProfileId) {
        // The id is stored unchanged and forwarded as the last constructor argument of every
        // controller made here.
        this.profileId = theProfileId;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getActivityDiagramController()
     */
    public IGenericController getActivityDiagramController() {
        // Diagram controllers take a single int before the profile id. Each diagram method in this
        // class passes a different power of two; here it is 32 (0x20).
        return new ProfileMenuContributor2(32, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getAssociationController()
     */
    public IGenericController getAssociationController() {
        // Element controllers take two ints. Association, attribute and method share the first
        // value 1 and differ in the second, which is 0x10 here.
        return new ProfileMenuContributor(1, 0x10, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getAssociationEndController()
     */
    public IGenericController getAssociationEndController() {
        // Null means no controller is offered for association ends. Every other method here that
        // returns null means the same for its kind.
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getAttributeController()
     */
    public IGenericController getAttributeController() {
        // Shares first value 1 with association and method, with second value 8.
        return new ProfileMenuContributor(1, 8, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getClassController()
     */
    public IGenericController getClassController() {
        // Class and interface both use RangeDescriptor and differ only in the first argument: 1
        // here, 2 for interfaces.
        return new RangeDescriptor(1, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getClassDiagramController()
     */
    public IGenericController getClassDiagramController() {
        // The class diagram passes 1, the lowest of the diagram values.
        return new ProfileMenuContributor2(1, profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getCollaborationDiagramController()
     */
    public IGenericController getCollaborationDiagramController() {
        // 0x10 is 16, distinct from every other diagram value here.
        return new ProfileMenuContributor2(0x10, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getComponentController()
     */
    public IGenericController getComponentController() {
        // Component and node both use StereotypedLabel: 2 here, 1 for nodes.
        return new StereotypedLabel(2, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getComponentDiagramController()
     */
    public IGenericController getComponentDiagramController() {
        // 0x80 is 128.
        return new ProfileMenuContributor2(0x80, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getCompositeStructureDiagramController()
     */
    public IGenericController getCompositeStructureDiagramController() {
        // 0x200 is 512.
        return new ProfileMenuContributor2(0x200, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getDependancyController()
     */
    public IGenericController getDependancyController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getDeploymentDiagramController()
     */
    public IGenericController getDeploymentDiagramController() {
        // 0x100 is 256.
        return new ProfileMenuContributor2(0x100, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getDiagramController()
     */
    public IGenericController getDiagramController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getEnumerationController()
     */
    public IGenericController getEnumerationController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getEnumerationLiteralController()
     */
    public IGenericController getEnumerationLiteralController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getGeneralizationController()
     */
    public IGenericController getGeneralizationController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getGroupController()
     */
    public IGenericController getGroupController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getIndicationController()
     */
    public IGenericController getIndicationController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getInterfaceController()
     */
    public IGenericController getInterfaceController() {
        // Same controller class as getClassController, with first argument 2.
        return new RangeDescriptor(2, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getMessageController()
     */
    public IGenericController getMessageController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getMethodController()
     */
    public IGenericController getMethodController() {
        // Method uses first value 1 with second value 0x4.
        return new ProfileMenuContributor(1, 0x4, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getNodeController()
     */
    public IGenericController getNodeController() {
        // StereotypedLabel with 1, where components pass 2.
        return new StereotypedLabel(1, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getObjectDiagramController()
     */
    public IGenericController getObjectDiagramController() {
        // 0x40 is 64.
        return new ProfileMenuContributor2(0x40, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getPackageController()
     */
    public IGenericController getPackageController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getPrimitiveTypeController()
     */
    public IGenericController getPrimitiveTypeController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getSelfMessageController()
     */
    public IGenericController getSelfMessageController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getSequenceDiagramController()
     */
    public IGenericController getSequenceDiagramController() {
        // The sequence diagram passes 2.
        return new ProfileMenuContributor2(2, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getStateDiagramController()
     */
    public IGenericController getStateDiagramController() {
        // The state diagram passes 4.
        return new ProfileMenuContributor2(4, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getStateItemController()
     */
    public IGenericController getStateItemController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getTreeGroupController()
     */
    public IGenericController getTreeGroupController() {
        return null;
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getUseCaseActorController()
     */
    public IGenericController getUseCaseActorController() {
        // Use case actors and use cases share first value 8, with second values 1 and 2
        // respectively.
        return new ProfileMenuContributor(8, 0x1, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getUseCaseController()
     */
    public IGenericController getUseCaseController() {
        return new ProfileMenuContributor(8, 2, this.profileId);
    }

    /**
     * Get the controller for all model elements.
     */
    public IGenericController getAllElementsController() {
        // Passes 1024 for both ints, a value that no single-element method here uses.
        return new ProfileMenuContributor(1024, 1024, this.profileId);
    }
    
    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getUseCaseDiagramController()
     */
    public IGenericController getUseCaseDiagramController() {
        // The use case diagram passes 8.
        return new ProfileMenuContributor2(8, this.profileId);
    }
    
    /**
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getAllModelElementsDiagramController()
     */
    public IGenericController getAllModelElementsDiagramController() {
        // 1024 (0x400) is the largest diagram value here and matches the value
        // getAllElementsController uses.
        return new ProfileMenuContributor2(1024, this.profileId);
    }

    /* (non-Javadoc)
     * @see com.lorsator.uml.domain.IDelegateControllerFactory#getWireController()
     */
    public IGenericController getWireController() {
        // Wires get no controller, like the other null-returning kinds.
        return null;
    }

}
