package com.lorsator.uml.ui.editors.editmodel;

/**
 * Interface for a collaboration end edit model
 */

public interface CollaborationEndEditModel extends WireEndEditModel {
}
