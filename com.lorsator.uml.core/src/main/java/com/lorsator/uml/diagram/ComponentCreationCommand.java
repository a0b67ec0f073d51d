/*
 * Creates a UML Component for a component edit model, attaches it under the UML element the drop
 * target represents, and lets the user confirm or cancel through a properties dialog. isCompatible
 * builds and attaches the component, then calls showPropertiesDialog with create true. On
 * confirmation applyProperties copies the item name and selected stereotypes onto the component;
 * on cancel the new component, and any attribute made for it, are destroyed. close reopens the
 * same dialog with create false, so cancelling an edit never destroys anything. The component and
 * attribute fields carry state from isCompatible into the dialog handling.
 */
package com.lorsator.uml.diagram;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.ui.editors.dialogs.IModelElementPropertiesDialog;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.PackageEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.ui.editors.dialogs.stereotype.StereotypeCompositeHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.ui.IWorkbench;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Property;
import org.eclipse.uml2.uml.UMLFactory;

public class ComponentCreationCommand extends UseCaseClassifierDelegate implements ExtendedDelegateModel2 {

	/**
	 * Stays null until isCompatible finds a represented element; while it is null, confirming the
	 * dialog applies no properties.
	 */
	private Component component;
	/**
	 * Set only when the target is a ClassEditModel, and destroyed together with the component when
	 * a creation is cancelled.
	 */
	private Property attribute;
	private ComponentEditModel componentModel;
	/**
	 * Project model manager, used by formatName to walk every owned element of the project model.
	 */
	private IUMLModelManager modelManager;
	
	public ComponentCreationCommand( ComponentEditModel editModel, String editorName, IProject project, IDomainFactory domainFactory ) {
		super( editModel, editorName, project, domainFactory );
		componentModel	= editModel;
		modelManager	= UMLModelCore.getModelManager( getProject() );
	}

	public ComponentCreationCommand( ComponentEditModel editModel, Component action, IProject project, IDomainFactory domainFactory ) {
		super( editModel, action, project, domainFactory );
		componentModel	= editModel;
		modelManager	= UMLModelCore.getModelManager( getProject() );
	}

	@Override
	public boolean isCompatible( GraphicalEditModel destination ) {
		// Assumes the target is a SchemaEditModel. When its represented element is null nothing is
		// created, the component field keeps its previous value, and the dialog is still shown.
		Element source = (Element) ((SchemaEditModel) destination).getRepresentedElement();

		if( source != null ) {
			// The attribute is reset on each call, so a cancel only destroys an attribute made by
			// this call.
			component = UMLFactory.eINSTANCE.createComponent();
			attribute = null;
			
			// ClassEditModel is tested first. The component goes into the class's owner, which is
			// cast to Package, and the class gains an owned attribute named after the item name
			// and typed by the component. The last branch nests the component in any other target
			// whose element is a Class.
			if( destination instanceof ClassEditModel ) {
				org.eclipse.uml2.uml.Package owningPackage = (org.eclipse.uml2.uml.Package) source.getOwner();
				owningPackage.getPackagedElements().add( component );
				attribute = ((org.eclipse.uml2.uml.Class) source).createOwnedAttribute( ((ComponentEditModel) this.editModel).getItemName(), component );
			} else if( destination instanceof DiagramEditModel || destination instanceof PackageEditModel ) {
				((org.eclipse.uml2.uml.Package) source).getPackagedElements().add( component );
			} else if( destination instanceof ComponentEditModel ) {
				((Component) source).getPackagedElements().add( component );
			} else if( source instanceof org.eclipse.uml2.uml.Class ) {
				((org.eclipse.uml2.uml.Class) source).getNestedClassifiers().add( component );
			}
			
			// Registers the new component with the base delegate before the dialog decides whether
			// it is kept.
			setUmlElement( (Element) component );
		}
		
		// create is true here, so a cancelled dialog destroys what the branches above attached.
		return showPropertiesDialog( true, destination );
	}

	@Override
	public void close() {
		// On a confirmed edit the cache is cleared again, after showPropertiesDialog has already
		// cleared it.
		if( showPropertiesDialog( false, getEditModel().getParent() ) ) {
			getEditModel().clearCache();
		}
	}
	
	/**
	 * Поиск компонента по имени в модели.
	 * @param model имя компонента
	 * @return найденный компонент или null
	 */
	public Component formatName( String model ) {
		// Linear scan of all owned elements that returns the first Component whose non-null name
		// equals the argument, in iteration order, or null if none matches. For example, with two
		// components named "A", the first one reached is returned.
		EList content = modelManager.getProjectModel().allOwnedElements();
		for( Iterator i = content.iterator(); i.hasNext(); ) {
			Element elem = (Element) i.next();
			if( elem instanceof Component && ((Component) elem).getName()!=null && ((Component) elem).getName().equals(model) )
				return (Component)elem;
		}
		return null;
	}
	
	/**
	 * A dialog index of 0 is taken as confirmation. Any other index returns false, and only during
	 * creation does it undo the new elements.
	 */
	private boolean showPropertiesDialog( boolean create, GraphicalEditModel diagram ) {
		ComponentEditModel cmp 									= (ComponentEditModel) this.editModel;
		IWorkbench workbench									= UMLPlugin.getDefault().getWorkbench();
		IModelElementPropertiesDialog componentPropertiesDialog	= PointsFactory.getUMLComponentDiagramPoints().createPropertiesDialog( 
																					workbench.getActiveWorkbenchWindow().getShell(), 
																					getProject(),
																					create,
																					cmp );
		componentPropertiesDialog.setEditModel( getEditModel() );
		
		if( componentPropertiesDialog.getIndex() == 0 ) {
			cmp.clearCache();
			if( component != null )
				applyProperties( componentPropertiesDialog );
			return true;
		} else if( create && component != null ) {
			// The attribute is destroyed before the component it is typed by.
			if( attribute != null )
				attribute.destroy();
			component.destroy();
		}
		
		return false;
	}
	
    /**
     * Возвращает свойство component 
     * @return component
     */
    public Component getComponent() {
		return component;
	}

	/**
	 * Сохранение свойств компонента.
	 * @param componentPropertiesDialog диалоговое окно свойств
	 */
	@Override
	public void applyProperties( IModelElementPropertiesDialog componentPropertiesDialog ) {
		ComponentEditModel cmp 	= (ComponentEditModel) this.editModel;

		((NamedElement) component).setName( cmp.getItemName() );
		
		// Stereotypes are synced only when the dialog returns a selection; a null selection leaves
		// them as they were.
		List selection = componentPropertiesDialog.getSelection();
		if( selection != null ) {
			Map attributes = StereotypeCompositeHelper.buildPropertyMap( selection );
			StereotypeHelper.syncStereotypes( getProject(), component, attributes );
		}
		
		markElement( component );
	}

	/**
	 * Returns the component field, so it is null until isCompatible has created one.
	 */
	@Override
	public Element getUmlElement() {
		return getComponent();
	}
}
