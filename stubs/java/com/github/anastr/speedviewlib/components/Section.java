// Stand-in for the speed gauge library (com.github.anastr.speedviewlib): a coloured part of the gauge arc.
package com.github.anastr.speedviewlib.components;

public class Section {

    public final float startOffset;
    public final float endOffset;
    public final int color;
    public final Style style;
    private float width;

    public Section(float startOffset, float endOffset, int color, float width, Style style) {
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.color = color;
        this.width = width;
        this.style = style;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
