package com.dravano.platform.entity;

/**
 * Posted on the bus when the advertising ids in AppConstants change.
 */
public class AdUpdateInfo {
}
