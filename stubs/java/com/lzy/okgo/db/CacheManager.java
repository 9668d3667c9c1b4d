// Stand-in for OkGo's CacheManager: the response cache, in memory and (once OkGo is initialised)
// serialized one file per key under the app's cache dir. Bodies that can't be serialized stay in memory only.
package com.lzy.okgo.db;

import android.content.Context;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CacheManager {

    private static final CacheManager INSTANCE = new CacheManager();
    private final Map<String, CacheEntity<?>> mCache = new HashMap<>();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized CacheEntity<?> get(String key) {
        CacheEntity<?> entity = mCache.get(key);
        File file = file(key);
        if (entity == null && file != null && file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                entity = (CacheEntity<?>) in.readObject();
                mCache.put(key, entity);
            } catch (Exception e) {
                file.delete();
            }
        }
        return entity;
    }

    public synchronized boolean remove(String key) {
        File file = file(key);
        boolean onDisk = file != null && file.delete();
        return mCache.remove(key) != null || onDisk;
    }

    public synchronized <T> CacheEntity<T> replace(String key, CacheEntity<T> entity) {
        mCache.put(key, entity);
        File file = file(key);
        if (file != null) {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(entity);
            } catch (Exception e) {
                file.delete();
            }
        }
        return entity;
    }

    private File file(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(new File(context.getCacheDir(), "okgo"), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }
}
