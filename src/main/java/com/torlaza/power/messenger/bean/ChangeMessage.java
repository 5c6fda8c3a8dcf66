package com.torlaza.power.messenger.bean;

/**
 * Answer that carries only code and errmsg.
 */
public class ChangeMessage extends BaseBean {
}
