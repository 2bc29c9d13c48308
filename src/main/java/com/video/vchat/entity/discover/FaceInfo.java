package com.video.vchat.entity.discover;

import java.io.Serializable;

/**
 * An entry of PopularInfo.faceList. The app reads none of its keys, so it only carries the list.
 */
public class FaceInfo implements Serializable {
}
