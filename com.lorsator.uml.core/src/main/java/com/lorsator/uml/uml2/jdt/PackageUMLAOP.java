/*
 * JavaUMLAOP subclass that only passes its builder to the superclass.
 */
package com.lorsator.uml.uml2.jdt;

import com.lorsator.uml.uml2.model.builders.IUMLBuilder;

public class PackageUMLAOP extends JavaUMLAOP {

	public PackageUMLAOP(IUMLBuilder builder) {
		super(builder);
	}

}
