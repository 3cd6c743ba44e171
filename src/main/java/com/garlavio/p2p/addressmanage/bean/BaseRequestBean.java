package com.garlavio.p2p.addressmanage.bean;

/**
 * The server's answer envelope as the address screens import it: the shared one.
 */
public class BaseRequestBean extends com.garlavio.p2p.base.BaseRequestBean {
}
