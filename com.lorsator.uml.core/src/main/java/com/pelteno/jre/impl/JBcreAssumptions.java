/*
 * Holds five arrays of assumptions, one per kind, and rebuilds them from parser data in update.
 * For each kind, update indexes the current array by global key in one scratch HashMap and walks
 * the matching parserData.methodNames map. It creates an element for each unseen key, refreshes
 * call counts, then replaces the array with the map's values. Entries are only added or refreshed,
 * never removed, and array order follows HashMap iteration. updateFinalize drops parserData, after
 * which update does nothing.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.ArgumentTypeReference;
import com.lorsator.uml.diagram.ReturnValueCastWarning;
import com.pelteno.jre.IArgumentAssumption;
import com.pelteno.jre.IAssumptions;
import com.pelteno.jre.ICastAssumption;
import com.pelteno.jre.IFieldNotSetAssumption;
import com.pelteno.jre.IFieldSetAssumption;
import com.pelteno.jre.IFieldSetNullAssumption;
import com.pelteno.jre.JBcreReverseManager;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JBcreAssumptions extends JBcreObject implements IAssumptions {

	public AssumptionsParserData parserData;
	
	/**
	 * All five arrays are null until the first update; afterwards they are never null but may be
	 * empty.
	 */
	public IArgumentAssumption[] arguments;
	public ICastAssumption[] casts;
	public IFieldNotSetAssumption[] notSetFields;
	public IFieldSetAssumption[] setFields;
	public IFieldSetNullAssumption[] setNullFields;
	
	public JBcreAssumptions(JBcreReverseManager manager) {
		super(manager);
	}
	
	public IArgumentAssumption[] getArguments() {
		return arguments;
	}

	public ICastAssumption[] getCasts() {
		return casts;
	}

	public IFieldNotSetAssumption[] getNotSetFields() {
		return notSetFields;
	}

	public IFieldSetAssumption[] getSetFields() {
		return setFields;
	}

	public IFieldSetNullAssumption[] getSetNullFields() {
		return setNullFields;
	}

	/**
	 * Nothing is prepared here: after the null check the method returns, so all merging happens in
	 * update.
	 */
	public void prepareUpdate() {
		if (parserData == null) return;
	}
	
	public void update() {
		if (parserData == null) return;
		
		// One scratch map serves all five kinds and is cleared between them.
		HashMap tmp = new HashMap();
		if (arguments != null) {
			for (int i = 0; i < arguments.length; i++) {
				// The cast requires every existing entry to be a JBcreArgumentAssumption; any
				// other IArgumentAssumption implementation throws ClassCastException.
				JBcreArgumentAssumption a = (JBcreArgumentAssumption)arguments[i];
				tmp.put(a.getGlobalKey(), a);
			}
		}
		// Index 0 holds argument data as a map of maps whose inner maps are keyed by global key
		// and hold ArgumentTypeReference values; methodNames must hold at least five non-null
		// maps.
		Map parsed = parserData.methodNames[0];
		for (Iterator it = parsed.keySet().iterator(); it.hasNext(); ) {
			Map ref = (Map)parsed.get((String)it.next());
			for (Iterator it2 = ref.keySet().iterator(); it2.hasNext(); ) {
				String globalKey = (String)it2.next();
				ArgumentTypeReference arg = (ArgumentTypeReference)ref.get(globalKey);
				// An existing element is reused only when its getGlobalKey equals the parser's
				// key. Example: existing keys A and B with parsed keys B and C give three
				// elements, with B reused and its count refreshed.
				JBcreArgumentAssumption a = (JBcreArgumentAssumption)tmp.get(globalKey);
				if (a == null) {
					a = new JBcreArgumentAssumption(getManager());
					tmp.put(globalKey, a);
					// Identity fields are set only when an element is created; existing elements
					// keep theirs.
					a.calledMethod = arg.getGroup();
					a.className = arg.getName();
					a.method = arg.getVersion();
				}
				// The count is refreshed for every parsed entry, whether new or existing.
				a.callAccount = arg.getRevision();
			}
		}
		Collection v = tmp.values();
		// The array is sized from the merged map, so it holds old and new entries together.
		arguments = new IArgumentAssumption[v.size()];
		v.toArray(arguments);
		
		tmp.clear();
		if (casts != null) {
			for (int i = 0; i < casts.length; i++) {
				JBcreCastAssumption a = (JBcreCastAssumption)casts[i];
				tmp.put(a.getGlobalKey(), a);
			}
		}
		// Index 1 holds cast data in the same two-level shape, with ReturnValueCastWarning values.
		parsed = parserData.methodNames[1];
		for (Iterator it = parsed.keySet().iterator(); it.hasNext(); ) {
			Map ref = (Map)parsed.get((String)it.next());
			for (Iterator it2 = ref.keySet().iterator(); it2.hasNext(); ) {
				String globalKey = (String)it2.next();
				ReturnValueCastWarning arg = (ReturnValueCastWarning)ref.get(globalKey);
				JBcreCastAssumption a = (JBcreCastAssumption)tmp.get(globalKey);
				if (a == null) {
					a = new JBcreCastAssumption(getManager());
					tmp.put(globalKey, a);
					a.calledMethod = arg.getGroup();
					a.className = arg.getName();
					a.method = arg.getVersion();
				}
				a.callAccount = arg.getRevision();
			}
		}
		v = tmp.values();
		casts = new ICastAssumption[v.size()];
		v.toArray(casts);

		tmp.clear();
		if (notSetFields != null) {
			for (int i = 0; i < notSetFields.length; i++) {
				JBcreFieldNotSetAssumption a = (JBcreFieldNotSetAssumption)notSetFields[i];
				tmp.put(a.getGlobalKey(), a);
			}
		}
		// Indexes 4, 3 and 2 (not-set, set and set-null fields) are single-level maps whose keys
		// alone name the entries; their values are not read.
		parsed = parserData.methodNames[4];
		for (Iterator it = parsed.keySet().iterator(); it.hasNext(); ) {
			String name = (String)it.next();
			JBcreFieldNotSetAssumption a = (JBcreFieldNotSetAssumption)tmp.get(name);
			if (a == null) {
				a = new JBcreFieldNotSetAssumption(getManager());
				tmp.put(name, a);
				// The key is stored as method, which the base getGlobalKey returns, so the next
				// update finds this element again.
				a.method = name;
			}
		}
		v = tmp.values();
		notSetFields = new IFieldNotSetAssumption[v.size()];
		v.toArray(notSetFields);
		
		tmp.clear();
		if (setFields != null) {
			for (int i = 0; i < setFields.length; i++) {
				JBcreFieldSetAssumption a = (JBcreFieldSetAssumption)setFields[i];
				tmp.put(a.getGlobalKey(), a);
			}
		}
		parsed = parserData.methodNames[3];
		for (Iterator it = parsed.keySet().iterator(); it.hasNext(); ) {
			String name = (String)it.next();
			JBcreFieldSetAssumption a = (JBcreFieldSetAssumption)tmp.get(name);
			if (a == null) {
				a = new JBcreFieldSetAssumption(getManager());
				tmp.put(name, a);
				a.method = name;
			}
		}
		v = tmp.values();
		setFields = new IFieldSetAssumption[v.size()];
		v.toArray(setFields);
		
		tmp.clear();
		if (setNullFields != null) {
			for (int i = 0; i < setNullFields.length; i++) {
				JBcreFieldSetNullAssumption a = (JBcreFieldSetNullAssumption)setNullFields[i];
				tmp.put(a.getGlobalKey(), a);
			}
		}
		parsed = parserData.methodNames[2];
		for (Iterator it = parsed.keySet().iterator(); it.hasNext(); ) {
			String name = (String)it.next();
			JBcreFieldSetNullAssumption a = (JBcreFieldSetNullAssumption)tmp.get(name);
			if (a == null) {
				a = new JBcreFieldSetNullAssumption(getManager());
				tmp.put(name, a);
				a.method = name;
			}
		}
		v = tmp.values();
		setNullFields = new IFieldSetNullAssumption[v.size()];
		v.toArray(setNullFields);
		
	}

	/**
	 * After this, update and prepareUpdate return at once, and the arrays keep their last merged
	 * contents.
	 */
	public void updateFinalize() {
		if (parserData == null) return;
		parserData = null;
	}

}
