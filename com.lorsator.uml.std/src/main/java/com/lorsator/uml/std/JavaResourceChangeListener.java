/*
 * Turns JDT Java element changes into updates of the UML models kept for workspace projects, and
 * separately remembers where the caret was in each editor. The two element-change listeners filter
 * each event by project and pass the delta to the display thread. There a handler walks the delta
 * tree and sorts it by kind and flags into change, move, rename, inheritance and removal events.
 * The dispatcher holds these events until a run drains them. A run opens a refactoring bracket on
 * each changed project, reverts and then applies every pending event on the managers of that
 * project and of its dependent projects, closes the brackets, and applies the removals last.
 * CursorGestion keeps, for each editor file, the last caret offset and a visit count in two maps
 * that can be serialized to files, and the field helpers pair added and removed fields by index.
 */
package com.lorsator.uml.std;

import com.lorsator.uml.UMLPlugin;
import com.lorsator.uml.support.ErrorReporter;
import com.lorsator.uml.product.IJavaResourceChangeListener;
import com.lorsator.uml.ui.diagrams.bridges.KernelBridge;
import com.lorsator.uml.ui.refactor.actions.MemberInfos;
import com.lorsator.uml.uml2.model.IElementChangedHandler;
import com.lorsator.uml.uml2.model.IUMLModelManager;
import com.lorsator.uml.uml2.model.UMLModelCore;
import com.lorsator.uml.util.jdt.JavaModelHelper;
import com.pelteno.license.HiddenLicenseManager;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ElementChangedEvent;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IElementChangedListener;
import org.eclipse.jdt.core.IField;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaElementDelta;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IMember;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.javaeditor.IClassFileEditorInput;
import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.jface.viewers.IPostSelectionProvider;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchPartReference;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ITextEditor;
import org.eclipse.uml2.uml.Model;

/**
 * Each instance owns two JDT listeners, one event dispatcher and one caret tracker. The static
 * model and Java project fields are shared by all instances.
 */
public class JavaResourceChangeListener implements IJavaResourceChangeListener {

    /**
     * Its field initializer registers it with JavaCore for POST_RECONCILE, which happens before
     * the constructor assigns eventDispatcher. processDelta and reportMovedOrRenamed return early
     * while eventDispatcher is null.
     */
    public PostReconcileListner postReconcileListener = new PostReconcileListner();
    /**
     * Created in the constructor. stopPostChangeListener unregisters only this listener, so the
     * reconcile listener stays registered.
     */
    public PostChangeListner postChangeListener;

    /**
     * The handlers of both listeners queue into this one dispatcher, so post-change deltas and
     * reconcile deltas feed the same queues.
     */
    public ChangedEventDispatcher eventDispatcher;
    /**
     * Assigned only when a removed delta records a move whose source is a Java project. It then
     * holds that project's model, and currentJavaProject holds the project itself.
     */
    public static Model umlModel;
    public static IJavaProject currentJavaProject;
    public CursorGestion cursorGestion;
    /**
     * Created on first use by recordAddedField and filled with MemberInfos. pairFieldChanges
     * matches it entry by entry with removedFields.
     */
    public Vector addedFields;
    public Vector removedFields;
    
    class PostChangeListner extends ChangeListner {
    
	    /**
	     * Registration happens inside the constructor, so each new instance adds one more listener
	     * to JavaCore.
	     */
	    public PostChangeListner() {
            super();
            // Reconcile events are handled by PostReconcileListner
            JavaCore.addElementChangedListener(this, ElementChangedEvent.POST_CHANGE);
        }
	    
    }
    
    class PostReconcileListner extends ChangeListner {
        
        public PostReconcileListner() {
            super();
            JavaCore.addElementChangedListener( this, ElementChangedEvent.POST_RECONCILE );
        }
        
    }

    /**
     * elementChanged runs on the notifying thread and only filters the event. The handler does the
     * real work later, on the display thread.
     */
    abstract class ChangeListner implements IElementChangedListener {
        
        /**
         * verbose is true here. The handler passes verbose as the immediate flag of every queue
         * call, so each queued event also posts a dispatcher run to the display thread.
         */
        public IElementChangedHandler handler = new ElementChangedHandlerDebug(true);
        
        public void unregister() {
            JavaCore.removeElementChangedListener( this );
        }
        
        public void elementChanged(ElementChangedEvent event) {
            if (null==event) return;
            IJavaElementDelta delta = event.getDelta();
            // findProject can return null. isProjectIgnored treats null as ignored, so such events
            // are dropped.
            IProject project = findProject(delta);
            if (isProjectIgnored(project)) return;
            IUMLModelManager modelManager = UMLModelCore.getModelManager(project);
            // Reconcile deltas are dropped while the project's model manager is disabled.
            // POST_CHANGE deltas pass regardless of that setting.
            if (event.getType() == ElementChangedEvent.POST_RECONCILE && !modelManager.isEnabled()) return;
            // asyncExec defers the handling to the UI thread, so this method returns at once and
            // the handler work runs in display-thread order.
            Display.getDefault().asyncExec( new Runnable() {
                public void run() {
                    dispatchEvent( event );
                }        
            });
        }

        public void dispatchEvent(ElementChangedEvent event) {
            // ElementChangedEvent keeps the root delta as its source. Only the kind of that root
            // delta chooses the callback, and any exception the handler throws is reported instead
            // of reaching the display loop.
            IJavaElementDelta delta = (IJavaElementDelta)event.getSource();
            try {
                switch (delta.getKind()) {
                case IJavaElementDelta.ADDED  : handler.onElementAdded(delta);    break;
                case IJavaElementDelta.CHANGED: handler.onElementChanged(delta);  break;
                case IJavaElementDelta.REMOVED: handler.onElementRemoved(delta); break;
                }
            } catch (Exception e) {
                ErrorReporter.report( e );
            }
        }
        
        /**
         * Depth-first search for the owning project. It uses the delta element's own Java project
         * if it has one. Otherwise it takes the first existing project found under affected
         * children that were moved from elsewhere, and then under changed children. It returns
         * null when none of these yields an existing project.
         */
        public IProject findProject(IJavaElementDelta delta) {
            IJavaProject jProject = delta.getElement().getJavaProject();
            if (jProject!=null) return jProject.getProject();
            IJavaElementDelta[] deltas = delta.getAffectedChildren();
            for(int i=0; i<deltas.length; i++) {
                if (deltas[i].getMovedFromElement()!=null) {
                    IProject proj = findProject( deltas[i] );
                    if (proj!=null && proj.exists()) return proj;
                }
            }
            deltas = delta.getChangedChildren();
            for(int i=0; i<deltas.length; i++) {
                IProject proj = findProject( deltas[i] );
                if (proj!=null&&proj.exists()) return proj;
            }
            return null;
        }
        
    }
    
    /**
     * verbose becomes the immediate flag of every queue call. Only CHANGED root deltas do any
     * work, because the added and removed callbacks are empty. Added and removed children nested
     * in a changed delta are still handled inside processDelta.
     */
    private class ElementChangedHandlerDebug implements IElementChangedHandler {

        public boolean verbose;
        
        public ElementChangedHandlerDebug(boolean verbose) {
            this.verbose = verbose;
        }
        
        public void onElementAdded(IJavaElementDelta delta) {
        }
        
        public void onElementChanged(IJavaElementDelta delta) {
            handleDelta(delta);
        }
        
        public void onElementRemoved(IJavaElementDelta delta) {
        }
        
        /**
         * visitDelta runs before the null check and prints a message on null. The project is then
         * resolved and filtered again on the display thread, after the check already made in
         * elementChanged.
         */
        public void handleDelta(IJavaElementDelta delta) {
            visitDelta(delta);
            if (null==delta) return;
            IProject project = findProject(delta);
            if (isProjectIgnored(project)) return;
            processDelta(delta, project);
        }

        /**
         * Same search as ChangeListner.findProject: the element's own Java project first, then
         * moved-from affected children, then changed children, recursively.
         */
        public IProject findProject(IJavaElementDelta delta) {
            IJavaProject jProject = delta.getElement().getJavaProject();
            if (jProject!=null) return jProject.getProject();
            IJavaElementDelta[] deltas = delta.getAffectedChildren();
            for(int i=0; i<deltas.length; i++) {
                if (deltas[i].getMovedFromElement()!=null) {
                    IProject proj = findProject( deltas[i] );
                    if (proj!=null && proj.exists()) return proj;
                }
            }
            deltas = delta.getChangedChildren();
            for(int i=0; i<deltas.length; i++) {
                IProject proj = findProject( deltas[i] );
                if (proj!=null&&proj.exists()) return proj;
            }
            return null;
        }
        
        /**
         * A package-info.java unit is queued as itself. Any other existing compilation unit queues
         * one change event per top-level type returned by getTypes. For example, A.java declaring
         * A and B queues changes for A and B, not for A.java. Any other element, including a unit
         * that no longer exists, is queued directly.
         */
        public void reportElement(IProject project, IJavaElement element) {
            if (null==element) return;
            if (element.getElementType()==IJavaElement.COMPILATION_UNIT&&element.exists()) {
                if ("package-info.java".equals(element.getElementName())) {
                    if (null==eventDispatcher) return;
                    eventDispatcher.queueChangedEvent(project, element, verbose);
                } else {
                    try {
                        IType[] types = ((ICompilationUnit)element).getTypes();
                        for(int i=0; i<types.length; i++) {
                            reportElement(project, types[i]);
                        }
                    } catch (JavaModelException e) {
                        // If getTypes fails, no type of that unit is queued.
                        ErrorReporter.report( e );
                        return;
                    }
                }
            } else {
                eventDispatcher.queueChangedEvent(project, element, verbose);
            }
        }

        /**
         * The same simple name means only the container changed, so a move is queued. A different
         * name queues a rename. For example, p1.Foo to p2.Foo is a move, and p.Foo to p.Bar is a
         * rename.
         */
        public void reportMovedOrRenamed(IProject project, IJavaElement src, IJavaElement dst) {
            if (null==eventDispatcher) return;
            if(src.getElementName().equals(dst.getElementName()))
                eventDispatcher.queueMovedEvent(project, src, dst, verbose);
            else
                eventDispatcher.queueRenameEvent(project, src, dst, verbose);
        }

        /**
         * Processes a Java element delta and its affected children, queueing the matching events.
         */
        private void processDelta(IJavaElementDelta delta, IProject project) {
            // The steps run in a fixed order. Removal and addition come first, then the two-child
            // move/rename shortcut, which returns before any recursion. Flag-based change handling
            // follows, then recursion into the children, and a final reportElement for this
            // element. Without a dispatcher the whole subtree is skipped.
            if (null==eventDispatcher) return;
            
            visitDelta(delta);
            
            // Handle removed events
            if ((delta.getKind() & IJavaElementDelta.REMOVED ) == IJavaElementDelta.REMOVED) {
                // With neither move link set, the removal is a plain deletion and becomes a
                // RemovedEvent.
                IJavaElement toElement = delta.getMovedToElement();
                IJavaElement fromElement = delta.getMovedFromElement();
                if (fromElement==null&&toElement==null) {
                    eventDispatcher.queueRemovedEvent(project, delta.getElement(), verbose);
                } else {
                    IJavaElement element = delta.getElement();
                    // The delta element fills in whichever end of the move is missing, so both
                    // ends are non-null from here on.
                    if (fromElement==null) fromElement = element;
                    if (toElement==null) toElement = element;
                    if (fromElement!=null&&toElement!=null) {
                    	// Moving a whole Java project also stores that project and its UML model
                    	// in the static fields before the move is queued.
                    	if (fromElement instanceof IJavaProject) {
                       		umlModel = UMLModelCore.getModelManager( ((IJavaProject)fromElement).getProject() ).getProjectModel();
                       		currentJavaProject = (IJavaProject)fromElement;
                    	}
                        queueMovedElement(project, fromElement, toElement, verbose);
                    } else {
                        eventDispatcher.queueRemovedEvent(project, fromElement!=null?fromElement:toElement, verbose);
                    }
                }
            }
           
            // Handle added events
            int flags = delta.getFlags();
            // flags is read once and reused by the tests below. ADDED is tested as a bit, so one
            // delta is checked for removal and for addition independently.
            if ((delta.getKind() & IJavaElementDelta.ADDED) == IJavaElementDelta.ADDED) {
                IJavaElement fromElement = delta.getMovedFromElement();
                IJavaElement toElement = delta.getMovedToElement();
                IJavaElement element = delta.getElement();
                // A new element without move links makes its parent resync. updateFromJava is also
                // called for the element right away, without waiting for the dispatcher run.
                if (fromElement==null&&toElement==null) {
                    eventDispatcher.queueChangedEvent(project, element.getParent(), verbose);
                    UMLModelCore.updateFromJava( project, element ); 
                } else {
                    // Same fill-in as for removals: the delta element stands for the missing end.
                    if (fromElement==null) fromElement = element;
                    if (toElement==null) toElement = element;
                    if (fromElement!=null&&toElement!=null) {
                        queueMovedElement(project, fromElement, toElement, verbose);
                    } else {
                        eventDispatcher.queueChangedEvent(project, element.getParent(), verbose);
                        UMLModelCore.updateFromJava( project, element );                         
                    }
                }
            }
            
            // A fine-grained change with one added and one removed child is a move or a rename
            if ((flags & IJavaElementDelta.F_FINE_GRAINED) == IJavaElementDelta.F_FINE_GRAINED
                    && (flags & IJavaElementDelta.F_CHILDREN) == IJavaElementDelta.F_CHILDREN) {
                IJavaElementDelta[] childDeltas = delta.getAffectedChildren();
                // Only exactly two affected children of the same element type qualify. For
                // example, renaming method foo to bar yields a REMOVED delta for foo and an ADDED
                // delta for bar. The removed child is passed as the source whatever order the two
                // arrive in.
                if (2 == childDeltas.length) {
                    IJavaElement e1 = childDeltas[0].getElement();
                    IJavaElement e2 = childDeltas[1].getElement();
                    if (e1.getElementType() == e2.getElementType()) {
                        int kind1 = childDeltas[0].getKind();
                        int kind2 = childDeltas[1].getKind();
                        if (kind1 == IJavaElementDelta.ADDED && kind2 == IJavaElementDelta.REMOVED) {
                            reportMovedOrRenamed(project, e2, e1);
                            // Returning here skips the flag checks, the recursion into children
                            // and the final reportElement.
                            return;
                        }
                        if (kind2 == IJavaElementDelta.ADDED && kind1 == IJavaElementDelta.REMOVED) {
                            reportMovedOrRenamed(project, e1, e2);
                            return;
                        }
                    }
                }
            }

            // Handle modified events
            if ((flags & IJavaElementDelta.F_ADDED_TO_CLASSPATH) != IJavaElementDelta.F_ADDED_TO_CLASSPATH
                    && (flags & IJavaElementDelta.F_CHILDREN) != IJavaElementDelta.F_CHILDREN) {
                // Reached only for deltas without F_ADDED_TO_CLASSPATH and without F_CHILDREN. A
                // content or primary-resource change goes to reportElement in the else branch. For
                // example, flags F_CONTENT|F_FINE_GRAINED on a compilation unit queue one change
                // per top-level type.
                if ((flags & IJavaElementDelta.F_CONTENT) != IJavaElementDelta.F_CONTENT
                        && (flags & IJavaElementDelta.F_PRIMARY_RESOURCE) != IJavaElementDelta.F_PRIMARY_RESOURCE) {
                    // Reorder and close notifications are not turned into events.
                    if ((flags & IJavaElementDelta.F_REORDER) != IJavaElementDelta.F_REORDER
                            && (flags & IJavaElementDelta.F_CLOSED) != IJavaElementDelta.F_CLOSED) {
                        // A modifier change on a field, method or other non-type member is queued
                        // on its enclosing type. A type is queued as itself.
                        if ((IJavaElementDelta.F_MODIFIERS & flags) != 0) {
                            IJavaElement element = delta.getElement();
                            if (element instanceof IMember && element.getElementType() != IJavaElement.TYPE) {
                                element = element.getAncestor(IJavaElement.TYPE);
                            }
                            eventDispatcher.queueChangedEvent(project, element, verbose);
                            
                        } else if ((IJavaElementDelta.F_MOVED_FROM & flags) != 0) {
                            // A moved-from link queues a move from the recorded source to this
                            // element. The moved-to branch queues a move from this element to the
                            // recorded target.
                            queueMovedElement(project, delta.getMovedFromElement(), delta.getElement(), verbose);
                            
                        } else if ((IJavaElementDelta.F_MOVED_TO & flags) != 0) {
                            queueMovedElement(project, delta.getElement(), delta.getMovedToElement(), verbose);
                            
                        } else if ((IJavaElementDelta.F_OPENED & flags) == 0 &&
                                   (IJavaElementDelta.F_REMOVED_FROM_CLASSPATH & flags) == 0 &&
                                   (IJavaElementDelta.F_SOURCEATTACHED & flags) == 0 &&
                                   (IJavaElementDelta.F_SOURCEDETACHED & flags) == 0) {
                            // Entered only when none of opening, classpath removal, or source
                            // attach or detach is flagged. A supertype change queues an
                            // inheritance event on the enclosing type, because InheritanceEvent
                            // casts its element to IType.
                            if ((IJavaElementDelta.F_SUPER_TYPES & flags) != 0) {
                                IJavaElement element = delta.getElement();
                                if (element instanceof IMember && element.getElementType() != IJavaElement.TYPE) {
                                    element = element.getAncestor(IJavaElement.TYPE);
                                }
                                eventDispatcher.queueInheritanceEvent(project, element, verbose);
                                
                            } else {
                                // Any other change on a member queues its parent and updates the
                                // parent from Java at once. It then returns, so the member's
                                // children and its own reportElement are skipped. Non-member
                                // elements fall through to the recursion.
                                IJavaElement element = delta.getElement();
                                if (element instanceof IMember) {
                                    element = element.getParent();
                                    eventDispatcher.queueChangedEvent(project, element, verbose);
                                    UMLModelCore.updateFromJava( project, element ); 
                                    return;
                                }                
                            }
                        }
                    }
                } else {
                    reportElement(project, delta.getElement());
                }
            }
    
            IJavaElement element = delta.getElement();
            // Read-only elements, such as those in archives, are neither descended into nor
            // reported.
            if (element.isReadOnly()) return;
            
            // Children are processed before this element is reported, so their events enter the
            // queue ahead of the parent's change event.
            IJavaElementDelta[] children = delta.getAffectedChildren();      
            for(int i = 0; i < children.length; i++)
                processDelta(children[i], project);
            // Every delta that reaches this point, whatever its kind, ends with a change report
            // for its element, expanded to top-level types for compilation units.
            reportElement(project, element);
            
        }
        
    };

    /**
     * Stores the primary element, so a change on a working copy is keyed to the underlying
     * element. A run calls revertFromManager (onElementClosed) and then applyToManager
     * (resyncElement) on the same event.
     */
    class ChangedEvent extends JavaResourceChangeListener.Event {
        
        public ChangedEvent(IProject project, IJavaElement element)
            {super(project, element.getPrimaryElement());}

        public void applyToManager(IUMLModelManager modelManager) {
            modelManager.resyncElement(element, true);
        }

        public void revertFromManager(IUMLModelManager modelManager) {
            modelManager.onElementClosed(element);
        }
        
    }

    /**
     * The inherited element field holds the destination and fromElement holds the source. Two
     * moves are equal only if the source is the same instance (== test) and the base checks on
     * processed, destination and project also pass.
     */
    class MovedEvent extends JavaResourceChangeListener.Event {
        
        public IJavaElement fromElement;

        public MovedEvent(IProject project, IJavaElement fromElement, IJavaElement toElement) {
            super(project, toElement);
            this.fromElement = fromElement;
        }
        
        public boolean equals(Object obj) {
            if (!(obj instanceof MovedEvent)) return false;
            MovedEvent movedEvent = (MovedEvent)obj;
            return fromElement == movedEvent.fromElement && super.equals(obj);
        }

        public void applyToManager(IUMLModelManager m) {
            m.onElementMoved( fromElement, element );
        }

        public void revertFromManager(IUMLModelManager m) {
            m.onElementCopied( fromElement, element );
        }
        
    }

    /**
     * The inherited element field holds the new element. Equality also needs the same old element
     * instance, and applying calls onElementRenamed after revertFromManager has called
     * onElementRelocated.
     */
    class RenameEvent extends JavaResourceChangeListener.Event {

        public IJavaElement oldElement;
        
        public RenameEvent(IProject project, IJavaElement oldElement, IJavaElement newElement) {
            super(project, newElement);
            this.oldElement = oldElement;
        }

        public boolean equals(Object obj) {
            if (!(obj instanceof RenameEvent)) return false;
            RenameEvent renameEvent = (RenameEvent)obj;
            return (oldElement == renameEvent.oldElement) && super.equals(obj);
        }

        public void applyToManager(IUMLModelManager modelManager) {
            modelManager.onElementRenamed(oldElement, element);
        }

        public void revertFromManager(IUMLModelManager modelManager) {
            modelManager.onElementRelocated(oldElement, element);
        }
        
        public boolean isProcessed() { return super.isProcessed(); }
        
    }

    /**
     * Stored in the dispatcher's separate removedEvents set. run applies removals only after all
     * pending events and after finishRefactoring.
     */
    class RemovedEvent extends JavaResourceChangeListener.Event {
        
        public RemovedEvent(IProject project, IJavaElement element)
            { super(project, element); }

        public void applyToManager(IUMLModelManager modelManager) {
            // Elements of a working copy are neither removed nor restored.
            if (JavaModelHelper.isInWorkingCopy(element)) return;
            modelManager.handleRemoved(element);
        }

        public void revertFromManager(IUMLModelManager modelManager) {
            if (JavaModelHelper.isInWorkingCopy(element)) return;
            modelManager.markUmlAnnotation(element);
        }
        
    }

    /**
     * Both callbacks cast element to IType, so it must be a type. processDelta maps non-type
     * members to their enclosing type before queuing.
     */
    class InheritanceEvent extends JavaResourceChangeListener.Event {

        public InheritanceEvent(IProject project, IJavaElement element)
            {super(project, element); }

        public void applyToManager(IUMLModelManager modelManager) {
            modelManager.resyncInheritance((IType)element, false);
        }

        public void revertFromManager(IUMLModelManager modelManager) {
            modelManager.onTypeChanged((IType)element);
        }
        
    }

    /**
     * project is the project whose delta produced the event and element is the affected Java
     * element. processed marks events already applied, so run skips applying them a second time.
     */
    abstract class Event {
        
        public IProject project;
        public IJavaElement element;
        public boolean processed;
        
        public Event(IProject project, IJavaElement element) {
            processed = false;
            this.project = project;
            this.element = element;
        }
        public void setProcessed(boolean b) { processed = b; }
        public boolean isProcessed() { return processed; }
        
        /**
         * Applies the change to the event's own project manager, then to each project listed as a
         * dependent in the map that run builds. For example, with the map {A -> {B}}, an event
         * from project A reaches the managers of both A and B.
         */
        public void applyToProjects(HashMap projectDependents) {
            if ( ! isProjectIgnored(project))
                applyToManager( UMLModelCore.getModelManager( project ) );
            HashSet dependents = (HashSet)projectDependents.get(project);
            if (dependents==null) return;
            for(Iterator i = dependents.iterator(); i.hasNext(); ) {
                IProject proj = (IProject)i.next();
                if ( ! isProjectIgnored(project))
                    applyToManager( UMLModelCore.getModelManager( proj ) );
            }
        }

        /**
         * Same traversal as applyToProjects, but it calls revertFromManager.
         */
        public void revertFromProjects(HashMap projectDependents) {
            if ( ! isProjectIgnored( project ) )
                revertFromManager( UMLModelCore.getModelManager( project ) );
            HashSet dependents = (HashSet)projectDependents.get(project);
            if (dependents==null) return;
            for(Iterator i = dependents.iterator(); i.hasNext(); ) {
                IProject proj = (IProject)i.next();
                if ( ! isProjectIgnored(project) )
                    revertFromManager( UMLModelCore.getModelManager( proj ) );
            }
        }

        public abstract void applyToManager(IUMLModelManager modelManager);  // apply change to manager
        public abstract void revertFromManager(IUMLModelManager modelManager); // revert change from manager
        
        /**
         * Equality compares processed, element and project, and subclasses add their second
         * element. A processed event never equals an unprocessed one for the same element.
         */
        public boolean equals(Object obj) {
            if (!(obj instanceof Event)) return false;
            Event event = (Event)obj;
            return processed == event.processed &&
                   element.equals(event.element) &&
                   project.equals(event.project);
        }
        
    }

    /**
     * Remembers the caret offset of one open text editor under a file key. The constructor
     * registers it for post-selection events, and the registration lasts until saveState removes
     * it.
     */
    public class PartPositionHandler implements ISelectionChangedListener {
        
        private String fileKey;
        private IPostSelectionProvider selectionProvider;
        /**
         * -1 means no selection has been seen and no offset restored. saveState then stores null
         * for the key.
         */
        private int selectedOffset = -1;
        private int visitCount;
        
        public PartPositionHandler(String elementKey, IPostSelectionProvider provider) {
            fileKey = elementKey;
            selectionProvider = provider;
            selectionProvider.addPostSelectionChangedListener(this);
        }
        
        public void selectionChanged(SelectionChangedEvent event) {
            // The cast assumes the provider sends text selections. Only the start offset is kept
            // and the selection length is dropped.
            ITextSelection s = (ITextSelection)event.getSelection();
            selectedOffset = s.getOffset();
        }

        /**
         * The stored visit count is loaded (the field keeps 0 if none is stored) and incremented.
         * A stored offset becomes a zero-length highlight range and the cursor moves to it. For
         * example, stored count 4 and offset 120 give visitCount 5 and the caret at 120. The new
         * count stays in the handler until saveState writes it back.
         */
        public void restoreState(ITextEditor editor, HashMap highlightOffsets, HashMap visitCounts) {
            // Update the visit count as we are called each time a compilation unit page is visited
            Integer visitCountInt = (Integer) visitCounts.get(fileKey);
            if (visitCountInt!=null)
                visitCount = visitCountInt.intValue();
            visitCount++;

            Integer offsetInt = (Integer) highlightOffsets.get(fileKey);
            if (offsetInt!=null) {
                selectedOffset = offsetInt.intValue();
                editor.setHighlightRange(selectedOffset, 0, true);
            }
        }

        /**
         * Writes both values back under fileKey. A null offset is stored when nothing was
         * selected, and because HashMap keeps null values, such a key still counts in
         * getEntryCount.
         */
        public void saveState(HashMap highlightOffsets, HashMap visitCounts) {
            selectionProvider.removePostSelectionChangedListener(this);
            Integer i = null;
            if (selectedOffset!=-1) {
                i = new Integer(selectedOffset);
            }
            highlightOffsets.put(fileKey, i);
            visitCounts.put(fileKey, new Integer(visitCount));
            
        }
        
    }

    /**
     * trackPart creates one PartPositionHandler per editor reference and restores its saved
     * offset, and untrackPart saves it back. The two maps are keyed by file key and can be written
     * out with Java serialization. When a save grows the maps past maxEntries, evictOldest drops
     * the least visited key.
     */
    public class CursorGestion implements IPropertyChangeListener {

        /**
         * When false, editors on class files are not tracked.
         */
        private boolean trackClassFiles            = true; 

        /**
         * When true, parts are still recorded in partHandlers, but no offset is restored or saved.
         */
        private boolean disabled                   = false;
        /**
         * Turns on the stack inspection in trackPart that detects an editor opened through the
         * Open Type action.
         */
        private boolean captureCallerStack         = true;
        
        /**
         * Maps each editor reference to its PartPositionHandler, with one entry per tracked
         * reference.
         */
        private HashMap partHandlers               = new HashMap();

        private HashMap highlightOffsets = new HashMap();  // path of compilation unit -> Integer cursor position
        private HashMap visitCounts = new HashMap();       // path of compilation unit -> Integer
        
        private String  cacheFilePath;
        private String  visitCountsFilePath;
        
        private int maxEntries = 1000;

        public void trackPart(IWorkbenchPartReference ref) {
            if (partHandlers.containsKey(ref))  return; // Verifies that it's not already added to the list

            // getPart(false) does not restore a part, so editors that are not yet materialized are
            // skipped here and can be tracked on a later call.
            IWorkbenchPart part = ref.getPart(false);
            if (null==part) return;
            if (!(part instanceof ITextEditor)) return;

            String key = null;
            final ITextEditor editor = (ITextEditor)part;

            // Builds the key to locate the compilation unit
            IEditorInput editorInput = editor.getEditorInput();
            // A workspace file gives its full path, such as /proj/src/a/B.java. A class file gives
            // its path, a slash and the type's qualified name, such as /lib/x.jar/a.B. Editor
            // inputs of any other kind are not tracked.
            if (editorInput instanceof FileEditorInput) {
                FileEditorInput fileEditorInput = (FileEditorInput)editorInput;
                key = fileEditorInput.getFile().getFullPath().toString();
            } else {
                if (editorInput instanceof IClassFileEditorInput) {
                    if (!trackClassFiles ) {
                        return;
                    }
                    IClassFileEditorInput classFileInput = (IClassFileEditorInput)editorInput;
                    IClassFile classFile = classFileInput.getClassFile();
                    key = classFile.getPath().toString()+"/"+classFile.getType().getFullyQualifiedName();
                        
                } else
                    return;

            }
            ISelectionProvider s = editor.getSelectionProvider();
            // Offsets are followed only through post-selection events, so providers without them
            // are skipped.
            if (!(s instanceof IPostSelectionProvider)) return;
            
            // Track the given part
            final PartPositionHandler handler = new PartPositionHandler(key, (IPostSelectionProvider)s);
            // The handler is recorded before the disabled check, so untrackPart still finds it
            // while tracking is disabled.
            partHandlers.put(ref, handler);
            if (disabled) return;
            
            StringBuffer writer = null;
            // The current call stack is captured by throwing and catching an exception and
            // printing its trace into a buffer. The text is then searched for the OpenTypeAction
            // class name.
            if (captureCallerStack) {
                try {
                    throw new Exception(); // Find the caller
                } catch (Exception ex) {
                    StringWriter buffer = new StringWriter();
                    ex.printStackTrace(new PrintWriter(buffer));
                    writer = buffer.getBuffer();
                }
            }
            // When the editor is being opened through Open Type, the restore is posted with
            // asyncExec so it runs after the current call chain finishes. Otherwise it happens
            // right away. Display.getCurrent() is non-null only on the UI thread.
            if (writer!=null&&writer.indexOf("org.eclipse.jdt.internal.ui.actions.OpenTypeAction")!=-1) {
                
                // Opened through "Open Type": restore the highlight range asynchronously
                Display.getCurrent().asyncExec( new Runnable() {
                    public void run() {
                        handler.restoreState(editor, highlightOffsets, visitCounts);
                    }
                });
                
            } else {
                handler.restoreState(editor, highlightOffsets, visitCounts);
            }
            
        }
        
        /**
         * Nothing is saved for an unknown reference or while tracking is disabled.
         */
        public void untrackPart(IWorkbenchPartReference ref) {
            PartPositionHandler handler = (PartPositionHandler) partHandlers.remove(ref);
            if (handler==null) return;
            if (disabled) return;
            evictOldest(handler);
        }

        /**
         * Saves the handler first, then trims at most one key. The victim is the key with the
         * smallest visit count, and only a strictly smaller value replaces the current candidate.
         * So on a tie the first key met in HashMap iteration order stays the victim. For example,
         * counts {x=3, y=1, z=1} evict y or z, whichever is iterated first. The victim is removed
         * from both maps.
         */
        public void evictOldest(PartPositionHandler handler) {
            handler.saveState(highlightOffsets, visitCounts);
            
            // Clear the least visited item
            if (highlightOffsets.size()>maxEntries) {
                String victimKey = null;
                // First pass, find the victim (eg. the key with the least visits)
                Iterator i = visitCounts.entrySet().iterator();
                Map.Entry victimEntry = null;
                if (i.hasNext()) {
                    victimEntry = (Map.Entry)i.next();
                    victimKey = (String) victimEntry.getKey();
                    Integer victimValue = (Integer) victimEntry.getValue();
                    while (i.hasNext()) {
                        Map.Entry entry = (Map.Entry)i.next();
                        Integer value = (Integer) entry.getValue();
                        if (value.compareTo(victimValue)==-1) {
                            victimValue = value;
                            victimEntry = entry;
                            victimKey = (String) victimEntry.getKey();
                        }
                    }
                }
                
                // Second pass, clear all the references of the victim
                highlightOffsets.remove(victimKey);
                visitCounts.remove(victimKey);

            }
            
        }

        public void propertyChange(PropertyChangeEvent event) {
        }
        
        /**
         * Empties both maps and overwrites the cache files with the empty maps.
         */
        public void clearCache() {
            highlightOffsets.clear();
            visitCounts.clear();
            saveToFiles();
        }
        
        public int getEntryCount() { return highlightOffsets.size(); }

        /**
         * Serializes highlightOffsets to cacheFilePath and visitCounts to visitCountsFilePath as
         * whole HashMap objects. Any failure is printed, and a failure on the first file also
         * skips the second.
         */
        public void saveToFiles() {
            try {
                ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(cacheFilePath));
                oos.writeObject(highlightOffsets);
                oos.close();
                
                oos = new ObjectOutputStream(new FileOutputStream(visitCountsFilePath));
                oos.writeObject(visitCounts);
                oos.close();
                
            } catch(Exception ex) { ex.printStackTrace(); }
        }

        /**
         * Runs synchronously on the display thread, so the caller waits until every editor
         * reference of every page of the window has gone through trackPart. References already
         * tracked return early there.
         */
        public void trackWindowParts(final IWorkbenchWindow window) {
            Display.getDefault().syncExec( new Runnable() {
                public void run() {
                    final IWorkbenchPage[] pages = window.getPages();
                    for (int i=0; i<pages.length; i++) {
                        final IEditorReference[] parts = pages[i].getEditorReferences();
                        for (int j=0; j<parts.length; j++) {
                            trackPart( parts[j] );
                        }
                    }
                }
            });
        }
        
    };
    
    /**
     * A project is ignored when it is null or closed, when UMLModelCore.isModelLoaded reports it
     * loaded, when it has no existing Java project, or when the product license check fails. A
     * null result from findProject therefore drops the event.
     */
    public boolean isProjectIgnored(IProject project) {
        if (project==null||!project.isOpen()||UMLModelCore.isModelLoaded(project))
            return true;
        IJavaProject jproject = JavaCore.create(project);
        if (jproject==null||!jproject .exists())
            return true;
        if (!HiddenLicenseManager.checkProjectLicense(KernelBridge.licenseProduct, project, false))
        	return true;
        return false;
    }

    /**
     * Buffers events between runs. pendingEvents keeps arrival order for change, move, rename and
     * inheritance events, and removedEvents holds removals apart. projectDependents gets an empty
     * set for each project that queued anything, and run fills those sets with dependent projects
     * and clears the map at the end.
     */
    class ChangedEventDispatcher implements Runnable {
        
        public HashMap projectDependents = new HashMap();        // project => HashSet<project>
        public HashSet removedEvents     = new HashSet();        // HashSet<RemovedEvent>
        public Vector  pendingEvents     = new Vector();        // Vector<JavaResourceChangeListener.Event>
        public boolean scheduled         = false;
        
        /**
         * Any pending event for the same project and element suppresses a new change event,
         * whatever its type. A run is scheduled only when immediate is true. Otherwise the event
         * waits for onResourcesChanged or a later immediate call.
         */
        public void queueChangedEvent(IProject project, IJavaElement element, boolean immediate) {
            boolean found = false;
            if (!pendingEvents.isEmpty()) {
                Iterator iter = pendingEvents.iterator();
                while (iter.hasNext()) {
                    Event event = (Event)iter.next();
                    // A pending event of any type matches. So a pending move or rename whose
                    // destination is this element also suppresses the change.
                    if (event.project.equals(project) && event.element.equals(element))
                        found = true;
                }
            }
            
            if (!found) {
                ChangedEvent changedEvent = new ChangedEvent(project, element);
                if (pendingEvents.contains(changedEvent)) {
                    pendingEvents.remove(changedEvent);
                }
                pendingEvents.add(changedEvent);
                
                if (!projectDependents.containsKey(project)) {
                    projectDependents.put(project, new HashSet());
                }
            }
            
            // Each immediate call posts one more run to the display thread. Extra runs return at
            // once, because the first run swaps out both queues.
            if (pendingEvents.isEmpty() || !immediate) {
            } else {
                Display display = Display.getDefault();
                if (display==null) return;
                display.asyncExec(this);
            }
            
        }

        /**
         * Duplicates are checked only against the last pending event, so a repeat separated by
         * other events is queued again.
         */
        public void queueInheritanceEvent(IProject project, IJavaElement element, boolean immediate) {
            Event inheritanceEvent = new InheritanceEvent(project, element);
            Event lastEvent = pendingEvents.isEmpty() ? null : (Event)pendingEvents.lastElement();
            if (lastEvent==null || !inheritanceEvent.equals(lastEvent))
                pendingEvents.add(inheritanceEvent);
            
            if (!projectDependents.containsKey(project)) {
                projectDependents.put(project, new HashSet());
            }
            
            if (immediate) {
                Display display = Display.getDefault();
                if (display==null) return;
                display.asyncExec(this);
            }
        }

        public void queueMovedEvent(IProject project, IJavaElement fromElement, IJavaElement toElement, boolean immediate) {
            boolean found = false;
            MovedEvent mvEvent = new MovedEvent(project, fromElement, toElement);
            if (!pendingEvents.isEmpty()) {
                Iterator iter = pendingEvents.iterator();
                while (iter.hasNext()) {
                    Event event = (Event)iter.next();
                    // equals is called on each pending event. A pending move with the same source
                    // and destination matches, and so does a pending change or inheritance event
                    // on the destination, because the base equals ignores the source.
                    if (event.equals(mvEvent)) {
                        found = true;
                    }
                }
            }
            if (!found) {
                pendingEvents.add(mvEvent);
            }
            if (!projectDependents.containsKey(project)) {
                projectDependents.put(project, new HashSet());
            }
            
            if (immediate) {
                Display display = Display.getDefault();
                if (display==null) return;
                display.asyncExec(this);
            }
            
        }
        
        /**
         * Removals go into their own set, not pendingEvents. So isEventQueueEmpty does not see
         * them, and the suppression in queueChangedEvent ignores them.
         */
        public void queueRemovedEvent(IProject project, IJavaElement element, boolean immediate) {
            RemovedEvent removedEvent = new RemovedEvent(project, element);
            if (!removedEvents.contains(removedEvent)) 
                removedEvents.add(removedEvent);
            if (!projectDependents.containsKey(project)) {
                projectDependents.put(project, new HashSet());
            }

            if (immediate) {
                Display display = Display.getDefault();
                if (display==null) return;
                display.asyncExec(this);
            }
            
        }

        /**
         * As in queueInheritanceEvent, a rename is dropped only when it equals the last pending
         * event.
         */
        public void queueRenameEvent(IProject project, IJavaElement oldElement, IJavaElement newElement, boolean immediate) {
            Event renameEvent = new RenameEvent(project, oldElement, newElement);
            Event lastEvent = pendingEvents.isEmpty() ? null : (Event)pendingEvents.lastElement();
            if (lastEvent==null || !renameEvent.equals(lastEvent))
                pendingEvents.add(renameEvent);
            if (!projectDependents.containsKey(project)) {
                projectDependents.put(project, new HashSet());
            }

            if (immediate) {
                Display display = Display.getDefault();
                if (display==null) return;
                display.asyncExec(this);
            }
            
        }

        public void run() {
            if (pendingEvents.isEmpty() && removedEvents.isEmpty()) return;

            // The queues are swapped for fresh ones before any work. Events queued while the model
            // managers run then land in the next batch, not in the lists being iterated.
            HashSet removedEvents_ = removedEvents;
            Vector  pendingEvents_ = pendingEvents;
            removedEvents = new HashSet();
            pendingEvents = new Vector();
            IProgressMonitor progressMonitor = UMLPlugin.NullProgressMonitor;
            
            // Update projects depending on changed projects
            IWorkspaceRoot root = UMLPlugin.getWorkspace().getRoot();
            HashSet updatedProjects = new HashSet();
            // Only projects of pending events count as changed. A project that has only removals
            // gets no refactoring bracket and no dependents.
            HashSet changedProjects = new HashSet();
            for(Iterator i = pendingEvents_.iterator(); i.hasNext(); )
                changedProjects.add(((Event)i.next()).project);
            IProject[] projectList = root.getProjects();
            // For each changed, non-ignored project P, every required project R that has a map
            // entry gets P added to its dependents. For example, events in A and in B, where B
            // requires A, give {A -> {B}, B -> {}}, so A's events also reach B's manager. Only
            // changed projects are visited, so a dependent that queued nothing is never added.
            for(int i = 0; i < projectList.length; i++) {
                IProject dependentProject = projectList[i];
                if (!changedProjects.contains(dependentProject)) continue;
                if (isProjectIgnored( dependentProject )) continue;
                
                try {
                    updatedProjects.add(dependentProject);
                    IJavaProject ouput = JavaCore.create(dependentProject);
                    String requiredProjectNames[] = ouput.getRequiredProjectNames();
                    for(int j = 0; j < requiredProjectNames.length; j++) {
                        IProject requiredProject = root.getProject(requiredProjectNames[j]);
                        HashSet dependents = (HashSet)projectDependents.get(requiredProject);
                        if( dependents != null) {
                            dependents.add(dependentProject);
                            updatedProjects.add(dependentProject);
                        }
                    }
                } catch(JavaModelException e) {
                    e.printStackTrace();
                    continue;
                }
                
                // startRefactoring opens a bracket for each changed project. finishRefactoring
                // closes it in the notify loop below.
                UMLModelCore.getModelManager( dependentProject ).startRefactoring();
                
            }

            // Broadcast Event.revertFromManager()
            for(Iterator i = pendingEvents_.iterator(); i.hasNext();) {
                Event event = (Event)i.next();
                if (isProjectIgnored(event.project))
                    continue;
                    event.revertFromProjects(projectDependents);
            }
            
            // Broadcast Event.applyToManager()
            for(Iterator i = pendingEvents_.iterator(); i.hasNext();) {
                Event event = (Event)i.next();
                if (isProjectIgnored( event.project ))  continue;
                // Check if this was already set to true from elsewhere!
                if (event.isProcessed()) continue;
                event.applyToProjects(projectDependents);
                // Marked after applying, so the same event object is not applied twice.
                event.setProcessed(true);
            }
            
            // Notify observers of changes in projects
            for(Iterator i = updatedProjects.iterator(); i.hasNext(); ) {
                IProject updatedProject = (IProject)i.next();
                if (isProjectIgnored( updatedProject ))
                    continue;
                UMLModelCore.getModelManager(updatedProject).finishRefactoring(progressMonitor);
                UMLModelCore.fireProjectChanged(updatedProject);
            }

            // Broadcast RemovedEvent.applyToManager()
            for(Iterator i = removedEvents_.iterator(); i.hasNext(); ) {
                RemovedEvent removedEvent = (RemovedEvent)i.next();
                if (isProjectIgnored(removedEvent.project))
                    continue;
                removedEvent.applyToProjects(projectDependents);
            }
            
            // Reset projectDependents before the next iteration.
            projectDependents.clear();
            
        }
            
    }

    /**
     * Both listeners are registered before this constructor returns. The dispatcher and the caret
     * tracker exist only once it completes.
     */
    public JavaResourceChangeListener() {
        postChangeListener = new PostChangeListner();
        eventDispatcher = new ChangedEventDispatcher();
        cursorGestion = new CursorGestion();
    }

    /**
     * Only pendingEvents is checked, so queued removals alone still count as empty.
     */
    public boolean isEventQueueEmpty() { 
        return eventDispatcher.pendingEvents.isEmpty();
    }

    /**
     * A change is worth processing while events are pending.
     */
    public boolean shouldProcessChange() {
        return !isEventQueueEmpty();
    }

    /**
     * Drains the queues synchronously on the caller's thread, unlike the runs posted with
     * asyncExec when immediate is set.
     */
    public void onResourcesChanged() {
        eventDispatcher.run();
    }
    
    public void stopPostChangeListener() {
        postChangeListener.unregister();
    }
    
    public void queueMovedElement(IProject project, IJavaElement from, IJavaElement to, boolean immediateExec) {
        eventDispatcher.queueMovedEvent(project, from, to, immediateExec);
    }
    
    /**
     * Equal simple names climb to the parents until the names differ. For example, moving A.java
     * from package p to q gives equal names, so the parents p and q are renamed. Unlike
     * reportMovedOrRenamed, equal names never produce a move event here.
     */
    public void queueRenamedElement(IProject project, IJavaElement from, IJavaElement to, boolean immediateExec) {
        if(from.getElementName().equals(to.getElementName()))
            queueRenamedElement(project, from.getParent(), to.getParent(), immediateExec);
        else
            eventDispatcher.queueRenameEvent(project, from, to, immediateExec);
    }

    /**
     * Prints a message for a null delta. Otherwise it reads the element and its children without
     * using them, so it changes no state.
     */
    private void visitDelta(IJavaElementDelta delta) {
        if (delta==null) {
            System.out.println("delta=null");
            return;
        }
        delta.getElement();
        IJavaElementDelta[] children = delta.getAffectedChildren();
        for (int i = 0; i < children.length; i++) {
        }
    }
    
    /**
     * Collects the added and removed fields found in the given delta.
     */
    private void collectFieldDeltas(IJavaElementDelta delta) {
        if (delta==null) return;
        IJavaElement element = delta.getElement();
        if (element==null) return;
        int kind;
        // The walk descends only through compilation-unit and type deltas, so deltas of other
        // elements, such as methods, end it. Among field deltas, only ADDED and REMOVED kinds are
        // recorded.
        if (element instanceof ICompilationUnit) {
            IJavaElementDelta[] childDeltas = delta.getAffectedChildren();
            if (childDeltas==null) return;
            for (int i = 0; i < childDeltas.length; ++i) {
                collectFieldDeltas(childDeltas[i]);
            }
        } else if (element instanceof IType) {
            IJavaElementDelta[] childDeltas = delta.getAffectedChildren();
            if (childDeltas==null) return;
            for (int i = 0; i < childDeltas.length; ++i) {
                collectFieldDeltas(childDeltas[i]);
            }
        } else if (element instanceof IField) {
            IField fieldInfo = (IField)element;
            kind  = delta.getKind ();
            
            if (kind==IJavaElementDelta.REMOVED) {
                recordRemovedField(fieldInfo);
            } else if(kind==IJavaElementDelta.ADDED) {
                recordAddedField(fieldInfo);
            }
        }
    }

    /**
     * The vector is created on first use. A MemberInfos that fails to build is printed and not
     * added.
     */
    private void recordAddedField(IField fieldInfo) {
        if (fieldInfo==null) return;
        // Get the MemberInfos for the added field
        if (addedFields==null)
            addedFields = new Vector();
        MemberInfos memberInfos = null;  
        try {
            memberInfos = new MemberInfos(fieldInfo);
            addedFields.add(memberInfos);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        
    }

    private void recordRemovedField(IField fieldInfo) {
        if (fieldInfo==null) return;
        // Get the MemberInfos for the removed field
        if (removedFields==null)
            removedFields = new Vector();
        MemberInfos memberInfos = null;  
        try {
            memberInfos = new MemberInfos(fieldInfo);
            removedFields.add(memberInfos);
        } catch (JavaModelException e) {
            e.printStackTrace();
        }
        
    }

    /**
     * Pairs by position, matching the i-th removed field with the i-th added field. It runs only
     * when both lists are non-empty and of equal size, and otherwise both lists are kept as they
     * are. For example, removing count and adding total gives one pair, and total's MemberInfos
     * takes over count's info and state.
     */
    private void pairFieldChanges() {
        if (addedFields==null||removedFields==null||addedFields.size()<=0||removedFields.size()<=0||addedFields.size()!=removedFields.size())
            return;
        
        int l = addedFields.size();
        MemberInfos removedFieldInfos;
        MemberInfos addedFieldInfos;

        for (int i = 0; i < l; i++) {
            removedFieldInfos = (MemberInfos) removedFields.get(i);
            addedFieldInfos = (MemberInfos) addedFields.get(i);
            // A removed field's info that no longer holds a field is pointed at the added field,
            // without resolving related elements, before the copy.
            if (removedFieldInfos!=null&&removedFieldInfos.getField()==null&&addedFieldInfos!=null&&addedFieldInfos.getField()!=null) {
                // Pair the changed field information
                try {
                    removedFieldInfos.setResolveRelated( false );
                    removedFieldInfos.setField( addedFieldInfos.getField() );
                } catch (JavaModelException e) {
                    e.printStackTrace();
                }
            }
            applyFieldInfo(removedFieldInfos, addedFieldInfos);            
        }
        addedFields.clear();
        removedFields.clear();
        
    }

    /**
     * Copies the info and then the state from the removed field's MemberInfos into the added one.
     * A null on either side skips the pair, and failures are printed.
     */
    private void applyFieldInfo(MemberInfos removedFieldInfos, MemberInfos addedFieldInfos) {
        if (removedFieldInfos==null||addedFieldInfos==null) return;
        try {
            addedFieldInfos.copyInfoFrom(removedFieldInfos);
            addedFieldInfos.copyStateFrom(removedFieldInfos);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }
    
}
