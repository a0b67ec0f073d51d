/*
 * Keeps a diagram edit model in step with an optional delegate model, which supplies most of its
 * state once one is attached. Getters ask the delegate first and fall back to this object's own
 * fields or the superclass when it is null. Setters either forward to the delegate or store
 * locally and send an EMF notification tagged with a numeric feature id; eGet, eSet, eIsSet and
 * eUnset map the same ids back to those accessors. Static helpers walk the tree of children and
 * connections to create, attach, clear or look up delegates. Two recursive walks follow dependency
 * wires to collect source or target models. A delegate is created once by initialize or installed
 * by setDelegate or attachDelegate, and attachDelegate resets any delegate it replaces.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.diagram.Toggle;
import com.lorsator.uml.diagram.AbstractGraphicalEditModel;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.InheritanceStateImpl;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.profile.Stereotypes;
import com.lorsator.uml.resources.UMLResources;
import com.lorsator.uml.standard.WorkbenchHelper;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DependencyEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceRealizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.PortEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.ShowScope;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.layouts.ILayoutFactory;
import com.pelteno.utils.Properties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.uml2.uml.Element;

/**
 * Base edit model used to communicate with a schema delegate.
 */
public abstract class SchemaEditModelImpl extends AbstractGraphicalEditModel implements
        SchemaEditModel {

    public EObject pendingElementA = null;
    public EObject pendingElementB = null;

    /** Referenced model element. */
    public EObject modelElement = null;

    /**
     * The delegate most accessors forward to. It stays null until initialize, attachDelegate,
     * setDelegate or replaceDelegate sets it, and each method that calls it checks it for null
     * first.
     */
    public IDelegateModel delegateModel = DEFAULT_DELEGATE_MODEL;

    /**
     * Local domain factory, which getDomainFactory returns only when no delegate is attached.
     */
    public IDomainFactory domainFactory = DEFAULT_DOMAIN_FACTORY;

    /**
     * Local project, which getProject returns only when no delegate is attached; setProject writes
     * both this field and the delegate so the two agree.
     */
    public IProject project = DEFAULT_PROJECT;

    /**
     * Identifier read and written through getDocumentation and setDocumentation; it is the key
     * that restoreModelId and restoreModelName remap, and addChild2 forwards to the delegate only
     * while it is non-null.
     */
    public String modelId = DEFAULT_ID;

    /**
     * Text held through setNote and getNote; each effective change also fires the
     * "Model.package.name" event through rebuild.
     */
    public String modelPackageName = EMPTY_TEXT;

    /**
     * Flag written by setVisible2 and reported by eIsSet for feature 28.
     */
    public boolean modelChanged = DEFAULT_CHANGED;

    /**
     * Default value of the id attribute.
     */
    public static final String DEFAULT_ID = null;

    /**
     * Default value of the project attribute.
     */
    public static final IProject DEFAULT_PROJECT = null;

    /**
     * Default value of the package name attribute.
     */
    public static final String EMPTY_TEXT = "";

    /**
     * Default value of the changed attribute.
     */
    public static final boolean DEFAULT_CHANGED = false;

    /**
     * Default value of the domain factory attribute.
     */
    public static final IDomainFactory DEFAULT_DOMAIN_FACTORY = null;

    /**
     * Default value of the delegate model attribute.
     */
    public static final IDelegateModel DEFAULT_DELEGATE_MODEL = null;

    /**
     * Starts from the superclass name. With a delegate, that name is passed to resolvePath, and a
     * null result or the literal text "null" falls back to getTitle. For example, with a base name
     * "Orders", a resolved path "lib/Orders" is returned as it is, while "null" yields the title.
     * With no delegate the base name is returned unchanged. The method is final, so subclasses
     * change the result only through getBaseDisplayName or getTitle.
     */
    @Override
    public final String getDisplayName() {
        String label = getBaseDisplayName();
        if (delegateModel != null) {
            String resolvedPath = delegateModel.resolvePath(label);
            if (resolvedPath == null || resolvedPath.equals("null")) {
                return getTitle();
            }
            return resolvedPath;
        }
        return label;
    }

    /**
     * Returns the source models of the dependency links of this model and its children,
     * followed recursively.
     * 
     * @return the collected models.
     */
    public SchemaEditModel[] getChildModels() {
        // addSubModels fills the vector with dependency sources found by collectSourcesRecursive,
        // and copyInto moves them into a typed array in the order the walk added them.
        Vector children = new Vector();
        addSubModels(children);
        SchemaEditModel[] childModels = new SchemaEditModel[children.size()];
        children.copyInto(childModels);
        return childModels;
    }

    /**
     * Returns the target models of the dependency links of this model and its children,
     * followed recursively.
     * 
     * @return the collected models.
     */
    public SchemaEditModel[] getAllChildModels() {
        // Same as getChildModels, but addWireModels follows dependency targets through
        // collectTargetsRecursive.
        Vector children = new Vector();
        addWireModels(children);
        SchemaEditModel[] childModels = new SchemaEditModel[children.size()];
        children.copyInto(childModels);
        return childModels;
    }

    /**
     * Find the model that represents the given object.
     * 
     * @param object the object to resolve
     * @return the model that was found
     */
    public SchemaEditModel getModelOf(Object object) {
        // Depth-first search from this model for the first schema model whose represented element
        // is the very object given (an identity test, not equals); null when nothing matches.
        return findModelByElement(this, object);
    }

    /**
     * Returns the model that contains the given object.
     */
    public SchemaEditModel getProxyModel(Object object) {
        // Uses the same walk as getModelOf but tests containsElement, which in this class is the
        // identical identity check, so the two differ only where a subclass overrides
        // containsElement.
        return findModelByOwner(this, object);
    }

    /**
     * Swaps the delegate field directly and notifies feature 30. Unlike attachDelegate, it does
     * not reset the old delegate or register this model with the new one. eSet and eUnset use it
     * for feature 30.
     */
    public void replaceDelegate(IDelegateModel newDelegateModel) {
        IDelegateModel oldDelegateModel = delegateModel;
        delegateModel = newDelegateModel;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    30, oldDelegateModel,
                    delegateModel));
    }

    public IDelegateModel getDelegate() {
        return delegateModel;
    }

    @Override
    public void setStatus(String newValue) {
        // The new name goes to the delegate as its diagram name and is also stored by the
        // superclass, so getStatus still has a value if the delegate is later removed.
        if (delegateModel != null) {
            delegateModel.setDiagramName(newValue);
        }
        super.setStatus(newValue);
    }

    @Override
    public String getStatus() {
        // While a delegate exists, its diagram name wins over the value kept by the superclass.
        if (delegateModel != null) {
            return delegateModel.getDiagramName();
        }
        return super.getStatus();
    }

    /**
     * No equality check, so setting the same factory still sends a SET notification for feature
     * 29.
     */
    public void setDomainFactory(IDomainFactory newDomainFactory) {
        IDomainFactory oldDomainFactory = domainFactory;
        domainFactory = newDomainFactory;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    29, oldDomainFactory,
                    domainFactory));
    }

    @Override
    public IDomainFactory getDomainFactory() {
        // Three-level fallback: the delegate's factory, then the local field, then the superclass.
        // A locally set factory is ignored for as long as a delegate is attached.
        if (delegateModel != null) {
            return delegateModel.getDomainFactory();
        }
        if (domainFactory != null) {
            return domainFactory;
        }
        return super.getDomainFactory();
    }

    /**
     * Reads the delegate's model object, not the modelElement field that getEObject and
     * getRawModelElement return.
     */
    public Object getModelElement() {
        if (delegateModel == null) {
            return null;
        }
        return delegateModel.getModelObject();
    }

    public void setDocumentation(String newId) {
        // Returns early only when the current id is non-null and equal to the new one. Setting
        // null over null therefore still notifies feature 25 with old and new values both null.
        if (modelId != null && modelId.equals(newId)) {
            return;
        }
        String oldId = modelId;
        modelId = newId;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    25, oldId, modelId));
    }

    public String getDocumentation() {
        return modelId;
    }

    /**
     * Stores the element without an equality check and notifies feature 24; getEObject resolves it
     * lazily if it is a proxy.
     */
    public void setEObject(EObject newModelElement) {
        EObject oldModelElement = modelElement;
        modelElement = newModelElement;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    24, oldModelElement, modelElement));
    }

    public EObject getEObject() {
        // Proxy resolution is lazy. The field is replaced by the resolved object, and a RESOLVE
        // notification is sent only when resolution actually produced a different object.
        // getRawModelElement skips this step.
        if (modelElement != null && modelElement.eIsProxy()) {
            EObject oldModelElement = modelElement;
            modelElement = eResolveProxy((InternalEObject) modelElement);
            if (modelElement != oldModelElement) {
                if (eNotificationRequired())
                    eNotify(new ENotificationImpl(this, Notification.RESOLVE,
                            24, oldModelElement,
                            modelElement));
            }
        }
        return modelElement;
    }

    /**
     * Reports the delegate's dirty flag; false without a delegate.
     */
    public boolean isLoaded() {
        if (delegateModel != null) {
            return delegateModel.isDirty();
        }
        return false;
    }

    /**
     * No equality check, so each call notifies feature 28 even when the value does not change.
     */
    public void setVisible2(boolean newChanged) {
        boolean oldChanged = modelChanged;
        modelChanged = newChanged;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    28, oldChanged, modelChanged));
    }

    /**
     * Checks run in order and the first match decides. A timestamp of -1 on a read-only delegate
     * gives true. Then a timestamp that differs from the stored identifier is saved and gives true
     * once: with 100 stored and 120 reported, the identifier becomes 120, and the next call falls
     * through because 120 equals 120. Last, the modified flag of the context element's resource
     * decides.
     */
    public boolean isLocked2() {
        if (delegateModel == null) {
            return false;
        }
        long timestamp = delegateModel.getTimestamp();
        if (timestamp == -1 && delegateModel.isReadOnly()) {
            return true;
        }
        long oldTimestamp = getIdentifier();
        if (timestamp != -1 && timestamp != oldTimestamp) {
            // Saving the new timestamp here is what keeps the same change from being reported on
            // the next call.
            setIdentifier(timestamp);
            return true;
        }
        // The context is cast to Element, and eResource() is used without a null check, so a
        // non-null context must be a UML element that belongs to a resource.
        Element element = (Element) delegateModel.getContext();
        if (element != null) {
            return element.eResource().isModified();
        }
        return false;
    }

    /**
     * Always false while isVisible() is true; otherwise it reports whether the delegate is
     * read-only.
     */
    public boolean isVisible2() {
        if (isVisible()) {
            return false;
        }
        if (delegateModel != null) {
            return delegateModel.isReadOnly();
        }
        return false;
    }

    public Element getUmlElement() {
        if (delegateModel != null) {
            return delegateModel.getUmlElement();
        }
        return null;
    }

    /**
     * The represented element is the resolved own EObject when one is set. Otherwise it is the
     * delegate's context, used only while the delegate reports itself visible, and null in every
     * other case. containsElement, the lookup walks and insertChild all compare against this
     * value.
     */
    public Object getRepresentedElement() {
        EObject eObject = getEObject();
        if (eObject != null) {
            return eObject;
        }
        if (delegateModel != null && delegateModel.isVisible()) {
            return delegateModel.getContext();
        }
        return null;
    }

    public void setNote(String newModelPackageName) {
        // Skips only a non-null value equal to the current one, so null is always stored, notified
        // and rebuilt.
        if (newModelPackageName != null && newModelPackageName.equals(modelPackageName)) {
            return;
        }
        String oldModelPackageName = modelPackageName;
        modelPackageName = newModelPackageName;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    27, oldModelPackageName,
                    modelPackageName));
        // Runs after the notification, so listeners of the "Model.package.name" event already see
        // the new value.
        rebuild();
    }

    public String getNote() {
        return modelPackageName;
    }

    public SchemaEditModel getParentModel() {
        // The parent is the nearest schema model up the getParent chain. Plain graphical
        // models in between are skipped.
        GraphicalEditModel nextSibling = getParent();
        while (nextSibling != null) {
            if (nextSibling == null) {
                return null;
            }
            if (nextSibling instanceof SchemaEditModel) {
                return (SchemaEditModel) nextSibling;
            }
            nextSibling = nextSibling.getParent();
        }
        return null;
    }

    /**
     * Reports the delegate's loaded flag; without a delegate no model counts as root.
     */
    public boolean isRoot() {
        if (delegateModel != null) {
            return delegateModel.isLoaded();
        }
        return false;
    }

    /**
     * Editability comes only from the delegate's saveable flag; false without a delegate.
     */
    public boolean isEditable() {
        if (delegateModel != null) {
            return delegateModel.isSaveable();
        }
        return false;
    }

    public boolean isModified2() {
        if (delegateModel != null) {
            return delegateModel.isModified();
        }
        return false;
    }

    /**
     * super.setContainer runs first so the new parent is in place. The cache is then invalidated,
     * and addMember hands the new parent to addChild2 of every schema model in this model's
     * subtree.
     */
    @Override
    public void setContainer(GraphicalEditModel parent) {
        super.setContainer(parent);
        invalidateCache();
        addMember(parent);
    }

    /**
     * Identity comparison with getRepresentedElement; two equal but distinct objects do not match.
     */
    public boolean containsElement(Object element) {
        if (getRepresentedElement() == element) {
            return true;
        }
        return false;
    }

    public void setProject(IProject newProject) {
        // The delegate is updated before the local field, and both are kept. getProject prefers
        // the delegate, and the field is still correct if the delegate goes away. No equality
        // check, so each call notifies feature 26.
        if (delegateModel != null) {
            delegateModel.setProject(newProject);
        }
        IProject oldProject = project;
        project = newProject;
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, Notification.SET,
                    26, oldProject, project));
    }

    public IProject getProject() {
        if (delegateModel != null) {
            return delegateModel.getProject();
        }
        return project;
    }

    /**
     * Collects the DependencyEditModel entries among the labels into a HashSet, so duplicates
     * collapse and the array order is unspecified. The array is created as DependencyEditModel[]
     * and returned through the WireEditModel[] return type.
     */
    public WireEditModel[] getWires2() {
        HashSet models = new HashSet();
        Iterator labels = getLabels().iterator();
        while (labels.hasNext()) {
            Object model = labels.next();
            if (model instanceof DependencyEditModel) {
                models.add(model);
            }
        }
        DependencyEditModel[] array = new DependencyEditModel[models.size()];
        models.toArray(array);
        return array;
    }

    /**
     * The classifiers that realize this model: the sources of the interface realization wires
     * that end here.
     */
    public ClassifierEditModel[] getRealizedModels() {
        // Keeps the link order and any duplicates because it fills a list, unlike the set-based
        // methods around it. Interface realization links whose source is not a classifier are
        // skipped.
        List realizing = new ArrayList();
        Iterator links = getLinks().iterator();
        while (links.hasNext()) {
            Object model = links.next();
            if (model instanceof InterfaceRealizationEditModel) {
                GraphicalEditModel source = ((WireEditModel) model).getSource();
                if (source instanceof ClassifierEditModel) {
                    realizing.add(source);
                }
            }
        }
        return (ClassifierEditModel[]) realizing.toArray(new ClassifierEditModel[realizing.size()]);
    }

    /**
     * Sources of dependency links that end at this model, with self-links excluded and duplicates
     * merged by the set. Every such source must be a SchemaEditModel, or toArray throws
     * ArrayStoreException.
     */
    public SchemaEditModel[] getNestedModels() {
        HashSet models = new HashSet();
        Iterator links = getLinks().iterator();
        while (links.hasNext()) {
            Object model = links.next();
            if (model instanceof DependencyEditModel) {
                GraphicalEditModel source = ((DependencyEditModel) model).getSource();
                if (source != this) {
                    models.add(source);
                }
            }
        }
        SchemaEditModel[] array = new SchemaEditModel[models.size()];
        models.toArray(array);
        return array;
    }

    /**
     * Mirror of getNestedModels over the labels: it collects the targets of outgoing dependency
     * wires, excluding this model itself.
     */
    public SchemaEditModel[] getContainedModels() {
        HashSet models = new HashSet();
        Iterator labels = getLabels().iterator();
        while (labels.hasNext()) {
            Object model = labels.next();
            if (model instanceof DependencyEditModel) {
                GraphicalEditModel target = ((DependencyEditModel) model).getTarget();
                if (target != this) {
                    models.add(target);
                }
            }
        }
        SchemaEditModel[] array = new SchemaEditModel[models.size()];
        models.toArray(array);
        return array;
    }

    @Override
    public void setComment(String newComment) {
        // Stored by the superclass first, then pushed to the delegate as its label, so the label
        // is kept even without a delegate.
        super.setComment(newComment);
        if (delegateModel != null) {
            delegateModel.setLabel(newComment);
        }
    }

    @Override
    public void setTooltipText(String newTooltipText) {
        // Callers pass the stereotype text, which is held as the comment.
        super.setComment(newTooltipText);
    }

    /**
     * A non-null delegate description takes precedence; a null description falls back to the
     * comment stored in the superclass.
     */
    @Override
    public String getComment() {
        if (delegateModel != null) {
            String p = delegateModel.getDescription();
            if (p != null) {
                return p;
            }
        }
        return super.getComment();
    }

    @Override
    public void setExtraProperties(Properties newExtraProperties) {
        // Stored by the superclass, then forwarded through applyProperties, which does nothing
        // without a delegate.
        super.setExtraProperties(newExtraProperties);
        applyProperties(newExtraProperties);
    }

    @Override
    public Properties getAttributes() {
        // The delegate's properties win whenever they are non-null, so values set through
        // setExtraProperties may not be what getAttributes returns.
        Properties p = getDelegateProperties();
        if (p != null) {
            return p;
        }
        return super.getAttributes();
    }

    public void initialize(IDelegateModelFactory factory, IProject newProject,
            IProgressMonitor monitor) {
        // Ensure that we only create one delegate.
        if (delegateModel != null) {
            return;
        }
        // The factory receives this model, the current documentation id and the given project, and
        // may return null, which the next check allows for.
        delegateModel = factory.createSchemaDelegate(this, getDocumentation(), newProject);
        // Initialize a new model through the delegate.
        if (delegateModel != null) {
            delegateModel.loadModel(monitor);
        }
        // The cache is invalidated even when the factory returned no delegate.
        invalidateCache();
    }

    public EObject getRawModelElement() {
        return modelElement;
    }

    /**
     * The previous delegate is reset before it is replaced. The new one learns this model as its
     * active edit model and thisModel as its graphical model. When the new delegate already
     * reports itself modified (isInitialized), nothing more happens. Otherwise addMember passes
     * thisModel to addChild2 of every schema model in the subtree.
     */
    public void attachDelegate(IDelegateModel model, GraphicalEditModel thisModel) {
        getChangeSupport();
        if (delegateModel != null) {
            delegateModel.reset();
        }
        delegateModel = model;
        if (delegateModel != null) {
            delegateModel.setActiveEditModel(this);
            delegateModel.setGraphicalEditModel(thisModel);
        }
        // Stop here if the model we just created was
        // fully initialized.
        if (isInitialized()) {
            return;
        }
        addMember(thisModel);
    }

    /**
     * Same test as isModified2, but final, because attachDelegate and clearDelegate rely on it.
     */
    public final boolean isInitialized() {
        if (delegateModel != null) {
            return delegateModel.isModified();
        }
        return false;
    }

    @Override
    public GraphicalEditModel insertChild(GraphicalEditModel child, int index) {
        // A null child is returned as null without being inserted.
        if (child == null) {
            return child;
        }
        // Only schema children get the project and element checks; other children go straight to
        // the superclass.
        if (child instanceof SchemaEditModel) {
            SchemaEditModel subModel = (SchemaEditModel) child;
            Object subElement = subModel.getRepresentedElement();
            IProject childProject = subModel.getProject();
            IProject contextProject = getProject();
            // A child without a project receives this model's project, found through
            // resolveProject when this model has none of its own. The project is then set on the
            // child and on every schema model it contains.
            if (childProject == null) {
                if (contextProject == null) {
                    // resolveProject(null) walks from this model up the parent chain and takes the
                    // first project it finds.
                    contextProject = resolveProject(contextProject);
                }
                if (contextProject != null) {
                    subModel.setProject(contextProject);
                    // Apply project to all nested objects as well.
                    Iterator allContents = subModel.eAllContents();
                    while (allContents.hasNext()) {
                        Object next = allContents.next();
                        if (next instanceof SchemaEditModel) {
                            ((SchemaEditModel) next).setProject(contextProject);
                        }
                    }
                }
            }
            else {
                if (contextProject == null) {
                    // With no project of its own, this model asks resolveProject starting from the
                    // child's project. If no ancestor has one, that project is assigned to the
                    // project-less ancestors and returned, so the identity check below passes.
                    contextProject = resolveProject(childProject);
                }
                // Projects are compared by identity. When they differ and neither project
                // references the other, an error dialog with two resource strings is shown, but
                // the insertion below still goes ahead.
                if (childProject != contextProject) {
                    if (!WorkbenchHelper.referencesProject(contextProject, childProject)) {
                        if (!WorkbenchHelper.referencesProject(childProject, contextProject)) {
                            MessageDialog.openError(UMLPlugin.getShell(),
                                    UMLResources.getString(332),
                                    UMLResources.getString(333));
                        }
                    }
                }
            }
            // A child that represents the same non-null element as this model is returned without
            // being inserted.
            if (subElement != null) {
                if (subElement == getRepresentedElement()) {
                    return child;
                }
            }
        }
        return super.insertChild(child, index);
    }

    /**
     * Starts a fresh visited set for each call, so every model in the graph is expanded at most
     * once.
     */
    public void addSubModels(Vector children) {
        collectSourcesRecursive(this, children, new HashSet());
    }

    /**
     * Same as addSubModels, but follows dependency targets.
     */
    public void addWireModels(Vector children) {
        collectTargetsRecursive(this, children, new HashSet());
    }

    /**
     * Hands the collection to the delegate only; nothing is stored locally, and without a delegate
     * the call has no effect.
     */
    public void setChildren(Collection children) {
        if (delegateModel != null) {
            delegateModel.addElements(children);
        }
    }

    /**
     * Adds the source models of this model's dependency links to the given vector.
     */
    public void addLinkModels(Vector root) {
        // Self-links are skipped, but a source reached through several links is added once for
        // each link.
        Iterator labels = getLinks().iterator();
        while (labels.hasNext()) {
            Object next = labels.next();
            if (next instanceof DependencyEditModel) {
                GraphicalEditModel source = ((DependencyEditModel) next).getSource();
                if (source != this) {
                    root.addElement(source);
                }
            }
        }
    }

    /**
     * Adds the target models of this model's dependency labels to the given vector.
     */
    public void addNoteModels(Vector root) {
        // Self-links are skipped, and a target reached through several labels is added once for
        // each label.
        Iterator labelIterator = getLabels().iterator();
        while (labelIterator.hasNext()) {
            Object next = labelIterator.next();
            if (next instanceof DependencyEditModel) {
                GraphicalEditModel target = ((DependencyEditModel) next).getTarget();
                if (target != this) {
                    root.addElement(target);
                }
            }
        }
    }

    /**
     * The command consists only of saving through the delegate; without a delegate it does
     * nothing.
     */
    @Override
    public void runCommand(IProgressMonitor monitor) {
        if (delegateModel != null) {
            delegateModel.saveModel(monitor);
        }
    }

    /**
     * Only the delegate's selection is cleared; the children of this model stay where they are.
     */
    public void clearChildren() {
        if (delegateModel != null) {
            delegateModel.clearSelection();
        }
    }

    public void reinitialize(IDelegateModelFactory factory, IProject newProject,
            IProgressMonitor monitor) {
        // Marks every model in the subtree CREATED. initialize then skips the schema models that
        // already have a delegate, so only missing delegates are created.
        createDelegateRecursive(factory, newProject, this, monitor);
    }

    /**
     * Walks this model's subtree, children and connections, calling addChild2(parent) on each
     * schema model.
     */
    public void addMember(GraphicalEditModel parent) {
        canConnect(this, parent);
    }

    /**
     * Walks the subtree and calls clearDelegate on each schema model; models still visible on the
     * diagram keep their delegates.
     */
    public void dispose2() {
        clearRecursive(this);
    }

    public void restoreFromResource(InheritanceStateImpl root, IProgressMonitor monitor) {
        // Builds a dependency layout from the default layout factory for this model and the given
        // root and runs it at once with the monitor.
        ILayoutFactory.DefaultFactory.createDependencyLayout(KernelBridge.instance, this, root).layout(monitor);
    }

    @Override
    public void refresh4() {
        // The superclass refresh runs before the delegate reset.
        super.refresh4();
        if (delegateModel != null) {
            delegateModel.reset();
        }
    }

    // Static helper methods
    // ---------------------------------------------------

    /**
     * @param currentModel the model to start the search at
     * @param targetElement the element to look for
     */
    private static SchemaEditModel findModelByElement(GraphicalEditModel currentModel,
            Object targetElement) {
        // Order is this model, then its children depth-first, then its connections, and the first
        // match ends the search. The lists are copied before iterating so changes made during the
        // walk cannot break the iterator. No visited set is kept, so the walk relies on children
        // and connections not leading back to a model already on the path.
        if (currentModel instanceof SchemaEditModel) {
            SchemaEditModel schemaModel = (SchemaEditModel) currentModel;
            if (schemaModel.getRepresentedElement() == targetElement) {
                return schemaModel;
            }
        }
        Iterator nestedModels = new ArrayList(currentModel.getChildren()).listIterator();
        while (nestedModels.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) nestedModels.next();
            SchemaEditModel nextObject = findModelByElement(next, targetElement);
            if (nextObject != null) {
                return nextObject;
            }
        }
        Iterator connections = new ArrayList(currentModel.getConnections()).iterator();
        while (connections.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) connections.next();
            SchemaEditModel nextObject = findModelByElement(next, targetElement);
            if (nextObject != null) {
                return nextObject;
            }
        }
        return null;
    }

    /**
     * Finds the first model in the tree that contains the requested element.
     * 
     * @param currentModel
     * @param requestedElement
     */
    private static SchemaEditModel findModelByOwner(GraphicalEditModel currentModel,
            Object requestedElement) {
        // Same traversal order as findModelByElement, using containsElement as the test.
        if (currentModel instanceof SchemaEditModel) {
            SchemaEditModel schemaModel = (SchemaEditModel) currentModel;
            if (schemaModel.containsElement(requestedElement)) {
                return schemaModel;
            }
        }
        Iterator nestedModels = new ArrayList(currentModel.getChildren()).listIterator();
        while (nestedModels.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) nestedModels.next();
            SchemaEditModel nextObject = findModelByOwner(next, requestedElement);
            if (nextObject != null) {
                return nextObject;
            }
        }
        Iterator connections = new ArrayList(currentModel.getConnections()).iterator();
        while (connections.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) connections.next();
            SchemaEditModel nextObject = findModelByOwner(next, requestedElement);
            if (nextObject != null) {
                return nextObject;
            }
        }
        return null;
    }

    /** Recursively passes the given model to addChild2 of every schema model in the tree. */
    private static void canConnect(GraphicalEditModel parent, GraphicalEditModel child) {
        // Post-order over children: every child subtree gets addChild2 before its parent does, and
        // connections are visited after the parent.
        Iterator iter = new ArrayList(parent.getChildren()).listIterator();
        while (iter.hasNext()) {
            canConnect((GraphicalEditModel) iter.next(), child);
        }
        if (parent instanceof SchemaEditModel) {
            ((SchemaEditModel) parent).addChild2(child);
        }
        iter = new ArrayList(parent.getConnections()).iterator();
        while (iter.hasNext()) {
            canConnect((GraphicalEditModel) iter.next(), child);
        }
    }

    /** Recursively clear all delegates. */
    private static void clearRecursive(GraphicalEditModel parent) {
        // Same order as canConnect: child subtrees are cleared first, then the model itself, then
        // its connections.
        Iterator iter = new ArrayList(parent.getChildren()).listIterator();
        while (iter.hasNext()) {
            clearRecursive((GraphicalEditModel) iter.next());
        }
        if (parent instanceof SchemaEditModel) {
            ((SchemaEditModel) parent).clearDelegate();
        }
        iter = new ArrayList(parent.getConnections()).iterator();
        while (iter.hasNext()) {
            clearRecursive((GraphicalEditModel) iter.next());
        }
    }

    /**
     * Collect source models.
     * 
     * @param currentContext the selected context to look for
     * @param root the vector that will be filled with model objects
     * @param queryModels models already visited, used to stop the recursion.
     */
    private static void collectSourcesRecursive(GraphicalEditModel currentContext, Vector root,
            HashSet queryModels) {
        // The visited set is shared across the whole walk, so each model is expanded once. For
        // example, if B has a dependency link into A and C one into B, collecting from A gives
        // nested [B], so root becomes [B]; recursing into B adds C, so root ends as [B, C], and C
        // adds nothing.
        if (queryModels.contains(currentContext)) {
            return;
        }
        queryModels.add(currentContext);
        // Add all direct nested models.
        Vector nestedTargets = new Vector();
        // Direct sources of this model's dependency links come first.
        if (currentContext instanceof SchemaEditModel) {
            ((SchemaEditModel) currentContext).addLinkModels(nestedTargets);
        }
        Iterator childModels = currentContext.getChildren().iterator();
        while (childModels.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) childModels.next();
            // Results from children are written into this level's list, not into root, so they are
            // added to root and followed again below; the shared visited set turns the second
            // visit into a no-op.
            collectSourcesRecursive(next, nestedTargets, queryModels);
        }
        root.addAll(nestedTargets);
        // Now gather additional sources from nested targets.
        Iterator targets = nestedTargets.iterator();
        while (targets.hasNext()) {
            GraphicalEditModel thisModel = (GraphicalEditModel) targets.next();
            collectSourcesRecursive(thisModel, root, queryModels);
        }
    }

    /**
     * Collect target models.
     * 
     * @param currentContext the selected context to look for
     * @param root the vector that will be filled with model objects
     * @param queryModels models already visited, used to stop the recursion.
     */
    private static void collectTargetsRecursive(GraphicalEditModel currentContext, Vector root,
            HashSet queryModels) {
        // Same scheme as collectSourcesRecursive, but addNoteModels supplies the targets of
        // outgoing dependency labels.
        if (queryModels.contains(currentContext)) {
            return;
        }
        queryModels.add(currentContext);
        // Add all direct nested models.
        Vector nestedTargets = new Vector();
        if (currentContext instanceof SchemaEditModel) {
            ((SchemaEditModel) currentContext).addNoteModels(nestedTargets);
        }
        Iterator childModels = currentContext.getChildren().iterator();
        while (childModels.hasNext()) {
            GraphicalEditModel next = (GraphicalEditModel) childModels.next();
            collectTargetsRecursive(next, nestedTargets, queryModels);
        }
        root.addAll(nestedTargets);
        // Now gather additional targets from nested targets.
        Iterator targets = nestedTargets.iterator();
        while (targets.hasNext()) {
            GraphicalEditModel thisModel = (GraphicalEditModel) targets.next();
            collectTargetsRecursive(thisModel, root, queryModels);
        }
    }

    /**
     * Does nothing in this class; the item name is not stored here.
     */
    public void setItemName(String newDisplayName) {
    }

    /**
     * Returns null in this class, so updateLayout2 passes null to the labels it names unless a
     * subclass overrides this method.
     */
    public String getItemName() {
        return null;
    }

    
    /**
     * With two or more diagram elements, the first label shows the comment wrapped by
     * Stereotypes.wrap, or an empty string when the comment is null or blank, and the second shows
     * the item name. With exactly one element, a port shows its title and any other model shows
     * the item name. An empty list, or elements that are not labels, leave everything unchanged.
     * For example, a comment "entity" with two labels sets the first label to the wrapped
     * "entity".
     */
    public void updateLayout2() {
        List le =getDiagramElements();
        if (!getDiagramElements().isEmpty() && getDiagramElements().size() >= 2) {
            if(le.get(0) instanceof LabelObjectEditModel){
            	((LabelObjectEditModel)le.get(0)).setTitle(getComment() != null 
            			&& !getComment().trim().equalsIgnoreCase("") 
                        ? Stereotypes.wrap(getComment()) : "");
            }
            if(le.get(1) instanceof LabelObjectEditModel){
            	((LabelObjectEditModel)le.get(1)).setTitle(getItemName());
            }
        }
        if(!getDiagramElements().isEmpty() && getDiagramElements().size() == 1){
        	if(le.get(0) instanceof LabelObjectEditModel){
        		LabelObjectEditModel elmnt = ((LabelObjectEditModel)le.get(0));
        		if(this instanceof PortEditModel){
        			elmnt.setTitle(getTitle());
        		}
        		else
        			elmnt.setTitle(getItemName());
        	}
        }

    }

    /**
     * The superclass name, not touched by the delegate; getDisplayName uses it as the path it asks
     * the delegate to resolve.
     */
    public String getBaseDisplayName() {
        return super.getDisplayName();
    }

    public void rebuild() {
        // Fires the event with a null value, so listeners must re-read the state rather than take
        // it from the event.
        fireEvent("Model.package.name", null);
    }

    /**
     * Only the delegate acts on the request; without one nothing is shown.
     */
    public void showInDiagram(InheritanceStateImpl config, ShowScope scope) {
        if (delegateModel != null) {
            delegateModel.showElement(config, scope);
        }
    }

    /**
     * Does nothing in this class.
     */
    public void hideFromDiagram(InheritanceStateImpl config, ShowScope scope) {
    }

    /**
     * A model still visible on the diagram keeps its delegate.
     */
    public void clearDelegate() {
        if (isVisibleOnDiagram()) {
            return;
        }
        getChangeSupport();
        // When the delegate has not reported itself modified, addChild2(null) clears its active
        // edit model; that only takes effect while modelId is non-null.
        if (!isInitialized()) {
            addChild2(null);
        }
        if (delegateModel != null) {
            delegateModel.dispose();
        }
    }

    /**
     * Despite the name, the only effect is closing the delegate.
     */
    public void fireModelChanged() {
        if (delegateModel != null) {
            delegateModel.close();
        }
    }

    @Override
    public void handleMessage(Message message) {
        // The delegate sees the message first, then the superclass handles it.
        if (delegateModel != null) {
            delegateModel.showMessage(message);
        }
        super.handleMessage(message);
        // Kinds 1 and 2 must carry a HashMap payload, since it is cast without a check. Kind 1
        // remaps the id through the model service points, and kind 2 looks the current id up in
        // the map directly.
        switch (message.getKind()) {
        case 1:
            restoreModelName((HashMap) message.getPayload());
            break;
        case 2:
            restoreModelId((HashMap) message.getPayload());
            break;
        default:
            break;
        }
    }

    public boolean isSynchronized() {
        if (delegateModel != null) {
            return delegateModel.isExportable();
        }
        return false;
    }

    /**
     * Only ModuleEditModel instances return true.
     */
    public boolean acceptsChildren() {
        // Diagrams and packages hold the elements that tools create in them.
        return this instanceof ModuleEditModel;
    }

    /**
     * Stops at the first DependencyEditModel among the labels, so it is true exactly when
     * getWires2 would return a non-empty array.
     */
    public boolean hasDependencyModels() {
        Iterator allFiles = getLabels().iterator();
        while (allFiles.hasNext()) {
            Object next = allFiles.next();
            if (next instanceof DependencyEditModel) {
                return true;
            }
        }
        return false;
    }

    /**
     * The delegate's active edit model changes only when both modelId and the delegate are
     * non-null, while the cache is invalidated in every case. A null child, as passed by
     * clearDelegate, clears the active edit model.
     */
    public void addChild2(GraphicalEditModel child) {
        getChangeSupport();
        // The delegate model may not exist yet.
        if (modelId != null) {
            if (delegateModel != null) {
                delegateModel.setActiveEditModel(child);
            }
        }
        invalidateCache();
    }

    /**
     * The map goes from old id to new id. With id "x" and the map {"x" -> "y"}, the id becomes
     * "y"; a missing key or a null value leaves the id unchanged.
     */
    public void restoreModelId(HashMap root) {
        if (getDocumentation() != null) {
            String nextValue = (String) root.get(getDocumentation());
            if (nextValue != null) {
                setDocumentation(nextValue);
            }
        }
    }

    /**
     * Unlike restoreModelId, the remapped value is always written back through setDocumentation,
     * even if remapKey returns null.
     */
    public void restoreModelName(HashMap root) {
        String currentDocumentation = getDocumentation();
        if (currentDocumentation != null) {
            setDocumentation(PointsFactory.getUMLModelServicePoints().remapKey(currentDocumentation,
                    root));
        }
    }

    /**
     * The delegate decides whether the rename is valid; the title is set only on success. Without
     * a delegate the title is always set and true is returned.
     */
    public boolean hasProperty(String requiredPath) {
        boolean isValid = true;
        if (delegateModel != null) {
            isValid = delegateModel.renameElement(requiredPath);
        }
        if (isValid) {
            super.setTitle(requiredPath);
        }
        return isValid;
    }

    /**
     * Compatibility is decided only by the delegate; false without one.
     */
    @Override
    public boolean isConnectedTo(GraphicalEditModel parent) {
        if (delegateModel != null) {
            return delegateModel.isCompatible(parent);
        }
        return false;
    }

    /**
     * Without a delegate there is nothing to check, so the import counts as successful.
     */
    @Override
    public boolean importFrom(Toggle result, IProgressMonitor monitor) {
        if (delegateModel == null) {
            return true;
        }
        return delegateModel.validateModel(result, monitor);
    }

    /**
     * Without a delegate the result is Toggle.ENABLED.
     */
    @Override
    public Toggle exportTo(IProgressMonitor monitor) {
        if (delegateModel != null) {
            return delegateModel.buildResult(monitor);
        }
        return Toggle.ENABLED;
    }

    /**
     * The same instance is ignored. The argument must be non-null, since it is used before any
     * check. The order is: register this model, copy the delegate's label into the documentation
     * id, then attachDelegate, which resets the old delegate and registers this model again along
     * with the graphical model.
     */
    public void setDelegate(IDelegateModel modelDelegate) {
        if (delegateModel == modelDelegate) {
            return;
        }
        modelDelegate.setActiveEditModel(this);
        setDocumentation(modelDelegate.getLabel());
        attachDelegate(modelDelegate, this);
    }

    /**
     * The delegate's timestamp is copied into the identifier before the superclass update, so a
     * later isLocked2 compares against this fresh value.
     */
    @Override
    public void updateBounds() {
        if (delegateModel != null) {
            setIdentifier(delegateModel.getTimestamp());
        }
        super.updateBounds();
    }

    /**
     * Forwards the properties to the delegate; without one they are only kept by the superclass,
     * when reached through setExtraProperties.
     */
    public void applyProperties(Properties properties) {
        if (delegateModel != null) {
            delegateModel.applyProperties(properties);
        }
    }

    /**
     * Null both without a delegate and when the delegate has no properties, which is what lets
     * getAttributes fall back.
     */
    public Properties getDelegateProperties() {
        if (delegateModel != null) {
            return delegateModel.getProperties();
        }
        return null;
    }

    @Override
    public String toString() {
        // Proxies print only the superclass form; otherwise the raw fields are listed.
        if (eIsProxy())
            return super.toString();
        // Prints the stored fields, not the delegate-backed getters, so for example the project
        // shown is the local field even while getProject would ask the delegate.
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (id: ");
        result.append(modelId);
        result.append(", project: ");
        result.append(project);
        result.append(", modelPackageName: ");
        result.append(modelPackageName);
        result.append(", modelChanged: ");
        result.append(modelChanged);
        result.append(", domainFactory: ");
        result.append(domainFactory);
        result.append(", delegateModel: ");
        result.append(delegateModel);
        result.append(')');
        return result.toString();
    }

    @Override
    public void validate(IProgressMonitor monitor) {
        // Validation consists only of refreshing the delegate.
        if (delegateModel != null) {
            delegateModel.refresh(monitor);
        }
    }

    /**
     * Resolves the project from the nearest containing schema model that has one. If no project
     * can be detected, the given project object is used instead.
     */
    public IProject resolveProject(IProject project) {
        // We examine all containers until the first project reference is found.
        ArrayList resolveList = new ArrayList();
        // The getParent chain is walked upward starting with this model, so this model's own
        // project is found first.
        GraphicalEditModel nextSibling = this;
        // In case there is no project object, we simply take the first we find.
        if (project == null) {
            // With no project given, the first non-null project up the chain is taken, starting
            // with this model. Schema models passed on the way, which have none, are remembered.
            while (nextSibling != null) {
                if (nextSibling instanceof SchemaEditModel) {
                    project = ((SchemaEditModel) nextSibling).getProject();
                    if (project != null) {
                        break;
                    }
                    resolveList.add(nextSibling);
                }
                nextSibling = nextSibling.getParent();
            }
        }
        else {
            // With a project given, a different project found first up the chain is returned at
            // once, and nothing is assigned. Finding the same project stops the walk, and the
            // models passed are then given it below.
            while (nextSibling != null) {
                if (nextSibling instanceof SchemaEditModel) {
                    IProject nextProject = ((SchemaEditModel) nextSibling).getProject();
                    if (nextProject != null) {
                        if (nextProject != project) {
                            return nextProject;
                        }
                        break;
                    }
                    resolveList.add(nextSibling);
                }
                nextSibling = nextSibling.getParent();
            }
        }
        // Fills the remembered models. For example, with project P given and this model and its
        // parent without projects while the grandparent has P, both this model and the parent are
        // set to P.
        if (project != null) {
            Iterator nestedResolve = resolveList.iterator();
            while (nestedResolve.hasNext()) {
                SchemaEditModel nextObject = (SchemaEditModel) nestedResolve.next();
                nextObject.setProject(project);
            }
        }
        return project;
    }

    /**
     * Pre-order walk over the tree: every model is marked CREATED, and a schema model gets its
     * delegate before its children and connections are visited.
     */
    public static void createDelegateRecursive(IDelegateModelFactory factory,
            IProject newProject, GraphicalEditModel parent, IProgressMonitor monitor) {
        parent.setState(EditModelState.CREATED);
        if (parent instanceof SchemaEditModel) {
            ((SchemaEditModel) parent).initialize(factory, newProject, monitor);
        }
        Iterator iter = new ArrayList(parent.getChildren()).listIterator();
        while (iter.hasNext()) {
            createDelegateRecursive(factory, newProject, (GraphicalEditModel) iter.next(), monitor);
        }
        iter = new ArrayList(parent.getConnections()).iterator();
        while (iter.hasNext()) {
            createDelegateRecursive(factory, newProject, (GraphicalEditModel) iter.next(), monitor);
        }
    }

    // ****************************************************************************************
    // ******************************** Methods of EObjectImpl *********************************
    // Features are addressed by their numeric ids.

    @Override
    public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
        // For feature 0, the parent, the container removes this object from its feature 1, the
        // children list, which is the inverse pair used by eInverseAdd. A negative id stands for a
        // container without a named opposite and is converted with EOPPOSITE_FEATURE_BASE.
        if (eContainerFeatureID >= 0) {
            switch (eContainerFeatureID) {
                case 0:
                    return eContainer.eInverseRemove(this, 1, GraphicalEditModel.class, msgs);
                default:
                    return eDynamicBasicRemoveFromContainer(msgs);
            }
        }
        return eContainer.eInverseRemove(this, EOPPOSITE_FEATURE_BASE - eContainerFeatureID, null, msgs);
    }

    @Override
    public Object eGet(EStructuralFeature eFeature, boolean resolve) {
        // Ids 0 to 23 map to inherited accessors and 24 to 30 to this class's features. Where
        // resolve is false, features 4, 5, 22 and 24 return the raw values without resolving
        // proxies. Unknown ids go to dynamic handling.
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getParent();
        case 1:
            return getChildren();
        case 2:
            return getLabels();
        case 3:
            return getLinks();
        case 4:
            if (resolve)
                return getSnapGuide();
            return getRawVerticalGuide();
        case 5:
            if (resolve)
                return getGuide();
            return getRawHorizontalGuide();
        case 6:
            return getTitle();
        case 7:
            return getBackgroundRGB();
        case 8:
            return getForegroundRGB();
        case 9:
            return getCenter2();
        case 10:
            return getPreferredSize();
        case 11:
            return getFontInfo();
        case 12:
            // The primitive identifier is boxed because eGet returns Object.
            return new Long(getIdentifier());
        case 13:
            return isVisible() ? Boolean.TRUE : Boolean.FALSE;
        case 14:
            return getDisplayName();
        case 15:
            return getComment();
        case 16:
            return getAttributes();
        case 17:
            return getExtraProperties();
        case 18:
            return getState();
        case 19:
            return getStyle();
        case 20:
            return getStatus();
        case 21:
            return getDiagramElements();
        case 22:
            if (resolve)
                return getOwnerDiagram();
            return getRawLinkedModel();
        case 23:
            return isLocked() ? Boolean.TRUE : Boolean.FALSE;
        case 24:
            if (resolve)
                return getEObject();
            return getRawModelElement();
        case 25:
            return getDocumentation();
        case 26:
            return getProject();
        case 27:
            return getNote();
        case 28:
            return isLocked2() ? Boolean.TRUE : Boolean.FALSE;
        case 29:
            return getDomainFactory();
        case 30:
            return getDelegate();
        }
        return eDynamicGet(eFeature, resolve);
    }

    @Override
    public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    if (eContainer != null)
                        msgs = eBasicRemoveFromContainer(msgs);
                    return eBasicSetContainer(otherEnd, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicAdd(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicAdd(otherEnd, msgs);
                case 22:
                    if (linkedModel != null)
                        msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
                    return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
                default:
                    return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
            }
        }
        if (eContainer != null)
            msgs = eBasicRemoveFromContainer(msgs);
        return eBasicSetContainer(otherEnd, featureID, msgs);
    }

    @Override
    public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
        if (featureID >= 0) {
            switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
                case 0:
                    return eBasicSetContainer(null, 0, msgs);
                case 1:
                    return ((InternalEList) getChildren()).basicRemove(otherEnd, msgs);
                case 2:
                    return ((InternalEList) getLabels()).basicRemove(otherEnd, msgs);
                case 21:
                    return ((InternalEList) getDiagramElements()).basicRemove(otherEnd, msgs);
                case 22:
                    return basicSetLinkedModel((GraphicalEditModel) null, msgs);
                default:
                    return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
            }
        }
        return eBasicSetContainer(null, featureID, msgs);
    }

    @Override
    public boolean eIsSet(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            return getParent() != null;
        case 1:
            return children != null && !children.isEmpty();
        case 2:
            return outputs != null && !outputs.isEmpty();
        case 3:
            return inputs != null && !inputs.isEmpty();
        case 4:
            return verticalGuide != null;
        case 5:
            return horizontalGuide != null;
        case 6:
            return "" == null ? name != null : !"".equals(name);
        case 7:
            return defaultBackgroundRGB == null ? backgroundRGB != null : !defaultBackgroundRGB.equals(backgroundRGB);
        case 8:
            return defaultForegroundRGB == null ? foregroundRGB != null : !defaultForegroundRGB.equals(foregroundRGB);
        case 9:
            return defaultLocation == null ? location != null : !defaultLocation.equals(location);
        case 10:
            return defaultSize == null ? size != null : !defaultSize.equals(size);
        case 11:
            return defaultFontInfo == null ? fontInfo != null : !defaultFontInfo.equals(fontInfo);
        case 12:
            return timestamp != -1;
        case 13:
            return viewFrozen;
        case 14:
            return defaultDisplayName == null ? displayName != null : !defaultDisplayName.equals(displayName);
        case 15:
            return defaultStereotype == null ? stereotype != null : !defaultStereotype.equals(stereotype);
        case 16:
            return defaultTaggedValues == null ? taggedValues != null : !defaultTaggedValues.equals(taggedValues);
        case 17:
            return defaultLinks == null ? links != null : !defaultLinks.equals(links);
        case 18:
            return state != defaultState;
        case 19:
            return defaultSorter == null ? viewSorter != null : !defaultSorter.equals(viewSorter);
        case 20:
            return defaultDescription == null ? description != null : !defaultDescription.equals(description);
        case 21:
            return referencingModels != null && !referencingModels.isEmpty();
        case 22:
            return linkedModel != null;
        case 23:
            return autoLocated;
        case 24:
            return modelElement != null;
        case 25:
            return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
        case 26:
            return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
        case 27:
            return EMPTY_TEXT == null ? modelPackageName != null : !EMPTY_TEXT.equals(modelPackageName);
        case 28:
            return modelChanged;
        case 29:
            return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
        case 30:
            return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
        }
        return eDynamicIsSet(eFeature);
    }

    @Override
    public void eSet(EStructuralFeature eFeature, Object newValue) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setContainer((GraphicalEditModel)newValue);
            return;
        case 1:
            getChildren().clear();
            getChildren().addAll((Collection)newValue);
            return;
        case 2:
            getLabels().clear();
            getLabels().addAll((Collection)newValue);
            return;
        case 3:
            getLinks().clear();
            getLinks().addAll((Collection)newValue);
            return;
        case 4:
            setSnapGuide((Guide)newValue);
            return;
        case 5:
            setGuide((Guide)newValue);
            return;
        case 6:
            setTitle((String)newValue);
            return;
        case 7:
            setForeground((RGB)newValue);
            return;
        case 8:
            setBackgroundRGB((RGB)newValue);
            return;
        case 9:
            setLocation((Point)newValue);
            return;
        case 10:
            setPreferredSize((Dimension)newValue);
            return;
        case 11:
            setFontInfo((FontInfo)newValue);
            return;
        case 12:
            setIdentifier(((Long)newValue).longValue());
            return;
        case 13:
            setVisible(((Boolean)newValue).booleanValue());
            return;
        case 14:
            getIntOption((String)newValue);
            return;
        case 15:
            setComment((String)newValue);
            return;
        case 16:
            setExtraProperties((Properties)newValue);
            return;
        case 17:
            setProperties((Properties)newValue);
            return;
        case 18:
            setState((EditModelState)newValue);
            return;
        case 19:
            setStyle((ChainedComparator)newValue);
            return;
        case 20:
            setStatus((String)newValue);
            return;
        case 21:
            getDiagramElements().clear();
            getDiagramElements().addAll((Collection)newValue);
            return;
        case 22:
            setOwner((GraphicalEditModel)newValue);
            return;
        case 23:
            setLocked(((Boolean)newValue).booleanValue());
            return;
        case 24:
            setEObject((EObject)newValue);
            return;
        case 25:
            setDocumentation((String)newValue);
            return;
        case 26:
            setProject((IProject)newValue);
            return;
        case 27:
            setNote((String)newValue);
            return;
        case 28:
            setVisible2(((Boolean)newValue).booleanValue());
            return;
        case 29:
            setDomainFactory((IDomainFactory)newValue);
            return;
        case 30:
            replaceDelegate((IDelegateModel)newValue);
            return;
        }
        eDynamicSet(eFeature, newValue);
    }

    @Override
    public void eUnset(EStructuralFeature eFeature) {
        switch (eDerivedStructuralFeatureID(eFeature)) {
        case 0:
            setContainer((GraphicalEditModel)null);
            return;
        case 1:
            getChildren().clear();
            return;
        case 2:
            getLabels().clear();
            return;
        case 3:
            getLinks().clear();
            return;
        case 4:
            setSnapGuide((Guide)null);
            return;
        case 5:
            setGuide((Guide)null);
            return;
        case 6:
            setTitle("");
            return;
        case 7:
            setForeground(defaultBackgroundRGB);
            return;
        case 8:
            setBackgroundRGB(defaultForegroundRGB);
            return;
        case 9:
            setLocation(defaultLocation);
            return;
        case 10:
            setPreferredSize(defaultSize);
            return;
        case 11:
            setFontInfo(defaultFontInfo);
            return;
        case 12:
            setIdentifier(-1L);
            return;
        case 13:
            setVisible(false);
            return;
        case 14:
            getIntOption(defaultDisplayName);
            return;
        case 15:
            setComment(defaultStereotype);
            return;
        case 16:
            setExtraProperties(defaultTaggedValues);
            return;
        case 17:
            setProperties(defaultLinks);
            return;
        case 18:
            setState(defaultState);
            return;
        case 19:
            setStyle(defaultSorter);
            return;
        case 20:
            setStatus(defaultDescription);
            return;
        case 21:
            getDiagramElements().clear();
            return;
        case 22:
            setOwner((GraphicalEditModel)null);
            return;
        case 23:
            setLocked(false);
            return;
        case 24:
            setEObject((EObject)null);
            return;
        case 25:
            setDocumentation(DEFAULT_ID);
            return;
        case 26:
            setProject(DEFAULT_PROJECT);
            return;
        case 27:
            setNote(EMPTY_TEXT);
            return;
        case 28:
            setVisible2(false);
            return;
        case 29:
            setDomainFactory(DEFAULT_DOMAIN_FACTORY);
            return;
        case 30:
            replaceDelegate(DEFAULT_DELEGATE_MODEL);
            return;
        }
        eDynamicUnset(eFeature);
    }

    @Override
    public EClass eStaticClass() {
        // Supplies the EClass whose features use the numeric ids switched on above.
        return EditmodelPackage.eINSTANCE.getSchemaEditModel();
    }

    /**
     * Returns null in this class.
     */
    public Map getDiagramName() {
        return null;
    }

    /**
     * Returns null in this class.
     */
    public Map getStyleMap() {
        return null;
    }
} //SchemaEditModelImpl
