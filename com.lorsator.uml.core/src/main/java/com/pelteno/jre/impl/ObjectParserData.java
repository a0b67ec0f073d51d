/*
 * Empty abstract root type for the parser data classes.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.IObject;

public abstract class ObjectParserData implements IObject {
}
