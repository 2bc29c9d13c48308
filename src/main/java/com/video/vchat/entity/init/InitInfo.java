/*
 * Bundles the results of app initialization into one Serializable bean: int status values, a
 * notify id, the InitConfig settings object, the ConfigCollection lists, and lists of login
 * buttons and PopsInfo entries. Getters return stored references, so a caller holding initConfig
 * or one of the lists sees later changes made through that same object. Unset references read as
 * null and ints as 0.
 */
package com.video.vchat.entity.init;

import java.io.Serializable;
import java.util.List;

public class InitInfo implements Serializable {

    private List<LoginBtnInfo> listBtn;
    private int updateStatus;
    private int authStatus;
    /**
     * This updateForce is independent of AppUpgradeInfo.updateForce; nothing here copies between
     * them or checks the value.
     */
    private int updateForce;
    private String systemNotifyId;
    private InitConfig initConfig;
    private List<PopsInfo> popsInfos;
    private ConfigCollection configCollection;

    public int getAuthStatus() {
        return authStatus;
    }

    public ConfigCollection getConfigCollection() {
        return configCollection;
    }

    public InitConfig getInitConfig() {
        return initConfig;
    }

    public List<LoginBtnInfo> getListBtn() {
        return listBtn;
    }

    public List<PopsInfo> getPopsInfos() {
        return popsInfos;
    }

    public String getSystemNotifyId() {
        return systemNotifyId;
    }

    public int getUpdateForce() {
        return updateForce;
    }

    public int getUpdateStatus() {
        return updateStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    public void setConfigCollection(ConfigCollection configCollection) {
        this.configCollection = configCollection;
    }

    public void setInitConfig(InitConfig initConfig) {
        this.initConfig = initConfig;
    }

    public void setListBtn(List<LoginBtnInfo> listBtn) {
        this.listBtn = listBtn;
    }

    public void setPopsInfos(List<PopsInfo> popsInfos) {
        this.popsInfos = popsInfos;
    }

    public void setSystemNotifyId(String systemNotifyId) {
        this.systemNotifyId = systemNotifyId;
    }

    public void setUpdateForce(int updateForce) {
        this.updateForce = updateForce;
    }

    public void setUpdateStatus(int updateStatus) {
        this.updateStatus = updateStatus;
    }
}
