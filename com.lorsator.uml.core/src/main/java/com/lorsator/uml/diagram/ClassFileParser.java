/*
 * Wraps a JDT IClassFileReader, built once from the bytes with every part of the class file
 * decoded, and turns what it reports into the dotted names and descriptors of the diagram model.
 * Class-level queries go straight to the reader on each call. getFields and getMethods build their
 * arrays on first use and hand back the same arrays afterwards. Fields come as ElementDescriptor
 * views that read their IFieldInfo lazily, and methods come as ClassFileData objects that share
 * the reader's constant pool.
 */
package com.lorsator.uml.diagram;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.eclipse.jdt.core.ToolFactory;
import org.eclipse.jdt.core.util.IClassFileReader;
import org.eclipse.jdt.core.util.IConstantPool;
import org.eclipse.jdt.core.util.IConstantPoolConstant;
import org.eclipse.jdt.core.util.IConstantPoolEntry;
import org.eclipse.jdt.core.util.IConstantValueAttribute;
import org.eclipse.jdt.core.util.IFieldInfo;
import org.eclipse.jdt.core.util.IMethodInfo;

/**
 * Reads the bytes of a class file (through the JDT class file reader) and gives its class names,
 * fields and methods in the dotted form the reverse engineering works with: "java.util.List" for
 * class names and "Ljava.util.List;" for descriptors.
 */
public class ClassFileParser {

	private final IClassFileReader reader;

	private ElementDescriptor[] fields;

	private ClassFileData[] methods;

	/**
	 * @param bytes
	 *            the content of a class file
	 * @throws IOException
	 *             if the bytes are no valid class file
	 */
	public ClassFileParser(byte[] bytes) throws IOException {
		if (bytes == null)
			throw new IOException("no class file bytes"); //$NON-NLS-1$
		// IClassFileReader.ALL asks for every part to be decoded, so field constant values and
		// method code are there for getFields and getMethods. A null reader means the bytes could
		// not be parsed, and that becomes the IOException below.
		reader = ToolFactory.createDefaultClassFileReader(new ByteArrayInputStream(bytes), IClassFileReader.ALL);
		if (reader == null)
			throw new IOException("not a valid class file"); //$NON-NLS-1$
	}

	/** Returns the access flags of the class. */
	public int getAccessFlags() {
		return reader.getAccessFlags();
	}

	/** Returns the dotted name of the class, e.g. "foo.Outer$Inner". */
	public String getClassName() {
		return ClassFileData.toDotted(reader.getClassName());
	}

	/** Returns the dotted name of the super class, null for java.lang.Object itself. */
	public String getSuperclassName() {
		return ClassFileData.toDotted(reader.getSuperclassName());
	}

	/** Returns the dotted names of the interfaces the class implements or extends. */
	public String[] getSuperInterfaceNames() {
		char[][] names = reader.getInterfaceNames();
		// A missing interface array is treated as none, giving an empty result rather than null.
		String[] result = new String[names == null ? 0 : names.length];
		for (int i = 0; i < result.length; i++)
			result[i] = ClassFileData.toDotted(names[i]);
		return result;
	}

	/**
	 * Returns the name of the class held by the CONSTANT_Class entry at the given index. Array
	 * classes keep their descriptor form ("[Ljava.lang.String;").
	 */
	public String getClassNameAt(int index) {
		IConstantPool pool = reader.getConstantPool();
		// Constant pool indices run from 1 to count minus 1, so 0 and anything at or past the
		// count are rejected, as are entries of any other kind, before decodeEntry is asked for a
		// class name.
		if (index <= 0 || index >= pool.getConstantPoolCount()
				|| pool.getEntryKind(index) != IConstantPoolConstant.CONSTANT_Class)
			throw new UmlRuntimeException("no class entry at constant pool index " + index); //$NON-NLS-1$
		return ClassFileData.toDotted(pool.decodeEntry(index).getClassInfoName());
	}

	/**
	 * Returns the fields of the class: the label is the field name, the title its descriptor, the
	 * ordinal its access flags and the value its constant value, if it has one.
	 */
	public ElementDescriptor[] getFields() {
		// Built on the first call and cached; later calls return the same array instance, so all
		// callers share it.
		if (fields == null) {
			IFieldInfo[] infos = reader.getFieldInfos();
			fields = new ElementDescriptor[infos.length];
			for (int i = 0; i < infos.length; i++) {
				final IFieldInfo info = infos[i];
				// Each descriptor captures its IFieldInfo and reads it again on every call instead
				// of copying the values now.
				fields[i] = new ElementDescriptor() {
					public int getOrdinal() {
						return info.getAccessFlags();
					}

					public String getLabel() {
						return new String(info.getName());
					}

					public String getTitle() {
						return ClassFileData.toDotted(info.getDescriptor());
					}

					public Object getValue() {
						IConstantValueAttribute attribute = info.getConstantValueAttribute();
						// A field without a ConstantValue attribute gives null here.
						return attribute == null ? null : constantValue(attribute.getConstantValue());
					}
				};
			}
		}
		return fields;
	}

	/** Returns the methods of the class, constructors and static initializer included. */
	public ClassFileData[] getMethods() {
		if (methods == null) {
			IMethodInfo[] infos = reader.getMethodInfos();
			methods = new ClassFileData[infos.length];
			// Read once and passed to every ClassFileData, so each method knows the class that
			// declares it.
			String className = getClassName();
			for (int i = 0; i < infos.length; i++)
				methods[i] = new ClassFileData(className, infos[i], reader.getConstantPool());
		}
		return methods;
	}

	/**
	 * Boxes the value of a ConstantValue entry: int, float, long and double entries become the
	 * matching wrapper, a string entry its String, and any other kind null. A boolean, byte, char
	 * or short constant is stored as CONSTANT_Integer, so it comes back as an Integer, e.g. 5
	 * gives Integer.valueOf(5).
	 */
	private static Object constantValue(IConstantPoolEntry entry) {
		switch (entry.getKind()) {
		case IConstantPoolConstant.CONSTANT_Integer:
			return Integer.valueOf(entry.getIntegerValue());
		case IConstantPoolConstant.CONSTANT_Float:
			return Float.valueOf(entry.getFloatValue());
		case IConstantPoolConstant.CONSTANT_Long:
			return Long.valueOf(entry.getLongValue());
		case IConstantPoolConstant.CONSTANT_Double:
			return Double.valueOf(entry.getDoubleValue());
		case IConstantPoolConstant.CONSTANT_String:
			return entry.getStringValue();
		default:
			return null;
		}
	}
}
