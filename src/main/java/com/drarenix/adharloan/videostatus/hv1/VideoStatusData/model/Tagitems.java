/*
 * Holds one tag's id, name and selected flag; LanguageCategoryAdapter reads the name and flag to
 * label and colour each chip.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model;

public class Tagitems {
    /**
     * Defaults to false, so new tags appear unselected.
     */
    private boolean isSelected;
    private int mTagId;
    private String mTagName;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getmTagId() {
        return mTagId;
    }

    public void setmTagId(int mTagId) {
        this.mTagId = mTagId;
    }

    public String getmTagName() {
        return mTagName;
    }

    public void setmTagName(String mTagName) {
        this.mTagName = mTagName;
    }
}
