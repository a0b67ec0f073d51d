/*
 * Report of generation messages, offered as a collection or an iterator.
 */
package com.pelteno.exchange;

import java.util.Collection;
import java.util.Iterator;

public interface IGenerationReport {
	
	Collection getMessages();
	
	Iterator messageIterator();


}
