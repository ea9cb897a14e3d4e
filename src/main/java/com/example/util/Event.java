/*
 * Plain holder pairing an integer msg with optional message text and code; each constructor fills
 * only the fields it takes, leaving others null or 0.
 */
package com.example.util;

public class Event {
    public   int msg;
    public   String  message;
    public   int code;
    public Event(int msg)
    {
        this.msg=msg;
    }

    public Event(int msg, String message) {
        this.msg = msg;
        this.message = message;
    }
    public Event(int msg, String message,int code) {
        this.msg = msg;
        this.message = message;
        this.code = code;
    }

}
