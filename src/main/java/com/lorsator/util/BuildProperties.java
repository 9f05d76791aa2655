/*
 * Loads the system partition's build.prop into a Properties object on each load() call and answers
 * lookups from it, using the caller's default for absent keys.
 */
package com.lorsator.util;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class BuildProperties {
    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();

        // read the build.prop
        File file = new File(Environment.getRootDirectory(), "build.prop");
        // A missing or unreadable file throws IOException out of load(); the finally below closes
        // the stream even when parsing fails.
        FileInputStream inputStream = new FileInputStream(file);

        try {
            properties.load(inputStream);
        } finally {
            inputStream.close();
        }
    }
    public String getProperty(String name, String defaultValue) {
        return properties.getProperty(name, defaultValue);
    }

    public static BuildProperties load () throws IOException {
        return new BuildProperties();
    }
}
