/*
 * Shared base for the per-diagram domain factories. Field initializers create one color provider,
 * controller factory, icon provider, label provider and refactoring service each. The constructor
 * then builds the model factory through the overridable createModelFactory, and after it the edit
 * model factory, and the getters hand out these same instances. This class never assigns
 * modelViewFactory, so each subclass constructor must set it after super(). It also reports the
 * domain tag and compatible tags and builds the command for resources dropped on a diagram.
 */
package com.lorsator.uml.uml2.domain;

import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IColorProvider;
import com.lorsator.uml.domain.IControllerFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.domain.IIconProvider;
import com.lorsator.uml.domain.IMetaModelLabelProvider;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.domain.IRefactoringService;
import com.lorsator.uml.diagram.DiagramControllerFactory;
import com.lorsator.uml.diagram.LocalSelectionDragAdapter;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.uml2.ui.editors.command.DropResourceCommand;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.commands.Command;

public abstract class UML2DomainFactory implements IDomainFactory {

	/**
	 * Set once in the constructor from createModelFactory and returned as the delegate model
	 * factory.
	 */
	private UML2ModelFactory modelFactory;
	/**
	 * Public so subclass constructors can assign it; getModelViewFactory returns null until they
	 * do.
	 */
	public IModelViewFactory modelViewFactory;
	
	/**
	 * Factory to create / manage domain colors
	 */
	private UML2ColorProvider colorProvider = 
		new UML2ColorProvider();

	/**
	 * Factory to create domain-specific controllers
	 */
	private DiagramControllerFactory controllerFactory =
		new DiagramControllerFactory();
	
	/**
	 * Factory to create edit model objects
	 */
	private UML2EditModelFactory editModelFactory;

	/**
	 * Factory to get domain-specific icon service
	 */
	private UML2IconProvider iconProvider =
		new UML2IconProvider();

	/**
	 * Returned unchanged by getMetaModelLabelProvider.
	 */
	private UML2MetaModelLabelProvider metaModelLabelProvider =
		new UML2MetaModelLabelProvider();
	
	/**
	 * Factory for refactoring domain functions
	 */
	private UML2RefactoringService refactoringService =
		new UML2RefactoringService();
	
	/**
	 * Read by getTag, which no shown subclass overrides, so every diagram-specific factory reports
	 * this same tag.
	 */
	public static final String TAG = "uml2-1.0";
	/**
	 * The single entry of COMPATIBLE_TAGS.
	 */
	private static final String COMPATIBLE_TAG = "nsuml-1.4";

	/**
	 * Constructor
	 */
	public UML2DomainFactory() {
		super();
		// createModelFactory is overridable, so a subclass override runs here before the subclass
		// constructor body; the overrides shown only pass this and use no subclass state.
		this.modelFactory = createModelFactory();
		this.editModelFactory = new UML2EditModelFactory(this);
	}
	
	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getColorProvider()
	 */
	public IColorProvider getColorProvider() {
		return this.colorProvider;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getControllerFactory()
	 */
	public IControllerFactory getControllerFactory() {
		return this.controllerFactory;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getDelegateModelFactory()
	 */
	public IDelegateModelFactory getDelegateModelFactory() {
		return this.modelFactory;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getEditModelFactory()
	 */
	public IEditModelFactory getEditModelFactory() {
		return this.editModelFactory;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getIconProvider()
	 */
	public IIconProvider getIconProvider() {
		return this.iconProvider;
	}

	public IMetaModelLabelProvider getMetaModelLabelProvider() {
		return metaModelLabelProvider;
	}
	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getModelViewFactory()
	 */
	public IModelViewFactory getModelViewFactory() {
		return this.modelViewFactory;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getRefactoringService()
	 */
	public IRefactoringService getRefactoringService() {
		return this.refactoringService;
	}

	/* (non-Javadoc)
	 * @see com.lorsator.uml.domain.IDomainFactory#getTag()
	 */
	public String getTag() {
		return UML2DomainFactory.TAG;
	}

	/**
	 * One shared array is returned to every caller of getCompatibleTags, so callers must not
	 * modify it.
	 */
	private static final String[] COMPATIBLE_TAGS = new String[] {
		COMPATIBLE_TAG, 
	};

	public String[] getCompatibleTags() {
		return COMPATIBLE_TAGS;
	}

	/**
	 * Create and return drop resource command. 
	 */
    public Command createDropResourceCommand(
    		final GraphicalEditPart editPart, 
    		Object resource, 
    		Point location) {

        // A pending local drag selection replaces the resource argument and is then cleared, so a
        // later drop does not pick it up again.
        if (LocalSelectionDragAdapter.getLastDragSelection() != null) {
        	resource = LocalSelectionDragAdapter.getLastDragSelection();
        	LocalSelectionDragAdapter.lastDragSelection = null;
       }

        // The edit part's model must be a GraphicalEditModel whose container is a
        // DiagramEditModel, or a ClassCastException is thrown here.
        DiagramEditModel diagramEditModel = 
     (DiagramEditModel)((GraphicalEditModel)editPart.getModel()).getContainer();

        DropResourceCommand command = null;
        // After the cast this test fails only when the container is null, and then the method
        // returns null instead of a command.
        if (diagramEditModel instanceof DiagramEditModel) {
            command = new DropResourceCommand(
                editPart, resource, location,
                false, 
                UML2OptionsFactoryUtil.createDiagramDnDClassifierCollector(diagramEditModel));
        }
        return command;
    }
    
    /**
     * Delegated method to create model. Derived factories can override
     * this method to create class-specific model objects.
     */
    public UML2ModelFactory createModelFactory() {
        // Default model factory; several diagram-specific subclasses override this to supply their
        // own.
        return new UML2ModelFactory(this);
    }

}
