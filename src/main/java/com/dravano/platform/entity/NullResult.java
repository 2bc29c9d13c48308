package com.dravano.platform.entity;

/**
 * The data of a response that carries no payload.
 */
public class NullResult {
}
