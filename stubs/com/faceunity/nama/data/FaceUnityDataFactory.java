// Stand-in for FaceUnity Nama UI 8.x (not served; the renderer is native): holds the beauty function
// selected in the control panel. With no Nama renderer here, binding the renderer leaves frames as
// they are.
package com.faceunity.nama.data;

public class FaceUnityDataFactory {
    public int currentFunctionIndex;

    public FaceUnityDataFactory(int index) {
        currentFunctionIndex = index;
    }

    public void bindCurrentRenderer() {
    }
}
