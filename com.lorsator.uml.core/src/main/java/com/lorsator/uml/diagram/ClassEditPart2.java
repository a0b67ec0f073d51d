package com.lorsator.uml.diagram;

/**
 * Class shown in a composite structure diagram. Adds nothing to ClassEditPart; a separate type
 * only, which the composite structure menus test for.
 */
public class ClassEditPart2 extends ClassEditPart {
}
