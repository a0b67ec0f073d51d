/*
 * Cast assumption element; getType reports code 1, and everything else comes from the call-element
 * base class.
 */
package com.pelteno.jre.impl;

import com.pelteno.jre.ICastAssumption;
import com.pelteno.jre.JBcreReverseManager;

public class JBcreCastAssumption extends JBcreAssumptionCallElement implements ICastAssumption {
  
  public JBcreCastAssumption(JBcreReverseManager manager) {
    super(manager);
  }

  public int getType() {
    return 1;
  }
      
}
