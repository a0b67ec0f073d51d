/*
 * Pairs one workspace file with a set of type names it refers to and maps those names to Java
 * compilation units. Names are added, removed and queried through the set methods.
 * getCompilationUnits resolves them against the file's project.
 */
package com.lorsator.uml.support;

import com.lorsator.uml.product.IUMLModelServicePoints;
import com.lorsator.uml.product.PointsFactory;
import com.lorsator.uml.uml2.model.UMLModelHelper;
import com.pelteno.utils.StringUtil;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.jdt.core.IType;

public class ReferencedTypeFiles
{
	public IFile file;
	public Collection typeNames;

	public ReferencedTypeFiles(IFile file)
	{
		// A HashSet, so adding a name twice keeps one entry and addTypeName returns false the
		// second time.
		this.typeNames = new HashSet();
		this.file = file;
	}

	public IFile getFile()
	{
		return file;
	}

	public boolean isEmpty()
	{
		return this.typeNames.isEmpty();
	}

	public Collection getCompilationUnits()
	{
		if (this.typeNames.isEmpty())
		{
			// Returns the shared immutable empty list, so callers must not add to the result in
			// this case.
			return Collections.EMPTY_LIST;
		}
		Collection result = new HashSet();
		IProject project = file.getProject();
		String typeName;
		Iterator iter = this.typeNames.iterator();
		IUMLModelServicePoints points = PointsFactory.getUMLModelServicePoints();
		IType type;
		while ((iter != null) && (iter.hasNext()))
		{
			typeName = (String) iter.next();
			// Each name is turned into dotted form before lookup; names with no existing type in
			// the project are skipped silently.
			type = UMLModelHelper.findType(project, points
				.toDottedName(typeName));
			if (type != null && type.exists())
			{
				// The result is a set, so several types declared in one compilation unit add that
				// unit only once.
				result.add(type.getCompilationUnit());
			}
		}
		return result;
	}

	public boolean addTypeName(String typeName)
	{
		return typeNames.add(typeName);
	}

	public void clearTypeNames()
	{
		typeNames.clear();
	}

	public boolean containsTypeName(String typeName)
	{
		return typeNames.contains(typeName);
	}

	public Iterator typeNameIterator()
	{
		return typeNames.iterator();
	}

	public boolean removeTypeName(String typeName)
	{
		return typeNames.remove(typeName);
	}

	public int getTypeNameCount()
	{
		return typeNames.size();
	}

	public String[] getTypeNameArray()
	{
		return (String[]) typeNames
			.toArray(new String[typeNames.size()]);
	}

	@Override
	public String toString()
	{
		// Yields the file location on one line, then each type name on its own line indented by
		// two spaces; the loop body is empty because the append is done in the update clause.
		StringBuffer result = new StringBuffer(file.getLocation().toString());
		result.append(StringUtil.END_LINE);
		for (Iterator names = typeNames.iterator(); names.hasNext(); result
			.append(new StringBuilder("  ").append(names.next()).append(StringUtil.END_LINE).toString()))
		{
			;
		}
		return result.toString();
	}
}
