package com.garlavio.p2p.sharke;

/**
 * 功能描述：摇一摇动接口
 * Package com.garlavio.p2p.sharke
 */
public interface SharkeOffCallBack {

    /**
     * Called on the sensor delivery thread after the vibration starts, once per qualifying event.
     */
    void sharke();
}
