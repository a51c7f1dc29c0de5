/*
 * Distinct string event codes from "1" to "7", with "6" left undefined; each value must stay
 * unique for the codes to be told apart.
 */
package com.pelbemex.bottle.constant;

/**
 * @CreateClassName: EventType
 */
public class EventType {
    public static final String BROADID = "1";
    public static final String OPENDOOR = "2";
    public static final String NUM = "3";
    public static final String BOTTOMDOOR = "4";
    public static final String STATE = "5";
    public static final String DELIVERYEND = "7";
}
