/*
 * Contract for starting the function entry request.
 */
package com.garlavio.haihang.home.func;

public interface FuncPresenter {
    /**
     * 功能入口
     */
    void getFunc();
}
