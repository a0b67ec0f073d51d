package com.lorsator.uml.diagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jdt.core.util.ICodeAttribute;
import org.eclipse.jdt.core.util.IConstantPool;
import org.eclipse.jdt.core.util.IConstantPoolConstant;
import org.eclipse.jdt.core.util.IConstantPoolEntry;
import org.eclipse.jdt.core.util.ILineNumberAttribute;
import org.eclipse.jdt.core.util.ILocalVariableAttribute;
import org.eclipse.jdt.core.util.ILocalVariableTableEntry;
import org.eclipse.jdt.core.util.IMethodInfo;

import com.pelteno.jre.utils.Utils;

/**
 * One method of a parsed class file, with access to the constant pool of its class so that the
 * operands of its byte code can be resolved. Class names are given in dotted form
 * ("java.util.List") and descriptors keep the JVM layout with dotted class names
 * ("(Ljava.lang.Object;)Z").
 * 
 * @see ClassFileParser
 */
public class ClassFileData {

	private final String className;

	private final IMethodInfo method;

	private final IConstantPool constantPool;

	/**
	 * Filled on the first getLocalVariables call; later calls return the same array.
	 */
	private ItemDescriptor[] localVariables;

	/**
	 * @param className
	 *            the dotted name of the class that declares the method
	 * @param method
	 *            the method as read from the class file
	 * @param constantPool
	 *            the constant pool of the class file
	 */
	public ClassFileData(String className, IMethodInfo method, IConstantPool constantPool) {
		this.className = className;
		this.method = method;
		this.constantPool = constantPool;
	}

	/** Returns the dotted name of the class that declares this method. */
	public String getClassName() {
		return className;
	}

	/** Returns the method name, "&lt;init&gt;" for a constructor. */
	public String getName() {
		// Returns a new String on every call, built from the JDT char array.
		return new String(method.getName());
	}

	/** Returns the method descriptor with dotted class names. */
	public String getDescriptor() {
		return toDotted(method.getDescriptor());
	}

	/** Returns the access flags of the method. */
	public int getAccessFlags() {
		return method.getAccessFlags();
	}

	/** Returns the byte code of the method, or null for an abstract or native method. */
	public byte[] getCode() {
		ICodeAttribute code = method.getCodeAttribute();
		return code == null ? null : code.getBytecodes();
	}

	/**
	 * Returns the source line of the instruction at the given offset, or -1 when the class file
	 * holds no line numbers.
	 */
	public int getLineNumber(int pc) {
		ICodeAttribute code = method.getCodeAttribute();
		ILineNumberAttribute lines = code == null ? null : code.getLineNumberAttribute();
		if (lines == null)
			return -1;
		int line = -1;
		int start = -1;
		int[][] table = lines.getLineNumberTable();
		for (int i = 0; i < table.length; i++) {
			// rows are {start pc, line}; the closest start at or before pc wins
			if (table[i][0] <= pc && table[i][0] >= start) {
				// Testing >= rather than > lets a later row with the same start replace an earlier
				// one.
				start = table[i][0];
				line = table[i][1];
			}
		}
		return line;
	}

	/**
	 * Returns the name of the class held by a CONSTANT_Class entry. Array classes keep their
	 * descriptor form ("[Ljava.lang.String;").
	 */
	public String getClassName(int index) {
		// Passing CONSTANT_Class makes entry reject an entry of any other kind.
		IConstantPoolEntry entry = entry(index, IConstantPoolConstant.CONSTANT_Class);
		return toDotted(entry.getClassInfoName());
	}

	/**
	 * Returns the field or method reference at the given index as a named item: the name is the
	 * owner class, the description the member name and the key the member descriptor.
	 * 
	 * @throws UmlRuntimeException
	 *             if the entry is no field or method reference
	 */
	public NamedItem getNamedItem(int index) {
		// The reference is resolved here, so a bad index throws now rather than when the item's
		// getters are called.
		final MemberRef ref = getMemberRef(index);
		return new NamedItem() {
			public String getName() {
				return ref.getOwner();
			}

			public String getDescription() {
				return ref.getName();
			}

			public String getKey() {
				return ref.getDescriptor();
			}
		};
	}

	/**
	 * Returns the field or method reference at the given index.
	 * 
	 * @throws UmlRuntimeException
	 *             if the entry is no field or method reference
	 */
	public MemberRef getMemberRef(int index) {
		// Kind -1 accepts any kind; the switch below does the checking.
		IConstantPoolEntry entry = entry(index, -1);
		switch (entry.getKind()) {
		case IConstantPoolConstant.CONSTANT_Fieldref:
			return new MemberRef(toDotted(entry.getClassName()), new String(entry.getFieldName()),
					toDotted(entry.getFieldDescriptor()));
		case IConstantPoolConstant.CONSTANT_Methodref:
		// Class and interface method references are resolved the same way.
		case IConstantPoolConstant.CONSTANT_InterfaceMethodref:
			return new MemberRef(toDotted(entry.getClassName()), new String(entry.getMethodName()),
					toDotted(entry.getMethodDescriptor()));
		default:
			throw new UmlRuntimeException("no member reference at constant pool index " + index); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the value of a loadable constant: an Integer, Float, Long, Double or String, or
	 * for a class constant its dotted name.
	 * 
	 * @throws UmlRuntimeException
	 *             if the entry holds no loadable constant
	 */
	public Object getConstant(int index) {
		IConstantPoolEntry entry = entry(index, -1);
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
		case IConstantPoolConstant.CONSTANT_Class:
			return toDotted(entry.getClassInfoName());
		default:
			throw new UmlRuntimeException("no constant at constant pool index " + index); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the entries of the local variable table: index is the start offset, count the
	 * length of the range, name the variable name, label its descriptor and size its slot. Empty
	 * when the class was compiled without debug information.
	 */
	public ItemDescriptor[] getLocalVariables() {
		// Because the array is built once and shared, a caller that changes its slots changes them
		// for every later caller.
		if (localVariables == null) {
			ICodeAttribute code = method.getCodeAttribute();
			ILocalVariableAttribute table = code == null ? null : code.getLocalVariableAttribute();
			if (table == null) {
				// An empty array, not null, marks a missing table, so later calls skip the lookup.
				localVariables = new ItemDescriptor[0];
			} else {
				ILocalVariableTableEntry[] entries = table.getLocalVariableTable();
				localVariables = new ItemDescriptor[entries.length];
				for (int i = 0; i < entries.length; i++) {
					final ILocalVariableTableEntry e = entries[i];
					localVariables[i] = new ItemDescriptor() {
						public int getIndex() {
							return e.getStartPC();
						}

						public int getCount() {
							return e.getLength();
						}

						public String getName() {
							return new String(e.getName());
						}

						public String getLabel() {
							return toDotted(e.getDescriptor());
						}

						public int getSize() {
							// The table's index is the variable's slot in the frame; it is exposed
							// here as size.
							return e.getIndex();
						}
					};
				}
			}
		}
		return localVariables;
	}

	/**
	 * Returns the classes the byte code refers to: the operands of new, anewarray, checkcast,
	 * instanceof and multianewarray, and the owners of the fields and methods it uses. Each name
	 * is given once, in the order first met.
	 */
	public String[] getReferencedClasses() {
		// A list keeps names in the order first met, and the contains check below filters out
		// repeats.
		List names = new ArrayList();
		byte[] code = getCode();
		if (code != null) {
			for (int pos = 0; pos < code.length;) {
				// Masking with 0xff turns the signed byte into an opcode from 0 to 255.
				int op = code[pos] & 0xff;
				String name = null;
				switch (op) {
				case 187: // new
				case 189: // anewarray
				case 192: // checkcast
				case 193: // instanceof
				case 197: // multianewarray
					// The operand is a big-endian two-byte constant pool index, so bytes 0x01 0x2c
					// give 300; any bytes after the index are left to nextOP.
					name = getClassName(((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff));
					break;
				case 178: // getstatic
				case 179: // putstatic
				case 180: // getfield
				case 181: // putfield
				case 182: // invokevirtual
				case 183: // invokespecial
				case 184: // invokestatic
				case 185: // invokeinterface
					// Only the owner is kept; the member's name and descriptor are resolved but
					// dropped.
					name = getMemberRef(((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff)).getOwner();
					break;
				default:
					break;
				}
				if (name != null && !names.contains(name))
					names.add(name);
				int next = Utils.nextOP(code, pos);
				// If nextOP does not move forward, the walk stops, so a bad result cannot loop
				// forever.
				if (next <= pos)
					break;
				pos = next;
			}
		}
		return (String[]) names.toArray(new String[names.size()]);
	}

	private IConstantPoolEntry entry(int index, int kind) {
		// Index 0 is never a valid entry and the count is one more than the last index, so valid
		// indexes run from 1 to count - 1.
		if (index <= 0 || index >= constantPool.getConstantPoolCount())
			throw new UmlRuntimeException("constant pool index out of range: " + index); //$NON-NLS-1$
		IConstantPoolEntry entry = constantPool.decodeEntry(index);
		// A null decoded entry is reported as unexpected too.
		if (entry == null || (kind != -1 && entry.getKind() != kind))
			throw new UmlRuntimeException("unexpected constant pool entry at index " + index); //$NON-NLS-1$
		return entry;
	}

	/**
	 * Turns an internal name or descriptor ("java/util/List") into the dotted form used by the
	 * analysis ("java.util.List").
	 */
	static String toDotted(char[] name) {
		// A null name gives null. Only slashes change, so descriptors keep their L and ; markers,
		// as in "Ljava.lang.Object;".
		return name == null ? null : new String(name).replace('/', '.');
	}
}
