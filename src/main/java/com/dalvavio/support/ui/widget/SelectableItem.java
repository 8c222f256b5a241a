/*
 * Base for list entries that carry a label, a selected flag and a position, and run an action
 * through execute. Subclasses supply execute, which may throw. The setters only store values, and
 * getKind returns 1 unless overridden. The no-argument constructor leaves the label null.
 */
package com.dalvavio.support.ui.widget;

/**
 * A selectable item that can execute an action.
 */
public abstract class SelectableItem {
    public SelectableItem(String label) {
        mLabel = label;
    }

    public SelectableItem() {
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public String getLabel() {
        return mLabel;
    }

    public void setLabel(String mLabel) {
        this.mLabel = mLabel;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getKind() {
        return 1;
    }

    /**
     * Executes the action.
     * 
     * @throws Exception
     */
    public abstract void execute() throws Exception;

    private String mLabel;

    private boolean mSelected;

    protected int mPosition;
}
