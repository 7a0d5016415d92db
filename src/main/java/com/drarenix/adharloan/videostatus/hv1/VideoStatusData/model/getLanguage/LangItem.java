/*
 * A language id and name with getters only; the class has no setters.
 */
package com.drarenix.adharloan.videostatus.hv1.VideoStatusData.model.getLanguage;

public class LangItem {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
