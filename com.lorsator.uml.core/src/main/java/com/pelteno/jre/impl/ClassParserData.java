/*
 * Builds the association and dependency model for one compiled class from its class-file bytes.
 * The constructor parses the bytes with ClassFileParser and seeds attributes, one per field, and
 * methods, keyed "name.descriptor". It also stores the superclass and interface names.
 * analyze(manager) then scans every method body for field reads, field writes and invocations: it
 * records what belongs to this class's own attributes and passes the rest to the other classifiers
 * that the manager finds, through their register methods. It also infers properties from abstract
 * accessors and derives associations, dependencies and subtype links. recognitionFinalize later
 * settles container status, multiplicity and changeability from the caller lists that the register
 * methods collect, so it reads state that other classifiers' scans write.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.AnalysisFrame;
import com.lorsator.uml.diagram.ArgumentTypeReference;
import com.lorsator.uml.diagram.AssociationEndResolver;
import com.lorsator.uml.diagram.BytecodeDataflowAnalyzer;
import com.lorsator.uml.diagram.ByteCodeDependencyScanner;
import com.lorsator.uml.diagram.ClassFileData;
import com.lorsator.uml.diagram.ClassFileParser;
import com.lorsator.uml.diagram.CodeFlowAnalyzer;
import com.lorsator.uml.diagram.ElementDescriptor;
import com.lorsator.uml.diagram.ElementKinds;
import com.lorsator.uml.diagram.ExecutionFrame;
import com.lorsator.uml.diagram.ItemBase;
import com.lorsator.uml.diagram.ItemDescriptor;
import com.lorsator.uml.diagram.JavadocLine;
import com.lorsator.uml.diagram.LayoutFlags;
import com.lorsator.uml.diagram.MethodAnalyzer;
import com.lorsator.uml.diagram.ModelArtifact;
import com.lorsator.uml.diagram.UmlRuntimeException;
import com.lorsator.uml.diagram.NamedItem;
import com.lorsator.uml.diagram.ReturnValueCastWarning;
import com.lorsator.uml.diagram.SetterCastAnalyzer;
import com.lorsator.uml.diagram.StatementBlock;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IDependencyDefinition;
import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.statement.IBlock;
import com.pelteno.jre.utils.MethodSignatureAnalyzer;
import com.pelteno.jre.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.jdt.core.Flags;
import org.eclipse.jdt.core.Signature;

/**
 * 
 * This utility class implements collecting the data that is needed for
 * recognition of the associations.
 * 
 */
public class ClassParserData extends NamedObjectParserData implements ElementKinds, LayoutFlags, Cloneable,
		JBcreJavaConstants {

	/**
	 * Used to filter the JDK types from parsing
	 */
	public static boolean JAVACLASSES = false;

	/**
	 * True when the class-file access flags carry the interface bit. It is set once in
	 * commonConstructor and decides accessor inference, derive-versus-implementation dependencies
	 * and the starting onlyOne value.
	 */
	public boolean isInterface = false;

	public int flags;

	/**
	 * Parser over this class's bytes; every scan reads field, method and constant-pool data
	 * through it, so it must be set before commonConstructor runs.
	 */
	public ClassFileParser parser;

	/**
	 * constructor with a bytes array
	 * 
	 * @throws IOException
	 */
	public ClassParserData(IClassContentProvider bytecodeReader) throws IOException {
		// The parser is built before commonConstructor because that method reads names, fields and
		// methods from it; an IOException from reading the bytes reaches the caller.
		this.bytecodeReader = bytecodeReader;
		parser = new ClassFileParser(bytecodeReader.getBytecodes());
		commonConstructor();

	}

	/**
	 * 
	 * @throws IOException
	 */
	public void commonConstructor() throws IOException {
		// getHandle yields the simple name, so "a.b.Outer$Inner" becomes "Outer$Inner" and then
		// dotName "Outer_Inner". getHandle also fills the cached className through getClassName,
		// and later scans compare against that field directly.
		dotName = getHandle().replace('$', '_');

		// Any '$' in the full name marks the class as inner.
		if (getClassName().indexOf("$") != -1) {
			innerClass = true;
		} else {
			innerClass = false;
		}

		// 0x200: interface access flag
		isInterface = (parser.getAccessFlags() & 0x200) != 0;
		// Each field becomes an AttributeParserData keyed by its label, so a repeated label keeps
		// only the last entry. collectAbstractGetterPropertyMethods may later add keys to this
		// same table.
		ElementDescriptor[] fields = parser.getFields();
		attributes = new Hashtable(fields.length);

		for (int i = 0; i < fields.length; i++) {
			String attrName = fields[i].getLabel();
			attributes.put(attrName, new AttributeParserData(attrName, fields[i].getTitle(), fields[i].getOrdinal()));
		}

		ClassFileData[] methodData = parser.getMethods();
		methods = new Hashtable(methodData.length);

		for (int i = 0; i < methodData.length; i++) {
			ClassFileData m = methodData[i];
			// Keys take the form name + "." + descriptor, e.g. method size with descriptor "()I"
			// gives "size.()I". registerCaller, getMethodData and the caller strings use the same
			// form, so overloads stay distinct.
			String key = m.getName() + "." + m.getDescriptor();
			MethodParserData methodParserData = new MethodParserData(key, m.getAccessFlags());
			methods.put(key, methodParserData);
		}

		superInterfaceNames = parser.getSuperInterfaceNames();
		superclassName = parser.getSuperclassName();

		// java.lang.Object is dropped so that no superclass dependency or subtype link is made for
		// it; getSuperclassName still reads the parser and returns it unfiltered.
		if (superclassName != null && superclassName.equals(JAVA_LANG_OBJECT_CLASS)) {
			superclassName = null;
		}
	}

	public ClassFileParser getParser() {
		return parser;
	}

	/**
	 * Returns the simple name of the class
	 */
	@Override
	public String getHandle() {
		// Computed once from the full name and cached in name; later calls return the cached
		// value.
		if (name == null) {
			name = trimClassName(getClassName());
		}
		return name;
	}

	/**
	 * Keeps the text after the last '.', e.g. "com.x.Order" gives "Order"; a name without '.' is
	 * returned unchanged, and a trailing '.' gives an empty string.
	 */
	public static String trimClassName(String className) {
		int l = className.lastIndexOf(".");
		if (l < 0) {
			return className;
		} else {
			return className.substring(l + 1);
		}
	}

	// ****************** used association recognition methods

	private void captureConstructors() {

		// Constructor-like methods are the non-private "<init>" methods with code, plus the public
		// static methods whose descriptor passes the token test below. For each one, the
		// invocations on this class are stored under "name.descriptor" in callsInConstructorMap;
		// analyzeFinalize uses this map to decide whether every constructor writes a field.
		String fullName = getClassName();
		ClassFileData[] methods = parser.getMethods();

		for (int i = 0; i < methods.length; i++) {
			ClassFileData m = methods[i];
			int flags = m.getAccessFlags();
			byte[] code = m.getCode();

			// Methods without code are never counted.
			if (code != null) {
				// non-private constructor
				if (m.getName().equals("<init>") && (flags & 2) == 0) {
					constructors.add(m.getName());
					Vector callNames = new Vector();
					collectClassCalls(0, code, m, code.length, className, callNames);
					callsInConstructorMap.put(m.getName() + "." + m.getDescriptor(), callNames);
				} else if ((flags & 1) != 0 && (flags & 8) != 0) {
					// a public static method may act as a constructor
					String desc = m.getDescriptor();
					// The descriptor is split at ')' and ';', so the last token is the return type
					// and the earlier tokens hold parameters; each token is normalised by
					// Utils.trimType before it is compared with fullName.
					StringTokenizer st = new StringTokenizer(desc, ");");
					boolean sign = true;
					while (st.hasMoreTokens()) {
						String type = st.nextToken();
						type = Utils.trimType(type);
						// For the last token hasMoreTokens is false, so sign drops unless the
						// return type equals this class. For every earlier token it is true, so
						// sign drops if a parameter token equals this class. A public static
						// factory that returns this class and does not take it qualifies.
						if (type.equals(fullName) == st.hasMoreTokens()) {
							sign = false;
						}
					}
					// Only the bare name goes into constructors, so analyzeFinalize compares by
					// method name, and "<init>" may appear once per overload.
					if (sign) {
						String nm = m.getName();
						constructors.add(nm);

						Vector callNames = new Vector();
						collectClassCalls(0, code, m, code.length, className, callNames);
						callsInConstructorMap.put(nm + "." + desc, callNames);
					}
				}
			}
		}
	}

	private void recognizeAssociations(IReverseManager manager) {
		Iterator it = attributes.values().iterator();
		AttributeParserData attr;
		/*
		 * Recognition is made for all field attributes
		 */
		while (it.hasNext()) {
			attr = (AttributeParserData) it.next();
			// Static fields (access flag 0x8) never get associations. A non-empty type outside
			// java.*, or any type when JAVACLASSES is set, is kept in classAttributes instead.
			String type = attr.getType();

			// checks for static modifiers in field flags
			if ((attr.flags & 8) != 0) {
				if (JAVACLASSES || !type.startsWith("java.")) {
					if (!type.equals(""))
						classAttributes.add(attr);
				}
				continue;
			}

			// Fields that the manager already reports as associated for this class are left
			// unchanged.
			if (manager.hasAssociation(getClassName(), attr.getHandle())) {
				continue;
			}
			// multiple stays null while the container question is undecided and becomes TRUE or
			// FALSE once checkForContainer settles it; collectTypes fills classNames and
			// assumptionVector in parallel.
			Boolean multiple = null;
			Vector classNames = new Vector();
			Vector assumptionVector = new Vector();
			Vector changeCalls = new Vector();
			String refType = attr.rawType;
			Object ranges = null;

			// checking for array types
			boolean isArray;

			// Array fields set isArray and skip the container check, so multiple stays null for
			// them.
			if (refType.startsWith("[")) {
				isArray = true;
				for (int i = 0; i < refType.length() && refType.charAt(i) == '['; i++, refType = refType.substring(1)) {
				}
			} else {
				isArray = false;

				// checking for container types
				if (type != "") {
					multiple = checkForContainer(attr);
				}
			}

			// java.* element types stop here unless JAVACLASSES is set or the field is a confirmed
			// container. A java.util.List field used through an iteration method goes on, while a
			// java.lang.String field, which checkForContainer rules out, stops.
			type = Utils.trimType(refType);
			if (!JAVACLASSES && type.startsWith("java.") && multiple != Boolean.TRUE) {
				continue;
			}

			// Container fields scan every method body to find which types flow out of the field.
			// Each method gets a fresh localTypes whose slot 0 holds this class, as for the
			// receiver of an instance method.
			if (multiple == Boolean.TRUE) {
				attr.isContainer = Boolean.TRUE;
				ClassFileData[] methods = parser.getMethods();
				for (int j = 0; j < methods.length; j++) {
					ClassFileData m = methods[j];
					Vector localTypes = new Vector();

					byte[] bytes = m.getCode();

					localTypes.addElement(parser.getClassName());

					if (bytes != null) {
						String descr = m.getDescriptor();
						// check method's arguments
						if (descr.startsWith("(")) {
							descr = descr.substring(1);
							int argCount = 0;
							// Reads parameter descriptors up to ')': an object parameter "L...;"
							// appends its name without the 'L' and ';', and any other parameter
							// appends null, giving one entry per parameter.
							while (!descr.startsWith(")")) {
								for (int dim = 0; descr.charAt(dim) == '['; descr = descr.substring(dim + 1), dim++) {
								}
								if (descr.startsWith("L")) {
									descr = descr.substring(1);
									argCount++;
									int semiPos = descr.indexOf(';');
									localTypes.addElement(descr.substring(0, semiPos));
									descr = descr.substring(semiPos + 1);
								} else {
									localTypes.addElement(null);
									descr = descr.substring(1);
								}

							}
						}

						// we need to build a map of the local variables and
						// arguments
						collectTypes(0, bytes, m, classNames, assumptionVector, changeCalls, attr.getHandle(),
								localTypes, bytes.length, new Vector());
					}
				}

				// The loop runs backwards so that removing an entry does not shift indexes still
				// to be visited; classNames and assumptionVector are trimmed together to keep them
				// parallel.
				for (int i = classNames.size() - 1; i >= 0; i--) {
					if (((String) classNames.elementAt(i)).startsWith("java.")) {
						classNames.removeElementAt(i);
						assumptionVector.removeElementAt(i);
					}
				}

				// assumptions grouped by class name
				Hashtable used = new Hashtable();

				// Assumptions are grouped by class name, so two flows of the same type yield one
				// association that carries both assumptions.
				for (int i = 0; i < classNames.size(); i++) {
					String cl = (String) classNames.elementAt(i);
					ModelArtifact obj = (ModelArtifact) assumptionVector.elementAt(i);

					AssumptionsParserData objs = (AssumptionsParserData) used.get(cl);

					if (objs != null) {
						objs.addAssumption(obj);
					} else {
						objs = new AssumptionsParserData();
						objs.addAssumption(obj);
						used.put(cl, objs);
					}
				}
				// The i-th key of used is paired with the i-th changeCalls entry, padded with
				// empty vectors when there are fewer; a non-empty list makes that association
				// changeable.
				Enumeration en = used.keys();
				for (int i = 0; en.hasMoreElements(); i++) {
					String nameEntry = (String) en.nextElement();

					if (i >= changeCalls.size()) {
						changeCalls.addElement(new Vector());
					}
					Vector cchange = (Vector) changeCalls.elementAt(i);

					AssociationParserData assoc = new AssociationParserData(nameEntry, multiple);
					if (cchange.size() > 0) {
						assoc.changeable = Boolean.TRUE;
					}
					assoc.changeCalls = cchange;
					assoc.assumptions = (AssumptionsParserData) used.get(nameEntry);

					attr.associations.add(assoc);
				}
				continue;
			}

			// Non-container fields whose remaining descriptor is an object type, outside java.lang
			// unless JAVACLASSES is set, get one association to that type carrying the array flag;
			// primitive fields get none.
			if (refType.startsWith("L") && (!type.startsWith("java.lang.") || JAVACLASSES)) {

				// create one assoc
				AssociationParserData assoc = new AssociationParserData(type, isArray);
				attr.associations.add(assoc);
			}
		}
	}

	/**
	 * The class checks for a container in the field
	 * 
	 */
	private Boolean checkForContainer(AttributeParserData data) {
		// The result has three states: FALSE rules the field out, TRUE confirms it, and null
		// leaves it undecided. The first method whose scan returns a definite answer decides, so
		// method order in the class file matters.
		ClassFileData[] methods = parser.getMethods();
		String type = data.getType();

		// among the java.* types only java.util.* can be containers
		if (type.startsWith("java.") && !type.startsWith("java.util.")) {
			return Boolean.FALSE;
		}

		for (int j = 0; j < methods.length; j++) {
			ClassFileData m = methods[j];
			byte[] bytes = m.getCode();
			if (bytes != null) {
				Boolean res = checkContainerCalls(bytes, type, 0, bytes.length, m);
				if (res == Boolean.FALSE) {
					return Boolean.FALSE;
				} else if (res == Boolean.TRUE) {
					return Boolean.TRUE;
				}
			}
		}
		return null;
	}

	/**
	 * Walks instructions from pos with Utils.nextOP and looks only at invokevirtual and
	 * invokeinterface calls whose owner class equals the field type. It returns at the first
	 * decisive call.
	 */
	private Boolean checkContainerCalls(byte[] code, String type, int pos, int codeLength, ClassFileData m) {
		Boolean ret = null;
		int nextPos = pos;
		while (nextPos >= pos) {
			pos = nextPos;
			int opCode = code[pos] & 0xff;
			// invokevirtual or invokeinterface
			if (opCode == 182 || opCode == 185) {
				// The two operand bytes form a big-endian constant-pool index: bytes 0x01 and 0x0A
				// give (1 << 8) | 10 = 266.
				int indexByte1 = code[pos + 1] & 0xff;
				int indexByte2 = code[pos + 2] & 0xff;
				int indx = (indexByte1 << 8) | indexByte2;
				NamedItem name = null;
				try {
					name = m.getNamedItem(indx);
				} catch (UmlRuntimeException e) {
					System.out.println(e.getMessage() + "  " + m.getName() + "   " + m.getDescriptor() + "  " + indx
							+ "   " + pos + " indexbyte1=" + indexByte1 + " indexbyte2=" + indexByte2);
				}

				// As used in this class, the named item supplies the owner class (getName), the
				// member name (getDescription) and the descriptor (getKey).
				String returnPart = name.getKey();
				String clName = name.getDescription();

				if (name.getName().equals(type)) {
					// A call that matches a CONTAINER_ITERATION_METHODS pair of member name and
					// descriptor confirms container use at once.
					for (int j = 0; j < CONTAINER_ITERATION_METHODS.length; j++) {
						String[] cm = CONTAINER_ITERATION_METHODS[j];
						if (cm[0].equals(clName) && cm[1].equals(returnPart)) {
							return Boolean.TRUE;
						}
					}

					// Otherwise a descriptor token naming a type outside java.lang and java.util
					// marks the field as not a container.
					String argPart = returnPart;
					if (argPart.startsWith("(")) {
						argPart = argPart.substring(1);
					}
					StringTokenizer st = new StringTokenizer(argPart, ");");

					while (st.hasMoreTokens()) {
						String invocationType = st.nextToken();
						invocationType = Utils.trimType(invocationType);

						if (invocationType != "" && !invocationType.startsWith("java.lang.")
								&& !invocationType.startsWith("java.util.")) {
							return Boolean.FALSE;
						}
					}

				}
			}
			// Scanning ends when nextOP fails to advance or points past the code, which prevents
			// an endless loop.
			nextPos = Utils.nextOP(code, pos);
			if (nextPos <= pos || nextPos >= code.length) {
				break;
			}
		}
		return ret;
	}

	/**
	 * capture field got or put
	 */
	public void captureOtherFields(IReverseManager manager, int pos, byte[] code, ClassFileData m,
			int codeLength, int bound, String className) {
		// Registers this method's accesses to other classes' members on those classifiers:
		// putfield through registerPutField, getfield through registerGetField and invocations
		// through registerCaller, each with a caller string "Class-name.descriptor". Members owned
		// by className are skipped, as are owners the manager does not know.
		int nextPos = pos;
		while (nextPos >= pos || nextPos >= bound) {
			pos = nextPos;
			int opCode = code[pos] & 0xff;
			switch (opCode) {
			// getfield, putfield
			case 180:
			case 181: {
				int indexByte1 = code[pos + 1] & 0xff;
				int indexByte2 = code[pos + 2] & 0xff;
				int indx = (indexByte1 << 8) | indexByte2;
				String fieldCls = m.getNamedItem(indx).getName();

				if (fieldCls.equals(className)) {
					break;
				}

				JBcreClassifier target = (JBcreClassifier) manager.findClassifier(fieldCls);
				if (target != null) {

					if (opCode == 181) {
						target
								.registerPutField(
										m.getNamedItem(indx).getDescription(),
										className + "-" + m.getName() + "."
												+ m.getDescriptor());
					} else {
						target
								.registerGetField(
										m.getNamedItem(indx).getDescription(),
										getClassName() + "-" + m.getName() + "."
												+ m.getDescriptor());

					}
				}
				break;
			}
			// invokevirtual, invokespecial, invokeinterface
			case 182:
			case 183:
			case 185: {
				int indexByte1 = code[pos + 1] & 0xff;
				int indexByte2 = code[pos + 2] & 0xff;
				int indx = (indexByte1 << 8) | indexByte2;
				String clsName = m.getNamedItem(indx).getName();
				if (clsName.equals(className))
					break;

				JBcreClassifier target = (JBcreClassifier) manager.findClassifier(clsName);
				if (target != null) {

					target
							.registerCaller(
									m.getNamedItem(indx).getDescription() + "."
											+ m.getNamedItem(indx).getKey(),
									getClassName() + "-" + m.getName() + "."
											+ m.getDescriptor());
				}
				break;
			}
			default:
			}

			nextPos = Utils.nextOP(code, pos);
			if (nextPos >= code.length || nextPos <= pos)
				break;
		}
	}

	/**
	 * The method analyzes fields which are better considered as containers
	 * after all bytecodes are captured.
	 * 
	 */
	private void analyzeFinalize(IReverseManager manager) {
		// The method array is copied before it is handed to each attribute's analysis.
		ClassFileData[] classMethods = parser.getMethods();
		ClassFileData[] allMethods = new ClassFileData[classMethods.length];
		System.arraycopy(classMethods, 0, allMethods, 0, classMethods.length);
		Iterator it = attributes.values().iterator();

		// loop over all fields
		while (it.hasNext()) {
			AttributeParserData attr = (AttributeParserData) it.next();
			attr.analyzePrepare(manager, allMethods);
		}

		// All attributes are prepared in the first pass and finalized in this second one.
		it = attributes.values().iterator();
		while (it.hasNext()) {
			AttributeParserData attr = (AttributeParserData) it.next();
			// onlyOne starts true for classes and false for interfaces. It stays true only if no
			// outside method stores null in the field and every constructor writes it.
			boolean onlyOne = !isInterface;
			boolean delayCh = false;
			Vector changeCalls = new Vector();

			attr.analyzeFinalize(manager, allMethods);

			if (attr.associations.isEmpty()) {
				continue;
			}

			// Entries look like "name.descriptor"; the part before the first '.' is the method
			// name, which is checked against constructors and "<init>".
			List putNullMethods = attr.putNullMethods;
			List putMethods = attr.putMethods;

			// Null stores inside constructors are skipped, so "<init>.()V" clearing the field
			// keeps onlyOne. The first null store elsewhere, or an entry without '.', turns
			// onlyOne off and ends the loop, so at most one name is recorded; all null writers
			// still reach assumption slot 2 below.
			for (int i = 0; i < putNullMethods.size(); i++) {
				String nm = (String) putNullMethods.get(i);

				if (nm.indexOf(".") == -1) {
					onlyOne = false;
					delayCh = true;
					break;
				}

				String changeN = nm.substring(0, nm.indexOf("."));
				if (constructors.contains(changeN) || changeN.equals("<init>")) {
					continue;
				}

				onlyOne = false;
				delayCh = true;
				if (!changeCalls.contains(changeN)) {
					changeCalls.addElement(changeN);
				}
				break;
			}

			// Every writer outside a constructor makes the association changeable and adds its
			// method name once to changeCalls.
			for (int i = 0; i < putMethods.size(); i++) {
				String getN = (String) putMethods.get(i);
				String changeN = getN.substring(0, getN.indexOf("."));

				if (constructors.contains(changeN) || changeN.equals("<init>")) {
					continue;
				}

				delayCh = true;
				if (!changeCalls.contains(changeN)) {
					changeCalls.addElement(changeN);
				}
			}

			// Applies to non-array fields only. Each key of callsInConstructorMap must either be a
			// writer itself or list a call that is a writer; one constructor that never reaches a
			// write, such as an "<init>" that leaves the field unset, turns onlyOne off.
			if (!attr.rawType.startsWith("[") && onlyOne) {
				Enumeration enumeration = callsInConstructorMap.keys();
				while (enumeration.hasMoreElements()) {
					String n = (String) enumeration.nextElement();
					boolean count = false;

					if (!putMethods.contains(n)) {
						Vector vect = (Vector) callsInConstructorMap.get(n);
						for (int i = 0; i < vect.size(); i++) {
							if (putMethods.contains(vect.elementAt(i))) {
								count = true;
								break;
							}
						}
					} else {
						count = true;
					}
					if (!count) {
						onlyOne = false;
						break;
					}
				}

				Iterator it2 = attr.associations.iterator();

				while (it2.hasNext()) {
					AssociationParserData assoc = (AssociationParserData) it2.next();
					assoc.setOnlyOne(onlyOne);

					if (!onlyOne) {
						// When the end is not single, assumption slot 2 receives each null-writing
						// method with an empty map.
						Map assumptionKeys = assoc.assumptions.methodNames[2];
						for (int i = 0; i < putNullMethods.size(); i++) {
							assumptionKeys.put(putNullMethods.get(i), Collections.EMPTY_MAP);
						}
					}

					// With delayCh set, assumption slot 3 receives each writer that is not a
					// constructor; without it, the association is marked unchangeable.
					if (delayCh) {
						assoc.changeable = Boolean.TRUE;
						assoc.changeCalls = changeCalls;

						Map assumptionKeys = assoc.assumptions.methodNames[3];

						for (int i = 0; i < putMethods.size(); i++) {
							String nm = (String) putMethods.get(i);
							if (!callsInConstructorMap.containsKey(nm)) {
								assumptionKeys.put(nm, Collections.EMPTY_MAP);
							}
						}

					} else {
						assoc.changeable = Boolean.FALSE;
					}

					// private field
					if ((attr.flags & 2) != 0) {
						// For private fields, the target end is marked exactly one unless a change
						// call takes a parameter of the field's type or Utils.isReturnFieldMethod
						// finds a method returning the field.
						boolean onlyAssoc = true;
						String type = attr.getType();
						String destCl = Utils.trimType(attr.getHandle());
						// all methods: the copy has the matched getters and setters set to null
						for (int i = 0; i < classMethods.length; i++) {
							String nm = classMethods[i].getName();

							// Breaking to the label leaves only this if block. The method loop
							// continues, but onlyAssoc is already false, so nothing further
							// changes.
							cycle: if (assoc.changeCalls.contains(nm)) {
								String dsc = classMethods[i].getDescriptor();
								if (dsc.startsWith("("))
									dsc = dsc.substring(1, dsc.length() - 1);

								StringTokenizer st = new StringTokenizer(dsc, ";)");
								while (st.hasMoreTokens()) {
									String check = Utils.trimType(st.nextToken());
									// The last token is the return type, so only parameter tokens
									// are compared with the field type.
									if (st.hasMoreTokens()) {
										if (check.equals(type)) {
											onlyAssoc = false;
											break cycle;
										}
									}
								}

							}
							byte[] bytes = classMethods[i].getCode();
							if (onlyAssoc && bytes != null) {
								if (Utils.isReturnFieldMethod(classMethods[i], destCl)) {
									onlyAssoc = false;
									break;
								}
							}
						}
						if (onlyAssoc) {
							assoc.targetEndOnlyOne = Boolean.TRUE;
							assoc.targetEndMany = Boolean.FALSE;
						}
					}
				}
			}
		}
	}

	/**
	 * Decides whether this class looks like a collection. Every method's descriptor tokens must be
	 * empty or within java.lang or java.util. It also needs isEmpty and size, plus either
	 * add/remove with an iterator or a qualified get with a put, as judged by
	 * MethodSignatureAnalyzer. recognitionFinalize calls it on the classifier of a field's type.
	 */
	public boolean checkContainer() {
		ClassFileData[] methods = parser.getMethods();

		boolean isEmpty = false;
		boolean hasSize = false;
		boolean hasAddRemove = false;
		boolean hasIterator = false;

		boolean hasQualifierGet = false;
		boolean hasQualifierPut = false;

		for (int j = 0; j < methods.length; j++) {
			String desc = methods[j].getDescriptor();
			String argPart = desc;
			if (argPart.startsWith("(")) {
				argPart = argPart.substring(1);
			}

			// check for the java.* arguments;

			StringTokenizer st = new StringTokenizer(argPart, ");");
			while (st.hasMoreTokens()) {
				String invocationType = st.nextToken();
				invocationType = Utils.trimType(invocationType);

				if (invocationType != "" && !invocationType.startsWith("java.lang.")
						&& !invocationType.startsWith("java.util.")) {
					return false;
				}
			}

			// Because of the else-if chain, a method that matches several checks counts only for
			// the first of them.
			String code = methods[j].getName();

			if (MethodSignatureAnalyzer.isContainerIsEmpty(code, desc)) {
				isEmpty = true;
			} else if (MethodSignatureAnalyzer.isContainerSize(code, desc)) {
				hasSize = true;
			} else if (MethodSignatureAnalyzer.isIteratorMethod(code, desc)) {
				hasIterator = true;
			} else if (MethodSignatureAnalyzer.isCollectionAddRemove(code, desc)) {
				hasAddRemove = true;
			} else if (MethodSignatureAnalyzer.isQualifierGet(code, desc)) {
				hasQualifierGet = true;
			} else if (MethodSignatureAnalyzer.isQualifierPut(code, desc)) {
				hasQualifierPut = true;
			}
		}

		// Example: isEmpty, size, add and iterator give true; isEmpty and size alone, or an add
		// without an iterator, give false.
		return isEmpty && hasSize && ((hasAddRemove && hasIterator) || (hasQualifierGet && hasQualifierPut));
	}

	/**
	 * Linear lookup by the "name.descriptor" key used in methods and in caller strings; it returns
	 * null when no method matches, and the wrappers below pass that result straight to their
	 * analyzer.
	 */
	private ClassFileData getMethodData(String methodName) {
		ClassFileData[] methods = parser.getMethods();
		for (int i = 0; i < methods.length; i++) {
			ClassFileData m = methods[i];
			String key = m.getName() + "." + m.getDescriptor();
			if (key.equals(methodName)) {
				return methods[i];
			}
		}
		return null;
	}

	/**
	 * Each wrapper finds the method by key and delegates to one analyzer singleton: getter calls
	 * go to MethodAnalyzer, setter calls to SetterCastAnalyzer, field reads to
	 * BytecodeDataflowAnalyzer and field writes to CodeFlowAnalyzer.
	 */
	public AnalysisFrame getterCastTypeAnalyze(IReverseManager manager, String methodName, String fieldName,
			MethodParserData fd) {
		ClassFileData cfd = getMethodData(methodName);
		AnalysisFrame ret = null;

		ret = MethodAnalyzer.INSTANCE.analyze(manager, cfd, fieldName, fd);
		return ret;
	}

	public AnalysisFrame setterCastTypeAnalyze(IReverseManager manager, String methodName, String fieldName,
			MethodParserData fd) {
		ClassFileData cfd = getMethodData(methodName);
		AnalysisFrame ret = null;

		ret = SetterCastAnalyzer.INSTANCE.analyze(manager, cfd, fieldName, fd);
		return ret;
	}

	/**
	 * recognitionInCallers passes the owning class name as fieldName.
	 */
	public AnalysisFrame getFieldCastTypeAnalyze(IReverseManager manager, String methodCall, String fieldName,
			AttributeParserData fd) {
		ClassFileData cfd = getMethodData(methodCall);
		AnalysisFrame ret = null;
		ret = BytecodeDataflowAnalyzer.INSTANCE.analyzeMethod(manager, cfd, fieldName, fd);
		return ret;
	}

	public AnalysisFrame putFieldCastTypeAnalyze(IReverseManager manager, String methodCall, String fieldName,
			AttributeParserData fd) {
		ClassFileData cfd = getMethodData(methodCall);
		AnalysisFrame ret = null;
		ret = CodeFlowAnalyzer.instance.analyzeMethod(manager, cfd, fieldName, fd);
		return ret;
	}

	/**
	 * Gathers AnalysisFrame results for one attribute in stages and stops once
	 * AssociationEndResolver.isValidAssociation accepts them. Direct field reads come first, then
	 * callers of the getters, then callers of the setters together with direct field writes.
	 * computeEndNames turns any results into end names, which are merged into the attribute's
	 * first association or form a new one.
	 */
	public void recognitionInCallers(IReverseManager manager, AttributeParserData fd) {
		List analysisResults = new ArrayList();

		// check for get
		List callers = fd.getGetFieldMethods();
		for (Iterator it = callers.iterator(); it.hasNext();) {
			String callString = (String) it.next();
			// Caller strings are "Class-name.descriptor". A Java class name cannot contain '-', so
			// the first '-' separates class from method; a string without one names a method of
			// this class, which is analysed here.
			int pos = callString.indexOf("-");
			if (pos != -1) {
				String className = callString.substring(0, pos);
				String methodName = callString.substring(pos + 1);
				JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);
				AnalysisFrame r = classifier.getFieldCastTypeAnalyze(manager, methodName, getClassName(), fd);
				if (r != null) {
					analysisResults.add(r);
				}
			} else {
				AnalysisFrame r = getFieldCastTypeAnalyze(manager, callString, getClassName(), fd);
				if (r != null) {
					analysisResults.add(r);
				}

			}
		}
		if (!AssociationEndResolver.isValidAssociation(analysisResults)) {
			// first check for getter callers
			List getters = fd.getGetterMethods();
			// Getter keys are looked up in methods, and their callers lists come from
			// registerCaller calls made by other classes' scans.
			for (Iterator it = getters.iterator(); it.hasNext();) {
				String methodName = (String) it.next();
				MethodParserData methodData = (MethodParserData) methods.get(methodName);
				// check for a caller class
				for (Iterator cit = methodData.callers.iterator(); cit.hasNext();) {
					String callString = (String) cit.next();
					int pos = callString.indexOf("-");
					if (pos != -1) {
						String className = callString.substring(0, pos);
						String callMethodName = callString.substring(pos + 1);
						JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);

						AnalysisFrame r = classifier.getterCastTypeAnalyze(callMethodName, getClassName(), methodData);
						if (r != null) {

							analysisResults.add(r);
						}
					}
				}
			}
		}

		// check for set and put
		if (!AssociationEndResolver.isValidAssociation(analysisResults)) {
			// first check for setter callers
			List setters = fd.getSetterMethods();
			for (Iterator it = setters.iterator(); it.hasNext();) {
				String methodName = (String) it.next();
				MethodParserData methodData = (MethodParserData) methods.get(methodName);
				// should check for a caller class
				for (Iterator cit = methodData.callers.iterator(); cit.hasNext();) {
					String callString = (String) cit.next();
					int pos = callString.indexOf("-");
					if (pos != -1) {
						String className = callString.substring(0, pos);
						String callMethodName = callString.substring(pos + 1);
						JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);

						AnalysisFrame r = classifier.setterCastTypeAnalyze(callMethodName, getClassName(), methodData);
						if (r != null) {

							analysisResults.add(r);
						}
					}
				}
			}
			List putters = fd.getPutFieldMethods();
			for (Iterator it = putters.iterator(); it.hasNext();) {
				String callString = (String) it.next();
				int pos = callString.indexOf("-");
				if (pos != -1) {
					String className = callString.substring(0, pos);
					String callMethodName = callString.substring(pos + 1);
					JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);
					AnalysisFrame r = classifier.putFieldCastTypeAnalyze(callMethodName, getClassName(), fd);
					if (r != null) {
						analysisResults.add(r);
					}
				} else {
					AnalysisFrame r = putFieldCastTypeAnalyze(manager, callString, getClassName(), fd);
					if (r != null) {
						analysisResults.add(r);
					}
				}
			}
		}
		// Only the attribute's first association receives the merged result.
		if (analysisResults.size() > 0) {
			JavadocLine r = AssociationEndResolver.computeEndNames(manager, analysisResults);

			if (r != null) {
				if (fd.associations.size() > 0) {
					AssociationParserData assoc = (AssociationParserData) fd.associations.get(0);
					assoc.mergeResult(r);
				} else {
					// create an association
					AssociationParserData assoc = new AssociationParserData(r);
					fd.associations.add(assoc);
				}
			}
		}
	}

	/**
	 * Prints the same evidence as recognitionInCallers to standard output in a fixed order. Getter
	 * callers and field reads are analysed and printed. Setter callers and writes from other
	 * classes are only listed, while writes inside this class are analysed and printed.
	 */
	public void recognitionInCallersPrint(IReverseManager manager, AttributeParserData fd) {
		List analysisResults = new ArrayList();

		System.out.println(getClassName() + " " + fd.type + " " + fd.name);

		// first check for getter callers
		System.out.println(" getter method callers: ");
		List getters = fd.getGetterMethods();
		for (Iterator it = getters.iterator(); it.hasNext();) {
			String methodName = (String) it.next();
			MethodParserData methodData = (MethodParserData) methods.get(methodName);
			System.out.println("  - " + methodName);

			// should check for a caller class
			for (Iterator cit = methodData.callers.iterator(); cit.hasNext();) {
				String callString = (String) cit.next();
				int pos = callString.indexOf("-");
				if (pos != -1) {
					String className = callString.substring(0, pos);
					String callMethodName = callString.substring(pos + 1);
					JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);
					System.out.println("     " + className + " -> " + callMethodName);
					AnalysisFrame r = null;
					r = classifier.getterCastTypeAnalyze(callMethodName, getClassName(), methodData);
					if (r != null) {
						analysisResults.add(r);
						System.out.println(r);
					}
				}
			}

		}
		System.out.println(" get callers: ");

		// check for get
		List callers = fd.getGetFieldMethods();
		for (Iterator it = callers.iterator(); it.hasNext();) {
			String callString = (String) it.next();
			int pos = callString.indexOf("-");
			if (pos != -1) {
				String className = callString.substring(0, pos);
				String callMethodName = callString.substring(pos + 1);
				JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(className);
				System.out.println("     " + className + " -> " + callMethodName);
				AnalysisFrame r = null;
				r = classifier.getFieldCastTypeAnalyze(manager, callMethodName, getClassName(), fd);
				if (r != null) {
					analysisResults.add(r);
					System.out.println(r);
				}
			} else {
				// The local className is out of scope here, so the field holding this class's name
				// is printed.
				System.out.println("     " + className + " -> " + callString);
				AnalysisFrame r = getFieldCastTypeAnalyze(manager, callString, getClassName(), fd);
				if (r != null) {
					analysisResults.add(r);
					System.out.println(r);
				}
			}
		}

		// first check for setter callers
		System.out.println(" put method callers: ");
		List setters = fd.getSetterMethods();
		for (Iterator it = setters.iterator(); it.hasNext();) {
			String methodName = (String) it.next();
			MethodParserData methodData = (MethodParserData) methods.get(methodName);
			System.out.println("  - " + methodName);
			// should check for a caller class

			for (Iterator cit = methodData.callers.iterator(); cit.hasNext();) {
				String callString = (String) cit.next();
				int pos = callString.indexOf("-");
				if (pos != -1) {
					String className = callString.substring(0, pos);
					String callMethodName = callString.substring(pos + 1);
					System.out.println("     " + className + " -> " + callMethodName);

				}
			}
		}

		System.out.println(" put callers: ");
		// check for put
		List putters = fd.getPutFieldMethods();
		for (Iterator it = putters.iterator(); it.hasNext();) {
			String callString = (String) it.next();
			int pos = callString.indexOf("-");
			if (pos != -1) {
				String className = callString.substring(0, pos);
				String callMethodName = callString.substring(pos + 1);
				System.out.println("     " + className + " -> " + callMethodName);
			} else {
				System.out.println("     " + className + " -> " + callString);
				AnalysisFrame r = putFieldCastTypeAnalyze(manager, callString, getClassName(), fd);
				if (r != null) {
					System.out.println(r);
				}
			}
		}
		System.out.println();
	}

	/**
	 * Adds this class to the subtype set of each interface and of the superclass that the manager
	 * knows; java.lang.Object was cleared from superclassName and so gets no link.
	 */
	public void inheritanceBinds(IReverseManager manager) {

		// the class is bound to the interfaces collection
		for (int i = 0; i < superInterfaceNames.length; i++) {
			JBcreClassifier interf = (JBcreClassifier) manager.findClassifier(superInterfaceNames[i]);
			if (interf != null) {
				interf.addSubtypeName(getClassName());
			}
		}

		// the class is bound to the superclasses collection
		if (superclassName != null) {
			JBcreClassifier superC = (JBcreClassifier) manager.findClassifier(superclassName);
			if (superC != null) {
				superC.addSubtypeName(getClassName());
			}
		}
	}

	/**
	 * For each attribute, takes container status from the field type's own classifier when one is
	 * known and runs caller analysis when the attribute asks for it. It then fixes each
	 * association's multiplicity, target and changeability. It reads putMethods, putNullMethods,
	 * putCallers and associations filled by analyze and by register calls from other classes, so
	 * it must run after those.
	 */
	public void recognitionFinalize(IReverseManager manager) {
		Iterator it = attributes.values().iterator();
		while (it.hasNext()) {
			AttributeParserData attr = (AttributeParserData) it.next();
			String type = attr.getType();

			// When no classifier exists for the type, isContainer keeps its earlier value,
			// possibly null.
			JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(type);
			if (classifier != null) {
				attr.isContainer = classifier.checkContainer();
			}

			// calculate the cardinality ranges
			if (attr.needCallerAnalyze(manager)) {
				recognitionInCallers(manager, attr);
			}

			for (Iterator eit = attr.associations.iterator(); eit.hasNext();) {
				AssociationParserData assoc = (AssociationParserData) eit.next();

				// A target that differs from the declared field type, while container status is
				// not ruled out, means the field holds elements of that target, e.g. a
				// java.util.List field associated with Order. Once isContainer is TRUE, the next
				// block is skipped for every association of this attribute.
				if (attr.isContainer != Boolean.FALSE && !type.equals(assoc.targetClassName)) {
					attr.isContainer = Boolean.TRUE;
					assoc.setMany(true);
					if (attr.putMethods.size() > 0 || attr.putNullMethods.size() > 0) {
						assoc.changeable = Boolean.TRUE;
					}

				}

				/*
				 * In some weird situations association ending can be not
				 * exactly bound to the ending
				 */
				if (attr.isContainer != Boolean.TRUE) {
					// Non-containers keep a single default end and are retargeted to the declared
					// field type.
					assoc.setDefaultMany(Boolean.FALSE);
					assoc.targetClassName = type;
					if (attr.putMethods.size() > 0 || attr.putNullMethods.size() > 0) {
						assoc.changeable = Boolean.TRUE;
					}
				}

				// Writes from other classes, collected in putCallers, make an otherwise fixed
				// association changeable and become its change calls, each also entered in
				// assumption slot 3.
				if (assoc.changeable != Boolean.TRUE) {
					if (!attr.putCallers.isEmpty()) {
						// promote to ending change
						assoc.changeable = Boolean.TRUE;
						assoc.changeCalls = attr.putCallers;
						Map assumptionKeys = assoc.assumptions.methodNames[3];

						for (int i = 0; i < assoc.changeCalls.size(); i++) {
							assumptionKeys.put(assoc.changeCalls.get(i), Collections.EMPTY_MAP);
						}
					}
				}

			}
		}
	}

	/**
	 * <b>associations.</b> It tries to collect call method names which is used
	 * for the target type on the current method
	 */
	private void collectClassCalls(final int start, byte[] code, ClassFileData m, int codeLength, String className,
			Vector callNames) {
		// Collects every invokespecial or invokevirtual in one body whose owner is className, as
		// "member.descriptor". captureConstructors stores these lists so analyzeFinalize can tell
		// whether a constructor reaches a field writer.
		int nextPos = start;
		while (nextPos >= start) {
			int pos = nextPos;
			int opCode = code[pos] & 0xff;
			// invokespecial or invokevirtual
			if (opCode == 183 || opCode == 182) {
				int indexByte1 = code[pos + 1] & 0xff;
				int indexByte2 = code[pos + 2] & 0xff;
				int indx = (indexByte1 << 8) | indexByte2;
				if (m.getNamedItem(indx).getName().equals(className)) {
					callNames.addElement(m.getNamedItem(indx).getDescription() + "."
							+ m.getNamedItem(indx).getKey());
				}
			}
			nextPos = Utils.nextOP(code, pos);
			if (nextPos >= code.length || nextPos <= pos) {
				break;
			}
		}
	}

	/**
	 * Turns an abstract getter into an attribute. The name must be "get" plus at least one
	 * character, and the return type a reference. Parameters must be none or one reference-typed
	 * qualifier; two are ignored. The property name lowercases the first letter after "get", so
	 * "getOrderItems" gives "orderItems".
	 */
	private void collectAbstractGetterPropertyMethods(ClassFileData m) {
		// if name have not prefix and descriptor is not map,
		// then we cannot found field
		String mname = m.getName();

		if (mname.length() < 4)
			return;
		if (!mname.startsWith("get"))
			return;

		String desc = m.getDescriptor();
		String rtType = Signature.getReturnType(desc);

		// if return type is not ref-type, then is must not be field or
		// qualified association.
		if (Utils.getReferenceType(rtType) == null)
			return;

		String[] argTypes = Signature.getParameterTypes(desc);
		if (argTypes.length > 2)
			return;

		String core = mname.substring(3);
		char head = core.charAt(0);
		char head2 = Character.toLowerCase(head);
		String rem = core.substring(1);
		String nm = String.valueOf(head2) + rem;

		switch (argTypes.length) {
		case 1: {
			String qualType = argTypes[0];

			if (Utils.getReferenceType(qualType) == null)
				return;

			// An existing attribute of that name is reused; otherwise one is created from the
			// return type, so an interface can gain attributes without a backing field. Both cases
			// record the getter in qualifiedGetMethod as "name.descriptor".
			AttributeParserData attrPD = (AttributeParserData) attributes.get(nm);
			if (attrPD == null) {
				attrPD = new AttributeParserData(nm, rtType, 0);
				attributes.put(nm, attrPD);
			}
			attrPD.qualifiedGetMethod = mname + "." + desc;
		}
			break;
		case 0: {
			AttributeParserData attrPD = (AttributeParserData) attributes.get(nm);
			if (attrPD == null) {
				attrPD = new AttributeParserData(nm, rtType, 2);
				attributes.put(nm, attrPD);
			}
			attrPD.qualifiedGetMethod = mname + "." + desc;
		}
			break;
		default:
			return;

		}
	}

	/**
	 * Links an abstract setter to an attribute that already exists: the name is "set" plus at
	 * least one character, the return is void, and the single parameter type equals the
	 * attribute's rawType textually. "setOwner" with a parameter matching owner's rawType sets
	 * qualifiedSetMethod; two-parameter setters record nothing.
	 */
	private void collectAbstractSetterPropertyMethods(ClassFileData m) {
		// if name have not prefix and descriptor is not map,
		// then we cannot found field
		String mname = m.getName();
		if (mname.length() < 4)
			return;
		if (!mname.startsWith("set"))
			return;

		String desc = m.getDescriptor();
		String rtType = Signature.getReturnType(desc);

		// return type must be void
		if (!rtType.equals("V"))
			return;

		String[] argTypes = Signature.getParameterTypes(desc);
		if (argTypes.length > 2)
			return;

		String core = mname.substring(3);

		char head = core.charAt(0);
		char head2 = Character.toLowerCase(head);
		String rem = core.substring(1);
		String nm = String.valueOf(head2) + rem;

		switch (argTypes.length) {
		case 1: {
			AttributeParserData attrPD = (AttributeParserData) attributes.get(nm);
			if (attrPD == null)
				return;

			if (!argTypes[0].equals(attrPD.rawType)) {
				return;
			} else {
				attrPD.qualifiedSetMethod = mname + "." + desc;
			}
		}
			break;
		case 2: {
			break;
		}
		default:
			return;

		}
	}

	/**
	 * 
	 * Collects the information about typical property methods descriptor. The
	 * method captures opcodes getfield and putfield; in this case we consider
	 * that these methods are related to some attribute, and we can collect
	 * such methods' keys for that attribute. Invocations are registered as
	 * callers at the target classifier.
	 */
	private void collectClassPropertyMethods(IReverseManager manager, final int start, byte[] code, ClassFileData m,
			int codeLength, boolean existNull) {
		// Scans one method body. Reads of own fields go into getMethods and writes into putMethods
		// or putNullMethods. Reads, writes and invocations on other owners go to the classifiers
		// that the manager finds. Own fields are matched by member name against attributes.
		int nextPos = start;
		while (nextPos >= start) {
			int pos = nextPos;
			int opCode = code[pos] & 0xff;
			// aconst_null
			if (opCode == 1) {
				// existNull marks that the previous instruction was aconst_null, and every other
				// opcode clears it after handling, so only a putfield right after aconst_null
				// counts as a null store. "this.x = null", compiled as aload_0, aconst_null,
				// putfield, puts the method in putNullMethods.
				existNull = true;
			} else {
				switch (opCode) {
				// getfield
				case 180: {
					int indexByte1 = code[pos + 1] & 0xff;
					int indexByte2 = code[pos + 2] & 0xff;
					int indx = (indexByte1 << 8) | indexByte2;
					AttributeParserData attr = (AttributeParserData) attributes.get(m.getNamedItem(indx)
							.getDescription());

					if (attr != null) {
						String method = m.getName() + "." + m.getDescriptor();
						if (!attr.getMethods.contains(method)) {
							attr.getMethods.add(method);
						}
					} else {
						JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(m.getNamedItem(indx)
								.getName());
						if (classifier != null) {
							classifier
									.registerGetField(m.getNamedItem(indx).getDescription(), getClassName() + "-"
											+ m.getName() + "." + m.getDescriptor());
						}
					}
					break;
				}
				// putfield
				case 181: {
					int indexByte1 = code[pos + 1] & 0xff;
					int indexByte2 = code[pos + 2] & 0xff;
					int indx = (indexByte1 << 8) | indexByte2;
					AttributeParserData attr = (AttributeParserData) attributes.get(m.getNamedItem(indx)
							.getDescription());

					if (attr == null) {
						JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(m.getNamedItem(indx)
								.getName());
						if (classifier != null) {
							classifier
									.registerPutField(m.getNamedItem(indx).getDescription(), getClassName() + "-"
											+ m.getName() + "." + m.getDescriptor());
						}
					} else {
						String method = m.getName() + "." + m.getDescriptor();

						if (!existNull) {
							if (!attr.putMethods.contains(method)) {
								attr.putMethods.add(method);
							}
						} else {
							if (!attr.putNullMethods.contains(method)) {
								attr.putNullMethods.add(method);
							}
						}
					}

					break;
				}
				// invokevirtual, invokespecial, invokeinterface
				case 182:
				case 183:
				case 185: {
					int indexByte1 = code[pos + 1] & 0xff;
					int indexByte2 = code[pos + 2] & 0xff;
					int indx = (indexByte1 << 8) | indexByte2;
					// Invocations are registered on the owner's classifier under
					// "member.descriptor", the same form as the keys of its methods table.
					JBcreClassifier classifier = (JBcreClassifier) manager.findClassifier(m.getNamedItem(indx)
							.getName());
					if (classifier != null) {
						classifier
								.registerCaller(
										m.getNamedItem(indx).getDescription() + "." + m.getNamedItem(indx).getKey(),
										getClassName() + "-" + m.getName() + "." + m.getDescriptor());
					}
					break;
				}

				default:
				}
				existNull = false;
			}
			nextPos = Utils.nextOP(code, pos);
			if (nextPos >= code.length || nextPos <= pos)
				break;
		}
	}

	/**
	 * For a container field named fieldString, finds each getfield of it and follows the loads,
	 * field reads and invocations after it as a small type stack, to learn which element types
	 * flow out of the field. The stack and counters are local to each chain, while localTypes
	 * persists and is updated from astore instructions between chains. Candidates go to classNames
	 * with a matching assumption in execVector, and call names go to changeCalls. scheduled holds
	 * offsets already reported so none is reported twice.
	 */
	private void collectTypes(int start, byte[] code, ClassFileData method, Vector classNames, Vector execVector,
			Vector changeCalls, String fieldString, Vector localTypes, int codeLength, Vector scheduled) {
		int pos = start;
		int nextPos = pos;

		// types and positions form a parallel stack: each entry is a type name, or "" when
		// unknown, with the offset of the instruction that produced it.
		do {
			Vector types = new Vector();
			Vector positions = new Vector();

			if (nextPos < pos) {
				return;
			}

			// A store at nextPos is typed from the instruction at pos just before it; on the first
			// pass the two are equal and this is skipped.
			if (nextPos != pos) {
				collectLocalVraiables(localTypes, code, pos, nextPos, method);
			}

			pos = nextPos;
			// check for a read of the field (getfield)
			int counter = 0;

			// A chain starts only at a getfield whose member name equals fieldString; the match is
			// on name alone, whatever the owner.
			if ((code[pos] & 0xff) == 180
					&& method.getNamedItem(((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff)).getDescription()
							.equals(fieldString)) {

				counter++;
				pos = Utils.nextOP(code, pos);
				boolean execFound = false;
				int lastPosition = pos;
				int stackTop = 0; // last method parameter - next method's
									// parameter
				int lastExecIndex = 0; // constant pool index of the last
										// invocation
				int numberOfExecInCycle = 0; // methods which parameter needs to
												// analyse

				while ((((code[pos] & 0xff) >= 1 && (code[pos] & 0xff) <= 53) || (code[pos] & 0xff) == 180
						|| ((code[pos] & 0xff) >= 182 && (code[pos] & 0xff) <= 185))
						&& (counter > 1 || numberOfExecInCycle == 0)) {

					// The chain continues over opcodes 1 to 53 (constants and loads), getfield and
					// invokes 182 to 185; after the first invocation it continues only while
					// counter is above 1.
					int operand;
					switch (code[pos] & 0xff) {
					// aload, aload_0 .. aload_3
					case 25:
					case 42:
					case 43:
					case 44:
					case 45: {
						// aload takes its slot from the operand byte and aload_n from opcode minus
						// 42, so aload_2 (44) reads slot 2.
						operand = ((code[pos] & 0xff) == 25) ? (code[pos + 1]) : ((code[pos] & 0xff) - 42);

						// A known local type is pushed with its offset unless it is
						// java.lang.Object, which pushes nothing; an unknown slot pushes "".
						if (localTypes.size() > operand && (localTypes.elementAt(operand) != null)) {
							String locVar = (String) localTypes.elementAt(operand);
							if (locVar.startsWith("[") || locVar.endsWith(";")) {
								locVar = Utils.trimType(locVar);
							}

							counter++;

							if (!locVar.equals(JAVA_LANG_OBJECT_CLASS)) {
								types.addElement(locVar);
								positions.addElement(new Integer(pos));
							}
						} else {
							// unknown type
							types.addElement("");
							positions.addElement(new Integer(pos));

						}
						break;
					}

					// aaload
					case 50: {
						// remove arrays from stack
						if (types.size() > 0) {
							// aaload drops the top entry, which stands for the array reference.
							types.removeElementAt(types.size() - 1);

						}
						// remove array from pos
						if (types.size() > 0) {
							positions.removeElementAt(types.size() - 1);
						}
						break;
					}
					// getfield: object's fields
					case 180: {
						// remove class instance
						if (types.size() > 0) {

							// The instance entry is popped and the field's type pushed. An unknown
							// instance ("") raises counter. Object, or java.* types when
							// JAVACLASSES is false, are not pushed.
							if (((String) types.elementAt(types.size() - 1)).equals("")) {
								counter++;
							}
							types.removeElementAt(types.size() - 1);
							positions.removeElementAt(positions.size() - 1);

							String nm = method.getNamedItem(((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff))
									.getKey();

							if (nm.startsWith("[") || nm.endsWith(";")) {
								nm = Utils.trimType(nm);
							}

							if (!nm.equals(JAVA_LANG_OBJECT_CLASS)) {
								if (!(nm.startsWith("java.") && !JAVACLASSES)) {
									types.addElement(nm);
									positions.addElement(new Integer(pos));
								}
							}
						}
						break;
					}

					// invokevirtual, invokespecial, invokestatic,
					// invokeinterface
					case 182:
					case 183:
					case 184:
					case 185: {
						// The first invocation of a chain only records its index, offset and
						// stackTop. Each later one completes the previous call: it pops that
						// call's arguments, counted by ItemBase.getArgumentCount, downward from
						// stackTop and pushes that call's return type.
						execFound = true;

						// an execution found in the cycle; check
						// operands
						if (numberOfExecInCycle > 0) {
							String nm = method.getNamedItem(lastExecIndex).getKey();
							// collect a number of method's arguments
							int nc = ItemBase.getArgumentCount(nm);
							String rt;

							if (nm.indexOf(')') != -1) {
								rt = nm.substring(nm.indexOf(')') + 1);
								rt = Utils.trimType(rt);
							} else {
								rt = nm;
							}

							// a static invocation has no target instance on the
							// stack
							int no_A = 0;

							// When the current instruction is invokestatic, no_A is 1 and the loop
							// pops one entry fewer.
							if ((code[pos] & 0xff) == 184) {
								no_A = 1;
							}

							// Popped entries not found in localTypes lower counter. Running out of
							// entries throws, and the break then leaves only the switch, so no
							// return type is pushed and the call record is not updated for this
							// instruction.
							try {
								for (; stackTop >= 0 && nc >= no_A; nc--, stackTop--) {

									String stackName = (String) types.elementAt(stackTop);

									if (!localTypes.contains(stackName)) {
										counter--;

									}

									positions.removeElementAt(types.indexOf(stackName));

									// delete parameter
									types.removeElement(stackName);

								}
							} catch (ArrayIndexOutOfBoundsException e) {
								break;
							}

							// add new ITEM on stack
							if (!rt.equals(JAVA_LANG_OBJECT_CLASS)) {
								types.addElement(rt);
								positions.addElement(new Integer(pos));
							} else {
								types.addElement(new String(""));
								positions.addElement(new Integer(pos));

							}
						}
						// stackTop marks the top entry at this call, so the next call knows where
						// the arguments to pop end.
						numberOfExecInCycle++;
						lastExecIndex = ((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff);
						lastPosition = pos;
						stackTop = types.size() - 1;
						break;

					}
					default:
						// Any other opcode pushes an unknown entry.
						types.addElement(new String(""));
						positions.addElement(new Integer(pos));
						break;
					}

					int next = Utils.nextOP(code, pos);
					if (next <= pos)
						break;
					pos = next;
				}

				// After a chain that reached an invocation, every known stack entry not yet
				// reported becomes a candidate tied to the last invocation. rtType here is that
				// call's member name, giving assumption text such as "items.get".
				if (execFound) {
					int execPos = lastPosition;
					int indx = ((code[execPos + 1] & 0xff) << 8) | (code[execPos + 2] & 0xff);

					String tmp = method.getNamedItem(indx).getKey();
					String rtType = method.getNamedItem(indx).getDescription();

					for (int i = 0; i < types.size(); i++) {
						if (!((String) types.elementAt(i)).equals("")) {
							if (!scheduled.contains((Integer) positions.elementAt(i))) {

								classNames.addElement(types.elementAt(i));
								scheduled.addElement((Integer) positions.elementAt(i));

								execVector.addElement(new ArgumentTypeReference(trimClassName((String) types
										.elementAt(i)), fieldString + "." + rtType, getHandle() + "."
										+ method.getName()));

								// tmp is the last call's descriptor. flag stays true only if every
								// token from Utils.trimType is empty or in java.lang. and the part
								// after ')' trims to empty; then the call name is stored in
								// changeCalls for that class.
								if (tmp.startsWith("(")) {
									tmp = tmp.substring(1, tmp.length() - 1);
								}
								boolean flag = true;
								StringTokenizer st = new StringTokenizer(tmp, ";");
								while (st.hasMoreTokens()) {
									String type = Utils.trimType(st.nextToken());
									String indexTyp = "";
									if (type.indexOf(")") != -1) {
										indexTyp = type.substring(type.indexOf(")") + 1);
										type = type.substring(0, type.indexOf(")"));
									}

									if (!type.startsWith("java.lang.") && !type.equals("")) {
										flag = false;
										break;
									}
									if (!indexTyp.equals("") && !Utils.trimType(indexTyp).equals("")) {
										flag = false;
									}
								}

								// changeCalls is padded with empty vectors to the length of
								// classNames, so the lookup by classNames.indexOf, which uses the
								// first occurrence, always finds a slot.
								if (changeCalls.size() < classNames.size()) {
									for (int j = changeCalls.size(); j < classNames.size(); j++) {
										changeCalls.addElement(new Vector());
									}
								}
								if (flag) {
									Vector exclude = (Vector) changeCalls.elementAt(classNames.indexOf(types
											.elementAt(i)));
									exclude.addElement(rtType);
								}
							}
						}
					}

					// check for a checkcast of the result
					pos = Utils.nextOP(code, execPos);
					// A checkcast right after the last invocation adds the cast type as a
					// candidate with a ReturnValueCastWarning; java.* casts are ignored unless
					// JAVACLASSES is set.
					if ((code[pos] & 0xff) == 192) {
						int reftIdx = ((code[pos + 1] & 0xff) << 8) | (code[pos + 2] & 0xff);
						String castType = parser.getClassNameAt(reftIdx);

						if (castType.startsWith("[") || castType.endsWith(";")) {
							castType = Utils.trimType(castType);
						}

						if (!castType.startsWith("java.") || JAVACLASSES) {
							classNames.addElement(castType);
							scheduled.addElement(new Integer(pos));

							execVector.addElement(new ReturnValueCastWarning(trimClassName(castType), fieldString
									+ "." + rtType, getHandle() + "." + method.getName()));

						}
					}
				}
			}
			// The outer scan resumes after the chain and stops at the end of the code, at
			// codeLength, or when nextOP fails to advance.
			nextPos = Utils.nextOP(code, pos);
		} while (nextPos < code.length && nextPos > pos && nextPos < codeLength);
	}

	/**
	 * When the instruction at pos is astore or astore_0..3, records the stored type from the
	 * instruction at start, just before it. An invocation gives its trimmed return type, checkcast
	 * its class, and getfield a combined "member;descriptor" string. localTypes is padded with
	 * nulls up to the slot.
	 */
	public void collectLocalVraiables(Vector localTypes, byte[] code, int start, int pos, ClassFileData method) {
		// astore, astore_0 .. astore_3
		if ((code[pos] & 0xff) == 58 || (code[pos] & 0xff) == 75 || (code[pos] & 0xff) == 76
				|| (code[pos] & 0xff) == 77 || (code[pos] & 0xff) == 78) {
			int idx;
			// astore takes the slot from its operand byte and astore_n from opcode minus 75, so
			// astore_1 (76) stores into slot 1.
			if ((code[pos] & 0xff) == 58) {
				idx = code[pos + 1];
			} else {
				idx = (code[pos]) - 75;
			}

			if (localTypes.size() <= idx) {
				for (int i = localTypes.size(); i <= idx; i++) {
					localTypes.addElement(null);
				}
			}

			// The preceding instruction's operand bytes are read as an index in every case, but
			// the index is used only for the opcodes tested below.
			int indx = ((code[start + 1] & 0xff) << 8) | (code[start + 2] & 0xff);

			if (code[start] == 183) {
				localTypes.setElementAt(method.getNamedItem(indx).getName(), idx);
			}

			// invokevirtual, invokestatic, invokespecial, invokeinterface
			if (((code[start]) & 0xff) == 182 || ((code[start]) & 0xff) == 184
					|| ((code[start]) & 0xff) == 183 || ((code[start]) & 0xff) == 185) {

				String nm = (method.getNamedItem(indx).getKey());
				nm = nm.substring(nm.indexOf(")") + 1);
				localTypes.setElementAt(Utils.trimType(nm), idx);

			}

			// checkcast
			if (((code[start]) & 0xff) == 192) {
				localTypes.setElementAt(parser.getClassNameAt(indx), idx);
			}

			// getfield
			if (((code[start]) & 0xff) == 180) {
				String insert = method.getNamedItem(indx).getDescription() + ";"
						+ method.getNamedItem(indx).getKey();
				localTypes.setElementAt(insert, idx);
			}
		}
	}

	/**
	 * Reads the name from the parser once and caches it in className; commonConstructor calls it,
	 * so the field is set for the object's lifetime.
	 */
	public String getClassName() {
		if (className == null) {
			className = parser.getClassName();
		}
		return className;
	}

	/**
	 * Unlike the superclassName field, this also returns java.lang.Object.
	 */
	public String getSuperclassName() {
		return parser.getSuperclassName();
	}

	public String getParentName() {
		return Utils.getParentName(parser.getClassName());
	}

	public String[] getSuperInterfaceNames() {
		return parser.getSuperInterfaceNames();
	}

	/**
	 * Fills dependency according to the manager's IDependencyDefinition. Inheritance, and the
	 * types of fields, parameters, returns and local variables, become imports; referenced classes
	 * become both imports and sends; each method body also gets a bytecode scan. Nothing is
	 * captured when the manager has no definition.
	 */
	private void captureDependencies(IReverseManager manager) {
		IDependencyDefinition depDef = manager.getDependencyDefinition();
		if (null == depDef)
			return;

		if (depDef.captureInheritance()) {// dependency on super class and /or
			// interfaces

			if (superclassName != null)
				dependency.addDerive(superclassName);
			// An interface's super-interfaces are recorded as derivations, and a class's
			// interfaces as implementations.
			if (superInterfaceNames != null) {
				for (int i = 0; i < superInterfaceNames.length; i++) {
					if (isInterface)
						dependency.addDerive(superInterfaceNames[i]);
					else
						dependency.addImplementation(superInterfaceNames[i]);
				}
			}
		}

		if (depDef.captureVariableTypeAccess()) // dependency on field variable
		// types
		{

			ElementDescriptor[] fields = parser.getFields();
			for (int i = 0; i < fields.length; i++) {
				String typeName = fields[i].getTitle();
				typeName = Utils.trimType(typeName);
				// Empty names, this class and primitive signatures are skipped.
				if (typeName.length() > 0 && !typeName.equals(className) && !Utils.isPrimitiveSignature(typeName)) {
					dependency.addImport(typeName);
				}
			}
		}

		// Dependencies added before a UmlRuntimeException are kept.
		try {
			ClassFileData[] locMethods = new ClassFileData[0];
			ClassFileData[] methods = parser.getMethods();

			for (int i = 0; i < methods.length; i++) {
				ClassFileData method = methods[i];

				if (depDef.captureClassReference()) // dependency on reference
				// to class
				{
					// Each referenced class counts as both an import and a send dependency.
					String[] strs = method.getReferencedClasses();

					for (int j = 0; j < strs.length; j++) {
						String typeName = strs[j];
						typeName = Utils.trimType(typeName);

						if (typeName.length() > 0 && !typeName.equals(className)) {
							dependency.addImport(typeName);
							dependency.addSend(typeName);
						}

					}
				}

				if (depDef.captureVariableTypeAccess()) // dependency on
				// variable types
				{
					// tried to get dependency on parameter and return type
					String desc = method.getDescriptor();
					String[] argList = Signature.getParameterTypes(desc);
					for (int j = 0; j < argList.length; j++) {
						String typeName = argList[j];
						typeName = Utils.trimType(typeName);
						if (typeName.length() > 0 && !typeName.equals(className)
								&& !Utils.isPrimitiveSignature(typeName)) {
							dependency.addImport(typeName);
						}
					}

					String returnType = Signature.getReturnType(desc);
					returnType = Utils.trimType(returnType);
					if (returnType.length() > 0 && !returnType.equals(className)
							&& !Utils.isPrimitiveSignature(returnType)) {
						dependency.addImport(returnType);
					}
				}

				if (method.getCode() != null) {
					if (depDef.captureVariableTypeAccess()) {
						// Local variables are read only for methods with code.
						ItemDescriptor[] localVars = method.getLocalVariables();
						for (int j = 0; j < localVars.length; j++) {
							String typeName = localVars[j].getLabel();
							typeName = Utils.trimType(typeName);
							if (typeName.length() > 0 && !typeName.equals(className)
									&& !Utils.isPrimitiveSignature(typeName)) {
								dependency.addImport(typeName);
							}
						}
					}

					ByteCodeDependencyScanner.INSTANCE.scanBytecode(method, getClassName(), dependency, depDef);
				}
			}
		} catch (UmlRuntimeException e) {
			// the remaining methods are skipped
		}
	}

	public String getDotName() {
		return dotName;
	}

	/*************************************************************************/

	public Vector getAssociations() {
		// Concatenates every attribute's associations into a new Vector; the order follows
		// Hashtable iteration and is unspecified.
		Vector associations = new Vector();
		Iterator it = attributes.values().iterator();
		while (it.hasNext()) {
			AttributeParserData f = (AttributeParserData) it.next();
			associations.addAll(f.associations);
		}
		return associations;
	}

	@Override
	public String toString() {
		// Debug form: class name, static attributes, attribute table and constructor names.
		String dep = parser.getClassName() + ":";
		dep += classAttributes.toString();
		dep += attributes.toString();
		dep += constructors.toString();
		return dep;
	}

	/**
	 * Static fields with a non-empty type outside java.*, unless JAVACLASSES is set, filled by
	 * recognizeAssociations.
	 */
	public List classAttributes = new ArrayList();

	// contains method names
	public List constructors = new ArrayList();

	/**
	 * SuperClass's or/and super interfaces descendants
	 */
	public HashSet subtypeNames = new HashSet();

	// attribute name to attribute data
	public Hashtable attributes;

	/**
	 * Maps "name.descriptor" of each constructor-like method to the Vector of invocations on this
	 * class made in its body.
	 */
	private Hashtable callsInConstructorMap = new Hashtable();

	/**
	 * MethodParserData keyed by "name.descriptor"; registerCaller adds to their callers lists, and
	 * recognitionInCallers reads them.
	 */
	public Hashtable methods;

	public String className;

	public String dotName;

	public boolean innerClass;

	public DependencyData dependency = new DependencyData();

	/**
	 * Null when the superclass is java.lang.Object.
	 */
	public String superclassName;

	public String[] superInterfaceNames;

	public IClassContentProvider bytecodeReader;

	public void addSubtypeName(String subtName) {
		subtypeNames.add(subtName);
	}

	public String[] getSubtypeNames() {
		String[] result = new String[subtypeNames.size()];
		subtypeNames.toArray(result);
		return result;
	}

	/**
	 * Records a write from another class, as "Class-name.descriptor", on the named field at most
	 * once per caller. A field not declared here is passed on to the superclass classifier, if the
	 * manager finds one.
	 */
	public void registerPutField(IReverseManager manager, String attrName, String callerName) {

		AttributeParserData attributeData = (AttributeParserData) attributes.get(attrName);
		if (attributeData == null) {
			IClassifier superc = manager.findClassifier(getSuperclassName());
			if (superc != null) {
				superc.registerPutField(attrName, callerName);
			}
		} else if (!attributeData.putCallers.contains(callerName)) {
			attributeData.putCallers.add(callerName);
		}
	}

	public void registerGetField(IReverseManager manager, String attrName, String callerName) {
		AttributeParserData attributeData = (AttributeParserData) attributes.get(attrName);
		if (attributeData == null) {
			IClassifier superc = manager.findClassifier(getSuperclassName());
			if (superc != null) {
				superc.registerGetField(attrName, callerName);
			}
		} else if (!attributeData.getCallers.contains(callerName)) {
			attributeData.getCallers.add(callerName);
		}
	}

	/**
	 * Does the same for invocations keyed "name.descriptor". An undeclared method is passed to the
	 * superclass and to every super-interface the manager finds, so one call may be recorded on
	 * several types.
	 */
	public void registerCaller(IReverseManager manager, String methodName, String callerName) {
		MethodParserData md = (MethodParserData) methods.get(methodName);

		if (md == null) {

			String sclass = getSuperclassName();

			if (sclass != null) {

				IClassifier superc = manager.findClassifier(sclass);
				if (superc != null) {
					superc.registerCaller(methodName, callerName);
				}
			}
			String[] ifs = getSuperInterfaceNames();
			for (int i = 0; i < ifs.length; i++) {
				IClassifier superc = manager.findClassifier(ifs[i]);
				if (superc != null) {
					superc.registerCaller(methodName, callerName);
				}
			}
		} else if (!md.callers.contains(callerName)) {
			md.callers.add(callerName);
		}
	}

	/**
	 * methodNameTuple holds the name at index 0 and the descriptor at index 1. The first match
	 * with code is turned into statements; otherwise StatementBlock.EMPTY is returned, including
	 * for abstract methods.
	 */
	public IBlock getStatements(String[] methodNameTuple) {
		ClassFileData[] methods = parser.getMethods();
		for (int i = 0; i < methods.length; i++) {
			ClassFileData cfdata = methods[i];
			if (cfdata.getName().equals(methodNameTuple[0]) && cfdata.getDescriptor().equals(methodNameTuple[1])) {
				if (cfdata.getCode() != null) {
					return ExecutionFrame.INSTANCE.buildStatements(getClassName(), cfdata, parser.getFields());
				}
			}

		}
		return StatementBlock.EMPTY;
	}

	public boolean isCompatibleType(IReverseManager manager, String typeName) {
		// An exact name match wins at once; otherwise supertypes answer recursively as far as the
		// manager knows classifiers, and a supertype it cannot find counts as incompatible.
		if (getClassName().equals(typeName)) {
			return true;
		} else {

			// is the type compatible with the super class?
			String sclass = getSuperclassName();

			// The superclass and then each known interface are asked in turn; the first that
			// answers true decides.
			if (sclass != null) {
				IClassifier superc = manager.findClassifier(sclass);
				if (superc != null && superc.isCompatibleType(typeName)) {
					return true;
				}
			}

			// is the type compatible with a super interface?
			String[] ifs = getSuperInterfaceNames();
			for (int i = 0; i < ifs.length; i++) {
				String typeN = ifs[i];
				if (typeN != null) {
					IClassifier superc = manager.findClassifier(typeN);
					if (superc != null && superc.isCompatibleType(typeName)) {
						return true;
					}
				}
			}
			return false;
		}
	}

	/**
	 * Field accesses and abstract getters are collected first. Abstract setters come in a second
	 * loop because they attach only to attributes that exist, which the getter pass may just have
	 * created. Constructors are captured before analyzeFinalize reads them. With dependency-only
	 * capture, only dependencies and subtype links are made.
	 */
	public void analyze(IReverseManager manager) {
		if (!manager.isCaptureDependencyOnly()) { // capture associations
			// information
			ClassFileData[] methodArray = parser.getMethods();

			for (int i = 0; i < methodArray.length; i++) {
				ClassFileData m = methodArray[i];
				byte[] code = m.getCode();
				int flags = m.getAccessFlags();
				if (code != null) {
					collectClassPropertyMethods(manager, 0, code, m, code.length, false);
				} else {
					// Methods without code that are abstract, or non-static in an interface, are
					// checked as getter candidates.
					if (Flags.isAbstract(flags) || (isInterface && !Flags.isStatic(flags))) {
						// analyze abstract accessor methods
						collectAbstractGetterPropertyMethods(m);
					}
				}

			}

			for (int i = 0; i < methodArray.length; i++) {
				ClassFileData m = methodArray[i];
				int flags = m.getAccessFlags();

				if (Flags.isAbstract(flags) || (isInterface && !Flags.isStatic(flags))) {
					// analyze abstract accessor methods
					collectAbstractSetterPropertyMethods(m);
				}

			}
			captureConstructors();
			recognizeAssociations(manager);
			analyzeFinalize(manager);
		}
		captureDependencies(manager);
		inheritanceBinds(manager);
	}
}
