/*
 * Holds one reverse-engineered classifier. It is built from a ClassParserData, copies the
 * supertype names and interface flag, and passes recognition, analysis, field and call
 * registration and cast-type analysis to that parser data while it is set. prepareUpdate rebuilds
 * the attribute, method and dependency arrays from the parser data. update refreshes members that
 * have parser data and resolves the enclosing classifier and subtype names. updateFinalize then
 * drops the parser data. After that, the delegating methods return null or do nothing, and
 * isCompatibleType answers by walking supertypes through the manager instead.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.AnalysisFrame;
import com.pelteno.jre.IAssociation;
import com.pelteno.jre.IAttribute;
import com.pelteno.jre.IClassContentProvider;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IDependency;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.IReverseManager;
import com.pelteno.jre.ISelector;
import com.pelteno.jre.JBcreReverseManager;
import com.pelteno.jre.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class JBcreClassifier extends JBcreMember implements IClassifier {
	/**
	 * Set by initialize and cleared by updateFinalize. prepareUpdate and update dereference it
	 * without a null check, so it must still be set when they run.
	 */
	public ClassParserData parserData;
	public boolean isInterface;

	public IClassContentProvider bytecodeReader;
	public String[] superInterfaceNames;
	public String superclassName;
	public String[] subtypeNames;
	public IAttribute[] attributes;
	public IMethod[] methods;
	public IMethod[] constructors;
	public JBcreDependency[] dependencies;
	
	/**
	 * Cached result of checkContainer. It is null until computed from parser data, then kept even
	 * after the parser data is dropped.
	 */
	public Boolean isContainer=null;

    public JBcreClassifier(JBcreReverseManager manager, ClassParserData classParserData) {
		super(manager, classParserData.getClassName(), classParserData.flags);
		isInterface = false;
		initialize(classParserData);
	}
	
	public void addSubtypeName(String name) {
		if(parserData!=null) {
			parserData.addSubtypeName(name);
		}
	}

	public void initialize(ClassParserData classParserData) {
		if(Trace.debug) {
			Trace.initialize(this);
		}
		bytecodeReader = classParserData.bytecodeReader;
		parserData = classParserData;
		superclassName = classParserData.superclassName;
		superInterfaceNames = classParserData.superInterfaceNames;
		isInterface = classParserData.isInterface;
	}
	
	/**
	 * With parser data set, the answer comes from that data. Otherwise the check recurses: the own
	 * handle matches, or else each superclass or superinterface name the manager can resolve is
	 * asked in turn. Names the manager cannot find are skipped, so an unresolved supertype counts
	 * as incompatible.
	 */
	public boolean isCompatibleType(String type) {
		if(parserData!=null) {
			return parserData.isCompatibleType(manager, type);
		}
		else {
			if(handle.equals(type)) {
				return true;
			}
			String sc = getSuperclassName();
			if(sc!=null) {
				IClassifier parent = manager.findClassifier(sc);
				if(parent!=null && parent.isCompatibleType(type)) {
					return true;
				}
			}
			String[] sis = getSuperInterfaceNames();
			// superInterfaceNames must be non-null on this path; null entries in it are skipped.
			for(int i=0; i<sis.length; i++) {
				String si = sis[i];
				if(si!=null) {
					IClassifier parent = manager.findClassifier(si);
					if(parent!=null && parent.isCompatibleType(type)) {
						return true;
					}
				}
				
			}
		}
		return false;
	}

	public static JBcreClassifier createJBcreClass(JBcreReverseManager manager, IClassContentProvider provider) throws IOException {
		ClassParserData parserData = new ClassParserData(provider);
		return new JBcreClassifier(manager, parserData);
	}

	public String getName() {
		return handle;
	}

	/**
	 * Compares each method handle with className.name and returns the first match, or null. A
	 * handle containing '$' is also tried with every '$' turned into '.'. For example, handle
	 * X$Y.z matches className X.Y with name z. methods must already be set.
	 */
	public IMethod findMethod(String className, String name) {
		String expectedHandle = className + "." +  name;
		for(int i=0; i<methods.length; i++) {
			String handle = methods[i].getHandle();
			if(handle.equals(expectedHandle)) {
				return methods[i];
			}
			else if(handle.indexOf('$')!=-1) {
				if(handle.replace('$','.').equals(expectedHandle)) {
					return methods[i];
				}
			}
		}
		return null;
	}

	/**
	 * The result is a HashSet, so its iteration order is not the order of methods.
	 */
	public java.util.Collection selectMethods(ISelector selector) {
		java.util.Collection result = new java.util.HashSet();
		for(int i=0; i<methods.length; i++) {
			if(selector.isSelected(methods[i])) {
				result.add(methods[i]);
			}
		}
		return result;
	}

	public IAttribute[] getAttributes() {
		return attributes;
	}

	public IMethod[] getConstructors() {
		return constructors;
	}

	public IDependency[] getDependencies() {
		// Until prepareUpdate fills dependencies, callers get the shared empty array instead of
		// null.
		if(dependencies==null) {
			return EMPTY;
		}
		else {
			return dependencies;
		}
	}

	public static final IDependency[] EMPTY = new IDependency[0];

	public IMethod[] getMethods() {
		return methods;
	}

	public void setAttributes(IAttribute[] values) {
		attributes = values;
	}

	public void setConstructors(IMethod[] values) {
		constructors = values;
	}

	public ClassParserData getParserData() {
		return parserData;
	}

	public void setParserData(ClassParserData data) {
		parserData = data;
	}

	/**
	 * Computed once from parserData. Returns null if it was never computed and no parser data is
	 * left.
	 */
	public Boolean checkContainer() {
		if(parserData!=null && isContainer==null){
			isContainer=parserData.checkContainer()?Boolean.TRUE:Boolean.FALSE;
		}
		return isContainer;
	}
	
	public AnalysisFrame setterCastTypeAnalyze(String oName, String feldName, MethodParserData mParser) {
		if(parserData!=null) {
			return parserData.setterCastTypeAnalyze(manager, oName, feldName, mParser);			
		}
		return null;
	}
	
	public AnalysisFrame getterCastTypeAnalyze(String oName,String feldName, MethodParserData mParser) {
		if(parserData!=null) {
			return parserData.getterCastTypeAnalyze(manager, oName, feldName, mParser);			
		}
		return null;
	}

	/**
	 * Unlike the other analyze methods, this one uses the reverse manager passed in, not this
	 * classifier's own manager.
	 */
	public AnalysisFrame getFieldCastTypeAnalyze(IReverseManager reverseManager,String oName, String feldName, AttributeParserData aParser) {
		if(parserData!=null) {
			return parserData.getFieldCastTypeAnalyze(reverseManager, oName, feldName, aParser);			
		}
		return null;
	}

	public AnalysisFrame putFieldCastTypeAnalyze(String oName, String feldName, AttributeParserData aParser) {
		if(parserData!=null) {
			return parserData.putFieldCastTypeAnalyze(manager, oName, feldName, aParser);			
		}
		return null;
	}

	public void registerPutField(String owner, String name) {
		if(parserData!=null) {
			parserData.registerPutField(manager, owner, name);
		}
	}

	public void registerGetField(String owner, String name) {
		if(parserData!=null) {
			parserData.registerGetField(manager, owner, name);
		}
	}

	public void registerCaller(String owner, String name) {
		if(parserData!=null) {
			parserData.registerCaller(manager, owner, name);
		}
	}

	public void recognitionFinalize() {
		if(Trace.debug) {
			Trace.recognitionFinalize(this);
		}
		if(parserData!=null) {
			parserData.recognitionFinalize(getManager());
		}
	}

	public void analyze() {
		if(Trace.debug) {
			Trace.analyze(this);
		}
		if(parserData!=null) {
			parserData.analyze(getManager());
		}
	}

	public IMethod findMethod(String handle) {
		for(int i=0; i<methods.length; i++) {
			if(methods[i].getHandle().equals(handle)) {
				return (JBcreMethod)methods[i];
			}
		}
		return null;
	}

	public JBcreAttribute findAttribute(String handle) {
		for(int i=0; i<attributes.length; i++) {
			if(attributes[i].getHandle().equals(handle)) {
				return (JBcreAttribute)attributes[i];
			}
		}
		return null;
	}

	/**
	 * Merges the current members with the parser data by handle. Existing attributes and methods
	 * keep their order; when parser data with the same handle exists, it is attached and the
	 * member is prepared. Parser entries left over become new members parented to this classifier
	 * and are appended. Dependencies are rebuilt from scratch each time.
	 */
	public void prepareUpdate() {
		if(Trace.debug) {
			Trace.prepareUpdate(this);
		}
		Vector result = new Vector();
		Set ignoredData = new HashSet();
		if(attributes!=null) {
			for(int i=0; i<attributes.length; i++) {
				JBcreAttribute attribute = (JBcreAttribute)attributes[i];
				String handle = attribute.getHandle();
				AttributeParserData attributeParserData = (AttributeParserData)parserData.attributes.get(handle);
				if(attributeParserData!=null) {
					attribute.parserData = attributeParserData;
					// Remembers the matched entry so the second loop does not create a duplicate
					// member for it.
					ignoredData.add(attributeParserData);
					attribute.prepareUpdate();
				}
				// Members without matching parser data are still kept, just not prepared.
				result.addElement(attribute);
			}
		}
		Iterator iter = parserData.attributes.values().iterator();
		while(iter.hasNext()) {
			AttributeParserData attributeParserData = (AttributeParserData)iter.next();
			if(ignoredData.contains(attributeParserData)) {
				continue;
			}
			JBcreAttribute attribute = new JBcreAttribute(getManager(), attributeParserData.getHandle(), attributeParserData.flags);
			attribute.parent = this;
			attribute.parserData = attributeParserData;
			attribute.prepareUpdate();
			result.addElement(attribute);
		}
		attributes = new IAttribute[result.size()];
		result.copyInto(attributes);
		// The vector and set are reused for methods, so they are emptied first.
		result.clear();
		ignoredData.clear();
		if(methods!=null) {
			for(int i=0; i<methods.length; i++) {
				JBcreMethod method = (JBcreMethod)methods[i];
				String handle = method.getHandle();
				MethodParserData methodParserData = (MethodParserData)parserData.methods.get(handle);
				if(methodParserData!=null) {
					method.parserData = methodParserData;
					ignoredData.add(methodParserData);
					method.prepareUpdate();
				}
				result.addElement(method);
			}
		}
		iter = parserData.methods.values().iterator();
		while(iter.hasNext()) {
			MethodParserData methodParserData = (MethodParserData)iter.next();
			if(ignoredData.contains(methodParserData)) {
				continue;
			}
			JBcreMethod method = new JBcreMethod(getManager(), methodParserData.getHandle(), methodParserData.flags);
			method.parent = this;
			method.parserData = methodParserData;
			method.prepareUpdate();
			result.addElement(method);
		}
		methods = new IMethod[result.size()];
		result.copyInto(methods);
		result.clear();
		ignoredData.clear();
		// Maps each dependency target handle to a string of one-letter kinds. Letters are added in
		// the order of the calls below, so a target that is both accessed and called gets "ac".
		HashMap targetMap = new HashMap();
		updateStereotypeTagMap(parserData.dependency.accessesIterator(), targetMap, 'a');
		updateStereotypeTagMap(parserData.dependency.derivesIterator(), targetMap, 'd');
		updateStereotypeTagMap(parserData.dependency.implementationsIterator(), targetMap, 'i');

		updateStereotypeTagMap(parserData.dependency.callsIterator(), targetMap, 'c');
		updateStereotypeTagMap(parserData.dependency.importsIterator(), targetMap, 'u');
		updateStereotypeTagMap(parserData.dependency.instantiesIterator(), targetMap, 'o');		
		updateStereotypeTagMap(parserData.dependency.createsIterator(), targetMap, 'f');		
		updateStereotypeTagMap(parserData.dependency.sendsIterator(), targetMap, 's');
		// Array order follows HashMap iteration, not the order in which targets were found.
		dependencies = new JBcreDependency[targetMap.size()];
		iter = targetMap.keySet().iterator();
		int index = 0;
		while(iter.hasNext()) {
			String handle = (String)iter.next();
			String stereotypeTags = (String)targetMap.get(handle);
			dependencies[index] = new JBcreDependency(stereotypeTags, handle);
			index++;
		}
	}

	/**
	 * The first occurrence of a target creates a one-letter string. Later kinds are appended only
	 * if that letter is missing, so each letter appears once. For example, "a" plus 'c', then 'c'
	 * again, gives "ac".
	 */
	public void updateStereotypeTagMap(Iterator deps, HashMap targetMap, char stereotypeTag) {
		while(deps.hasNext()) {
			String handle = (String)deps.next();
			String tags = (String)targetMap.get(handle);
			if(tags==null) {
				tags = new String(""+stereotypeTag);
			}
			if(tags.indexOf(stereotypeTag)==-1) {
				tags = tags + stereotypeTag;
			}
			targetMap.put(handle, tags);
		}
	}
	
	/**
	 * Finds, among this classifier's attributes, the association that best pairs with the given
	 * attribute's association. Candidates have no opposite yet and target the class owning the
	 * attribute. No candidate gives null, and a single one is returned without scoring.
	 */
	public JBcreAssociation resolveOppositeAssociation(JBcreAttribute attribute) {
		if(attribute.association==null) {
			return null;
		}
		java.util.List tmp = new ArrayList();
		String className = attribute.parent.getName();
		for(int i=0; i<attributes.length; i++) {
			IAssociation association = attributes[i].getAssociation();
			if(association!=null) {
				if(association.getOpposite()==null) {
					if(association.getTargetClassName().equals(className)) {
						tmp.add(attributes[i]);
					}
				}
			}
		}
		if(tmp.isEmpty()) {
			return null;
		}
		if(tmp.size()==1) {
			return ((JBcreAttribute)tmp.get(0)).association;
		}
		int size = tmp.size();
		final int MAX_PROBABILITIES = 7;
		int highest[] = new int[MAX_PROBABILITIES];
		int associationIndex[] = new int[MAX_PROBABILITIES];
		for(int i=0; i<MAX_PROBABILITIES; i++) {
			highest[i] = 0;
			associationIndex[i] = 0;
		}
		// upper 16 bits: probability level, lower 16 bits: value within that level
		for(int i=0; i<size; i++) {
			JBcreAttribute candidate = (JBcreAttribute)tmp.get(i);
			int probability = candidate.getOppositeProbability(attribute);
			// The level must be 0 to 6 to index the arrays of MAX_PROBABILITIES entries.
			int probabilityIndex = probability >> 16;
			int probabilityValue = probability & 0xffff;
			// The strict comparison keeps the earliest candidate when two share the best value at
			// a level, and a value of 0 never registers.
			if(highest[probabilityIndex]<probabilityValue) {
				highest[probabilityIndex] = probabilityValue;
				associationIndex[probabilityIndex] = i;
			}
		}
		// Higher levels win regardless of value: with scores 0x20005 and 0x1000A, level 2 value 5
		// beats level 1 value 10. If every value is 0, the result is null.
		for(int i=MAX_PROBABILITIES-1; i>=0; i--) {
			if(highest[i]>0) {
				return ((JBcreAttribute)tmp.get(associationIndex[i])).association;
			}
		}
		return null;
	}

	/**
	 * Refreshes members that still carry parser data, resolves the enclosing classifier by the
	 * name Utils.getParentName derives, and takes subtype names from the parser data. attributes
	 * and methods must be non-null, as prepareUpdate leaves them.
	 */
	public void update() {
		if(Trace.debug) {
			Trace.analyze(this);
		}
		for(int i=0; i<attributes.length; i++) {
			JBcreAttribute element = (JBcreAttribute)attributes[i];
			if(element.parserData!=null) {
				element.update();
			}
		}
		for(int i=0; i<methods.length; i++) {
			JBcreMethod element = (JBcreMethod)methods[i];
			if(element.parserData!=null) {
				element.update();
			}
		}
		String parentName = Utils.getParentName(getName());
		parent = getManager().findClassifier(parentName);
		subtypeNames = parserData.getSubtypeNames();
	}

	public void updateFinalize() {
		if(Trace.debug) {
			Trace.updateFinalize(this);
		}
		for(int i=0; i<attributes.length; i++) {
			JBcreAttribute element = (JBcreAttribute)attributes[i];
			if(element.parserData!=null) {
				element.updateFinalize();
			}
		}
		for(int i=0; i<methods.length; i++) {
			JBcreMethod element = (JBcreMethod)methods[i];
			if(element.parserData!=null) {
				element.updateFinalize();
			}
		}
		// From here on, the delegating methods do nothing and isCompatibleType uses the supertype
		// walk.
		parserData = null;
	}

	public String getSuperclassName() {
		return superclassName;
	}

	public String[] getSuperInterfaceNames() {
		return superInterfaceNames;
	}

	public boolean isInterface() {
		return isInterface;
	}

	public boolean isClass() {
		return !isInterface;
	}

	public IClassContentProvider getContentProvider() {
		return bytecodeReader;
	}

}
