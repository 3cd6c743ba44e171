/*
 * Holds the third-party login entries under data.logos, each with only a name. LoginActivity shows
 * their container only when the list has items.
 */
package com.garlavio.p2p.login.login;

import com.garlavio.p2p.base.BaseRequestBean;

import java.util.List;

/**
 * The third-party login entries a login screen offers.
 */
public class ThirdLoginLogoBean extends BaseRequestBean {
    public LogoData data;

    public static class LogoData {
        public List<Logos> logos;

        public static class Logos {
            public String name;
        }
    }
}
