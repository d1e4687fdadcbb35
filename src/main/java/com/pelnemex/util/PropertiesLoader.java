/*
 * Loads key/value pairs from a properties file once, in the constructor, and serves them by key.
 * Any load failure is only logged, which leaves the properties empty.
 */
package com.pelnemex.util;

import android.util.Log;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 配置文件读取工具类
 */
public class PropertiesLoader {

    private InputStream inputStream;

    private Properties properties = new Properties();

    private String logTag = "Configuration";

    /**
     * Leaves the properties empty, so every lookup returns "".
     */
    public PropertiesLoader() {
    }

    public String getProperty(String pro) {
        // A missing key gives "" instead of null.
        return properties.containsKey(pro) ? properties.getProperty(pro) : "";
    }

    public PropertiesLoader(String path) {
        try {
            // Paths starting with "/assets/" are read as class-loader resources; any other path is
            // opened from the file system.
            if (path.startsWith("/assets/")) {
                inputStream = PropertiesLoader.class.getResourceAsStream(path);
            } else {
                inputStream = new FileInputStream(path);
            }
            // 加载配置文件
            properties.load(inputStream);
            // 关闭流
            inputStream.close();
        } catch (FileNotFoundException e) {
            Log.e(logTag, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        } catch (Exception e) {
            Log.e(logTag, "load properties fail:" + e.getLocalizedMessage());
            e.printStackTrace();
        }
    }

}
