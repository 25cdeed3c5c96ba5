/*
 * Hides removable volumes from the results of the calls this hook is attached to. afterInvoke
 * checks the method name and filters only getVolumeList (a StorageVolume array) and getVolumes (a
 * VolumeInfo array), passing other results and nulls through. Both filters read volume data by
 * reflection and return the original array when nothing is dropped. Otherwise they build a new
 * array of the same component type holding only the kept volumes. A reflection failure is logged
 * and the unfiltered array is returned.
 */
package com.garsadex.sandbox.business.file;

import com.garsadex.sandbox.base.hook.HookInvocationHandler;
import com.garsadex.sdk.utils.SFLogN;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

class StorageVolumeHook extends HookInvocationHandler {
    final StorageVolumeProxy proxy;

    StorageVolumeHook(StorageVolumeProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public boolean isHookEnabled() {
        return proxy.config.isMethodEnable(getMethodName());
    }

    @Override
    public String getMethodName() {
        // The same name is the key isHookEnabled looks up in the config; per-method selection
        // happens in afterInvoke instead.
        return "hook_all";
    }

    @Override
    public Object afterInvoke(Object proxy, Method method, Object[] args, Object result) {
        if (result == null) return null;
        SFLogN.info("StorageVolumeProxy", "StorageVolumeStub recv method:" + method.getName());
        if ("getVolumeList".equals(method.getName())) {
            result = filterVolumeList(result);
        } else if ("getVolumes".equals(method.getName())) {
            result = filterVolumes(result);
        }
        return result;
    }

    /**
     * 过滤 StorageVolume[] 列表,只保留内置卡
     */
    private Object filterVolumeList(Object volumes) {
        try {
            int count = Array.getLength(volumes);
            if (count == 0) {
                return volumes;
            }
            List<Object> validVolumeList = new ArrayList<>();
            Class<?> volumeClass = Class.forName("android.os.storage.StorageVolume");
            Method methodGetPath = volumeClass.getMethod("getPath");
            Method methodIsRemovable = volumeClass.getMethod("isRemovable");
            methodGetPath.setAccessible(true);
            methodIsRemovable.setAccessible(true);

            for (int i = 0; i < count; i++) {
                Object volume = Array.get(volumes, i);
                String path = (String) methodGetPath.invoke(volume);
                boolean removable = (boolean) methodIsRemovable.invoke(volume);
                SFLogN.debug("StorageVolumeProxy", "volume  path:" + path);
                if (!removable) {//不可移除即是内置sd卡
                    validVolumeList.add(volume);
                } else {
                    SFLogN.info("StorageVolumeProxy", "remove volume! path:" + path);
                }
            }
            if (validVolumeList.size() == count) {
                return volumes;
            }

            // Array.newInstance with the source component type gives the result the same array
            // class the call returned. toArray fills it in place because its length equals the
            // list size.
            Object newVolumeArray = Array.newInstance(volumes.getClass().getComponentType(), validVolumeList.size());
            validVolumeList.toArray((Object[]) newVolumeArray);
            return newVolumeArray;
        } catch (Exception e) {
            SFLogN.warn("StorageVolumeProxy", "filter storage volume failed!", e);
        }
        return volumes;
    }

    /**
     * 过滤 VolumeInfo 列表,只保留内置卡
     */
    private Object filterVolumes(Object volumes) {
        try {
            int count = Array.getLength(volumes);
            if (count == 0) {
                return volumes;
            }
            List<Object> validVolumeList = new ArrayList<>();
            Class<?> volumeInfoClazz = Class.forName("android.os.storage.VolumeInfo");
            Method getType = volumeInfoClazz.getMethod("getType");
            Method getId = volumeInfoClazz.getMethod("getId");
            Method getPath = volumeInfoClazz.getMethod("getPath");
            getType.setAccessible(true);
            getId.setAccessible(true);
            getPath.setAccessible(true);

            for (int i = 0; i < count; i++) {
                Object volume = Array.get(volumes, i);
                int type = (int) getType.invoke(volume);
                // The path is read only for the log lines below; the decision uses type and id
                // alone.
                File path = (File) getPath.invoke(volume);
                String id = (String) getId.invoke(volume);
                boolean removable = (type == 0 ||
                        (type == 2 && !"emulated".equalsIgnoreCase(id))) ? true : false;
                SFLogN.debug("StorageVolumeProxy", "volume  path:" + path + " removable:" + removable);
                if (!removable) {//不可移除即是内置sd卡
                    validVolumeList.add(volume);
                } else {
                    SFLogN.info("StorageVolumeProxy", "remove volume. path:" + path);
                }
            }
            if (validVolumeList.size() == count) {
                return volumes;
            }

            Object newVolumeArray = Array.newInstance(volumes.getClass().getComponentType(), validVolumeList.size());
            validVolumeList.toArray((Object[]) newVolumeArray);
            return newVolumeArray;
        } catch (Exception e) {
            SFLogN.warn("StorageVolumeProxy", "filter volume failed!", e);
        }
        return volumes;
    }
}
