/*
 * Context-menu action that builds a new element edit model of the type chosen by kind, gives it a
 * delegate and places it at the menu location on the root diagram. run first calls
 * initFromSelection, which reads the root diagram model and the point, builds the model through
 * createModelByKind and attaches a delegate through generateSchema. validateSchema then marks the
 * model created and, if it is connected to the root, sizes it, moves it and adds it to the diagram
 * unless it is a class or an interface. The fields diagramModel, createdModel and predicatedPoint
 * carry state between these steps.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.diagrams.menu.BasicContextMenuProvider;
import com.lorsator.uml.ui.editors.editmodel.AllModelElementsDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Point;

/**
 * Действие создания элемента на диаграмме.
 *
 */
public class NewDiagramAction extends ContextMenuEntry implements SchemaGenerator {
	
	/**
	 * Root diagram model, which receives the new element as a child in addToDiagram.
	 */
	private AllModelElementsDiagramEditModel diagramModel;
	/**
	 * Replaced on each run by createModelByKind; a kind outside 0 to 5 leaves the previous value
	 * in place.
	 */
	private SchemaEditModel createdModel;
	/**
	 * Точка вставки в координатах элемента управления.
	 */
	private Point predicatedPoint;
	/**
	 * Selects the factory method in createModelByKind; only the values 0 to 5 create a model.
	 */
	private int kind;
	/**
	 * With DEFAULT_HEIGHT this gives a preferred size of 70 by 100 for a newly placed element.
	 */
	private static final int DEFAULT_WIDTH = 70;
	private static final int DEFAULT_HEIGHT = 100;

	public NewDiagramAction( BasicContextMenuProvider provider, String icon, ImageDescriptor newByPackage, String name, String description, int kind) {
		super(provider, icon, newByPackage, name, description);
		this.kind = kind;
	}
	
	/**
	 * Инициализация данных. 
	 */
	private void initFromSelection() {
		// Assumes the root part is a DiagramLayoutEditPart and that its model is an
		// AllModelElementsDiagramEditModel.
		DiagramLayoutEditPart rootDiagramPart = ( DiagramLayoutEditPart ) provider.getRootDiagramPart();
		diagramModel = (AllModelElementsDiagramEditModel) rootDiagramPart.getModel();
		// The menu location is converted to viewer control coordinates; validateSchema later moves
		// the element to this point.
		predicatedPoint = rootDiagramPart.getRoot().getViewer().getControl().toControl( getLocation() );
		
		createModelByKind();
		// The delegate is built from the diagram's domain factory and project, so the new model
		// shares the diagram's domain.
		generateSchema( createdModel, diagramModel.getDomainFactory(), diagramModel.getProject() );
	}
	
		
	/**
	 * Order matters: the model and its delegate must exist before validateSchema sets state, size
	 * and position.
	 */
	public void run() {
		initFromSelection();
		validateSchema( createdModel );
	}
	
	/**
	 * Метод создания делегата модели.
	 * @param createdModel созданная модель
	 * @param domainFactory фабрика
	 * @param project проект моделирования
	 */
	public void generateSchema( SchemaEditModel createdModel, IDomainFactory domainFactory, IProject project ) {
		// The delegate factory receives null as its second argument, and its result replaces any
		// delegate the model already has.
		createdModel.replaceDelegate( domainFactory.getDelegateModelFactory().createSchemaDelegate( createdModel, null, project ) );
	}
	
	/**
	 * Конфигурация созданной модели.
	 * @param createdModel созданная модель
	 */
	public void validateSchema( SchemaEditModel createdModel ) {
		// The state is set before the connection check, so an unconnected model is still marked as
		// created.
		createdModel.setState( EditModelState.CREATED );
		GraphicalEditModel root = (GraphicalEditModel) provider.getRootDiagramPart().getModel();
		
		// Size and position are applied only when the model is connected to the root.
		if( createdModel.isConnectedTo( root ) ) {
			/* определяем размер и местоположение создаваемого элемента на диаграмме */
			createdModel.setPreferredSize( new Dimension( DEFAULT_WIDTH, DEFAULT_HEIGHT ) );
			createdModel.moveTo( predicatedPoint.x, predicatedPoint.y );
			createdModel.clearCache();
			
			// Class and interface models are sized and placed but not added here. For example,
			// kind 1 makes a ClassEditModel, which skips addToDiagram, while kind 4 makes a use
			// case, which is added.
			if(!( createdModel instanceof ClassEditModel ||
					createdModel instanceof InterfaceEditModel )) {
				addToDiagram();
			}
		}
	}

	/**
	 * Добавление на диаграмму элементов модели.
	 */
	public void addToDiagram() {
		// Guards against duplicates: a model that is already a child is neither added again nor
		// given a create command.
		if( !diagramModel.getChildren().contains( createdModel ) ) {
			diagramModel.addChild( createdModel );
			
			// The create command runs only for a new model that is itself a diagram model.
			if( createdModel instanceof AllModelElementsDiagramEditModel ) {
				CreateElementCommand createDiagramCommand = new CreateElementCommand( null, createdModel );
				createDiagramCommand.setLabel( UMLResources.getString( 247 ) );
				createDiagramCommand.execute();
			}
		}
	}

	

	/**
	 * Создание модели в соответствии с видом действия.
	 */
	public void createModelByKind() {
		// Mapping from kind to model: 0 component actor, 1 class with compartments, 2 component, 3
		// node, 4 use case, 5 interface with compartments.
		switch( kind ) {
			case 0:
				createBasicDiagram();
				break;
			case 1:
				createClassDiagram();
				break;
			case 2:
				createComponentDiagram();
				break;
			case 3:
				createDeploymentDiagram();
				break;
			case 4:
				createUseCaseDiagram();
				break;
			case 5:
				createPackageDiagram();
				break;
			default:
				break;
		}
	}
	
	private void createBasicDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createComponentActor();
	}
	
	private void createPackageDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createInterface();
		// Adds three empty compartments in order, the same layout used for the class model.
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
	}
	
	private void createClassDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createClass();
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
		createdModel.addChild( EditmodelFactory.INSTANCE.createCompartment() );	
	}
	
	private void createComponentDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createComponent();
		// The component model is created with the status string "Component_Subsystem".
		createdModel.setStatus( "Component_Subsystem" );
	}
	
	private void createDeploymentDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createNode();
	}
	
	private void createUseCaseDiagram() {
		createdModel = EditmodelFactory.INSTANCE.createUseCase();
	}

	/**
	 * The label is the inherited stereotypeName field.
	 */
	public String getLabel() {
		return this.stereotypeName;
	}
}
