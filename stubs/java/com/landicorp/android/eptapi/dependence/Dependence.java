// Stand-in for the Landi POS SDK (com.landicorp.android.eptapi.dependence): a named item and the module versions it depends on, in load order.
package com.landicorp.android.eptapi.dependence;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Dependence {
    private final String name;
    private final Map<String, String> dependents = new LinkedHashMap<String, String>();

    protected Dependence(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** module name to the version it is needed since */
    public Map<String, String> getDependents() {
        return dependents;
    }

    public void addDependent(String module, String since) {
        dependents.put(module, since);
    }
}
