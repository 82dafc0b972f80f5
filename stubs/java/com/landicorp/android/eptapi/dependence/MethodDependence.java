// Stand-in for the Landi POS SDK (com.landicorp.android.eptapi.dependence): a method's dependences, with an optional signature for overloads.
package com.landicorp.android.eptapi.dependence;

public class MethodDependence extends Dependence {
    private String signature;

    /** The owning class is the ClassDependence the method is added to. */
    public MethodDependence(String className, String methodName) {
        super(methodName);
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean hasSignature() {
        return signature != null;
    }
}
