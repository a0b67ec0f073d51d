package com.lorsator.uml.exchange;

import com.lorsator.uml.UMLPlugin;
import com.pelteno.exchange.IExporter;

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
 * This is registry for model exporter.
 */
public class ModelExportRegister {

    /** the collect for export elements */
    public Collection exporters = new ArrayList();

    /** static field for model export register */
    private static ModelExportRegister register = null;

    /** static field for export element */
    private static final String EXPORT_ELEMENT = "exporter";

    /** static field for class attribute */
    private static final String CLASS_ATTRIBUTE = "class";

    /**
     * Set the exporters.
     * 
     * @param exporters
     *            collection of exporters.
     */
    public void setExporters(Collection exporters) {
        // This replaces the backing collection itself, not its contents, and later calls work on
        // the given collection. It must hold only IExporter instances, or exportersToArray throws
        // ArrayStoreException.
        this.exporters = exporters;
    }

    /**
     * Checks whether the export elements is empty or not.
     * 
     * @return true if the export elements is empty.
     */
    public boolean isExportersEmpty() {
        return exporters.isEmpty();
    }

    /**
     * Returns instance of model export register.
     * 
     * @return model export register.
     */
    public static ModelExportRegister getRegister() {
        // The register is built only on the first call. Contributions to the exchange extension
        // point are read at that moment and never reloaded, so clearExporters or setExporters
        // changes last for the rest of the session.
        IExtensionRegistry registry = null;
        IExtensionPoint extensionPoint = null;
        IConfigurationElement[] elements = null;
        if (register == null) {
            register = new ModelExportRegister();
            registry = Platform.getExtensionRegistry();
            extensionPoint = registry
                    .getExtensionPoint("com.lorsator.uml.core.exchange"); //$NON-NLS-1$
            elements = extensionPoint.getConfigurationElements();
            for (int i = 0; i < elements.length; i++) {
                IConfigurationElement element = elements[i];
                // Only "exporter" elements are taken. The "importer" elements of the same
                // extension point are collected by ModelImportRegister.
                if (element.getName().equals(EXPORT_ELEMENT)) {
                    try {
                        Object exchangeImpl = element
                                .createExecutableExtension(CLASS_ATTRIBUTE);
                        // A contributed class that does not implement IExporter is logged as an
                        // error under the contributing namespace, with status code 100, and
                        // skipped instead of stopping the load.
                        if (!(exchangeImpl instanceof IExporter)) {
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

                        register.addExporters((IExporter) exchangeImpl);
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
     * Adds the export element.
     * 
     * @param obj
     *            export element to add.
     * @return true if the add operation is successful.
     */
    public boolean addExporters(IExporter obj) {
        // With the default ArrayList, duplicates are kept and the order is contribution order.
        return exporters.add(obj);
    }

    /**
     * Clears the exporters.
     */
    public void clearExporters() {
        exporters.clear();
    }

    /**
     * Checks whether the export elements are exists or not.
     * 
     * @param c
     *            export element collection.
     * @return true if exists, else false.
     */
    public boolean containsAllExporters(Collection c) {
        return exporters.containsAll(c);
    }

    /**
     * Checks whether the export elements are exists or not.
     * 
     * @param obj
     *            export element.
     * @return true if exists, else false.
     */
    public boolean containsExporters(IExporter obj) {
        return exporters.contains(obj);
    }

    /**
     * Returns an iterator over the elements.
     * 
     * @return an iterator over the elements.
     */
    public Iterator exportersIterator() {
        return exporters.iterator();
    }

    /**
     * Returns the size of the export elements.
     * 
     * @return the size of the export elements.
     */
    public int exportersSize() {
        return exporters.size();
    }

    /**
     * Returns the export elements as array.
     * 
     * @return array of export elements.
     */
    public IExporter[] exportersToArray() {
        // Throws ArrayStoreException if the collection holds anything that is not an IExporter.
        return (IExporter[]) exporters
                .toArray(new IExporter[exporters.size()]);
    }

    /**
     * Remove the export element.
     * 
     * @param obj
     *            export element.
     * @return true if remove operation is successful.
     */
    public boolean removeExporters(IExporter obj) {
        return exporters.remove(obj);
    }
}
