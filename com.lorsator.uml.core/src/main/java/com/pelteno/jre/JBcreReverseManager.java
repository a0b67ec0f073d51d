/*
 * Keeps a registry of parsed classifiers keyed by handle and loads class files through content
 * providers in fixed phases: create and register, analyze, recognitionFinalize, prepareUpdate,
 * then update and updateFinalize over the dirty set. Each load method creates a fresh dirtyMap set
 * before its first step and sets it back to null at the end, so dirtyMap is only non-null while a
 * load is running. Lookups that miss the local map go on to the delegate managers in the order
 * they were added. findCommunType walks the superclass and interface chains of registered
 * classifiers to pick shared supertypes, and hasAssociation asks the model source providers.
 */
package com.pelteno.jre;

import com.pelteno.jre.impl.ClassParserData;
import com.pelteno.jre.impl.JBcreClassifier;
import com.pelteno.uml2.model.IModelSourceProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.runtime.IProgressMonitor;

public class JBcreReverseManager implements IReverseManager {

    /**
     * Maps a classifier handle to its JBcreClassifier; register is the only method here that adds
     * entries.
     */
    public Hashtable jBcreClassMap;
    /**
     * Holds IModelSourceProvider objects; hasAssociation is the only method here that reads them.
     */
    public Collection sourceProviders;
    /**
     * Searched in list order by findClassifier and containsClassifier, and only when the local map
     * misses.
     */
    public List fDelegateManagers = new ArrayList();
    /**
     * Collects the classifiers of the load in progress, starting with each one register adds; it
     * is null between loads.
     */
    public Set dirtyMap = null;

    public IDependencyDefinition dependencyDefinition;
    public boolean captureDependencyOnly = false;

    public JBcreReverseManager() {
        this.jBcreClassMap = new Hashtable();
        this.sourceProviders = new ArrayList();
    }

    /**
     * Returns the local classifier if there is one, otherwise the first non-null result from the
     * delegates, each searched recursively the same way; it returns null when nothing matches.
     */
    public IClassifier findClassifier(String refName) {
        // first ensure that the classfile name is in binary name format
        // ie. java.lang.Object
        // Removing the "/"
        if (refName.startsWith("/")) {
            // Cuts everything up to and including the first '.', so "/a.b.C" becomes "b.C"; with
            // no '.' indexOf gives -1 and the name stays unchanged.
            refName = refName.substring(refName.indexOf('.') + 1);
        }

        IClassifier c = (JBcreClassifier) getJBcreClassMap().get(refName);
        if (c == null) {
            for (Iterator itr = fDelegateManagers.iterator(); itr.hasNext();) {
                JBcreReverseManager delegateManager = (JBcreReverseManager) itr.next();
                c = delegateManager.findClassifier(refName);
                if (c != null)
                    return c;
            }
        }
        return c;
    }

    public boolean containsClassifier(String refName) {
        Hashtable classMap = this.getJBcreClassMap();
        if (classMap != null && classMap.containsKey(refName)) {
            return true;
        }
        // Reaching this line means the key is absent locally, so the delegates alone decide the
        // result; unlike findClassifier, no leading "/" is removed here.
        boolean contains = classMap.containsKey(refName);
        if (!contains) {
            for (Iterator itr = fDelegateManagers.iterator(); itr.hasNext();) {
                JBcreReverseManager delegateManager = (JBcreReverseManager) itr.next();
                contains = delegateManager.containsClassifier(refName);
                if (contains)
                    return true;
            }
        }
        return contains;
    }

    /**
     * A second classifier with the same handle replaces the first in the map; both end up in
     * dirtyMap if it is the same load.
     */
    public void register(JBcreClassifier jBcreClass) {
        String refName = jBcreClass.getHandle();
        jBcreClassMap.put(refName, jBcreClass);
        // Needs a load to be in progress, because dirtyMap is null at any other time.
        this.dirtyMap.add(jBcreClass);
    }

    public Set keys() {
        return getJBcreClassMap().keySet();
    }

    /**
     * Empties only the local map; delegates keep their entries.
     */
    public void clear() {
        getJBcreClassMap().clear();
    }

    public Collection values() {
        return getJBcreClassMap().values();
    }

    /**
     * Because the lookup includes delegates, a classifier owned by a delegate is re-parsed in
     * place rather than loaded into this manager; an unknown name goes through loadClassFile
     * instead.
     */
    public IClassifier reloadClassifier(String classfile, IClassContentProvider provider) throws IOException {
        // check if class is loaded
        JBcreClassifier classifier = (JBcreClassifier) this.findClassifier(classfile);
        if (classifier == null) {
            return this.loadClassFile(provider);
        }
        // Created before any phase runs so that every classifier marked during this reload is
        // collected; nothing here re-registers the existing classifier.
        dirtyMap = new HashSet();
        // Re-initializes the same object with new parser data, so existing references to it stay
        // valid.
        classifier.initialize(new ClassParserData(provider));
        classifier.analyze();
        classifier.recognitionFinalize();
        classifier.prepareUpdate();

        // Every dirty classifier runs update before any of them runs updateFinalize.
        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.update();
        }

        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.updateFinalize();
        }
        // If a phase throws, this line is skipped and dirtyMap keeps its partial set.
        dirtyMap = null;
        return classifier;
    }

    public String suggestedGetterName(String varName, int flags) {
        // Upper-cases only the first character, so "count" becomes "getCount"; flags is ignored,
        // and an empty name throws at substring(1).
        String suffix = varName.substring(1);
        return "get" + Character.toUpperCase(varName.charAt(0)) + suffix;
    }

    public String suggestedSetterName(String varName, int flags) {
        String suffix = varName.substring(1);
        return "set" + Character.toUpperCase(varName.charAt(0)) + suffix;
    }

    public String suggestedPropertyName(String varName, int flags) {
        return varName;
    }

    public IClassifier loadClassFile(IClassContentProvider provider) throws IOException {
        // Must be set before register, which adds the new classifier to this set.
        dirtyMap = new HashSet();
        JBcreClassifier jBcreClass = JBcreClassifier.createJBcreClass(this, provider);
        register(jBcreClass);
        jBcreClass.analyze();
        jBcreClass.recognitionFinalize();
        jBcreClass.prepareUpdate();
        
        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.update();
        }

        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.updateFinalize();
        }
        dirtyMap = null;
        return jBcreClass;
    }

    public void loadClassFiles(IClassContentProvider[] providers, String taskName, IProgressMonitor monitor) throws IOException {
        // The monitor gets one unit of work for each provider, and all units are reported during
        // the creation loop.
        monitor.beginTask(taskName, providers.length);
        dirtyMap = new HashSet();
        Vector list = new Vector();
        for (int i = 0; i < providers.length; i++) {

            // Uses the file name without its extension as the subtask label, so ".../Foo.class"
            // shows as "Foo".
            String name = providers[i].getClassfile().getPath().removeFileExtension().lastSegment();
            monitor.subTask(name);
            // Every class in the batch is created and registered before any of them is analyzed,
            // so all of them are in the map during analysis.
            JBcreClassifier jBcreClass = JBcreClassifier.createJBcreClass(this, providers[i]);
            register(jBcreClass);
            list.addElement(jBcreClass);
            monitor.worked(1);
        }

        // Each phase runs over the whole batch before the next phase starts.
        for (Iterator itrs = list.iterator(); itrs.hasNext();)
            ((JBcreClassifier) itrs.next()).analyze();
        for (Iterator itrs = list.iterator(); itrs.hasNext();)
            ((JBcreClassifier) itrs.next()).recognitionFinalize();

        // Unlike the single-file load, prepareUpdate here runs over the dirty set and not only
        // over the new classifiers.
        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.prepareUpdate();
        }
        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.update();
        }
        for (Iterator itr = dirtyMap.iterator(); itr.hasNext();) {
            JBcreClassifier dirtyClass = (JBcreClassifier) itr.next();
            dirtyClass.updateFinalize();
        }
        dirtyMap = null;
    }

    /**
     * Returns the jBcreClassMap.
     * @return Hashtable
     */
    public Hashtable getJBcreClassMap() {
        return jBcreClassMap;
    }

    /**
     * Returns true for any name that is not a locally registered class, so an unknown name such as
     * "java.util" counts as a package; delegates are not consulted.
     */
    public boolean isPackage(String value) {
        if (jBcreClassMap.get(value) == null) {
            return true;
        }
        return false;
    }

    /**
     * One node per supertype reached: sourceClassifiers lists the requested types that lead to it,
     * and subClassifiers lists the direct subtypes it was reached through.
     */
    static class TreeNode {
        public TreeNode() {}

        public List sourceClassifiers = new ArrayList();
        public List subClassifiers = new ArrayList();
    }

    /**
     * Names not registered locally are skipped; the result is empty when none resolve or no common
     * type is found.
     */
    public List findCommunType(Collection names) {
        List targetTypes = new ArrayList();
        for (Iterator itr = names.iterator(); itr.hasNext();) {
            String value = (String) itr.next();
            JBcreClassifier j = (JBcreClassifier) jBcreClassMap.get(value);
            if (j != null) {
                targetTypes.add(j);
            }
        }
        int size = targetTypes.size();
        if (size == 0) {
            return Collections.EMPTY_LIST;
        }
        // Builds one node for each requested type and for each registered supertype above it.
        Hashtable clsesNode = new Hashtable();
        for (Iterator itr = targetTypes.iterator(); itr.hasNext();) {
            IClassifier c = (IClassifier) itr.next();
            collectSuperClassifiers(clsesNode, c, c, null);
        }
        if (clsesNode.size() > 0) {
            List rootclses = new ArrayList();
            List bottomclses = new ArrayList();

            for (Iterator itr = clsesNode.keySet().iterator(); itr.hasNext();) {
                IClassifier c = (IClassifier) itr.next();
                TreeNode node = (TreeNode) clsesNode.get(c);
                // A root is a node that every requested type reaches.
                if (node.sourceClassifiers.size() == size) {
                    rootclses.add(c);
                }
                // A bottom is a requested type that no other requested type inherits from; for
                // targets A and B where B extends A, A's sources are {A,B} and B's are {B}, so
                // only B is a bottom.
                if (node.sourceClassifiers.size() == 1 && targetTypes.contains(c)) {
                    bottomclses.add(c);
                }
            }
            List communTypes = new ArrayList();

            // Exactly one bottom is returned alone; in the A/B example the result is [B].
            if (bottomclses.size() == 1) {
                communTypes.add(bottomclses.get(0));
                return communTypes;
            }
            // From each root the walk goes down to the first node with more than one subtype; with
            // C and D both extending B, and B extending A, root A leads to B and root B is B
            // itself, so the result is [B]. The order follows Hashtable key order, not the input
            // order.
            if (rootclses.size() != 0) {
                for (Iterator itr = rootclses.iterator(); itr.hasNext();) {
                    IClassifier c = (IClassifier) itr.next();
                    collectBottomRootClassifiers(communTypes, clsesNode, c);
                }
                if (!communTypes.isEmpty()) {
                    return communTypes;
                }
            }
        }
        return Collections.EMPTY_LIST;
    }

    /**
     * Follows only supertypes that are registered locally, interfaces first and then the
     * superclass. A type reached again by another path is walked again, but sources and subtypes
     * are never stored twice.
     */
    private void collectSuperClassifiers(Hashtable clsesNode, IClassifier source, IClassifier cls, IClassifier subClassifier) {
        TreeNode node = (TreeNode) clsesNode.get(cls);
        if (node == null) {
            node = new TreeNode();
            clsesNode.put(cls, node);
        }
        if (source != null && !node.sourceClassifiers.contains(source))
            node.sourceClassifiers.add(source);
        if (subClassifier != null && !node.subClassifiers.contains(subClassifier))
            node.subClassifiers.add(subClassifier);

        String[] interfaces = cls.getSuperInterfaceNames();
        for (int i = 0; i < interfaces.length; i++) {
            String name = interfaces[i];
            JBcreClassifier j = (JBcreClassifier) jBcreClassMap.get(name);
            if (j != null) {
                collectSuperClassifiers(clsesNode, source, j, cls);
            }
        }
        String superCls = cls.getSuperclassName();
        if (superCls != null) {
            JBcreClassifier j = (JBcreClassifier) jBcreClassMap.get(superCls);
            if (j != null) {
                collectSuperClassifiers(clsesNode, source, j, cls);
            }
        }
    }

    /**
     * Walks down while a node has exactly one subtype and adds the first node that has more than
     * one, skipping nodes already in the list.
     */
    private void collectBottomRootClassifiers(List communTypes, Hashtable clsesNode, IClassifier c) {
        TreeNode node = (TreeNode) clsesNode.get(c);
        if (node.subClassifiers.size() > 1) {
            if (!communTypes.contains(c))
                communTypes.add(c);
        } else {
            collectBottomRootClassifiers(communTypes, clsesNode, (IClassifier) node.subClassifiers.get(0));
        }
    }

    public IDependencyDefinition getDependencyDefinition() {
        return dependencyDefinition;
    }

    public void setDependencyDefinition(IDependencyDefinition definition) {
        this.dependencyDefinition = definition;
    }

    /**
     * Duplicates are found with contains, and insertion order is the lookup order.
     */
    public void addDelegateManager(JBcreReverseManager delegate) {
        if (!fDelegateManagers.contains(delegate))
            fDelegateManagers.add(delegate);
    }

    public Collection getDelegateManagers() {
        return this.fDelegateManagers;
    }

    public Collection getModelSourceProviders() {
        return sourceProviders;
    }

    public void addModelSourceProvider(IModelSourceProvider provider) {
        sourceProviders.add(provider);
    }

    /**
     * Returns true as soon as any provider reports the association, and false when there are no
     * providers.
     */
    public boolean hasAssociation(String sourceName, String targetName) {
        for (Iterator itr = sourceProviders.iterator(); itr.hasNext();) {
            IModelSourceProvider provider = (IModelSourceProvider) itr.next();
            if (provider.hasAssociation(sourceName, targetName))
                return true;
        }
        return false;
    }

    public boolean isCaptureDependencyOnly() {
        return captureDependencyOnly;
    }

    public void setCaptureDependencyOnly(boolean captureDependencyOnly) {
        this.captureDependencyOnly = captureDependencyOnly;
    }
}
