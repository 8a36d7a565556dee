/*
 * Carries a binding value and an id as plain strings. Both stay null until set, and nothing here
 * interprets or validates them.
 */
package com.talletia.ztelink.devicemanager.deviceinfo;

public class BoundStatus {
    private String binding;
    private String id;

    public String getBinding() {
        return binding;
    }

    public String getId() {
        return id;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public void setId(String id) {
        this.id = id;
    }
}
