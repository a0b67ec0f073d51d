package com.lorsator.uml.ui.diagrams.bridges;

import com.lorsator.uml.diagram.AreaComparator;
import com.lorsator.uml.diagram.EditModelTranslator;
import com.lorsator.uml.diagram.PropertyChangeBatcher;
import com.lorsator.uml.ui.editors.dialogs.ExceptionHandler;
import com.lorsator.uml.ui.editors.editmodel.AssociationEndEditModel;
import com.lorsator.uml.ui.editors.editmodel.ClassifierEditModel;
import com.lorsator.uml.ui.editors.editmodel.DatabaseDiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.DiagramEditModel;
import com.lorsator.uml.ui.editors.editmodel.EditmodelFactory;
import com.lorsator.uml.ui.editors.editmodel.GeneralizationEditModel;
import com.lorsator.uml.ui.editors.editmodel.GraphicalEditModel;
import com.lorsator.uml.ui.editors.editmodel.GroupEditModel;
import com.lorsator.uml.ui.editors.editmodel.InterfaceWireEditModel;
import com.lorsator.uml.ui.editors.editmodel.LabelObjectEditModel;
import com.lorsator.uml.ui.editors.editmodel.ModuleEditModel;
import com.lorsator.uml.ui.editors.editmodel.PositionHolder;
import com.lorsator.uml.ui.editors.editmodel.SchemaEditModel;
import com.lorsator.uml.ui.editors.editmodel.WireBendpoint;
import com.lorsator.uml.ui.editors.editmodel.WireEditModel;
import com.lorsator.uml.util.message.LogManager;
import com.pelteno.bridges.IBridge;
import com.pelteno.bridges.IClassifierBridge;
import com.pelteno.bridges.IDiagramBridge;
import com.pelteno.bridges.IGraphicalBridge;
import com.pelteno.bridges.IGroupBridge;
import com.pelteno.bridges.ILicenseBridge;
import com.pelteno.bridges.IMessageBridge;
import com.pelteno.bridges.ISchemaBridge;
import com.pelteno.bridges.ISystemBridge;
import com.pelteno.bridges.IWireBendpointBridge;
import com.pelteno.bridges.IWireBridge;
import com.pelteno.diagrams.AnchorType;
import com.pelteno.diagrams.RouterType;
import com.pelteno.diagrams.layouts.IGeneralizationBridge;
import com.pelteno.diagrams.layouts.IPositionHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.draw2d.geometry.Translatable;

/**
 * Adapts the diagram edit models to the bridge interfaces. Each bridge method that takes an object
 * checks its edit-model type first, and null or the wrong type throws IllegalArgumentException.
 */
public class KernelBridge
    implements
        IBridge
{

    /**
     * Extends SchemaBridge and, through it, GraphicalBridge. Inherited methods accept any model of
     * their own required type, not only classifiers.
     */
    public class ClassifierBridge
        extends SchemaBridge
        implements
            IClassifierBridge
    {

        public Object[] getAllShownAssociationClassifiers(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            return classifier.getAllShownAssociationClassifiers();
        }

        public Object getRootClassifier(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            return classifier.getOwningClassifier();
        }

        public Object[] getShownGeneralizations(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            return classifier.getShownGeneralizations();
        }

        /**
         * True when the classifier reports inheritance itself, or when any inner classifier at any
         * depth shows a generalization or a specialization.
         */
        public boolean checkInheritance(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            if (classifier.hasInheritance())
            {
                return true;
            }
            else if (hasShownInheritance(classifier))
            {
                return true;
            }
            else
            {
                return false;
            }
        }

        /**
         * Adds this classifier's shown specializations to s and its shown generalizations to g.
         * Both collections belong to the caller and are only added to. Inner classifiers are
         * searched depth first, and only while both collections are still empty.
         */
        public void collectAllShownInherirancesClassifiers(
                Object selfObject,
                Collection s,
                Collection g)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            classifier.collectSubclasses(s);
            classifier.collectSuperclasses(g);
            // If the caller passes in a non-empty s or g, this descent is skipped entirely,
            // because the test looks at the collections and not at what this call added.
            if (s.isEmpty() && g.isEmpty())
            {
                List clazzes = classifier.getChildClassifiers();
                for (Iterator i = clazzes.iterator(); i.hasNext();)
                {
                    ClassifierEditModel cls = (ClassifierEditModel)i
                            .next();
                    cls.collectSubclasses(s);
                    collectAllShownInherirancesClassifiers(
                            cls,
                            s,
                            g);
                    // stop as soon as something has been collected
                    if (!(s.isEmpty() && g.isEmpty()))
                    {
                        break;
                    }
                }
            }
        }

        /**
         * A classifier has wire participants for the module if the module can contain any of its
         * shown wire participants. It also qualifies if the module can contain the far end of one
         * of its interface wires. Connections of other wire types are ignored. Both arguments are
         * type-checked, so a null module throws.
         */
        @Override
        public boolean hasWireParticipants(
                Object selfObject,
                Object transform)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel selfElement = (ClassifierEditModel)selfObject;
            if (!(transform instanceof ModuleEditModel))
            {
                throw new IllegalArgumentException();
            }
            ModuleEditModel module = (ModuleEditModel)transform;
            ClassifierEditModel[] shownClassifiers = selfElement.getShownWireParticipants();
            for (int i = 0; i < shownClassifiers.length; ++i)
            {
                ClassifierEditModel shownClassifier = shownClassifiers[i];
                if (module.canContain(shownClassifier))
                {
                    return true;
                }
            }
            List connections = selfElement.getConnections();
            for (Iterator i = connections.iterator(); i.hasNext();)
            {
                Object wire = i.next();
                if (wire instanceof InterfaceWireEditModel)
                {
                    InterfaceWireEditModel connector = (InterfaceWireEditModel)wire;
                    GraphicalEditModel child = connector.findAttachment(
                            selfElement,
                            true);
                    // An interface wire whose far end is this classifier itself is skipped.
                    if (selfElement != child)
                    {
                        // A far end counts only when it is not locked and has no owner diagram.
                        // collectWireParticipants applies the same test, but to the classifier
                        // itself rather than to the far end.
                        if (!(child.isLocked() || (child
                                .getOwnerDiagram() != null)))
                        {
                            if (module.canContain(child))
                            {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }

        public void selfWireAutolayout(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            classifier.layoutWires();
        }

        public void shareAllSpecializations(
                Object selfObject)
        {
            if (!(selfObject instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
            classifier.mergeGeneralizations();
        }

        /**
         * Walks inner classifiers depth first and returns on the first one with a shown
         * generalization or specialization. Only inner classifiers are examined, never the
         * classifier passed in.
         */
        private boolean hasShownInheritance(
                ClassifierEditModel classifier)
        {
            List shownClassifiers = classifier.getChildClassifiers();
            for (Iterator i = shownClassifiers.iterator(); i.hasNext();)
            {
                ClassifierEditModel subclass = (ClassifierEditModel)i
                        .next();
                if (0 < subclass.getShownGeneralizations().length)
                {
                    return true;
                }
                else if (0 < subclass.getShownSpecializations().length)
                {
                    return true;
                }
                else if (hasShownInheritance(subclass))
                {
                    return true;
                }
            }
            return false;
        }
        
        /**
         * True when this classifier, or the classifier resolved from any of its connections, has
         * the status "association class". The comparison ignores case. Every connection must be a
         * WireEditModel, or the cast fails.
         */
        public boolean belongAssociationClass(
	        		Object selfObject)
		{
		        if (!(selfObject instanceof ClassifierEditModel))
		        {
		                throw new IllegalArgumentException();
		        }
		        ClassifierEditModel classifier = (ClassifierEditModel)selfObject;
		        // A null status counts as not being an association class rather than failing.
		        if(classifier.getStatus()!=null && classifier.getStatus().equalsIgnoreCase("association class"))
		        {
		                return true;
		        }
		        List connections = classifier.getConnections();
		        for(Iterator i = connections.iterator(); i.hasNext();)
		        {
		                WireEditModel wire = (WireEditModel)i.next();
		                ClassifierEditModel cls = resolveClassifier(wire);
		                if(cls!=null &&
		                cls.getStatus()!=null && cls.getStatus().equalsIgnoreCase("association class"))
		                        return true;
		        }
		        return false;
		}

    }

      
    /**
     * The inherited schema and graphical methods remain available here with their own type checks.
     */
    public class DiagramBridge
        extends SchemaBridge
        implements
            IDiagramBridge
    {

        public String getDescription(
                Object selfObject)
        {
            if (!(selfObject instanceof DiagramEditModel))
            {
                throw new IllegalArgumentException();
            }
            DiagramEditModel diagram = (DiagramEditModel)selfObject;
            return diagram.getStatus();
        }

        public void setKey(
                Object selfObject,
                String key)
        {
            if (!(selfObject instanceof DiagramEditModel))
            {
                throw new IllegalArgumentException();
            }
            DiagramEditModel diagram = (DiagramEditModel)selfObject;
            diagram.setTitle3(key);
        }

        public String getKey(
                Object selfObject)
        {
            if (!(selfObject instanceof DiagramEditModel))
            {
                throw new IllegalArgumentException();
            }
            DiagramEditModel diagram = (DiagramEditModel)selfObject;
            return diagram.getNote2();
        }

        public void setTag(
                Object selfObject,
                int tag)
        {
            if (!(selfObject instanceof DiagramEditModel))
            {
                throw new IllegalArgumentException();
            }
            DiagramEditModel diagram = (DiagramEditModel)selfObject;
            diagram.setY(tag);
        }

        public int getTag(
                Object selfObject)
        {
            if (!(selfObject instanceof DiagramEditModel))
            {
                throw new IllegalArgumentException();
            }
            DiagramEditModel diagram = (DiagramEditModel)selfObject;
            return diagram.getY();
        }

    }

    public class GeneralizationBridge
        extends WireBridge
        implements
            IGeneralizationBridge
    {

        /**
         * Acts only when host is the generalization's specific classifier; otherwise nothing
         * changes. Both ends stay detached while host, anchors, router and bendpoints change, and
         * are reattached only at the end. New changes belong between the detach and attach calls.
         */
        public void updateGeneralization(
                Object selfObject,
                Collection wiresKeySet,
                Object host)
        {
            if (!(selfObject instanceof GeneralizationEditModel))
            {
                throw new IllegalArgumentException();
            }
            GeneralizationEditModel generalization = (GeneralizationEditModel)selfObject;
            if (!(host instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel hostModel = (GraphicalEditModel)host;
            if (generalization.getSpecificClassifier() == host)
            {
                generalization.showEnds();
                generalization.hideEnds();
                generalization.setTargetFor(hostModel);
                // Both ends must be AssociationEndEditModel instances, or the cast fails.
                AssociationEndEditModel delegatee = (AssociationEndEditModel)generalization
                        .getTargetEnd();
                delegatee.setAnchorType(AnchorType.get(2));
                // The manual router is set before the bendpoints are applied.
                generalization
                        .setRouterType(RouterType.MANUAL_LITERAL);
                generalization.setBendpoints(wiresKeySet);
                delegatee = (AssociationEndEditModel)generalization.getSourceEnd();
                delegatee.setAnchorType(AnchorType.get(2));
                generalization.connect();
                generalization.disconnect();
            }
        }
    }

    public class GraphicalBridge
        implements
            IGraphicalBridge
    {

        /**
         * Returns an empty array for graphical models that are not classifiers. For a classifier,
         * collection starts at its root classifier, not at the classifier itself.
         */
        public Object[] getAssociationShowParticipants(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            final Vector s = new Vector();

            if (model instanceof ClassifierEditModel)
            {
                ClassifierEditModel classifier = (ClassifierEditModel)model;
                ClassifierEditModel root = classifier.getOwningClassifier();
                // This is the parent that the bridge exposes (see getParent). A root
                // inside a group therefore contributes every classifier of that group, each with
                // its inner classifiers.
                GraphicalEditModel parent = root
                        .getParent();
                if (parent instanceof GroupEditModel)
                {
                    List children = parent.getChildren();
                    Iterator iterator = children.iterator();
                    while (iterator.hasNext())
                    {
                        Object child = iterator.next();
                        if (child instanceof ClassifierEditModel)
                        {
                            ClassifierEditModel element = (ClassifierEditModel)child;
                            collectClassifierParticipants(
                                    element,
                                    s);
                        }
                    }
                }
                else
                {
                    collectClassifierParticipants(
                            root,
                            s);
                }
            }
            // Empty when nothing was collected, including for every non-classifier model.
            Object[] participants = new Object[s.size()];
            s.copyInto(participants);
            return participants;
        }

        public Object getAttachment(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getOwnerDiagram();
        }

        public boolean isAutoLocated(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.isLocked();
        }

        public Rectangle getBounds(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getClientArea();
        }

        public Collection getChildren(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getChildren();
        }

        public Collection getConnections(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getConnections();
        }

        public Object getDiagram(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getContainer();
        }

        public Object getDiagramRoot(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getOwnerModel();
        }

        public String getDisplayName(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getDisplayName();
        }

        public Rectangle getExtendedBounds(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getDefaultBounds();
        }

        public Object getHostRoot(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            if (model instanceof ClassifierEditModel)
            {
                ClassifierEditModel classifier = (ClassifierEditModel)model;
                return classifier.getOwningClassifier();
            }
            return model.getOwnerModel();
        }

        public void setLocation(
                Object selfObject,
                int x,
                int y)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.moveTo(x, y);
        }

        public void setLocation(
                Object selfObject,
                Point value)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.setLocation(value);
        }

        public Point getLocation(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getCenter2();
        }

        public Object getModelParent(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getModule();
        }

        public Object getModuleParent(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getModule();
        }

        public Object getParent(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getParent();
        }

        public Object getRuntimeData(
                Object selfObject,
                String key)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getProperty2(key);
        }

        public Collection getSchemaChildren(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getCompartments();
        }

        /**
         * The owner model must be non-null, since its parent is read right away. Inside a group,
         * only classifier children are walked, but each one's whole subtree is scanned for note
         * models.
         */
        public Object[] getShownDependencyParticipants(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            final Vector s = new Vector();

            GraphicalEditModel owner = model.getOwnerModel();
            GraphicalEditModel parent = owner
                    .getParent();
            if (parent instanceof GroupEditModel)
            {
                List children = parent.getChildren();
                Iterator iterator = children.iterator();
                while (iterator.hasNext())
                {
                    Object child = iterator.next();
                    if (child instanceof ClassifierEditModel)
                    {
                        GraphicalEditModel element = (GraphicalEditModel)child;
                        collectSchemaParticipants(
                                element,
                                s);
                    }
                }
            }
            else
            {
                collectSchemaParticipants(
                        owner,
                        s);
            }
            // The array is typed GraphicalEditModel, so copyInto throws ArrayStoreException if a
            // note model of any other type was collected.
            GraphicalEditModel[] participants = new GraphicalEditModel[s
                    .size()];
            s.copyInto(participants);
            return participants;
        }

        public Object[] getShownWireParticipants(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            final Vector s = new Vector();

            collectWireParticipants(
                    model,
                    s);
            GraphicalEditModel[] participants = new GraphicalEditModel[s
                    .size()];
            s.copyInto(participants);
            return participants;
        }

        public Dimension getSize(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getPreferredSize();
        }

        public Collection getSourceConnections(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getLabels();
        }

        public Collection getTargetConnections(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            return model.getLinks();
        }

        public void add(
                Object selfObject,
                Object host)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            if (!(host instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel child = (GraphicalEditModel)host;
            model.addChild(child);
        }

        /**
         * The map belongs to the caller and is added to. An existing entry for the same node is
         * replaced with this model as its value.
         */
        public void collectNodes(
                Object selfObject,
                Map nodes)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            mapClassifiersAndModules(model, model, nodes);
        }

        public boolean hasChild(
                Object selfObject,
                Object host)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            if (!(host instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel child = (GraphicalEditModel)host;
            return model.canContain(child);
        }

        /**
         * Iterates over a copy of the child list, so changes to the children made while laying out
         * self wires do not affect this loop. Only direct children are handled, not nested ones.
         */
        public void layoutChildrenWire(
                Object selfObject,
                IProgressMonitor monitor)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            List children = new ArrayList(model.getChildren());
            Iterator iterator = children.iterator();
            while (iterator.hasNext())
            {
                Object child = iterator.next();
                if (child instanceof ClassifierEditModel)
                {
                    ClassifierEditModel classifier = (ClassifierEditModel)child;
                    classifier.layoutWires();
                }
            }
        }

        public void putRuntimeData(
                Object selfObject,
                String key,
                Object value)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.setProperty2(key, value);
        }

        public void remove(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.onActivate();
        }

        public void removeRuntimeData(
                Object selfObject,
                String value)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.setToolTip(value);
        }

        public void sendLayoutEvent(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.notifySizeChanged();
        }

        public void sendLayoutWireEvent(
                Object selfObject)
        {
            if (!(selfObject instanceof GraphicalEditModel))
            {
                throw new IllegalArgumentException();
            }
            GraphicalEditModel model = (GraphicalEditModel)selfObject;
            model.refreshBounds();
        }

        /**
         * Adds association models for the classifier and then for each inner classifier,
         * recursively, in list order.
         */
        private void collectClassifierParticipants(
                ClassifierEditModel classifier,
                Vector s)
        {
            classifier.collectAssociatedClassifiers(s);
            List innerClassifiers = classifier.getChildClassifiers();
            Iterator iterator = innerClassifiers.iterator();
            while (iterator.hasNext())
            {
                ClassifierEditModel inner = (ClassifierEditModel)iterator
                        .next();
                collectClassifierParticipants(
                        inner,
                        s);
            }
        }

        /**
         * Recurses over all children, whatever their type. Only SchemaEditModel nodes add note
         * models.
         */
        private void collectSchemaParticipants(
                GraphicalEditModel host,
                Vector s)
        {
            if(host instanceof SchemaEditModel)
            		((SchemaEditModel) host).addNoteModels(s);
            List children = host.getChildren();
            Iterator iterator = children.iterator();
            while (iterator.hasNext())
            {
                GraphicalEditModel container = (GraphicalEditModel)iterator
                        .next();

                collectSchemaParticipants(
                        container,
                        s);
            }
        }

        /**
         * Walks the whole subtree under host, host included. Classifiers add their association
         * models, and schemas add their note and link models. Children must all be
         * GraphicalEditModel.
         */
        private void collectWireParticipants(
                GraphicalEditModel host,
                Vector s)
        {
            if (host instanceof ClassifierEditModel)
            {
                ClassifierEditModel classifier = (ClassifierEditModel)host;
                classifier.collectAssociatedClassifiers(s);
                // Far ends of interface wires are collected only for a classifier that is neither
                // locked nor owned by a diagram.
                if (!(classifier.isLocked() || (classifier.getOwnerDiagram() != null)))
                {
                    List connections = classifier.getConnections();
                    for (Iterator i = connections.iterator(); i.hasNext();)
                    {
                        Object wire = i.next();
                        if (wire instanceof InterfaceWireEditModel)
                        {
                            InterfaceWireEditModel connector = (InterfaceWireEditModel)wire;
                            GraphicalEditModel child = connector
                                    .findAttachment(classifier, true);
                            // Self-attached interface wires are skipped. The Vector does not
                            // remove duplicates, so an end reached through several wires is added
                            // once per wire.
                            if (child != classifier)
                            {
                                s.add(child);
                            }
                        }
                    }
                }
            }
            if(host instanceof SchemaEditModel)
            {
            		((SchemaEditModel) host).addNoteModels(s);
            		 ((SchemaEditModel) host).addLinkModels(s);
            }
            
            List children = host.getChildren();
            Iterator iterator = children.iterator();
            while (iterator.hasNext())
            {
                GraphicalEditModel nestedModel = (GraphicalEditModel)iterator
                        .next();

                collectWireParticipants(
                        nestedModel,
                        s);
            }
        }

        /**
         * Maps every classifier and module in the subtree, host included, to the same
         * potentialParent, so nesting is flattened. Example: module M holding module N holding
         * classifier C gives {M→M, N→M, C→M}. A node reached twice keeps the last put.
         */
        private void mapClassifiersAndModules(
                GraphicalEditModel host,
                GraphicalEditModel potentialParent,
                Map nodes)
        {
            if (host instanceof ClassifierEditModel
                    || host instanceof ModuleEditModel)
            {
                nodes.put(
                        host,
                        potentialParent);
            }
            List children = host.getChildren();
            Iterator iterator = children.iterator();
            while (iterator.hasNext())
            {
                GraphicalEditModel child = (GraphicalEditModel)iterator.next();
                mapClassifiersAndModules(
                        child,
                        potentialParent,
                        nodes);
            }
        }

    }

    public class GroupBridge
        extends GraphicalBridge
        implements
            IGroupBridge
    {

        public void groupAll(
                Object selfObject,
                Collection memberKeySet)
        {
            if (!(selfObject instanceof GroupEditModel))
            {
                throw new IllegalArgumentException();
            }
            GroupEditModel group = (GroupEditModel)selfObject;
            group.addMembers(memberKeySet);
        }

        public void ungroupAll(
                Object selfObject)
        {
            if (!(selfObject instanceof GroupEditModel))
            {
                throw new IllegalArgumentException();
            }
            GroupEditModel group = (GroupEditModel)selfObject;
            group.updateMembers();
        }

    }

    public class LicenseBridge
        implements
            ILicenseBridge
    {
    }

    /**
     * Base for the classifier and diagram bridges. Its hasWireParticipants is overridden for
     * classifiers.
     */
    public class SchemaBridge
        extends GraphicalBridge
        implements
            ISchemaBridge
    {

        public Object getModelObject(
                Object selfObject)
        {
            if (!(selfObject instanceof SchemaEditModel))
            {
                throw new IllegalArgumentException();
            }
            SchemaEditModel schema = (SchemaEditModel)selfObject;
            return schema.getRepresentedElement();
        }

        public Object[] getShownDependencySuppliers(
                Object selfObject)
        {
            if (!(selfObject instanceof SchemaEditModel))
            {
                throw new IllegalArgumentException();
            }
            SchemaEditModel schema = (SchemaEditModel)selfObject;
            // The suppliers are exactly the schema's contained models.
            return schema.getContainedModels();
        }

        public boolean hasWireParticipants(
                Object selfObject,
                Object transform)
        {
            if (!(selfObject instanceof SchemaEditModel))
            {
                throw new IllegalArgumentException();
            }
            SchemaEditModel schema = (SchemaEditModel)selfObject;
            if (!(transform instanceof ModuleEditModel))
            {
                throw new IllegalArgumentException();
            }
            ModuleEditModel module = (ModuleEditModel)transform;
            return reachesModule(
                    schema,
                    module);
        }

        /**
         * Unlike the other bridge methods, a non-graphical argument, including null, returns
         * quietly instead of throwing. Every connection must be a WireEditModel, and every
         * compartment must be a SchemaEditModel.
         */
        public void setAllWiresChildrenAutoLocated(
                Object object)
        {
            if(!(object instanceof GraphicalEditModel))
                return;
            GraphicalEditModel container = (GraphicalEditModel)object;
            
            List connections = container.getConnections();
            for(Iterator itcon = connections.iterator(); itcon.hasNext();){
            	WireEditModel wm = (WireEditModel)itcon.next();
            	// isAutoLocated reports isLocked, so locking a wire is what the bridge reports as
            	// auto-located.
            	wm.setLocked(true);
            }
            
            List children = container.getCompartments();
            // A null or empty compartment list ends the recursion at this level, after this
            // container's own wires have already been locked.
            if(children==null || children.isEmpty())
                return;
            for(Iterator itchild=children.iterator(); itchild.hasNext();){
                SchemaEditModel child = (SchemaEditModel)itchild.next();
                setAllWiresChildrenAutoLocated(child);
            }
        }
        
        /**
         * Decides whether anything under this schema could be placed in the module. For a module
         * it recurses into its schema children, skipping children that are not SchemaEditModel.
         * For a classifier it delegates to the classifier bridge. In every case it then tests the
         * direct contained and nested models.
         */
        private boolean reachesModule(
                SchemaEditModel schema,
                ModuleEditModel module)
        {
            if (schema instanceof ModuleEditModel)
            {
                List childModels = schema.getChildren();
                for (Iterator i = childModels.iterator(); i.hasNext();)
                {
                    Object child = i.next();
                    if (child instanceof SchemaEditModel)
                    {
                        SchemaEditModel childSchema = (SchemaEditModel)child;
                        if (reachesModule(
                                childSchema,
                                module))
                        {
                            return true;
                        }
                    }
                }
            }
            else if (schema instanceof ClassifierEditModel)
            {
                ClassifierEditModel classifier = (ClassifierEditModel)schema;
                
                // The check goes through the enclosing KernelBridge's classifierBridge field, read
                // on each call through getClassifier. Replacing that field changes how classifiers
                // are judged here.
                if (KernelBridge.this.getClassifier().hasWireParticipants(
                        classifier,
                        module))
                {
                    return true;
                }
            }
            // Also reached after the module or classifier checks above found nothing. Only the
            // direct contained and nested models are passed to canContain here; their own
            // descendants are not.
            SchemaEditModel[] allContained = schema
                    .getContainedModels();
            SchemaEditModel[] children = schema.getNestedModels();
            for (int i = 0; i < allContained.length; ++i)
            {
                SchemaEditModel containedSchema = allContained[i];
                if (module.canContain(containedSchema))
                {
                    return true;
                }
            }
            for (int i = 0; i < children.length; ++i)
            {
                SchemaEditModel containedSchema = children[i];
                if (module.canContain(containedSchema))
                {
                    return true;
                }
            }
            return false;
        }

    }

    public class WireBendpointBridge
        implements
            IWireBendpointBridge
    {

        public void setLocation(
                Object selfObject,
                Point value)
        {
            if (!(selfObject instanceof WireBendpoint))
            {
                throw new IllegalArgumentException();
            }
            WireBendpoint bendpoint = (WireBendpoint)selfObject;
            bendpoint.setLocation(value);
        }

        public Point getLocation(
                Object selfObject)
        {
            if (!(selfObject instanceof WireBendpoint))
            {
                throw new IllegalArgumentException();
            }
            WireBendpoint bendpoint = (WireBendpoint)selfObject;
            return bendpoint.getLocation();
        }

        public void setRelativeDimensions(
                Object selfObject,
                Dimension d1,
                Dimension d2)
        {
            if (!(selfObject instanceof WireBendpoint))
            {
                throw new IllegalArgumentException();
            }
            WireBendpoint bendpoint = (WireBendpoint)selfObject;
            bendpoint.setSizes(
                    d1,
                    d2);
        }

    }

    public class WireBridge
        extends GraphicalBridge
        implements
            IWireBridge
    {

        public AnchorType getAnchorType(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.parseProperties();
        }

        /**
         * Narrows the inherited check: on the wire bridge, only WireEditModel is accepted, and
         * other graphical models are rejected.
         */
        @Override
        public boolean isAutoLocated(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.isLocked();
        }

        /**
         * The classifier argument is type-checked, so null or a non-classifier throws before the
         * wire is consulted.
         */
        public Object getClassifierEnd(
                Object selfObject,
                Object transform,
                boolean flag)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            if (!(transform instanceof ClassifierEditModel))
            {
                throw new IllegalArgumentException();
            }
            ClassifierEditModel classifier = (ClassifierEditModel)transform;
            return wire.findAttachment(
                    classifier,
                    flag);
        }

        public void setProperty(
                Object selfObject,
                AnchorType value,
                boolean s,
                boolean l)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            wire.setShowAttributes(s);
            wire.setLocked(l);
        }

        public RouterType getRouterType(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.getRouterType();
        }

        public Object getSource(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.getSource();
        }

        public void setSourceEndLocation(
                Object selfObject,
                Point value)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            wire.getSourceEnd().setLocation(value);
        }

        public Point getSourceEndLocation(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.getSourceEnd().getCenter2();
        }

        public Object getTarget(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.getTarget();
        }

        public void setTargetEndLocation(
                Object selfObject,
                Point value)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            wire.getTargetEnd().setLocation(value);
        }

        public Point getTargetEndLocation(
                Object selfObject)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            return wire.getTargetEnd().getCenter2();
        }

        /**
         * Translation starts at the source's parent, not at the source itself. The wire must have
         * a non-null source.
         */
        public void sourceTranslateToAbsolute(
                Object selfObject,
                Translatable rect)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            GraphicalEditModel source = wire.getSource();
            GraphicalEditModel parent = source
                    .getParent();
            EditModelTranslator.translateRecursively(
                    parent,
                    rect);
        }

        /**
         * Same as sourceTranslateToAbsolute, but starting from the target's parent. The wire must
         * have a non-null target.
         */
        public void targetTranslateToAbsolute(
                Object selfObject,
                Translatable rect)
        {
            if (!(selfObject instanceof WireEditModel))
            {
                throw new IllegalArgumentException();
            }
            WireEditModel wire = (WireEditModel)selfObject;
            wire.getRouterType();
            GraphicalEditModel target = wire.getTarget();
            GraphicalEditModel parent = target
                    .getParent();
            EditModelTranslator.translateRecursively(
                    parent,
                    rect);
        }

    }

    /**
     * Resolves the classifier behind a wire by following the first target connection of each wire
     * recursively. When a wire has no target connections, the result is its source if that is a
     * classifier, otherwise null. Each element reached on the chain must be a WireEditModel, or
     * IllegalArgumentException is thrown partway down.
     */
    public ClassifierEditModel resolveClassifier(
            Object model)
    {
        if (!(model instanceof WireEditModel))
        {
            throw new IllegalArgumentException();
        }
        WireEditModel wire = (WireEditModel)model;
        List targetConnections = wire.getLinks();
        if (targetConnections.isEmpty())
        {
            GraphicalEditModel source = wire.getSource();
            if (source instanceof ClassifierEditModel)
            {
                return (ClassifierEditModel)source;
            }
        }
        else
        {
            // Only the first target connection is followed. Any further target connections of the
            // same wire never influence the result.
            Iterator i = targetConnections.iterator();
            if (i.hasNext())
            {
                Object node = i.next();
                return resolveClassifier(node);
            }
        }
        return null;
    }

    /**
     * The bridges are inner instances tied to this KernelBridge, so each KernelBridge gets its own
     * set. These fields are public and can be reassigned.
     */
    public IClassifierBridge classifierBridge = new ClassifierBridge();

    public IDiagramBridge diagramBridge = new DiagramBridge();

    public IGeneralizationBridge generalizationBridge = new GeneralizationBridge();

    public IGraphicalBridge graphicalBridge = new GraphicalBridge();

    public IGroupBridge groupBridge = new GroupBridge();

    public ILicenseBridge licenseBridge = new LicenseBridge();

    public IMessageBridge messageBridge = new MessageBridge();

    public ISchemaBridge schemaBridge = new SchemaBridge();

    public ISystemBridge systemBridge = new SystemBridge();

    public IWireBendpointBridge wireBendpointBridge = new WireBendpointBridge();

    public IWireBridge wireBridge = new WireBridge();

    public static KernelBridge INSTANCE = new KernelBridge();

    /** The names under which the licence calls read the same bridge. */
    public static final KernelBridge instance = INSTANCE, l = INSTANCE, license = INSTANCE,
        licenseContext = INSTANCE, licenseProduct = INSTANCE, productKey = INSTANCE,
        LICENSE_ID = INSTANCE, LICENSE_FEATURE = INSTANCE;

    public IClassifierBridge getClassifier()
    {
        return classifierBridge;
    }

    public boolean isClassifier(
            Object selfObject)
    {
        return selfObject instanceof ClassifierEditModel;
    }

    public boolean isDatabaseDiagram(
            Object selfObject)
    {
        return selfObject instanceof DatabaseDiagramEditModel;
    }

    public IDiagramBridge getDiagram()
    {
        return diagramBridge;
    }

    public IGeneralizationBridge getGeneralization()
    {
        return generalizationBridge;
    }

    public boolean isGeneralization(
            Object selfObject)
    {
        return selfObject instanceof GeneralizationEditModel;
    }

    public IGraphicalBridge getGraphical()
    {
        return graphicalBridge;
    }
    
    public IGroupBridge getGroup()
    {
        return groupBridge;
    }

    public boolean isGroup(
            Object selfObject)
    {
        return selfObject instanceof GroupEditModel;
    }

    public ILicenseBridge getLicense()
    {
        return licenseBridge;
    }

    public IMessageBridge getMessage()
    {
        return messageBridge;
    }

    public boolean isModule(
            Object selfObject)
    {
        return selfObject instanceof ModuleEditModel;
    }

    public ISchemaBridge getSchema()
    {
        return schemaBridge;
    }

    public boolean isSchema(
            Object selfObject)
    {
        return selfObject instanceof SchemaEditModel;
    }
    
    public boolean isLabelObject(
            Object selfObject)
    {
        return selfObject instanceof LabelObjectEditModel;
    }

    public ISystemBridge getSystem()
    {
        return systemBridge;
    }

    public IWireBridge getWire()
    {
        return wireBridge;
    }

    public boolean isWire(
            Object selfObject)
    {
        return selfObject instanceof WireEditModel;
    }

    public IWireBendpointBridge getWireBendpoint()
    {
        return wireBendpointBridge;
    }

    public Object createGroup()
    {
        return EditmodelFactory.INSTANCE.createGroup();
    }

    /**
     * Creates a new PositionHolder on every call. The argument must be a GraphicalEditModel.
     */
    public IPositionHolder createPositionHolder(
            Object selfObject)
    {
        if (!(selfObject instanceof GraphicalEditModel))
        {
            throw new IllegalArgumentException();
        }
        GraphicalEditModel part = (GraphicalEditModel)selfObject;
        return new PositionHolder(part);
    }

    public Object createWireBendpoint()
    {
        return EditmodelFactory.INSTANCE.createWireBendpoint();
    }

    public void error(
            String arg0)
    {
        LogManager.error(arg0);
    }

    public void error(
            Throwable arg0)
    {
        LogManager.error(arg0);
    }

    public void handle(
            Exception exception)
    {
        ExceptionHandler.handle(exception);
    }

    public void info(
            String arg0)
    {
        LogManager.info(arg0);
    }

    /**
     * Ends the batch started by suspendEventService.
     */
    public void resumeEventService()
    {
        PropertyChangeBatcher.endBatch();
    }

    /**
     * Sorts the caller's array in place using AreaComparator. Arrays.sort on objects is stable, so
     * elements the comparator treats as equal keep their relative order.
     */
    public void sortDimensions(
            Object[] sortable)
    {
        Arrays.sort(
                sortable,
                AreaComparator.INSTANCE);
    }

    /**
     * Starts a property-change batch. Each call is meant to be matched by resumeEventService,
     * which ends the batch.
     */
    public void suspendEventService()
    {
        PropertyChangeBatcher.beginBatch();
    }

}
