package config;

import android.app.Application;

/**
 * The application component, created once per process by BaseApplication.getComponent.
 */
public class AppConfig {

    public final Application application;

    public AppConfig(Application application) {
        this.application = application;
    }
}
