/*
 * Holds one delivery option as a plain mutable bean: code and name, a selected flag for the
 * chooser, and the store pickup flag, which has a setter but no getter here.
 */
package com.garlavio.haihang.bazaar.order.delivery;

/**
 * One delivery way a store offers for the order: its code, its name, whether it is picked and whether
 * it is collecting the goods at the store.
 */
public class DeliveryWay {
    private String code;
    private String name;
    /**
     * Nothing here clears the other ways' flags, so keeping one selection is up to the caller.
     */
    private boolean selected;
    private boolean takeTheir;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTakeTheir(boolean takeTheir) {
        this.takeTheir = takeTheir;
    }
}
