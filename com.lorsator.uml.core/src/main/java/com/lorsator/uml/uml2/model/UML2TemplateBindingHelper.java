/*
 * Rewrites a JDT type signature so unresolved names in 'Q' form become resolved 'L' names through
 * an ITypeNameResolver, copying all other characters unchanged. The character loop dispatches each
 * type name to a helper that returns the index of the last character it consumed. For example
 * "QList<QString;>;" sends "QList;" to the resolver and appends 'L', the result and '<'; then
 * "QString;" is resolved with its ';', and the closing ">;" is copied.
 */
package com.lorsator.uml.uml2.model;

import com.pelteno.uml2.model.ITypeNameResolver;

public class UML2TemplateBindingHelper {

	public static String resolveSignature(ITypeNameResolver typeResolver, String sign) {
		StringBuffer newSignBuff = new StringBuffer();
		resolveSignatureChars(newSignBuff, typeResolver, sign.toCharArray());
		return newSignBuff.toString();
	}

	public static int resolveQualifiedType(StringBuffer newSignBuff, ITypeNameResolver resolver, int i, char[] buf) {
		int j = i;
		while (++j < buf.length) {
			char c = buf[j];
			switch (c) {
			case ';':
				String qname = new String(buf, i, (j - i) + 1);
				qname = resolver.resolve(qname);

				newSignBuff.append('L');
				newSignBuff.append(qname);
				newSignBuff.append(buf[j]);
				return j;

			case '<':
				// parameterized type, resolve the name before the type arguments
				String rqname = new String(buf, i, j - i);
				String rresqname = resolver.resolve(rqname + ';');

				newSignBuff.append('L');
				newSignBuff.append(rresqname);
				newSignBuff.append(buf[j]);
				return j;
			}
		}
		// With no ';' or '<' after the name, nothing is appended and the caller copies the
		// remaining characters one by one.
		return i;
	}

	public static void resolveSignatureChars(StringBuffer newSignBuff, ITypeNameResolver resolver, char[] buf) {
		for (int i = 0; i < buf.length; i++) {
			char ch = buf[i];

			switch (ch) {
			case 'Q':
				i = resolveQualifiedType(newSignBuff, resolver, i, buf);
				break;
			case 'L':
				newSignBuff.append(buf[i]);
				i = copyTypeName(newSignBuff, i, buf);
				break;
			default:
				newSignBuff.append(buf[i]);
				break;
			}
		}
	}

	public static int copyTypeName(StringBuffer sigBuff, int i, char[] buf) {
		int j = i;
		while(++j < buf.length) {
			sigBuff.append(buf[j]);
			switch (buf[j]) {
			case ';': // separator of type name
			case '<': // parameterized type signature
				return j;
			}
		}

		return i;
	}

}
