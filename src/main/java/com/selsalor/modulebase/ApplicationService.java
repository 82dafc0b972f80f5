/*
 * Interface for a service that supplies the Application and offers a module-loading hook.
 */
package com.selsalor.modulebase;

import android.app.Application;

public interface ApplicationService {
    public Application getApplication();
    public void loadModuleApplicationService();
}
