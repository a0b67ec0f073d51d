package com.pelteno.jre.utils;

import com.pelteno.jre.statement.IMethodCall;

public class IdHelper {
	
	/**
	 * Builds "owner/path#name(params)" with the return type dropped. For example, owner "a.b.C",
	 * name "m" and signature "(I)V" give "a/b/C#m(I)".
	 */
	public static String getId(IMethodCall method)
	{	
		String methodName = method.getName();
		String typeName = method.getOwnerType();
		String methodSignature = method.getMethodSignature();
		int start = 0;
		int end = methodSignature.indexOf(')') + 1; // include the bracket )
		boolean inner = false;
		StringBuffer methodID = new StringBuffer();
		methodID.append(typeName.replace('.', '/'));
		methodID.append('#');
		if (methodName.equals("<init>") || 
			methodName.equals(typeName))
		{
			
			if (typeName.indexOf('$') > -1)
			{
				inner = true;
				methodID.append(typeName.substring(typeName.lastIndexOf('$') + 1));
			}
			else
				methodID.append(typeName.substring(typeName.lastIndexOf('.') + 1));
		}
		
		else
		{
			methodID.append(methodName);
		}
		
		if (inner && methodSignature.startsWith("(L" + typeName.substring(0, typeName.lastIndexOf('$')) + ';'))
		{
			// When the first parameter is the outer instance, everything up to the first ';' is
			// skipped, so "(La.b.Outer;I)V" gives "(I)" after the re-added '('.
			start = methodSignature.indexOf(';') + 1; // don't include the ;
			methodID.append('(');
		}
		methodID.append(methodSignature.substring(start, end));
		return methodID.toString();
	}

	private IdHelper()
	{
		
	}
}
