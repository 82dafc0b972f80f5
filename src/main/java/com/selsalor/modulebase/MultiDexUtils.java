/*
 * Finds which classes from an app's secondary dex files its class loader has already loaded.
 * getSourcePaths lists the APK plus one extracted zip per secondary dex, counted from a
 * preferences file; getExternalDexClasses reads class names from those zips;
 * getLoadedExternalDexClasses keeps the loaded ones as resource-style paths.
 */
package com.selsalor.modulebase;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

/**
 * 辅助类，可获取所有加载的外部dex中的类包路径
 */
public class MultiDexUtils {

    private static final String PREFS_FILE = "multidex.version";
    private static final String KEY_DEX_NUMBER = "dex.number";
    private static final String SECONDARY_FOLDER_NAME = "code_cache" + File.separator + "secondary-dexes";
    private static final String EXTRACTED_SUFFIX = ".zip";
    private static final String EXTRACTED_NAME_EXT = ".classes";

    private SharedPreferences getMultiDexPreferences(Context context) {
        // From API 11 the multi-process flag is added so the stored count is not a stale
        // per-process copy.
        return context.getSharedPreferences(PREFS_FILE, Build.VERSION.SDK_INT < 11 ? Context.MODE_PRIVATE : Context.MODE_PRIVATE | Context.MODE_MULTI_PROCESS);
    }

    public List<String> getSourcePaths(Context context) throws PackageManager.NameNotFoundException, IOException {
        ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        File sourceApk = new File(applicationInfo.sourceDir);
        File dexDir = new File(applicationInfo.dataDir, SECONDARY_FOLDER_NAME);

        List<String> sourcePaths = new ArrayList();
        sourcePaths.add(applicationInfo.sourceDir);
        String extractedFilePrefix = sourceApk.getName() + EXTRACTED_NAME_EXT;

        // A missing key gives 1, so only the APK is returned; a count of 3 with base.apk expects
        // base.apk.classes2.zip and base.apk.classes3.zip.
        int totalDexNumber = getMultiDexPreferences(context).getInt(KEY_DEX_NUMBER, 1);
        for (int secondaryNumber = 2; secondaryNumber <= totalDexNumber; secondaryNumber++) {
            String fileName = extractedFilePrefix + secondaryNumber + EXTRACTED_SUFFIX;
            File extractedFile = new File(dexDir, fileName);
            if (!extractedFile.isFile()) {
                // One missing file aborts the whole listing.
                throw new IOException("Missing extracted secondary dex file '" + extractedFile.getPath() + "'");
            }
            sourcePaths.add(extractedFile.getAbsolutePath());
        }

        return sourcePaths;
    }

    public List<String> getExternalDexClasses(Context context) throws PackageManager.NameNotFoundException, IOException {
        List<String> sourceFiles = getSourcePaths(context);

        // Returns null, not an empty list, when there are no secondary dexes.
        if (sourceFiles.size() <= 1) {
            return null;
        }

        // Drops the primary APK at index 0.
        sourceFiles.remove(0);

        List<String> classesList = new ArrayList();
        for (String dexPath : sourceFiles) {
            try {
                // Zips go through loadDex, which writes optimized output to the path plus .tmp.
                DexFile dexFile = dexPath.endsWith(EXTRACTED_SUFFIX)
                        ? DexFile.loadDex(dexPath, dexPath + ".tmp", 0)
                        : new DexFile(dexPath);

                Enumeration<String> classNames = dexFile.entries();

                while (classNames.hasMoreElements()) {
                    classesList.add(classNames.nextElement());
                }
                dexFile.close();
            } catch (IOException e) {
                // Any read failure stops the scan and names the failing path.
                throw new IOException("Error at loading dex file '" + dexPath + "'");
            }
        }

        return classesList;
    }

    /**
     * Returns null when no secondary classes exist or on any exception, which is only printed.
     */
    public List<String> getLoadedExternalDexClasses(Context context) {
        try {
            List<String> classes = getExternalDexClasses(context);
            if (classes == null || classes.isEmpty()) return null;

            List<String> loadedClassesList = new ArrayList();
            // The protected findLoadedClass is reached by reflection; it only reports classes
            // already loaded by this loader, never loading them.
            Method findLoadedClassMethod = ClassLoader.class.getDeclaredMethod("findLoadedClass", String.class);
            findLoadedClassMethod.setAccessible(true);

            ClassLoader currentClassLoader = context.getClassLoader();

            for (String aClass : classes) {
                if (findLoadedClassMethod.invoke(currentClassLoader, aClass) != null) {
                    // Dots become slashes and the end-of-input regex appends .class: a.b.C becomes
                    // a/b/C.class.
                    loadedClassesList.add(aClass.replaceAll("\\.", "/").replaceAll("$", ".class"));
                }
            }

            return loadedClassesList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }
}
