/*
 * Declares no methods; it only serves as the type that IBridge.getLicense returns.
 */
package com.pelteno.bridges;

public interface ILicenseBridge
{
}
