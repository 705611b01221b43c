/*
 * Wraps the default SharedPreferences of the application instance. Single values are read and
 * written according to the runtime class of the passed object, which picks the typed getter or
 * putter for Integer, Boolean, String, Float or Long. Lists are kept as a JSON array string.
 * resetPreferences reads isFirst, clears everything, then writes isFirst back. Single puts and
 * removes commit synchronously, while putObjectList applies in the background.
 */
package app.image.transform;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.rallavan.medicinal.application.MyApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * SharedPreferences存储操作类
 */
public class PreferenceHelper {
    /**
     * 清除app中所有SharedPreferences数据，保留isFirst的值
     */
    public static void resetPreferences() {
        // isFirst is read as an int with default 0, so it must have been stored as an Integer;
        // getInt on a different stored type throws ClassCastException.
        int value = (int) getPreference("isFirst", 0);
        // commit() writes synchronously, so the clear has finished before isFirst is put back.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit().clear().commit();
        putPreference("isFirst", value);
    }

    public static Object getPreference(String key, Object object) {
        // The default's boxed type decides how the key is read; for any type other than the five
        // listed, the method returns null without reading.
        String tpName = object.getClass().getSimpleName();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
        if("Integer".equals(tpName))
            return sp.getInt(key,(int)object);
        else if("Boolean".equals(tpName))
            return sp.getBoolean(key,(boolean)object);
        else if("String".equals(tpName))
            return sp.getString(key,(String)object);
        else if("Float".equals(tpName))
            return sp.getFloat(key,(float)object);
        else if("Long".equals(tpName))
            return sp.getLong(key,(long)object);
        else return null;
    }

    /**
     * 从SharedPreferences中获取数据列表
     */
    public static <T> List<T> getObjectList(String key, Class<T> cls) {
        List<T> list = new ArrayList<T>();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
        // A missing key yields an empty string, and so an empty list.
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            Gson gson = new Gson();
            // The stored text must be a JSON array, and each element is converted to cls on its
            // own; e.g. [1,2] with Integer.class gives a list of 1 and 2.
            JsonArray array = new JsonParser().parse(json).getAsJsonArray();
            for (final JsonElement elem : array) {
                T t = gson.fromJson(elem, cls);
                list.add(t);
            }
        }
        return list;
    }

    /**
     * 向SharedPreferences存数据列表
     */
    public static <T> boolean putObjectList(String key, List<T> list) {
        boolean isSuccess = false;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance);
        // The element type is taken from the first item only; an empty list is stored as [].
        String tpName = list.isEmpty() ? "" : list.get(0).getClass().getSimpleName();
        SharedPreferences.Editor editor = sp.edit();
        JsonArray array = new JsonArray();
        try {
            // Boxed primitives and strings go in as JSON primitives, and any other type goes
            // through Gson's tree conversion; a later element of a different type than the first
            // fails its cast and lands in the catch.
            switch (tpName) {
                case "Boolean": {
                    for (int i = 0; i < list.size(); i++)
                        array.add((Boolean) list.get(i));
                    break;
                }
                case "Long": {
                    for (int i = 0; i < list.size(); i++)
                        array.add((Long) list.get(i));
                    break;
                }
                case "Float": {
                    for (int i = 0; i < list.size(); i++)
                        array.add((Float) list.get(i));
                    break;
                }
                case "String": {
                    for (int i = 0; i < list.size(); i++)
                        array.add((String) list.get(i));
                    break;
                }
                case "Integer": {
                    for (int i = 0; i < list.size(); i++)
                        array.add((Integer) list.get(i));
                    break;
                }
                default: {
                    Gson gson = new Gson();
                    for (int i = 0; i < list.size(); i++)
                        array.add(gson.toJsonTree(list.get(i)));
                }
            }
            // The key is staged only when every element converted; after an exception nothing is
            // written and false is returned.
            editor.putString(key, array.toString());
            isSuccess = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // apply() writes in the background, so true means the value was staged, not that it is
        // already on disk.
        editor.apply();
        return isSuccess;
    }

    /**
     * 清除SharedPreferences中对应key的数据
     */
    public static void removePreference(String key) {
        // Commits synchronously.
        PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit().remove(key).commit();
    }

    /**
     * 向SharedPreferences存数据
     */
    public static void putPreference(String key, Object object) {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(MyApplication.instance).edit();
        // Values of any type other than the five handled below are not stored at all.
        String tpName = object.getClass().getSimpleName();
        if ("Integer".equals(tpName))
            editor.putInt(key, (int) object).commit();
        else if ("Boolean".equals(tpName))
            editor.putBoolean(key, (boolean) object).commit();
        else if ("String".equals(tpName))
            editor.putString(key, (String) object).commit();
        else if ("Float".equals(tpName))
            editor.putFloat(key, (float) object).commit();
        else if ("Long".equals(tpName))
            editor.putLong(key, (long) object).commit();
    }
}
