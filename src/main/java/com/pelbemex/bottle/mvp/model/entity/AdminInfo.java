/*
 * Admin record from login; AdminLoginPresenter stores it in Hawk under "adminedit".
 */
package com.pelbemex.bottle.mvp.model.entity;

public class AdminInfo {
    public String userName;
    public String passWord;
}
