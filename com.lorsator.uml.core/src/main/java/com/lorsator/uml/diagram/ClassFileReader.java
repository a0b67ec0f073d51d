package com.lorsator.uml.diagram;

/** A ClassFileReader provides access to class file binaries. */
public interface ClassFileReader {
	/** Returns the access flags for the class. */
	int getAccessFlags();
	
	/** Returns the class name. */
	String getClassName();

	/** Returns the super class name. */
	String getSuperClassName();

	/** Returns the names of the implemented interfaces. */
	String[] getInterfaceNames();

	/** Returns the minor version */
	int getMinorVersion();
	
	/** Returns the major version */
	int getMajorVersion();
	
	/** Returns the raw bytes of the classfile */
	byte[] getRawBytes();
	
	/** Returns a simple object that corresponds to the constant at a given index.  */
	Object getConstant(int i);
	
	/** Returns the named item at a given index. */
	NamedItem getNamedItem(int iIndex);
	
	/** Returns a utf8 record based on an index. */
	String getUtf8(int iIndex);

	/**
	 * These accessors have no stated contract here; the implementation decides whether they return
	 * empty arrays or null.
	 */
	MetricsSource[]	getMetrics();

	IntRange[]					getRanges();
	ItemDescriptor[]		getItemDescriptors();

}
