package com.lorsator.uml.diagram;

import com.lorsator.uml.ui.editors.editmodel.ActivityItemEditModel;

/**
 * Base of the activity diagram items: a state item that is also an activity item.
 */
public abstract class AbstractActivityItemEditModel extends StateItemEditModelImpl implements ActivityItemEditModel {
}
