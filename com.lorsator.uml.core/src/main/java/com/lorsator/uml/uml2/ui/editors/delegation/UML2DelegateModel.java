/*
 * Binds one diagram node (a SchemaEditModel) to a UML2 Element and keeps the two in step. It is
 * attached to the element as an EMF adapter. Each structural change marks the element's resource
 * modified and queues the node on the shared static dispatcher, which later refreshes the queued
 * nodes on the SWT UI thread. The element's client dependencies become wire edit models through
 * createWire, which showElement, connectNested, createWireTo and the menu actions from
 * populateMenu all build on. The element, edit model and project fields are shared by all these
 * methods. attachAdapter or setUmlElement starts the notifications, and detachAdapter, reset or
 * clearSelection stops them.
 */
package com.lorsator.uml.uml2.ui.editors.delegation;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IModelViewFactory;
import com.lorsator.uml.domain.LoadingDiagramError;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.diagram.CreateElementCommand;
import com.lorsator.uml.diagram.DependencyEditCommand;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.diagram.InterfaceRealizationEditPart;
import com.lorsator.uml.diagram.OperationEditModel;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.diagram.RealizationCommand;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.resources.SystemResourcesManager;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.ui.editors.editmodel.BasicActorEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.CompartmentEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EnumerationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.ItemEditModel;
import com.lorsator.uml.ui.editors.editmodel.MemberEditModel;
import com.lorsator.uml.ui.editors.editmodel.RealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.options.ClassDiagramOptions;
import com.lorsator.uml.uml2.helpers.StereotypeHelper;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.lorsator.uml.util.LorsatorIDHelper;
import com.lorsator.uml.util.PlatformHelper;
import com.lorsator.uml.util.message.LogManager;
import com.lorsator.util.EditorSelected;
import com.pelteno.diagrams.RouterType;
import com.pelteno.uml2.model.helpers.ModelHelper;
import com.pelteno.utils.Properties;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EAnnotation;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.internal.core.BinaryType;
import org.eclipse.jdt.ui.refactoring.RenameSupport;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.uml2.uml.Actor;
import org.eclipse.uml2.uml.Component;
import org.eclipse.uml2.uml.ComponentRealization;
import org.eclipse.uml2.uml.Dependency;
import org.eclipse.uml2.uml.Element;
import org.eclipse.uml2.uml.InstanceSpecification;
import org.eclipse.uml2.uml.InterfaceRealization;
import org.eclipse.uml2.uml.Model;
import org.eclipse.uml2.uml.NamedElement;
import org.eclipse.uml2.uml.Namespace;
import org.eclipse.uml2.uml.Operation;
import org.eclipse.uml2.uml.Realization;
import org.eclipse.uml2.uml.Relationship;
import org.eclipse.uml2.uml.Stereotype;
import org.eclipse.uml2.uml.UseCase;

public class UML2DelegateModel extends AdapterImpl implements IDelegateModel {
	
	/**
	 * project is where names, stereotypes and model management are resolved. modelProject is the
	 * project handed to the string-ID constructor, and loadElement looks elements up there. The
	 * two differ only when the element's model is named after another Java project.
	 */
	public IProject project, modelProject;
	/**
	 * Returned by getDomainFactory. createWire uses the root model's factory instead.
	 */
	private IDomainFactory domainFactory;
	
	/**
	 * The bound UML element, or null. Most methods do nothing or return null or empty results
	 * while it is null.
	 */
	public Element element;
	public SchemaEditModel editModel;
	public boolean locked, dirty;
	/**
	 * Written only by setSavedElement.
	 */
	public Element savedElement;
	
	/**
	 * An ID containing "UMLID" is resolved in the model manager's extended resource. If the
	 * element's model name equals this project's name, both project fields take the given project.
	 * Otherwise project becomes the Java project with the model's name, when one exists, and
	 * modelProject stays the given one. All other IDs use the given project for both. loadElement
	 * runs last because it reads modelProject.
	 */
	public UML2DelegateModel(SchemaEditModel editModel, String objID, IProject project, IDomainFactory domainFactory) {
		this.editModel = editModel;
		IUMLModelManager mm = UMLModelCore.getModelManager(project);
		if (objID != null && objID.indexOf("UMLID") != -1) {
			String umlId = LorsatorIDHelper.getUmlId(objID);
			if (mm.getExtendUmlResource().getEObject(umlId) != null) {
				Element umolog = (Element)mm.getExtendUmlResource().getEObject(umlId);
				Model umolm = umolog.getModel();
				if (umolm.getName().equals(project.getName())) {
					this.project = project;
					this.modelProject = project;
				} else {
					IProject prj = PlatformHelper.getJavaProject(umolm.getName());
					if (prj != null) {
						this.project = prj;
						this.modelProject = project;
					} else {
						this.project = project;
						this.modelProject = project;
					}
				}
			} else {
				this.project = project;
				this.modelProject = project;
			}
		} else {
			this.project = project;
			this.modelProject = project;
		}
		this.domainFactory = domainFactory;
		loadElement(objID);
	}
	
	/**
	 * editModel and project are set before setUmlElement because it calls updateLabel, which reads
	 * both. This constructor does not set modelProject.
	 */
	public UML2DelegateModel(SchemaEditModel editModel, Element element, IProject project, IDomainFactory domainFactory) {
		this.editModel = editModel;
		this.project = project;
		setUmlElement(element);
		this.domainFactory = domainFactory;
	}
		
	/**
	 * Returns the client dependencies of the bound element as an array, or an empty array with no
	 * element. The element must be a NamedElement, or the cast fails.
	 */
	public Dependency[] getDependencies() {
		NamedElement element = (NamedElement)getContext();
		if (element != null) {
			Collection<?> c = element.getClientDependencies();
			Dependency[] dependencies = new Dependency[c.size()];
			c.toArray(dependencies);
			return dependencies;
		}
		return new Dependency[0];
	}
	
	/**
	 * Searches only the hidden dependencies, so dependencies already drawn as labels are never
	 * found. Returns the first dependency whose supplier name equals supplierName, and skips
	 * unnamed suppliers.
	 */
	public Dependency findDependencyBySupplierName(String supplierName) {
		Dependency[] dependencies = getHiddenDependencies();
		for (int i = 0; i < dependencies.length; i++) {
			for (Iterator<?> j = dependencies[i].getSuppliers().iterator(); j.hasNext();) {
				String name = ((NamedElement)j.next()).getName();
				if (name != null && name.equals(supplierName)) {
					return dependencies[i];
				}
			}
		}
		return null;
	}
		
	/**
	 * Suppliers are compared by identity with the element that the given model represents, across
	 * all client dependencies, drawn or not.
	 */
	public Dependency findDependencyBySupplier(SchemaEditModel editModel) {
		NamedElement supplierElement = (NamedElement)editModel.getRepresentedElement();
		Dependency[] dependencies = getDependencies();
		for (int i = 0; i < dependencies.length; i++) {
			for (Iterator<?> j = dependencies[i].getSuppliers().iterator(); j.hasNext();) {
				NamedElement element = (NamedElement)j.next();
				if (supplierElement == element) {
					return dependencies[i];
				}
			}
		}
		return null;
	}
	
	public void setDiagramName(String diagramName) { }
	public String getDiagramName() { return editModel.getAlias(); }
	public SchemaEditModel getSchemaEditModel() { return editModel; }
	public IDomainFactory getDomainFactory() { return domainFactory; }
	public Object getModelObject() { return null; }
	
	/**
	 * Removes from the client dependencies those represented by a DependencyEditModel label of
	 * this edit model. For example, dependencies A, B and C with a label for B give A and C. The
	 * result comes from a HashSet, so its order is not fixed.
	 */
	public Dependency[] getHiddenDependencies() {
		Dependency[] dependencies = getDependencies();
		HashSet<Dependency> deps = new HashSet<Dependency>();
		for (int i = 0; i < dependencies.length; i++) {
			deps.add(dependencies[i]);
		}
		Iterator<?> i = editModel.getLabels().iterator();
		while (i.hasNext()) {
			Object object = i.next();
			if (object instanceof DependencyEditModel) {
				Element element = (Element)((DependencyEditModel)object).getRepresentedElement();
				if (deps.contains(element)) {
					deps.remove(element);
				}
			}
		}
		Dependency[] deps2 = new Dependency[deps.size()];
		deps.toArray(deps2);
		return deps2;
	}
	
	/**
	 * Operations use their name from UMLModelCore when that is not null. Everything else, and an
	 * operation without one, uses describeElement.
	 */
	public String getLabel() {
		if (element != null) {
			if (element instanceof Operation) {
				String name = UMLModelCore.getElementName(project, element);
				if (name != null) {
					return name;
				}
			}
			String label = PointsFactory.getUMLModelServicePoints().describeElement(project, element);
			// Keeps only the first entry of a braced list. For example, "{abstract, leaf}" has its
			// comma at index 9, so the result is "{abstract" plus "}", which gives "{abstract}".
			if ((element.getEAnnotation("UML") != null || editModel.getStatus() != null && editModel.getStatus().equals("UML") 
					|| editModel.getModelElement() instanceof BinaryType) && label.contains(",")) {
				int index = label.indexOf(",");
				label = label.substring(0, index) + "}";
			}
			return label; 
		}
		return null;
	}

	/**
	 * A single instance shared by every delegate, so notifications from many elements merge into
	 * one refresh pass.
	 */
	public static EventDispatcher dispatcher = new EventDispatcher();

	// Collects the edit models touched by model notifications and refreshes them later on the UI thread.
	static class EventDispatcher implements Runnable {
		
		/**
		 * The edit models queued since the last pass. schedule adds each model at most once.
		 */
		public List<Object> pendingModels = new ArrayList<Object>();
		/**
		 * scheduled is true from the moment a runnable is posted until a pass ends with an empty
		 * queue. It keeps schedule from posting duplicates.
		 */
		public boolean scheduled = false, logging = false;
		
		public EventDispatcher() {
		}
		
		/**
		 * Delegates whose edit model is not a SchemaEditModel are ignored. A model already queued
		 * returns early, so nothing is posted again.
		 */
		public void schedule(UML2DelegateModel delegate) {
			if (delegate.getEditModel() instanceof SchemaEditModel) {
				if (!pendingModels.contains(delegate.getEditModel())) {
					pendingModels.add(delegate.getEditModel());
					if (delegate instanceof OperationEditModel) {
						Operation operation = (Operation)delegate.getContext();
						// For a UML-annotated operation, the container two levels above its edit
						// model is queued as well, so the owner gets refreshed too.
						if (operation.getEAnnotation("UML") != null) {
							pendingModels.add(delegate.getEditModel().eContainer().eContainer());
						}
					}
				} else {
					return;
				}
				if (scheduled) {
					return;
				}
				Display display = Display.getDefault();
				if (display != null) {
					display.asyncExec(this);
				}
				scheduled = true;
			}
		}
		
		public void run() {
			// While Java changes must not be processed or a property batch is open, the runnable
			// posts itself again and leaves the queue alone.
			if (!PointsFactory.getJavaChangeListener().shouldProcessChange() || PropertyChangeBatcher.isBatching()) {
				Display.getDefault().asyncExec(this);
				return;
			}
			// The list is swapped before processing, so models scheduled during this pass go into
			// the fresh list.
			List<Object> temp = pendingModels;
			pendingModels = new ArrayList<Object>();
			Object[] models = temp.toArray();
			HashSet<SchemaEditModel> updatedModels = new HashSet<SchemaEditModel>();
			for (int i = 0; i < models.length; i++) {
				SchemaEditModel model = (SchemaEditModel)models[i];
				if (updatedModels.contains(model)) {
					continue;
				}
				// First pass: initialized models are refreshed. A diagram with a represented
				// element is rebuilt from the model, and anything else is reactivated. The set
				// stops a model from being handled twice.
				if (model.isInitialized()) {
					if (model.getRepresentedElement() != null && model instanceof DiagramEditModel) {
						UMLModelCore.updateDiagramModel((DiagramEditModel)model);
					} else {
						model.onActivate();
					}
					if (logging) {
						LogManager.debug("Fire on " + model);
					}
					updatedModels.add(model);
				}
			}
			// Second pass, inside one property batch: models the first pass skipped (the
			// uninitialized ones) are validated recursively, disposed and have their caches
			// cleared.
			PropertyChangeBatcher.beginBatch();
			for (int i = 0; i < models.length; i++) {
				SchemaEditModel model = (SchemaEditModel)models[i];
				if (!updatedModels.contains(model)) {
					validateModel(model.getProject(), model);
					model.dispose2();
					model.clearCache();
					updatedModels.add(model);
					if (logging) {
						LogManager.debug("Fire on " + model);
					}
				}
			}
			// Picks a project from a class diagram, or from a classifier placed directly on one,
			// and resets the selection of every handled model. The set's iteration order decides
			// which project is picked.
			IProject temp1 = null;
			for (Iterator<SchemaEditModel> i = updatedModels.iterator(); i.hasNext();) {
				SchemaEditModel model = i.next();
				if (model instanceof ClassDiagramEditModel && temp1 == null) {
					temp1 = ((ClassDiagramEditModel)model).getProject();
				} else if (model instanceof ClassifierEditModel) {
					ClassifierEditModel m = (ClassifierEditModel)model;
					if (m.getParent() instanceof ClassDiagramEditModel && temp1 == null) {
						temp1 = m.getProject();
					}
				}
				model.resetSelection();
			}
			PropertyChangeBatcher.endBatch();
			// Once the batch ends, reverse-Java mode is switched off for the picked project if it
			// is on.
			if (temp1 != null) {
				if (UMLModelCore.getModelManager(temp1).isReverseJava()) {
					UMLModelCore.getModelManager(temp1).disableReverseJava();
				}
			}
			// The flag is cleared only after both passes, so a schedule call made during run adds
			// its model without posting a second runnable; such models get this runnable posted again.
			if (!pendingModels.isEmpty()) {
				Display.getDefault().asyncExec(this);
			} else {
				scheduled = false;
			}
		}
		
	}
	
	/**
	 * Nothing happens while the project is not synchronized. Only the listed event types count,
	 * and only when the bound element sits in a resource.
	 */
	@Override
	public void notifyChanged(Notification msg) {
		if (!UMLModelCore.isSynchronized(getProject())) {
			return;
		}
		switch (msg.getEventType()) {
			case Notification.SET:
			case Notification.UNSET:
			case Notification.ADD:
			case Notification.REMOVE:
			case Notification.ADD_MANY:
			case Notification.MOVE:
				if (element != null) {
					if (element.eResource() != null) {
						element.eResource().setModified(true);
						dispatcher.schedule(this);
					}
				}
				break;
		}
	}
	
	public boolean isCompatible(GraphicalEditModel editModel) {
		return true;
	}
		
	/**
	 * Destroys every relationship of the represented element and then removes the element from the
	 * project model. blockingModel is not read, and the result is always true.
	 */
	public boolean validateModel(Toggle blockingModel, IProgressMonitor monitor) {
		Object modelobject = editModel.getRepresentedElement();
		if (modelobject instanceof Element) {
			destroyRelationships(monitor, (Element)modelobject, null);
			UMLModelCore.removeElement(getProject(), (Element)modelobject);
		}
		return true;
	}
			
	public Toggle checkDependency(Dependency dependency, IProgressMonitor monitor) {
		return Toggle.ENABLED;
	}
	
	/**
	 * The relationships are copied into a list first, because destroying one changes the element's
	 * live relationship list while the loop is still walking it.
	 */
	public void destroyRelationships(IProgressMonitor monitor, Element element, IMember member) {
		List<Relationship> relationships = new ArrayList<Relationship>();
		for (Iterator<?> i = element.getRelationships().iterator(); i.hasNext();) {
			Relationship relationship = (Relationship)i.next();
			relationships.add(relationship);
		}
		Iterator<Relationship> i = relationships.iterator();
		while (i.hasNext()) {
			Relationship relationship = i.next();
			relationship.destroy();
		}
	}

	public Toggle buildResult(IProgressMonitor monitor) {
		return Toggle.ENABLED;
	}
	
	/**
	 * Attaching is idempotent, so repeated prepare or loadModel calls register the adapter only
	 * once.
	 */
	public void prepare(IProgressMonitor monitor) {
		attachAdapter();
	}
	
	public void close() {
	}
	
	public long getTimestamp() {
		return -1;
	}
	
	public void setSchemaEditModel(SchemaEditModel editModel) {
		this.editModel = editModel;
	}
	
	public SchemaEditModel getEditModel() {
		return editModel;
	}
	
	public void showMessage(Message message) {
	}

	public void loadModel(IProgressMonitor monitor) {
		attachAdapter();
	}
	
	public void saveModel(IProgressMonitor monitor) {
	}

	/**
	 * Placement starts to the right of the client area. Each new wire moves the anchor by the
	 * width plus 50. For example, x=100 and width=80 put the first anchor at 210, createWire
	 * places a new target at 210+180=390, and the next anchor is 340.
	 */
	public void showElement(final InheritanceStateImpl state, ShowScope scope) {
		Rectangle bounds = editModel.getClientArea();
		bounds.translate(bounds.width + 30, 0);
		Dependency[] dependencies = getDependencies();
		for (int i = 0; i < dependencies.length; i++) {
			WireEditModel connection = createWire(dependencies[i], bounds, scope);
			if (connection != null) {
				bounds.translate(bounds.width + 50, 0);
				connection.refreshBounds();
			}
		}
		// With scope value 0, every nested schema model under the root is also asked to wire to
		// this one.
		switch (scope.getValue()) {		
			case 0 :
				SchemaEditModel modelFrom = (SchemaEditModel)editModel.getRoot();
				SchemaEditModel modelTo = editModel;
				connectNested(modelFrom, modelTo, scope);
				break;
		}
	}
	
	public void hideElement(InheritanceStateImpl state, ShowScope scope) {
	}
	
	/**
	 * Walks the SchemaEditModel descendants of modelFrom depth first. Each one's delegate draws a
	 * wire to modelTo if one of its client dependencies supplies modelTo's element. The walk stops
	 * at modelTo itself and does not descend into it. Each visited delegate must be a
	 * UML2DelegateModel, or the cast fails.
	 */
	private static void connectNested(SchemaEditModel modelFrom, SchemaEditModel modelTo, 
			ShowScope scope) {
		if (modelFrom == modelTo) {
			return;
		}
		Rectangle bounds = modelFrom.getClientArea();
		bounds.translate(bounds.width + 30, 0);
		WireEditModel connection = ((UML2DelegateModel)modelFrom.getDelegate()).
				createWireTo(modelTo, bounds, scope);
		if (connection != null) {
			connection.refreshBounds();
		}
		for (Iterator<?> i = modelFrom.getChildren().iterator(); i.hasNext();) {
			GraphicalEditModel child = (GraphicalEditModel)i.next();
			if (child instanceof SchemaEditModel) {
				connectNested((SchemaEditModel)child, modelTo, scope);
			}
		}
	}
	
	/**
	 * Returns null when no client dependency has a supplier that is identical to the model's
	 * represented element.
	 */
	public WireEditModel createWireTo(SchemaEditModel editModel, Rectangle bounds, ShowScope scope) {
		Dependency dependency = findDependencyBySupplier(editModel);
		if (dependency != null) {
			return createWire(dependency, bounds, scope);
		}
		return null;
	}
	
	/**
	 * Only hidden dependencies are matched by name, so an already-drawn dependency yields null.
	 */
	public WireEditModel createWireByName(String pattern, Rectangle bounds, ShowScope scope) {
		Dependency dependency = findDependencyBySupplierName(pattern);
		if (dependency == null) {
			return null;
		}
		return createWire(dependency, bounds, scope);
	}
	
	/**
	 * Managed elements are simply reactivated. Other elements get their title, item name and label
	 * refreshed, and a UML-annotated one also refreshes the classifier two parents up. With no
	 * element, a refresh happens only for a documented model in a class diagram whose grid is
	 * hidden.
	 */
	public void dispose() {
		if (element != null) {
			if (UMLModelCore.isElementManaged(getProject(), element)) {
				editModel.onActivate();
			} else {
				if (element instanceof NamedElement) {
					editModel.setTitle(((NamedElement)element).getName());
					if (editModel instanceof ItemEditModel) {
						((ItemEditModel)editModel).setItemName(((NamedElement)element).getName());						
					}
				}
				updateLabel();
				if (element.getEAnnotation("UML") != null) {
					if (editModel.getParent() instanceof CompartmentEditModel) {
						((SchemaEditModel)editModel.getParent().getParent()).getDelegate().dispose();
					}
				}
			}
		} else {
			// With no element, the documentation acts as a marker for a node that still has
			// content to refresh.
			if (editModel.getDocumentation() != null) {
				if (editModel.getContainer() instanceof ClassDiagramEditModel) {
					if (!((DiagramEditModel)editModel.getContainer()).isGridVisible()) {
						editModel.onActivate();
					}
				}
			}
		}
	}
	
	public void refresh(IProgressMonitor monitor) {
	}
	
	public String resolvePath(String url) {
		return url;
	}
	
	public String getExtraInfo() {
		return null;
	}
	
	/**
	 * Other methods test the documentation for null (dispose, isModified, the static
	 * validateModel), so changing the label changes how those methods treat the model.
	 */
	public void updateLabel() {
		editModel.setDocumentation(getLabel());
	}

	/**
	 * The label names the stereotypes to keep applied on the element; without an element nothing
	 * happens.
	 */
	public void setLabel(String label) {
		if (element == null) {
			return;
		}
		StereotypeHelper.applyStereotypesFromString(getProject(), element, label);
	}
	
	public boolean isRenamable() {
		return false;
	}

	/**
	 * Sets the field only. It does not move the adapter or update the label, unlike setUmlElement.
	 */
	public void setElement(Element element) {
		this.element = element;
	}
	
	/**
	 * Moves the adapter from the old element to the new one and refreshes the label. Passing null
	 * detaches the adapter but leaves the old element in the field and the label unchanged.
	 */
	public final void setUmlElement(Element element) {
		if (this.element == element) {
			return;
		}
		if (this.element != null) {
			detachAdapter();
		}
		if (element == null) {
			return;
		}
		setElement(element);
		if (this.element != null) {
			attachAdapter();
		}
		updateLabel();
	}

	public Element getUmlElement() {
		return null;
	}

	/**
	 * Runs only while no element is bound and a name is given. It tries a lookup by name in
	 * modelProject, then by UML ID in the extended resource.
	 */
	public void loadElement(String elementName) {
		if (!(element == null && elementName != null)) {
			return;
		}
		try {
			Element element = UMLModelCore.getElementByName(modelProject, elementName);
			if (element != null) {
				setUmlElement(element);
			} else {
				if (elementName != null) {
					IUMLModelManager mm = UMLModelCore.getModelManager(modelProject);
					String umlId = LorsatorIDHelper.getUmlId(elementName);
					element = (Element)mm.getExtendUmlResource().getEObject(umlId);
					if (element != null) {
						setUmlElement(element);
					} else {
						// When neither lookup succeeds and the name converts to a dotted type
						// name, an error "<type> (<kind>) not found." is added to the edit model's
						// resource. Exceptions are printed and swallowed, and the element stays
						// null.
						String type = PointsFactory.getUMLModelServicePoints().toDottedName(elementName);
						if (type != null) {
							String elementType = PointsFactory.getUMLModelServicePoints().keyKind(elementName);
							type += " (" + elementType + ") not found.";
							LoadingDiagramError error = new LoadingDiagramError(editModel, type);
							editModel.eResource().getErrors().add(error);
						}
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
	/**
	 * An existing wire for the dependency is reused. Scope 2 draws only to suppliers in the same
	 * package as the root's note. Scope 0 draws only to targets already on the
	 * diagram. Otherwise a missing target is created.
	 */
	public WireEditModel createWire(Dependency dependency, Rectangle bounds, ShowScope scope) {
		WireEditModel connection = findWire(dependency);
		if (connection != null) {
			return connection;
		}
		// The supplier is the first NamedElement among the dependency's suppliers. Without one, no
		// wire is made.
		IProject p = getProject();
		NamedElement element = getSupplier(dependency);
		if (element == null) {
			return null;
		}
		// The root model's proxy lookup finds an existing edit model for the supplier, or null if
		// it is not on the diagram.
		SchemaEditModel modelFrom = (SchemaEditModel)editModel.getRoot();
		SchemaEditModel modelTo = modelFrom.getProxyModel(element);
		if (scope.getValue() == ShowScope.IN_PACKAGE_VALUE) {
			if (!modelFrom.getNote().equals(UMLModelHelper.getPackageName(element))) {
				return null;
			}
		}
		if (scope.getValue() == ShowScope.IN_DIAGRAM_VALUE) {
			if (modelTo == null) {
				return null;
			}
		}
		IModelViewFactory modelFactory = modelFrom.getDomainFactory().getModelViewFactory();
		// A missing target is created at the anchor shifted right by the width plus 100, added to
		// this model's parent, and then the parent's size is updated. Actor targets also get a
		// create-element command run on them.
		if (modelTo == null) {
			modelTo = modelFactory.createEditModel(p, element, modelFrom);
			Point tempLocation = bounds.getLocation();
			tempLocation.translate(bounds.width + 100, 0);
			modelTo.setLocation(tempLocation);
			editModel.getParentModel().addChild(modelTo);
			if (modelTo instanceof BasicActorEditModel) {
				runCommand(modelTo);
			}
			editModel.getParentModel().notifySizeChanged();
		}
		DependencyEditModel wireRole;
		// The subclasses are tested before Realization because InterfaceRealization and
		// ComponentRealization both extend Realization. Testing Realization first would give them
		// the plain realization model.
		if (dependency instanceof InterfaceRealization) {
			wireRole = modelFrom.getDomainFactory().getEditModelFactory().createInterfaceRealizationEditModel(); 
		} else if (dependency instanceof ComponentRealization) {
			wireRole = modelFrom.getDomainFactory().getEditModelFactory().createComponentRealizationEditModel();
		} else if (dependency instanceof Realization) {
			wireRole = modelFrom.getDomainFactory().getEditModelFactory().createRealizationEditModel();
		} else {
			wireRole = modelFrom.getDomainFactory().getEditModelFactory().createDependancyEditModel();
		}
		// No wire is made when the classifier two parents above the target has the same title as
		// the source.
		if (!(modelTo instanceof DiagramEditModel)) {
			if (modelTo.getParent().getParent() instanceof ClassifierEditModel) {
				ClassifierEditModel ns = (ClassifierEditModel)modelTo.getParent().getParent();
				if (editModel.getTitle().equals(ns.getTitle())) {
					return null;
				}
			}
		}
		wireRole.setSource(editModel);
		wireRole.setTargetFor(modelTo);
		// When a class diagram shows inherited members and either end is a direct child of the
		// other, no wire is returned.
		if (editModel.getContainer() instanceof ClassDiagramEditModel) {
			if (((ClassDiagramOptions)((DiagramEditModel)editModel.getContainer()).getOptions()).isShowInherited()) {
				if (editModel.getChildren().contains(modelTo) || modelTo.getChildren().contains(editModel)) {
					return null;
				}
			}
		}
		// The command is chosen in the same order as the wire model. The component realization
		// model must be a RealizationEditModel for the cast to succeed.
		DependencyEditCommand dc = null;
		if (dependency instanceof InterfaceRealization ) {
			dc = new InterfaceRealizationEditPart((InterfaceRealizationEditModel)wireRole, (InterfaceRealization)dependency, 
					p, editModel.getDomainFactory());
		} else if (dependency instanceof ComponentRealization ) {
			dc = new RealizationCommand((RealizationEditModel)wireRole, (Realization)dependency, p, editModel.getDomainFactory());
		} else if (dependency instanceof Realization ) {
			dc = new RealizationCommand((RealizationEditModel)wireRole, (Realization)dependency, p, editModel.getDomainFactory());
		} else {
			dc = new DependencyEditCommand(wireRole, dependency, p, editModel.getDomainFactory());		
		}
		// The delegate is attached before updateEnds, and the title and label are taken from the
		// dependency name before the bounds are refreshed.
		wireRole.attachDelegate(dc, modelFrom);
		wireRole.updateEnds();
		wireRole.setTitle(dependency.getName());
		wireRole.setLabelText(dependency.getName());
		wireRole.refreshBounds();
		return wireRole;
	}
	
	/**
	 * manual selects the manual router, and otherwise the Manhattan router. Returns null whenever
	 * createWire declines.
	 */
	public WireEditModel createWireWithRouter(Dependency dependency, Rectangle bounds, ShowScope scope, boolean manual) {
		WireEditModel wire = createWire(dependency, bounds, scope);
		if (wire != null) {
			wire.setRouterType(manual ? RouterType.MANUAL_LITERAL : RouterType.MANHATTAN_LITERAL);
		}
		return wire;
	} 
	
	/**
	 * Visits a model and then, recursively, its children and connections. A documented model with
	 * no represented element is reactivated. A model whose element is managed is also reactivated.
	 * In both cases the method returns without visiting descendants, and it does the same for a
	 * schema model with no element.
	 */
	public static void validateModel(IProject modelProject, GraphicalEditModel editModel) {
		if (editModel instanceof SchemaEditModel) {
			SchemaEditModel schemaModel = (SchemaEditModel)editModel;
			if (schemaModel.getDocumentation() != null) {
				if (schemaModel.getRepresentedElement() == null) {
					editModel.onActivate();
					return;
				}
			}
			try {
				Element e = (Element)((SchemaEditModel)editModel).getRepresentedElement();
				if (e == null) {
					return;
				}
				if (UMLModelCore.isElementManaged(modelProject, e)) {
					schemaModel.onActivate();
					return;
				}
				// The name is read only to see whether reading it throws. Any exception
				// reactivates the model, and the walk then goes on to the descendants.
				if (schemaModel instanceof ClassEditModel || schemaModel instanceof EnumerationEditModel || 
						schemaModel instanceof InterfaceEditModel) {
					((NamedElement)schemaModel.getRepresentedElement()).getName();
				} else if (schemaModel.getDocumentation() != null) {
					if (e instanceof NamedElement) {
						((NamedElement)schemaModel.getRepresentedElement()).getName();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				schemaModel.onActivate();
			}
		}
		// The children and connections are copied first, so that changes made while validating a
		// descendant do not break the iteration.
		Iterator<?> i = new ArrayList<Object>(editModel.getChildren()).iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel)i.next();
			validateModel(modelProject, model);
		}
		i = new ArrayList<Object>(editModel.getConnections()).iterator();
		while (i.hasNext()) {
			GraphicalEditModel model = (GraphicalEditModel)i.next();
			validateModel(modelProject, model);
		}
	}
	
	public void attachAdapter() {
		if (element != null) {
			if (!((List<?>)element.eAdapters()).contains(this)) {
				element.eAdapters().add(this);
			}
		}
	}
	
	public void detachAdapter() {
		if (element != null) {
			if (((List<?>)element.eAdapters()).contains(this)) {
				element.eAdapters().remove(this);
			}
		}
	}
	
	public boolean isSaveable() {
		return false;
	}

	/**
	 * A visible edit model is never read-only. A hidden one is not read-only either when its
	 * parent represents the element's container and that parent is not visible2. Every other case
	 * is read-only.
	 */
	public boolean isReadOnly() {
		if (getEditModel().isVisible()) {
			return false;
		}
		SchemaEditModel model = editModel.getParentModel();
		Element element = (Element)editModel.getRepresentedElement();
		if (model != null && element != null && model.getRepresentedElement() == element.eContainer()) {
			if (!model.isVisible2()) {
				return false;
			}
		}
		return true;
	}

	public boolean isLoaded() {
		return isReadOnly();
	}
	
	public String getElementName() {
		if (element != null) {
			if (element instanceof NamedElement) {
				return ((NamedElement)element).getName();
			}			
		}
		return null;
	}
	
	public void setProject(IProject p) {
		this.project = p;
	}

	public IProject getProject() {
		return project;
	}

	/**
	 * The project whose profiles give the stereotypes of the element.
	 */
	public IProject getStereotypeContext() {
		return project;
	}

	/**
	 * The UML element this delegate is bound to, or null.
	 */
	public Object getExistingElement() {
		return getContext();
	}

	/**
	 * Same as markElement: records the element in the annotation of the selected editor.
	 */
	public void registerElement(Element element) {
		markElement(element);
	}
	
	/**
	 * Collects names from the element up through its namespaces and joins them from the outermost
	 * one down with dots. For example, class C in package p of model M gives "M.p.C". A null name
	 * appears as "null". The object must be a NamedElement.
	 */
	public String getQualifiedName(Object object) {
		NamedElement namedElement = (NamedElement)object;
		StringBuffer buffer = new StringBuffer();
		Vector<String> names = new Vector<String>();
		while (namedElement != null) {
			names.addElement(namedElement.getName());
			namedElement = namedElement.getNamespace();
		}
		for (int i = names.size() - 1; i >= 0; i--) {
			buffer.append(names.elementAt(i));
			if (i > 0) {
				buffer.append(".");
			}
		}
		return buffer.toString();
	}
	
	/**
	 * Applies the stereotype only when one with that name is applicable to the element, and does
	 * nothing otherwise.
	 */
	public void applyStereotype(String stereotypeName) {
		if (element == null) {
			return;
		}
		if (element.getApplicableStereotype(stereotypeName) != null) {
			StereotypeHelper.applyStereotypeByName(element, stereotypeName);
		}
	}
	
	/**
	 * Only this edit model's own connections are searched, matched by equality of their
	 * represented element with the dependency.
	 */
	private WireEditModel findWire(Dependency dependency) {
		SchemaEditModel model = getEditModel();
		for (Iterator<?> i = model.getConnections().iterator(); i.hasNext();) {
			WireEditModel connection = (WireEditModel)i.next();
			if (connection.getRepresentedElement() != null 
					&& connection.getRepresentedElement().equals(dependency)) {
				return connection;
			}
		}
		return null;
	}
	
	private NamedElement getSupplier(Dependency dependency) {
		Collection<?> suppliers = dependency.getSuppliers();
		if (suppliers.isEmpty()) {
			return null;
		}
		for (Iterator<?> i = suppliers.iterator(); i.hasNext();) {
			Object supplier = i.next();
			if (supplier instanceof NamedElement) {
				return (NamedElement)supplier;
			}
		}
		return null;
	}
	
	public void flush() {
	}
	
	/**
	 * Joins the extra info, the element's first keyword and its stereotype keywords, which come
	 * from the caption when there is no element. For example, extra "x", keyword "k" and
	 * stereotypes "a,b" give "x, k,a,b". When both parts are empty, the result is null.
	 */
	public String getDescription() {
		String extraInfo = getExtraInfo();
		String extraInfo2 = "";
		String stereotypeList = null;
		if (extraInfo != null) {
			extraInfo2 = extraInfo;
		}
		if (element == null) {
			stereotypeList = editModel.getCaption();
		} else {
			List<?> stereoTypes = UMLModelCore.getAvailableStereotypes(getProject(), element);
			stereotypeList = StereotypeHelper.getStereotypeKeywords(stereoTypes);
		}
		if (element != null && !element.getKeywords().isEmpty()) {
			if (stereotypeList != null) {
				stereotypeList = element.getKeywords().get(0) + "," + stereotypeList;
			} else {
				stereotypeList = element.getKeywords().get(0);
			}
		}
		if (stereotypeList == null || stereotypeList.equals("")) {
			return extraInfo2.equals("") ? null : extraInfo2;
		}
		return extraInfo2.equals("") ? stereotypeList : extraInfo2 + ", " + stereotypeList;
	}
	
	public List<Stereotype> getStereotypes() {
		return UMLModelCore.getAvailableStereotypes(getProject(), element);
	}

	public List<Stereotype> getStereotypesByFlag(boolean applied) {
		return UMLModelCore.getAppliedStereotypes(getProject(), element);
	}

	/**
	 * Requires a bound element. addStereotype and removeStereotype do not check for null.
	 */
	public void addStereotype(Stereotype stereotype) {
		element.applyStereotype(stereotype);
	}

	public void removeStereotype(Stereotype stereotype) {
		element.unapplyStereotype(stereotype);
	}

	public void setStereotypeValue(Stereotype stereotype, String name, Object value) {
		((Element)getContext()).setValue(stereotype, name, value);		
	}

	public Object getStereotypeValue(Stereotype stereotype, String name) {
		return((Element)getContext()).getValue(stereotype, name);
	}

	/**
	 * A field is renamed through JDT refactoring with reference updates, run synchronously in the
	 * given context, and the result tells whether it succeeded. Otherwise only a UML-annotated
	 * element is renamed, and the owning classifier of a member in a compartment is refreshed.
	 * That path returns false even after a rename.
	 */
	public boolean renameElement(String newName) {
		IField field = (IField)getModelObject();
		if (field != null) {
			try {
				RenameSupport.create(field, newName, RenameSupport.UPDATE_REFERENCES).perform(UMLPlugin.getShell(), new IRunnableContext() {
					public void run(boolean fork, boolean cancelable,IRunnableWithProgress runnable) throws InvocationTargetException, InterruptedException {
						runnable.run(UMLPlugin.NullProgressMonitor);
					}
				});
			} catch (Exception ex) {
				ex.printStackTrace();
				return false;
			}
			return true;
		} else {
			NamedElement namedElement = (NamedElement)getContext();
			if (namedElement.getEAnnotation("UML") != null) {
				namedElement.setName(newName);
				if (editModel instanceof MemberEditModel && editModel.getParent() instanceof CompartmentEditModel) {
					((ClassifierEditModel)editModel.getParent().getParent()).getDelegate().dispose();
				}
			}
		}
		return false;
	}

	public void setSavedElement(Element element) {
		this.savedElement = element;
	}

	/**
	 * The annotation key is the selected editor text. The annotation is looked up on the project
	 * model, then on the element's nearest package, and is created on that package if missing. The
	 * element is added to its references once and gets its own annotation with the same key.
	 */
	public void markElement(Element element) {
		EAnnotation annotation = UMLModelCore.getModelManager(getProject()).getProjectModel().
			getEAnnotation(EditorSelected.getSelectedText());
		if (annotation == null) {
			annotation = (element).getNearestPackage().getEAnnotation(EditorSelected.getSelectedText());
		}
		if (annotation == null) {
			annotation = (element).getNearestPackage().createEAnnotation(EditorSelected.getSelectedText());
		}
		if (annotation.getReferences() == null || !annotation.getReferences().contains(element)) {
			annotation.getReferences().add(element);
		}
		if (element.getEAnnotation(EditorSelected.getSelectedText()) == null) {
			element.createEAnnotation(EditorSelected.getSelectedText());
		}
	}
	
	public int getStereotypeCount() {
		return 7;
	}

	public boolean isDirty() {
		return true;
	}

	public boolean isDirty2() {
		return dirty;
	}

	/**
	 * Returns false as soon as a SchemaEditModel child has neither a represented element nor a UML
	 * element from its delegate. Otherwise it returns true, including when there are no children.
	 */
	public boolean isOrphan(GraphicalEditModel m) {
		for (Iterator<?> i = m.getChildren().iterator(); i.hasNext(); ) {
			Object object = i.next();
			if (object instanceof SchemaEditModel) {
				SchemaEditModel sm = (SchemaEditModel)object; 
				Element e = (Element)(sm.getRepresentedElement() != null ? sm.getRepresentedElement() : 
					sm.getDelegate().getUmlElement());
				if (e == null) {
					return false;
				}
			}
		}
		return true;
	}
	
	public void setDefaultStereotypeIndex(int index) {
	}

	/**
	 * The submenu is always inserted after "group-tools", but it is filled only while the edit
	 * model is hidden. It lists the client dependencies that are not yet wires of this model and
	 * that have a supplier. Each entry is named after the first supplier and shows an icon for the
	 * supplier's kind.
	 */
	public void populateMenu(IMenuManager menuManager) {
		MenuManager mm = new MenuManager(UMLResources.getString(721), "item-dependencies"); //$NON-NLS-1$
		if (!getEditModel().isVisible()) {
			final SchemaEditModel model = getEditModel();
			List<?> dependcies = ((NamedElement)getContext()).getClientDependencies();
			MenuManager dependency = new MenuManager(UMLResources.getString(644));
			if (dependcies.size() > 0) {
				for (Iterator<?> i = dependcies.iterator(); i.hasNext(); ) {
					final Dependency d = (Dependency)i.next();
					boolean add = true;
					for (Iterator<?> w = model.getConnections().iterator(); w.hasNext(); ) {
						WireEditModel wire = (WireEditModel)w.next();
						if (d.equals(wire.getRepresentedElement())) {
							add = false;
						}
					}
					if (add) {
						Element e = null;
						if (!d.getSuppliers().isEmpty()) {
							e = (Element)d.getSuppliers().get(0);
							Action action = new Action(((NamedElement)e).getName(), null) {
								public void run() {
									// The action works on a copy of the client area, with scope
									// value 1 and the manual router.
									Rectangle rectangle = getEditModel().getClientArea().getCopy();
									createWireWithRouter(d, rectangle, ShowScope.fromValue(1), true);
								}
							};
							if (e instanceof Actor) {
								action.setImageDescriptor(SystemResourcesManager.umlActorIcon);
							} else if (e instanceof UseCase) {
								action.setImageDescriptor(SystemResourcesManager.umlUseCaseIcon);
							} else if (e instanceof Component) {
								action.setImageDescriptor(SystemResourcesManager.umlComponentIcon);
							} else if (e instanceof InstanceSpecification) {
								action.setImageDescriptor(SystemResourcesManager.umlInstanceSpecificationIcon);
							}
							dependency.add(action);
						}
					}
				}
			}			
			mm.add(dependency);
		}
		menuManager.insertAfter("group-tools", mm);
	}

	/**
	 * Detaching leaves the element in place, so attachAdapter can resume notifications later.
	 */
	public void reset() {
		clearSelection();
	}

	public void clearSelection() {
		detachAdapter();
	}
	
	public Object getContext() {
		return element;
	}

	public boolean isExportable() {
		if (getDependencies().length > 0) {
			return true;
		}
		return false;
	}

	public boolean isEditable() {
		if (getHiddenDependencies().length > 0) {
			return true;
		}
		return false;
	}

	public boolean isVisible() {
		return true;
	}

	/**
	 * True when at least one dependency is drawn as a label. For example, 3 dependencies with 1
	 * label give 2 hidden, and 2≠3 gives true.
	 */
	public boolean isInitialized() {
		if (getHiddenDependencies().length != getDependencies().length) {
			return true;
		}
		return false;
	}
	
	public boolean isGrouped() {
		return false;
	}
	
	/**
	 * Builds a create-element command for the model, labels it with a resource string and executes
	 * it immediately.
	 */
	public void runCommand(GraphicalEditModel model) {
        CreateElementCommand m = new CreateElementCommand(null, model);
        m.setLabel(UMLResources.getString(247));
        m.execute();	
	}

	/**
	 * Appends every client dependency to the caller's collection. The bound element must be a
	 * NamedElement.
	 */
	public void addElements(Collection elements) {		
		List<?> clientDepenencies = ((NamedElement)getContext()).getClientDependencies();
		for (Iterator<?> i = clientDepenencies.iterator(); i.hasNext(); ) {
			Dependency dependency = (Dependency)i.next();
			elements.add(dependency);
		}
	}

	public void applyProperties(Properties bean) {
		
	}
	
	public Properties getProperties() {
		return null;
	}

	/**
	 * Skipped without an element or while isModified is true, which here means the element is
	 * managed. Packages get their key package name as the title and other elements their plain
	 * name. The note gets the key name of the nearest package.
	 */
	public void setActiveEditModel(GraphicalEditModel model) {
		String packageName = null;
		if (element == null) {
			return;
		}
		if (isModified()) {
			return;
		}
		if (element != null) {			
			if (element instanceof NamedElement) {
				NamedElement namedElement = (NamedElement)element;
				if (namedElement instanceof org.eclipse.uml2.uml.Package) {
					editModel.setTitle(ModelHelper.getKeyPackageName((org.eclipse.uml2.uml.Package)namedElement));
				} else {
					editModel.setTitle(namedElement.getName());
				}
				org.eclipse.uml2.uml.Package pkgWrapper = namedElement.getNearestPackage();
				if (pkgWrapper != null) {
					packageName = ModelHelper.getKeyPackageName(pkgWrapper);
					editModel.setNote(packageName);
				}			
			}
		}
	}

	/**
	 * With no element, the documentation decides the result. With an element, the result is
	 * whether the project manages it.
	 */
	public boolean isModified() {
		Element eleWrapper = (Element)getContext();
		if (eleWrapper == null) {
			if (editModel.getDocumentation() != null) {
				return true;
			}
			return false;
		} else {
			return UMLModelCore.isElementManaged(getProject(), eleWrapper);
		}
	}
	
	public IPackageFragment getPackageFragment() {
		// Fills the note only when it is null: a package uses its own name, and any other element
		// uses its namespace's name. The package is then looked up by that note.
		if (editModel.getNote() == null && element instanceof NamedElement) {
			NamedElement namedElement = (NamedElement)element;
			if (element instanceof org.eclipse.uml2.uml.Package) {
				
				editModel.setNote(namedElement.getName());
			} else {
				Namespace namespace = namedElement.getNamespace();
				if (namespace != null) {
					editModel.setNote(namespace.getName());
				}
			}
		}
		return UMLModelHelper.findPackage(getProject(), editModel.getNote());
	}

	public void setGraphicalEditModel(GraphicalEditModel graphicalEditModel) {
	}

}
