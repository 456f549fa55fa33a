/*
 * Holds the int codes 1 to 10 for events passed around the app. Each value is distinct, so one
 * code names exactly one event.
 */
package com.dratelor.publicutils.Event;

public interface EventType {
    int RECEIVED_MESSAGE = 1;
    int RECEIVED_MESSAGE_TIP = 2;
    int RECEIVED_MESSAGE_ONBACK = 3;
    int CLOSE_TIP = 4;
    int REFRESH_MESSAGEBOXLISET = 5;
    int ZHENDONG_YUYIN = 6;
    int GIFT_DIALOG=7;
    int UPDATE_USERINFO=8;
    int ASKGIFT_DIALOG=9;
    int PLAYGIFT=10;
}
