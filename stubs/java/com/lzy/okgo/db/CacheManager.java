// Stand-in for OkGo's CacheManager: the response cache. Once OkGo is initialised it is serialized one file per
// key in the folder okgo beside the app's databases (outside the cache folders, like the library's own database)
// and read back on each get; before that, and for bodies that can't be serialized, it is kept in memory only.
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
        mCache.remove(key);
        File file = file(key);
        if (file != null) {
            file.getParentFile().mkdirs();
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(entity);
                return entity;
            } catch (Exception e) {
                file.delete();
            }
        }
        mCache.put(key, entity);
        return entity;
    }

    private File file(String key) {
        Context context = OkGo.getInstance().getContext();
        if (context == null) return null;
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(context.getDatabasePath("okgo"), String.format("%032x", new BigInteger(1, md5)));
        } catch (Exception e) {
            return null;
        }
    }
}
