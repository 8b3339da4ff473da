package com.jalvivan.accountantpay.bean;

/**
 * Posted after a sign-in so the Mine page can show the user's name and avatar.
 */
public class EventBusMessage {
    /**
     * Both fields stay null until their setters run, and readers must allow for that.
     */
    private String userName;
    private String userIcon;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }
}
