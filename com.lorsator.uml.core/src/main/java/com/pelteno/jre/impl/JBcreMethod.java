/*
 * Represents one method by its handle, which is split at the first '.' into a name prefix and a
 * signature. Statements are read on demand by re-parsing the parent's class content. update merges
 * caller handles from the parser data into the callers array.
 */
package com.pelteno.jre.impl;

import com.lorsator.uml.diagram.StatementBlock;
import com.pelteno.jre.IClassifier;
import com.pelteno.jre.IMethod;
import com.pelteno.jre.JBcreReverseManager;
import com.pelteno.jre.statement.IBlock;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;

public class JBcreMethod extends JBcreMember implements IMethod {

	public MethodParserData parserData;
	public IMethod[] callers;

	public JBcreMethod(JBcreReverseManager pManager, String pHandle, int pFlags) {
		super(pManager, pHandle, pFlags);
	}

	public IMethod[] getCallers() {
		return callers;
	}

	public String getName() {
		int p = handle.indexOf('.');
		if(p!=-1) {
			return handle.substring(0, p);
		}
		return handle;
	}

	public String getSignature() {
		String sig = handle;
		int x = sig.indexOf('.');
		if(x!=-1) {
			sig = sig.substring(x+1);
		}
		if(sig.indexOf('$')!=-1) {
			sig = sig.replace('$', '.');
		}
		return sig;
	}

	/**
	 * Without a '.', the prefix is empty and the whole handle is the signature.
	 */
	public String[] getSegments() {
		int x = handle.indexOf('.');
		if(x==-1) {
			return new String[]{"", handle};
		}

		String prefix = handle.substring(0, x);
		String signature = handle.substring(x+1);
		return new String[]{prefix, signature};
	}

	/**
	 * Re-parses the class content on every call. On an IOException it prints the trace and returns
	 * an empty block.
	 */
	public IBlock getStatements() {
		try {
			ClassParserData data = new ClassParserData(parent.getContentProvider());
			return data.getStatements(getSegments());
		}
		catch(IOException ie) {
			ie.printStackTrace();
		}
		return StatementBlock.EMPTY;
	}

	public void setCallers(IMethod[] callers) {
		this.callers = callers;
	}

	public void prepareUpdate() {
	}

	public void update() {
		if(parserData==null) {
			return;
		}

			HashSet tmp = new HashSet();
			if(callers!=null) {
				for(int i=0; i<callers.length; i++) {
					tmp.add(callers[i]);
				}
			}
			// caller handles are either "method" or "ownerClass-method"
			Iterator iter = parserData.callers.iterator();
			int deps = parserData.callers.size();
			for(int i=0; i<deps; i++) {
				String handle = (String)iter.next();
				String prefix = null;
				// For "Owner-m", the manager looks up "Owner" and that classifier is searched for
				// "m". Without a '-', the parent is searched for the whole handle.
				int p = handle.indexOf("-");
				IClassifier owner = null;
				if(p!=-1) {
					prefix = handle.substring(0, p);
					handle = handle.substring(p+1);
					owner = manager.findClassifier(prefix);
				}
				else {
					owner = parent;
				}
				IMethod caller = owner.findMethod(handle);
				tmp.add(caller);
			}
			// The set removes duplicates between old and new callers, so array order is not
			// preserved.
			callers = new IMethod[tmp.size()];
			tmp.toArray(callers);
	}

	public void updateFinalize() {
		parserData=null;
	}

}
