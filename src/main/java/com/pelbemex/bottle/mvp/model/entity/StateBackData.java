/*
 * Handshake response envelope whose data is left untyped as Object.
 */
package com.pelbemex.bottle.mvp.model.entity;

public class StateBackData extends BaseEntity {
    public Object data;
}
