package com.fenvatia.entity;

/**
 * One account remembered on this device for switching: its login account and password, and the
 * nickname and avatar url shown in the switch list.
 */
public class QieHuanUserBean {
    /**
     * All fields start null and change only through the setters. No field is checked or changed on
     * the way in.
     */
    private String account;
    private String password;
    private String nickName;
    private String headUrl;

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }
}
