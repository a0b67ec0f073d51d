/*
 * Holds one label's name, text and width together with an owner id and an inclusive offset range,
 * and tests whether a given owner and position fall inside that range.
 */
package com.lorsator.uml.diagram;

public class LabelInfo {

	public LabelInfo() {
        // -1 marks no owner and no range; width starts at 0.
        ownerId = -1;
        width = 0;
        startOffset = -1;
        endOffset = -1;
    }

    public LabelInfo(ItemDescriptor info) {
        ownerId = -1;
        width = 0;
        startOffset = -1;
        endOffset = -1;
        name = info.getName();
        text = info.getLabel();
        ownerId = info.getSize();
        startOffset = info.getIndex();
        // The end is start plus count, so index 5 with count 3 gives the range 5 to 8.
        endOffset = startOffset + info.getCount();
    }

    public LabelInfo(String name, String text, int width) {
        ownerId = -1;
        this.width = 0;
        startOffset = -1;
        endOffset = -1;
        this.name = name;
        this.text = text;
        this.width = width;
    }

    public void assign(String name, String text, int width) {
        this.name = name;
        this.text = text;
        this.width = width;
    }

    public void assignWithOwner(String name, String text, int width, int ownerId) {
        this.name = name;
        this.text = text;
        this.width = width;
        this.ownerId = ownerId;
    }

    /**
     * Copies name, text, width and owner only; the offset range keeps its own values.
     */
    public void copyFrom(LabelInfo other) {
        name = other.name;
        text = other.text;
        width = other.width;
        ownerId = other.ownerId;
    }

    public boolean matchesOffset(int offset, int pos) {
        // Both bounds are inclusive: with owner 2 and range 5 to 8, (2, 8) matches and (2, 9) does
        // not.
        return offset == ownerId && pos >= startOffset && pos <= endOffset;
    }

    public String getName() {
        return name;
    }

    public int getWidth() {
        return width;
    }

    public String getText() {
        return text;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(int ownerId) {
        this.ownerId = ownerId;
    }

    public int ownerId;
    public String name;
    public String text;
    public int width;
    public int startOffset;
    public int endOffset;
}
