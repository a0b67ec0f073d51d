/*
 * Queues edits to a Java AST through an ASTRewrite and renders them as a TextEdit. setRewrite and
 * setSourceText must be called first: every edit method uses the rewrite, and setMethodBody reads
 * new body text from sourceText by node position, so that text must be the source the new body was
 * parsed from. Calls edit nothing directly; rewriteDocument turns the queued changes into one
 * TextEdit.
 */
package com.lorsator.uml.jdt.merge;

import com.lorsator.uml.util.jdt.CodeFormatterHelper;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.jdt.core.dom.ASTNode;
import org.eclipse.jdt.core.dom.Block;
import org.eclipse.jdt.core.dom.ChildListPropertyDescriptor;
import org.eclipse.jdt.core.dom.ChildPropertyDescriptor;
import org.eclipse.jdt.core.dom.MethodDeclaration;
import org.eclipse.jdt.core.dom.rewrite.ASTRewrite;
import org.eclipse.jdt.core.dom.rewrite.ListRewrite;
import org.eclipse.jface.text.IDocument;
import org.eclipse.text.edits.TextEdit;

public class MergeTargetRewrite {
	public ASTRewrite rewrite;
	public String sourceText;
	
	/**
	 * A non-null body is copied as formatted text into a string placeholder, so the target
	 * receives the source text rather than the node; a null body sets the property to null.
	 */
	public void setMethodBody(MethodDeclaration dest, ChildPropertyDescriptor bodyProp, Block newBody) {
		ASTNode assignValue = newBody;
		if (newBody != null) {
			String bodySource = substring(newBody.getStartPosition(), newBody.getLength());
			bodySource = CodeFormatterHelper.formatCodeWithDefaultOptions(bodySource, 0);
			assignValue = rewrite.createStringPlaceholder(bodySource, newBody.getNodeType());
		}
		rewrite.set(dest, bodyProp, assignValue, null);
	}
	
	public void replaceList(ASTNode dest, ChildListPropertyDescriptor listProp, List fromList) {
		ListRewrite listRewrite = rewrite.getListRewrite(dest, listProp);
		List oldList = listRewrite.getOriginalList();
		for (Iterator i = oldList.iterator(); i.hasNext();) {
			ASTNode kid = (ASTNode)i.next();
			listRewrite.remove(kid, null);
		}
		// Only entries inserted earlier on this rewrite remain here. If their count equals
		// fromList's size, nothing is added, so repeating a call with the same list does not
		// insert it twice.
		int rewriteSize = listRewrite.getRewrittenList().size();
		if (rewriteSize != 0 && rewriteSize == fromList.size())
			return;
		for (Iterator i = fromList.iterator(); i.hasNext();) {
			ASTNode node = (ASTNode)i.next();
			listRewrite.insertLast(node, null);
		}
	}
	
	public void setOrRemove(ASTNode dest, ChildPropertyDescriptor prop, Object value) {
		// With a null value and an existing child node, that child is removed; otherwise the value
		// is set as given.
		if (value == null) {
			Object currentValue = dest.getStructuralProperty(prop);
			if (currentValue instanceof ASTNode) {
				rewrite.remove((ASTNode)currentValue, null);
				return;
			}
		}
		rewrite.set(dest, prop, value, null);
	}
	
	public void setRewrite(ASTRewrite rewrite) {
		this.rewrite = rewrite;
	}
	
	public ASTRewrite getRewrite() {
		return rewrite;
	}
	
	public void setSourceText(String text) {
		this.sourceText = text;
	}
	
	public String substring(int offset, int length) {
		// The end index is exclusive: offset 10 with length 5 yields characters 10 to 14.
		return sourceText.substring(offset, offset+length);
	}

	public void appendChild(ASTNode parent, ChildListPropertyDescriptor prop, ASTNode child) {
		ListRewrite listRewrite = rewrite.getListRewrite(parent, prop);
		listRewrite.insertLast(child, null);
	}

	public void removeNode(ASTNode node) {
		rewrite.remove(node, null);
	}

	public TextEdit rewriteDocument(IDocument doc, Map options) {
		// Returns the edit without changing doc; the caller must apply it.
		return rewrite.rewriteAST(doc, options);
	}
}
