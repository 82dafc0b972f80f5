// Stand-in for the Landi POS SDK (com.landicorp.android.eptapi.dependence): a class's dependences and those of its methods.
package com.landicorp.android.eptapi.dependence;

import java.util.ArrayList;
import java.util.List;

public class ClassDependence extends Dependence {
    private final List<MethodDependence> methodDependences = new ArrayList<MethodDependence>();

    public ClassDependence(String className) {
        super(className);
    }

    public List<MethodDependence> getMethodDependences() {
        return methodDependences;
    }
}
