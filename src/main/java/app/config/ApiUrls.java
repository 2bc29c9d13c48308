/*
 * Holds the server base address and the stats upload address derived from it.
 */
package app.config;

/**
 * 接口地址：由系统属性 vchat.api.url 设置，默认本机
 */
public class ApiUrls {

    public static String baseUrl = System.getProperty("vchat.api.url", "http://127.0.0.1:18080/");
    public static String statsUploadUrl = baseUrl + "api/v1/stats/upload";
    public static boolean debugMode = false;
}
