/*
 * Supplies the raw bytes of a JDT class file through the IClassContentProvider interface.
 * getBytecodes uses the class file's package fragment root to decide whether the class lives
 * inside an archive or as a plain file. It then reads the bytes through readZipEntry or
 * readFileBytes. A missing resource or a JavaModelException yields null, while I/O failures during
 * reading propagate to the caller as IOException.
 */
package com.lorsator.uml.support;

import com.pelteno.jre.IClassContentProvider;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IResource;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;

public class ClassFileBytes implements IClassContentProvider {
    
    /** class file */
    public IClassFile classFile;
    
    /**
     * Constructor
     * @param theClassFile
     */
    public ClassFileBytes(final IClassFile theClassFile) {
        this.classFile = theClassFile;
    }
    
    /* (non-Javadoc)
     * @see com.pelteno.jre.IClassContentProvider#getBytecodes()
     */
    public byte[] getBytecodes() throws IOException {
        
        // The root is found by walking up to the PACKAGE_FRAGMENT_ROOT ancestor. Its isArchive
        // flag chooses between the jar/zip branch and the plain-file branch.
        final IPackageFragmentRoot root = ((IPackageFragmentRoot)this.classFile.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT));
        if (root.isArchive()) {
            try {
                // 1) Jar/zip case
                final String archivePathString;
                final IResource underlyingResource = this.classFile.getUnderlyingResource();
                // With no workspace resource, the class file's own path names the archive.
                // Otherwise the resource's file-system location is used.
                if (underlyingResource == null) {
                    archivePathString = this.classFile.getPath().toString();
                } else {
                    archivePathString = underlyingResource.getLocation().toString();
                }
                final IJavaElement pkg = this.classFile.getAncestor(IJavaElement.PACKAGE_FRAGMENT);
                final String packageName;
                if (pkg == null) {
                    packageName = "";   //$NON-NLS-1$
                } else {
                    // For example, package "com.acme.util" becomes "com/acme/util/", and with
                    // element name "Foo.class" the entry is "com/acme/util/Foo.class". A null
                    // package gives just "Foo.class".
                    packageName = pkg.getElementName().replace('.','/') + '/'; // zip entry path is a '/'-separated portable path 
                }
                final String entryFilePathString = packageName + this.classFile.getElementName();
                
                return readZipEntry(archivePathString, entryFilePathString);
            } catch (JavaModelException e) {
                // JavaModelException is printed and turned into null, unlike IOException, which
                // reaches the caller.
                e.printStackTrace();
                return null;
            }
            
        } else {
            
            // 2) File case
            final IResource resource = this.classFile.getResource();
            // A missing or non-existent resource yields null instead of an exception.
            if (resource == null || !resource.exists()) {
                return null;
            }
            return readFileBytes(resource.getLocation().toString());
        }
    }
    
    /**
     * Read the bytes of a zipped entry.
     * @param theJarPath - the jar path (zip file path)
     * @param theZipPath - the zip path
     * @return byte[]
     * @throws IOException
     */
    public byte[] readZipEntry(final String theJarPath, final String theZipPath) throws IOException {
        
        ZipFile zipFile = null;
        byte[] bytes = (byte[])null;
        try {
            // zipFile stays null if this constructor throws, which is why the outer finally block
            // checks it before closing.
            zipFile = new ZipFile(theJarPath);
            final ZipEntry entry = zipFile.getEntry(theZipPath);
            if (entry == null) {
                // A missing entry is reported as FileNotFoundException with the message
                // entry@archive, for example com/acme/Foo.class@/libs/a.jar.
                throw new FileNotFoundException(theZipPath + '@' + theJarPath);
            }
            InputStream inputStream = zipFile.getInputStream(entry);
            try {
                final Integer size = new Integer(inputStream.available());
                // The array length is the value available() reports on the freshly opened entry
                // stream. The loop fills up to that length and stops early at end of stream,
                // leaving any unfilled tail as zeros.
                bytes = new byte[size.intValue()];
                // a single read on a compressed entry may return fewer bytes than requested
                int offset = 0;
                while (offset < bytes.length) {
                    final int count = inputStream.read(bytes, offset, bytes.length - offset);
                    if (count < 0) {
                        break;
                    }
                    offset += count;
                }
            } catch (IOException e) {
                throw e;
            } finally {
                // The entry stream is closed here, before the zip file is closed in the outer
                // finally. An IOException from close is rethrown.
                try {
                    inputStream.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
        return bytes;
    }
    
    /**
     * Get the class file
     * @return IClassFile
     */
    public IClassFile getClassfile() {
        return this.classFile;
    }
    
    /**
     * Read the bytes of a local file
     * @param theFilePath - the file path
     * @return byte[]
     * @throws IOException
     */
    private byte[] readFileBytes(final String theFilePath) throws IOException {
        // The stream is opened before the try, so a missing file throws FileNotFoundException
        // straight to the caller, with nothing to close.
        final InputStream inputStream = new FileInputStream(theFilePath);
        byte[] bytes = (byte[])null;
        try {
            // The array is sized by available() and filled by one read call. The stream is closed
            // in finally on every path.
            final int size = inputStream.available();
            bytes = new byte[size];
            inputStream.read(bytes);
        } catch (IOException e) {
            throw e;
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                throw e;
            }
        }
        return bytes;
    }

}
