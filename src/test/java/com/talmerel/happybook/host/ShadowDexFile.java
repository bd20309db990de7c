package com.talmerel.happybook.host;

import dalvik.system.DexFile;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The host's part of an installed apk's dex for Robolectric, which has no dex: the app's classes are
 * the class path folder that holds its R class. ARouter lists them through DexFile to find its route,
 * interceptor and provider indexes.
 */
@Implements(DexFile.class)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected Enumeration<String> entries() throws IOException, URISyntaxException {
        String r = RuntimeEnvironment.getApplication().getPackageName().replace('.', '/') + "/R.class";
        URL url = ShadowDexFile.class.getClassLoader().getResource(r);
        Path root = Paths.get(url.toURI()).getParent();
        for (int i = r.split("/").length - 1; i > 0; i--) {
            root = root.getParent();
        }
        final Path base = root;
        try (Stream<Path> files = Files.walk(base)) {
            List<String> names = files.map(p -> base.relativize(p).toString())
                    .filter(n -> n.endsWith(".class"))
                    .map(n -> n.substring(0, n.length() - 6).replace(File.separatorChar, '.'))
                    .collect(Collectors.toList());
            return Collections.enumeration(names);
        }
    }

    @Implementation
    protected void close() {
    }
}
