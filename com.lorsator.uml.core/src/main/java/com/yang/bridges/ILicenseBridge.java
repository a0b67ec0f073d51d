/*
 * An empty interface, so implementations need no methods.
 */
package com.yang.bridges;

public interface ILicenseBridge {
	
}
