package com.lorsator.uml.jdt.merge;

import com.lorsator.uml.MergeTools;
import com.pelteno.utils.ArrayConstants;

import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.ASTVisitor;
import org.eclipse.jdt.core.dom.AbstractTypeDeclaration;
import org.eclipse.jdt.core.dom.Annotation;
import org.eclipse.jdt.core.dom.AnnotationTypeDeclaration;
import org.eclipse.jdt.core.dom.AnnotationTypeMemberDeclaration;
import org.eclipse.jdt.core.dom.BodyDeclaration;
import org.eclipse.jdt.core.dom.CompilationUnit;
import org.eclipse.jdt.core.dom.EnumConstantDeclaration;
import org.eclipse.jdt.core.dom.EnumDeclaration;
import org.eclipse.jdt.core.dom.FieldDeclaration;
import org.eclipse.jdt.core.dom.IExtendedModifier;
import org.eclipse.jdt.core.dom.ImportDeclaration;
import org.eclipse.jdt.core.dom.Initializer;
import org.eclipse.jdt.core.dom.MarkerAnnotation;
import org.eclipse.jdt.core.dom.MemberValuePair;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.Modifier;
import org.eclipse.jdt.core.dom.NormalAnnotation;
import org.eclipse.jdt.core.dom.PackageDeclaration;
import org.eclipse.jdt.core.dom.SingleMemberAnnotation;
import org.eclipse.jdt.core.dom.SingleVariableDeclaration;
import org.eclipse.jdt.core.dom.TypeDeclaration;
import org.eclipse.jdt.core.dom.VariableDeclarationExpression;
import org.eclipse.jdt.core.dom.VariableDeclarationFragment;
import org.eclipse.jdt.core.dom.VariableDeclarationStatement;
import org.eclipse.jdt.internal.core.util.Util;

/**
 * A JPatternDictionary holds indexes of AST fragments 
 * read in from the JDT model using patterns from the
 * JControlModel.
 *
 */
public class JPatternDictionary {

	public Collection importNames = new HashSet();
	public CompilationUnit unit;
	public JControlModel model;
	// map of key->elements in model
	public Map nodesByKey = new HashMap();
	// map of name->map of Keys->elements
	public Map nodesByKind = new HashMap();
	public MergeTools mergeTools;
	public PackageDeclaration currentPackage;
	
	public static Pattern COMMENT_PATTERN = Pattern.compile("/\\*.*?\\*/", Pattern.MULTILINE|Pattern.DOTALL);
	public static Object[] NO_ARGS = ArrayConstants.EMPTY_OBJECT_ARRAY;

	/**
	 * Construct a new JPatternDictionary for a given
	 * Java AST CompilationUnit model and a JControlModel.
	 * @param unit the CompilationUnit to parse using the 
	 * control model.
	 * @param model the JControlModel holding information about 
	 * how to parse the unit.
	 */
	public JPatternDictionary(CompilationUnit unit, JControlModel model) {
		this.model = model;
		this.unit = unit;
	}

	public CompilationUnit getCompilationUnit() {
		return unit;
	}

	/**
	 * Returns the recorded AST node that has the same key as the given node.
	 */
	public ASTNode getNodeFor(ASTNode next) {
		// Lookup goes through makeKey, so a node from another unit finds the recorded node of the
		// same node type whose description is equal.
		return (ASTNode)nodesByKey.get(makeKey(next));
	}

	/**
	 * Return the target ASTNode for this String key.
	 * @param key the String key.
	 * @return the target AST node that is bound to the supplied key.
	 * There can only be one ASTNode per key in the model.
	 */
	public ASTNode getNodeByKey(String key) {
		return (ASTNode)nodesByKey.get(key);
	}

	/**
	 * Return all the ASTNodes in the target model, mapped by key.
	 * That is, each ASTNode has an associated key.
	 * @return a Map of ASTNodes, mapped by key.
	 */
	public Map getNodes() {
		return nodesByKey;
	}

	/**
	 * A null pattern accepts every node. Otherwise the pattern only has to be found somewhere in a
	 * sub-key, not match all of it, and null sub-keys are passed over. Reading the kind map
	 * creates it if absent.
	 */
	public boolean hasMatchingKey(String name, Pattern pattern, ASTNode next) {
		if (pattern == null)
			return true;
		Map kindMap = getKindMap(name);
		for (Iterator i = kindMap.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			String mapKey = (String)entry.getKey();
			if (mapKey != null && pattern.matcher(mapKey).find()) {
				if (((Collection)entry.getValue()).contains(next))
					return true;
			}
		}
		return false;
	}

	/**
	 * Return a Map containing sub keys and ASTNode values. There
	 * can be more than one ASTNode per sub-key.
	 * @param name the String key under which several patterns are
	 * grouped.
	 * @return a Map of ASTNode values, mapped by subKey.
	 */
	public Map getKindMap(String name) {
		// Never returns null: the first request for a name stores an empty map, so even lookups
		// add entries to nodesByKind.
		Map map = (Map)nodesByKind.get(name);
		if (map == null)
			nodesByKind.put(name, map = new HashMap());
		return map;
	}

	/**
	 * Sets the MergeTools passed to the pattern selectors.
	 * @param tools a MergeTools object.
	 */
	public void setMergeTools(MergeTools tools) {
		this.mergeTools = tools;
	}

	/**
	 * Returns TRUE if this import declaration's fully qualified
	 * name has been seen before.
	 * @param imp an ImportDeclaration.
	 * @return flag TRUE if this imports declaration has been
	 * seen before.
	 */
	public boolean isImportRecorded(ImportDeclaration imp) {
		// importNames holds group 1 of the import pattern's matches, so this finds an import only
		// when that group yields the same dotted name as getFullyQualifiedName.
		return importNames.contains(describe(imp));
	}

	public PackageDeclaration getPackage() {
		return currentPackage;
	}

	/**
	 * Build a search key for the supplied node.
	 */
	public String describe(ASTNode node) {
		// Keys are dotted paths built from the enclosing declarations. Node types not listed here
		// describe as "", so they all share one description.
		switch (node.getNodeType()) {
			case ASTNode.PACKAGE_DECLARATION:
				return ((PackageDeclaration)node).getName().getFullyQualifiedName();

			case ASTNode.IMPORT_DECLARATION:
				return ((ImportDeclaration)node).getName().getFullyQualifiedName();

			case ASTNode.TYPE_DECLARATION:
			case ASTNode.ENUM_DECLARATION:
			case ASTNode.ANNOTATION_TYPE_DECLARATION:
				AbstractTypeDeclaration typeDecl = (AbstractTypeDeclaration)node;
				ASTNode parent = node.getParent();
				// A nested type takes its parent's key as prefix, e.g. Inner inside Outer in
				// package a.b gives "a.b.Outer.Inner".
				if (parent != null && parent.getNodeType() != ASTNode.COMPILATION_UNIT)
					return describe(parent) + "." + typeDecl.getName();
				// In the default package, or before a package declaration has been visited, a
				// top-level type is keyed by its bare name.
				return (currentPackage != null ? describe(currentPackage) + "." : "") + typeDecl.getName().getIdentifier();

			case ASTNode.METHOD_DECLARATION:
				MethodDeclaration methodDecl = (MethodDeclaration)node;
				// Parameter names take no part in the key, so renaming a parameter keeps it, while
				// changing a parameter type changes it.
				StringBuffer buf = new StringBuffer(describe(node.getParent()));
				buf.append(".");
				if (methodDecl.isConstructor()) {
					buf.append(((AbstractTypeDeclaration)methodDecl.getParent()).getName().getIdentifier());
				} else {
					buf.append(methodDecl.getName());
				}
				buf.append("(");
				for (Iterator i2 = methodDecl.parameters().iterator(); i2.hasNext();) {
					SingleVariableDeclaration param = (SingleVariableDeclaration)i2.next();
					buf.append(Util.getSignature(param.getType()));
					// Extra dimensions written after the parameter name add "[" after the type's
					// signature instead of being part of it.
					int ndims = param.getExtraDimensions();
					for (int i = 0; i < ndims; i++)
						buf.append("[");
					buf.append(";");
				}
				buf.append(")");
				return buf.toString();

			case ASTNode.FIELD_DECLARATION:
				// A field is keyed by its first fragment only, so in class p.C, "int a, b;" is
				// keyed "p.C.a". makeKey's node-type prefix keeps it apart from fragment a.
				return describe((ASTNode)((FieldDeclaration)node).fragments().iterator().next());

			case ASTNode.ENUM_CONSTANT_DECLARATION:
				// Enum constants and annotation members are not qualified by their enclosing type.
				return ((EnumConstantDeclaration)node).getName().getIdentifier();

			case ASTNode.ANNOTATION_TYPE_MEMBER_DECLARATION:
				return ((AnnotationTypeMemberDeclaration)node).getName().getIdentifier();

			case ASTNode.VARIABLE_DECLARATION_FRAGMENT: {
				VariableDeclarationFragment var = (VariableDeclarationFragment)node;
				// The fragment's parent is the declaration, so the grandparent supplies the
				// prefix.
				return describe(node.getParent().getParent()) + "." + var.getName().getIdentifier();
			}

			case ASTNode.NORMAL_ANNOTATION:
				return annotationKey((Annotation)node, NormalAnnotation.class);
			case ASTNode.MARKER_ANNOTATION:
				return annotationKey((Annotation)node, MarkerAnnotation.class);
			case ASTNode.SINGLE_MEMBER_ANNOTATION:
				return annotationKey((Annotation)node, SingleMemberAnnotation.class);
			case ASTNode.MEMBER_VALUE_PAIR:
				MemberValuePair pair = (MemberValuePair)node;
				// No separator between the parent annotation's key and the member name.
				return describe(node.getParent()) + pair.getName().getIdentifier();

			case ASTNode.INITIALIZER:
				// Only initializers up to and including this one are counted. After fields a and
				// b, "static {}" in p.C gives "p.C.1", and inserting a field or method before it
				// keeps the key.
				int initIndex = 0;
				for (Iterator i2 = ((AbstractTypeDeclaration)node.getParent()).bodyDeclarations().iterator(); i2.hasNext();) {
					BodyDeclaration bd = (BodyDeclaration)i2.next();
					if (bd.getNodeType() == ASTNode.INITIALIZER)
						initIndex++;
					if (node == bd)
						break;
				}
				return describe((ASTNode)node.getParent()) + "." + initIndex;

			case ASTNode.COMPILATION_UNIT:
				AbstractTypeDeclaration primaryType = findPrimaryType((CompilationUnit)node);
				// With no type declarations a fixed identifier is used instead of a type name.
				String id = (primaryType == null) ? "package-info.java.java" : primaryType.getName().getIdentifier();
				return (currentPackage != null ? describe(currentPackage) + "." : "") + id;
		}
		return "";
	}

	public void printReport() {
		printMap(nodesByKey);
		printMarkup();
	}
	
	public void printMarkup() {
		System.out.println("====  markup  ============================================");
		for (Iterator i = nodesByKind.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			System.out.println("==== " + entry.getKey() + " ============================================");
			for (Iterator i2 = ((Collection)entry.getValue()).iterator(); i2.hasNext();) {
				ASTNode n = (ASTNode)i2.next();
				System.out.println(describe(n));
			}
		}
	}

	public void printNode(ASTNode node) {
		System.out.println("____ " + describe(node) + " ____________________________________________");
		System.out.print(node);
		System.out.println("_____________________________________________________________________");
	}

	public void printMap(Map map) {
		for (Iterator i = map.entrySet().iterator(); i.hasNext();) {
			Map.Entry entry = (Map.Entry)i.next();
			String key = (String)entry.getKey();
			ASTNode node = (ASTNode)entry.getValue();
			System.out.println(key + "->" + describe(node));
		}
	}

	/**
	 * mergeTools must be set before visiting, because indexNode passes it to every selector.
	 */
	public void runVisitor(MergeTools mergeTools) {
		this.mergeTools = mergeTools;
		Visitor v = new Visitor();
		unit.accept(v);
	}

	public JControlModel getModel() {
		return model;
	}

	class Visitor extends ASTVisitor {
		public Visitor() {
		}

		public boolean visit(CompilationUnit unit) {
			if (model.getNoImportPattern() != null) {
				// The unit's printed text is scanned, and each match contributes its group 1 as an
				// import name.
				Matcher matcher = model.getNoImportPattern().matcher(JPatternDictionary.this.unit.toString());
				while (matcher.find()) {
					importNames.add(matcher.group(1));
				}
			}
			// The unit is indexed before its package declaration is visited, so currentPackage is
			// not yet set from this unit here.
			indexNode(JPatternDictionary.this.unit);
			return super.visit(unit);
		}

		public boolean visit(PackageDeclaration node) {
			// Package declarations only set the prefix for later keys; they are not put in
			// nodesByKey.
			currentPackage = node;
			return super.visit(node);
		}

		public boolean visit(ImportDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(EnumDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(AnnotationTypeDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(TypeDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(AnnotationTypeMemberDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(EnumConstantDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(Initializer node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(FieldDeclaration node) {
			recordNode(node);
			return super.visit(node);
		}

		public boolean visit(VariableDeclarationFragment node) {
			recordNode(node);
			// Not descending skips initializer expressions, including anonymous classes in them.
			return false;
		}

		public boolean visit(MethodDeclaration node) {
			recordNode(node);
			// Method bodies are never visited, so local and anonymous types and local variables
			// inside methods are not recorded.
			return false;
		}

		public void recordNode(ASTNode node) {
			// A later node with an equal key replaces the earlier one in nodesByKey.
			putNode(node);
			indexNode(node);
		}
	}

	/**
	 * The count covers every annotation of this kind and type name on the parent, not only those
	 * before this one, so repeats on one declaration share a key. Key is parent key + type name +
	 * count with no separators, e.g. K + "Deprecated" + "1".
	 */
	public String annotationKey(Annotation annotation, Class kind) {
		String typeName = annotation.getTypeName().getFullyQualifiedName();

		// Count the annotations of the same kind and type name on the parent of the target.
		int offset = 0;
		ASTNode parent = annotation.getParent();
		for (Iterator i = getModifiers(parent).iterator(); i.hasNext();) {
			IExtendedModifier modifier = (IExtendedModifier)i.next();
			if (!modifier.isAnnotation())
				continue;
			if (!kind.isInstance(modifier))
				continue;
			Annotation a = (Annotation)modifier;
			if (typeName.equals(a.getTypeName().getFullyQualifiedName()))
				offset++;
		}
		return describe(annotation.getParent()) + typeName + offset;
	}

	public String makeKey(ASTNode node) {
		// Form is "<node type>:<description>", which keeps a field and its first fragment apart.
		return node.getNodeType() + ":" + describe(node);
	}

	/**
	 * Parents not listed here yield an empty list, so annotations on them get a count of 0.
	 */
	public List getModifiers(ASTNode node) {
		if (node instanceof BodyDeclaration)
			return ((BodyDeclaration)node).modifiers();
		if (node instanceof SingleVariableDeclaration)
			return ((SingleVariableDeclaration)node).modifiers();
		if (node instanceof VariableDeclarationExpression)
			return ((VariableDeclarationExpression)node).modifiers();
		if (node instanceof VariableDeclarationStatement)
			return ((VariableDeclarationStatement)node).modifiers();
		return Collections.EMPTY_LIST;
	}

	/**
	 * First public type, else the first type, and null when the unit declares none.
	 */
	public AbstractTypeDeclaration findPrimaryType(CompilationUnit node) {
		AbstractTypeDeclaration primaryType = null;
		for (Iterator i = node.types().iterator(); i.hasNext();) {
			AbstractTypeDeclaration typeDecl = (AbstractTypeDeclaration)i.next();
			if (primaryType == null)
				primaryType = typeDecl;
			if (Modifier.isPublic(typeDecl.getModifiers()))
				return typeDecl;
		}
		return primaryType;
	}

	public void addToIndex(String kindKey, String key, JControlModel.DictionaryPattern p, ASTNode node) {
		Map kindMap = getKindMap(kindKey);
		Collection nodes = (Collection)kindMap.get(key);
		if (nodes == null)
			kindMap.put(key, nodes = new HashSet());
		nodes.add(node);
		// index kid nodes
		List kids = p.getChildren(node);
		for (Iterator i = kids.iterator(); i.hasNext();) {
			ASTNode kid = (ASTNode)i.next();
			addToIndex(kindKey, key, p, kid);
		}
	}

	/**
	 * Indexes the node under the keys produced by the dictionary patterns
	 * that apply to it.
	 */
	public void indexNode(ASTNode next) {
		// One argument array is reused for every selector call.
		Object[] args = new Object[1];
		for (Iterator i = model.getDictionaryPatterns().iterator(); i.hasNext();) {
			JControlModel.DictionaryPattern p = (JControlModel.DictionaryPattern)i.next();
			String kindKey = p.getName();
			if (p.getSelector().getTargetClass().isInstance(next)) {
				try {
					args[0] = next;
					String subKey = (String)p.getSelector().invoke(mergeTools, args);
					if (subKey == null) {
						// A null selector result indexes under the default key only when the
						// pattern has one.
						String defaultKey = p.getDefaultKey();
						if (defaultKey != null) {
							addToIndex(kindKey, defaultKey, p, next);
						}
					}
					if (subKey != null && !p.isExcluded(subKey)) {
						Matcher matcher = p.getPattern().matcher(subKey);
						// Only the first match counts. Each capturing group becomes a separate
						// sub-key, a pattern without groups indexes nothing, and a group that did
						// not take part adds a null key.
						if (matcher.find()) {
							for (int count = 1; count <= matcher.groupCount(); count++) {
								subKey = matcher.group(count);
								addToIndex(kindKey, subKey, p, next);
							}
						}
					}
				} catch (IllegalAccessException e) {
					// A failing selector is reported and only that pattern is skipped.
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	public void putNode(ASTNode node) {
		nodesByKey.put(makeKey(node), node);
	}
}
