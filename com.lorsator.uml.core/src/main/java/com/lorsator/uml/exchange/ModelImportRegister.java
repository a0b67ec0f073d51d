package com.lorsator.uml.exchange;

import com.lorsator.uml.UMLPlugin;
import com.pelteno.exchange.IExporter;
import com.pelteno.exchange.IImporter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;

/**
 * This is registry for model importer.
 */
public class ModelImportRegister {

    /** the collect for importer elements */
    public Collection importers = new ArrayList();

    /** static field for model import register */
    private static ModelImportRegister register = null;

    /** static field for importer element */
    private static final String IMPORTER_ELEMENT = "importer"; //$NON-NLS-1$

    /** static field for class attribute */
    private static final String CLASS_ATTRIBUTE = "class"; //$NON-NLS-1$

    /**
     * Sets the importer.
     * 
     * @param importers
     *            importers to set.
     */
    public void setImporters(Collection importers) {
        // This replaces the backing collection itself, not its contents, and later calls work on
        // the given collection. It must hold only IImporter instances, or importersToArray throws
        // ArrayStoreException.
        this.importers = importers;
    }

    /**
     * Checks whether the importer is empty or not.
     * 
     * @return true if the importern is empty.
     */
    public boolean isImportersEmpty() {
        return importers.isEmpty();
    }

    /**
     * Returns instance of model import register.
     * 
     * @return model import register.
     */
    public static ModelImportRegister getRegister() {
        // The register is built only on the first call. Contributions to the exchange extension
        // point are read at that moment and never reloaded, so clearImporters or setImporters
        // changes last for the rest of the session.
        IExtensionRegistry registry = null;
        IExtensionPoint extensionPoint = null;
        IConfigurationElement[] elements = null;
        if (register == null) {
            register = new ModelImportRegister();
            registry = Platform.getExtensionRegistry();
            extensionPoint = registry
                    .getExtensionPoint("com.lorsator.uml.core.exchange"); //$NON-NLS-1$
            elements = extensionPoint.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                IConfigurationElement element = elements[i];
                // Only "importer" elements are taken. The "exporter" elements of the same
                // extension point are collected by ModelExportRegister.
                if (element.getName().equals(IMPORTER_ELEMENT)) {
                    try {
                        Object exchangeImpl = element
                                .createExecutableExtension(CLASS_ATTRIBUTE);
                        // A contributed class that does not implement IImporter is logged as an
                        // error under the contributing namespace, with status code 100, and
                        // skipped instead of stopping the load.
                        if (!(exchangeImpl instanceof IImporter)) {
                            String packageName = element
                                    .getDeclaringExtension().getNamespace();
                            IStatus status = new Status(
                                            IStatus.ERROR,
                                            packageName,
                                            100,
                                            "export extension class isn't subclass of AbstractExporter.", //$NON-NLS-1$
                                            null);
                            UMLPlugin.getDefault().getLog().log(status);
                            continue;
                        }

                        register.addImporters((IImporter) exchangeImpl);
                    } catch (CoreException e) {
                        // A class that cannot be instantiated is only printed. The loop goes on,
                        // so one broken contribution does not hide the others.
                        e.printStackTrace();
                    }
                }
            }
        }
        return register;
    }

    /**
     * Adds the importer element.
     * 
     * @param obj
     *            importer element to add.
     * @return true if the add operation is successful.
     */
    public boolean addImporters(IImporter obj) {
        // With the default ArrayList, duplicates are kept and the order is contribution order.
        return importers.add(obj);
    }

    /**
     * Clears the importer.
     */
    public void clearImporters() {
        importers.clear();
    }

    /**
     * Checks whether the importer elements are exists or not.
     * 
     * @param c
     *            importer element collection.
     * @return true if exists, else false.
     */
    public boolean containsAllImporters(Collection c) {
        return importers.containsAll(c);
    }

    /**
     * Checks whether the export elements are exists or not.
     * 
     * @param obj
     *            export element.
     * @return true if exists, else false.
     */
    public boolean containsImporters(IExporter obj) {
        return importers.contains(obj);
    }

    /**
     * Returns an iterator over the elements.
     * 
     * @return an iterator over the elements.
     */
    public Iterator importersIterator() {
        return importers.iterator();
    }

    /**
     * Returns the size of the import elements.
     * 
     * @return the size of the import elements.
     */
    public int importersSize() {
        return importers.size();
    }

    /**
     * Returns the import elements as array.
     * 
     * @return array of import elements.
     */
    public IImporter[] importersToArray() {
        // Throws ArrayStoreException if the collection holds anything that is not an IImporter.
        return (IImporter[]) importers
                .toArray(new IImporter[importers.size()]);
    }

    /**
     * Remove the export element.
     * 
     * @param obj
     *            export element.
     * @return true if remove operation is successful.
     */
    public boolean removeImporters(IExporter obj) {
        return importers.remove(obj);
    }
}
