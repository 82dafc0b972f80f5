// Stand-in for the Landi POS SDK (com.landicorp.android.eptapi.dependence): the resolver the in-tree DefaultDependenceResolver implements.
package com.landicorp.android.eptapi.dependence;

import java.io.InputStream;
import java.util.List;
import java.util.Set;

public interface DependenceResolver {
    String descriptDependence();

    void loadDependenceXml(String xmlPath) throws Exception;

    void loadDependenceXml(InputStream ins) throws Exception;

    ClassDependence getClassDependence(String className);

    MethodDependence getMethodDependence(String className, String methodName);

    MethodDependence getMethodDependence(String className, String methodName, String signature);

    List<Dependence> getAllDependences();

    Set<String> getAllModuleNames();
}
