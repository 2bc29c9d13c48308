/*
 * Response model whose only field is a url string.
 */
package com.dravano.platform.entity;

/**
 * 上传文件信息：服务器保存的文件地址
 */
public class FileInfo {

    public String url;
}
