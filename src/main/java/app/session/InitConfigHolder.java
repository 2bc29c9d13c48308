/*
 * Keeps the app's InitInfo in a lazily created singleton, cached in memory and persisted as JSON
 * in DeviceKeyStore. getInitInfo parses the stored JSON while the cache is null, and saveInitInfo
 * updates the cache and the store together.
 */
package app.session;

import com.video.vchat.entity.init.InitInfo;

import storage.DeviceKey;
import storage.DeviceKeyStore;

import app.util.JsonUtils;

public class InitConfigHolder {

    public static volatile InitConfigHolder instance;

    public InitInfo initInfo;

    /**
     * Double-checked locking on the volatile field creates at most one holder across threads.
     */
    public static InitConfigHolder getInstance() {
        if (instance == null) {
            synchronized (InitConfigHolder.class) {
                if (instance == null) {
                    instance = new InitConfigHolder();
                }
            }
        }
        return instance;
    }

    public InitInfo getInitInfo() {
        if (initInfo == null) {
            String json = DeviceKeyStore.get(DeviceKey.initInfo());
            initInfo = JsonUtils.fromJson(json, InitInfo.class);
        }
        return initInfo;
    }

    public void saveInitInfo(InitInfo initInfo) {
        this.initInfo = initInfo;
        DeviceKeyStore.put(DeviceKey.initInfo().withValue(JsonUtils.toJson(initInfo)));
    }

}
