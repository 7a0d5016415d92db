/*
 * Holds one user's name, mobile number, amount, image and transaction id as strings.
 * transaction_id can only be written; no getter reads it back.
 */
package com.drarenix.adharloan.videostatus.hv1.ModelClass;

public class ModelVideoVadhareApp {

    /**
     * Amount is stored as text, so any arithmetic on it needs parsing first.
     */
    private String name, mobile_number, amount, user_image, transaction_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public void setMobile_number(String mobile_number) {
        this.mobile_number = mobile_number;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getUser_image() {
        return user_image;
    }

    public void setUser_image(String user_image) {
        this.user_image = user_image;
    }

    public void setTransaction_id(String transaction_id) {
        this.transaction_id = transaction_id;
    }
}
