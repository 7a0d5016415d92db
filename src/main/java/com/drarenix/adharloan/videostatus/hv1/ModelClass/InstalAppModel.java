/*
 * Holds one app entry's id, package name, logo, name, install amount and description, all as
 * strings, the amount included. App_Id has a setter but no getter, so it can be stored but not
 * read back through this class.
 */
package com.drarenix.adharloan.videostatus.hv1.ModelClass;

public class InstalAppModel {

    /**
     * All six fields stay null until their setters are called.
     */
    private String App_Id, App_PackageName, App_Logo, App_Name, Install_Amount, App_Desc;

    public void setApp_Id(String App_Id) {
        this.App_Id = App_Id;
    }

    public String getApp_PackageName() {
        return App_PackageName;
    }

    public void setApp_PackageName(String App_PackageName) {
        this.App_PackageName = App_PackageName;
    }

    public String getApp_Logo() {
        return App_Logo;
    }

    public void setApp_Logo(String App_Logo) {
        this.App_Logo = App_Logo;
    }

    public String getApp_Name() {
        return App_Name;
    }

    public void setApp_Name(String App_Name) {
        this.App_Name = App_Name;
    }

    public String getInstall_Amount() {
        return Install_Amount;
    }

    public void setInstall_Amount(String Install_Amount) {
        this.Install_Amount = Install_Amount;
    }

    public String getApp_Desc() {
        return App_Desc;
    }

    public void setApp_Desc(String App_Desc) {
        this.App_Desc = App_Desc;
    }
}
