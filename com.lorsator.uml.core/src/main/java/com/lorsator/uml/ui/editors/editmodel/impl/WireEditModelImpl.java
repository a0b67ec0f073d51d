/*
 * Keeps the editable state of one diagram connection as an EMF object: its source and target
 * models, the end objects at each side, an optional label, a containment list of bendpoints,
 * router and anchor types, a primary flag, and links to a parent and a child wire. Setters store
 * the value and post an EMF notification when adapters are listening, and several also fire a
 * named property change such as "Wire.router.source" for the editor. Getters of single references
 * resolve proxies on read. The reflective eGet, eSet, eIsSet and eUnset route feature IDs 0 to 30
 * to inherited accessors and 31 to 41 to this class, while eInverseAdd and eInverseRemove keep the
 * parent-wire and child-wire references (40 and 41) paired between two wires. Registration with
 * the attached models goes through showEnds, hideEnds, connect and disconnect, with source-side
 * steps run before target-side steps; lazily created delegates decide whether a connection or drop
 * is allowed.
 */
package com.lorsator.uml.ui.editors.editmodel.impl;

import com.lorsator.uml.ClassDiagramDropdownToolbar;
import com.lorsator.uml.ComponentDiagramDropToolbar;
import com.lorsator.uml.DeploymentDiagramDropToolbar;
import com.lorsator.uml.DropdownSelectionListener;
import com.lorsator.uml.delegation.IDelegateModel;
import com.lorsator.uml.delegation.IDelegateModelFactory;
import com.lorsator.uml.domain.IDomainFactory;
import com.lorsator.uml.domain.IEditModelFactory;
import com.lorsator.uml.messages.Message;
import com.lorsator.uml.diagram.ChainedComparator;
import com.lorsator.uml.diagram.DependencyWire;
import com.lorsator.uml.diagram.DependencyEditCommand;
import com.lorsator.uml.diagram.DiagramDelegate;
import com.lorsator.uml.ui.editors.editmodel.ClassDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.ComponentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DeploymentDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditModelState;
import com.lorsator.uml.ui.editors.editmodel.EditmodelPackage;
import com.lorsator.uml.ui.editors.editmodel.ExtendsEditModel;
import com.lorsator.uml.ui.editors.editmodel.FontInfo;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.IncludesEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelAnchorType;
import com.lorsator.uml.ui.editors.editmodel.LabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireLabelEditModel;
import com.lorsator.uml.ui.editors.editmodel.board.Guide;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.geometry.RectangleHelper;
import com.pelteno.utils.Properties;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.widgets.Display;

/**
 * Edit model of a wire connecting a source and a target edit model.
 */
public class WireEditModelImpl extends SchemaEditModelImpl implements WireEditModel {

    /**
     * The default value of the router type attribute.
     */
    @SuppressWarnings("hiding")
    public static final RouterType DEFAULT_ROUTER_TYPE = RouterType.DEFAULT_LITERAL;
    /**
     * The cached value of the router type attribute.
     */
    public RouterType routerType = DEFAULT_ROUTER_TYPE;
    
    /**
     * The default value of the anchor type attribute.
     */
    @SuppressWarnings("hiding")
    public static final AnchorType DEFAULT_ANCHOR_TYPE = AnchorType.FIXED_AT_EDGE_LITERAL;
    
    /**
     * The cached value of the anchor type attribute.
     */
    public AnchorType anchorType = DEFAULT_ANCHOR_TYPE;

    /**
     * The cached value of the bendpoints containment reference list.
     */
    public EList bendpoints = null;

    /**
     * The cached value of the source reference.
     */
    public GraphicalEditModel source = null;

    /**
     * The cached value of the target reference.
     */
    public GraphicalEditModel target = null;

    /**
     * The cached value of the target end reference.
     */
    public WireEndEditModel targetTerminal = null;

    /**
     * The cached value of the label reference.
     */
    public WireLabelEditModel label = null;

    /**
     * The cached value of the parent wire reference.
     */
    public WireEditModel reverseWire = null;

    /**
     * The cached value of the child wire reference.
     */
    public WireEditModel forwardWire = null;

    /**
     * The cached value of the source end reference.
     */
    public WireEndEditModel sourceTerminal = null;

    /**
     * The default value of the primary attribute.
     */
    @SuppressWarnings("hiding")
    public static final boolean DEFAULT_PRIMARY = true;
    /**
     * The cached value of the primary attribute.
     */
    public boolean primary = DEFAULT_PRIMARY;

    /**
     * Set only by setVisible3 for a DependencyWire delegate with Abstraction status; each such
     * call replaces the previous toolbar.
     */
    private ComponentDiagramDropToolbar componentToolbar;
    /**
     * Set by setVisible3 for a DependencyEditCommand delegate with Abstraction status, holding
     * whichever toolbar the container's diagram kind selects; other containers leave the earlier
     * value in place.
     */
    private DropdownSelectionListener dropdownToolbar;

    /**
     * Creates a new wire with the router type of value 1.
     */
    public WireEditModelImpl() {
        super();
        // The wire starts with RouterType.get(1) rather than DEFAULT_ROUTER_TYPE, so if those
        // differ, eIsSet reports the router type as set on a fresh wire and eUnset moves it to a
        // value other than the one chosen here.
        setRouterType(RouterType.get(1));
    }

    /**
     * Sets the anchor type; null restores the default.
     */
    public void setAnchorType(AnchorType newAnchorType) {
        // Unlike setRouterType there is no early return, so a notification is posted even when the
        // value is unchanged; null is stored as FIXED_AT_EDGE_LITERAL, so the field is never null.
        AnchorType oldAnchorType = anchorType;
        anchorType = newAnchorType == null ? DEFAULT_ANCHOR_TYPE : newAnchorType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl
                    (this, Notification.SET, 38,
                     oldAnchorType, anchorType));
        }
    }

    /**
     * Returns the anchor type.
     */
    public AnchorType parseProperties() {
        // Only the cached field is read; eGet serves feature 38 through this getter, and
        // setSourceEnd and setTargetEnd use it to test for AUTOMATIC_LITERAL.
        return anchorType;
    }

    /**
     * Replaces the bendpoint at the given index.
     */
    public void insertBendpoint(int index, WireBendpoint point) {
        // Overwrites the element at index instead of inserting; index must lie in 0..size-1 as
        // List.set requires, or an IndexOutOfBoundsException is thrown before any property change.
        // The event carries null old and new values, so listeners must re-read the bendpoints.
        getBendpoints().set(index, point);
        firePropertyChange("Wire.router.bendpoint", null, null);
    }

    /**
     * Replaces all bendpoints with the given ones.
     */
    public void setBendpoints(Collection newBendpoints) {
        // Calling getBendpoints first guarantees the field is non-null before the loop writes to
        // it directly. A null collection throws after the list has already been cleared. One
        // property change covers the whole replacement, while each add posts its own EMF
        // notification when adapters listen.
        getBendpoints().clear();
        Iterator iterator = newBendpoints.iterator();
        while (iterator.hasNext()) {
            bendpoints.add(iterator.next());
        }
        firePropertyChange("Wire.router.bendpoint", null, null);
    }

    /**
     * Returns the bendpoints, creating the list on first use.
     */
    public EList getBendpoints() {
        // Created lazily as a containment list on feature 35, so an added bendpoint becomes
        // contained by this wire and leaves any previous container; eIsSet treats a null and an
        // empty list alike as unset.
        if (bendpoints == null) {
            bendpoints = (EList) new EObjectContainmentEList(WireBendpoint.class, this, 35);
        }
        return bendpoints;
    }

    /**
     * Sets the router type; null restores the default.
     */
    public void setRouterType(RouterType newRouterType) {
        // The identity check turns a no-op into no notification and no property change.
        // oldType.getName() cannot meet null, because the field starts at the default and a null
        // argument is replaced by the default.
        if (routerType == newRouterType) {
            return;
        }
        RouterType oldType = routerType;
        routerType = newRouterType == null ? DEFAULT_ROUTER_TYPE : newRouterType;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl
                    (this, Notification.SET, 37,
                     oldType, routerType));
        }
        // The property event carries the literal names of the old and new router types rather than
        // the enum values.
        firePropertyChange("Wire.router", oldType.getName(), routerType.getName());
    }

    /**
     * Returns the router type.
     */
    public RouterType getRouterType() {
        return routerType;
    }

    /**
     * The container of a wire is the container of its source, else of its target.
     */
    @Override
    public GraphicalEditModel getContainer() {
        // The container is borrowed from the source, or from the target when there is no source,
        // and is null only when both are unset; the fields are read directly, so a proxy end is
        // not resolved here.
        if (source != null) {
            return source.getContainer();
        } else if (target != null) {
            return target.getContainer();
        }
        return null;
    }

    /**
     * Sets the label text, creating the label on first use.
     */
    public void setLabelText(String text) {
        // The label is built only on the first call and later calls only retitle it; building it
        // needs a non-null getDomainFactory() with an edit model factory.
        if (label == null) {
            WireLabelEditModel newLabel = getDomainFactory().getEditModelFactory().createWireLabelEditModel();
            // Includes and extends wires get a grey background and an 8-point Arial text setting
            // on their label; other wires keep the factory defaults.
            if (this instanceof IncludesEditModel || this instanceof ExtendsEditModel) {
                newLabel.setBackgroundRGB(new RGB(0x60, 0x60, 0x60));
                newLabel.setTextPosition("Arial", 8, 2); //$NON-NLS-1$
            }
            // The reference is stored and announced first, the label is attached as a child next,
            // and the middle-part anchor is applied once it is a child.
            setLabel(newLabel);
            addChild(this.label);
            this.label.setAnchorType(LabelAnchorType.MIDDLE_PART);
        }
        // Runs on every call, so repeating the same text still triggers updateLabel.
        this.label.setTitle(text);
        this.label.updateLabel();
    }

    /**
     * Sets the label.
     */
    public void setLabel(WireLabelEditModel newLabel) {
        // Changes only the reference and posts a SET on feature 34; no property change fires, and
        // a previous label stays wherever addChild put it.
        WireLabelEditModel oldLabel = label;
        label = newLabel;
        if (eNotificationRequired()) {
            eNotify(new ENotificationImpl
                    (this, Notification.SET,
                     34,
                     oldLabel, label));
        }
    }

    /**
     * Returns the label, resolving it if it is a proxy.
     */
    public WireLabelEditModel getLabel() {
        // EMF proxy resolution: the resolved object replaces the cached field, and a RESOLVE
        // notification is posted only when resolution produced a different object.
        if (label != null && label.eIsProxy()) {
            WireLabelEditModel oldLabel = label;
            label = (WireLabelEditModel)eResolveProxy((InternalEObject)label);
            if (label != oldLabel && eNotificationRequired()) {
                eNotify(new ENotificationImpl
                        (this, Notification.RESOLVE,
                         34,
                         oldLabel, label));
            }
        }
        return label;
    }
    
    /**
     * Hides the label and updates it if it was shown.
     */
    public void resetBendpoints() {
        // Reads the field rather than getLabel, so a proxy label is not resolved. Because the
        // earlier hidden state is remembered, updateLabel runs only on a change from shown to
        // hidden; a second call just sets hidden again.
        if (label != null) {
            boolean hidden = label.isHidden();
            label.setHidden(true);
            if (!hidden) label.updateLabel();
        }
    }
    
    /**
     * Falls back to the first compartment when no element is represented.
     */
    @Override
    public Object getRepresentedElement() {
    	// The superclass result wins; only when it is null does the first compartment stand in,
    	// and an empty compartment list gives null.
    	Object value = super.getRepresentedElement();
    	if (value != null) {
    		return value;
    	}
    	List list = getCompartments();
    	if (list.size() > 0) {
    	   return list.get(0);
    	}
        return null;
    }

    /**
     * setParentWire
     * @param flyWire
     */
    public void setParentWire(WireEditModel flyWire) {
    	// A bidirectional update in three steps: the old parent drops this wire from its
    	// child-wire feature (41), the new parent takes it into that feature, and this wire's own
    	// field is set last. All notifications gather in one chain and are dispatched together
    	// once both sides agree.
    	if (flyWire != reverseWire) {
            NotificationChain msgs = null;
            if (reverseWire != null) {
                msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
            }
            if (flyWire != null) {
                msgs = ((InternalEObject)flyWire).eInverseAdd(this, 41, WireEditModel.class, msgs);
            } 
            msgs = basicSetReverseWire(flyWire, msgs);
            if (msgs != null) {
            	msgs.dispatch();
            }
    	} else if (eNotificationRequired()) {
    		// Same parent again: nothing changes, but a SET with equal old and new values is still
    		// posted.
    		eNotify(new ENotificationImpl(this, Notification.SET, 40, flyWire, flyWire));
    	}
    }

    /**
     * getParentWire
     * @return WireEditModel
     */
    public WireEditModel getParentWire() {
        return reverseWire;
    }

    /**
     * findAttachment
     * @param ignore
     * @param currentWire
     * @return GraphicalEditModel
     */
    public GraphicalEditModel findAttachment(GraphicalEditModel ignore, boolean currentWire) {
        // Picks the end that is not ignore: the source, or the target when the source is ignore.
        // With currentWire true the linked wires are consulted only if that end is locked, so that
        // end must then be non-null or isLocked throws.
        GraphicalEditModel attachment = getSource();
        if (attachment == ignore) attachment = getTarget();
        if (currentWire == false || attachment.isLocked()) {
            // The parent wire takes precedence over the child wire, and its source is returned, or
            // its target when it has no source; if no linked wire qualifies, the end picked above
            // is returned. Example: currentWire false and a parent with source A gives A whatever
            // the locks. Example: currentWire true, source S unlocked and ignore null gives S
            // without looking at linked wires.
            WireEditModel wire = getParentWire();
            if (wire == null) wire = getChildWire();
            if (wire != null && (currentWire == false || wire.isLocked())) {
                GraphicalEditModel end = wire.getSource();
                if (end == null) end = wire.getTarget();
                return end;
            }
        }
        return attachment;
    }

    /**
     * addChildWire
     * @param flyWire
     */
    public void addChildWire(WireEditModel flyWire) {
        // Mirror of setParentWire on feature 41: the old child drops this wire from its parent
        // feature (40), the new child takes it, this field is set last, and the chain is
        // dispatched once.
        if (flyWire != forwardWire) {
            NotificationChain msgs = null;
            if (forwardWire != null) {
                msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
            }
            if (flyWire != null) {
                msgs = ((InternalEObject)flyWire).eInverseAdd(this, 40, WireEditModel.class, msgs);
            } 
            msgs = basicSetForwardWire(flyWire, msgs);
            if (msgs != null) msgs.dispatch();
        } else if (eNotificationRequired()) {
            // Same child again: only a SET notification with equal values.
            eNotify(new ENotificationImpl(this, Notification.SET, 41, flyWire, flyWire));
        }
    }

    /**
     * getChildWire
     * @return WireEditModel
     */
    public WireEditModel getChildWire() {
        return forwardWire;
    }

    /**
     * Sets the primary flag.
     *
     * @param newPrimary boolean
     */
    public void setShowAttributes(boolean newPrimary) {
        // Writes the primary flag, feature 39, read back by isPrimary and eGet; no property change
        // fires, and a notification is posted even for an unchanged value.
        boolean oldPrimary = primary;
        primary = newPrimary;
        if (eNotificationRequired()) eNotify(new ENotificationImpl(this, Notification.SET, 39, oldPrimary, primary));
    }

    /**
     * Returns the primary flag.
     *
     * @return boolean
     */
    public boolean isPrimary() {
        return primary;
    }

    /**
     * Sets the source.
     */
    public void setSource(GraphicalEditModel newSource) {
        // There is no identity check, so setting the same source still calls onEndsChanged, posts
        // a notification and fires the property change. onEndsChanged runs after the field changes
        // but before any listener hears of it.
        GraphicalEditModel oldSource = source;
        source = newSource;
        onEndsChanged();
        if (eNotificationRequired()) eNotify(new ENotificationImpl
                (this, Notification.SET, 
                 31, 
                 oldSource, source));

        // Listeners of "Wire.router.source" also receive the events of setSourceOffset, whose new
        // value is the source end rather than a model.
        firePropertyChange("Wire.router.source", oldSource, source);
    }
    
    /**
     * Returns the source, resolving it if it is a proxy.
     */
    public GraphicalEditModel getSource() {
        // Resolves a proxy source in place, posting RESOLVE on feature 31 only when the object
        // changed; eGet uses getSourceUnresolved when resolve is false.
        if (source != null && source.eIsProxy()) {
            GraphicalEditModel oldSource = source;
            source = (GraphicalEditModel)eResolveProxy((InternalEObject)source);
            if (source != oldSource && eNotificationRequired()) {
                eNotify(new ENotificationImpl
                        (this, Notification.RESOLVE, 
                         31, 
                         oldSource, source));
            }
        }
        return source;
    }

    /**
     * Sets the source end, copying the new end's values into an existing one.
     */
    public void setSourceEnd(WireEndEditModel end) {
        // An automatic anchor type is replaced by the incoming end's type before the identity
        // check, so passing the current end can still change it; once replaced, later ends no
        // longer affect it unless the wire is set back to automatic.
        if (parseProperties() == AnchorType.AUTOMATIC_LITERAL && end != null) {
            setAnchorType(end.getAnchorType());
        }
        WireEndEditModel oldWireEnd = sourceTerminal;
        // Same end: nothing more happens and nothing is announced. Otherwise the incoming end is
        // marked visible before any of the three cases below.
        if (sourceTerminal == end) return;
        if (end != null) end.setVisible4(true);
        // First end: stored and attached as a child; end is non-null here because it differs from
        // the null field.
        if (sourceTerminal == null) {
            sourceTerminal = end;
            addChild(end);
        } else if (end == null) {
            // Clearing: the old end is removed from the children before the field is nulled.
            removeChild((GraphicalEditModel)sourceTerminal);
            sourceTerminal = end;
        } else {
            // Replacing: the existing end object stays and takes over the incoming end's delegate
            // only if it has none, then its location and visibility; the incoming end is neither
            // stored nor added, so the notification's old and new values are the same object.
            if (sourceTerminal.getDelegate() == null) {
                sourceTerminal.replaceDelegate(end.getDelegate());
            }
            sourceTerminal.setLocation(end.getCenter2());
            sourceTerminal.setVisible4(end.isVisible5());
        }
        if (eNotificationRequired()) eNotify(new ENotificationImpl
                (this, Notification.SET, 
                 36,
                 oldWireEnd, sourceTerminal));
        // The old value of this property event is always null, even when an end was replaced.
        firePropertyChange("Wire.router.source.terminal", null, sourceTerminal);
    }

    /**
     * Returns the source end, resolving it if it is a proxy.
     */
    public WireEndEditModel getSourceEnd() {
        // Proxy resolution for feature 36, with RESOLVE posted only when a different object
        // results.
        if (sourceTerminal != null && sourceTerminal.eIsProxy()) {
            WireEndEditModel oldWireEnd = sourceTerminal;
            sourceTerminal = (WireEndEditModel)eResolveProxy((InternalEObject)sourceTerminal);
            if (sourceTerminal != oldWireEnd && eNotificationRequired()) {
                eNotify(new ENotificationImpl
                        (this, Notification.RESOLVE, 
                         36,
                         oldWireEnd, sourceTerminal));
            }
        }
        return sourceTerminal;
    }

    /**
     * Sets the target.
     */
    public void setTargetFor(GraphicalEditModel newTarget) {
        // Unlike setSource, an unchanged target returns at once, skipping onEndsChanged, the
        // notification and the property change.
        if (newTarget == target) return;
        GraphicalEditModel oldTarget = target;
        target = newTarget;
        onEndsChanged();
        if (eNotificationRequired()) eNotify(new ENotificationImpl
                (this, Notification.SET, 
                 32, 
                 oldTarget, target));

        firePropertyChange( "Wire.router.target", oldTarget, target );
    }

    /**
     * Returns the target, resolving it if it is a proxy.
     */
    public GraphicalEditModel getTarget() {
        // Proxy resolution for feature 32, with RESOLVE posted only when a different object
        // results.
        if (target != null && target.eIsProxy()) {
            GraphicalEditModel oldTarget = target;
            target = (GraphicalEditModel)eResolveProxy((InternalEObject)target);
            if (target != oldTarget && eNotificationRequired()) {
                eNotify(new ENotificationImpl
                        (this, Notification.RESOLVE, 
                         32,
                         oldTarget, target));
            }
        }
        return target;
    }

    /**
     * Sets the target end, copying the new end's values into an existing one.
     */
    public void setTargetEnd(WireEndEditModel end) {
        // Same flow as setSourceEnd on feature 33, except that the incoming end is not forced
        // visible; a first end keeps its own visibility, and a replacement copies the incoming
        // end's visibility.
        if (parseProperties() == AnchorType.AUTOMATIC_LITERAL && end != null) {
            setAnchorType(end.getAnchorType());
        }
        WireEndEditModel oldWireEnd = targetTerminal;
        if (targetTerminal == end) return;
        if (targetTerminal == null) {
            targetTerminal = end;
            addChild(end);
        } else if (end == null) {
            removeChild((GraphicalEditModel)targetTerminal);
            targetTerminal = end;
        } else {
            if (targetTerminal.getDelegate() == null) {
                targetTerminal.replaceDelegate(end.getDelegate());
            }
            targetTerminal.setLocation(end.getCenter2());
            targetTerminal.setVisible4(end.isVisible5());
        }
        if (eNotificationRequired()) eNotify(new ENotificationImpl
                (this, Notification.SET, 
                 33,
                 oldWireEnd, targetTerminal));

        // As with the source end, the old value of this event is null.
        firePropertyChange("Wire.router.target.terminal", null, targetTerminal);
    }

    /**
     * Returns the target end, resolving it if it is a proxy.
     */
    public WireEndEditModel getTargetEnd() {
        // Proxy resolution for feature 33, with RESOLVE posted only when a different object
        // results.
        if (targetTerminal != null && targetTerminal.eIsProxy()) {
            WireEndEditModel oldWireEnd = targetTerminal;
            targetTerminal = (WireEndEditModel)eResolveProxy((InternalEObject)targetTerminal);
            if (targetTerminal != oldWireEnd && eNotificationRequired()) {
                eNotify(new ENotificationImpl
                        (this, Notification.RESOLVE, 
                         33,
                         oldWireEnd, targetTerminal));
            }
        }
        return targetTerminal;
    }

    /**
     * Initializes only when both ends are set; otherwise just reattaches the ends.
     */
    @Override
    public void initialize(IDelegateModelFactory factory, IProject project, IProgressMonitor progress) {
        // A wire missing either end skips the superclass initialization and only re-registers with
        // whichever end exists; onActivate calls showEnds and hideEnds again, so they run twice in
        // this branch. Each of them returns early when its end is null.
        if (getSource() == null || getTarget() == null) {
            showEnds();
            hideEnds();
            onActivate();
        } else {
            super.initialize(factory, project, progress);
        }
    }

    /**
     * Removes this wire from its source and updates the wires.
     */
    public void connect() {
        // Only the source is touched: the wire from getWireForSource is removed from the source's
        // wires, then updateWires runs; without a source even updateWires is skipped.
        if (getSource() == null) {
            return;
        }
        getSource().removeWire(getWireForSource());
        updateWires();
    }

    /**
     * Adds this wire to its target and updates the wires.
     */
    public void disconnect() {
        // Only the target is touched: the wire from getWireForTarget is added to the target's
        // wires before updateWires; without a target nothing happens.
        if (getTarget() == null) {
            return;
        }
        getTarget().addWire(getWireForTarget());
        updateWires();
    }

    /**
     * The next 5 methods return the member variables without resolving proxies.
     */
    public WireLabelEditModel getLabelUnresolved() {
        // These raw reads back eGet when resolve is false and never cause proxy resolution or
        // notifications.
        return label;
    }
    
    public GraphicalEditModel getSourceUnresolved() {
        return source;
    }

    public WireEndEditModel getSourceTerminalUnresolved() {
        return sourceTerminal;
    }

    public GraphicalEditModel getTargetUnresolved() {
        return target;
    }
    
    public WireEndEditModel getTargetTerminalUnresolved() {
        return targetTerminal;
    }

    /**
     * basicSetReverseWire
     * @param newParentFlyWire
     * @param msgs
     * @return NotificationChain
     */
    public NotificationChain basicSetReverseWire(WireEditModel newParentFlyWire, NotificationChain msgs) {
        // Sets only this side and records the notification in the chain without dispatching it;
        // setParentWire, eInverseAdd and eInverseRemove handle the other wire and the dispatch.
        // With a null msgs the notification itself becomes a one-element chain.
        WireEditModel oldParentFlyWire = reverseWire;
        reverseWire = newParentFlyWire;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl
            (this, Notification.SET,
                 40, oldParentFlyWire, newParentFlyWire);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * basicSetForwardWire
     * @param newChildFlyWire
     * @param msgs
     * @return NotificationChain
     */
    public NotificationChain basicSetForwardWire(WireEditModel newChildFlyWire, NotificationChain msgs) {
        // Child-wire counterpart of basicSetReverseWire on feature 41, with the same chaining rule
        // and no dispatch here.
        WireEditModel oldChildFlyWire = forwardWire;
        forwardWire = newChildFlyWire;
        if (eNotificationRequired()) {
            ENotificationImpl notification = new ENotificationImpl
            (this, Notification.SET,
                 41, oldChildFlyWire, newChildFlyWire);
            if (msgs == null) msgs = notification; else msgs.add(notification);
        }
        return msgs;
    }

    /**
     * A wire is connected when its source differs from its target.
     */
    public boolean isConnected() {
        // Resolved ends are compared by identity, so a self-connection and a wire with both ends
        // null count as unconnected, while a wire with only one end set counts as connected.
        if (getSource() == getTarget()) {
            return false;
        }
        return true;
    }
    
    /**
     * Defers to the delegate, creating it on first use.
     */
    public boolean canConnect(GraphicalEditModel sourceEditModel, GraphicalEditModel targetEditModel) {
        // The delegate is created once, from the schema model of the source or, failing that, of
        // the target, and kept for canReconnect and isAttachedTo as well. If neither end lies
        // under a schema model, the connection is allowed and no delegate is made. Both arguments
        // must be non-null while there is no delegate, as getSchemaModel calls getAncestor on
        // them, and the delegate must be a DiagramDelegate for the cast.
        if (delegateModel == null) {
            SchemaEditModel graphical = getSchemaModel(sourceEditModel);
            if (graphical == null) graphical = getSchemaModel(targetEditModel);
            if (graphical == null) return true;
            delegateModel = graphical.getDomainFactory().getDelegateModelFactory().createSchemaDelegate(this, null, graphical.getProject());
        }
        return ((DiagramDelegate)delegateModel).canConnect(sourceEditModel, targetEditModel);
    }

    /**
     * Defers to the delegate; without a delegate the change is allowed.
     */
    public boolean canReconnect(GraphicalEditModel ow, GraphicalEditModel nw) {
        // No lazy creation here: without a delegate every reconnection is allowed.
        if (delegateModel == null) return true;
        return ((DiagramDelegate)delegateModel).canReconnect(ow, nw);
    }

    /**
     * showEnds
     */
    public void showEnds() {
        // Detaches the wire from its source at once; the link cleanup below is deferred to the UI
        // thread.
        if (getSource() == null) {
            return;
        }
        getSource().detachWire(getWireForSource());

        // The container is checked when the runnable runs, not now: if the wire has no container
        // by then, its child and parent links are cleared, which through the inverse updates also
        // unlinks the other wires. A wire put back into a container in the meantime keeps its
        // links.
        Display.getDefault().asyncExec(new Runnable() {
            public void run() {
                if (eContainer() == null) {
                    addChildWire((WireEditModel)null);
                    setParentWire((WireEditModel)null);
                }
            }
        });
    }
    
    /**
     * hideEnds
     */
    public void hideEnds() {
        // Target-side counterpart of the first step of showEnds: the wire is attached to the
        // target immediately, with nothing deferred.
        if (getTarget() == null) {
            return;
        }
        getTarget().attachWire(getWireForTarget());
    }
    
    /**
     * Feature 0 is the parent, so leaving it removes this wire from the container's children
     * feature (1). Other non-negative IDs go to dynamic handling; a negative ID marks a
     * containment without an opposite, whose container feature EMF encodes as
     * EOPPOSITE_FEATURE_BASE minus the ID.
     */
    @Override
	public NotificationChain eBasicRemoveFromContainer(NotificationChain msgs) {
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
    
	/**
	 * Reflective read by feature ID: booleans are boxed and the identifier is wrapped in a Long.
	 * With resolve false the proxy-resolving getters give way to the raw readers, so references
	 * can be inspected without resolving them. Unknown IDs fall through to eDynamicGet.
	 */
	@Override
	public Object eGet(EStructuralFeature eFeature, boolean resolve) {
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
				if (resolve) return getSnapGuide();
				return getRawVerticalGuide();
			case 5:
				if (resolve) return getGuide();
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
				if (resolve) return getOwnerDiagram();
				return getRawLinkedModel();
			case 23:
				return isLocked() ? Boolean.TRUE : Boolean.FALSE;
			case 24:
				if (resolve) return getEObject();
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
			case 31:
				if (resolve) return getSource();
				return getSourceUnresolved();
			case 32:
				if (resolve) return getTarget();
				return getTargetUnresolved();
			case 33:
				if (resolve) return getTargetEnd();
				return getTargetTerminalUnresolved();
			case 34:
				if (resolve) return getLabel();
				return getLabelUnresolved();
			case 35:
				return getBendpoints();
			case 36:
				if (resolve) return getSourceEnd();
				return getSourceTerminalUnresolved();
			case 37:
				return getRouterType();
			case 38:
				return parseProperties();
			case 39:
				return isPrimary() ? Boolean.TRUE : Boolean.FALSE;
			case 40:
				return getParentWire();
			case 41:
				return getChildWire();
		}
		return eDynamicGet(eFeature, resolve);
	}
	
	/**
	 * Called from the other end of a bidirectional reference. For the container (0), the linked
	 * model (22) and the parent and child wires (40, 41), the old holder is released first, so
	 * this wire keeps one of each; list features only add without calling back. A negative ID, a
	 * containment without opposite, also detaches from the previous container first.
	 */
	@Override
	public NotificationChain eInverseAdd(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					if (eContainer != null) {
						msgs = eBasicRemoveFromContainer(msgs);
					}
					return eBasicSetContainer(otherEnd, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicAdd(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicAdd(otherEnd, msgs);
				case 22:
					if (linkedModel != null) {
						msgs = ((InternalEObject)linkedModel).eInverseRemove(this, 21, GraphicalEditModel.class, msgs);
					}
					return basicSetLinkedModel((GraphicalEditModel)otherEnd, msgs);
				case 40:
					if (reverseWire != null) {
						msgs = ((InternalEObject)reverseWire).eInverseRemove(this, 41, WireEditModel.class, msgs);
					}
					return basicSetReverseWire((WireEditModel)otherEnd, msgs);
				case 41:
					if (forwardWire != null) {
						msgs = ((InternalEObject)forwardWire).eInverseRemove(this, 40, WireEditModel.class, msgs);
					}
					return basicSetForwardWire((WireEditModel)otherEnd, msgs);
			}
			return eDynamicInverseAdd(otherEnd, featureID, baseClass, msgs);
		} else {
			if (eContainer != null) {
				msgs = eBasicRemoveFromContainer(msgs);
			}
			return eBasicSetContainer(otherEnd, featureID, msgs);
		}
	}

	/**
	 * Called when the other end lets go: only this side is cleared or removed from its list, with
	 * no call back, since the other end is already changing. A bendpoint moved to another
	 * container is taken out of the list here through feature 35.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, Class baseClass, NotificationChain msgs) {
		if (featureID >= 0) {
			switch (eDerivedStructuralFeatureID(featureID, baseClass)) {
				case 0:
					return eBasicSetContainer(null, 0, msgs);
				case 1:
					return ((InternalEList)getChildren()).basicRemove(otherEnd, msgs);
				case 2:
					return ((InternalEList)getLabels()).basicRemove(otherEnd, msgs);
				case 21:
					return ((InternalEList)getDiagramElements()).basicRemove(otherEnd, msgs);
				case 22:
					return basicSetLinkedModel((GraphicalEditModel)null, msgs);
				case 35:
					return ((InternalEList)getBendpoints()).basicRemove(otherEnd, msgs);
				case 40:
					return basicSetReverseWire((WireEditModel)null, msgs);
				case 41:
					return basicSetForwardWire((WireEditModel)null, msgs);
			}
			return eDynamicInverseRemove(otherEnd, featureID, baseClass, msgs);
		} else {
			return eBasicSetContainer(null, featureID, msgs);
		}
	}
	    
	/**
	 * Reports whether a feature differs from its default, which EMF serialization uses when
	 * deciding what to save. Lists count as set only when non-empty, references when non-null,
	 * router and anchor types by identity with their defaults, and primary only when it is false.
	 */
	@Override
	public boolean eIsSet(EStructuralFeature eFeature) {
		switch (eDerivedStructuralFeatureID(eFeature)) {
			case 0:
				return getParent() != null ? true : false;
			case 1:
				return children != null && !children.isEmpty() ? true : false;
			case 2:
				return outputs != null && !outputs.isEmpty() ? true : false;
			case 3:
				return inputs != null && !inputs.isEmpty() ? true : false;
			case 4:
				return verticalGuide != null ? true : false;
			case 5:
				return horizontalGuide != null ? true : false;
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
				return timestamp != -1L;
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
				return referencingModels != null && !referencingModels.isEmpty() ? true : false;
			case 22:
				return linkedModel != null ? true : false;
			case 23:
				return autoLocated;
			case 24:
				return modelElement != null ? true : false;
			case 25:
				return DEFAULT_ID == null ? modelId != null : !DEFAULT_ID.equals(modelId);
			case 26:
				return DEFAULT_PROJECT == null ? project != null : !DEFAULT_PROJECT.equals(project);
			case 27:
				return "" == null ? modelPackageName != null : !"".equals(modelPackageName);
			case 28:
				return modelChanged;
			case 29:
				return DEFAULT_DOMAIN_FACTORY == null ? domainFactory != null : !DEFAULT_DOMAIN_FACTORY.equals(domainFactory);
			case 30:
				return DEFAULT_DELEGATE_MODEL == null ? delegateModel != null : !DEFAULT_DELEGATE_MODEL.equals(delegateModel);
			case 31:
				return source != null ? true : false;
			case 32:
				return target != null ? true : false;
			case 33:
				return targetTerminal != null ? true : false;
			case 34:
				return label != null ? true : false;
			case 35:
				return bendpoints != null && !bendpoints.isEmpty() ? true : false;
			case 36:
				return sourceTerminal != null ? true : false;
			case 37:
				return routerType != DEFAULT_ROUTER_TYPE;
			case 38:
				return anchorType != DEFAULT_ANCHOR_TYPE;
			case 39:
				return primary == DEFAULT_PRIMARY ? false : true;
			case 40:
				return reverseWire != null ? true : false;
			case 41:
				return forwardWire != null ? true : false;
		}
		return eDynamicIsSet(eFeature);
	}
    
	/**
	 * Reflective write through the public setters, so their notifications and property changes
	 * fire as for direct calls. List features are cleared and then refilled, so a null collection
	 * empties the list before throwing; boolean and long features are unboxed, so null there
	 * throws.
	 */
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
				setDisplayName((String)newValue);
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
			case 31:
				setSource((GraphicalEditModel)newValue);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)newValue);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)newValue);
				return;
			case 34:
				setLabel((WireLabelEditModel)newValue);
				return;
			case 35:
				getBendpoints().clear();
				getBendpoints().addAll((Collection)newValue);
				return;
			case 36:
				setSourceEnd((WireEndEditModel)newValue);
				return;
			case 37:
				setRouterType((RouterType)newValue);
				return;
			case 38:
				setAnchorType((AnchorType)newValue);
				return;
			case 39:
				setShowAttributes(((Boolean)newValue).booleanValue());
				return;
			case 40:
				setParentWire((WireEditModel)newValue);
				return;
			case 41:
				addChildWire((WireEditModel)newValue);
				return;
		}
		eDynamicSet(eFeature, newValue);
	}
	
	/**
	 * Restores each feature through the same setters as eSet: lists emptied, references nulled,
	 * the identifier set to -1, primary to true, and the router type to DEFAULT_ROUTER_TYPE.
	 */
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
				setDisplayName(defaultDisplayName);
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
				setNote("");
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
			case 31:
				setSource((GraphicalEditModel)null);
				return;
			case 32:
				setTargetFor((GraphicalEditModel)null);
				return;
			case 33:
				setTargetEnd((WireEndEditModel)null);
				return;
			case 34:
				setLabel((WireLabelEditModel)null);
				return;
			case 35:
				getBendpoints().clear();
				return;
			case 36:
				setSourceEnd((WireEndEditModel)null);
				return;
			case 37:
				setRouterType(DEFAULT_ROUTER_TYPE);
				return;
			case 38:
				setAnchorType(DEFAULT_ANCHOR_TYPE);
				return;
			case 39:
				setShowAttributes(true);
				return;
			case 40:
				setParentWire((WireEditModel)null);
				return;
			case 41:
				addChildWire((WireEditModel)null);
				return;
		}
		eDynamicUnset(eFeature);
	}
	
    /**
     * Re-anchors the label to the middle part before adding the child.
     */
    @Override
    public void addChild2(GraphicalEditModel child) {
        // resetSelection2 is an empty hook here, also called by updateLabel; the label is
        // re-anchored before the child is added, and updateEnds calls this with null.
        resetSelection2();
        WireLabelEditModel label = getLabel();
        if (label != null) label.setAnchorType(LabelAnchorType.MIDDLE_PART);
        super.addChild2(child);
    }
  
    /**
     * Creates the missing source and target ends.
     */
    public void updateEnds() {
        GraphicalEditModel source = getSource();
        GraphicalEditModel target = getTarget();

        // Both source and target must be set, as their client areas are read without checks. p1 is
        // the point RectangleHelper computes from the source area and the target's top-left
        // corner, moved into the source's own coordinates; for example, a source area at (100,50)
        // and an intersection at (180,70) give p1 (80,20). A new target end goes to (0,0).
        Rectangle rectangle1 = source.getClientArea();
        Point p1 = RectangleHelper.getIntersect(rectangle1, target.getClientArea().getLocation());
        Point p2 = new Point(0, 0);
        p1.translate(rectangle1.getLocation().negate());

        IEditModelFactory domainFactory2 = getDomainFactory().getEditModelFactory();
        getDomainFactory().getDelegateModelFactory();

        // Only missing ends are created, and existing ends keep their locations. With the field
        // null, setSourceEnd stores this very object, so the location set next lands on the stored
        // end.
        WireEndEditModel sourceEnd = getSourceEnd();
        if (sourceEnd == null) {
            sourceEnd = domainFactory2.createWireEnd(this);
            setSourceEnd(sourceEnd);
            sourceEnd.setLocation(p1);
        }

        WireEndEditModel targetEnd = getTargetEnd();
        if (targetEnd == null) {
            targetEnd = domainFactory2.createWireEnd(this);
            setTargetEnd(targetEnd);
            targetEnd.setLocation(p2);
        }

        // A self-connection overrides both ends, new or existing: fixed at the edge at (0,10) and
        // (10,0) so they do not coincide, with manhattan routing.
        if (source == target) {
            sourceEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
            sourceEnd.setLocation(new Point(0, 10));
            targetEnd.setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
            targetEnd.setLocation(new Point(10, 0));
            setRouterType(RouterType.MANHATTAN_LITERAL);
        }
        // Source-side, then target-side registration; addChild2(null) then re-anchors the label.
        connect();
        disconnect();
        addChild2(null);
    }

    /**
     * Inserts a bendpoint at the given index.
     */
    public void setBendpoint(int index, WireBendpoint point) {
        // Inserts instead of replacing: index may run from 0 to size, and later bendpoints shift
        // up by one.
        getBendpoints().add(index, point);
        firePropertyChange("Wire.router.bendpoint", null, null);
    }

    /**
     * isConnectedTo
     * @param target
     * @return boolean
     */
    @Override
    public boolean isConnectedTo(GraphicalEditModel target) {
        // Gives the same answer as isAttachedTo, including its lazy delegate creation.
        return isAttachedTo(target);
    }

    /**
     * Applies the stereotype matching the status and updates the wires.
     * @param visible whether the component diagram sub menu is created
     */
    public void setVisible3(boolean visible) {
        // Any existing delegate is cleared first. A null status counts as empty and matches none
        // of the names below.
        if (delegateModel != null) {
            ((DiagramDelegate)delegateModel).clear2();
        }
        if (delegateModel instanceof DependencyWire) {
            // The status is compared case-insensitively with fixed names, each mapped to a
            // qualified comment and a guillemet label; for example, status "CALL" sets comment
            // "Standard::Call" and label text «Call». The names are distinct, so at most one
            // branch applies, and an unmatched status leaves comment and label alone.
            String status = ""; //$NON-NLS-1$
            if (getStatus() != null) {
                status = getStatus();
            }
            if (status.equalsIgnoreCase("usage")) { //$NON-NLS-1$
                setStringOption("Meta::use", "use"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Binding")) { //$NON-NLS-1$
                setStringOption("Meta::Template Binding", "Binding"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Call")) { //$NON-NLS-1$
                setStringOption("Standard::Call", "Call"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Create")) { //$NON-NLS-1$
                setStringOption("Standard::Create", "Create"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Instantiate")) { //$NON-NLS-1$
                setStringOption("Standard::Instantiate", "Instantiate"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Send")) { //$NON-NLS-1$
                setStringOption("Standard::Send", "Send"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Responsibility")) { //$NON-NLS-1$
                setStringOption("Standard::Responsibility", "Responsibility"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Deployment")) { //$NON-NLS-1$
                setStringOption("Meta::Deployment", "Deployment"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Manifestation")) { //$NON-NLS-1$
                setStringOption("Meta::Manifestation", "Manifestation"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Implementation")) { //$NON-NLS-1$
                setStringOption("Meta::Implementation", "Implementation"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Permission")) { //$NON-NLS-1$
                setStringOption("Meta::Permission", "Permission"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if (status.equalsIgnoreCase("Abstraction")) { //$NON-NLS-1$
                // Abstraction sets no label; it builds a component-diagram toolbar on the wire's
                // parent and creates its sub menu whatever visible is.
                componentToolbar = new ComponentDiagramDropToolbar(this.getParent());
                componentToolbar.wireEditModel = this;
                componentToolbar.createSubMenu();
            }
        }
        // For a DependencyEditCommand only the Abstraction status builds a toolbar, chosen by
        // the kind of diagram containing the wire; other containers get none. The component
        // diagram sub menu is created only when visible is true.
        if (delegateModel instanceof DependencyEditCommand) {
            String status = ""; //$NON-NLS-1$
            if (getStatus() != null) {
                status = getStatus();
            }
            if (status.equalsIgnoreCase("Abstraction")) { //$NON-NLS-1$
                if (getContainer() instanceof ClassDiagramEditModel) {
                    dropdownToolbar = new ClassDiagramDropdownToolbar();
                    ((ClassDiagramDropdownToolbar)dropdownToolbar).wireEditModel = this;
                    ((ClassDiagramDropdownToolbar)dropdownToolbar).createSubMenu();
                } else if (getContainer() instanceof ComponentDiagramEditModel) {
                    dropdownToolbar = new ComponentDiagramDropToolbar(this.getParent());
                    ((ComponentDiagramDropToolbar)dropdownToolbar).wireEditModel = this;
                    if(visible)
                    {
                        ((ComponentDiagramDropToolbar)dropdownToolbar).createSubMenu();
                    }
                } else if (getContainer() instanceof DeploymentDiagramEditModel) {
                    dropdownToolbar = new DeploymentDiagramDropToolbar();
                    ((DeploymentDiagramDropToolbar)dropdownToolbar).wireEditModel = this;
                    ((DeploymentDiagramDropToolbar)dropdownToolbar).createSubMenu();
                }
            }
        }
        // Runs on every call, whatever the delegate or status.
        updateWires();
    }
    
    /**
     * Sets the comment and shows the value in guillemets as label text.
     * @param name
     * @param value
     */
    private void setStringOption(String name, String value) {
        // The value is wrapped in guillemets, so "use" becomes «use»; setLabelText builds the
        // label on first use.
        setComment(name);
        setLabelText("\u00ab" + value + "\u00bb"); //$NON-NLS-1$ //$NON-NLS-2$
    }
    
    /**
     * isAttachedTo
     * @param target GraphicalEditModel
     * @return boolean
     */
    public boolean isAttachedTo(GraphicalEditModel target) {
        // Without a delegate one is built from the target's schema model and kept; a target
        // outside any schema model yields false without building one. Once a delegate exists, the
        // answer comes from canDrop.
        if (delegateModel == null) {
            SchemaEditModel schema = getSchemaModel(target);
            if (schema == null) return false;
            delegateModel = schema.getDomainFactory().getDelegateModelFactory().createSchemaDelegate(this, null, schema.getProject());
        }
        return ((DiagramDelegate)delegateModel).canDrop(target);
    }
    
    /**
     * Lays out the shown label along the points.
     * @param points PointList
     */
    public void setPoints(PointList points) {
        // Reads the field, so a proxy label is not resolved; a missing or hidden label is left
        // where it is.
        if (label == null || label.isHidden()) return;
        LabelAnchorType.layoutLabel(label, points);
    }
    
    /**
     * onActivate
     */
    @Override
    public void onActivate() {
        // Re-registers with source and target before the superclass activation.
        showEnds();
        hideEnds();
        super.onActivate();
    }

    /**
     * Removes the bendpoint at the given index.
     * @param index
     */
    public void setBendpointCount(int index) {
        // index is a position in 0..size-1, not a count; List.remove(int) throws outside that
        // range.
        getBendpoints().remove(index);
        firePropertyChange("Wire.router.bendpoint", null, null);
    }

    /**
     * setSourceOffset
     * @param xf
     * @param yf
     */
    public void setSourceOffset(float xf, float yf) {
        // A source end must exist; the ratio goes straight to it, and the wire fires
        // "Wire.router.source" with the end as new value and null as old.
        sourceTerminal.setAnchorRatio(xf, yf);
        firePropertyChange("Wire.router.source", null, sourceTerminal);
    }

    /**
     * setTargetOffset
     * @param xf
     * @param yf
     */
    public void setTargetOffset(float xf, float yf) {
        // A target end must exist; the event reuses "Wire.router.target" with the end as new value
        // and null as old.
        targetTerminal.setAnchorRatio(xf, yf);
        firePropertyChange("Wire.router.target", null, targetTerminal);
    }

    /**
     * Refreshes source and target bounds once both ends exist.
     */
    @Override
    public void refreshBounds() {
        // Only the two attached models are refreshed, and only when both models and both ends
        // exist; otherwise nothing happens.
        final GraphicalEditModel source = getSource();
        final GraphicalEditModel target = getTarget();

        if ((source != null) && (target != null) && getSourceEnd() != null && getTargetEnd() != null) {
            source.refreshBounds();
            target.refreshBounds();
        }
    }
    
    /**
     * Passes the message to both ends before handling it.
     * @param message
     */
    @Override
    public void handleMessage(Message message) {
        // Both ends see the message before the wire itself, target end first; the fields are read
        // directly, so proxy ends get it unresolved.
        if (targetTerminal != null) {
            targetTerminal.handleMessage(message);
        }

        if (sourceTerminal != null) {
            sourceTerminal.handleMessage(message);
        }
        super.handleMessage(message);
    }
    
    /**
     * updateLabel
     */
    @Override
    public void updateLabel() {
        // Runs the empty resetSelection2 hook before the superclass update.
        resetSelection2();
        super.updateLabel();
    }
    
    /**
     * toString
     * @return String
     */
    @Override
    public String toString() {
        // A proxy prints only the superclass form; otherwise the router type, anchor type and
        // primary flag are appended in parentheses, ending for example with "primary: true)".
        if (eIsProxy()) return super.toString();
        StringBuffer result = new StringBuffer(super.toString());
        result.append(" (connectionRouterKind: ");
        result.append(routerType);
        result.append(", anchorType: ");
        result.append(anchorType);
        result.append(", primary: ");
        result.append(primary);
        result.append(')');
        return result.toString();
    }
    
    /**
     * getDomainFactory
     * @param editModel
     * @return IDomainFactory
     */
    public IDomainFactory getDomainFactory(GraphicalEditModel editModel) {
        // The model itself if it is a schema model, else its nearest SchemaEditModel ancestor;
        // null when there is none. editModel must not be null.
        SchemaEditModel schemaEditModel = null;
        if (editModel instanceof SchemaEditModel) {
            schemaEditModel = (SchemaEditModel)editModel;
        } else {
            schemaEditModel = (SchemaEditModel)editModel.getAncestor(SchemaEditModel.class);
        }
        if (schemaEditModel == null) return null;
        return schemaEditModel.getDomainFactory();
    }
    
    /**
     * getWireForSource
     * @return WireEditModel
     */
    public WireEditModel getWireForSource() {
        // connect and showEnds pass this result to the source, so overriding it changes which wire
        // the source registers or detaches.
        return this;
    }
    
    /**
     * getWireForTarget
     * @return WireEditModel
     */
    public WireEditModel getWireForTarget() {
        // disconnect and hideEnds pass this result to the target, so overriding it changes which
        // wire the target adds or attaches.
        return this;
    }
    
    /**
     * Called when the source or target changes.
     */
    public void onEndsChanged() {
    }
    
    @Override
	public EClass eStaticClass() {
        // The reflective methods above number their features against the EClass returned here.
        return EditmodelPackage.eINSTANCE.getWireEditModel();
    }
    
    /**
     * getSchemaModel
     * @param editModel
     * @return SchemaEditModel
     */
    public SchemaEditModel getSchemaModel(GraphicalEditModel editModel) {
        // Returns the model itself when it is a schema model, else its nearest SchemaEditModel
        // ancestor, else null; canConnect and isAttachedTo treat null as a decision made without a
        // delegate.
        SchemaEditModel schemaEditModel = null;
        if (editModel instanceof SchemaEditModel) {
            schemaEditModel = (SchemaEditModel)editModel;
        } else {
            schemaEditModel = (SchemaEditModel)editModel.getAncestor(SchemaEditModel.class);
        }
        return schemaEditModel;
    }

    /**
     * Empty hook, called first by addChild2 and updateLabel.
     */
    public void resetSelection2() {
    }
        
    /**
     * Switches to manhattan routing for self-connections and back otherwise.
     */
    public void updateRouting() {
        // The ends are compared by field identity, without proxy resolution; previousRouterType
        // equal to DEFAULT_LITERAL means no router type is saved.
        boolean update = false;
        if (source == target) {
            // For a self-connection with nothing saved, the current router type is saved and the
            // wire switches to manhattan routing with fixed edge anchors.
            update = previousRouterType.equals(RouterType.DEFAULT_LITERAL);
            if (update) {
                previousRouterType = getRouterType();
                setRouterType(RouterType.MANHATTAN_LITERAL);
                setAnchorType(AnchorType.FIXED_AT_EDGE_LITERAL);
            }
            
            // Both ends must exist here even when no switch happens, because their centers are
            // read unconditionally.
            Point p = sourceTerminal.getCenter2();
            if (p.equals(targetTerminal.getCenter2())) {
                // Ends at the same point are pushed CORNER_OFFSET apart along the side they share,
                // found on a rectangle at (0,0) of the source's preferred size. Example for cases
                // 1 and 4 with p (20,0) and size 100x60: p.x drops to -10 and is clamped to 0,
                // while op.x rises to 50, below 59, so the ends land at (0,0) and (50,0).
                Point op = p.getCopy();
                Dimension size = source.getPreferredSize();
                // separate the two ends depending on the side they share
                switch (RectangleHelper.getSide(new Rectangle(0, 0, size.width, size.height), p)) {
                    case 1 :
                    case 4 :
                        p.x -= CORNER_OFFSET;
                        if (p.x < 0) p.x = 0;
                        op.x += CORNER_OFFSET;
                        if (op.x > size.height - 1) op.x = size.height;
                        break;
                    case 8 :
                    case 16 :
                        p.y -= CORNER_OFFSET;
                        if (p.y < 0) p.y = 0;
                        op.y += CORNER_OFFSET;
                        if (op.y > size.height - 1) op.y = size.height;
                        break;
                }
                // Each end is moved and re-registered in turn: the source end with showEnds and
                // connect, then the target end with hideEnds and disconnect.
                sourceTerminal.setLocation(p);
                showEnds();
                connect();

                targetTerminal.setLocation(op);
                hideEnds();
                disconnect();
            }
        } else {
            // A wire that is no longer a self-connection gets its saved type back, and the marker
            // returns to DEFAULT_LITERAL, so the switch back happens only once.
            update = !previousRouterType.equals(RouterType.DEFAULT_LITERAL);
            if (update) {
                setRouterType(previousRouterType);
                previousRouterType = RouterType.DEFAULT_LITERAL;
            }
        }
        
        // Ends reconnect only when routing switched in either direction, and both ends must then
        // exist.
        if (update) {
            sourceTerminal.connectEnd();
            targetTerminal.connectEnd();
        }
    }

    /**
     * Places the label beside the link segment.
     */
    public void positionLabel(LabelEditModel gel, Point linkEnd, Point vector) {
         // gel.getAngle() serves as the fraction along the segment from linkEnd to vector, and
         // getDistance() as the label's perpendicular offset. Example: linkEnd (0,0), vector
         // (100,0), fraction 0.5, distance 10 and size 40x20 give segment (100,0), base point
         // (50,0), perpendicular (0,-100) scaled to (0,-10), then (50,-10), then (30,-20) after
         // centring and (30,0) after clamping. vector must differ from linkEnd, since the segment
         // length divides distance.
         Dimension size = gel.getPreferredSize();
         
         double distance = gel.getDistance();
         double newDistance = gel.getAngle();
         
         // getTranslated and getNegated return new points, so linkEnd and vector stay untouched;
         // the later translate calls mutate only graphicVector, which ll then shares.
         Point arrow = vector.getTranslated(linkEnd.getNegated());
         Point graphicVector = linkEnd.getTranslated(arrow.getScaled(newDistance));

         // turn through 90 degrees
         arrow = arrow.getTransposed().scale(1,-1);
         // make length 'distance' long.
         arrow.scale(distance / arrow.getDistance(new Point()));
         Point ll = graphicVector.translate(arrow);
         // translate label half its width and height left and up
         ll = ll.translate(-(size.width/2), -(size.height/2));
         
         // keep the label at non-negative coordinates
         if (ll.equals(gel.getCenter2())==false) {
            // Reached only when the computed position differs from gel.getCenter2(); an equal
            // position is left as it is, even with negative coordinates.
            if (ll.x < 0) ll.x = 0;
            if (ll.y < 0) ll.y = 0;
            gel.setLocation(ll);
         }
    }
    
    /**
     * Distance by which updateRouting pushes two coincident ends of a self-connection apart, in
     * coordinates of the source's preferred size.
     */
    private static final int CORNER_OFFSET = 30;
    /**
     * Router type saved by updateRouting before it forces manhattan routing on a self-connection;
     * DEFAULT_LITERAL means nothing is saved.
     */
    public RouterType previousRouterType = RouterType.DEFAULT_LITERAL;
}
